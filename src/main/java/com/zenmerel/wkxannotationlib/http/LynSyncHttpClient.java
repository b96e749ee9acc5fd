package com.zenmerel.wkxannotationlib.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An AsyncHttpClient that runs each request on the calling thread (a worker thread): the method
 * returns after the handler has been told the outcome.
 */
public class LynSyncHttpClient extends AsyncHttpClient {

    public LynSyncHttpClient() {
        super();
    }

    @Override
    protected void sendRequest(Request request, AsyncHttpResponseHandler responseHandler) {
        Call call = newCall(request);
        if (responseHandler != null) {
            responseHandler.sendStartMessage();
        }
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            deliverFailure(call, e, responseHandler);
            return;
        }
        deliverResponse(call, response, responseHandler);
    }
}
