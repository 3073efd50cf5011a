/*
 * Base wizard-step fragment for search filters that sort listings with a toggle. The toggle and
 * the int sortOrder are kept in step from three sides. SortOrderCheckListener writes getAsc() or
 * getDesc() when the user flips the toggle, matches writes a restored "SortOrder" value, and
 * syncInputView pushes sortOrder back into the toggle. Subclasses supply the product type id and
 * the asc and desc values, and extend matches and getConfigs for their own properties.
 */
package com.valrilor.eddiapp.search.filters.sortorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.ListingSortOrder;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.search.filters.FilterContent;
import com.valrilor.eddiapp.wizard.WizardStepFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class SortOrderFilter extends WizardStepFragment implements FilterContent {

    private ToggleButton sortToggle;
    /**
     * Holds a ListingSortOrder ordinal. It is package-private so SortOrderCheckListener can set
     * it.
     */
    int sortOrder = 0;

    @Override
    protected int getRepresentationDrawable() {
        return 0;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_filters_sortorder;
    }

    @Override
    public boolean matches(UserConfig config) {
        // Returns false for anything else, so a subclass can fall back here last. The property
        // name must not be null.
        if (config.getPropertyName().equals("SortOrder")) {
            sortOrder = Integer.valueOf(config.getPropertyValue());
            syncInputView();
            return true;
        }
        return false;
    }

    private void syncInputView() {
        if (sortToggle != null) {
            // Checked only when sortOrder equals PriceAsc's ordinal. setChecked calls the check
            // listener when the state changes, and the listener writes getAsc() or getDesc() back
            // into sortOrder.
            sortToggle.setChecked(sortOrder == ListingSortOrder.PriceAsc.ordinal());
        }
    }

    protected abstract String getProductTypeId();

    protected abstract int getAsc();

    protected abstract int getDesc();

    @Override
    public List<UserConfig> getConfigs() {
        List<UserConfig> configs = new ArrayList<UserConfig>();
        UserConfig config = new UserConfig();
        config.setProductTypeId(getProductTypeId());
        config.setPropertyName("SortOrder");
        // Stored as a decimal string, so sortOrder 3 becomes "3", which matches parses back with
        // Integer.valueOf.
        config.setPropertyValue(sortOrder + "");
        configs.add(config);
        return configs;
    }

    @Override
    public boolean isStepComplete() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        sortToggle = (ToggleButton) v.findViewById(R.id.filters_btn_sortorder);
        sortToggle.setOnCheckedChangeListener(new SortOrderCheckListener(this));
        syncInputView();
        return v;
    }
}
