/*
 * Drives the browse screen: a GL carousel of listings, a social/local toggle, a category overlay
 * and a no-results panel. onCreate restores category and local mode, wires the views, asks
 * LocationTracker for a location and builds a ListingsPresenter that then receives filter and
 * local-mode changes. While awaitingLocation is true, a category change is parked in
 * pendingCategory, and BrowseLocationListener applies it once a location arrives. A static
 * instance lets other classes queue renderer textures and start loaders, and status loads first
 * pass through AuthManager, which reports back through onAuthorized.
 */
package com.valrilor.eddiapp.browse;

import android.animation.ObjectAnimator;
import android.app.LoaderManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valrilor.eddiapp.Action;
import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.RadioImageSelectListener;
import com.valrilor.eddiapp.RadioImageView;
import com.valrilor.eddiapp.graphics.CarouselView;
import com.valrilor.eddiapp.graphics.TextureBitmap;
import com.valrilor.eddiapp.location.LocationCallback;
import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Status;
import com.valrilor.eddiapp.views.SpinnerParams;

public class BrowseActivity extends AbstractBaseActivity implements RadioImageSelectListener, LoaderController, RequestCallback {

    private static final long FADE_DURATION_MS = 500;
    private static final String LOCAL_KEY = "com.valrilor.browse.local";
    private static final String CATEGORY_KEY = "com.valrilor.browse.category";

    /**
     * Set in onCreate and cleared in onDestroy only by that same activity; the static helpers read
     * it, and addRendererItem returns quietly while it is null.
     */
    private static BrowseActivity instance = null;
    private BrowseGLSurfaceView glView;

    public static BrowseGLSurfaceView wheelView = null;

    private View overlayContainer;
    private View allOverlay;
    private View vehicleOverlay;
    private View itemsOverlay;
    private View rentalOverlay;
    private View eddiChoiceOverlay;
    private View diyOverlay;

    private ObjectAnimator fadeAnimator;
    private ButtonImageView categoryButton;
    RadioImageView socialButton;
    RadioImageView localButton;
    private ImageView socialShadow;
    private ImageView localShadow;

    View noResultsView;

    private static LoaderManager.LoaderCallbacks<Integer> integerLoaderCallbacks;
    /**
     * Held statically between startStatusLoader and the onAuthorized callback that starts loader
     * 17 with it.
     */
    private static LoaderManager.LoaderCallbacks<Status> statusLoaderCallbacks;

    ListingsPresenter controller;
    BrowseCategory category = BrowseCategory.ALL;
    /**
     * Starts true so the inflateBaseLayout call in onCreate flips it and hides the overlay.
     */
    private boolean overlayVisible = true;
    boolean noResultsShown = true;
    private boolean browsingLocally = false;
    Location lastLocation;
    /**
     * True while a location is needed before loading; onCreate sets it false unless local mode was
     * restored, and the location listener clears it on its first update.
     */
    boolean awaitingLocation = true;
    /**
     * Set when the category changes during awaitingLocation, so the listener applies the filter
     * after the location arrives.
     */
    boolean pendingCategory = false;

    LocationCallback locationListener = new BrowseLocationListener(this);
    Action socialListener = new BrowseRefreshCallback(this);


    /**
     * Needs a live instance, which is only set between onCreate and onDestroy.
     */
    public static void startCountLoader(LoaderManager.LoaderCallbacks<Integer> loaderCallbacks) {
        instance.initLoader(14, null, loaderCallbacks);
    }


    /**
     * Each check returns quietly, so textures arriving before onCreate, after onDestroy or with no
     * renderer, as in the layout editor, are dropped.
     */
    public static void addRendererItem(TextureBitmap texture) {
        if(instance == null) {return;}
        if(instance.getmGLView() == null) {return;}
        if(instance.getmGLView().getRenderer() == null) {return;}

        instance.getmGLView().getRenderer().enqueueCommand(texture);
    }


    /**
     * Only a real change reaches the presenter and resets the saved carousel position; passing the
     * current value does nothing.
     */
    final void setBrowsingLocally(boolean locally) {
        if (browsingLocally != locally ) {
            browsingLocally = locally;
            controller.setIncludeLocal(browsingLocally);
            CarouselView.resetSavedPosition();
        }
    }

    /**
     * A new category updates the button icon at once, but the presenter filter waits while a
     * location is pending, with pendingCategory marking it for BrowseLocationListener. Choosing
     * the same category is a no-op.
     */
    private void setCurrentCategory(BrowseCategory newCategory) {
        if (!category.equals(newCategory)){
            category = newCategory;

            setCurrentCategoryButton(category);

            if (!awaitingLocation) {
                controller.setFilter(category);
            } else {
                pendingCategory = true;
            }
            CarouselView.resetSavedPosition();
        }
    }

    /**
     * Maps each category to its current-category icon; any other value leaves the icon as it was.
     */
    private void setCurrentCategoryButton(BrowseCategory category) {
        switch (category) {
            case ALL:
                categoryButton.setImageResource(R.drawable.icon_browse_current_all);
                break;
            case VEHICLE:
                categoryButton.setImageResource(R.drawable.icon_browse_current_vehicle);
                break;
            case ITEMS:
                categoryButton.setImageResource(R.drawable.icon_browse_current_items);
                break;
            case RENTAL:
                categoryButton.setImageResource(R.drawable.icon_browse_current_rental);
                break;
            case EDDI_CHOICE:
                categoryButton.setImageResource(R.drawable.icon_eddi_choice_current);
                break;
            case DIY:
                categoryButton.setImageResource(R.drawable.icon_browse_current_diy);
                break;
            default:
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_browse_main, null);
    }

    @Override
    public <T> void initLoader(int loaderId, Bundle loaderArgs, LoaderManager.LoaderCallbacks<T> loaderCallbacks) {
        // Restarts rather than reuses a loader with the same id, so each call produces a fresh
        // load.
        getLoaderManager().restartLoader(loaderId, null, loaderCallbacks);
    }

    @Override
    public void onRadioImageSelected(RadioImageView view) {
        // Acts as the radio group for both buttons. Choosing local while social is checked: with a
        // known lastLocation it switches to local mode at once. Without one, if LocationTracker is
        // still listening, it reloads and shows a spinner until BrowseLocationListener answers.
        // Otherwise it shows the location error and re-enters this method with the social button
        // to switch back.
        if (view.equals(localButton)) {
            localButton.setChecked(true);
            if (socialButton.isChecked()) {
                socialButton.setChecked(false);
                if (lastLocation == null) {

                    if (LocationTracker.isListening() == true) {
                        awaitingLocation = true;
                        controller.reload();
                        showCustomRollup((SpinnerParams)null);
                    } else {
                        showLocationError(socialListener);
                        onRadioImageSelected(socialButton);
                    }
                } else {
                    setBrowsingLocally(true);
                    localShadow.setVisibility(View.VISIBLE);
                    socialShadow.setVisibility(View.GONE);
                }
            }
        } else {
            // Choosing social always ends any wait for a location, so a late location update no
            // longer changes the mode.
            socialButton.setChecked(true);
            if (localButton.isChecked()) {
                localButton.setChecked(false);
                setBrowsingLocally(false);
            }
            awaitingLocation = false;
            localShadow.setVisibility(View.GONE);
            socialShadow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancelling first stops a running fade from overwriting the new target. noAnimation sets
     * visibility and alpha at once; otherwise alpha animates over 500 ms from its current value to
     * 1 or 0, with a BrowseAnimatorListener attached.
     */
    public void setNoResultsVisible(boolean show, boolean noAnimation) {
        noResultsShown = show;
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        if (noAnimation) {
            if (noResultsShown) {
                noResultsView.setVisibility(View.VISIBLE);
                noResultsView.setAlpha(1);
            } else {
                noResultsView.setVisibility(View.INVISIBLE);
                noResultsView.setAlpha(0);
            }
        } else {
            fadeAnimator = ObjectAnimator.ofFloat(noResultsView, "alpha", noResultsShown ? 1 : 0);
            fadeAnimator.setDuration(FADE_DURATION_MS);
            fadeAnimator.addListener(new BrowseAnimatorListener(this));
            fadeAnimator.start();
        }
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // A refresh in progress fades the no-results panel in, and the end of the refresh fades it
        // out.
        setNoResultsVisible(refresh, false);
    }

    @Override
    public void onAuthorized(int requestType) {
        // Only request type 17, issued by startStatusLoader, starts a loader; it uses loader id 17
        // with the callbacks stored there.
        switch (requestType) {
            case 17:
                instance.initLoader(17, null, statusLoaderCallbacks);
                break;

            default:
                break;
        }
    }

    @Override
    public void onAuthFailed(int requestType) {

    }

    @Override
    public <T> void destroyLoader2(int loaderId) {
        getLoaderManager().destroyLoader(loaderId);
    }

    public BrowseGLSurfaceView getmGLView() {
        return glView;
    }

    /**
     * The callbacks are stored before the auth check, so they are available if it reports back
     * through onAuthorized with type 17.
     */
    public static void startStatusLoader(LoaderManager.LoaderCallbacks<Status> loaderCallbacks) {
        BrowseActivity.statusLoaderCallbacks = loaderCallbacks;

        AuthManager.checkAuth(17, RequestType.CREATE_LIKE, true, BrowseActivity.instance, BrowseActivity.instance);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the category overlay if it is open; only a second press leaves the
        // activity.
        if (overlayVisible) {
            inflateBaseLayout();
        } else {
            super.onBackPressed();
        }
    }

    public void onCategory(View v) {
        // Toggles the overlay, then maps the tapped overlay button to its category; null or any
        // other view changes only the overlay.
        inflateBaseLayout();
        if (v != null) {
            if (v.equals(allOverlay)) {
                setCurrentCategory(BrowseCategory.ALL);
            } else if (v.equals(itemsOverlay)) {
                setCurrentCategory(BrowseCategory.ITEMS);
            } else if (v.equals(vehicleOverlay)) {
                setCurrentCategory(BrowseCategory.VEHICLE);
            } else if (v.equals(rentalOverlay)) {
                setCurrentCategory(BrowseCategory.RENTAL);
            } else if (v.equals(eddiChoiceOverlay)) {
                setCurrentCategory(BrowseCategory.EDDI_CHOICE);
            } else if (v.equals(diyOverlay)) {
                setCurrentCategory(BrowseCategory.DIY);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Set first so static helpers such as addRendererItem can reach the renderer from here on.
        instance = this;

        requestRollup();

        setmGLView((BrowseGLSurfaceView) findViewById(R.id.browse_wheel));

        wheelView = (BrowseGLSurfaceView) findViewById(R.id.browse_wheel);
        socialButton = (RadioImageView) findViewById(R.id.browse_btn_social);
        socialShadow = (ImageView) findViewById(R.id.social_selected_shadow_image_ID);

        localButton = (RadioImageView) findViewById(R.id.browse_btn_local);
        localShadow = (ImageView) findViewById(R.id.local_selected_shadow_image_ID);

        overlayContainer = findViewById(R.id.container_browse_overlay);
        allOverlay = findViewById(R.id.browse_btn_overlay_all);
        vehicleOverlay = findViewById(R.id.browse_btn_overlay_vehicle);
        itemsOverlay = findViewById(R.id.browse_btn_overlay_items);
        rentalOverlay = findViewById(R.id.browse_btn_overlay_rental);
        eddiChoiceOverlay = findViewById(R.id.browse_btn_overlay_eddi_choice);
        diyOverlay = findViewById(R.id.browse_btn_overlay_diy);
        categoryButton = (ButtonImageView) findViewById(R.id.browse_btn_category);
        noResultsView = findViewById(R.id.container_browse_no_results);

        // overlayVisible starts true, so this toggle hides the overlay; the no-results panel is
        // hidden with no fade.
        inflateBaseLayout();
        setNoResultsVisible(false, true);

        socialButton.setGroup(this);
        localButton.setGroup(this);

        browsingLocally = false;
        category = BrowseCategory.ALL;

        // Restores the values written by onSaveInstanceState; an ordinal outside the enum, such as
        // the default -1 when the key is missing, keeps ALL.
        if (savedState != null) {
            browsingLocally = savedState.getBoolean(LOCAL_KEY, browsingLocally);
            int catOrdinal = savedState.getInt(CATEGORY_KEY, -1);
            if (catOrdinal >= 0 && catOrdinal < BrowseCategory.values().length) {
                category = BrowseCategory.values()[catOrdinal];
            }
        }

        setCurrentCategoryButton(category);

        // Restored local mode keeps awaitingLocation true, so loading waits for the location
        // listener; social mode clears it and loads at once.
        if (browsingLocally) {
            localButton.setChecked(true);
            socialButton.setChecked(false);
            socialShadow.setVisibility(View.GONE);
            localShadow.setVisibility(View.VISIBLE);
        } else {
            awaitingLocation = false;
            localButton.setChecked(false);
            socialButton.setChecked(true);
            socialShadow.setVisibility(View.VISIBLE);
            localShadow.setVisibility(View.GONE);
        }

        // Requested in both modes; the listener stores lastLocation and stops tracking on its
        // first callback.
        LocationTracker.requestLocation(locationListener);

        controller = new ListingsPresenter(this, getmGLView().getRenderer(), category, browsingLocally);

        if (!awaitingLocation) {
            // Avoid spinning if we're not awaiting location updates.
            controller.onItemSelected(-1);
        } else {
            // Show loader until location is determined.
            showCustomRollup((SpinnerParams)null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A newer activity may already hold the static slot; clearing only when it is still this
        // one keeps that activity's references.
        if (instance == this) {
            instance = null;
            integerLoaderCallbacks = null;
            statusLoaderCallbacks = null;
        }

        getmGLView().getRenderer().clearCommands();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getmGLView().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getmGLView().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        // Saved as an ordinal, so reordering BrowseCategory changes what a saved state restores
        // to.
        savedState.putInt(CATEGORY_KEY, category.ordinal());
        savedState.putBoolean(LOCAL_KEY, browsingLocally);
    }

    public void setmGLView(BrowseGLSurfaceView mGLView) {
        this.glView = mGLView;
    }

    /**
     * Each call flips overlayVisible and shows or hides the overlay container to match; two calls
     * restore the original state.
     */
    public void inflateBaseLayout() {
        overlayVisible = !overlayVisible;
        if (overlayVisible) {
            overlayContainer.setVisibility(View.VISIBLE);
        } else {
            overlayContainer.setVisibility(View.INVISIBLE);
        }
    }
}
