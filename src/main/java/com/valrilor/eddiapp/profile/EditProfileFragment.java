/*
 * Edits the signed-in user's profile form. onResume runs an auth check with code 37, and
 * onAuthorized then restarts loader 37 with loadCallback; its result fills user and calls
 * populateFields. The save button goes through an auth check with code 38 to saveProfile, which
 * copies every changed field into updatedUser and restarts loader 38 with saveCallback. A picture
 * tap opens the camera, and onActivityResult records the new image URL in pendingPicturePath,
 * which survives recreation under the "profilepic" key. The two callbacks read and reset user,
 * updatedUser, hasChanges, saving and phoneChanged directly.
 */
package com.valrilor.eddiapp.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.RadioImageSelectListener;
import com.valrilor.eddiapp.RadioImageView;
import com.valrilor.eddiapp.camera.CameraActivity;
import com.valrilor.eddiapp.camera.CameraBypassActivity;
import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

public class EditProfileFragment extends AbstractBaseFragment implements RadioImageSelectListener, RequestCallback {

	private static final String TAG = EditProfileFragment.class.getSimpleName();

	EditText firstName;
	EditText lastName;
	EditText cellNumber;
	EditText alternateCellNumber;
	EditText email;
	EditText address;
	EditText address2;
	EditText city;
	EditText state;
	EditText zip;
	EditText country;
	EditText about;
	ImageView profileImage;
	private RadioImageView maleButton;
	private RadioImageView femaleButton;
	/**
	 * URL of a newly captured picture that is not saved yet; set by onActivityResult, restored
	 * from "profilepic" and cleared by resetPictureState after a successful save.
	 */
	private String pendingPicturePath;
	
	/**
	 * Set by any differing field in saveProfile, by a gender change, or by a pending picture in
	 * loadProfileImage; ProfileSaveCallback clears it, and saveProfile sends nothing while it is
	 * false.
	 */
	boolean hasChanges = false;
	private String imageGuid ="";
	
	/**
	 * user is the profile as loaded and acts as the baseline for comparison; updatedUser receives
	 * the edits in saveProfile and is what ProfileSaveCallback sends.
	 */
	User user = null;
	User updatedUser = null;
	
	private boolean pictureLoaded = false;
	private boolean finishAfterSave = false;

	/**
	 * saving is true from the start of saveProfile until the save result arrives or the names fail
	 * validation; phoneChanged tells ProfileSaveCallback to start a phone check.
	 */
	boolean saving = false;
	boolean phoneChanged = false;

	/**
	 * Public because ProfileSaveCallback reuses loadCallback to reload the profile after a
	 * successful save.
	 */
	public LoaderCallbacks<User> 	loadCallback = new ProfileLoadCallback(this, this);
	public LoaderCallbacks<User> 	saveCallback = new ProfileSaveCallback(this, this);

	/**
	 * The result comes back to this fragment's onActivityResult because startActivityForResult is
	 * called on the fragment, not on the activity.
	 */
	void launchCamera(View v) {
        Intent intent = new Intent(getActivity(), CameraBypassActivity.class);
        intent.putExtra("ProfilePictureMode", true);
        intent.putExtra("requestCode", 1);
        
        this.startActivityForResult(intent, 1);
    }
	
	/**
	 * finishAfterSave is passed through to showMessage, so the flag that saveAndFinish sets
	 * reaches it here.
	 */
	final void showProfileSaved() {
		((AbstractBaseActivity)getActivity()).showMessage(R.string.settings_profile_changes_saved, 
				finishAfterSave, true);
	}
	
	final void showProfileSaveFailed() {
		((AbstractBaseActivity) getActivity()).showMessage(R.string.settings_profile_changes_notsaved, 
				false, true);
	}
	
	/**
	 * Each field except email is filled only while it is empty, so text already in the form
	 * survives a reload; e.g. lastName holding "Lee" stays "Lee" when the loaded profile says
	 * "Smith". Email is always overwritten and locked.
	 */
	public void populateFields(Bundle savedInstanceState)
	{	
		if (firstName.getText().toString().equals("")) {
			firstName.setText(user.getFirstName());
		}
		
		if (lastName.getText().toString().equals("")) {
			lastName.setText(user.getLastName());
		}
		
		if (cellNumber.getText().toString().equals("")) {
			cellNumber.setText(user.getCellNumber());
		}
		
		if (alternateCellNumber.getText().toString().equals("")) {
			alternateCellNumber.setText(user.getAlternateCellNumber());
		}
		
		email.setText(user.getUserName());
		email.setEnabled(false);
		email.setBackgroundColor(getResources().getColor(R.color.eddi_light_gray));
		
		if (address.getText().toString().equals("")) {
			address.setText(user.getStreetAddress());
		}
		
		if (address2.getText().toString().equals("")) {
			address2.setText(user.getStreetAddress2());
		}
		
		if (city.getText().toString().equals("")) {
			city.setText(user.getCity());
		}
		
		if (state.getText().toString().equals("")) {
			state.setText(user.getState());
		}
		
		if (zip.getText().toString().equals("")) {
			zip.setText(user.getZip());
		}
		
		if (country.getText().toString().equals("")) {
			country.setText(user.getCountry());
		}
		
		if (about.getText().toString().equals("")) {
			about.setText(user.getAbout());
		}
		
		// getGender true selects the female button; a null gender leaves both buttons unchecked.
		if (user.getGender() != null) {
			
			if (!user.getGender()) { // not female, so male
				this.onRadioImageSelected(maleButton);
			} else {
				this.onRadioImageSelected(femaleButton);
			}
		} else {
			//Button is cleared
			maleButton.setChecked(false);
			femaleButton.setChecked(false);

		}
					
		// ProfileLoadCallback passes null, so pendingPicturePath is replaced only when a bundle is
		// given.
		if (savedInstanceState != null) {
			this.pendingPicturePath = savedInstanceState.getString("profilepic");
		}
		
		loadProfileImage();
	}
	
	/**
	 * saveProfile runs only from onAuthorized with code 38; if the auth check fails, onAuthFailed
	 * just removes the overlay.
	 */
	public void saveChanges(View v) {
		AuthManager.checkAuth(38, RequestType.UPDATE_USER, true,
				this, getActivity());
	}
	
	/**
	 * Checks the tapped button and unchecks the other. hasChanges becomes true if the user had no
	 * gender yet or the other button was checked; e.g. a female user tapping male sets it, while
	 * tapping the already checked button of a user with a gender does not.
	 */
	@Override
	public void onRadioImageSelected(RadioImageView imageView) {
		
		if (imageView.equals(maleButton)) {
			maleButton.setChecked(true);	
			if (user != null && user.getGender() == null) {
				hasChanges = true;
			}
			
			//When you select one, you de-select the other
			if (femaleButton.isChecked()) {
				femaleButton.setChecked(false);
				hasChanges = true;
			}
		} else {
			femaleButton.setChecked(true);
			if (user != null && user.getGender() == null) {
				hasChanges = true;
			}
			
			if (maleButton.isChecked()) {
				maleButton.setChecked(false);
				hasChanges = true;
			}
		}
	}

	@Override
	public boolean isContentReady() {
		return true;
	}
	
	/**
	 * Only length is checked, so a name of spaces passes unless saveProfile trimmed it first.
	 */
	public boolean areNamesValid(String first, String last){
		if(first.length() == 0 || last.length() == 0){
			return false;
		}
		return true;
	}

	/**
	 * For 37, if restartLoader2 returns false the overlay is removed here, otherwise
	 * ProfileLoadCallback.onResult removes it; with no current user an empty User is stored and no
	 * loader starts.
	 */
	@Override
	public void onAuthorized(int requestCode) {
        switch (requestCode) {
            case 37:
                user = AuthManager.getCurrentUser();
                if (user != null) {
                    boolean loading = restartLoader2(
                            37, null,
                            loadCallback);
                    if (!loading) {
                        removeOverlay();
                    }
                } else {
                    user = new User();
                }
                break;
            case 38:
                saveProfile();
                break;
        }
	}

	@Override
	public void onAuthFailed(int requestCode) {
		switch(requestCode) {
        case 37:
            removeOverlay();
            break;
        case 38:
        	removeOverlay();
        	break;
		}	
	}
	
	public boolean isPictureLoaded() {
		return pictureLoaded;
	}
	
	public boolean isSaving() {
		return saving;
	}
	
	protected int getContentView() {
		return R.layout.activity_settings_edit_profile;
	}
	
	/**
	 * Called by ProfileSaveCallback after a successful save, so the saved picture is no longer
	 * treated as pending.
	 */
	public void resetPictureState() {
		pendingPicturePath = null;
		pictureLoaded = false;
	}
	
	/**
	 * Unlike saveChanges, this calls saveProfile directly without the checkAuth step.
	 */
	public void saveAndFinish() {
		finishAfterSave = true;
		saveProfile();
	}
	
	/**
	 * A pending picture wins over the user's thumbnail URL, which wins over the default image;
	 * only the pending case sets pictureLoaded and counts as an unsaved change.
	 */
	public void loadProfileImage() {
        
		pictureLoaded = false;
        if (pendingPicturePath != null && !pendingPicturePath.equals("")) {
        	ImageDisplayHelper.loadProfileImage(pendingPicturePath, profileImage, getActivity());
        	pictureLoaded = true;
        	hasChanges = true;
        } else if((user != null) && (user.getImageThumbnailURL() != null)){
        	ImageDisplayHelper.loadProfileImage(user.getImageThumbnailURL(), profileImage, getActivity());
        }
        else {
        	Log.i(TAG, "No imageGuid and user is null and/or has not image url");
        	ImageDisplayHelper.loadDefaultProfile(profileImage, getActivity());
        }
		
	}
	
	/**
	 * Each field is compared with the loaded user, and only differing values are copied into
	 * updatedUser. Names are trimmed in the EditText first, so e.g. "Ann " against "Ann" still
	 * counts as a change and stores "Ann".
	 */
	public void saveProfile() {
		saving = true;
		// Edits are written onto the object AuthManager.getCurrentUser returns; fields that did
		// not change keep its values.
		updatedUser = AuthManager.getCurrentUser();
		//first name
		if (!firstName.getText().toString().equals(user.getFirstName()))
		{
			firstName.setText(firstName.getText().toString().trim());

			updatedUser.setFirstName(firstName.getText().toString());

			hasChanges = true;
		}
		//last name
		if (!lastName.getText().toString().equals(user.getLastName()))
		{
			lastName.setText(lastName.getText().toString().trim());	
			
			updatedUser.setLastName(lastName.getText().toString());

			hasChanges = true;
		}
		//Cell phone
		if (!cellNumber.getText().toString().equals(user.getCellNumber()))
		{
			
			updatedUser.setCellNumber(cellNumber.getText().toString());

			phoneChanged = true;
			hasChanges = true;
		}
		//Alternate cell
		if (!alternateCellNumber.getText().toString().equals(user.getAlternateCellNumber()))
		{
			// An alternate number that is blank after trimming is not copied, so clearing the
			// field leaves updatedUser's value as it was.
			if (alternateCellNumber.getText() != null && 
					alternateCellNumber.getText().length() > 0 &&
					!alternateCellNumber.getText().equals("") &&
					alternateCellNumber.getText().toString().trim().length() > 0) {
				

				alternateCellNumber.setText(alternateCellNumber.getText().toString().trim());						
								
				updatedUser.setAlternateCellNumber(alternateCellNumber.getText().toString());
				
				hasChanges = true;				
			}
		}		
		//address
		if (!address.getText().toString().equals(user.getStreetAddress()))
		{
						
			updatedUser.setStreetAddress(address.getText().toString());

			hasChanges = true;
		}
		
		//address 2
		if (!address2.getText().toString().equals(user.getStreetAddress2()))
		{
						
			updatedUser.setStreetAddress2(address2.getText().toString());

			hasChanges = true;
		}
		
		//city
		if (!city.getText().toString().equals(user.getCity()))
		{
			
			updatedUser.setCity(city.getText().toString());

			hasChanges = true;
		}
		
		//state
		if (!state.getText().toString().equals(user.getState()))
		{
			
			updatedUser.setState(state.getText().toString());

			hasChanges = true;
		}
		
		//zip
		if (!zip.getText().toString().equals(user.getZip()))
		{
			
			updatedUser.setZip(zip.getText().toString());

			hasChanges = true;
		}
		
		//country
		if (!country.getText().toString().equals(user.getCountry()))
		{
			
			updatedUser.setCountry(country.getText().toString());

			hasChanges = true;
		}
		
		//about
		if (!about.getText().toString().equals(user.getAbout()))
		{
				
			updatedUser.setAbout(about.getText().toString());
			
			hasChanges = true;
		}
		
		
		//Gender
		if (maleButton.isChecked()) {
			
			updatedUser.setMale(true);
			
		} else if (femaleButton.isChecked()) {
			
			updatedUser.setMale(false);
		}
			
		//Profile picture
		if (pendingPicturePath != null && !pendingPicturePath.equals("")) {
			AuthManager.setProfilePicture(pendingPicturePath);
						
			//If an image is updated, also store its guid
			AuthManager.getCurrentUser().setImageId(imageGuid);
			
		}
		
		// The request starts only when both names are non-empty and something changed; when
		// nothing changed, no request and no message follow.
		if (areNamesValid(updatedUser.getFirstName(), updatedUser.getLastName()) && hasChanges
				) {
			
			boolean restarted = restartLoader2(38, 
					null, saveCallback);
			if (restarted)
			{
				clearOverlay();
			}
			
		} else if  (hasChanges) {
			AbstractBaseActivity.getCurrentActivity().showTextMessage("Please enter the first and last name to save your profile.");
			saving = false;
		} 
	}
	
	/**
	 * A cancelled camera can return null data, and the resulting exception is caught and logged;
	 * only a non-null guid replaces imageGuid and pendingPicturePath, and the new picture appears
	 * the next time loadProfileImage runs.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			String guid = data.getStringExtra(CameraActivity.getGuidKey(0));
			String bucketName = data.getStringExtra("bucketName");
			
			Log.d(TAG, "Profile Picture - UPDATED! -  " + guid);
						
			if (guid != null) {
				imageGuid = guid;
				pendingPicturePath = ApiEndpoints.buildImageUrl(bucketName, guid);
			}
		} catch (Exception ex) {
			Log.e(TAG,"EditProfileFragment - onActivityResult() :" + ex.toString());
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		// Both gender buttons start unchecked until populateFields sets them, and the content
		// container gets the fixed width_main width.
		View view = inflater.inflate(getContentView(), container, false);
		
		// initialize all the views
		firstName = (EditText)view.findViewById(R.id.settings_tv_first_name);
		lastName = (EditText)view.findViewById(R.id.settings_tv_last_name);
		cellNumber = (EditText)view.findViewById(R.id.settings_tv_cell);
		alternateCellNumber =(EditText)view.findViewById(R.id.settings_tv_alternate_cell);
		email = (EditText)view.findViewById(R.id.settings_tv_email);
		address = (EditText)view.findViewById(R.id.settings_tv_address);
		address2 = (EditText)view.findViewById(R.id.settings_tv_address2);
		city = (EditText)view.findViewById(R.id.settings_tv_city);
		state = (EditText)view.findViewById(R.id.settings_tv_state);
		zip = (EditText)view.findViewById(R.id.settings_tv_zip);
		country = (EditText)view.findViewById(R.id.settings_tv_country);
		about = (EditText)view.findViewById(R.id.settings_tv_about);
		profileImage = (ImageView)view.findViewById(R.id.settings_profile_pic);
		maleButton = (RadioImageView)view.findViewById(R.id.settings_btn_gender_male);
		femaleButton = (RadioImageView)view.findViewById(R.id.settings_btn_gender_female);
		
		
		view.findViewById(R.id.settings_btn_savechanges).setOnClickListener(new SaveButtonClickListener(this));
		profileImage.setOnClickListener(new PictureClickListener(this));
		maleButton.setGroup(this);
		femaleButton.setGroup(this);
		maleButton.setChecked(false);
		femaleButton.setChecked(false);
        int width = getResources().getDimensionPixelSize(R.dimen.width_main);
        View contentContainer = view.findViewById(R.id.content_container);
        contentContainer.getLayoutParams().width = width;
        contentContainer.setLayoutParams(contentContainer.getLayoutParams());

		if (savedInstanceState != null) {
			this.pendingPicturePath = savedInstanceState.getString("profilepic");
		}
		
		return view;
	}
	
	/**
	 * Every resume repeats the auth check with code 37 and so reloads the profile.
	 */
	@Override 
	public void onResume() {
		super.onResume();
		clearOverlay();
		
		AuthManager.checkAuth(37,
				RequestType.UPDATE_USER, true, this, getActivity());
		
	}
	
	/**
	 * The key "profilepic" must match the reads in onCreateView and populateFields.
	 */
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putString("profilepic", pendingPicturePath);
	}
}
