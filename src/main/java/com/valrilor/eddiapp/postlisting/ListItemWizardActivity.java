/*
 * Item-listing wizard that swaps its step list by category. onCreate picks the starting list from
 * the intent listing's category before the base onCreate runs. onCategorySelected later switches
 * among the default or charged list and two special lists. Each switch saves the step data into
 * the listing, rebuilds the pager and reloads the steps, so entries survive the swap.
 * getContentClassNames exposes the current list, and getPostListingFragmentName exposes the
 * matching post-listing fragment.
 */
package com.valrilor.eddiapp.postlisting;

import android.os.Bundle;

import com.valrilor.eddiapp.net.dto.EddiCategory;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.animalrescue.AnimalRescueConfirmStep;
import com.valrilor.eddiapp.postlisting.animalrescue.AnimalRescueListedStep;
import com.valrilor.eddiapp.postlisting.animalrescue.AnimalRescueRollup;
import com.valrilor.eddiapp.postlisting.category.CategoryBaseStep;
import com.valrilor.eddiapp.postlisting.category.CategoryConfirmStep;
import com.valrilor.eddiapp.postlisting.category.CategoryFragment;
import com.valrilor.eddiapp.postlisting.category.ItemDescriptionStep;
import com.valrilor.eddiapp.postlisting.category.PriceStep;
import com.valrilor.eddiapp.postlisting.category.TitleStep;
import com.valrilor.eddiapp.postlisting.pickup.PickupListingRollup;

public class ListItemWizardActivity extends AbstractBaseListItemWizardActivity {
    private static final String ITEM_DETAILS_CLASS = com.valrilor.eddiapp.postlisting.category.ListedStep.class.getName();
    private static final String ANIMAL_RESCUE_CLASS =  AnimalRescueListedStep.class.getName();
    private String[] defaultSteps = {
            CategoryFragment.class.getName(),
            TitleStep.class.getName(),
            ItemDescriptionStep.class.getName(),
            PriceStep.class.getName(),
            CategoryConfirmStep.class.getName()
    };
    /**
     * Same as defaultSteps, with CategoryBaseStep before the confirm step; it is used when
     * getChargeForListing is true.
     */
    private String[] chargedSteps = {
            CategoryFragment.class.getName(),
            TitleStep.class.getName(),
            ItemDescriptionStep.class.getName(),
            PriceStep.class.getName(),
            CategoryBaseStep.class.getName(),
            CategoryConfirmStep.class.getName()
    };
    /**
     * Used for the first special category id. It drops PriceStep and ends with
     * AnimalRescueConfirmStep.
     */
    private String[] animalRescueSteps = {
            CategoryFragment.class.getName(),
            TitleStep.class.getName(),
            ItemDescriptionStep.class.getName(),
            AnimalRescueConfirmStep.class.getName()
    };
    
    /**
     * Used for the second special category id.
     */
    private String[] pickupSteps = {
            CategoryFragment.class.getName(),
            TitleStep.class.getName(),
            ItemDescriptionStep.class.getName(),
            AnimalRescueConfirmStep.class.getName()
    };

    /**
     * onCategorySelected compares this by reference, so it must hold one of the four arrays above.
     */
    private String[] currentSteps = defaultSteps;
    private String postListingFragmentName = ITEM_DETAILS_CLASS;
    
    /**
     * Clears the price and every payment option on the current listing; it does nothing when no
     * listing is held.
     */
    protected void resetPaymentDefaults() {
    	Listing listing = getListing();
    	if(listing != null) {
            listing.setListingPrice(0.0);
            listing.setPaymentMethods(new int[]{});
            listing.setAcceptBestOffer(false);
            listing.setAcceptCash(false);
            listing.setAcceptCheck(false);
            listing.setAcceptCredit(false);
            listing.setAcceptCredit(false);
            listing.setAcceptEpay(false);
        }
    }
    
    /**
     * A switch happens only when the target list differs from the current one, so picking another
     * category in the same group leaves the pager as is. The order matters: applyListingToSteps
     * saves the old steps' data, setUpPager rebuilds with the new list, and loadListingIntoSteps
     * refills the new steps. Example: moving from animalRescueSteps to an ordinary category picks
     * chargedSteps when getChargeForListing is true, else defaultSteps. A null category or null id
     * takes the ordinary branch.
     */
    public void onCategorySelected(EddiCategory category) {
    	if(category != null && category.getCategoryId() != null && category.getCategoryId().equalsIgnoreCase("102129ac-1b06-4a18-a019-27ce27d9afa6")) {
    		if(currentSteps != animalRescueSteps) {
    			currentSteps = animalRescueSteps;
    			postListingFragmentName = ANIMAL_RESCUE_CLASS;
    			applyListingToSteps();
    			setUpPager();
    			loadListingIntoSteps();
                // Each special list also shows its own rollup, with an action listener, before
                // nudgePager runs.
                AnimalRescueRollup rollup = new AnimalRescueRollup(this);
                rollup.setRollupActionListener(new AnimalRescueActionListener(this));
				getCustomRollupHandler().showCustomRollup(rollup);
				nudgePager();
    		}
    	}
        else if (category != null && category.getCategoryId() != null && category.getCategoryId().equalsIgnoreCase("0d56228c-3dd4-4684-b8db-8b1d5cae1cc2")){
            if(currentSteps != pickupSteps) {
                currentSteps = pickupSteps;
                postListingFragmentName = ITEM_DETAILS_CLASS;
                applyListingToSteps();
                setUpPager();
                loadListingIntoSteps();
                PickupListingRollup rollup = new PickupListingRollup(this);
                rollup.setRollupActionListener(new PickupActionListener(this));
                getCustomRollupHandler().showCustomRollup(rollup);
                nudgePager();
            }
        } else {
    		if(currentSteps != defaultSteps && currentSteps != chargedSteps) {
    			currentSteps = getChargeForListing() ? chargedSteps : defaultSteps;
    			postListingFragmentName = ITEM_DETAILS_CLASS;
    			applyListingToSteps();
    			setUpPager();
    			loadListingIntoSteps();
    			nudgePager();
    		}
    	}
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public String[] getContentClassNames() {
        return currentSteps;
    }

    @Override
    protected int getIconResource() {
    	return 0;
    }
    
    @Override
    protected String getPostListingFragmentName() {
    	return postListingFragmentName;
    }
    
    @Override
    public String getProductTypeId() {
        return "00000000-0000-0000-0000-000000000000";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
    	// The list is chosen before super.onCreate, so getContentClassNames already returns it
    	// while the base setup runs.
    	currentSteps = defaultSteps;
    	if(getChargeForListing()) {
            currentSteps = chargedSteps;
        }
    	postListingFragmentName = ITEM_DETAILS_CLASS;
    	
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The intent listing is stored here. The base onCreate keeps it because listing is
            // then non-null, unless saved state supplies one.
            listing = extras.getParcelable(LISTING_EXTRA_KEY);
            if (listing != null && listing.getCategory() != null && listing.getCategory().getCategoryId() != null) {
            	if(listing.getCategory().getCategoryId().equalsIgnoreCase("102129ac-1b06-4a18-a019-27ce27d9afa6")){
            		currentSteps = animalRescueSteps;
            		postListingFragmentName = ANIMAL_RESCUE_CLASS;
            	}
                else if(listing.getCategory().getCategoryId().equalsIgnoreCase("0d56228c-3dd4-4684-b8db-8b1d5cae1cc2")) {
                	currentSteps = pickupSteps;
            		postListingFragmentName = ITEM_DETAILS_CLASS;
                }
            }
            
        }  
        super.onCreate(savedInstanceState);
    }
}
