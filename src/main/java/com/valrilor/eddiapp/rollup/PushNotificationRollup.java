/*
 * Simple message rollup that shows its message in the push notification layout, selected by
 * overriding getLayout.
 */
package com.valrilor.eddiapp.rollup;

import com.valrilor.eddiapp.R;

public class PushNotificationRollup extends SimpleMessageRollup {
    public PushNotificationRollup(String message) {
        super(message);
    }

    public PushNotificationRollup(String message, RollupOptions options) {
        super(message, options);
    }

    @Override
    protected int getLayout() {
        return R.layout.rollup_push_notification;
    }
}
