/*
 * Shows the user's saved credit card as six accordion input steps and sends edited values back to
 * the server. onResume runs an auth check with id 67, and onAuthorized then restarts the get
 * loader, whose callback fills every step through bindPaymentMethod. savePaymentMethod follows the
 * same path with id 68, and the save callback builds a new card from the field values through
 * setCreditCardInfo. Both paths share the items list and the paymentMethod field, and onPause
 * writes the fields back into the loaded card.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.postlisting.AccordionGroupItem;
import com.valrilor.eddiapp.postlisting.PostListingFragment;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.CardNumberInput;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.CardTypeInput;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.CvcInput;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.ExpirationYearInput;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.ExpiryField;
import com.valrilor.eddiapp.shoppingcart.creditcard.input.NameOnCardInput;
import com.valrilor.eddiapp.views.AbstractListingGroup;

import java.util.ArrayList;
import java.util.List;

public class CreditCardFragment extends PostListingFragment implements RequestCallback {

    /**
     * Loader callbacks are built once per fragment and passed on every restart, with this fragment
     * as their owner.
     */
    private LoaderCallbacks<CreditCard> getLoaderCallback =
            new GetPaymentMethodCallback(this, this);
    /**
     * The card last bound from the server; it stays null until a get succeeds, and onPause writes
     * fields back only once it is set.
     */
    private CreditCard paymentMethod;
    private LoaderCallbacks<CreditCard> saveLoaderCallback =
            new SavePaymentMethodCallback(this, this);

    @Override
    public void loadListingData(Listing newListing) {
    }

    public void bindPaymentMethod(CreditCard paymentMethod) {
        // Steps are built on the first bind only, so a later bind reuses the same six inputs
        // instead of replacing them.
        if (items.size() == 0) {
            items = createSteps();
        }
        for (AccordionGroupItem item : items) {
            item.bindObject(paymentMethod);
            // Titles are refreshed after each bind; for text inputs this puts the fixed title back
            // on the title view.
            item.resetTitle();
        }
        this.paymentMethod = paymentMethod;
    }

    @Override
    public boolean canAdvance() {
        return true;
    }

    @Override
    public boolean matches(UserConfig config) {
        return false;
    }

    @Override
    public void onAuthorized(int id) {
        clearOverlay();
        // Ids other than 67 and 68 start no loader.
        switch (id) {
            case 67: // load the saved card
                restartLoader2(67, null,
                        getLoaderCallback);
                break;
            case 68: // save the entered card
                restartLoader2(68, null,
                        saveLoaderCallback);
                break;
        }
    }

    @Override
    public void onAuthFailed(int id) {
        // A failed auth check starts no loader, so the overlay is removed here.
        removeOverlay();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_accordion;
    }

    @Override
    protected int getRepresentationDrawable() {
        return 0;
    }

    @Override
    public List<AccordionGroupItem> createSteps() {
        // List order is also the order in which values are bound in and copied out.
        List<AccordionGroupItem> items = new ArrayList<AccordionGroupItem>();
        items.add(new NameOnCardInput());
        items.add(new CardTypeInput());
        items.add(new CardNumberInput());
        items.add(new ExpiryField());
        items.add(new ExpirationYearInput());
        items.add(new CvcInput());
        return items;
    }

    @Override
    public List<UserConfig> getConfigs() {
        return new ArrayList<UserConfig>();
    }

    @Override
    public boolean canFinish() {
        return true;
    }

    @Override
    public boolean isStepComplete() {
        return true;
    }

    @Override
    public boolean isContentReady() {
        return false;
    }

    void savePaymentMethod() {
        clearOverlay();
        // Id 68 comes back to onAuthorized's save branch once the auth check passes.
        AuthManager.checkAuth(68, RequestType.SAVE_PAYMENT_METHOD_CC, false,
                this, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Copies the current field values into the loaded card so edits are kept while paused;
        // with no card on file there is none to copy into.
        if (paymentMethod != null) {
            setCreditCardInfo(paymentMethod);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        clearOverlay();
        // Runs on every resume, so returning to the screen reloads the card and rebinds the
        // inputs.
        AuthManager.checkAuth(67,
                RequestType.GET_PAYMENT_METHOD_CC_BY_USER_ID, false, this,
                getActivity());
    }

    public void setCreditCardInfo(CreditCard paymentMethod) {
        // Text inputs and the type and year pickers skip a field that is empty or unselected, so
        // the card keeps its earlier value for that field.
        for (AccordionGroupItem item : items) {
            item.setObjectInfo(paymentMethod);
        }
    }

    @Override
    public void setListingData(Listing listing) {
        for (AccordionGroupItem item : items) {
            ((AbstractListingGroup) item).setListingData(listing);
        }
    }
}
