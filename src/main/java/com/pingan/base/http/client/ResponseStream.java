package com.pingan.base.http.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * The body of a successful response. Close it when done.
 */
public class ResponseStream {

    private final HttpURLConnection connection;
    private final InputStream body;

    ResponseStream(HttpURLConnection connection, InputStream body) {
        this.connection = connection;
        this.body = body;
    }

    /** Reads the rest of the body as text, in the charset the response names, else UTF-8. */
    public String readString() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = body.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return new String(out.toByteArray(), charset());
    }

    /** Closes the body and the connection. */
    public void close() throws IOException {
        try {
            body.close();
        } finally {
            connection.disconnect();
        }
    }

    private Charset charset() {
        String contentType = connection.getContentType();
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                    String name = p.substring("charset=".length()).trim().replace("\"", "");
                    try {
                        return Charset.forName(name);
                    } catch (IllegalArgumentException e) {
                        // An unknown charset name falls back to UTF-8.
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }
}
