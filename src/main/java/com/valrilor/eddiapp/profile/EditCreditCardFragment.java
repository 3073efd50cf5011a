/*
 * Edits the user's stored payment card in an accordion of input sections. onCreateView builds the
 * sections, hides the card layout and asks AuthManager to authorize request 67, after which
 * onAuthorized restarts the loader for that id with CreditCardLoadCallbacks; that callback binds
 * the loaded card and shows the layout. A save click runs isFormValid and then saveCreditCard,
 * which authorizes request 68, and the loader for that id runs CreditCardSaveCallbacks, which
 * pulls values back out of the sections through setCreditCardInfo. The two callbacks share
 * maskedCardNumber: the load sets it and the save compares against it.
 */
package com.valrilor.eddiapp.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.AccordionView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.postlisting.AccordionGroupItem;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.CardNumberInput;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.CardTypeInput;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.CvcInput;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.ExpirationYearInput;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.ExpiryField;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.NameOnCardInput;
import com.valrilor.eddiapp.views.AccordionAdapter;
import com.valrilor.eddiapp.views.FontButton;

import java.util.ArrayList;
import java.util.List;

public class EditCreditCardFragment extends AbstractBaseFragment implements RequestCallback {

    String maskedCardNumber;
    private CreditCard creditCard;

    RelativeLayout creditCardLayout;

    private AccordionView accordion;
    private AccordionAdapter accordionAdapter;
    private FontButton saveButton;
    private List<AccordionGroupItem> formSections;

    /*Credit Card Fields */
    NameOnCardInput nameField = new NameOnCardInput();
    CardTypeInput cardTypeField = new CardTypeInput();
    CardNumberInput cardNumberField = new CardNumberInput();
    ExpiryField expiryField = new ExpiryField();
    ExpirationYearInput cvvField = new ExpirationYearInput();
    CvcInput zipField = new CvcInput();

    /**
     * Each callback is created once per fragment and reused on every restart of its loader, so the
     * save callback's pending card persists between saves.
     */
    private LoaderCallbacks<CreditCard> loadCallback = new CreditCardLoadCallbacks(this, this);
    private LoaderCallbacks<CreditCard> saveCallback = new CreditCardSaveCallbacks(this, this);

    /**
     * Binds the card into every section and resets each section's title. If the section list is
     * empty, it is first rebuilt from the fixed fields.
     */
    public void applyCreditCard(CreditCard card) {
        if (this.formSections.size() == 0) {
            this.formSections = this.buildFormSections();
        }
        for (AccordionGroupItem section : this.formSections) {
            section.bindObject(card);
            section.resetTitle();
        }
        this.creditCard = card;
    }

    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    public void onAuthorized(int requestId) {
        this.clearOverlay();

        // These ids match the ones passed to checkAuth: 67 for loading and 68 for saving. Any
        // other id is ignored.
        switch(requestId) {
            case 67:
                this.restartLoader2(67, null, this.loadCallback);
                break;
            case 68:
                this.restartLoader2(68, null, this.saveCallback);
                break;

        }
    }

    @Override
    public void onAuthFailed(int requestId) {

    }

    public void saveCreditCard() {
        this.clearOverlay();
        // The save request is made only once auth succeeds, through onAuthorized with id 68.
        AuthManager.checkAuth(68, RequestType.SAVE_PAYMENT_METHOD_CC, false, this, this.getActivity());
    }

    /**
     * Replaces the section list with the six field objects this fragment holds, in display order.
     * The same objects are reused, so their state carries over across rebuilds.
     */
    public List<AccordionGroupItem> buildFormSections() {
        this.formSections = new ArrayList<>();

        this.formSections.add(nameField);
        this.formSections.add(cardTypeField);

        this.formSections.add(cardNumberField);

        this.formSections.add(expiryField);
        this.formSections.add(cvvField);
        this.formSections.add(zipField);


        return formSections;

    }

    public int getContentView() {
        return R.layout.fragment_edit_credit_card;
    }

    public boolean isFormValid() {
        // Stays 0 unless both the number and type fields pass and the number's length fits the
        // type.
        int isAppropriateLengthFlag = 0;
        if (cardNumberField.isValid() && cardTypeField.isValid()){
            // Dashes are stripped and written back to the field before counting, so a 19-character
            // number with three dashes becomes 16 characters.
            cardNumberField.setText(cardNumberField.getText().replaceAll("-", ""));
            // VISA_TYPE or MASTERCARD_TYPE display text needs 16 characters and AMEX_TYPE needs
            // 15. Any other type never sets the flag, so the form fails.
            if ((((cardTypeField.getDisplayText().equals(CardTypeInput.VISA_TYPE) || cardTypeField.getDisplayText().equals(CardTypeInput.MASTERCARD_TYPE)) && cardNumberField.getText().length() == 16) || (cardTypeField.getDisplayText().equals(CardTypeInput.AMEX_TYPE) && cardNumberField.getText().length() == 15))) isAppropriateLengthFlag = 1;
        }

        // True only when all six fields pass and the length check has set the flag.
        return !(!nameField.isValid() || !cardTypeField.isValid() || !cardNumberField.isValid() || !expiryField.isValid() || !cvvField.isValid() || !zipField.isValid() || (isAppropriateLengthFlag == 0));
    }
    /**
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(this.getContentView(), container, false);

        this.creditCardLayout =  (RelativeLayout) view.findViewById(R.id.profile_edit_creditCard_relative_layout_ID);

        this.accordion = (AccordionView) view.findViewById(R.id.accordion_elv);
        this.accordionAdapter = new AccordionAdapter(this.getActivity(), this.accordion);
        // buildFormSections also assigns formSections, which the loop below and setCreditCardInfo
        // rely on, so it must run before them.
        this.accordionAdapter.setGroups(this.buildFormSections());

        Activity context = this.getActivity();
        for (AccordionGroupItem item : this.formSections) {
            item.setActivity(context);
        }

        this.accordion.setAdapter(this.accordionAdapter);

        view.findViewById(R.id.btn_save_creditcard_info_ID).setOnClickListener(new SaveCardClickListener(this));


        this.creditCardLayout.setVisibility(View.GONE);

        // Loading starts only after auth for id 67 succeeds; see onAuthorized.
        AuthManager.checkAuth(67, RequestType.GET_PAYMENT_METHOD_CC_BY_USER_ID, true, this, this.getActivity());


        return view;
    }


    /**
     * Copies each section's current value into the given card. formSections must already have been
     * built by onCreateView.
     */
    public void setCreditCardInfo(CreditCard creditcard) {
        for (AccordionGroupItem section : formSections) {
            section.setObjectInfo(creditcard);
        }
    }



}
