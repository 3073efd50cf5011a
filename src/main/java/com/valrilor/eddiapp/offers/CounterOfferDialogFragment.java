package com.valrilor.eddiapp.offers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.wizard.FieldValidationGroup;

/**
 * This is the counter offer popup which used for users
 * to make an offer amount.
 *
 */
@Deprecated
public class CounterOfferDialogFragment extends DialogFragment {
	
	DialogCallback listener;
									
    /**
     * These are static, so the listeners and the validator read whichever dialog instance last
     * assigned them.
     */
    public static int counterOfferAmount; 
    public static EditText amountEditText;
    private IndicatedTextView amountIndicator;
	private DeletableEditTextField amountField;
	private FieldValidationGroup validator = new FieldValidationGroup();
	
	public CounterOfferDialogFragment(){}
	
	public void validateInput() {
		// Needs amountField and amountIndicator assigned first; each call registers another entry
		// with the same validator.
		validator.addField(amountField, amountIndicator, new CounterOfferValidationCallback(this));
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The hosting activity must implement DialogCallback, because the positive button
            // reports the amount to it.
            listener = (DialogCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) { 
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        LayoutInflater inflater = getActivity().getLayoutInflater();
		// The root is null because the AlertDialog hosts the view.
		View dialogView = inflater.inflate(R.layout.alert_dialog_make_counter_offer, null);  
        builder.setView(dialogView);
        
        builder.setTitle(R.string.make_counter_offer_dialog_title_text);
        
        amountIndicator = (IndicatedTextView) dialogView.findViewById(R.id.enter_counter_offer_amount_edit_text_indicatedView);
        amountField = (DeletableEditTextField) dialogView.findViewById(R.id.make_counter_offer_editTextField_ID);
		amountEditText = amountField.editText;
        
        builder.setPositiveButton(R.string.make_counter_offer_submit_button_label, new CounterOfferPositiveListener(this));
                      
        builder.setNegativeButton(R.string.make_counter_offer_back_button_label, new CounterOfferNegativeListener(this));
        
        // Runs after the field lookups above so the validator gets the inflated views.
        validateInput();
        
        return builder.create();
    }
}
