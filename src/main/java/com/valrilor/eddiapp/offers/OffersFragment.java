/*
 * Seller screen for a listing's offers. onCreateView wires the views and click listeners and shows
 * the listing from the arguments, and onResume reloads the listing through loader 24. Accept,
 * decline and counter each go through AuthManager.checkAuth with a request code (56, 58 or 59);
 * onAuthorized then restarts the loader with that id, using the matching callbacks. The callback
 * classes in this package read the fragment's package-visible fields, such as listing and
 * currentOffer.
 */
package com.valrilor.eddiapp.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.Offer;
import com.valrilor.eddiapp.rollup.CounterOfferListener;
import com.valrilor.eddiapp.rollup.CounterOfferRollup;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;

import java.util.List;

/**
 * Seller screen for the offers on a listing. The first offer, or the tapped one, is shown in the
 * header with accept, decline and counter buttons; all offers are listed below.
 */
public class OffersFragment extends AbstractBaseFragment implements RequestCallback, CounterOfferListener,
		AdapterView.OnItemClickListener {
	/**
	 * Pairs with the read in onCreateView; both sides use the same key string.
	 */
	public static Bundle createArguments(Listing listing) {
		Bundle arguments = new Bundle();

		arguments.putParcelable("com.valrilor.eddiapp.listing".toString(), listing);

		return arguments;
	}

	Listing listing;
	/**
	 * Null until an offer is chosen; accept, decline and counter do nothing while it is null.
	 */
	Offer currentOffer;
	/**
	 * onOffer sets it only after the amount passes all its checks.
	 */
	double counterOfferAmount;
	ArrayAdapter<Offer> offersAdapter;
	ListView offersList;
	ButtonImageView acceptButton;

	private TextView titleText;
	private TextView priceText;
	private ImageView listingImage;
	private ButtonImageView buyerImage;
	private TextView offerText1;
	private TextView offerText2;
	private ProgressBar offerProgress;
	private TextView timeRemainingText;

	/**
	 * Each callback gets this fragment twice: once as its owner and once as the fragment whose
	 * attachment gates results.
	 */
	private LoaderCallbacks<Listing> listingLoader = new ListingLoaderCallbacks(this, this);
	LoaderCallbacks<List<Offer>> offersListCallback = new OffersLoaderCallbacks(this, this);
	private LoaderCallbacks<Offer> declineLoader = new DeclineOfferLoaderCallbacks(this, this);
	private LoaderCallbacks<Offer> counterLoader = new CounterOfferSubmitLoaderCallbacks(this, this);
	private LoaderCallbacks<Offer> acceptLoader = new AcceptOfferLoaderCallbacks(this, this);

	@Override
	public boolean isContentReady() {
		return true;
	}

	@Override
	public void onAuthorized(int requestCode) {
		// Only 56 and 58 are matched; any other code gets the counter callbacks, and the only
		// other code this class sends is 59. The request code also serves as the loader id, so
		// each action has its own loader.
		LoaderCallbacks<Offer> callbacks = requestCode == 56 ? acceptLoader
				: requestCode == 58 ? declineLoader : counterLoader;

		if (!restartLoader2(requestCode, null, callbacks)) {
			// Couldn't start the loader.
			removeOverlay();
		}
	}

	@Override
	public void onAuthFailed(int requestCode) {
		// A failed auth check ends the overlay that the action started, and no request is sent.
		removeOverlay();
	}

	final void onAcceptOffer() {
		if (currentOffer != null) {
			// Runs before the auth check. onAuthFailed, a failed restart or
			// AcceptOfferLoaderCallbacks' result later call removeOverlay.
			clearOverlay();
			AuthManager.checkAuth(56, RequestType.ACCEPT_OFFER, true, this, getActivity());
		}
	}

	final void onDeclineOffer() {
		if (currentOffer != null) {
			clearOverlay();
			AuthManager.checkAuth(58, RequestType.DECLINE_OFFER, true, this, getActivity());
		}
	}

	final void onCounterOffer() {
		if (currentOffer != null) {
			// The dialog gets this fragment as its CounterOfferListener and answers through
			// onOffer or onCancel.
			getAbstractBaseActivity().showDialog(new CounterOfferRollup(listing, currentOffer, this), false, true);
		}
	}

	/**
	 * The counter must lie above the buyer's offer and below the listing price.
	 */
	@Override
	public void onOffer(double amount) {
		// Example with a buyer's offer of 40 and a listing price of 100: 0 or less gets the empty
		// error, 40 the too-low error and 100 the too-high error, while 70 passes. An error leaves
		// counterOfferAmount unchanged and starts no request.
		if (amount <= 0) {
			getAbstractBaseActivity().showMessage(R.string.manage_offer_error_empty, false, true);
		} else if (amount <= currentOffer.getOfferAmount()) {
			getAbstractBaseActivity().showMessage(R.string.manage_offer_error_less_than_buyers_offer, false, true);
		} else if (amount >= listing.getListingPrice()) {
			getAbstractBaseActivity().showMessage(R.string.manage_offer_error_greater_than_listing_price, false, true);
		} else {
			counterOfferAmount = amount;
			clearOverlay();
			AuthManager.checkAuth(59, RequestType.CREATE_COUNTER_OFFER, true, this, getActivity());
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tapped row becomes the target of the action buttons, and the header is redrawn for it.
		currentOffer = offersAdapter.getItem(position);
		showOffer(currentOffer);
	}

	public void showListing(Listing listing) {
		titleText.setText(listing.getTitle());
		priceText.setText(TextFormats.formatCurrency(listing.getListingPrice()));

		// A listing with no thumbnails leaves the image as it was.
		try {
			ImageDisplayHelper.loadCroppedCornersImage(
					listing.getImageThummnailURLs()[0], listingImage, getActivity());
		} catch (Exception e) {

		}
	}

	public void showOffer(Offer offer) {
		ImageDisplayHelper.loadProfileImage(offer.getBuyer().getImageThumbnailURL(), buyerImage, getActivity());
		offerText1.setText(TextFormats.boldLabelWithValue(offer.getBuyer().getSingleName(),
				getResources().getString(R.string.offers_user_offered)));
		offerText2.setText(TextFormats.formatCurrency(offer.getOfferAmount()));
		// The bar's maximum is the adapter's seconds limit, so the filled part shows how much of
		// the offer's time is left.
		offerProgress.setMax(OfferListAdapter.REMAINING_SECONDS_LIMIT);
		offerProgress.setProgress(OfferListAdapter.remainingSeconds(offer));
		timeRemainingText.setText(OfferListAdapter.remainingTimeText(offer));
	}

	public void setListViewHeightBasedOnChildren(ListView listView) {
		// Delegates to MakeOfferFragment's static version.
		MakeOfferFragment.setListViewHeightBasedOnChildren(listView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_profile_offers, container, false);

		titleText = (TextView) view.findViewById(R.id.offers_tv_listing_title);
		priceText = (TextView) view.findViewById(R.id.offers_tv_listing_price);
		listingImage = (ImageView) view.findViewById(R.id.offers_iv_listing);
		buyerImage = (ButtonImageView) view.findViewById(R.id.offers_iv_buyer_profile);
		offerText1 = (TextView) view.findViewById(R.id.offers_tv_offer1);
		offerText2 = (TextView) view.findViewById(R.id.offers_tv_offer2);
		offerProgress = (ProgressBar) view.findViewById(R.id.offers_progress_bar);
		timeRemainingText = (TextView) view.findViewById(R.id.offers_tv_time_remaining);
		acceptButton = (ButtonImageView) view.findViewById(R.id.offers_btn_accept);
		offersList = (ListView) view.findViewById(R.id.offers_listview_offers);

		acceptButton.setOnClickListener(new AcceptOfferClickListener(this));
		view.findViewById(R.id.offers_btn_decline).setOnClickListener(new DeclineOfferClickListener(this));
		view.findViewById(R.id.offers_btn_counter).setOnClickListener(new CounterOfferClickListener(this));
		buyerImage.setOnClickListener(new BuyerProfileClickListener(this));

		offersAdapter = new OfferListAdapter(getActivity(), getActivity(), true);
		offersList.setAdapter(offersAdapter);
		offersList.setOnItemClickListener(this);

		// The listing loader reads the id of the argument listing to fetch the current copy.
		listing = getArguments().getParcelable("com.valrilor.eddiapp.listing".toString());
		// Shown at once from the arguments, so the header is filled before the reload in onResume.
		showListing(listing);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The loader restarts on every resume, so the listing is fetched again each time the
		// screen returns. clearOverlay is called only when restartLoader2 reports that the loader
		// started.
		if (restartLoader2(24, null, listingLoader)) {
			clearOverlay();
		}
	}
}
