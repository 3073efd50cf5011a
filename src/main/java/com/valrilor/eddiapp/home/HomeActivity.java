/*
 * Home screen activity that starts device and GCM registration when either identifier is missing,
 * and reports each registration or unregistration callback as a text message. Those callbacks
 * arrive through the DeviceRegistrationListener and GcmRegistrationListener methods. Each is
 * wrapped in a small notifier Runnable and handed to runOnUiThread. onCreate sets up an endlessly
 * rotating browse button, the profile views and a MobileAppTracker instance. onResume then uses
 * them to recheck registration, reload the profile thumbnail through ProfileImageUpdater and
 * record a tracking session. Button handlers launch the browse, profile, listing and signup
 * screens.
 */
package com.valrilor.eddiapp.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.BrowseActivity;
import com.valrilor.eddiapp.graphics.CarouselView;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.DeviceRegistrar;
import com.valrilor.eddiapp.net.GcmRegistrationListener;
import com.valrilor.eddiapp.net.registration.DeviceRegistrationListener;
import com.valrilor.eddiapp.net.registration.DeviceRegistrationNotifier;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.PushNotification;
import com.valrilor.eddiapp.postlisting.PostListingActivity;
import com.valrilor.eddiapp.profile.ProfileActivity;
import com.valrilor.eddiapp.rollup.CertificateProgressRollup;
import com.valrilor.eddiapp.rollup.RollupOptions;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.wizard.SignupActivity;
import com.google.android.gcm.GCMRegistrar;
import com.mobileapptracker.MobileAppTracker;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AbstractBaseActivity implements DeviceRegistrationListener, GcmRegistrationListener {
	/**
	 * Time for one full 360-degree turn of the browse circle; 5000 ms under the linear
	 * interpolator gives a steady 72 degrees per second.
	 */
	private static final long ROTATION_DURATION_MS = 5000L;

    /**
     * Created in onCreate and cancelled in onDestroy, because it repeats without end.
     */
    private ObjectAnimator rotationAnimator;
    /**
     * Package-visible, together with profileShadow, because ProfileImageUpdater loads the
     * thumbnail into it and toggles the shadow.
     */
    ImageView profileImage;
    View profileShadow;
    /**
     * Assigned in onCreate; onResume dereferences it and relies on Android calling onCreate first.
     */
    private MobileAppTracker mobileAppTracker = null;

    /**
     * Despite the name, this handles registration. When both identifiers are present it only logs
     * them; otherwise it registers this activity for both callback kinds and starts registration.
     */
    private void hideRollup () {
        String deviceID = AppManager.getDeviceIdentifier();
        String gcmId = GCMRegistrar.getRegistrationId(this);

        // Both values must be non-null to skip registration; one missing value is enough to
        // register again.
        if (deviceID != null && gcmId != null) {
            //there is valid data we are Already registered
            Log.i("AppManager", "deviceId: " + deviceID);
            Log.i("AppManager", "gcmId: " + gcmId);
        } else {
        	DeviceRegistrar.prepare(this);
        	// The casts pick which setListener overload receives this, since HomeActivity
        	// implements both listener interfaces.
        	DeviceRegistrationNotifier.setListener((DeviceRegistrationListener) this);
        	DeviceRegistrationNotifier.setListener((GcmRegistrationListener) this);
        	// Listeners are set before this call so that callbacks raised by this registration
        	// reach this activity.
        	DeviceRegistrar.register(this, "");

        }
    }

	@Override
	protected View createContentView(LayoutInflater inflator) {
 		// Inflated with a null root, so no parent's LayoutParams are applied to the layout's root
 		// view.
 		return inflator.inflate(R.layout.activity_home, null);
	}

	@Override
	public boolean shouldFinishOnFailure() {
		return false;
	}

	@Override
	public void onGcmRegistered(String gcmId) {
		// The notifier is posted so that showTextMessage runs on the UI thread; it runs
		// immediately if the caller is already on that thread.
		runOnUiThread(new GcmRegisteredNotifier(this));
	}

	@Override
	public void onDeviceRegistered(String deviceId) {
		runOnUiThread(new DeviceRegisteredNotifier(this));
	}
	
	public void onBrowse(View view) {
		CarouselView.resetSavedPosition();
		startActivity(new Intent(this, BrowseActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestRollup();
		
        // Animates the browse circle's rotation property to 360 degrees. With infinite repeats and
        // a linear interpolator it spins at constant speed until onDestroy cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(
                (ButtonImageView)this.findViewById(R.id.btn_home_browse_circle),
                "rotation",
                360);
        rotationAnimator.setDuration(ROTATION_DURATION_MS);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();

        profileImage = (ImageView)findViewById(R.id.btn_home_profile);
        profileShadow = findViewById(R.id.btn_home_profile_shadow);
        mobileAppTracker = MobileAppTracker.init(getApplicationContext(), "YOUR_ADVERTISER_ID", "YOUR_CONVERSION_KEY");

	}
	
	@Override
	public void onProfile(View view) {
		startActivity(new Intent(this, ProfileActivity.class));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so registration that is still missing when the user returns to
		// this screen is started again.
		hideRollup();
        refreshUserProfileImage();
        // The tracker is given this activity as its referral source before measureSession records
        // the session.
        mobileAppTracker.setReferralSources(this);
        mobileAppTracker.measureSession();
	}

	@Override
	public void onDestroy() {
		// Stops the infinite rotation so that it no longer drives a view that is being destroyed.
		rotationAnimator.cancel();
		super.onDestroy();
	}

	@Override
	public void onSearch(View v) {
		super.onSearch(v);
	}
	
	public void onSell(View v) {
		startActivity(new Intent(this, PostListingActivity.class));
	}
	
	public void onWizard(View v) {
		startActivity(new Intent(this, SignupActivity.class));
	}

	/**
	 * Posts to the UI thread in the same way as onGcmRegistered, using GcmUnregisteredNotifier.
	 */
	@Override
	public void onGcmUnregistered() {
		runOnUiThread(new GcmUnregisteredNotifier(this));		
	}

	@Override
	public void onDeviceUnregistered() {
		runOnUiThread(new DeviceUnregisteredNotifier(this));			
	}

    private void refreshUserProfileImage() {
        // The refreshed user is handled by ProfileImageUpdater, which reads the current user's
        // thumbnail and updates profileImage and profileShadow.
        AuthManager.refreshUser(new ProfileImageUpdater(this));
    }

    /**
     * Builds a PushNotification holding five certificates at progress 0.2, 0.4, 0.6, 0.8 and 1.0
     * and shows it in a CertificateProgressRollup. The second certificate carries the same id as
     * the notification data's certificateId.
     */
    private void showTestCertificateProgressRollup() {
        PushNotification mPushNotificationTest = new PushNotification("New Trust Achieved");
        mPushNotificationTest.setPushNotificationData(new PushNotification.NotificationData());
        mPushNotificationTest.getPushNotificationData().setCertificateId("ed17d30e-d10c-47b9-b884-6b2dec90c812");
        mPushNotificationTest.getPushNotificationData().setRequirementMet("Verification");
        mPushNotificationTest.getPushNotificationData().setNextRequirement("Buy 10 items");

        List<Certificate> listOfCertInfos = new ArrayList<Certificate>();
        Certificate mCertInfo_1 = new Certificate();
        mCertInfo_1.setCertificateId("1534191a-551f-4bd8-a9fe-b3e75d5c6f66");
        mCertInfo_1.setName("C1 name");
        mCertInfo_1.setDescription("c1 desc");
        mCertInfo_1.setProgress(0.2f);
        listOfCertInfos.add(mCertInfo_1);

        Certificate mCertInfo_2 = new Certificate();
        mCertInfo_2.setCertificateId("ed17d30e-d10c-47b9-b884-6b2dec90c812");
        mCertInfo_2.setName("C1 name");
        mCertInfo_2.setDescription("c1 desc");
        mCertInfo_2.setProgress(0.4f);
        listOfCertInfos.add(mCertInfo_2);

        Certificate mCertInfo_3 = new Certificate();
        mCertInfo_3.setCertificateId("eed3f1bc-9f6e-4c94-8fca-8a9577188b9d");
        mCertInfo_3.setName("C1 name");
        mCertInfo_3.setDescription("c1 desc");
        mCertInfo_3.setProgress(0.6f);
        listOfCertInfos.add(mCertInfo_3);

        Certificate mCertInfo_4 = new Certificate();
        mCertInfo_4.setCertificateId("72e6d972-1e34-4424-8bf0-339dd8981ee4");
        mCertInfo_4.setName("C1 name");
        mCertInfo_4.setDescription("c1 desc");
        mCertInfo_4.setProgress(0.8f);
        listOfCertInfos.add(mCertInfo_4);

        Certificate mCertInfo_5 = new Certificate();
        mCertInfo_5.setCertificateId("341019b6-1f40-4665-b8ea-8044bce731d8");
        mCertInfo_5.setName("C1 name");
        mCertInfo_5.setDescription("c1 desc");
        mCertInfo_5.setProgress(1f);
        listOfCertInfos.add(mCertInfo_5);

        mPushNotificationTest.getPushNotificationData().setListOfCertInfos(listOfCertInfos);

        showDialog(new CertificateProgressRollup(new RollupOptions(), this, mPushNotificationTest), false, true);

    }

}
