/*
 * Models a purchasable listing badge parsed by Gson, and turns a listing's badge flags into
 * drawable icons. A badge GUID maps to a number, the number is formatted into a drawable name
 * e_plus_badge_N_unselected, and that name is resolved to a resource id through the app Context.
 * showBadges clears a LinearLayout and adds one square ImageView per flag the listing sets.
 * getBadgeResources and countBadges share the fixed flag order 2, 1, 5, 3, 6, 7, 4.
 */
package com.valrilor.eddiapp.net.dto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.util.AppManager;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class Badge {
	public static final int DEFAULT_BADGE_LIMIT = 5;
	/**
	 * Each constant is lower-cased once at class load, so getBadgeTypeNumber can use equals
	 * against a lower-cased input. The seven values all differ, so an input matches at most one of
	 * them.
	 */
	public static final String BADGE_TYPE_1_GUID = "D4A46173-F700-4758-B006-060D32FCF032".toLowerCase();
	public static final String BADGE_TYPE_2_GUID = "FC7A3F4B-3608-45B8-AE95-14E261CC180C".toLowerCase();
	public static final String BADGE_TYPE_3_GUID = "301770E9-79DB-4159-AD1D-247358DA70CD".toLowerCase();
	public static final String BADGE_TYPE_4_GUID = "D4A46173-F700-4758-B006-060D32FCF030".toLowerCase();
	public static final String BADGE_TYPE_5_GUID = "5BB2D8C1-5334-49AB-9900-DA0FB8FA3CC5".toLowerCase();
	public static final String BADGE_TYPE_6_GUID = "00000000-0000-0000-0000-000000000004".toLowerCase();
	public static final String BADGE_TYPE_7_GUID = "00000000-0000-0000-0000-000000000006".toLowerCase();
	
	/**
	 * A key missing from the JSON leaves its field null, or 0.0 for the price.
	 */
	@SerializedName("BadgeId") 		private String badgeId;
	@SerializedName("BadgeTypeId") 	private String badgeTypeId;
    @SerializedName("Name") 		private String badgeName;
    @SerializedName("Description") 		private String badgeDescription;
    @SerializedName("Price") 		private double badgePrice;
    @SerializedName("CouponCode") 		private String couponCode;
    @SerializedName("PriceFormatted") 	private String badgeFormattedPrice;
    
    // local state, not serialized
    private transient boolean selected = false;
    /**
     * Transient, so Gson neither reads nor writes selected or purchased; both start false on every
     * parsed badge.
     */
    private transient boolean purchased = false;
	
	public static int getUnselectedBadgeResource(final int badgeNumber) {
		// Locale.US keeps the digits ASCII whatever the device locale, so the formatted name
		// matches the drawable's file name.
		final String imageKey = String.format(Locale.US, "e_plus_badge_%d_unselected", badgeNumber);
		final Context ctx = AppManager.getContext();
		final int result = ctx.getResources().getIdentifier(imageKey, "drawable", ctx.getPackageName());
		// getIdentifier returns 0 when no drawable has that name. That becomes an
		// IllegalArgumentException, so an unknown number such as -1 (name
		// e_plus_badge_-1_unselected) throws instead of returning an unusable id.
		if(result == 0) {
			throw new IllegalArgumentException(String.format("Could not find resource with name %s", imageKey));
		} else {
			return result;
		}
	}
	
	/**
	 * Checks the same seven flags as getBadgeResources, so the count always equals the size of
	 * that list, from 0 to 7.
	 */
	public static int countBadges(final Listing listing) {
		int count = 0;
		if(listing.hasBadgeType2()) {
			count++;
		}
		if(listing.hasBadgeType1()) {
			count++;
		}
		if(listing.hasBadgeType5()) {
			count++;
		}
		if(listing.hasBadgeType3()) {
			count++;
		}
		if(listing.hasBadgeType6()) {
			count++;
		}
		if(listing.hasBadgeType7()) {
			count++;
		}
		if(listing.hasBadgeType4()) {
			count++;
		}
		return count;
	}
	
	// Maps a badge GUID to the number used in its drawable name, or -1 if unknown
	private static int getBadgeTypeNumber(final String guid) {
		// Lower-casing lets an upper- or mixed-case GUID match the constants. A null guid throws
		// NullPointerException here.
		final String compare = guid.toLowerCase();
		int result = -1;
		if(compare.equals(BADGE_TYPE_1_GUID)) {
			result = 1;
		} else if(compare.equals(BADGE_TYPE_5_GUID)) {
			result = 5;
		} else if(compare.equals(BADGE_TYPE_3_GUID)) {
			result = 3;
		} else if(compare.equals(BADGE_TYPE_6_GUID)) {
			result = 6;
		} else if(compare.equals(BADGE_TYPE_2_GUID)) {
			result = 2;
		} else if(compare.equals(BADGE_TYPE_7_GUID)) {
			result = 7;
		} else if(compare.equals(BADGE_TYPE_4_GUID)) {
			result = 4;
		}
		return result;
	}
	
	public static void showBadges(final Context ctx, final Listing listing, final LinearLayout container) {
		// Clearing first means a second call on the same container replaces the icons instead of
		// appending to them.
		container.removeAllViews();
		addBadgeViews(ctx, listing, container);
	}
	
	/**
	 * Each set flag goes from GUID to number to drawable id, and the order of the checks fixes the
	 * icon order. For example, a listing with types 4 and 2 yields [icon 2, icon 4].
	 */
	public static List<Integer> getBadgeResources(final Listing listing) {
		final List<Integer> result = new ArrayList<Integer>();
		if(listing.hasBadgeType2()) {
			result.add(getUnselectedBadgeResource(getBadgeTypeNumber(BADGE_TYPE_2_GUID)));
		}
		if(listing.hasBadgeType1()) {
			result.add(getUnselectedBadgeResource(getBadgeTypeNumber(BADGE_TYPE_1_GUID)));
		}
		if(listing.hasBadgeType5()) {
			result.add(getUnselectedBadgeResource(getBadgeTypeNumber(BADGE_TYPE_5_GUID)));
		}
		if(listing.hasBadgeType3()) {
			result.add(getUnselectedBadgeResource(getBadgeTypeNumber(BADGE_TYPE_3_GUID)));
		}
		if(listing.hasBadgeType6()) {
			result.add(getUnselectedBadgeResource(getBadgeTypeNumber(BADGE_TYPE_6_GUID)));
		}
		if(listing.hasBadgeType7()) {
			result.add(getUnselectedBadgeResource(getBadgeTypeNumber(BADGE_TYPE_7_GUID)));
		}
		if(listing.hasBadgeType4()) {
			result.add(getUnselectedBadgeResource(getBadgeTypeNumber(BADGE_TYPE_4_GUID)));
		}
		return result;
	}

	private static void addBadgeViews(final Context ctx, final Listing listing,
			final LinearLayout container) {
		// Both dimensions are read once and truncated to whole pixels. Every icon gets a
		// height-by-height square with the same margin on all four sides.
		int badgeLayoutDimen = (int)ctx.getResources().getDimension(R.dimen.e_plus_badge_height);
		int badgeMargin = (int)ctx.getResources().getDimension(R.dimen.e_plus_badge_margin);
		for(final Integer res : getBadgeResources(listing)) {
			ImageView badge = new ImageView(ctx);
			badge.setImageResource(res);
			ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(badgeLayoutDimen, badgeLayoutDimen);
			params.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
			badge.setLayoutParams(params);
			container.addView(badge);
		}
	}
	
	////////////////////
	// Simple Getters //
	////////////////////
	public boolean isSelected() {
		return selected;
	}
	
	public boolean isPurchased() {
		return purchased;
	}
	
	public String getBadgeDescription() {
		return badgeDescription;
	}
	
	public String getBadgeFormattedPrice() {
		return badgeFormattedPrice;
	}
	
	public String getBadgeId() {
		return badgeId;
	}
	
	public String getBadgeName() {
		return badgeName;
	}
	
	public double getBadgePrice() {
		return badgePrice;
	}
	
	public String getBadgeTypeId() {
		return badgeTypeId;
	}
	
	public String getCouponCode() {
		return couponCode;
	}
	
	public int getImageResource() {
		// Resolves the icon from badgeId through the GUID table. An id matching no constant maps
		// to -1, and the lookup then throws IllegalArgumentException.
		return getUnselectedBadgeResource(getBadgeTypeNumber(badgeId));
	}
	
	////////////////////
	// Simple Setters //
	////////////////////
	public void setBadgeDescription(String badgeDescription) {
		this.badgeDescription = badgeDescription;
	}
	
	public void setBadgeFormattedPrice(String badgeFormattedPrice) {
		this.badgeFormattedPrice = badgeFormattedPrice;
	}
	
	public void setBadgeId(String badgeId) {
		this.badgeId = badgeId;
	}
	
	public void setBadgeName(String badgeName) {
		this.badgeName = badgeName;
	}
	
	public void setBadgePrice(double badgePrice) {
		this.badgePrice = badgePrice;
	}
	
	public void setBadgeTypeId(String badgeTypeId) {
		this.badgeTypeId = badgeTypeId;
	}
	
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	
	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
