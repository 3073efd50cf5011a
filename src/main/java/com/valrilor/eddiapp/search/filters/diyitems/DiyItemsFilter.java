/*
 * Search filter that adds a DIY-items toggle to the inherited sort-order toggle. Restoring runs
 * through matches, which claims "ShowDIYItems" and passes every other config to SortOrderFilter.
 * Saving runs through getConfigs, which appends a "ShowDIYItems" config after the sort-order one
 * only while the toggle is on. showDiyItems is shared with DiyItemsCheckListener, and because
 * matches may run before onCreateView has built the toggle, the value is pushed into the toggle
 * again once it exists.
 */
package com.valrilor.eddiapp.search.filters.diyitems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.net.dto.ListingSortOrder;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.search.filters.sortorder.SortOrderFilter;

import java.util.ArrayList;
import java.util.List;

public class DiyItemsFilter extends SortOrderFilter {
    private ToggleButton diyToggle;
    /**
     * Written by matches and by DiyItemsCheckListener, and read by getConfigs and syncInputView.
     */
    boolean showDiyItems = false;

    /**
     * "ShowDIYItems" is recognised here; any other config goes to the inherited "SortOrder"
     * handling.
     */
    @Override
    public boolean matches(UserConfig config) {
        if (config.getPropertyName().equals("ShowDIYItems")) {
            // Any value other than Badge.BADGE_TYPE_3_GUID, compared case-insensitively, turns the
            // filter off, and a null value also gives false.
            this.showDiyItems = Badge.BADGE_TYPE_3_GUID.equalsIgnoreCase(config.getPropertyValue());
            syncInputView();
            return true;
        }
        return super.matches(config);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_filters_sortorder_items;
    }

    private void syncInputView() {
        if (diyToggle != null) {
            diyToggle.setChecked(showDiyItems);
        }
    }

    @Override
    protected String getProductTypeId() {
        return "00000000-0000-0000-0000-000000000000";
    }

    @Override
    protected int getAsc() {
        return ListingSortOrder.PriceAsc.ordinal();
    }

    @Override
    protected int getDesc() {
        return ListingSortOrder.PriceDesc.ordinal();
    }

    @Override
    public List<UserConfig> getConfigs() {
        List<UserConfig> configs = new ArrayList<UserConfig>();
        configs.addAll(super.getConfigs());
        // When off, only the sort-order config is returned, so the list has one entry instead of
        // two.
        if (showDiyItems) {
            UserConfig config = new UserConfig();
            config.setProductTypeId(getProductTypeId());
            config.setPropertyName("ShowDIYItems");
            config.setPropertyValue(Badge.BADGE_TYPE_3_GUID);
            configs.add(config);
        }
        return configs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The view built by super.onCreateView must contain filters_btn_diy, or the listener call
        // below throws NullPointerException.
        diyToggle = (ToggleButton) v.findViewById(R.id.filters_btn_diy);
        diyToggle.setOnCheckedChangeListener(new DiyItemsCheckListener(this));
        // Applies a value that matches stored before the view existed.
        syncInputView();
        return v;
    }

    @Override
    public boolean isContentReady() {
        return false;
    }
}
