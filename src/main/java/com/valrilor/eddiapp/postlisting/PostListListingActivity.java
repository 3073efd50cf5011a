/*
 * Hosts the screen shown after a listing is posted. createIntent packs the fragment class name,
 * the listing, the icon resource and two flags into the intent. On a fresh start, onCreate unpacks
 * them into ListingItemFragment arguments, instantiates the named fragment by reflection and puts
 * it in R.id.container. Activity results are also handed to the Facebook share callback manager.
 */
package com.valrilor.eddiapp.postlisting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.base.ListingItemFragment;
import com.valrilor.eddiapp.social.facebook.FacebookShareFragment;

/**
 * Shows a posted listing through the ListingItemFragment subclass named in the intent.
 */
public class PostListListingActivity extends AbstractBaseActivity {
    /**
     * Intent extra keys; createIntent and onCreate must use the same ones.
     */
    private static final String FRAGMENT_CLASS_KEY = "com.valrilor.eddiapp.postlist.fragment";
    private static final String LISTING_KEY = "com.valrilor.eddiapp.postlist.listing";
    private static final String ICON_KEY = "com.valrilor.eddiapp.postlist.icon";
    private static final String WAS_EDITING_KEY = "com.valrilor.eddiapp.postlist.editing";
    private static final String LIMIT_EXCEEDED_KEY = "com.valrilor.eddiapp.postlist.limit";

    public static Intent createIntent(Activity activity, String fragmentClassName, Listing listing, int iconResource,
            boolean wasEditing, boolean limitExceeded) {
        Intent intent = new Intent(activity, PostListListingActivity.class);
        intent.putExtra(FRAGMENT_CLASS_KEY, fragmentClassName);
        // The listing is read back with getParcelableExtra, so it travels as a Parcelable.
        intent.putExtra(LISTING_KEY, listing);
        intent.putExtra(ICON_KEY, iconResource);
        intent.putExtra(WAS_EDITING_KEY, wasEditing);
        intent.putExtra(LIMIT_EXCEEDED_KEY, limitExceeded);
        return intent;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // This layout provides R.id.container, which onCreate fills.
        return inflater.inflate(R.layout.fragment_common_container, null);
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callback manager, whatever the request code.
        FacebookShareFragment.callbackManager.onActivityResult(
                requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Missing extras fall back to icon 0 and to false for both flags.
            Bundle args = ListingItemFragment.createArguments(this, (Listing) intent.getParcelableExtra(LISTING_KEY),
                    intent.getIntExtra(ICON_KEY, 0), intent.getBooleanExtra(WAS_EDITING_KEY, false),
                    intent.getBooleanExtra(LIMIT_EXCEEDED_KEY, false));
            // The named class must be a Fragment subclass with a public no-argument constructor,
            // or instantiate throws.
            Fragment fragment = Fragment.instantiate(this, intent.getStringExtra(FRAGMENT_CLASS_KEY), args);
            getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
