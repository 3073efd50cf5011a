/*
 * Screen that creates a listing from a simple form. onCreate reads the image GUIDs passed in the
 * intent and lists them in an EditText. createListing runs an auth check, and its success restarts
 * loader 15, whose onCreateLoader builds a Listing from the form and wraps it in a
 * SaveListingRequest. onLoadFinished hands the returned listing's status to onListingCreated,
 * which returns RESULT_OK with a ListingCreated flag and finishes.
 */
package com.valrilor.eddiapp.postlisting;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.net.dto.Status;

public class CreateListingActivity extends AbstractHeaderActivity implements LoaderManager.LoaderCallbacks, RequestCallback {

    static final String TAG = CreateListingActivity.class.getSimpleName();


    String[] imageGuids;
    String guidsText ;

    /**
     * Called from onLoadFinished with the Status of the saved listing. The calling activity
     * receives RESULT_OK and "ListingCreated" set to true.
     */
    public void onListingCreated(Loader<Status> request, Status result) {

        Log.d(TAG, "CreateListingStatus: " + result.getDescription());
        showTextMessage("Listing Created!");

        //tell the calling activity that a listing was created
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ListingCreated", true);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_createlisting;
    }

    @Override
    protected View getDesiredCenterView() {
        return createHeaderTextView(this, "Cancel");
    }

    @Override
    protected View getDesiredRightView() {
        return null;
    }

    @Override
    protected PanelSize getHeaderType() {
        return PanelSize.SHORT;
    }

    @Override
    public void onBack(final View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // numberOfGUIDs defaults to 0, which gives an empty array and empty text. The intent must
        // carry extras, or getExtras returns null and this line throws.
        int numberOfGuids = extras.getInt("numberOfGUIDs", 0);
        imageGuids = new String[numberOfGuids];

        guidsText = "";

        for ( int x = 0; x < numberOfGuids; x++ ){
            imageGuids[x] = intent.getStringExtra("GUID"+x);
            // Each GUID is also appended as its own entry. Example: GUIDs "a" and "b" give "-
            // a\n\n- b\n\n".
            guidsText = guidsText.concat("- " + intent.getStringExtra("GUID"+x) + "\n\n"); //list the GUIDs in the edit text
        }

        EditText textView = (EditText) findViewById(R.id.createlisting_image_GUIDs);
        textView.setText(guidsText);

        // Add the touch listener to the layout
        findViewById(R.id.createlisting_layout).setOnTouchListener(new DismissKeyboardTouchListener(this, this));

    }

    public void createListing(View view) {
        // Request code 15 is the one onAuthorized answers by restarting loader 15.
        AuthManager.checkAuth(15, RequestType.SAVE_LISTING, true, this, this);
    }
	
	/**
	 * Reads the form when the loader is created, that is, after the auth check succeeds rather
	 * than when the button is pressed. The same GUID array serves as image ids, thumbnail URLs and
	 * image URLs. If anything in the block throws, it shows the message and returns null.
	 */
	@Override
	public Loader<Listing> onCreateLoader(int id, Bundle args) {
        try {
            // Get user data from the fields
            EditText inputTitle = (EditText) findViewById(R.id.createlisting_title);
            EditText inputDescription = (EditText) findViewById(R.id.createlisting_description);
        	EditText inputPrice = (EditText) findViewById(R.id.createlisting_price);

            Listing listing = new Listing();
            listing.setTitle(inputTitle.getText().toString());
            listing.setDescription(inputDescription.getText().toString());
            // parseFloat throws on an empty or non-numeric price. The catch below logs it and tells the user.
            listing.setListingPrice(Float.parseFloat(inputPrice.getText().toString()));
            listing.setImageIds(imageGuids);
            listing.setImageThummnailURLs(imageGuids);
            listing.setImageURLs(imageGuids);
            listing.setListingStatus(1);

            listing.setAcceptCash(((CheckBox)findViewById(R.id.cash)).isChecked());
            listing.setAcceptCheck(((CheckBox)findViewById(R.id.check)).isChecked());
            listing.setAcceptCredit(((CheckBox)findViewById(R.id.credit)).isChecked());
            listing.setAcceptEpay(((CheckBox)findViewById(R.id.epay)).isChecked());

            listing.setUserId(AuthManager.getCurrentUser().getEddiUserId());

            return new ApiLoader<Listing>(this, new SaveListingRequest(listing, false));
        }
        catch (Exception e) {
        Log.e(TAG, e.toString());
        showTextMessage("Listing not saved. Please enter a valid price.");
        }
        return null;
	}

	@Override
	public void onLoadFinished(Loader loader, Object status) {
        // The loader result is cast to Listing, and its status is what onListingCreated logs.
        this.onListingCreated(loader, ((Listing) status).getStatus());
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

    @Override
    public void onAuthorized(int requestCode) {
        switch(requestCode){
            case 15:
                CreateListingActivity.this.getLoaderManager().restartLoader(15, null, CreateListingActivity.this);
                break;
            default:
        }
    }

    @Override
    public void onAuthFailed(int requestCode) {

    }
}
