/*
 * Sends one ApiRequest through HttpUtil.sendRequest on the loader's background thread and returns
 * the response's result.
 */
package com.valrilor.eddiapp.net;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import com.valrilor.eddiapp.net.dto.ApiRequest;
import com.valrilor.eddiapp.net.dto.ApiResponse;

/**
 * Sends one request in the background and delivers its result, or null when the request fails.
 */
public class ApiLoader<T> extends AsyncTaskLoader<T> {
    private static final String TAG = ApiLoader.class.getSimpleName();

    private final ApiRequest<T> request;

    public ApiLoader(Context context, ApiRequest<T> request) {
        super(context);
        this.request = request;
    }

    @Override
    protected void onStartLoading() {
        // Each start sends the request again, even after a result was delivered.
        forceLoad();
    }

    @Override
    public T loadInBackground() {
        try {
            ApiResponse<T> response = HttpUtil.sendRequest(request);
            // A null response and any exception both yield null, so callers cannot tell failure
            // from an empty result.
            return response != null ? response.getResult() : null;
        } catch (Exception e) {
            Log.e(TAG, request.getMethod() + " failed: " + e);
            return null;
        }
    }
}
