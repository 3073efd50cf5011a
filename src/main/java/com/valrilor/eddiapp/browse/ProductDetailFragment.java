/*
 * Drives the seller's listing screen through an auth-then-load cycle. onResume and
 * onCompleteProcessClick call AuthManager.checkAuth with a request id, and onAuthorized restarts
 * the loader under that same id. Each loader callbacks class holds this fragment and reads
 * listingId and listing from its package-private fields. onCreateView must run first: it finds the
 * views, wires every button to a small listener class that calls back in here, and reads listingId
 * from the arguments. Unlisting, re-listing and deleting go through confirm, which disables the
 * buttons and shows a yes/no rollup whose listener carries out the step.
 */
package com.valrilor.eddiapp.browse;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.PaginatorController;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.offers.ManageOfferActivity;
import com.valrilor.eddiapp.postlisting.AbstractBaseListItemWizardActivity;
import com.valrilor.eddiapp.rollup.ChoiceRollup;
import com.valrilor.eddiapp.rollup.RollupStateListener;
import com.valrilor.eddiapp.social.ShareListingFragment;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.wizard.EddiViewPager;

import java.util.List;

/**
 * The seller's view of one of their own listings: the gallery, title, price and description, the
 * offer and like counts, and the actions unlist or re-list, edit, delete, see the offers, shop e+
 * badges and, once sold, complete. The buttons shown follow the listing status, see ListingDetailLoaderCallbacks.
 * Request ids double as loader ids: 16 load, 77 unlist, 78 re-list, 79 delete, 80 the sale.
 */
public class ProductDetailFragment extends AbstractBaseFragment implements RequestCallback, ImageViewLoadedListener {

    /**
     * Argument key for the listing id: newInstanceForListingId writes it and onCreateView reads it
     * back into listingId.
     */
    public static final String LISTING_ID_EXTRA = "com.valrilor.eddiapp.listing.id";

    /**
     * Set from the browse screen before this fragment is shown, like ProductDetailFragment2's.
     */
    static int selectedListingPos;

    /**
     * Static, so the carousel stored here is shared by every instance and outlives this fragment
     * until setSliderRenderer replaces it.
     */
    static BrowseSliderView sliderRenderer;

    /**
     * Package-private so the listener and loader classes in this package can read it.
     * bindListingViews, onUnlistClick, editListing and onOffersClick all dereference it, so they
     * need a listing already set.
     */
    Listing listing;

    String listingId;

    ScrollView scrollView;

    /**
     * Declared as a ViewGroup because bindListingViews casts it to EddiViewPager on tablets and to
     * ViewPager otherwise, so the layout must supply the matching class.
     */
    ViewGroup galleryPager;

    private PaginatorController paginator;

    private TextView titleText, priceText, paymentMethodText;

    private LinearLayout eplusContainer;

    ImageView deleteButton, editButton, offersButton, unlistButton;

    View deleteContainer, completeProcessButton, deleteBiggerButton;

    TextView offersCountView, likeCountView;

    View shareContainer;

    View descriptionView, descriptionHeader, dividerView;

    private ShareListingFragment shareFragment;

    /**
     * Built once per fragment; onUnlistClick calls it directly for a listed item instead of going
     * through confirm.
     */
    private final View.OnClickListener unlistClickListener = new UnlistClickListener(this);

    /**
     * Each callbacks object receives this fragment twice: once as the fragment whose fields it
     * reads, and once as the base fragment LoaderCallbacks is built on.
     */
    private LoaderCallbacks<List<Transaction>> saleLoaderCallbacks = new SaleLoaderCallbacks(this, this);

    LoaderCallbacks<Listing> listingByIdLoaderCallbacks = new ListingDetailLoaderCallbacks(this, this);

    private LoaderCallbacks<Listing> unlistLoaderCallbacks = new UnlistLoaderCallbacks(this, this);

    private LoaderCallbacks<Listing> relistLoaderCallbacks = new RelistLoaderCallbacks(this, this);

    private LoaderCallbacks<Listing> deleteLoaderCallbacks = new DeleteLoaderCallbacks(this, this);

    /**
     * onCreateView reads the listing id from the bundle set here, so the fragment should be
     * created through this factory.
     */
    public static ProductDetailFragment newInstanceForListingId(String listingId) {
        ProductDetailFragment f = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LISTING_ID_EXTRA, listingId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Stored statically, so the position also holds for the next instance until set again.
     */
    public static void setSelectedListingPosFromBrowse(int pos) {
        selectedListingPos = pos;
    }

    public static void setSliderRenderer(BrowseSliderView sliderView) {
        sliderRenderer = sliderView;
    }

    /**
     * Cancels the image fades still running in the detail pane.
     */
    public static void cancelPendingAnimators() {
        ImageDisplayHelper.clearAnimators();
    }

    /**
     * The seller's view needs a login.
     */
    @Override
    public boolean isContentReady() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_profile_product_seller, container, false);

        // A new ShareListingFragment replaces whatever sits in the share slot on each view
        // creation, through the activity's fragment manager; bindListingViews later hands it the
        // listing.
        shareFragment = new ShareListingFragment();
        getFragmentManager().beginTransaction().replace(R.id.fragment_share_all, shareFragment).commit();

        scrollView = (ScrollView) view.findViewById(R.id.product_parent_scrollview_vertical);
        galleryPager = (ViewGroup) view.findViewById(R.id.product_viewpager_gallery);
        paginator = (PaginatorController) view.findViewById(R.id.product_paginator_controller);
        titleText = (TextView) view.findViewById(R.id.product_textview_product_title);
        priceText = (TextView) view.findViewById(R.id.product_textview_product_price);
        paymentMethodText = (TextView) view.findViewById(R.id.product_textview_paymentmethod);
        eplusContainer = (LinearLayout) view.findViewById(R.id.product_container_eplus);
        descriptionView = view.findViewById(R.id.product_textview_description);
        descriptionHeader = view.findViewById(R.id.product_textview_description_header);
        dividerView = view.findViewById(R.id.product_hexagon_divider4);
        unlistButton = (ImageView) view.findViewById(R.id.product_btn_unlistItem);
        editButton = (ImageView) view.findViewById(R.id.product_btn_edit_complete);
        deleteButton = (ImageView) view.findViewById(R.id.product_btn_delete);
        offersButton = (ImageView) view.findViewById(R.id.product_btn_offers);
        offersCountView = (TextView) view.findViewById(R.id.product_btn_offers_offerscount_text);
        likeCountView = (TextView) view.findViewById(R.id.product_detail_likeCount);
        deleteContainer = view.findViewById(R.id.product_container_list_delete);
        completeProcessButton = view.findViewById(R.id.product_btn_complete_process);
        deleteBiggerButton = view.findViewById(R.id.product_btn_delete_bigger);
        shareContainer = view.findViewById(R.id.fragment_share_all);

        galleryPager.setOnTouchListener(new ListTouchListener(galleryPager, scrollView));
        // The listener class names do not follow the buttons: the unlist button uses
        // PrimaryActionClickListener, the edit button ActionClickListener2 and the delete buttons
        // the SecondaryAction listeners.
        unlistButton.setOnClickListener(new PrimaryActionClickListener(this));
        editButton.setOnClickListener(new ActionClickListener2(this));
        deleteButton.setOnClickListener(new SecondaryActionClickListener(this));
        deleteBiggerButton.setOnClickListener(new SecondaryActionAltClickListener(this));
        offersButton.setOnClickListener(new OffersClickListener(this));
        completeProcessButton.setOnClickListener(new CompleteProcessClickListener(this));
        view.findViewById(R.id.product_btn_eplus).setOnClickListener(new EPlusClickListener(this));

        // Read here, before onResume starts the first load that depends on it.
        listingId = getArguments().getString(LISTING_ID_EXTRA);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The overlay goes up before checkAuth with id 16; once authorized, the listing loader
        // runs, so every resume reloads the listing.
        clearOverlay();
        AuthManager.checkAuth(16, RequestType.LISTING_BY_LISTINGID, true, this, getActivity());
    }

    @Override
    public void onAuthorized(int requestId) {
        // The request id given to checkAuth is reused as the loader id, so each id maps to exactly
        // one callbacks object.
        switch (requestId) {
            case 16:
                // When restartLoader2 returns false for the listing load or the sale, no callback
                // will take the overlay down, so it is removed here; ids 77 to 79 have no such
                // branch.
                if (!restartLoader2(16, null, listingByIdLoaderCallbacks)) {
                    removeOverlay();
                }
                break;
            case 77:
                restartLoader2(77, null, unlistLoaderCallbacks);
                break;
            case 78:
                restartLoader2(78, null, relistLoaderCallbacks);
                break;
            case 79:
                restartLoader2(79, null, deleteLoaderCallbacks);
                break;
            case 80:
                if (!restartLoader2(80, null, saleLoaderCallbacks)) {
                    removeOverlay();
                }
                break;
        }
    }

    @Override
    public void onAuthFailed(int requestId) {
        // A failed auth only removes the overlay, whatever its id; no loader starts.
        removeOverlay();
    }

    /**
     * Shows the loaded listing: gallery, title, price, payment methods, badges and share row.
     */
    final void bindListingViews() {
        String[] imageUrls = null;
        // If getImageURLs throws, imageUrls stays null and the adapter below receives null; the
        // rest of the binding still runs.
        try {
            imageUrls = listing.getImageURLs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tablets get ProductImageAdapter with no image-loaded listener, so only phones animate
        // the gallery height in onImageLoaded.
        if (AppManager.isTablet()) {
            EddiViewPager pager = (EddiViewPager) galleryPager;
            pager.setAdapter(new ProductImageAdapter(this, imageUrls, pager));
            paginator.setPager(pager);
        } else {
            ViewPager pager = (ViewPager) galleryPager;
            ImagePagerAdapter adapter = new ImagePagerAdapter(this, imageUrls, pager);
            adapter.setImageViewLoadedListener(this);
            pager.setAdapter(adapter);
            paginator.setPager(pager);
        }
        titleText.setText(listing.getTitle());
        priceText.setText(TextFormats.formatCurrency(listing.getListingPrice()));
        ((TextView) descriptionView).setText(listing.getDescription());
        paymentMethodText.setText(listing.getPaymentMethodText(getResources()));
        Badge.showBadges(getActivity(), listing, eplusContainer);
        // AuthManager.getCurrentUser is dereferenced here, so a user must be signed in when the
        // listing is bound.
        shareFragment.setListing(listing, AuthManager.getCurrentUser().getEddiUserId(), true);
    }

    /**
     * Animates the gallery to the height of the loaded image at the gallery's width.
     */
    @Override
    public void onImageLoaded(ImageView iv, Bitmap b) {
        // Scales the bitmap's aspect ratio to the gallery width. For example, a bitmap 800 wide
        // and 600 high in a gallery 400 wide gives 600 / 800 * 400 = 300.
        int h = (int) ((float) b.getHeight() / b.getWidth() * galleryPager.getWidth());
        // A gallery not yet laid out has width 0, which gives h of 0; that case is skipped and the
        // current height is kept.
        if (h > 1) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) galleryPager.getLayoutParams();
            // ObjectAnimator drives the "height" setter of LayoutHeightHolder, which wraps the
            // gallery's layout params, up to h over one second. addAnimator registers the animator
            // with the base fragment.
            ObjectAnimator anim = ObjectAnimator.ofInt(new LayoutHeightHolder(this, lp), "height", h);
            anim.setDuration(1000);
            anim.start();
            addAnimator(anim);
        }
    }

    /**
     * Covers only the unlist, edit, delete and offers buttons; the bigger delete, complete-process
     * and e+ buttons keep their state.
     */
    final void setButtonsEnabled(boolean enabled) {
        unlistButton.setEnabled(enabled);
        editButton.setEnabled(enabled);
        deleteButton.setEnabled(enabled);
        offersButton.setEnabled(enabled);
    }

    private void confirm(String message, RollupStateListener listener) {
        // The buttons are disabled before the dialog opens, so no second action can start while
        // the question is shown.
        setButtonsEnabled(false);
        ((AbstractBaseActivity) getActivity()).showDialog(new ChoiceRollup(message, "NO", "YES", listener), false, true);
    }

    /**
     * Opens the listing wizard on this listing.
     */
    public void editListing(View view) {
        startActivity(AbstractBaseListItemWizardActivity.createIntent(getActivity(), listing));
    }

    /**
     * The unlist button: unlists a listed item (status 1), and re-lists an unlisted one.
     */
    public void onUnlistClick(View view) {
        // Only status 1 takes the unlist path; any other status is asked to re-list.
        if (listing.getListingStatus() == 1) {
            unlistClickListener.onClick(view);
        } else {
            confirm("ARE YOU SURE YOU WANT TO RE-LIST THIS ITEM?", new PublishConfirmListener(this));
        }
    }

    /**
     * Asks before taking the listing off the market.
     */
    public void completeListing(View view) {
        // Same confirmation flow as delete, but the yes answer goes to UnlistConfirmListener.
        confirm("ARE YOU SURE YOU WANT TO UNLIST THIS ITEM?", new UnlistConfirmListener(this));
    }

    public void onDeleteClick(View view) {
        confirm("ARE YOU SURE YOU WANT TO DELETE THIS ITEM?", new DeleteConfirmListener(this));
    }

    /**
     * A sold listing (status 3): opens its sale, where the seller completes it.
     */
    public void onCompleteProcessClick(View view) {
        // The overlay goes up before checkAuth with id 80. Once authorized, the sale loader runs,
        // and SaleLoaderCallbacks removes the overlay when its result arrives.
        clearOverlay();
        AuthManager.checkAuth(80, RequestType.TRANSACTION_BY_LISTING_ID, true, this, getActivity());
    }

    public void onOffersClick(View view) {
        startActivity(ManageOfferActivity.createIntent(getActivity(), listing));
    }
}
