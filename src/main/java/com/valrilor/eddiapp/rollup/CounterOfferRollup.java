/*
 * Counter-offer popup for a listing. It shows a fixed title, a currency input, the buyer's image
 * and name with their offered amount, and the listing's first thumbnail. createView inflates the
 * layout, attaches a currency formatter to the input and wires the cancel and confirm buttons,
 * which dismiss the popup and report to the CounterOfferListener. Buyer and listing details are
 * filled only when the offer, its buyer, the listing and a current activity are all non-null.
 * onOpen is empty, so the popup does not auto-dismiss.
 */
package com.valrilor.eddiapp.rollup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.Offer;
import com.valrilor.eddiapp.util.CurrencyTextWatcher;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;

public class CounterOfferRollup extends SimpleMessageRollup {
    final CounterOfferListener listener;
    /**
     * This field is package-private so the confirm handler can read the typed text. It is null
     * until createView runs.
     */
    DeletableEditTextField editText;
    private ImageView listingImage;
    private ImageView buyerImage;
    private TextView offer1View;
    private TextView offer2View;
    private Listing listing;
    private Offer counterOffer;

    public CounterOfferRollup(Listing listing, Offer counterOffer, CounterOfferListener listener) {
        this(listing, counterOffer, listener, new RollupOptions());
    }

    public CounterOfferRollup(Listing listing, Offer counterOffer, CounterOfferListener listener, RollupOptions options) {
        // The title is fixed. The footer shows fully opaque (alpha 1.0) and back dismisses; both
        // override the given options.
        super("YOUR COUNTER OFFER", options);
        this.listener = listener;
        this.getOptions().showFooter = true;
        this.getOptions().dismissOnBack = true;
        this.getOptions().footerAlpha = 1.0F;
        this.listing = listing;
        this.counterOffer = counterOffer;
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.rollup_counter_offer, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.base_tv_rollup);
        tv.setText(this.message);
        this.editText = (DeletableEditTextField) view.findViewById(R.id.base_editText_rollup);
        this.listingImage = (ImageView) view.findViewById(R.id.offers_iv_listing);
        this.buyerImage = (ImageView) view.findViewById(R.id.offers_iv_buyer_profile);
        this.offer1View = (TextView) view.findViewById(R.id.offers_tv_offer1);
        this.offer2View = (TextView) view.findViewById(R.id.offers_tv_offer2);
        // Formats input as currency while the user types. The confirm handler later parses it back
        // with TextFormats.parseCurrency.
        this.editText.editText.addTextChangedListener(new CurrencyTextWatcher(this.editText.editText));
        ButtonImageView negative = (ButtonImageView) view.findViewById(R.id.base_btn_negative_options_rollup);
        ButtonImageView positive = (ButtonImageView) view.findViewById(R.id.base_btn_positive_options_rollup);
        negative.setOnClickListener(new CounterOfferNegativeListener(this));
        positive.setOnClickListener(new CounterOfferPositiveListener(this));
        // Resources and image loading use the current activity, not the parent's context. If no
        // activity is current, the details stay empty.
        Activity activity = AbstractBaseActivity.getCurrentActivity();
        if (this.counterOffer != null && activity != null && this.counterOffer.getBuyer() != null && this.listing != null) {
            Resources resources = activity.getResources();
            ImageDisplayHelper.loadProfileImage(this.counterOffer.getBuyer().getImageThumbnailURL(), this.buyerImage, activity);
            this.offer1View.setText(TextFormats.boldLabelWithValue(this.counterOffer.getBuyer().getSingleName(), resources.getString(R.string.offers_user_offered)));
            this.offer2View.setText(TextFormats.formatCurrency(this.counterOffer.getOfferAmount()));

            // Any exception while loading the listing thumbnail, such as an empty URL array, is
            // only printed. The view is still returned.
            try {
                ImageDisplayHelper.loadCroppedCornersImage(this.listing.getImageThummnailURLs()[0], this.listingImage, activity);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return view;
    }

    @Override
    public void onOpen() {
    }

    /**
     * Call this only after createView, because the wrapped field is assigned there.
     */
    public EditText getEditText() {
        return this.editText.editText;
    }
}
