/*
 * Click handler that asks the certificate-progress rollup it was built with to dismiss itself
 * through its manager.
 */
package com.valrilor.eddiapp.rollup;

import android.view.View;

class CertificateProgressClickListener implements View.OnClickListener {
    final CertificateProgressRollup rollup;

    CertificateProgressClickListener(CertificateProgressRollup rollup) {
        this.rollup = rollup;
    }

    @Override
    public void onClick(View v) {
        this.rollup.dismiss();
    }
}
