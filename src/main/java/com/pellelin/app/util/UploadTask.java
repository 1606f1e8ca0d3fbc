/*
 * Background job that sends one bitmap, plus optional text fields, as a multipart/form-data POST
 * and reports the outcome to the owning ImageUploader's callback. run writes a part for each form
 * field, then a file part named img that carries the bitmap encoded as PNG, then the closing
 * boundary. It reads the body only when the server answers 200. The callback receives the body
 * text on success and null for a missing bitmap, any other status or any exception. The output
 * stream and both input streams are closed in the finally block.
 */
package com.pellelin.app.util;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

final class UploadTask implements Runnable {
   
    final ImageUploader uploader;
    final Bitmap bitmap;
    final String fileName;
    final String url;
    final Map params;

    UploadTask(ImageUploader uploader, Bitmap bitmap, String fileName, String url, Map params) {
        this.uploader = uploader;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        // A random UUID serves as the part delimiter, which makes a clash with field or image
        // bytes unlikely.
        String BOUNDARY = UUID.randomUUID().toString();
        String PREFIX = "--", LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data";
        
        byte[] data;
        InputStream is = null;
        InputStream is2 = null;
        DataOutputStream outStream = null;
        try {
            URL url = new URL(this.url);
            
            // The cast accepts only HTTPS connections; for an http URL it throws
            // ClassCastException, which the catch block reports as null.
            HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
            if (url.getProtocol().toLowerCase().equals("https")) {
				urlConnection.setHostnameVerifier(ImageUploader.hostnameVerifier);
			}
            
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
            conn.setReadTimeout(20000);
            conn.setConnectTimeout(20000);// 超时时间
            conn.setDoInput(true);// 允许输入
            conn.setDoOutput(true);// 允许输出
            conn.setUseCaches(false);// 不允许使用缓存
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");// 设置编码
            conn.setRequestProperty("connection", "keep-alive");
            // The boundary in this header must match the one written between the parts below.
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
            // Without a bitmap no body is written and the request is never sent; the callback just
            // gets null.
            if (bitmap != null) {
                /**
                 * 当文件不为空，把文件包装并且上传
                 */
                OutputStream outputSteam = conn.getOutputStream();
                outStream = new DataOutputStream(outputSteam);
                // Each field becomes --boundary, CRLF, a Content-Disposition line naming the key,
                // a blank line, then the value and CRLF; values must be Strings or the cast
                // throws.
                if (params != null && params.size() > 0) {
                    Iterator<String> it = params.keySet().iterator();
                    while (it.hasNext()) {
                        StringBuffer sb = new StringBuffer();
                        String key = it.next();
                        String value = (String) params.get(key);
                        sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                        sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END)
                                .append(LINE_END);
                        sb.append(value).append(LINE_END);
                        // getBytes without an argument uses the platform default charset.
                        outStream.write(sb.toString().getBytes());
                    }
                }
                
                StringBuffer sb = new StringBuffer();
                sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"img\"; filename=\"" + fileName + "\"" + LINE_END);
                sb.append("Content-Type: application/octet-stream; charset=utf-8" + LINE_END);
                sb.append(LINE_END);
                outStream.write(sb.toString().getBytes());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                data = baos.toByteArray();
                is2 = new ByteArrayInputStream(data);
                // Copies the encoded image into the request in 1024-byte chunks.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is2.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                // CRLF ends the file part, and the delimiter with a trailing -- closes the whole
                // body.
                outStream.write(LINE_END.getBytes());
                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                
                outStream.write(end_data);
                outStream.flush();
                
                // Reading the status completes the request and waits for the server, bounded by
                // the 20-second timeouts set above.
                int responseCode = conn.getResponseCode();
                LogUtil.error("UploadUtil", "response code:" + responseCode);
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // yields null.
                if (responseCode == 200) {
                    LogUtil.error("UploadUtil", "request success");
                    is = conn.getInputStream();
                    
                    StringBuffer sb1 = new StringBuffer();
                    int ss;
                    while ((ss = is.read()) != -1) {
                        sb1.append((char) ss);
                    }
                    String result = sb1.toString();
                    
                    uploader.callback.onResponse(result);
                    
                } else {
                    uploader.callback.onResponse(null);
                }
            } else {
                uploader.callback.onResponse(null);
                LogUtil.error("UploadUtil", "request error");
            }
        } catch (Exception e) {
            // Every exception, from URL parsing to I/O, is reported as a null result.
            uploader.callback.onResponse(null);
            e.printStackTrace();
        } finally {
        	// Each stream is closed separately, so a failure while closing one does not skip the
        	// others.
        	if (outStream != null) {
                try {
                	outStream.close();
                   } catch (IOException ex) {
                  ex.printStackTrace();
                }
            }
        	
        	if (is2 != null) {
                try {
                	is2.close();
                   } catch (IOException ex) {
                  ex.printStackTrace();
                }
            }
        	
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
