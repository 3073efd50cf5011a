package com.valrilor.eddiapp.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.ApiRequest;
import com.valrilor.eddiapp.net.dto.ApiResponse;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.testing.Find;

import java.util.UUID;

/**
 * Data the profile tests set up through the app's own requests, as the logged-in user.
 */
final class Data {
    static final String ITEM = "00000000-0000-0000-0000-000000000000";
    static final String HOME_AND_GARDEN = "7c2b1aa3-cfd1-4f49-bd06-093435677f86";

    private Data() {
    }

    /** A listed item of the logged-in user, with one picture id (the app's listings have photos). */
    static Listing publish(String title, double price) {
        Listing listing = new Listing();
        listing.setTitle(title);
        listing.setDescription("A fine " + title.toLowerCase());
        listing.setProductTypeId(ITEM);
        listing.setListingPrice(price);
        listing.setCategoryId(HOME_AND_GARDEN);
        listing.setImageIds(new String[] {UUID.randomUUID().toString()});
        return send(new SaveListingRequest(listing, true));
    }

    /** Sends the request and returns its result, failing unless the reply's status is success. */
    static <T> T send(ApiRequest<T> request) {
        ApiResponse<T> reply = HttpUtil.sendRequest(request);
        if (!(reply instanceof BaseResponse) || !BaseResponse.isSuccess((BaseResponse<?>) reply)) {
            throw new AssertionError(request.getClass().getSimpleName() + ": "
                    + (reply instanceof BaseResponse ? BaseResponse.getErrorMessage((BaseResponse<?>) reply) : reply));
        }
        return reply.getResult();
    }

    /** Whether a shown TextView under the activity's window contains the text. */
    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static TextView find(View root, String text) {
        return Find.text(root, view -> view.isShown() && view.getText().toString().contains(text));
    }

    /** The first view of the type under the root, or null. */
    static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out and clicks the row at the position, as a tap does. */
    static View clickRow(AbsListView list, int position) {
        shadowOf(list).populateItems();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return row;
    }

    /** Swipes the row at the position sideways across most of the list's width. */
    static void swipeRow(AbsListView list, int position) {
        shadowOf(list).populateItems();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10 + list.getWidth() * 0.7f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10 + list.getWidth() * 0.7f, y, 0));
    }

    /** The next activity this one starts, waiting for the auth checks and loaders before it. */
    static Intent nextStarted(Activity activity) {
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
