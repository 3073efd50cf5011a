/*
 * Wizard step that shows its groups in an accordion and moves listing data and user configs
 * between the step and those groups. Groups come from createSteps in onCreate, before any view
 * exists, so they are only attached once onCreateView has built the AccordionAdapter; a later
 * refreshItems rebuilds and shows them at once. The last listing passed to loadListingData is
 * kept, so rebuilt groups are bound to it again. getConfigs and matches require every group to be
 * an AbstractListingGroup.
 */
package com.valrilor.eddiapp.postlisting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.AccordionView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.search.filters.FilterContent;
import com.valrilor.eddiapp.views.AbstractListingGroup;
import com.valrilor.eddiapp.views.AccordionAdapter;
import com.valrilor.eddiapp.wizard.WizardStepFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Wizard step (listing wizard or search filters) whose content is an accordion of groups built by
 * createSteps. The listing and the user configs reach the groups through this step.
 */
public abstract class PostListingFragment extends WizardStepFragment implements ListingDataProvider, FilterContent {

    /**
     * refreshItems replaces this list rather than clearing it.
     */
    protected List<AccordionGroupItem> items = new ArrayList<AccordionGroupItem>();
    private AccordionView accordion;
    private AccordionAdapter accordionAdapter;
    /**
     * Null until loadListingData runs; until then refreshItems skips binding.
     */
    private Listing listing;

    public abstract List<AccordionGroupItem> createSteps();

    /**
     * Builds the groups again, for instance after a type they depend on has changed. Once the
     * view exists they are shown at once.
     */
    public void refreshItems() {
        items = createSteps();
        if (listing != null) {
            loadListingData(listing);
        }
        if (accordion != null) {
            showItems();
        }
    }

    private void showItems() {
        // Groups get their activity after the adapter takes them and before the accordion is given
        // the adapter, so each group's list adapter exists by then.
        accordionAdapter.setGroups(items);
        for (AccordionGroupItem item : items) {
            item.setActivity(getActivity());
        }
        accordion.setAdapter(accordionAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_accordion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        accordion = (AccordionView) view.findViewById(R.id.accordion_elv);
        accordionAdapter = new AccordionAdapter(getActivity(), accordion);
        showItems();
        return view;
    }

    @Override
    public void loadListingData(Listing listing) {
        this.listing = listing;
        for (AccordionGroupItem item : items) {
            item.bindObject(listing);
        }
    }

    @Override
    public void setListingData(Listing listing) {
        for (AccordionGroupItem item : items) {
            item.setObjectInfo(listing);
        }
    }

    @Override
    public List<UserConfig> getConfigs() {
        List<UserConfig> configs = new ArrayList<UserConfig>();
        for (AccordionGroupItem item : items) {
            // Each group must be an AbstractListingGroup, or the cast fails.
            configs.addAll(((AbstractListingGroup) item).getUserConfigs());
        }
        return configs;
    }

    @Override
    public boolean matches(UserConfig config) {
        boolean matched = false;
        for (AccordionGroupItem item : items) {
            // Using |= evaluates every group, even after a match; the step matches when any group
            // allows the config, and it never matches when there are no groups.
            matched |= ((AbstractListingGroup) item).isAllowedFor(config);
        }
        return matched;
    }

    @Override
    public boolean canAdvance() {
        // All three checks always pass, so this step never holds the wizard back.
        return true;
    }

    @Override
    public boolean canFinish() {
        return true;
    }

    @Override
    public boolean isStepComplete() {
        return true;
    }
}
