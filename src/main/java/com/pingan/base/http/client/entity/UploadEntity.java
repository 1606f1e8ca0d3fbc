package com.pingan.base.http.client.entity;

import com.pingan.base.http.client.callback.RequestCallBackHandler;

/**
 * A request body that reports its upload progress.
 */
public interface UploadEntity {

    void setCallBackHandler(RequestCallBackHandler callBackHandler);
}
