package com.brivevio.harpal.controller.network;

/**
 * Follows a request made through ApiManager. Every call arrives on the main thread.
 */
public interface ResponseProgressListner {
    void onResponseInProgress();

    void onResponseCompleted(Object responseObject);

    void onResponseFailed(FailureCodes error);
}
