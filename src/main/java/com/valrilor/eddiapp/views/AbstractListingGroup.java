package com.valrilor.eddiapp.views;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.postlisting.AccordionGroupItem;

import java.util.List;

/**
 * Base class for AccordionGroupItems that show Listing data. 
 */
public abstract class AbstractListingGroup extends AccordionGroupItem {
    /**
     * Get the UserConfigs that are available within the group.
     * @return UserConfigs in the group.
     */
    public abstract List<UserConfig> getUserConfigs();
    
    /**
     * Sets the listing data that the view shows.
     * @param listing Listing for view.
     */
    public abstract void setListingData(Listing listing);
    
    /**
     * Checks to see whether it's appropriate for a specified UserConfig to access this group.
     * @param userConfig The UserConfig to authenticate.
     * @return If the UserConfig can access the group.
     */
    public abstract boolean isAllowedFor(UserConfig userConfig);
    
    /**
     * Binds the data of the item to its accompanying view.
     * @param listing The Listing to bind with this view.
     */
    public abstract void bind(Listing listing);
    
    /**
     * Whether or not the data has loaded into this group.
     * @return Whether or not the data has loaded into this group.
     */
    public abstract boolean isLoaded();
    
    /**
     * Whether or not the group is refreshing.
     * @return Whether or not the group is refreshing.
     */
    public abstract boolean isRefreshing();
    
    /**
     * Binds the data of the item to its accompanying view.
     * @param data The Object to bind with this view.
     */
    @Override
    public void bindObject(Object data) {
        // data must be a Listing or null; any other type throws ClassCastException.
        bind((Listing)data);
    }
    
    /**
     * Binds the data of the item item.
     * @param data Object to bind with this view.
     */
    @Override
    public void setObjectInfo(Object data) {
        // data must be a Listing or null; any other type throws ClassCastException.
        setListingData((Listing)data);
    }
}
