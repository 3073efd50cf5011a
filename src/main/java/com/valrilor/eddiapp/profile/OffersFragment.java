/*
 * Shows offers on one screen. The top offer from OffersAdapter fills a header with the buyer's
 * picture, a bold name label, the formatted amount and a difference line, and the other offers
 * fill a ListView. onCreateView finds the views and wires the accept, decline and counter buttons
 * to listener classes that call onAcceptOffer, onDeclineOffer and onCounterOffer. It then sets the
 * root width, creates the adapter and shows its top offer. The resources field is shared with
 * OffersAdapter, which reads it while binding rows.
 */
package com.valrilor.eddiapp.profile;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.OfferInfo;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;

import java.util.Random;

@Deprecated
public class OffersFragment extends AbstractBaseFragment implements AdapterView.OnItemClickListener {
    private static final int offerLayout = R.layout.inflatable_offers_offer;
    static final String TAG = OffersFragment.class.getSimpleName();
    Resources resources;
    private ButtonImageView acceptButton;
    private ButtonImageView buyerImage;
    private ButtonImageView counterButton;
    private ButtonImageView declineButton;
    private TextView differenceText;
    private TextView offerText1;
    private TextView offerText2;
    private OffersAdapter offersAdapter;
    private ListView offersList;

    private void showOffer(OfferInfo offerinfo) {
        // Every header field is reset first, so an offer without a user id keeps the default
        // picture and empty texts, apart from whatever loadProfileImage does with a null id.
        buyerImage.setImageResource(R.drawable.user_profile_default);
        offerText1.setText("");
        offerText2.setText("");
        differenceText.setText("");
        if (offerinfo.getUserId() != null) {
            Resources resources2 = getResources();
            ImageDisplayHelper.loadProfileImage(offerinfo.getUserId(), buyerImage, getActivity());
            offerText1.setText(TextFormats.boldLabelWithValue(offerinfo.getUserName(), resources2.getString(R.string.offers_user_offered)));
            offerText2.setText(TextFormats.formatCurrency(offerinfo.getOffer()));
            // The difference is the fixed value -500F, which String.valueOf renders as "-500.0".
            // It follows the prepend string directly, and a space separates it from the append
            // string.
            float f = -500F;
            differenceText.setText((new StringBuilder(String.valueOf(resources2.getString(R.string.offers_user_offered_difference_prepend)))).append(f)
                                                                                                                                            .append(" ")
                                                                                                                                            .append(resources2.getString(R.string.offers_user_offered_difference_append))
                                                                                                                                            .toString());
        } else {
            ImageDisplayHelper.loadProfileImage(offerinfo.getUserId(), buyerImage, getActivity());
        }
    }

    /**
     * AcceptClickListener calls this when the accept button is clicked.
     */
    final void onAcceptOffer() {
    }

    /**
     * CounterClickListener calls this when the counter button is clicked.
     */
    final void onCounterOffer() {
    }

    /**
     * DeclineClickListener calls this when the decline button is clicked.
     */
    final void onDeclineOffer() {
    }

    @Override
    public boolean isContentReady() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // This is set before OffersAdapter is created below, because the adapter's getView reads
        // this field.
        resources = getResources();
        View view = layoutinflater.inflate(R.layout.activity_profile_offers, viewgroup, false);
        buyerImage = (ButtonImageView) view.findViewById(R.id.offers_iv_buyer_profile);
        offerText1 = (TextView) view.findViewById(R.id.offers_tv_offer1);
        offerText2 = (TextView) view.findViewById(R.id.offers_tv_offer2);
        differenceText = (TextView) view.findViewById(R.id.offers_tv_difference);
        acceptButton = (ButtonImageView) view.findViewById(R.id.offers_btn_accept);
        declineButton = (ButtonImageView) view.findViewById(R.id.offers_btn_decline);
        counterButton = (ButtonImageView) view.findViewById(R.id.offers_btn_counter);
        offersList = (ListView) view.findViewById(R.id.offers_listview_offers);
        acceptButton.setOnClickListener(new AcceptClickListener(this));
        declineButton.setOnClickListener(new DeclineClickListener(this));
        counterButton.setOnClickListener(new CounterClickListener(this));
        // The root width is forced to the width_main dimension, and passing the changed params to
        // setLayoutParams requests a new layout.
        int i = getResources().getDimensionPixelSize(R.dimen.width_main);
        view.getLayoutParams().width = i;
        view.setLayoutParams(view.getLayoutParams());
        offersAdapter = new OffersAdapter(this, getActivity(), R.layout.inflatable_offers_offer);
        offersList.setAdapter(offersAdapter);
        // The adapter constructor has already sorted the offers and removed the highest one, so
        // this header shows the largest amount.
        showOffer(offersAdapter.getTopOffer());
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Positions come from offersAdapter, which excludes the top offer, so position 0 is the
        // second-highest offer.
        OfferInfo offerinfo = (OfferInfo) offersAdapter.getItem(i);
        User user = new User();
        user.setEddiUserId(offerinfo.getUserId());
        user.setUserName((new StringBuilder("Jordan is a User ")).append(new Random().nextInt())
                                                                 .toString());
    }
}
