// Stand-in for the app's backend: a failure answer, {"status":"error","errorMsg":...,"errorCode":...}.
package com.pellelin.stubs.backend;

/**
 * Thrown by a handler when the request can't be answered; the server turns it into the error
 * shape that WebResponseHandler reads (both errorMsg and errorCode present).
 */
final class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    /** Unknown app_code or path. */
    static final String UNKNOWN = "404";
    /** A parameter is missing or malformed, or names nothing in the store. */
    static final String BAD_PARAM = "400";
    /** The stand-in itself failed. */
    static final String INTERNAL = "500";

    final String errorCode;

    ApiError(String errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
    }

    static ApiError badParam(String name, String value) {
        return new ApiError(BAD_PARAM, "参数错误: " + name + "=" + value);
    }
}
