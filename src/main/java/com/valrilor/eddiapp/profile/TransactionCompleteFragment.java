/*
 * Shows a completed purchase: listing title, payment methods, date and total, a product photo
 * revealed by animation, and the other party's profile, with review, message, profile and ProBook
 * buttons. Arguments supply the transaction, listing, listing id and buyer id. onResume either
 * loads the listing or fills the views at once. Each network or navigation step first calls
 * AuthManager.checkAuth with a numeric code, which comes back through onAuthorized. Data flows
 * from the listing to the views and photo, then to the other user's profile. Reviews load
 * separately to set the review button.
 */
package com.valrilor.eddiapp.profile;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.ImageLoader;
import com.valrilor.eddiapp.util.ImageOperation;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.util.TimeUtils;

import java.util.List;

/**
 * Implements RequestCallback so AuthManager.checkAuth can report back through onAuthorized with
 * the code it was given.
 */
public class TransactionCompleteFragment extends AbstractBaseFragment implements RequestCallback {

    /**
     * Intent extra keys; ProBookClickListener uses the same literal strings.
     */
    public static final String TRANSACTION_ID_EXTRA = "TransactionID";
    public static final String LISTING_ID_EXTRA = "ListingID";
    public static final String LISTING_KEY = "com.valrilor.eddiapp.listing.listing";
    public static final String TRANSACTION_KEY = "com.valrilor.eddiapp.listing.transaction";
    public static final String BUYER_USER_ID_KEY = "com.valrilor.eddiapp.listing.buyeruserid";
    /**
     * Package-visible so UserLoaderCallbacks logs under the same tag.
     */
    static final String LOG_TAG = TransactionCompleteFragment.class.getSimpleName();
    private static final long ANIMATION_DURATION_MS = 1000;
    private static final long SCROLL_DURATION_MS = 20000;
    /**
     * These fields are package-private so the listeners, runnables and loader callbacks in this
     * package read and write them directly.
     */
    String listingId;
    String buyerUserId;
    Listing listing;
    Transaction transaction;
    /**
     * Holds whichever user UserLoaderCallbacks fetched, the buyer or the listing owner; null until
     * that result arrives.
     */
    User seller;
    // Gallery animation fields
    int imageHeight;
    ImageView productImageView;
    TextView titleView;
    TextView sellerView;
    TextView locationView;
    TextView dateView;
    TextView totalView;
    TextView paymentMethodView;
    ImageView profileImage;
    View galleryContainer;
    private View probookButton;
    TextView reviewButton;
    TextView messageButton;
    /**
     * Each callback gets this fragment twice: as the data holder it reads and as the base fragment
     * handed to LoaderCallbacks.
     */
    private LoaderCallbacks<List<UserReview>> reviewsCallback = new ReviewsLoaderCallbacks2(this, this);
    private LoaderCallbacks<Listing> listingCallback = new ListingLoaderCallbacks(this, this);
    private LoaderCallbacks<User> userCallback = new UserLoaderCallbacks(this, this);

    /**
     * Stores the transaction, its listing, the listing id and the buyer id, so onResume can fill
     * the views without a listing load when the listing is present.
     */
    public static TransactionCompleteFragment newInstance(final Transaction transaction) {
        TransactionCompleteFragment fragment = new TransactionCompleteFragment();

        Bundle args = new Bundle();
        args.putParcelable(TRANSACTION_KEY.toString(), transaction);
        args.putParcelable(LISTING_KEY.toString(), transaction.getListing());
        // This key has no constant; onCreateView reads the same literal.
        args.putString("com.valrilor.eddiapp.listing.id", transaction.getListingId());
        args.putString(BUYER_USER_ID_KEY.toString(), transaction.getBuyerUserId());
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only the ids are stored, so listing and transaction start null and onResume goes through
     * loadListing.
     */
    public static TransactionCompleteFragment newInstanceFromIds(String listingId, String buyerId) {
        TransactionCompleteFragment fragment = new TransactionCompleteFragment();

        Bundle args = new Bundle();
        args.putString("com.valrilor.eddiapp.listing.id", listingId);
        args.putString(BUYER_USER_ID_KEY.toString(), buyerId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public boolean isContentReady() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.activity_transaction_complete, container, false);
        productImageView = (ImageView) v.findViewById(R.id.product_imageview_product);
        titleView = (TextView) v.findViewById(R.id.product_tv_title);
        sellerView = (TextView) v.findViewById(R.id.product_textview_seller);
        locationView = (TextView) v.findViewById(R.id.product_textview_location);
        probookButton = (Button) v.findViewById(R.id.TransactionCompleteFragment_probook_button_ID);
        profileImage = (ImageView) v.findViewById(R.id.product_imageview_profile);
        reviewButton = (TextView) v.findViewById(R.id.product_btn_review);
        messageButton = (TextView) v.findViewById(R.id.product_btn_message);
        dateView = (TextView) v.findViewById(R.id.product_textview_date);
        totalView = (TextView) v.findViewById(R.id.product_textview_total);
        paymentMethodView = (TextView) v.findViewById(R.id.product_textview_paymentmethod);

        // The listeners hold this fragment and read fields such as seller and transaction only
        // when clicked.
        profileImage.setOnClickListener(new OpenProfileClickListener(this));
        reviewButton.setOnClickListener(new ReviewClickListener3(this));
        messageButton.setOnClickListener(new MessageClickListener(this));
        probookButton.setOnClickListener(new ProBookClickListener(this));

        // Get the fields off the fragment arguments
        transaction = getArguments().getParcelable(TRANSACTION_KEY);
        listing = getArguments().getParcelable(LISTING_KEY);
        listingId = getArguments().getString("com.valrilor.eddiapp.listing.id");
        buyerUserId = getArguments().getString(BUYER_USER_ID_KEY);

        // Fix the content container width
        int contentContainerWidth = getResources().getDimensionPixelSize(R.dimen.width_main);
        View contentContainer = v.findViewById(R.id.content_container);
        contentContainer.getLayoutParams().width = contentContainerWidth;
        contentContainer.setLayoutParams(contentContainer.getLayoutParams());

        // Prepare the gallery for animation
        galleryContainer = v.findViewById(R.id.product_container_gallery);
        // Saves the XML height, then collapses the image to 0 and hides the gallery. The reveal
        // can then grow the height from 0 to imageHeight and fade alpha from 0 to 1.
        RelativeLayout.LayoutParams productLayout = (RelativeLayout.LayoutParams) productImageView.getLayoutParams();
        imageHeight = productLayout.height;
        productLayout.height = 0;
        productImageView.setLayoutParams(productLayout);
        galleryContainer.setAlpha(0);

        // The review button starts disabled and dimmed until ReviewsLoaderCallbacks2 decides from
        // the loaded reviews.
        reviewButton.setEnabled(false);
        reviewButton.setAlpha(0.4f);

        return v;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a listing, the views are filled once ListingLoaderCallbacks delivers; with one,
        // they are filled now.
        if (listing == null) {
            loadListing(listingId);
        } else {
            populateViews();
        }
        // Runs on every resume, whether or not the listing is loaded, so the review button's state
        // is refreshed each time.
        AuthManager.checkAuth(62, RequestType.REVIEWS_BY_TRANSACTION_ID, false, this, getActivity());
    }

    final void requestCreateReview() {
        // The result returns to onAuthorized as code 46, which starts the review flow.
        AuthManager.checkAuth(46, RequestType.CREATE_USER_REVIEW, true, this, getActivity());
    }

    private void startReviewFlow() {
        // Needs a current user; the phone branch also needs seller and transaction to be loaded.
        String userId = AuthManager.getCurrentUser().getEddiUserId();

        // Tablets present the review as a fragment after a 100 ms post; phones start
        // CreateReviewActivity with the same data.
        if (AppManager.isTablet()) {
            Handler handler = new Handler();
            handler.postDelayed(new ShowReviewDialogRunnable(this, userId), 100);
        } else {
            Intent reviewIntent = CreateReviewActivity.createIntent(getActivity()
                    , transaction.getTransactionId(), userId
                    , seller.getEddiUserId(), seller.getImageThumbnailURL(), seller.getSingleName());
            startActivity(reviewIntent);
        }
    }

    final void requestCreateTextMessage() {
        // The result returns to onAuthorized as code 1, which calls openMessages.
        AuthManager.checkAuth(1, RequestType.CREATE_TEXTMESSAGE, true, this, getActivity());
    }

    private void openMessages() {
        // Tablets present the thread fragment after 100 ms via OpenMessagesRunnable; phones start
        // MessagesActivity.
        if (AppManager.isTablet()) {
            Handler handler = new Handler();
            handler.postDelayed(new OpenMessagesRunnable(this), 100);
        } else {
            // Exceptions, such as a null seller or listing, are printed and the screen is not
            // opened.
            try {
                String[] imageThumbnailURLs = listing.getImageThummnailURLs();
                Intent messagesIntent = MessagesActivity.createIntent(getActivity(),
                        AuthManager.getCurrentUser().getEddiUserId(), seller.getEddiUserId(),
                        listingId, imageThumbnailURLs);
                startActivity(messagesIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires listing and transaction. After filling the text it starts the photo load and
     * requests the other user's profile with code 37.
     */
    final void populateViews() {
        Resources resources = getResources();
        titleView.setText(listing.getTitle());
        paymentMethodView.setText(TextFormats.getPaymentMethods(getResources(), listing));
        String date = TimeUtils.reformatDate(transaction.getTransactionDate(),
                "MMM d, yyyy");  // Display like: Jun 23, 2013
        dateView.setText(TextFormats.boldLabelWithValue(resources.getString(R.string.product_probook_purchase_date), date));
        totalView.setText(TextFormats.boldLabelWithValue(resources.getString(R.string.product_probook_purchase_total),
                TextFormats.formatCurrency(transaction.getTransactionAmount())));
        // The reveal animation depends on this call, since the photo load starts here.
        startGalleryAnimation();
        clearOverlay();
        // The profile request comes after the listing is set because UserLoaderCallbacks may read
        // listing.getUserId().
        AuthManager.checkAuth(37, RequestType.USERPROFILE_BY_USERID, false, this, getActivity());
    }

    /**
     * Requires seller. If the loaded user is the buyer, the name is labelled as buyer; otherwise
     * it is labelled as seller.
     */
    final void populateSellerInfo() {
        Resources resources = getResources();
        ImageDisplayHelper.loadProfileImage(seller.getImageThumbnailURL(), profileImage, getActivity());
        int sellerLabel = seller.getEddiUserId().equals(buyerUserId) ?
                R.string.product_buyer : R.string.product_seller;
        sellerView.setText(TextFormats.labelWithBoldValue(resources.getString(sellerLabel), seller.getWholeName()));

        // The location is shown only if both city and state are non-empty, as "City, State";
        // otherwise the view is set to GONE.
        if (seller.getCity() != null && !seller.getCity().equals("") &&
                seller.getState() != null && !seller.getState().equals("")) {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText(TextFormats.labelWithBoldValue(resources.getString(R.string.product_location),
                    seller.getCity() + ", " + seller.getState()));
        } else {
            locationView.setVisibility(View.GONE);
        }
    }

    private void startGalleryAnimation() {
        // The product image is loaded first; the reveal animation only starts
        // once the bitmap has arrived in the image callback.

        try {
            // Only the first image URL is used. An empty or null array throws, and the catch below
            // prints it, so no animation runs.
            if (listing.getImageURLs()[0] != null) {
                RelativeLayout.LayoutParams productLayout = (RelativeLayout.LayoutParams) productImageView.getLayoutParams();
                GalleryHeightTarget heightTarget = new GalleryHeightTarget(this, productLayout);
                // The horizontal scroll is captured once so that both the reveal and the scroll
                // target keep X fixed.
                int initialScrollX = productImageView.getScrollX();
                GalleryScrollTarget scrollTarget = new GalleryScrollTarget(this, initialScrollX);
                ImageLoader.load(new ImageOperation(listing.getImageURLs()[0],
                        new GalleryImageCallback(this, initialScrollX, heightTarget, scrollTarget),
                        productImageView.getWidth(), productImageView.getHeight(), 20));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadListing(String listingId) {
        // The id is stored before the auth check because ListingLoaderCallbacks reads listingId
        // when it creates its loader.
        this.listingId = listingId;
        clearOverlay();
        AuthManager.checkAuth(16, RequestType.LISTING_BY_LISTINGID, false, this, getActivity());
    }

    @Override
    public void onAuthorized(int requestType) {
        // Each case matches a code passed to checkAuth in this class: 16 listing, 37 user profile,
        // 46 review, 1 messages, 62 reviews.
        switch (requestType) {
            case 16:
                Log.i(LOG_TAG, "Load Listing");
                clearOverlay();
                // If the loader is not restarted, the overlay shown just before is removed so it
                // does not stay up.
                if (!restartLoader2(16, null, listingCallback)) {
                    removeOverlay();
                }

                break;
            case 37:
                Log.i(LOG_TAG, "Load User");
                clearOverlay();
                if (!restartLoader2(37, null, userCallback)) {
                    removeOverlay();
                }
                break;
            case 46:
                // The navigation cases remove the overlay before opening the next screen.
                removeOverlay();
                startReviewFlow();
                break;
            case 1:
                removeOverlay();
                openMessages();
                break;
            case 62:
                // Reviews load without an overlay, so the screen is not blocked while the button
                // state is worked out.
                restartLoader2(62, null, reviewsCallback);
                break;
            default:
        }
    }

    @Override
    public void onAuthFailed(int requestType) {
    }

}
