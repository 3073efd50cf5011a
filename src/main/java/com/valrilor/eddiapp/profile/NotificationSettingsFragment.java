/*
 * Shows push notification settings as a toggle list with an apply button. Each resume shows a
 * spinner overlay and checks authorization with action 88. Once authorized, that id restarts the
 * settings load loader, and action 89 restarts the save loader. The overlay is removed when a
 * loader cannot start or authorization fails.
 */
package com.valrilor.eddiapp.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.dto.NotificationSettings;
import com.valrilor.eddiapp.net.dto.PushNotificationSettingsRequest;
import com.valrilor.eddiapp.views.SpinnerParams;
import com.valrilor.eddiapp.wizard.FakeWizardFragment;

public class NotificationSettingsFragment extends FakeWizardFragment implements RequestCallback {
	@Override
	public boolean isContentReady() {
		return false;
	}

	ToggleListAdapter adapter;
	ListView listView;
	View applyButton;
	/**
	 * Both callbacks receive this fragment in both constructor arguments.
	 */
	LoaderCallbacks<NotificationSettings> firstSettingsCallback = new SettingsLoadCallback(
			this, this);
	LoaderCallbacks<NotificationSettings> secondSettingsCallback = new SettingsSaveCallback(
			this, this);

	@Override
	public void onAuthorized(final int actionId) {
		switch (actionId) {
		// Action ids double as loader ids. A true result from restartLoader2 keeps the spinner up;
		// false removes it.
		case 88:
			if (!restartLoader2(88, null,
					firstSettingsCallback)) {
				removeOverlay();
			} else {
				showOverlay((SpinnerParams) null);
			}
			break;
		case 89:
			if (!restartLoader2(89, null,
					secondSettingsCallback)) {
				removeOverlay();
			} else {
				showOverlay((SpinnerParams) null);
			}
			break;
		}
	}

	NotificationSettings	settings;

	@Override
	public void onAuthFailed(final int actionId) {
		removeOverlay();
	}

	@Override
	protected boolean showsHeader() {
		return false;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_notification_settings;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		listView = (ListView) v.findViewById(R.id.lv_notification_settings);
		applyButton = v.findViewById(R.id.btn_apply);
		adapter = new ToggleListAdapter(this);
		listView.setAdapter(adapter);
		applyButton.setOnClickListener(new SaveClickListener(this));

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The overlay stays until onAuthorized or onAuthFailed decides what follows.
		showOverlay((SpinnerParams) null);
		AuthManager.checkAuth(88,
				PushNotificationSettingsRequest.get(), true, this,
				getActivity());
	}
}
