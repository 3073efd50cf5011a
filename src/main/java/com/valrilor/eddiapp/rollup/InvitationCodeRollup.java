/*
 * Message rollup that asks for an invitation code and verifies it with the server. createView
 * inflates the layout, wires the Enter and button listeners, and registers the field with a
 * non-empty validator. submitCode then disables the field, shows a spinner and restarts a loader.
 * The loader's InvitationCodeLoaderCallbacks report the result through a RollupManager nested in
 * this rollup, and on success call onCodeVerified and the listener. createView must run before
 * submitCode, because the field, container and messenger are assigned only there.
 */
package com.valrilor.eddiapp.rollup;

import android.app.LoaderManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.DeviceRegistration;
import com.valrilor.eddiapp.views.SpinnerManager;
import com.valrilor.eddiapp.views.SpinnerParams;
import com.valrilor.eddiapp.wizard.FieldValidationGroup;

public class InvitationCodeRollup extends SimpleMessageRollup {
	/**
	 * Package-visible so that the helper listeners, validator and loader callbacks can read,
	 * enable and clear it.
	 */
	DeletableEditTextField codeInput;
	private IndicatedTextView inviteCode;
	final AbstractBaseActivity activity;
	ViewGroup loadingContainer;
	RollupManager messenger;
	private FieldValidationGroup inputValidator = new FieldValidationGroup();
	private LoaderManager.LoaderCallbacks<DeviceRegistration> verifyCallbacks = new InvitationCodeLoaderCallbacks(this);
	InvitationVerifiedListener listener;

	public InvitationCodeRollup(AbstractBaseActivity activity, InvitationVerifiedListener listener) {
        super("PLEASE ENTER YOUR INVITATION CODE TO USE eddi");
		this.activity = activity;
        // The footer is shown and dismissOnBack is false, so the back key does not close this
        // rollup; onCodeVerified dismisses it.
        getOptions().showFooter = true;
        getOptions().dismissOnBack = false;
        this.listener = listener;
	}
	
	final void submitCode() { 
		if (inputValidator.validateAll()) {
			codeInput.setEnabled(false);

			SpinnerManager.showSpinner(new SpinnerParams(loadingContainer));

			// restartLoader drops any earlier loader with this id, so every valid submit sends a
			// new request built from the field's current text.
			activity.getLoaderManager().restartLoader(75, null, verifyCallbacks);
		}
	}

	final void onCodeVerified() {
		dismiss();
	}
	
	@Override
	public View createView(ViewGroup container) {
		View root = ((LayoutInflater)container.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rollup_invitation_code_verification, container, false);

		TextView tv = (TextView)root.findViewById(R.id.base_tv_rollup);
		tv.setText(message);	
		
		loadingContainer = (ViewGroup)root.findViewById(R.id.base_message_button_edit_container_rollup_layout);
		inviteCode = (IndicatedTextView)root.findViewById(R.id.invite_code);
		codeInput = (DeletableEditTextField)root.findViewById(R.id.invite_code_tv);
		// A RollupManager over this rollup's own root shows the result messages inside it.
		messenger = new RollupManager(activity, (ViewGroup)root, root.findViewById(R.id.base_overlay_white));
		
		inputValidator.addField(codeInput, inviteCode, new InvitationCodeValidator(this));
		codeInput.editText.setOnEditorActionListener(new InvitationCodeEditorListener(this));

		View btnView = root.findViewById(R.id.base_btn_positive_options_rollup);
		
		btnView.setOnClickListener(new InvitationCodeClickListener(this));

		return root;
	}

	@Override
	public void onOpen() {
	}
}
