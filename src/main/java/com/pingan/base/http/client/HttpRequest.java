package com.pingan.base.http.client;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * One request over HttpURLConnection: the method, the URL and the params.
 */
public class HttpRequest {

    /** The request methods. */
    public enum HttpMethod {
        GET, POST
    }

    private final HttpMethod method;
    private final String url;
    private final RequestParams params;

    public HttpRequest(HttpMethod method, String url, RequestParams params) {
        this.method = method;
        this.url = url;
        this.params = params;
    }

    /**
     * Sends the request and waits for the answer. A POST carries the body entity, else the form
     * fields url-encoded as UTF-8; a GET carries no body. A status of 300 or more is an
     * IOException.
     *
     * @param timeout connect and read timeout in milliseconds
     */
    public ResponseStream execute(int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(escapeUrl(url)).openConnection();
        boolean done = false;
        try {
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            boolean hasContentType = false;
            if (params != null) {
                for (String[] header : params.getHeaders()) {
                    if (header[1] == null) {
                        continue;
                    }
                    connection.setRequestProperty(header[0], header[1]);
                    if ("Content-Type".equalsIgnoreCase(header[0])) {
                        hasContentType = true;
                    }
                }
            }
            if (method == HttpMethod.POST) {
                writeBody(connection, hasContentType);
            }
            int status = connection.getResponseCode();
            if (status >= 300) {
                InputStream error = connection.getErrorStream();
                if (error != null) {
                    error.close();
                }
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage() + " for " + url);
            }
            ResponseStream stream = new ResponseStream(connection, connection.getInputStream());
            done = true;
            return stream;
        } finally {
            if (!done) {
                connection.disconnect();
            }
        }
    }

    /** Writes the POST body; the body's own content type applies when no header named one. */
    private void writeBody(HttpURLConnection connection, boolean hasContentType) throws IOException {
        HttpEntity entity = params == null ? null : params.getBodyEntity();
        byte[] form = null;
        String contentType;
        long length;
        if (entity != null) {
            Header type = entity.getContentType();
            contentType = type == null ? null : type.getValue();
            length = entity.getContentLength();
        } else {
            form = encodeForm(params == null ? null : params.getBodyParams());
            contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            length = form.length;
        }
        if (!hasContentType && contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        connection.setDoOutput(true);
        if (length >= 0) {
            connection.setFixedLengthStreamingMode(length);
        } else {
            connection.setChunkedStreamingMode(0);
        }
        OutputStream out = connection.getOutputStream();
        try {
            if (entity != null) {
                entity.writeTo(out);
            } else {
                out.write(form);
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    private static byte[] encodeForm(List<String[]> fields) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (fields != null) {
            StringBuilder sb = new StringBuilder();
            for (String[] field : fields) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(field[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(field[1] == null ? "" : field[1], "UTF-8"));
            }
            out.write(sb.toString().getBytes("UTF-8"));
        }
        return out.toByteArray();
    }

    /**
     * Percent-encodes, as UTF-8, the characters a URL can't carry as they are (spaces, Chinese),
     * as Android's own HTTP stack does; the app puts such values in its query strings unencoded.
     */
    private static String escapeUrl(String url) throws IOException {
        StringBuilder escaped = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > ' ' && c < 0x7f) {
                escaped.append(c);
                continue;
            }
            int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
            for (byte b : url.substring(i, end).getBytes("UTF-8")) {
                escaped.append('%').append(String.format("%02X", b & 0xff));
            }
            i = end - 1;
        }
        return escaped.toString();
    }
}
