// Stand-in for the app's backend: the answer to one path outside app.do (pages, outside services).
package com.pellelin.stubs.backend;

/** Computes the answer to a request for a path that a prefix registered with BackendServer.registerPath matches. */
interface PageHandler {

    /** The reply (status, content type, body) for the path and the request's parameters. */
    Page answer(String path, AppRequest request) throws ApiError;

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
