/*
 * Supplies the rows of the offers list in OffersFragment. The constructor builds ten OfferInfo
 * objects with random amounts below 10000, random names and one fixed user id. It sorts them
 * highest first with OfferComparator and moves the highest out of the list into topOffer, which
 * OffersFragment shows separately through getTopOffer. getView binds each remaining offer to an
 * inflatable_offers_offer row and reuses a row whose tag already equals the offer.
 */
package com.valrilor.eddiapp.profile;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.OfferInfo;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;

import java.util.Random;

class OffersAdapter extends ArrayAdapter<OfferInfo> {
    final OffersFragment offersFragment;
    private OfferInfo offers[];
    private OfferInfo topOffer;

    public OffersAdapter(OffersFragment offersfragment, Context context, int i) {
        super(context, i);
        // The array has ten entries, and getCount depends on this length.
        offers = new OfferInfo[10];
        offersFragment = offersfragment;
        // Fills the list with random sample offers
        Random random = new Random();
        for (int j = 0; j < offers.length; j++) {
            OfferInfo offerinfo = new OfferInfo();
            offerinfo.setOffer(random.nextInt(10000));
            offerinfo.setUserName(randomName());
            offerinfo.setUserId("00000000-0000-0000-0000-000000000001");
            offers[j] = offerinfo;
        }

        // The adapter is emptied before the array is added, so it holds exactly these ten offers
        // when sorted.
        clear();
        addAll(offers);
        sort(new OfferComparator(this));
        // After the descending sort, position 0 holds the highest amount. Removing it leaves nine
        // offers in the list.
        topOffer = (OfferInfo) getItem(0);
        remove((OfferInfo) getItem(0));
    }

    private String randomName() {
        // Each of the two parts is six letters drawn independently from a to z, giving a
        // 13-character string such as "qwerty asdfgh".
        char ac[] = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        StringBuilder stringbuilder = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            char c = ac[random.nextInt(ac.length)];
            stringbuilder.append(c);
        }

        stringbuilder.append(" ");
        for (int j = 0; j < 6; j++) {
            char c1 = ac[random.nextInt(ac.length)];
            stringbuilder.append(c1);
        }

        return stringbuilder.toString();
    }

    @Override
    public int getCount() {
        // The count comes from the array, not from the adapter's items: 10 - 1 = 9, which matches
        // the nine offers left after the constructor removes the top one.
        return offers.length - 1;
    }

    public OfferInfo getTopOffer() {
        return topOffer;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        boolean flag = true;
        OfferInfo offerinfo = (OfferInfo) getItem(i);
        View view1 = view;
        if (view1 == null) {
            view1 = offersFragment.getActivity()
                                  .getLayoutInflater()
                                  .inflate(R.layout.inflatable_offers_offer, null);
        }
        // Each call logs the position, the row view, the offer and the row's current tag at info
        // level under OffersFragment.TAG.
        String s = OffersFragment.TAG;
        String s1 = (new StringBuilder("GetView: ")).append(i)
                                                    .append(" cv:")
                                                    .append(view1)
                                                    .append(" offer:")
                                                    .append(offerinfo)
                                                    .append(" cv/offer:")
                                                    .append(view1.getTag())
                                                    .toString();
        Log.i(s, s1);
        boolean flag1;
        // flag1 is true when the row's tag differs from this offer, meaning the row is new or
        // recycled from another offer and must be rebound.
        if (!offerinfo.equals(view1.getTag())) {
            flag1 = flag;
        } else {
            flag1 = false;
        }
        if (flag1) {
            view1.setTag(offerinfo);
            ImageView imageview = (ImageView) view1.findViewById(R.id.offer_iv_profile);
            // The image is reset to the mask drawable before loadProfileImage, so a recycled row
            // starts from the default rather than the previous offer's picture.
            imageview.setImageResource(R.drawable.profile_mask2);
            ImageDisplayHelper.loadProfileImage(offerinfo.getUserId(), imageview, offersFragment.getActivity());
            TextView textview = (TextView) view1.findViewById(R.id.offer_tv_user_name);
            // offersFragment.resources is set in OffersFragment.onCreateView before this adapter
            // is created, so it is non-null here.
            textview.setText(TextFormats.boldLabelWithValue(offerinfo.getUserName(), offersFragment.resources.getString(R.string.offers_user_offered)));
            textview = (TextView) view1.findViewById(R.id.offer_tv_offer);
            s1 = TextFormats.formatCurrency(offerinfo.getOffer());
            textview.setText(s1);
        }
        return view1;
    }

}
