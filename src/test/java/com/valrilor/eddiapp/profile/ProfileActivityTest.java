package com.valrilor.eddiapp.profile;

import static org.junit.Assert.assertEquals;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.CreateLikeRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.NotificationCountsRequest;
import com.valrilor.eddiapp.net.dto.SendTextMessageRequest;
import com.valrilor.eddiapp.net.dto.TmCountsByUserRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @After
    public void logOut() {
        TestUsers.logOut();
    }

    /** Profile home: the user's name, and alert and unread-message counts as the server counts them. */
    @Test
    public void showsNameAndCounts() {
        User pam = TestUsers.signUp("Pam");
        TestUsers.logIn(pam.getUserName());
        Listing pot = Data.publish("Tea pot", 12);
        User bob = TestUsers.signUpAndLogIn("Bob");
        Data.send(new SendTextMessageRequest(pot.getListingId(), pam.getEddiUserId(), bob.getEddiUserId(), "Still there?"));
        Data.send(new CreateLikeRequest(pot.getListingId(), bob.getEddiUserId()));
        TestUsers.logIn(pam.getUserName());
        int alerts = Data.send(new NotificationCountsRequest(pam.getEddiUserId()))[0];
        int unread = Data.send(new TmCountsByUserRequest(pam.getEddiUserId()))[1];

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Wait.until(() -> Data.text(profile, R.id.tv_profile_messages).startsWith(unread + " "));
        Wait.until(() -> Data.text(profile, R.id.tv_profile_alerts).startsWith(alerts + " "));

        assertEquals("Pam Tester", Data.text(profile, R.id.profile_main_tv_fullname));
        assertEquals("1 Message", Data.text(profile, R.id.tv_profile_messages));
        assertEquals("1 Alert", Data.text(profile, R.id.tv_profile_alerts));
    }
}
