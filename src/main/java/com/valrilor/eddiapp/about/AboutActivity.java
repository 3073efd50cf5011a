/*
 * Shows the app version, build date and a fixed API path on the about screen. onCreate binds the
 * text views and then restarts loader 53, whose callbacks write the version result into them.
 */
package com.valrilor.eddiapp.about;

import android.app.Activity;
import android.app.LoaderManager;
import android.os.Bundle;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.VersionListResult;

public class AboutActivity extends Activity {

    /**
     * Package-private so VersionLoaderCallbacks can set the loaded version and build date here.
     */
    TextView versionText;
    TextView buildText;
    private TextView environmentUrlText;
    private LoaderManager.LoaderCallbacks<VersionListResult> loaderCallbacks = new VersionLoaderCallbacks(this);

    public void showEnvironmentUrl() {
        environmentUrlText = (TextView) findViewById(R.id.environment_url_text);
        environmentUrlText.setText("/RestServices/api/");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        versionText = (TextView) findViewById(R.id.version_number_text);
        buildText = (TextView) findViewById(R.id.build_number_text);

        showEnvironmentUrl();
        // restartLoader drops any earlier result for id 53, so each creation issues a fresh
        // request.
        getLoaderManager().restartLoader(53, null, loaderCallbacks);
    }
}
