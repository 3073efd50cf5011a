/*
 * Checks the messages screen against server state. Ida publishes a rug and Tom sends her a message
 * about it. Logged back in as Ida, the screen must show one thread marked unread. Opening the
 * thread marks it read on the server. A whitespace-only reply is not sent, while a real reply is
 * shown and clears the input. The final count of two messages confirms that only the real reply
 * was sent.
 */
package com.valrilor.eddiapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.MessageThreadRequest;
import com.valrilor.eddiapp.net.dto.SendTextMessageRequest;
import com.valrilor.eddiapp.net.dto.TextMessage;
import com.valrilor.eddiapp.net.dto.TmCountsByUserRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    @After
    public void logOut() {
        TestUsers.logOut();
    }

    /** Messages: an unread thread; opening it reads it; a reply is sent, blank text is not. */
    @Test
    public void readsThreadAndSendsReply() {
        User ida = TestUsers.signUpAndLogIn("Ida");
        Listing rug = Data.publish("Rug", 60);
        User tom = TestUsers.signUpAndLogIn("Tom");
        // Sent while Tom is logged in, this gives Ida one thread with one unread message.
        Data.send(new SendTextMessageRequest(rug.getListingId(), ida.getEddiUserId(), tom.getEddiUserId(), "Is the rug wool?"));
        // Switching back to Ida makes the activity list her threads.
        TestUsers.logIn(ida.getUserName());

        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        AbsListView threads = (AbsListView) activity.findViewById(R.id.ulv_listview);
        Wait.until(() -> threads.getCount() == 1);
        // Lays out the list rows so that getChildAt(0) returns a real row view.
        shadowOf(threads).populateItems();
        assertEquals(View.VISIBLE, threads.getChildAt(0).findViewById(R.id.message_thread_unread_side_bar).getVisibility());
        Data.clickRow(threads, 0);

        Wait.until(() -> Data.shows(activity, "Is the rug wool?"));
        // Index 1 is the same unread figure the profile test reads. Waiting for it to reach 0
        // shows that opening the thread marked it read on the server.
        Wait.until(() -> Data.send(new TmCountsByUserRequest(ida.getEddiUserId()))[1] == 0);

        EditText input = (EditText) activity.findViewById(R.id.messages_input);
        View send = activity.findViewById(R.id.btn_send_message);
        // A whitespace-only reply is tried first. The final thread size of 2 proves that it was
        // never sent.
        input.setText("   ");
        send.performClick();
        input.setText("Yes, all wool");
        assertTrue(send.isEnabled());
        send.performClick();
        Wait.until(() -> Data.shows(activity, "Yes, all wool") && input.getText().length() == 0);

        List<TextMessage> thread = Data.send(new MessageThreadRequest(ida.getEddiUserId(), tom.getEddiUserId(), rug.getListingId()));
        // The two messages are Tom's question and Ida's reply; a sent blank reply would have made
        // three.
        assertEquals(2, thread.size());
    }
}
