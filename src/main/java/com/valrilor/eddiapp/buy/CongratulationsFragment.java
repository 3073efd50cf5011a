/*
 * Shows the outcome of a completed transaction: listing image and title, date, amount and payment
 * method, plus a button to message the other party and one to go to the profile. The
 * navigatedFromObject flag picks the side: true shows the seller's text and messages buyerId, and
 * false shows the buyer's text and messages the listing owner. The message button goes through an
 * auth check with request code 1, after which onAuthorized calls startMessaging. Request code 73
 * restarts a loader that fetches the transaction by transactionId.
 */
package com.valrilor.eddiapp.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.profile.MessagesActivity;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.util.TimeUtils;

public class CongratulationsFragment extends AbstractBaseFragment implements RequestCallback {
    private ButtonImageView messageSellerButton;
    private ButtonImageView myProfileButton;
    private ImageView productImage;
    private TextView informationLabel;
    private TextView purchaseDateLabel;
    private TextView purchaseTotalLabel;
    private TextView paymentMethodLabel;
    private TextView contactPersonLabel;
    private TextView indicationLabel;
    private ImageView pickUpIcon;

    /**
     * These fields are package-private so the message runnables and
     * CongratulationsTransactionCallback can read them; all of them are set in onCreateView from
     * the arguments.
     */
    Listing listing;
    private Transaction transaction;
    String transactionId;
    String buyerId;
    /**
     * True means the seller's view; it is read from the arguments and is false when the key is
     * absent.
     */
    private boolean navigatedFromObject;

    /**
     * Puts in no buyer id, so a fragment built this way reads buyerId as null; it is used with
     * false, which gives the buyer's side.
     */
    public static Bundle createArguments(Listing listing, Transaction transaction, boolean navigatedFromObject) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.valrilor.eddiapp.listing".toString(), listing);
        bundle.putParcelable(CongratulationsActivity.TRANSACTION_EXTRA, transaction);
        bundle.putBoolean(CongratulationsActivity.NAVIGATION_FROM_OBJECT_EXTRA, navigatedFromObject);
        return bundle;
    }

    private LoaderCallbacks<Transaction> transactionCallback = new CongratulationsTransactionCallback(this, this);

    @Override
    public boolean isContentReady() {
        return true;
    }

    /**
     * Both sides open a message thread from the current user about this listing and differ only in
     * the other participant. On tablets a runnable presents the thread inside this activity after
     * 100 ms; on phones MessagesActivity is started. On the phone path any exception is printed
     * and no screen opens.
     */
    private void startMessaging() {
        if (navigatedFromObject) {
            if (AppManager.isTablet()) {
                new Handler().postDelayed(new MessageSellerRunnable(this), 100L);
            } else {
                try {
                    String[] imageThumbnails = listing.getImageThummnailURLs();
                    // The seller writes to the buyer id that was passed in the arguments.
                    Intent intent = MessagesActivity.createIntent(getActivity(), AuthManager.getCurrentUser().getEddiUserId(), buyerId, listing.getListingId(), imageThumbnails);
                    startActivity(intent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            if (AppManager.isTablet()) {
                new Handler().postDelayed(new MessageBuyerRunnable(this), 100L);
            } else {
                try {
                    String[] imageThumbnails = listing.getImageThummnailURLs();
                    // The buyer writes to the listing's owner.
                    Intent intent = MessagesActivity.createIntent(getActivity(), AuthManager.getCurrentUser().getEddiUserId(), listing.getUserId(), listing.getListingId(), imageThumbnails);
                    startActivity(intent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAuthorized(int requestCode) {
        try {
            // Code 1 comes from MessageSellerClickListener, and 73 is also used as the loader id;
            // any other code does nothing.
            switch (requestCode) {
                case 1:
                    startMessaging();
                    break;
                case 73:
                    restartLoader2(73, null, transactionCallback);
                    break;
            }
        }
        catch (IllegalStateException ex) {

        }
    }

    @Override
    public void onAuthFailed(int requestCode) {

    }

    /**
     * Only attaches the message and profile click listeners.
     */
    public void attachClickListeners() {
        messageSellerButton.setOnClickListener(new MessageSellerClickListener(this));
        myProfileButton.setOnClickListener(new ProfileClickListener(this));
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_congratulations, container, false);

        // init views
        messageSellerButton = (ButtonImageView) v.findViewById(R.id.cong_message_seller_button_ID);
        myProfileButton = (ButtonImageView) v.findViewById(R.id.cong_my_profile_button_ID);
        productImage = (ImageView) v.findViewById(R.id.cong_product_image_ID);
        informationLabel = (TextView) v.findViewById(R.id.cong_product_information_label_ID);
        purchaseDateLabel = (TextView) v.findViewById(R.id.cong_purchase_date_text_ID);
        purchaseTotalLabel = (TextView) v.findViewById(R.id.cong_purchase_total_text_ID);
        paymentMethodLabel = (TextView) v.findViewById(R.id.cong_payment_method_text_ID);
        contactPersonLabel = (TextView) v.findViewById(R.id.cong_fragment_contact_person_to_text_ID);
        indicationLabel = (TextView) v.findViewById(R.id.cong_fragment_indication_text_ID);
        pickUpIcon = (ImageView) v.findViewById(R.id.pick_it_up_icon_ImageView_ID);


        listing = getArguments().getParcelable("com.valrilor.eddiapp.listing".toString());
        transactionId = getArguments().getString("AcceptedOffersTransactionId");
        transaction = getArguments().getParcelable(CongratulationsActivity.TRANSACTION_EXTRA);
        buyerId = getArguments().getString(CongratulationsActivity.ACCEPTED_OFFER_BUYER_ID_EXTRA.toString());
        navigatedFromObject = getArguments().getBoolean(CongratulationsActivity.NAVIGATION_FROM_OBJECT_EXTRA.toString());

        try {
            ImageDisplayHelper.loadPlainImage(listing.getImageURLs()[0], productImage, this.getActivity());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The button stays hidden until its side-specific image has been set below.
        messageSellerButton.setVisibility(View.INVISIBLE);

        // Only the seller branch changes indicationLabel; on the buyer's side it keeps the
        // layout's own text.
        if (navigatedFromObject) {
            // assume we're here from the object.  so, we need to show the text related to the buyer.
            indicationLabel.setText("You just sold your:");
            contactPersonLabel.setText("Contact the buyer to arrange payment, pickup, or delivery. Your ability to message through the app will expire in 30 days.");
            messageSellerButton.setImageResource(R.drawable.btn_listings_message_buyer);
        } else {
            // come here from navigation, so we're the buyer
            contactPersonLabel.setText("Contact the seller to arrange payment, pickup, or delivery. Your ability to message through the app will expire in 30 days.");
            messageSellerButton.setImageResource(R.drawable.btn_listings_message_seller);
        }
        messageSellerButton.setVisibility(View.VISIBLE);

        // populate the information
        informationLabel.setText(listing.getTitle());
        // The server's date is rewritten with the pattern "MMM d, yyyy": an abbreviated month
        // name, the day without padding and a four-digit year.
        String closedDate = TimeUtils.reformatDate(transaction.getTransactionDate(), "MMM d, yyyy");
        purchaseDateLabel.setText("Date Sold: " + closedDate);
        purchaseTotalLabel.setText("Closing Cost: " + TextFormats.formatCurrency(transaction.getTransactionAmount()));
        paymentMethodLabel.setText(listing.getPaymentMethodText(getResources()));
        // The pick-up icon is hidden by default and shown only for the fixed category below, which
        // also replaces the payment text.
        pickUpIcon.setVisibility(View.GONE);

        if (listing.getCategoryId().equals("0d56228c-3dd4-4684-b8db-8b1d5cae1cc2")) {
            paymentMethodLabel.setText("Pick It Up");
            pickUpIcon.setVisibility(View.VISIBLE);
        }

        // For a second fixed category the activity also shows an extra message; the cast assumes
        // the host activity is an AbstractBaseActivity.
        if (listing.getCategoryId().equals("102129ac-1b06-4a18-a019-27ce27d9afa6")) {
            AbstractBaseActivity act = ((AbstractBaseActivity)getActivity());
            String msg = "You're an amazing person. You're now a Parent to this Awesome Animal.";
            act.showTextMessage(msg);
        }

        // set listeners
        attachClickListeners();

        return v;
    }

}
