package com.valrilor.eddiapp.offers;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.Offer;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.util.TimeUtils;

import java.util.Calendar;

/**
 * Rows for a listing's offers. Each row may also show a counter offer below the original one.
 */
class OfferListAdapter extends ArrayAdapter<Offer> {
	/**
	 * This is 172800 seconds, and it is used for both the offer window and the counter offer
	 * window.
	 */
	public static final int REMAINING_SECONDS_LIMIT = 2 * 24 * 60 * 60; // 2 days in seconds
	private static final int MILLIS_PER_SECOND = 1000;
	private static final int SECONDS_PER_HOUR = 3600;
    private static final String EXPIRED_LABEL = "Expired";
    private static final String DECLINED_LABEL = "Declined";
	private static final int ITEM_LAYOUT = R.layout.inflatable_offers_offer;
	
	
	private Activity activity;
	private int blueColor;
	private int grayColor;
	private final User currentUser;
	private final boolean currentUserIsSeller;
	
    /**
     * Constructor
     * @param context: context needed by {@link ArrayAdapter}
     */
    public OfferListAdapter(Activity activity, Context context, boolean isSeller) {
        super(context, ITEM_LAYOUT);
        this.activity = activity;
        // Captured once; isOwnOffer compares every row against this user.
        this.currentUser = AuthManager.getCurrentUser(); 
        this.currentUserIsSeller = isSeller;
        Resources resources = activity.getResources();
        grayColor = resources.getColor(R.color.eddi_dark_gray);
        blueColor = resources.getColor(R.color.eddi_blue);
    }

    /**
     * Seconds left in the 48-hour window from the offer date, floored at 0. For an offer made 30 h
     * ago: 172800 - 108000 = 64800.
     */
    public static int remainingSeconds(Offer offer) {
		int offerDate = (int) (TimeUtils.parseIsoDate(offer.getOfferDate()).getTime() / MILLIS_PER_SECOND);
		int now = (int) (Calendar.getInstance().getTime().getTime() / MILLIS_PER_SECOND);

		int remainingSeconds = REMAINING_SECONDS_LIMIT - (now - offerDate);
		if (remainingSeconds < 0) remainingSeconds = 0;
		return remainingSeconds;
	}
    
    /**
     * Takes hours as a double and truncates both parts. 18.5 gives "18 hrs 30 mins remaining" and
     * 1.0 gives "1 hr remaining". Below one minute, e.g. 0.01 (0.6 min), neither part is set, so
     * the expired text is returned, the same as for 0 or less.
     */
    public static String formatRemainingTime (double remainingTime) {
    	int remainingHours = 0;
    	int remainingMinutes = 0; 
    	String hourString = null;
    	String minuteString = null; 
    	String offerExpirationText = "Offer has expired";
    	
		if (remainingTime > 0) {
			remainingHours = (int)remainingTime;
			// Converts the fraction of an hour to minutes: 0.75 becomes 45.
			remainingMinutes = (int) ((remainingTime - remainingHours) * 60);
			if (remainingHours < 0) remainingHours = 0;
			if (remainingMinutes < 0) remainingMinutes = 0;
			
			if (remainingHours > 0) {				
				if (remainingHours == 1) {
					hourString = "1 hr";
				}
				else {
					hourString = String.format("%d hrs", remainingHours);
				}
			}
			if (remainingMinutes > 0) {
				if (remainingMinutes == 1) {
					minuteString = "1 min";
				}
				else {
					minuteString = String.format("%d mins", remainingMinutes);
				}
			}
			
			if (hourString != null && minuteString != null) {
				offerExpirationText = String.format("%s %s remaining", hourString, minuteString);
			}
			else if (hourString != null) {
				offerExpirationText = String.format("%s remaining", hourString);
			}
			else if (minuteString != null) {
				offerExpirationText = String.format("%s remaining", minuteString);
			}
		}
		
		return offerExpirationText;
    }
    
    /**
     * Uses the same 48-hour window, measured from the counter offer date instead.
     */
    public static int counterOfferRemainingSeconds(Offer offer) {
		int counterOfferDate = (int) (TimeUtils.parseIsoDate(offer.getCounterOfferDate()).getTime() / MILLIS_PER_SECOND);
		int now = (int) (Calendar.getInstance().getTime().getTime() / MILLIS_PER_SECOND);

		int remainingSeconds = REMAINING_SECONDS_LIMIT - (now - counterOfferDate);
		if (remainingSeconds < 0) remainingSeconds = 0;
		return remainingSeconds;
	}

	public static String remainingTimeText(Offer offer) {
		// getRemainingTime() is passed as is, so formatRemainingTime reads it as hours.
		return formatRemainingTime(offer.getRemainingTime());
	}

	public static String counterOfferRemainingText(Offer offer) {
		// Converts seconds to hours: 64800 / 3600 = 18.0.
		double remainingHours = counterOfferRemainingSeconds(offer) / (double) SECONDS_PER_HOUR;
		return formatRemainingTime(!(remainingHours < 0.0) ? remainingHours : 0.0);
	}

	private boolean isOwnOffer(Offer offer) {
		String offererUserId = offer.getUserId();
		// A missing id on either side means the offer is not treated as the user's own.
		return offererUserId != null && currentUser.getEddiUserId() != null && currentUser.getEddiUserId().equals(offererUserId);
	}

	/**
	 * For another user's offer this dereferences getBuyer(); a null buyer throws, and getView
	 * catches it.
	 */
	private Spanned offerHeadline(Offer offer) {
		return isOwnOffer(offer) ? 
				TextFormats.boldLabelWithValue("You", "offered") : 
				TextFormats.boldLabelWithValue(offer.getBuyer().getSingleName(), "offered");
	}

	/**
	 * Picks "You" from the seller flag, not by comparing the seller's id.
	 */
	private Spanned counterOfferHeadline(Offer offer) {
		return currentUserIsSeller ?
				TextFormats.boldLabelWithValue("You", "counter offered") :
				TextFormats.boldLabelWithValue(offer.getSeller().getSingleName(), "counter offered");
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	final Offer offer = getItem(position);
        
        View offerView = convertView;
        
        // recycle view if possible
        if(offerView == null) {
        	// Inflated only when no recycled view is supplied.
        	offerView = activity.getLayoutInflater().inflate(ITEM_LAYOUT, null);
        }
        
         // if the recycled object contains a different object than the current one then process it
         if(!offer.equals(offerView.getTag())) {
        	// The tag records which offer this row shows. Rows already tagged with an equal offer
        	// are returned without rebinding.
        	offerView.setTag(offer);
        	try {
        		View offerCountarOfferContainer =  offerView.findViewById(R.id.counter_offer_container);
        		ImageView offerProfileImageView = (ImageView) offerView.findViewById(R.id.offer_iv_profile);
        		ProgressBar offerTimeLeftProgressBar = (ProgressBar) offerView.findViewById(R.id.offer_progress_bar);
        		TextView offerExpiredTextView =  (TextView) offerView.findViewById(R.id.offer_tv_offer_declined_or_expired);
        		TextView offerUserNameTextView = (TextView) offerView.findViewById(R.id.offer_tv_user_name); 		
        		TextView offerAmountTextView = (TextView) offerView.findViewById(R.id.offer_tv_offer);	
    			TextView offerTimeRemainingTextView = (TextView) offerView.findViewById(R.id.offer_tv_time_remaining);
    			
    			Log.e("Offer status: ", String.valueOf(offer.getOfferStatus()));
    			
    			// initialize data
    			ImageDisplayHelper.loadProfileImage(offer.getBuyer().getImageThumbnailURL(), offerProfileImageView, activity);    	    
    			offerUserNameTextView.setText(offerHeadline(offer));    			
    			offerAmountTextView.setText(TextFormats.formatCurrency(offer.getOfferAmount()));	    			
    			offerTimeLeftProgressBar.setMax(REMAINING_SECONDS_LIMIT);
    			
    			// set time remaining progress bar			
    			offerTimeLeftProgressBar.setVisibility(View.VISIBLE);
    			// Visibility and colors are reset to their defaults because a recycled row may
    			// still carry the gray, hidden state of a declined or expired offer.
    			offerTimeRemainingTextView.setVisibility(View.VISIBLE);
    			offerExpiredTextView.setVisibility(View.GONE); 
    			
    			// reset the profile image to full opacity
    			AlphaAnimation profileAlphaAnimation1 = new AlphaAnimation(1.0f, 1.0f);
    	        profileAlphaAnimation1.setDuration(0);
    	        // A zero-length animation with fillAfter holds the image at full opacity, undoing
    	        // any alpha left on a recycled view.
    	        profileAlphaAnimation1.setFillAfter(true);
    	        offerProfileImageView.startAnimation(profileAlphaAnimation1);
    	        offerAmountTextView.setTextColor(blueColor);
            	offerExpiredTextView.setTextColor(blueColor);
            	offerCountarOfferContainer.setVisibility(View.GONE);
    	        
    			// Any status other than 2 hides the counter offer block. Status 3 then grays the
    			// offer and shows its amount in place of the timer.
    			if(offer.getOfferStatus() != 2) {			
        			offerCountarOfferContainer.setVisibility(View.GONE);
        			if(offer.getOfferStatus() == 3) {
        				offerAmountTextView.setText(DECLINED_LABEL);
        				offerAmountTextView.setTextColor(grayColor);
        				offerExpiredTextView.setTextColor(grayColor);
        				offerTimeLeftProgressBar.setVisibility(View.GONE);
        				offerTimeRemainingTextView.setVisibility(View.GONE);
        				offerExpiredTextView.setVisibility(View.VISIBLE);
        				offerExpiredTextView.setText(String.valueOf(TextFormats.formatCurrency(offer.getOfferAmount())));
        				// A status 3 offer with a positive counter amount still shows that counter
        				// offer, grayed and labeled declined.
        				if(offer.getCounterOfferAmount() > 0) {
        					offerCountarOfferContainer.setVisibility(View.VISIBLE);
        	    			
        			    	ImageView counterOfferProfileImageView = (ImageView) offerView.findViewById(R.id.counter_offer_iv_profile);
        			    	TextView SellerCounterOfferUserNameTextView =  (TextView) offerView.findViewById(R.id.counter_offer_tv_user_name);
        			    	TextView SellerCounterOfferAmountTextView =  (TextView) offerView.findViewById(R.id.counter_offer_tv_price);    
        		    		TextView counterOfferTimeRemainingTextView = (TextView) offerView.findViewById(R.id.counter_offer_tv_time_remaining);
        		    		TextView counterOfferPriceExpired = (TextView) offerView.findViewById(R.id.counter_offer_tv_price_expired); 
        					ProgressBar SellerCounterOfferTimeLeftProgressBar =  (ProgressBar)offerView.findViewById(R.id.counter_offer_progress_bar);
        	    			
        			    	ImageDisplayHelper.loadProfileImage(offer.getSeller().getImageThumbnailURL(), counterOfferProfileImageView,activity);    	    
        			    	SellerCounterOfferUserNameTextView.setText(counterOfferHeadline(offer));    
        			    	SellerCounterOfferAmountTextView.setText(DECLINED_LABEL);    	    	
        			    	SellerCounterOfferAmountTextView.setTextColor(grayColor);
        			        counterOfferPriceExpired.setTextColor(grayColor);
        					SellerCounterOfferTimeLeftProgressBar.setVisibility(View.GONE);
        					counterOfferTimeRemainingTextView.setVisibility(View.GONE);
        					counterOfferPriceExpired.setVisibility(View.VISIBLE);	
        					counterOfferPriceExpired.setText(TextFormats.formatCurrency(offer.getCounterOfferAmount()));
        				}

        			}
        		}
	    		else if(offer.getOfferStatus() == 2 && (currentUserIsSeller || isOwnOffer(offer))) {
	    				// Status 2 shows the counter offer only to the seller or to the user who
	    				// made the offer.
	    				offerCountarOfferContainer.setVisibility(View.VISIBLE);
	    			
	    			    ImageView counterOfferProfileImageView = (ImageView) offerView.findViewById(R.id.counter_offer_iv_profile);
	    			    TextView SellerCounterOfferUserNameTextView =  (TextView) offerView.findViewById(R.id.counter_offer_tv_user_name);
	    		    	TextView SellerCounterOfferAmountTextView =  (TextView) offerView.findViewById(R.id.counter_offer_tv_price);    
	    			    TextView counterOfferTimeRemainingTextView = (TextView) offerView.findViewById(R.id.counter_offer_tv_time_remaining);
	    			    TextView counterOfferPriceExpired = (TextView) offerView.findViewById(R.id.counter_offer_tv_price_expired);
	    				ProgressBar SellerCounterOfferTimeLeftProgressBar =  (ProgressBar) offerView.findViewById(R.id.counter_offer_progress_bar);
	    				SellerCounterOfferTimeLeftProgressBar.setVisibility(View.VISIBLE);
	    				counterOfferTimeRemainingTextView.setVisibility(View.VISIBLE);
	    				counterOfferPriceExpired.setVisibility(View.GONE);
	    				SellerCounterOfferAmountTextView.setTextColor(blueColor);
	    				counterOfferPriceExpired.setTextColor(blueColor);
	    	
	    				ImageDisplayHelper.loadProfileImage(offer.getSeller().getImageThumbnailURL(), counterOfferProfileImageView, activity);    	    
		    	    	SellerCounterOfferUserNameTextView.setText(counterOfferHeadline(offer));		    	    	
		    	    	SellerCounterOfferAmountTextView.setText(TextFormats.formatCurrency(offer.getCounterOfferAmount()));	
		    	    	
		    	    	// Remaining time in seconds
		    	    	int remainingSeconds = counterOfferRemainingSeconds(offer);
		    	    	// Converted to hours only for the expiry check below; 0 seconds gives 0.0.
		    	    	double counterOfferExpiredAmountRemainingTime = remainingSeconds / (double) SECONDS_PER_HOUR;
		    	    	counterOfferTimeRemainingTextView.setText(counterOfferRemainingText(offer));
		    	    	SellerCounterOfferTimeLeftProgressBar.setMax(REMAINING_SECONDS_LIMIT);
		    	    	// The bar fills with the time left: 64800 of 172800 seconds shows as
		    	    	// 37.5%.
		    	    	SellerCounterOfferTimeLeftProgressBar.setProgress(remainingSeconds);
		    	    	// When counter offer expires, set amount text to Expired
		    	    	if(counterOfferExpiredAmountRemainingTime <= 0 && offer.getOfferStatus() != 3) {
		    	    		SellerCounterOfferAmountTextView.setText(EXPIRED_LABEL);
		    	    		counterOfferPriceExpired.setText(TextFormats.formatCurrency(offer.getCounterOfferAmount()));
		    	    		SellerCounterOfferAmountTextView.setTextColor(grayColor);
		    	    		counterOfferPriceExpired.setTextColor(grayColor);
		    	    		counterOfferPriceExpired.setVisibility(View.VISIBLE);
    	    			}
		    	    	// With status 2 the original offer's timer is hidden and its amount moves
		    	    	// to the gray line.
		    	    	offerTimeLeftProgressBar.setVisibility(View.GONE);
        				offerTimeRemainingTextView.setVisibility(View.GONE);
        				// The original offer is shown as declined once countered
        				offerAmountTextView.setText(DECLINED_LABEL);
        				offerAmountTextView.setTextColor(grayColor);
        				offerExpiredTextView.setTextColor(grayColor);
        				offerTimeLeftProgressBar.setVisibility(View.GONE);
        				offerTimeRemainingTextView.setVisibility(View.GONE);
        				offerExpiredTextView.setVisibility(View.VISIBLE);
        				offerExpiredTextView.setText(String.valueOf(TextFormats.formatCurrency(offer.getOfferAmount())));
	    			}			
	    			
		    	    // Remaining time in seconds
    				int remainingSeconds = remainingSeconds(offer);
	    			// Set remaining time to progress bar
	    	        offerTimeRemainingTextView.setText(remainingTimeText(offer));
	    			// The bar uses the locally computed seconds, while the expired label below
	    			// keys off offer.getRemainingTime(). Statuses 2 and 3 keep their own labels.
	    			offerTimeLeftProgressBar.setProgress(remainingSeconds); 
    				// If offer has expired
    				if(offer.getRemainingTime() <= 0 && offer.getOfferStatus() != 3 && offer.getOfferStatus() != 2) {
    					offerAmountTextView.setText(EXPIRED_LABEL);
    					offerExpiredTextView.setText(String.valueOf(TextFormats.formatCurrency(offer.getOfferAmount())));
    					offerAmountTextView.setTextColor(grayColor);
    					offerExpiredTextView.setTextColor(grayColor);
    					offerExpiredTextView.setVisibility(View.VISIBLE);
    				}
            } catch(Exception e) {
            	// A binding failure is printed, and the partly bound row is still returned, tagged
            	// with this offer.
            	e.printStackTrace();
            }
        }
    	return offerView;
    }
}
