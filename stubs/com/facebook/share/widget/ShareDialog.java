package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's ShareDialog (see com.facebook.FacebookSdk). show starts the
 * stand-in's share activity (action ACTION_SHARE, extras "link" and "picture") for a result.
 * RESULT_OK is a success (extra "post_id"); RESULT_CANCELED is a cancel, or an error when it
 * carries an "error" extra.
 */
public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_PICTURE = "picture";
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_ERROR = "error";

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * A manager not made by CallbackManager.Factory throws ClassCastException here, where the SDK
     * throws FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerHandler(CallbackManagerImpl.SHARE_REQUEST_CODE,
                new CallbackManagerImpl.ResultHandler() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onSuccess(new Sharer.Result(data != null ? data.getStringExtra(EXTRA_POST_ID) : null));
                        } else if (data != null && data.getStringExtra(EXTRA_ERROR) != null) {
                            callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                        } else {
                            callback.onCancel();
                        }
                    }
                });
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(ACTION_SHARE);
        intent.putExtra(EXTRA_LINK, String.valueOf(content.getContentUrl()));
        intent.putExtra(EXTRA_PICTURE, String.valueOf(content.getImageUrl()));
        // Unlike the SDK, which shows its own share UI, this needs an activity that answers
        // ACTION_SHARE, or it throws ActivityNotFoundException.
        activity.startActivityForResult(intent, CallbackManagerImpl.SHARE_REQUEST_CODE);
    }
}
