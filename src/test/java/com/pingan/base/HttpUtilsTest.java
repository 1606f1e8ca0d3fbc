package com.pingan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.pingan.base.http.client.HttpRequest;
import com.pingan.base.http.client.RequestParams;
import com.pingan.base.http.client.ResponseStream;
import com.sun.net.httpserver.HttpServer;

/** HttpUtils as the app's WebRequestThread and FormRequestThread call it, against a server on localhost. */
public class HttpUtilsTest {

    private HttpServer server;
    private String seen;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " accept="
                    + exchange.getRequestHeaders().getFirst("Accept") + " body=" + body;
            byte[] answer = "{\"status\":\"success\",\"result\":\"上海\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static RequestParams appHeaders(RequestParams params) {
        params.setHeader("User-Agent", "test");
        params.setHeader("Accept", "application/json");
        params.setHeader("Content-type", "application/json");
        return params;
    }

    @Test
    public void webRequestPostsItsQueryAndReadsTheAnswer() throws Exception {
        HttpUtils http = new HttpUtils();
        http.configTimeout(15000);
        RequestParams params = appHeaders(new RequestParams());
        ResponseStream stream = http.sendSync(HttpRequest.HttpMethod.POST, url("/b2c/app.do?app_code=10053&name=上海&version=1.0"), params);
        try {
            assertEquals("{\"status\":\"success\",\"result\":\"上海\"}", stream.readString());
        } finally {
            stream.close();
        }
        // the app puts Chinese values in its URLs as they are: they go out UTF-8 percent-encoded
        assertEquals("POST /b2c/app.do?app_code=10053&name=%E4%B8%8A%E6%B5%B7&version=1.0 accept=application/json body=", seen);
    }

    @Test
    public void formRequestSendsItsFieldsUrlEncoded() throws Exception {
        HttpUtils http = new HttpUtils();
        http.configTimeout(30000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", "张三");
        params.addBodyParameter("password", "a&b=c");
        http.sendSync(HttpRequest.HttpMethod.POST, url("/cas"), appHeaders(params)).close();
        assertEquals("POST /cas accept=application/json body=username=%E5%BC%A0%E4%B8%89&password=a%26b%3Dc", seen);
    }

    @Test
    public void errorStatusIsAFailureNotAnAnswer() throws Exception {
        try {
            new HttpUtils().sendSync(HttpRequest.HttpMethod.GET, url("/fail"), appHeaders(new RequestParams()));
            fail("a 500 answer must not be read as the response");
        } catch (IOException expected) {
            assertEquals("GET /fail accept=application/json body=", seen);
        }
    }
}
