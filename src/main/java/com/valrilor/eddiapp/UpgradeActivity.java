package com.valrilor.eddiapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shown instead of the app while the server asks for a newer version; the button opens the app's
 * store page. A plain Activity, so the upgrade check does not run here.
 */
public class UpgradeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        findViewById(R.id.btn_upgrade).setOnClickListener(new UpgradeClickListener(this));
    }

    void onUpgradeClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
