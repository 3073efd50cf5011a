package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager (see com.facebook.FacebookSdk): each dialog
 * registers a handler for the request code it starts its activity with.
 */
public final class CallbackManagerImpl implements CallbackManager {
    /** Request codes of the stand-in's login and share activities. */
    public static final int LOGIN_REQUEST_CODE = 0xfb01;
    public static final int SHARE_REQUEST_CODE = 0xfb02;

    public interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }

    private final Map<Integer, ResultHandler> handlers = new HashMap<>();

    public void registerHandler(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onResult(resultCode, data);
        return true;
    }
}
