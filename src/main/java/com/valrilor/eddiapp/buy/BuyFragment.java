/*
 * Shows a listing's image, title, price, distance and payment method, and runs the purchase. A
 * click on the confirm button calls createTransaction, which asks AuthManager to authorize a
 * CREATE_TRANSACTION request with this fragment as the callback. onAuthorized records the current
 * user id and restarts the loader, and its BuyTransactionCallback builds the request from
 * listingId and currentUserId and handles the result.
 */
package com.valrilor.eddiapp.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;

public class BuyFragment extends AbstractBaseFragment implements RequestCallback {

    private final static int LOADER_ID = 0;

    private ImageView productImage;
    private TextView informationLabel;
    private TextView priceLabel;
    private TextView distanceLabel;
    private TextView paymentMethodLabel;
    private ButtonImageView confirmPurchaseButton;
    /**
     * These three fields are package-private so BuyTransactionCallback and
     * ShowCongratulationsRunnable can read them; listing and listingId are set in onCreateView,
     * and currentUserId in onAuthorized.
     */
    Listing listing;
    String listingId;
    String currentUserId;

    public static Bundle createArguments(Listing listing) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.valrilor.eddiapp.listing".toString(), listing);
        return bundle;
    }

    /**
     * Passes this fragment twice: once as the typed BuyFragment the callback reads fields from,
     * and once as the base fragment the superclass takes.
     */
    private LoaderCallbacks<Transaction> transactionCallback = new BuyTransactionCallback(this, this);

    @Override
    public boolean isContentReady() {
        return true;
    }

    @Override
    public void onAuthorized(int requestCode) {
        clearOverlay();

        // This has to be the current user
        this.currentUserId = AuthManager.getCurrentUser().getEddiUserId();

        // No arguments are passed; the request data comes from the fields set above, not from a
        // bundle.
        restartLoader2(LOADER_ID, null, transactionCallback);
    }

    @Override
    public void onAuthFailed(int requestCode) {
        removeOverlay();
    }

    /**
     * Only attaches the confirm-purchase click listener.
     */
    public void attachClickListeners() {
        confirmPurchaseButton.setOnClickListener(new ConfirmPurchaseClickListener(this));
    }

    public void createTransaction() {
        clearOverlay();
        // Request code 0 comes back to onAuthorized or onAuthFailed, and neither of them reads it.
        AuthManager.checkAuth(0, RequestType.CREATE_TRANSACTION, true, this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_buy, container, false);

        // init views
        confirmPurchaseButton = (ButtonImageView) v.findViewById(R.id.buy_product_confirm_purchase_button_ID);
        productImage = (ImageView) v.findViewById(R.id.buy_product_image_ID);
        informationLabel = (TextView) v.findViewById(R.id.buy_product_information_label_ID);
        priceLabel = (TextView) v.findViewById(R.id.buy_product_price_label_ID);
        distanceLabel = (TextView) v.findViewById(R.id.buy_product_distance_label_ID);
        paymentMethodLabel = (TextView) v.findViewById(R.id.buy_product_payment_method_ID);

        listing = getArguments().getParcelable("com.valrilor.eddiapp.listing".toString());
        listingId = listing.getListingId();

        try {
            // An empty or null image array throws here; the catch prints the error and leaves the
            // image view as inflated, so the rest of the screen still fills in.
            ImageDisplayHelper.loadPlainImage(listing.getImageURLs()[0], productImage, this.getActivity());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // populate the information
        informationLabel.setText(listing.getTitle());
        priceLabel.setText(TextFormats.formatCurrency(listing.getListingPrice()));
        distanceLabel.setText(listing.getDistanceString());
        paymentMethodLabel.setText(listing.getPaymentMethodText(getResources()));

        // For listings in this one fixed category, the payment text from the listing is replaced
        // by the literal "Pick It Up".
        if (listing.getCategoryId().equals("0d56228c-3dd4-4684-b8db-8b1d5cae1cc2")) {
            paymentMethodLabel.setText("Pick It Up");
        }

        // set listeners
        attachClickListeners();

        return v;
    }
}
