// Stand-in for the app's backend: the answer to one path outside app.do (pages, outside services).
package com.pellelin.stubs.backend;

import java.util.List;

/** Computes the answer to a request for a path that a prefix registered with BackendServer.registerPath matches. */
interface PageHandler {

    /** The reply (status, content type, body) for the path and the request's parameters. */
    Page answer(String path, AppRequest request) throws ApiError;

    /** An HTML page with the title as its heading and a paragraph for each line. */
    static Page html(int status, String title, List<String> lines) {
        StringBuilder body = new StringBuilder("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>");
        for (String line : lines) {
            body.append("<p>").append(line).append("</p>");
        }
        return new Page(status, "text/html;charset=UTF-8", body.append("</body></html>").toString());
    }

    /** One reply: HTTP status, content type, UTF-8 body. */
    final class Page {
        final int status;
        final String type;
        final String body;

        Page(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
