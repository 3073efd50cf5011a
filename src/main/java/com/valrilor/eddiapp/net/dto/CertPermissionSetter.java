/*
 * Toggle listener that sets both certificate notification flags, the met-requirement flag and the
 * received-certificate flag, to the toggled state on the shared settings object.
 */
package com.valrilor.eddiapp.net.dto;

class CertPermissionSetter implements ToggleListener {

    final NotificationSettings settings;

    CertPermissionSetter(NotificationSettings parent) {
        settings = parent;
    }

    @Override
    public void onToggled(boolean checked) {
        settings.setMetCertRequirement(checked);
        settings.setReceivedCert(checked);
    }
}
