/*
 * Toggle listener that sets all five offer notification flags, for creating, countering, accepting
 * a counter, accepting and declining, to the toggled state at once.
 */
package com.valrilor.eddiapp.net.dto;

class OfferPermissionsSetter implements ToggleListener {

    final NotificationSettings settings;

    OfferPermissionsSetter(NotificationSettings parent) {
        settings = parent;
    }

    @Override
    public void onToggled(boolean checked) {
        settings.setAcceptOffer(checked);
        settings.setAcceptCounterOffer(checked);
        settings.setCounterOffer(checked);
        settings.setCreateOffer(checked);
        settings.setDeclineOffer(checked);
    }
}
