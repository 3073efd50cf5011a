/*
 * Base wizard for posting or editing a listing. It holds one Listing model, fills it from saved
 * state or the intent in onCreate, and sends the user to CameraActivity while no image ids are
 * held. It copies data between the model and each ListingDataProvider step in both directions.
 * Saving runs validate, then an auth check, then a loader restart whose callback depends on
 * whether the call is a save or a submit. While canMoveTo checks a step ahead of the visible one,
 * navigationEnabled is cleared so the message and dialog overrides stay silent. Subclasses supply
 * the product type id, the step class names and the post-listing fragment name.
 */
package com.valrilor.eddiapp.postlisting;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.camera.CameraActivity;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.rollup.Rollup;
import com.valrilor.eddiapp.wizard.WizardActivity;
import com.valrilor.eddiapp.wizard.WizardPagerAdapter;

public abstract class AbstractBaseListItemWizardActivity extends WizardActivity implements RequestCallback {

    private static final String TAG = AbstractBaseListItemWizardActivity.class.getSimpleName();
    public static final String LISTING_EXTRA_KEY = "com.valrilor.eddiapp.mlisting";
    public static final String IMAGE_IDS_EXTRA_KEY = "com.valrilor.eddiapp.imageids";
    public static final int NO_CATEGORY_RESULT = 0;

    /**
     * Gates the fade pulse that canMoveTo plays on an incomplete step.
     */
    private boolean animateInvalidStep = false;

    String[] imageIds;

    Listing listing;

    /**
     * Static, so it is shared by all instances; createIntent sets it true.
     */
    static boolean sListingFromIntent = false;
    Button rightButton;

    Button centerButton;

    private boolean stepsValidated = false;
    boolean editingExistingListing = false;

    /**
     * Set when onActivityResult finishes the activity, so the onResume that follows finishes again
     * instead of relaunching the camera.
     */
    boolean finishRequested = false;

    /**
     * Cleared only while canMoveTo checks a step beyond the visible one; the show overrides below
     * drop every message while it is false.
     */
    boolean navigationEnabled = true;

    /**
     * Both header buttons are inflated from the same layout and handed to the header through
     * getDesiredRightView and getDesiredCenterView.
     */
    private void createHeaderButtons() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        rightButton = (Button) layoutInflater.inflate(R.layout.inflatable_header_button, null);
        rightButton.setText("SAVE");
        rightButton.setOnClickListener(new SaveClickListener(this));
        centerButton = (Button) layoutInflater.inflate(R.layout.inflatable_header_button, null);
        centerButton.setText("CANCEL");
        centerButton.setOnClickListener(new CancelClickListener(this));
    }

    private void hideCenterButton() {
        if(centerButton != null) {
            centerButton.setVisibility(View.INVISIBLE);
        }
    }

    final void markStepsValidated() {
        stepsValidated = true;
    }

    /**
     * Picks the wizard subclass whose getProductTypeId matches the listing's product type id, and
     * falls back to ListItemWizardActivity for any other id. The listing goes into the extras
     * under LISTING_EXTRA_KEY, so onCreate treats the wizard as editing it. A listing with a null
     * product type id throws here.
     */
    public static Intent createIntent(final Activity fromActivity, final Listing listing) {

        Intent intent = null;
        final String productType = listing.getProductTypeId();
        if (productType.equals("00000000-0000-0000-0000-000000000000")) {
             intent = new Intent(fromActivity, ListItemWizardActivity.class);
        } else if (productType.equals("00000000-0000-0000-0000-000000000001")) {
             intent =  new Intent(fromActivity, ListVehicleWizardActivity.class);
        } else if (productType.equals("00000000-0000-0000-0000-000000000002")) {
             intent = new Intent(fromActivity, ListRentalWizardActivity.class);

        } else {
             intent =  new Intent(fromActivity, ListItemWizardActivity.class);
        }
        putListingExtra(intent, listing);
        sListingFromIntent = true;

        return intent;

    }

    private static void putListingExtra(final Intent intent, final Listing listing) { //NOSONAR
        intent.putExtra(LISTING_EXTRA_KEY, listing);
    }

    /**
     * A save goes to the message loader (id 92) with no location check; otherwise
     * startListingLoader runs with isFeatured false.
     */
    private void restartListingLoad(final boolean isSaving, final RequestCallback callback, final LocationTarget locationProvider, final String modifierLabel) {
        if (!isSaving) {
             startListingLoader(isSaving, callback, locationProvider, false);
        } else if (isSaving) {
             startListingLoaderWithMessage(isSaving, callback, locationProvider, false, modifierLabel);
        }
    }

    /**
     * Loader 15 starts when not saving, when the listing's product type id equals the one
     * ListRentalWizardActivity returns, or when saving with a provider that has a location.
     * Example: saving a non-rental listing with a null provider shows the rollup and the location
     * text instead, and no loader starts.
     */
    private void startListingLoader(final boolean isSaving, final RequestCallback callback, final LocationTarget locationProvider, final boolean isFeatured) {
        boolean isRental = listing.getProductTypeId().equals("00000000-0000-0000-0000-000000000002");
        if (!isSaving || isRental || isSaving && locationProvider != null && locationProvider.hasLocation()){
            getLoaderManager().restartLoader(15, null, new ListingLoaderCallback(this, locationProvider, isSaving, isFeatured, callback));
        } else {
            showRollup();
            showText("Your current location was not found.", false, true);
        }
    }

    private void startListingLoaderWithMessage(final boolean isSaving, final RequestCallback callback, final LocationTarget locationProvider, final boolean isFeatured, final String modifierLabel) {
        getLoaderManager().restartLoader(92, null, new ListingMessageLoaderCallback(this, locationProvider, modifierLabel, isSaving, isFeatured, callback));
    }

    /**
     * Only canAdvance is checked here. On success the base layout is shown and auth is checked
     * with this activity as the callback. Returns false after validate has already moved the
     * pager to the failing step.
     */
    protected boolean saveListing() {
        boolean returnValue;
        if (validate(false)) {
         returnValue = true;
            inflateBaseLayout();
            AuthManager.checkAuth(1, RequestType.SAVE_LISTING, true, this, this);
        }else{
            returnValue = false;
        }
        return returnValue;
    }

    public boolean isInputComplete() {
        return stepsValidated;
    }

    public boolean isLocationEnabled() {
        return editingExistingListing;
    }

    public abstract String getProductTypeId();

    /**
     * Like the other show overrides in this class, this drops the call while navigationEnabled is
     * false.
     */
    @Override
    public void showMessage(int messageId, boolean isError, final boolean showWithoutDelay) {
        if (navigationEnabled) {
            super.showMessage(messageId, isError, showWithoutDelay);
        }
    }

    @Override
    public void showDialog(Rollup rollup, boolean animateFromTop, boolean isError) {
        if (navigationEnabled) {
            super.showDialog(rollup, animateFromTop, isError);
        }
    }

    @Override
    public void showText(String text, boolean isError, final boolean showWithoutDelay) {
        if (navigationEnabled) {
            super.showText(text, isError, showWithoutDelay);
        }
    }

    /**
     * Only forward moves are checked; moving back or staying returns true. The step being left
     * (currentStep) must report isStepComplete. navigationEnabled is restored right after the
     * check, so a probe of a later step leaves no suppression behind.
     */
    @Override
    public boolean canMoveTo(int currentStep, int requestedStep) {
        boolean result = true;
        if (currentStep < requestedStep) {
            if (currentStep > getCurrentStep()) {
                // checking a step ahead of the current one: keep its messages quiet
                navigationEnabled = false;
            }
            result = getAdapter().getOrCreateStep(currentStep).isStepComplete();
            navigationEnabled = true;
            if (!result && animateInvalidStep) {
                View animView = getAdapter().getOrCreateStep(currentStep).getView();
                if (animView != null) {
                    // Fades the step's view out and back in over 300 ms to flag it.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "alpha", 1, 0, 1);
                    animator.setDuration(300);
                    animator.start();
                }
            }
        }
        return result;
    }

    /**
     * Requires every step's canFinish, which is stricter than the canAdvance check in saveListing.
     * On success it restarts loader 92 through restartListingLoad with the given callback,
     * provider and modifier label.
     */
    public boolean submitListing(final RequestCallback callback, final LocationTarget locationProvider, final String modifierLabel) {
        boolean returnValue;

        if (validate(true)) {
            returnValue = true;
            restartListingLoad(true, callback, locationProvider, modifierLabel);
        }else{
            returnValue = false;
        }
        return returnValue;

    }

    @Override
    public void showMessageById(final int message) {
        if (navigationEnabled) {
            super.showMessageById(message);
        }
    }

    @Override
    public void showTextMessage(final String message) {
        if (navigationEnabled) {
            super.showTextMessage(message);
        }
    }

    /**
     * Walks the steps in pager order, stops at the first failing one and moves the pager there.
     * Example: with five steps where index 2 fails, the loop breaks at 2 and setCurrentStep(2)
     * runs; steps 3 and 4 are not checked. With no steps it returns true. Every step must
     * implement ListingDataProvider, or the cast throws.
     */
    public boolean validate(boolean validateAllSteps) {
        WizardPagerAdapter adapter = getAdapter();
        boolean valid = true;
        int invalidStep = -1;
        for (int index = 0; index < adapter.getCount(); index++) {
            boolean stepValid;
            if (validateAllSteps) {
               stepValid =  ((ListingDataProvider)adapter.getOrCreateStep(index)).canFinish();
            } else {
                stepValid =  ((ListingDataProvider)adapter.getOrCreateStep(index)).canAdvance();
            }

            valid &= stepValid;
            if (!stepValid) {
                invalidStep = index;
                break;
            }

        }
        if (!valid) {
            setCurrentStep(invalidStep);
        }
        return valid;
    }


      /**
       * Reached after saveListing's auth check. The request code is ignored, and the listing
       * loader runs in non-saving mode with this activity as the callback.
       */
      @Override
    public void onAuthorized(final int requestCode) {
          inflateBaseLayout();
          restartListingLoad(false, this, null, null);
    }

    /**
     * On auth failure only the rollup is shown; no loader starts.
     */
    @Override
    public void onAuthFailed(int requestCode) {
           showRollup();
    }
    @Override
    protected View getDesiredCenterView() {
        return centerButton;
    }

    @Override
    protected View getDesiredRightView() {
        return rightButton;

    }

    protected abstract String getPostListingFragmentName();

    protected abstract int getIconResource();

    public Listing getListing() {
        return listing;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	 if (requestCode == 0 && data != null && data.getIntExtra("numberOfGUIDs", 0) > 0) {
    		 int numberOfGuids = data.getIntExtra("numberOfGUIDs", 0);
             String[] imageIds = new String[numberOfGuids];
             for ( int x = 0; x < numberOfGuids; x++ ){
                 imageIds[x] = data.getStringExtra(CameraActivity.getGuidKey(x));
             }

             this.imageIds = imageIds;
    	 } else if(imageIds == null || imageIds.length < 1){
    		 finish(); 
    		 // onResume runs after this callback. Without the flag it would find imageIds still
    		 // null and start the camera again.
    		 finishRequested = true;
    	 }
    }
    
    @Override
    public void onBack(final View v) {
        cancel();
    }

    protected void cancel() {
        onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Built before super.onCreate, so getDesiredCenterView and getDesiredRightView already
        // return the buttons while the base setup runs.
        createHeaderButtons();
        String productTypeId;
        // A listing restored from saved state takes precedence; the intent listing below replaces
        // it only when none was saved.
        if (savedInstanceState != null) {
            listing = savedInstanceState.getParcelable(LISTING_EXTRA_KEY);
            imageIds = savedInstanceState.getStringArray(IMAGE_IDS_EXTRA_KEY);
        } 

        // A listing in the intent marks the wizard as editing and is used unless one was saved.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            final Listing intentListing = extras.getParcelable(LISTING_EXTRA_KEY);
            if (intentListing != null) {
            	editingExistingListing = true;
            	if (listing == null) {
            	    listing = intentListing;
            	}
            }
            
        }
        if (listing == null) {
            listing = new Listing();
        }
        // The product type always comes from the subclass, overriding whatever the loaded listing
        // carried.
        productTypeId = getProductTypeId();
        listing.setProductTypeId(productTypeId);
        // imageIds is taken from the listing itself; when that is null, onResume opens the camera.
        imageIds = listing.getImageIds();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (finishRequested) {
        	finish();
        	return;
        }
    	// Request code 0 ties this launch to the branch in onActivityResult.
    	if(imageIds == null){
    		Intent cameraIntent = new Intent(this, CameraActivity.class);
    		startActivityForResult(cameraIntent, 0);
    	}
    	else{
        	// On every resume with images held, the ids go back into the model and the model is
        	// pushed into all steps.
        	listing.setImageIds(imageIds);
        	loadListingIntoSteps();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only once images exist. applyListingToSteps first pulls the controls'
        // data into the listing, so the saved copy matches the screen.
        if (imageIds != null) {
            applyListingToSteps();
            outState.putParcelable(LISTING_EXTRA_KEY, listing);
            outState.putStringArray(IMAGE_IDS_EXTRA_KEY, imageIds);
        }
    }

public void showRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
        }

    }

    //copy the data from the controls into the model
    protected void applyListingToSteps() {
        WizardPagerAdapter adapter = getAdapter();

        listing.setProductTypeId(getProductTypeId());

        PackageInfo pInfo;
        try {
            // Also stamps the app's versionName on the listing. If the package lookup fails, the
            // version is left unset and the stack trace is printed.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            listing.setApplicationVersion(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each step writes its fields into the one shared listing, in pager order.
        for (int index = 0; index < adapter.getCount(); index++) {
            ((ListingDataProvider)adapter.getOrCreateStep(index)).setListingData(listing);
        }
    }

    //load the model data into the controls
    protected void loadListingIntoSteps() {

        WizardPagerAdapter adapter = getAdapter();

        // Each step reads its fields from the same listing, in pager order.
        for (int index = 0; index < adapter.getCount(); index++) {
            ((ListingDataProvider)adapter.getOrCreateStep(index)).loadListingData(listing);
        }
    }
}
