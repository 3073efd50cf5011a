/*
 * Lets the user make an offer on a listing or answer the seller's counter. onCreateView reads the
 * listing from the arguments and wires the listeners, and onResume starts the listing loader. Its
 * callback shows the listing and starts the offers loader, which fills the recent-offers list and
 * selects the user's countered offer. Buttons validate the amount and call AuthManager.checkAuth
 * with code 27 (create offer) or 57 (accept counter), and onAuthorized starts the matching loader.
 * The helper classes here read and write this fragment's package-private fields directly.
 */
package com.valrilor.eddiapp.offers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.buy.BuyActivity;
import com.valrilor.eddiapp.buy.BuyFragment;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.Offer;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.CurrencyTextWatcher;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.views.ViewFactory;
import com.valrilor.eddiapp.wizard.FieldValidationGroup;

import java.util.List;

public class MakeOfferFragment extends AbstractBaseFragment implements RequestCallback{
	public static Intent createIntent(Context context, Listing listing) {
		Intent offerIntent = new Intent(context, MakeOfferActivity.class);

		offerIntent.putExtras(createListingBundle(listing));

		return offerIntent;
	}

	public static Bundle createListingBundle(Listing listing) {
		Bundle intentExtras = new Bundle();

		// The key must match the one read from the arguments in onCreateView and used in
		// createListingArgs.
		intentExtras.putParcelable("com.valrilor.eddiapp.listing".toString(), listing);

		return intentExtras;
	}

	/**
	 * Holds the same single listing entry as createListingBundle, used as fragment arguments that
	 * onCreateView reads back.
	 */
	public static Bundle createListingArgs(Listing listing) {
		Bundle arguments = new Bundle();

		arguments.putParcelable("com.valrilor.eddiapp.listing".toString(), listing);

		return arguments;
	}

	FieldValidationGroup formValidator = new FieldValidationGroup();

	/**
	 * Set from the arguments, then replaced by ListingLoaderCallback; its id keys the listing,
	 * offers and create-offer requests.
	 */
	Listing listing;
	/**
	 * Only updateButtons reads it, to choose between the accept and counter buttons.
	 */
	boolean counterMode = false;
	/**
	 * Set by selectUserOffer, updateOfferView and RecentOfferClickListener; validation compares
	 * against its amounts and the accept request sends its id.
	 */
	Offer selectedOffer;
	double offerAmount;
	String userId;
	ArrayAdapter<Offer> offersAdapter;

	EditText offerAmountEdit;
	IndicatedTextView offerIndicator;
	ListView recentOffersList;
	
	private ScrollView scrollView;
	private View submitOfferButton;
	private View acceptCounterContainer;
	private ButtonImageView userProfilePicture;
	private ImageView productImage;
	private ImageView checkIcon;
	private DeletableEditTextField offerAmountField;
	private TextView priceText;
	private TextView titleText;

	/**
	 * Loader ids are 81 for the listing, 26 for the offers list, 27 for a new offer and 57 for
	 * accepting a counter; 27 and 57 are also the checkAuth request codes.
	 */
	private LoaderCallbacks<Listing> listingLoader = new ListingLoaderCallback(this, this);
	private LoaderCallbacks<Offer> submitLoader = new SubmitOfferCallback(this, this);
	private LoaderCallbacks<Offer> acceptLoader = new TransactionCallback(this, this);
	LoaderCallbacks<List<Offer>> offersLoader = new OffersListCallback(this, this);
	private ButtonImageView acceptCounterButton;
	private ButtonImageView counterOfferButton;
	private User currentUser;

	@Override
	public boolean isContentReady() {
		//Nothing special required.
		return true;
	}

	@Override
	public void onAuthorized(int requestCode) {
        // Set first so SubmitOfferCallback.onCreateLoader finds the user's id when it builds the
        // create-offer request.
        userId = AuthManager.getCurrentUser().getEddiUserId();
        if (requestCode == 27) {
        	clearOverlay();

			// No callback will run if the loader can't start, so the overlay is removed here.
			if (!restartLoader2(27, null, submitLoader)) {
				// Couldn't start the loader.
				removeOverlay();
			}
        } else if (requestCode == 57) {
        	clearOverlay();

			if (!restartLoader2(57, null, acceptLoader)) {
				// Couldn't start the loader.
				removeOverlay();
			}
        }

	}
	@Override
	public void onAuthFailed(int requestCode) {
		removeOverlay();
	}

	/**
	 * Registers the offer amount field and its indicator with the form validator.
	 */
	public void registerValidatedFields() {
		formValidator.addField(offerAmountField, offerIndicator, new OfferFormValidationListener(this));
	}

	/**
	 * Tablets present a BuyFragment inside the current activity; phones start BuyActivity.
	 */
	public void startBuy() {
		if (AppManager.isTablet()) {
			AbstractBaseActivity activity = getAbstractBaseActivity();
			AbstractBaseFragment fragment = new BuyFragment();

			fragment.setArguments(BuyFragment.createArguments(listing));

			activity.presentFragment(fragment, new ViewFactory(Listing.getHeaderTitle(listing)));
		} else {
			startActivity(BuyActivity.createIntent(getActivity(), listing));
		}
	}

	/**
	 * The submit and counter-offer buttons both end in a code-27 checkAuth, while accept-counter
	 * first shows a confirmation rollup.
	 */
	public void setupListeners() {
		submitOfferButton.setOnClickListener(new SubmitClickListener(this));

		acceptCounterButton.setOnClickListener(new AcceptCounterClickListener(this));

		counterOfferButton.setOnClickListener(new CreateOfferClickListener(this));

		offerAmountEdit.addTextChangedListener(new CurrencyTextWatcher(
				offerAmountEdit));

		offerAmountEdit.addTextChangedListener(new OfferAmountTextWatcher(this));
		recentOffersList.setOnItemClickListener(new RecentOfferClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View look = inflater.inflate(R.layout.activity_make_offer, container, false);
		
		// Reference Views

		scrollView = (ScrollView) look.findViewById(R.id.scroll_view);
		submitOfferButton = (ButtonImageView) look.findViewById(R.id.submit_offer_button);
		acceptCounterButton = (ButtonImageView) look.findViewById(R.id.makeOffer_accept_counter_offer_button_ID);
		acceptCounterContainer = look.findViewById(R.id.container_accept_counter);
		counterOfferButton = (ButtonImageView) look.findViewById(R.id.makeOffer_counter_counter_offer_button_ID);
		userProfilePicture = (ButtonImageView) look.findViewById(R.id.makeOffer_user_profile_picture);
		productImage = (ImageView) look.findViewById(R.id.makeOffer_imageview_product_image);
		priceText = (TextView) look.findViewById(R.id.makeOffer_product_price_text_ID);
		titleText = (TextView) look.findViewById(R.id.makeOffer_product_label_text_ID);
		offerIndicator = (IndicatedTextView) look.findViewById(R.id.enter_offer_amount_edit_text_indicated);
		offerAmountField = (DeletableEditTextField) look.findViewById(R.id.enter_offer_amount_edit_text);
		recentOffersList = (ListView) look.findViewById(R.id.recent_offers_list);
		offerAmountEdit = offerAmountField.editText;
		checkIcon = (ImageView) look.findViewById(R.id.ico_check);
		
		// Layout param sizes are pixels, not dp.
		if (AppManager.isTablet()) {
			checkIcon.getLayoutParams().height = 45;
			checkIcon.getLayoutParams().width = 45;
		} else {
			checkIcon.getLayoutParams().height = 60;
			checkIcon.getLayoutParams().width = 60;
		}

		// Initial State of Views on Load

		acceptCounterContainer.setVisibility(View.GONE);
		// The submit controls and the accept-counter container stay hidden until updateOfferView
		// picks one after the offers load.
		submitOfferButton.setVisibility(View.GONE);
		look.findViewById(R.id.submit_offer_word).setVisibility(View.GONE);

		int contentWidth = getResources().getDimensionPixelSize(R.dimen.width_main);
		
		View content = look.findViewById(R.id.content_container);
		content.getLayoutParams().width = contentWidth;
		content.setLayoutParams(content.getLayoutParams());

		offersAdapter = new OfferListAdapter(getActivity(), getActivity(), false);
		recentOffersList.setAdapter(offersAdapter);

		// Must be set before onResume, because the listing loader's request uses its id.
		listing = getArguments().getParcelable("com.valrilor.eddiapp.listing".toString());
		currentUser = AuthManager.getCurrentUser();

		// Dereferences the current user, so a signed-in user is required here.
		ImageDisplayHelper.loadProfileImage(currentUser.getImageThumbnailURL(), userProfilePicture, getActivity());
		
		// Hide the check and circle indicator images initially.
		offerIndicator.getIcoCheck().setVisibility(View.INVISIBLE);
		offerIndicator.getIcoCircle().setVisibility(View.INVISIBLE);

		// Wire up callbacks
		setupListeners();

		// Register the offer amount field for validation.
		registerValidatedFields();

		return look;
	}

	/**
	 * Picks the first offer in the adapter that belongs to the current user and has status 2, the
	 * status updateOfferView shows as a seller counter. With offers [another user's status 2, own
	 * status 1, own status 2], the third is chosen. With no match, the screen falls back to the
	 * listing price.
	 */
	void selectUserOffer() {
		for(int i = 0; i < offersAdapter.getCount(); i++){
			Offer offer = offersAdapter.getItem(i);

			if(AuthManager.getCurrentUser().getEddiUserId().equals(offer.getUserId()) && offer.getOfferStatus() == 2){
				updateOfferView(offer);
				return;
			}
		}

		//User has no countered offer
		updateOfferView(null);
	}

	void updateOfferView(Offer offer){
		this.selectedOffer = offer;

		// A null offer or any status other than 2 gives the plain view, with the listing price and
		// the submit button.
		if(selectedOffer != null && selectedOffer.getOfferStatus() == 2){
			submitOfferButton.setVisibility(View.GONE);
			scrollView.findViewById(R.id.submit_offer_word).setVisibility(View.GONE);
			acceptCounterContainer.setVisibility(View.VISIBLE);

			titleText.setText(listing.getTitle() + ":" + "\nThe seller has countered for:");
			priceText.setText(TextFormats.formatCurrency(selectedOffer.getCounterOfferAmount()));
		} else {
			acceptCounterContainer.setVisibility(View.GONE);
			submitOfferButton.setVisibility(View.VISIBLE);
			scrollView.findViewById(R.id.submit_offer_word).setVisibility(View.VISIBLE);

			titleText.setText(listing.getTitle() + ":");
			priceText.setText(TextFormats.formatCurrency(listing.getListingPrice()));
		}

		scrollView.smoothScrollTo(0, 0);
		updateButtons();
	}

	/**
	 * For a countered offer exactly one button is enabled: accept when counterMode is false,
	 * counter when it is true. Otherwise both are disabled.
	 */
	void updateButtons(){
		if (selectedOffer != null && selectedOffer.getOfferStatus() == 2) {
			acceptCounterButton.setEnabled(counterMode? false : true);
			counterOfferButton.setEnabled(counterMode);
		} else {
			acceptCounterButton.setEnabled(false);
			counterOfferButton.setEnabled(false);
		}
	}

	/**
	 * Grows the list to fit every row so it doesn't scroll on its own. Each row is measured at
	 * most the list's width, and the heights are summed plus one divider per gap, so three 50px
	 * rows with 2px dividers give 150 + 2 × 2 = 154px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null)
			return;

		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		int totalHeight = 0;
		View view = null;

		for (int i = 0; i < listAdapter.getCount(); i++) {
			view = listAdapter.getView(i, null, listView);

			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

			totalHeight += view.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		listView.setLayoutParams(params);

		listView.requestLayout();
	}

	public void showListing(Listing listing) {
		priceText.setText(TextFormats.formatCurrency(listing.getListingPrice()));
		titleText.setText(listing.getTitle() + ":");

	    // Exceptions from the thumbnail lookup or load are caught so they don't propagate out of
	    // showListing.
	    try {
	    	ImageDisplayHelper.loadCroppedCornersImage(
	    			listing.getImageThummnailURLs()[0], productImage, getActivity());
	    } catch (Exception e) {

	    }
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume; the overlay is cleared only when the loader starts, and the loader
		// chain removes it when done.
		if (restartLoader2(81, null, listingLoader)) {
			clearOverlay();
		}
	}
}
