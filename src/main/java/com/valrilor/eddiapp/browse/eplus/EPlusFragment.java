/*
 * Detail pane showing one badge's image, name, description and formatted price inside a scroll
 * view. The views start hidden and appear once setBadge supplies a badge; hideViews returns them
 * to that hidden state. scrollToImageBottom scrolls at once if the image has a height, and
 * otherwise hands the scroll to a layout listener. onCreateView must run first, because the other
 * methods use the views it finds.
 */
package com.valrilor.eddiapp.browse.eplus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Badge;

public class EPlusFragment extends AbstractBaseFragment {

    private static final int LAYOUT_ID = R.layout.fragment_eplus_badge;
    /**
     * Fraction of the image height left showing at the top after scrollToImageBottom scrolls.
     */
    private static final float DIM_RATIO = 0.4f;

    ScrollView scrollView;
    ImageView badgeImage;

    private Badge badge;

    private TextView titleView;
    private TextView descView;
    private TextView priceView;

    private void populateViews() {
        badgeImage.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.VISIBLE);
        priceView.setVisibility(View.VISIBLE);
        badgeImage.setImageResource(badge.getImageResource());
        titleView.setText(badge.getBadgeName());
        descView.setText(badge.getBadgeDescription());
        priceView.setText(badge.getBadgeFormattedPrice());
    }

    /**
     * badge must be non-null. populateViews reads all of its text and image fields and makes the
     * views visible again after hideViews.
     */
    public void setBadge(Badge badge) {
        this.badge = badge;
        populateViews();
    }

    @Override
    public boolean isContentReady() {
        return false;
    }

    public void scrollToImageBottom() {
        // Height 0 means the image has no laid-out size yet, e.g. on the first call from
        // EPlusActivity, which comes before setBadge makes the hidden image visible. In that case
        // the scroll waits for a layout pass.
        if(badgeImage.getHeight() == 0) {
            badgeImage.addOnLayoutChangeListener(new BadgeLayoutChangeListener(this));
        } else {
            // e.g. bottom 600 and height 300 give 600 - 120 = 480.
            int scrollY = badgeImage.getBottom() - (int)(badgeImage.getHeight() * DIM_RATIO);
            scrollView.smoothScrollTo(0, scrollY);
        }
    }

    public void hideViews() {
        badgeImage.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LAYOUT_ID, container, false);
        // The layout's root must be the ScrollView, or this cast throws.
        scrollView = (ScrollView)root;

        badgeImage = (ImageView)root.findViewById(R.id.eplus_badge_iv);
        titleView = (TextView)root.findViewById(R.id.eplus_badge_title);
        descView = (TextView)root.findViewById(R.id.eplus_badge_desc);
        priceView = (TextView)root.findViewById(R.id.eplus_badge_price);
        // Starts hidden, so nothing is shown until a badge is set.
        hideViews();

        return root;
    }
}
