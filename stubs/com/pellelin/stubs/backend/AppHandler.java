// Stand-in for the app's backend: one app_code's answer.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONObject;

/** Computes the whole answer body of one app_code from the request and the store. */
interface AppHandler {

    JSONObject answer(AppRequest request) throws ApiError;
}
