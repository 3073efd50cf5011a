/*
 * Toggle listener that sets only the received-TM notification flag on the shared settings to the
 * toggled state.
 */
package com.valrilor.eddiapp.net.dto;

class TmPermissionSetter implements ToggleListener {
    final NotificationSettings settings;

    TmPermissionSetter(NotificationSettings parent) {
        settings = parent;
    }

    @Override
    public void onToggled(boolean checked) {
        settings.setReceivedTM(checked);
    }
}
