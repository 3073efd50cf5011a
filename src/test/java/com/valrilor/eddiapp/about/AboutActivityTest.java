/*
 * Robolectric test that the About screen, shown to a signed-in user with the test server running,
 * displays the API version, a build timestamp and the API path.
 */
package com.valrilor.eddiapp.about;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    @Test
    public void showsApiVersionAndBuildDate() {
        // There is no setUp, so the test starts the server itself before signing in.
        TestServer.start();
        TestUsers.signUpAndLogIn("Abe");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.version_number_text);
        TextView build = about.findViewById(R.id.build_number_text);
        // The version arrives with a delay, so the test waits until the field has text.
        Wait.until(() -> version.length() > 0);
        assertEquals("1.0.0", version.getText().toString());
        // A 'T' at index 10 fits an ISO date-time, where the yyyy-MM-dd date takes the first ten
        // characters.
        assertEquals(10, build.getText().toString().indexOf('T'));
        assertEquals("/RestServices/api/", ((TextView) about.findViewById(R.id.environment_url_text)).getText().toString());
    }
}
