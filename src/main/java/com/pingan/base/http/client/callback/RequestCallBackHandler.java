package com.pingan.base.http.client.callback;

/**
 * Receives the progress of a transfer.
 */
public interface RequestCallBackHandler {

    /**
     * @param total the whole size in bytes
     * @param current the bytes done so far
     * @param forceUpdateUI true for the last report of the transfer
     * @return false to stop the transfer
     */
    boolean updateProgress(long total, long current, boolean forceUpdateUI);
}
