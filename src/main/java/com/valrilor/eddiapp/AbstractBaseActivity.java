/*
 * Supplies the shared shell for the app's screens: onCreate inflates a base layout with content,
 * rollup, overlay-menu and floating-fragment containers, builds a controller for each, and then
 * asks the subclass for its content view through createContentView. Lifecycle callbacks drive the
 * shared work. onResume checks a stored minimum version and may redirect to an upgrade screen,
 * starts the loaders, and resumes pending auth callbacks. onPause pauses image loading and hides
 * spinners. Every startActivity variant first asks AuthManager whether it may proceed and hands it
 * a runner holding the same arguments. The static currentActivity, loaderStarted and
 * chargeForListing fields are shared by all subclasses.
 */
package com.valrilor.eddiapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.analytics.AnalyticsTracker;
import com.valrilor.eddiapp.home.HomeActivity;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.UserProperty;
import com.valrilor.eddiapp.profile.ProfileActivity;
import com.valrilor.eddiapp.rollup.ChoiceRollup;
import com.valrilor.eddiapp.rollup.OverlayRollupPanel;
import com.valrilor.eddiapp.rollup.Rollup;
import com.valrilor.eddiapp.rollup.RollupManager;
import com.valrilor.eddiapp.rollup.RollupPanel;
import com.valrilor.eddiapp.rollup.SimpleMessageRollup;
import com.valrilor.eddiapp.search.SearchActivity;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.ImageLoader;
import com.valrilor.eddiapp.views.FloatingFragmentController;
import com.valrilor.eddiapp.views.SpinnerManager;
import com.valrilor.eddiapp.views.SpinnerParams;
import com.valrilor.eddiapp.views.ViewFactory;

/**
 * Base activity containing sliding menu, rollup container etc.
 */
public abstract class AbstractBaseActivity extends Activity {
    
	public final static boolean DEBUG = true;
	
    /**
     * Assigned in onCreate and onResume; isCurrentActivity compares identity against it.
     */
    private static AbstractBaseActivity currentActivity;
    /**
     * Preferences file and key for the last minimum version code found; a missing value reads as
     * -1, which isUpdateRequired treats as no minimum.
     */
    private static final String UPDATE_PREFS = "com.valrilor.eddiapp.update";
    private static final String LAST_MIN_VERSION_KEY = "com.valrilor.eddiapp.last_min_version";
    private static final String TAG = AbstractBaseActivity.class.getSimpleName();
    /**
     * Static, so within one process only the first startRefreshLoader call, from whichever
     * activity resumes first, restarts the refresh loader; the field is private and nothing else
     * resets it.
     */
    private static boolean loaderStarted = false;

    /**
     * Package-visible static flag, exposed through getChargeForListing.
     */
    static boolean chargeForListing = false;

    private AnalyticsTracker analyticsTracker;
    private ViewGroup contentContainer;
    private RollupManager rollupController;
    OverlayRollupPanel overlayMenuController;
    private RollupPanel customRollupHandler;
    private ViewGroup rollupContainer;
    private ViewGroup overlayMenuContainer;
    private ImageView profileIcon;
    /**
     * Saved by requestLocationSettings and run when request 82 comes back in onActivityResult.
     */
    private Action locationCallback;

    /**
     * When true, onStart calls trackScreen; otherwise it calls analyticsTracker.onResume. Cleared
     * through setAutoActivityTracking or disableActivityTracking.
     */
    private boolean autoActivityTracking = true;
    /**
     * rollupRequested is set by requestRollup. rollupActive records whether ImageLoader is
     * running: showRollup sets it and resumes all loads, and hideRollup clears it and pauses them.
     */
    private boolean rollupRequested = false;
    private boolean rollupActive = false;
    /**
     * Restored from saved state in onCreate and passed to floatingFragments.reload in onResume.
     */
    private boolean floatingFragmentShowing = false;

    FloatingFragmentController floatingFragments;
    View overlayWhite;

    private ViewGroup customRollupContainer;

    /**
     * Set when request 51 returns RESULT_OK. onResume then flushes fragment transactions and
     * resumes AuthManager's pending callbacks.
     */
    private boolean retryRequested = false;

    /**
     * Set in onCreate only when a user is already logged in; subclasses read it through
     * isAuthRequired.
     */
    private boolean authRequired = false;

    /**
     * Callbacks for loader id 76, restarted from checkAccessAndLoad. Both callback objects receive
     * this activity.
     */
    private LoaderManager.LoaderCallbacks<UserProperty> primaryLoaderCallbacks = new MinimumVersionLoaderCallbacks(this);

    /**
     * Callbacks for loader id 90, restarted from startRefreshLoader.
     */
    private LoaderManager.LoaderCallbacks<UserProperty> refreshLoaderCallbacks = new ChargeForListingLoaderCallbacks(this);

    /**
     * Called from inflateBaseLayout during onCreate. The returned view goes into the content
     * container before setContentView runs.
     */
    protected abstract View createContentView(LayoutInflater inflater);

    /**
     * Combines the display rotation with whether the display is wider than it is tall, because a
     * rotation value alone does not show the device's natural orientation. For example, rotation
     * 90 at 1920x1080 gives LANDSCAPE, and rotation 270 at the same size gives REVERSE_LANDSCAPE.
     */
    public static int getScreenOrientation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();

        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // At 0 or 180 degrees, a wide display maps 0 to LANDSCAPE and 180 to REVERSE_LANDSCAPE. A
        // tall one maps 0 to PORTRAIT and 180 to REVERSE_PORTRAIT.
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            if (width > height) {
                if(rotation == Surface.ROTATION_0){
                	return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            	return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
            	if(rotation == Surface.ROTATION_0){
            		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            	}
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
        } else {
            // At 90 or 270 degrees the same width test applies. A tall display maps 90 to
            // REVERSE_PORTRAIT and 270 to PORTRAIT.
            if (width > height) {
            	if(rotation == Surface.ROTATION_90){
                	return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            	return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
            	if(rotation == Surface.ROTATION_90){
            		return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            	}
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
    }

    /**
     * Inflated with no parent, so the caller must add the view to a container, which supplies its
     * layout params.
     */
    public static TextView createHeaderTextView(Context context, String text) {
        TextView textView = (TextView) View.inflate(context, R.layout.inflatable_header_textview, null);
        textView.setText(text);
        return textView;
    }

    /**
     * Tablets follow the user's rotation, and every other device is pinned to portrait. Reached
     * from onCreate through lockOrientation, before the base layout is inflated.
     */
    public static void setOrientationForDevice(Activity activity) {
        if (AppManager.isTablet()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Walks the tree depth-first, clearing background drawable callbacks and ImageView bitmaps.
     * Each ViewGroup is emptied after its children are processed, except AdapterView, whose
     * removeAllViews throws UnsupportedOperationException.
     */
    private void recycleView(View view) {
        if (view == null)
            return;
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if(view instanceof ImageView){
        	((ImageView) view).setImageBitmap(null);
        }
        else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleView(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView<?>)) {
                group.removeAllViews();
            }
        }
    }

    public static boolean isLandscapeOrientation(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    /**
     * Pins the activity to the orientation the display shows right now, as computed by
     * getScreenOrientation.
     */
    public static void setOrientationToCurrent(Activity activity) {
    	activity.setRequestedOrientation(AbstractBaseActivity.getScreenOrientation(activity));
    }

    /**
     * Stored so that isUpdateRequiredByPrefs can act on it at the next onResume, even after a
     * restart. commit writes synchronously, and its result is ignored.
     */
    void saveLastFoundMinVersionCode(int minVersionCode) {
        getSharedPreferences(UPDATE_PREFS, Context.MODE_PRIVATE).edit().putInt(LAST_MIN_VERSION_KEY, minVersionCode)
                .commit();
    }

    public void showMessage(int stringResId, boolean isProgressInfo, boolean resettable) {
        showText(getResources().getString(stringResId), isProgressInfo, resettable);
    }

    /**
     * Mutates the passed rollup's options: isProgressInfo sets persistent and resettable sets
     * queueable.
     */
    public void showDialog(Rollup rollup, boolean isProgressInfo, boolean resettable) {
        rollup.getOptions().persistent=isProgressInfo;
        rollup.getOptions().queueable=resettable;
        // rollupController is created in inflateBaseLayout, so this method must not run before
        // onCreate.
        this.rollupController.show(rollup);
    }

    public void showLocationError(Action callback) {
        showLocationErrorWithMessage(callback, "eddi is unable to retrieve your location. Please check your Location Settings.");
    }

    public void showLocationErrorWithMessage(Action done, String message) {
        // Offers Cancel and Settings. The runner receives this activity and the done action, and
        // the rollup is shown as non-persistent and queueable.
        showDialog(new ChoiceRollup(message,"Cancel", "Settings", new ActivityTaskRunner(this, done)), false ,true);
    }

    public void presentFragment(AbstractBaseFragment fragment, ViewFactory preTransferView) {
        presentFragment(fragment, preTransferView, null);
    }

    public void presentFragmentWithOptions(AbstractBaseFragment fragment, ViewFactory preTransferView, ViewFactory postTransferView) {
        presentFragment(fragment, preTransferView, postTransferView);
    }

    public void presentFragment(AbstractBaseFragment fragment, ViewFactory preTransferView, ViewFactory postTransferView) {
        // AuthManager decides whether the fragment may be pushed now. Either way it receives a
        // FragmentTransactionRunner holding the same fragment and views.
        if (AuthManager.canShowFragment(this, fragment, new FragmentTransactionRunner(this, fragment, preTransferView, postTransferView))) {
            this.floatingFragments.pushFragmentWithViews(getFragmentManager(), fragment, preTransferView, postTransferView, false);
        }
    }

    public void showCustomRollup(SpinnerParams params) {
        // A null params gets fresh SpinnerParams on the content container, and a supplied one is
        // retargeted to it, so the spinner is always bound to the content container.
        if (params == null) {
            params = new SpinnerParams(contentContainer);
        } else {
            params.setGroup(contentContainer);
        }
        SpinnerManager.showSpinner(params);
    }

    /**
     * Turns off automatic screen tracking, so onStart calls analyticsTracker.onResume instead of
     * trackScreen.
     */
    protected void disableActivityTracking(String activityName) {
        setAutoActivityTracking(false);
    }

    public void showText(String text, boolean isProgressInfo, boolean resettable) {
        showDialog(new SimpleMessageRollup(text),isProgressInfo, resettable);
    }

    public abstract boolean shouldFinishOnFailure();

    public void showMessageById(int resourceId) {
        showMessage(resourceId, false, false);
    }

    public void requestLocationSettings(Action callback) {
        // Stored before launching so onActivityResult can run it when request 82 returns, whatever
        // the result code. The launch goes through the overridden startActivityForResult, so
        // AuthManager gates it too.
        locationCallback = callback;
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 82);
    }

    public void showTextMessage(String message) {
        showText(message, false, false);
    }

    protected boolean isAuthRequired() {
        return this.authRequired;
    }

    public void lockOrientation() {
        setOrientationForDevice(this);
    }

    public boolean isCurrentActivity() {
        // Reads the static field once, then checks identity.
        AbstractBaseActivity current = currentActivity;
        return this == current && current != null;
    }

    public boolean isLandscape() {
        return isLandscapeOrientation(getOrientation());
    }

    public void lockCurrentOrientation() {
        setOrientationToCurrent(this);
    }

    /**
     * Marks the rollup as requested and resumes image loading at once; onStart calls this every
     * time.
     */
    protected final void requestRollup() {
        this.rollupRequested = true;
        showRollup();
    }

    public RollupPanel getCustomRollupHandler() {
        return customRollupHandler;
    }

    public static boolean getChargeForListing() {
        return chargeForListing;
    }

    public static AbstractBaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public int getOrientation() {
        return getScreenOrientation(this);
    }

    private int getLastFoundMinVersionCode() {
        // Returns -1 when nothing is saved yet.
        return getSharedPreferences(UPDATE_PREFS, Context.MODE_PRIVATE).getInt(LAST_MIN_VERSION_KEY, -1);
    }

    /**
     * The controllers are built from the looked-up containers before createContentView runs.
     * setContentView comes last, so findViewById on the activity only finds these views after this
     * method returns.
     */
    private void inflateBaseLayout() {
        LayoutInflater inflater = getLayoutInflater();
        View root = inflater.inflate(R.layout.activity_base, null);

        contentContainer = (ViewGroup) root.findViewById(R.id.base_container_content);
        rollupContainer = (ViewGroup) root
                .findViewById(R.id.base_container_rollup);
        customRollupContainer = (ViewGroup) root
                .findViewById(R.id.base_container_custom_rollup);
        overlayMenuContainer = (ViewGroup) root
                .findViewById(R.id.base_overlay_menu);

        overlayWhite = root.findViewById(R.id.base_overlay_white);
        profileIcon = (ImageView) root.findViewById(R.id.base_menu_iv_profile);

        rollupController = new RollupManager(this, rollupContainer, overlayWhite);
        overlayMenuController = new OverlayRollupPanel(this, contentContainer, overlayMenuContainer, overlayWhite);
        customRollupHandler = new RollupPanel(this, customRollupContainer);
        floatingFragments = new FloatingFragmentController(this);

        ViewGroup floatingFragmentContainer = (ViewGroup) root
                .findViewById(R.id.base_floating_fragments_container);
        // The controller is itself a view and is added into its container.
        floatingFragmentContainer.addView(this.floatingFragments);

        // Touches on the white overlay go to an OverlayTouchListener that holds this activity.
        overlayWhite.setOnTouchListener(new OverlayTouchListener(this));

        contentContainer.addView(this.createContentView(inflater));
        setContentView(root);
    }

    private void showRollup() {
        rollupActive = true;
        ImageLoader.resumeAll();
    }

    private void hideRollup() {
    	rollupActive = false;
    	ImageLoader.pauseAll();
    }

    /**
     * True only when a non-negative minimum exceeds the installed versionCode. For example, a
     * minimum of 12 with version 10 installed requires an update, and -1 never does. If the
     * package lookup fails, the result stays false.
     */
    private boolean isUpdateRequired(int minVersionCode) {
        boolean isUpdateRequired = false;
        try {
            int currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            isUpdateRequired = minVersionCode >= 0
                    && currentVersionCode < minVersionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isUpdateRequired;
    }

    private boolean isUpdateRequiredByPrefs() {
        return isUpdateRequired(getLastFoundMinVersionCode());
    }

    private void openUpgradeActivity() {
        // NEW_TASK with CLEAR_TOP, followed by finish, takes this activity off the back stack. The
        // call goes through the overridden startActivity, so AuthManager gates it.
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void showContent() {
        // Hides only the spinner attached to the content container; hideProgress delegates here.
        SpinnerManager.hideSpinner(contentContainer);
    }

    public void hideProgress() {
        showContent();
    }

    public void hideAllSpinners() {
        SpinnerManager.hideAll();
    }

    protected void stopAnalytics() {
        // Called from onStop.
        analyticsTracker.clearTracking();
    }

    public void toggleOverlayMenu() {
        this.overlayMenuController.toggle();
    }

    public void toggleFloatingFragments() {
        // Delegates to the floating controller's back handling.
        this.floatingFragments.onBackPressed();
    }

    public Intent createHomeIntent() {
        Intent homeIntent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP with NEW_TASK returns to an existing HomeActivity in the task and removes the
        // activities above it.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return homeIntent;
    }

    public Intent createProfileIntent() {
        Intent profileIntent = new Intent(this, ProfileActivity.class);
        return profileIntent;
    }

    public Intent createSearchIntent() {
        Intent intent = new Intent(this, SearchActivity.class);
        return intent;
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        Log.d(TAG, String.format("onActivityResult: %s: request %d result %d", this.getClass().getSimpleName(), request, result));

        // Request 51 with RESULT_OK marks a retry for onResume. Any other result reports failure
        // to AuthManager and finishes when shouldFinishOnFailure says so. Request 82 comes from
        // requestLocationSettings.
        switch (request) {
        case 51:
            if (result == Activity.RESULT_OK) {
                this.retryRequested = true;
            } else {
                AuthManager.notifyFailed();
                if (shouldFinishOnFailure()) {
                    finish();
                }
            }
            break;

        case 82:
            if (locationCallback != null) {
                locationCallback.execute();
            }
            break;
        }
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Rollups get first chance at back, then floating fragments. Because of short-circuiting,
        // the fragments are not asked once a rollup has handled it. Only when neither handles back
        // are spinners hidden and the default back behaviour run.
        boolean handledBack = this.rollupController.onBackPressed() || this.floatingFragments.onBackPressed();

        if (!handledBack) {
        	SpinnerManager.hideAll();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        Log.d(TAG, "onCreate: " + getClass().getSimpleName());
        super.onCreate(savedInstance);
        getLoaderManager();

        AuthManager.onLoginPopupClosed(this);
        if (AuthManager.isLoggedIn()) {
            this.authRequired = true;
        }

        // Orientation is locked before the layout is inflated.
        lockOrientation();

        inflateBaseLayout();

        this.analyticsTracker = new AnalyticsTracker();

        // Restores the value written in onSaveInstanceState; onResume passes it to
        // floatingFragments.reload.
        if (savedInstance != null) {
            floatingFragmentShowing = savedInstance.getBoolean("floatingFragmentShowing", false);
        }
        
        // Assigned only after the layout and analytics tracker exist.
        currentActivity = this;
    }

    @Override
    public void onDestroy() {
        // Floating fragments are detached before super.onDestroy. Afterwards the base tree under
        // R.id.base_root has its bitmaps and drawable callbacks cleared, and a garbage collection
        // is requested.
        this.floatingFragments.detachAll();
        Log.d(TAG, "onDestroy: " + getClass().getSimpleName());
        super.onDestroy();

        recycleView(this.findViewById(R.id.base_root));
        System.gc();

    }

    public void onHome(View v) {
       
    	startActivity(createHomeIntent());
    }

    public void onMainMenu(View v) {
        toggleOverlayMenu();
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);

        // Merges the new intent's extras into the current intent, so new values overwrite existing
        // keys. The data is replaced even when it is null, and setIntent makes later getIntent
        // calls see the result.
        Intent intent = getIntent();
        Bundle bundle = data.getExtras();

        if (bundle != null) {
            if (intent.getExtras() == null) {
                intent.putExtras(bundle);
            } else {
                // getExtras() returns a copy, so merge through the intent itself
                intent.putExtras(bundle);
            }
        }
        intent.setData(data.getData());
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: " + getClass().getSimpleName());
        super.onPause();
        // Schedules the first-run reset, pauses image loading if it is active, and clears pending
        // image operations, animators and every spinner.
        AppManager.scheduleFirstRunReset();
        if (rollupActive) {
            hideRollup();
        }

        ImageDisplayHelper.clearOperations();
        ImageDisplayHelper.clearAnimators();
        SpinnerManager.hideAll();
    }

    public void onProfile(View v) {
        startActivity(createProfileIntent());
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: " + getClass().getSimpleName());
        super.onResume();

        // The version and first-run check runs first. If it opens the upgrade screen, finish does
        // not return early, so the rest of onResume still runs.
        checkAccessAndLoad();
        startRefreshLoader();

        AuthManager.onActivityChanged(this);
        if (rollupRequested && !rollupActive) {
            showRollup();
        }

        this.floatingFragments.reload(floatingFragmentShowing);
        // getCurrentUser is dereferenced directly, so AuthManager must return a user object even
        // when nobody is logged in.
        ImageDisplayHelper.loadProfileImage(AuthManager.getCurrentUser().getImageThumbnailURL(), profileIcon, this);

        if (retryRequested) {
            // Queued fragment transactions are executed before AuthManager resumes its pending
            // callbacks, so those callbacks see committed fragments.
            getFragmentManager().executePendingTransactions();
            AuthManager.resumePendingCallbacks(this);
        }
        currentActivity = this;
    }

    @Override
    protected void onSaveInstanceState(Bundle lastState) {
        super.onSaveInstanceState(lastState);
        // Stores whether the floating controller holds any fragment; onCreate reads it back.
        lastState.putBoolean("floatingFragmentShowing", this.floatingFragments.hasFragments());
    }

    public void onSearch(View v) {
      startActivity(createSearchIntent());
    }

    @Override
    protected void onStart() {

    	// requestRollup runs before super.onStart. Tracking then follows autoActivityTracking, and
    	// stopAnalytics in onStop clears it.
    	requestRollup();
        if (rollupRequested && !rollupActive) {
            showRollup();
        }
        Log.d(TAG, "onStart: " + getClass().getSimpleName());
        super.onStart();
        

        if (autoActivityTracking) {
            analyticsTracker.trackScreen(this);
        } else {
            analyticsTracker.onResume();
        }
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: " + getClass().getSimpleName());
        super.onStop();
        stopAnalytics();
    }

    public void hideSoftKeyboard() {
        hideKeyboard(this);
    }

    /**
     * Needs a focused view for its window token; with nothing focused it does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusView = activity.getCurrentFocus();

        if (inputMethodManager != null && focusView != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    focusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (inputMethodManager != null && focusView != null) {
            // Uses SHOW_FORCED, and does nothing when no view has focus.
            inputMethodManager.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
        }
    }

    protected void startRefreshLoader() {
        if (!loaderStarted) {
            loaderStarted = true;
            // restartLoader discards any existing loader with id 90 and starts a new one.
            getLoaderManager().restartLoader(90, null, refreshLoaderCallbacks);
        }
    }

    protected void checkAccessAndLoad() {
        // An upgrade redirect takes precedence. Otherwise, only when AppManager.consumeFirstRun
        // returns true, a spinner covers the whole base root and loader 76 is restarted.
        if (isUpdateRequiredByPrefs()) {
            openUpgradeActivity();
        } else if (AppManager.consumeFirstRun()) {
            ViewGroup rootView = (ViewGroup) findViewById(R.id.base_root);
            SpinnerManager.showSpinner(new SpinnerParams(rootView));
            getLoaderManager().restartLoader(76, null, primaryLoaderCallbacks);
        }
    }

    protected void setAutoActivityTracking(boolean autoTrack) {
        this.autoActivityTracking = autoTrack;
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity-style override below follows this pattern: super is called only when
        // AuthManager.canStartActivity returns true, and AuthManager receives a runner holding the
        // same arguments.
        if (AuthManager.canStartActivity(this, intent, new StartActivityRunner(this, intent))) {
            super.startActivity(intent);
        }
    }

    @Override
    @TargetApi(16)
    public void startActivity(Intent intent, Bundle options) {
        if (AuthManager.canStartActivity(this, intent, new StartActivityWithOptionsRunner(this, intent, options))) {
            super.startActivity(intent, options);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int request) {
        if (AuthManager.canStartActivity(this, intent, new StartActivityForResultRunner(this, intent, request))) {
            super.startActivityForResult(intent, request);
        }
    }

    @Override
    @TargetApi(16)
    public void startActivityForResult(Intent intent, int request, Bundle options) {
        if (AuthManager.canStartActivity(this, intent, new StartActivityForResultWithOptionsRunner(this, intent, request, options))) {
            super.startActivityForResult(intent, request, options);
        }
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int request) {
        if (AuthManager.canStartActivity(this, intent, new StartActivityFromChildRunner(this, child, intent, request))) {
            super.startActivityFromChild(child, intent, request);
        }
    }

    @Override
    @TargetApi(16)
    public void startActivityFromChild(Activity child, Intent intent, int request, Bundle options) {
        if (AuthManager.canStartActivity(this, intent, new StartActivityFromChildWithOptionsRunner(this, child, intent, request, options))) {
            super.startActivityFromChild(child, intent, request, options);
        }
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int request) {
        if (AuthManager.canStartActivity(this, intent, new StartActivityFromFragmentRunner(this, fragment, intent, request))) {
            super.startActivityFromFragment(fragment, intent, request);
        }
    }

    @Override
    @TargetApi(16)
    public void startActivityFromFragment(Fragment fragment, Intent intent, int request, Bundle options) {
        if (AuthManager.canStartActivity(this, intent, new FragmentStarter(this, fragment, intent, request, options))) {
            super.startActivityFromFragment(fragment, intent, request, options);
        }
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int request) {
        // When blocked, this returns false without calling super; the options variant below does
        // the same.
        return AuthManager.canStartActivity(this, intent, new ActivityIfNeededStarter(this, intent, request))
                ? super.startActivityIfNeeded(intent, request) : false;
    }

    @Override
    @TargetApi(16)
    public boolean startActivityIfNeeded(Intent intent, int request, Bundle options) {
        return AuthManager.canStartActivity(this, intent, new ActivityIfNeededWithOptionsStarter(this, intent, request, options))
                ? super.startActivityIfNeeded(intent, request, options) : false;
    }

}
