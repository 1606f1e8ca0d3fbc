/*
 * Computes a SHA-1 digest of a string's bytes in the platform default charset and returns it as 40
 * uppercase hex digits, or null for null input. The message is padded to a multiple of 64 bytes,
 * each block is expanded into an 80-word schedule and mixed through four 20-round stages, and the
 * five result words are written out big-endian. H and wt are static working arrays that every call
 * reuses; H is reset from sha at the start of each call.
 */
package com.pellelin.app.util;

/**
 * SHA-1 摘要工具类，结果为大写十六进制字符串
 */
public final class Sha1Hasher {
	private static final int[] sha = { 0x67452301, 0xEFCDAB89, 0x98BADCFE,
		0x10325476, 0xC3D2E1F0 }; //a b c d e 

	private static int[] H = {0,0,0,0,0};
	private static int[] wt = new int[80];
	
	public static String sha1(String str) {
		if(str==null)
			return null;
		byte[] bt = str.getBytes();
		System.arraycopy(sha, 0, H, 0, sha.length);
		int filltail = 0;
		// filltail counts the zero bytes after the 0x80 marker; for example 3 bytes give 52, so 3
		// + 1 + 52 + 8 = 64, 56 bytes give 63 for 128, and 60 bytes give 59 for 128.
		if (bt.length % 64 < 56) {
			filltail = 55 - (bt.length % 64);
		} 
		else if (bt.length % 64 == 56) {
			filltail = 63; 
		}
		else {
			filltail = 63 - (bt.length % 64) + 56;
		}
		byte b[] = new byte[bt.length + 1 + filltail + 8];
		System.arraycopy(bt, 0, b, 0, bt.length);
		int bitLen = bt.length;
		
		// -128 is the byte 0x80, the single 1 bit that starts the padding.
		b[bt.length] = -128;
		bt = b;
		for (int i = bitLen + 1; i < filltail + bitLen + 1; i++) {
			bt[i] = 0x00;
		}
		filltail = filltail + bitLen + 1;
		//后8位
		long lb = bitLen * 8l;
		int m = 0;
		m = (int) (lb & 0xff);
		byte mn = (byte) m;
		m = (int) (lb >> 8 & 0xff);
		byte nn = (byte) m;
		bt[filltail++] = (byte) (lb >> 56);
		bt[filltail++] = (byte) (lb >> 48 & 0xff);
		bt[filltail++] = (byte) (lb >> 40 & 0xff); 
		bt[filltail++] = (byte) (lb >> 32 & 0xff);
		bt[filltail++] = (byte) (lb >> 24 & 0xff);
		bt[filltail++] = (byte) (lb >> 16 & 0xff);
		bt[filltail++] = nn;
		bt[filltail++] = mn;
	
		for (int n = 0; n < bt.length / 64; n++) {
			for (int s = 0; s < wt.length; s++) {
				if (s <= 15) {
					wt[s] = ((bt[64 * n + s * 4] & 0xFF) << 24)
							| ((bt[64 * n + s * 4 + 1] & 0xFF) << 16)
							| ((bt[64 * n + s * 4 + 2] & 0xFF) << 8)
							| (bt[64 * n + s * 4 + 3] & 0xFF);
				} else {
					// Words 16 to 79 XOR four earlier words and rotate the result left by one.
					wt[s] = wt[s - 3] ^ wt[s - 8] ^ wt[s - 14] ^ wt[s - 16];
					wt[s] = (wt[s] << 1) | wt[s] >>> 31;
				}
			}
			int [] c = new int[sha.length];
			for (int m1 = 0; m1 < c.length; m1++) {
				c[m1] = H[m1];
			}
			int temp = 0;
			for (int i = 0; i <= 19; i++) {
				// Each round rotates c[0] left by 5, adds a stage-specific mix of c[1] to c[3],
				// c[4], the schedule word and a constant, then shifts the words down with c[1]
				// rotated left by 30.
				temp = (c[0] << 5) | (c[0] >>> 27);
				temp += (c[1] & c[2]) | (~c[1] & c[3]);
				temp += c[4] + wt[i] + 0x5A827999; // K
				c[4] = c[3];
				c[3] = c[2];
				c[2] = (c[1] << 30) | (c[1] >>> 2);
				c[1] = c[0];
				c[0] = temp;
			}
			for (int i = 20; i <= 39; i++) {
				temp = (c[0] << 5) | (c[0] >>> 27);
				temp += c[1] ^ c[2] ^ c[3];
				temp += c[4] + wt[i] + 0x6ED9EBA1; //K
				c[4] = c[3];
				c[3] = c[2];
				c[2] = (c[1] << 30) | (c[1] >>> 2);
				c[1] = c[0];
				c[0] = temp;
			}
			for (int i = 40; i <= 59; i++) {
				temp = (c[0] << 5) | (c[0] >>> 27);
				temp += (c[1] & c[2]) | (c[1] & c[3]) | (c[2] & c[3]);
				temp += c[4] + wt[i] - 0x70E44324; //K
				c[4] = c[3];
				c[3] = c[2];
				c[2] = (c[1] << 30) | (c[1] >>> 2);
				c[1] = c[0];
				c[0] = temp;
			}
			for (int i = 60; i <= 79; i++) {
				temp = (c[0] << 5) | (c[0] >>> 27);
				temp += c[1] ^ c[2] ^ c[3];
				temp += c[4] + wt[i] - 0x359D3E2A; // K  
				c[4] = c[3];
				c[3] = c[2];
				c[2] = (c[1] << 30) | (c[1] >>> 2);
				c[1] = c[0];
				c[0] = temp;
			} 
			for (int m2 = 0; m2 < c.length; m2++) {
				// Adding each block's result into H chains the blocks; int overflow wraps, giving
				// the sum modulo 2^32.
				H[m2] = H[m2] + c[m2];
			} 
			for (int j = 0; j < wt.length; j++) {
				wt[j] = 0;
			}
		}
		
		byte[] sbt = new byte[20];
		int temp;
		for (int m3 = 0; m3 < H.length; m3++) {
			temp = H[m3];
			sbt[m3 * 4] = (byte) (temp >>> 24);
			sbt[m3 * 4 + 1] = (byte) (temp >>> 16);
			sbt[m3 * 4 + 2] = (byte) (temp >>> 8);
			sbt[m3 * 4 + 3] = (byte) temp;
		}
		
		String s = "";
		for (int m1 = 0; m1 < sbt.length; m1++) {
			char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'A', 'B', 'C', 'D', 'E', 'F' };
			// Each byte becomes two hex digits, high nibble first, so 20 bytes give 40 characters.
			char[] buf = { hexDigits[(sbt[m1] >>> 4) & 0x0F],
					hexDigits[sbt[m1] & 0x0F] };
			s += new String(buf);
		}
		return s;
	}
}
