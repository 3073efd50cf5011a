/*
 * Search filter that pairs the inherited sort-order toggle with a numeric search-radius field.
 * matches claims "Distance" and parses it into radius, leaving other configs to SortOrderFilter.
 * getConfigs always appends a "Distance" config after the sort-order one. The field is created in
 * onCreateView and wired to a RadiusTextWatcher holding this filter. syncInputView copies radius
 * into the field both there and after matches, since matches can run before the view exists.
 */
package com.valrilor.eddiapp.search.filters.radius;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.ListingSortOrder;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.search.filters.sortorder.SortOrderFilter;

import java.util.ArrayList;
import java.util.List;

public class RadiusFilter extends SortOrderFilter {
    private EditText radiusInput;
    int radius = 0;

    /**
     * "Distance" is recognised here; any other config goes to the inherited "SortOrder" handling.
     */
    @Override
    public boolean matches(UserConfig config) {
        if (config.getPropertyName().equals("Distance")) {
            // Integer.valueOf throws NumberFormatException for a non-numeric value such as "" or
            // "5km", while "25" gives radius 25.
            radius = Integer.valueOf(config.getPropertyValue());
            syncInputView();
            return true;
        }
        return super.matches(config);
    }

    private void syncInputView() {
        // A radius of 0 or below leaves the field's text as it is, so an unset radius never writes
        // "0".
        if (radiusInput != null && radius > 0) {
            radiusInput.setText(radius + "");
        }
    }

    @Override
    protected String getProductTypeId() {
        return "00000000-0000-0000-0000-000000000002";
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
        UserConfig config = new UserConfig();
        config.setProductTypeId(getProductTypeId());
        config.setPropertyName("Distance");
        // Sent even when radius is 0, as value "0". With radius 25 the list is the SortOrder entry
        // followed by Distance "25".
        config.setPropertyValue(radius + "");
        configs.add(config);
        return configs;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_filters_sortorder_rentals;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        radiusInput = (EditText) v.findViewById(R.id.filters_tv_search_radius);
        radiusInput.addTextChangedListener(new RadiusTextWatcher(this));
        // getDimension returns pixels, so the unit is COMPLEX_UNIT_PX to keep the size from being
        // scaled a second time.
        radiusInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_large));
        radiusInput.setGravity(Gravity.CENTER);
        syncInputView();
        return v;
    }

    @Override
    public boolean isContentReady() {
        return false;
    }
}
