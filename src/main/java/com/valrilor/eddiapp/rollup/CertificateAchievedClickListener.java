/*
 * Click handler that asks the certificate-achieved rollup it was built with to dismiss itself
 * through its manager.
 */
package com.valrilor.eddiapp.rollup;

import android.view.View;

class CertificateAchievedClickListener implements View.OnClickListener {
    final CertificateAchievedRollup rollup;

    CertificateAchievedClickListener(CertificateAchievedRollup rollup) {
        this.rollup = rollup;
    }

    @Override
    public void onClick(View v) {
        this.rollup.dismiss();
    }
}
