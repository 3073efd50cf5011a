/*
 * Wizard step that loads root categories into a single-choice list and moves the chosen one
 * between the list, a Listing and search-filter UserConfigs. Wanted categories from
 * loadListingData or matches are held in categories and applied by refreshSelection once the view
 * and the loaded adapter both exist, so either arrival order ends with the right row checked. Each
 * applied category is forwarded to ListItemWizardActivity, which also drives the center icon and
 * TitleStepFragment's title mode. Choosing the ID paired with the animal-rescue icon locks the
 * list until resetSelection runs.
 */
package com.valrilor.eddiapp.postlisting.category;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.EddiCategory;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.postlisting.ListItemFragment;
import com.valrilor.eddiapp.postlisting.ListItemWizardActivity;
import com.valrilor.eddiapp.postlisting.ListingDataProvider;
import com.valrilor.eddiapp.postlisting.base.TitleStepFragment;
import com.valrilor.eddiapp.search.filters.FilterContent;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends ListItemFragment implements ListingDataProvider, FilterContent {

    static final String TAG = CategoryFragment.class.getSimpleName();

    public static EddiCategory selectedCategory;
    /**
     * Position last checked by refreshSelection; when several rows match, the last match wins.
     */
    int selectedPosition;

    private ListView listView;
    /**
     * Categories wanted as the selection, not the adapter rows; filled by loadListingData or
     * matches.
     */
    private List<EddiCategory> categories;
    CategoryAdapter adapter;
    /**
     * Set while the animal-rescue choice has locked the list; read by
     * AnimalRescueEditClickListener.
     */
    boolean listLocked = false;

    /**
     * Layouts that CategoryAdapter inflates: this one for view type 1, the inverse one for view
     * type 0.
     */
    public static final int CATEGORY_LAYOUT = R.layout.inflatable_category;
    public static final int CATEGORY_LAYOUT_INVERSE = R.layout.inflatable_category_inverse;

    AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);

    View.OnClickListener lockClickListener = new AnimalRescueEditClickListener(this);

    /**
     * The fragment serves both as the category owner and as the base fragment that the callbacks
     * report to.
     */
    LoaderCallbacks<List<EddiCategory>> loaderCallback = new CategoryLoaderCallbacks(this, this);

    @Override
    protected int getContentView() {
        return R.layout.fragment_list_categories;
    }

    @Override
    protected int getRepresentationDrawable() {
        return R.drawable.icon_listings_00002;
    }

    /**
     * Emits one IncludeCategory config per checked category, indexed from 0 in list order.
     * Single-choice mode makes that at most one config, and there are none before the view exists.
     */
    @Override
    public List<UserConfig> getConfigs() {
        List<UserConfig> configs = new ArrayList<>();
        int i=0;
        for (EddiCategory category:getCategories()) {
            UserConfig config = new UserConfig();
            config.setProductTypeId("00000000-0000-0000-0000-000000000000");
            config.setPropertyName("IncludeCategory");
            config.setPropertyValue(category.getCategoryId());
            config.setPropertyIndex(i++);
            configs.add(config);
        }
        return configs;
    }

    /**
     * Replaces the wanted list with just the listing's category; a listing without one checks
     * nothing new, but rows already checked stay checked.
     */
    @Override
    public void loadListingData(Listing listing) {
        categories = new ArrayList<>();

        if(listing.getCategory() != null) {
            categories.add(listing.getCategory());
        }
        refreshSelection();
    }

    /**
     * Only IncludeCategory configs match: each one appends a category holding just the ID and
     * retries the selection at once. Repeated configs add duplicate entries.
     */
    @Override
    public boolean matches(UserConfig config) {
        if(categories == null) {
            categories = new ArrayList<>();
        }
        boolean matched = false;
        if(config.getPropertyName().equals("IncludeCategory")) {
            String categoryId = config.getPropertyValue();
            EddiCategory category = new EddiCategory();
            category.setCategoryId(categoryId);
            categories.add(category);
            refreshSelection();
            matched = true;
        }
        return matched;
    }

    @Override
    public boolean isContentReady() {
        return false;
    }

    /**
     * Never blocks advancing; completion is checked by isStepComplete.
     */
    @Override
    public boolean canAdvance() {
        return true;
    }

    /**
     * isStepComplete and canFinish both use hasSelection, so either one shows the select-category
     * message when nothing is checked.
     */
    @Override
    public boolean isStepComplete() {
        return hasSelection();
    }

    @Override
    public boolean canFinish() {
        return hasSelection();
    }

    /**
     * True when a row is checked. Before the view exists it returns false without a message; after
     * that, an empty selection also shows the select-category error.
     */
    public boolean hasSelection() {
        boolean selected = false;
        if(listView != null) {
            selected = listView.getCheckedItemCount() > 0;
            if(!selected) {
                getWizardActivity().showMessageById(R.string.list_item_error_select_category);
            }
        }

        return selected;
    }

    /**
     * Checks each adapter row whose ID equals a wanted ID (case-sensitive, unlike the other
     * comparisons here) and applies the wanted object rather than the adapter item. It returns
     * without doing anything until the view, adapter and wanted list all exist, which is why
     * onResult calls it again. Example: wanted [A] and rows [X, A, Y] check position 1.
     */
    public void refreshSelection() {
        if(listView == null || adapter == null || categories == null) {
            return;
        }

        for (int i = 0; i < categories.size(); i++) {
            EddiCategory category = categories.get(i);
            for(int j = 0; j < adapter.getCount(); j++) {
                EddiCategory adapterCat = adapter.getItem(j);
                if(adapterCat.getCategoryId().equals(category.getCategoryId())) {
                    selectedPosition = j;
                    listView.setItemChecked(selectedPosition, true);
                    applyCategory(category);
                }
            }
        }
    }

    /**
     * Unlocks the list, clears every check and applies null, which reaches onCategorySelected but
     * skips the icon and title updates. listView is used unguarded, so call this only after
     * onCreateView.
     */
    public void resetSelection() {
        setListViewItemClickListener(false);
        listView.clearChoices();
        applyCategory(null);
    }

    /**
     * Adapter items at checked positions, in adapter order; the result is empty before the view
     * exists.
     */
    private List<EddiCategory> getCategories() {
        List<EddiCategory> result = new ArrayList<>();
        if(listView != null) {
            SparseBooleanArray checkedIds = listView.getCheckedItemPositions();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (checkedIds.get(i, false)) {
                    result.add(adapter.getItem(i));
                }
            }
        }
        return result;
    }

    /**
     * Loader 4 fetches the root categories into the adapter made in onCreateView. When
     * restartLoader2 returns true, clearOverlay runs here, and onResult later calls removeOverlay.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean showSpinner = restartLoader2(4, null, loaderCallback);
        if(showSpinner) {
            Log.i(TAG, "Show Spinner:"+this);
            clearOverlay();
        }
    }

    /**
     * Single-choice mode keeps at most one row checked, which getConfigs and setListingData depend
     * on; the adapter starts empty until the loader fills it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView = (ListView)view.findViewById(R.id.list_categories_lv);
        adapter = new CategoryAdapter(this, getActivity(), CATEGORY_LAYOUT);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(itemClickListener);

        return view;
    }

    /**
     * Runs only inside a ListItemWizardActivity. Every category, including null, reaches
     * onCategorySelected; the icon, title mode and lock change only for a category with an ID.
     */
    void applyCategory(EddiCategory category) {
        if(ListItemWizardActivity.class.isInstance(getAbstractBaseActivity())) {
            ((ListItemWizardActivity) getAbstractBaseActivity()).onCategorySelected(category);

            if(category != null && category.getCategoryId()!=null) {
                setCategoryIcon(category);

                // Title mode is true only for this ID, which CategoryAdapter also draws with the
                // inverse layout; any other ID sets it false.
                if(category.getCategoryId().equalsIgnoreCase("9307e20c-576f-4a87-b3c0-23078aedfbc0")){
                    TitleStepFragment.setTitleText(true);
                }else{
                    TitleStepFragment.setTitleText(false);
                }

                // This ID locks the list; picking another ID never unlocks it, and only
                // resetSelection does.
                if(category.getCategoryId().equalsIgnoreCase("102129ac-1b06-4a18-a019-27ce27d9afa6")){
                    setListViewItemClickListener(true);
                }

            }
        }
    }

    /**
     * Maps IDs to the center icon case-insensitively, so the uppercase IDs also match lowercase
     * input; an unlisted ID leaves the current icon in place.
     */
    private void setCategoryIcon(EddiCategory category) {
        if(category.getCategoryId().equalsIgnoreCase("7d5cb32a-b492-4f03-8b56-01b5e1de2432")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_arts_and_collectibles);
        }else if(category.getCategoryId().equalsIgnoreCase("7c2b1aa3-cfd1-4f49-bd06-093435677f86")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_home_and_garden);
        }else if(category.getCategoryId().equalsIgnoreCase("102129ac-1b06-4a18-a019-27ce27d9afa6")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_category_item_animal_rescue);
        }else if(category.getCategoryId().equalsIgnoreCase("7255c814-6d50-4e03-b727-10bd09952571")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_vintage_and_craft);
        }else if(category.getCategoryId().equalsIgnoreCase("76873042-f14a-424c-8b7d-1f393f8ad352")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_athletics_and_sports);
        }else if(category.getCategoryId().equalsIgnoreCase("4c9be063-5d6c-4685-ab10-20264da6350c")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_motorcycle_parts);
        }else if(category.getCategoryId().equalsIgnoreCase("f1695979-3728-40fa-9f9b-af9e15a2e9d0")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_pets);
        }else if(category.getCategoryId().equalsIgnoreCase("303cb1e2-0a39-4a3c-aaf2-2e3614a21979")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_baby);
        }else if(category.getCategoryId().equalsIgnoreCase("047b503b-fa9b-4f0b-9616-2fc94fc97fb7")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_electrical_and_lighting);
        }else if(category.getCategoryId().equalsIgnoreCase("c8d7ed1d-b11c-456a-b6ff-3f02ab32437a")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_books);
        }else if(category.getCategoryId().equalsIgnoreCase("48a7a2e1-4f31-4af2-934c-462ceaadd7cb")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_games_toys_and_hobbies);
        }else if(category.getCategoryId().equalsIgnoreCase("ea01577a-acd0-4372-92a1-6c38f8a651e6")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_tools_equipment_and_construction);
        }else if(category.getCategoryId().equalsIgnoreCase("3d7e2eb5-5620-4d97-b350-b280b05ecb50")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_clothing_and_jewelry);
        }else if(category.getCategoryId().equalsIgnoreCase("346ce62a-bb09-4a80-9d24-dc255ccda8a6")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_health_and_beauty);
        }else if(category.getCategoryId().equalsIgnoreCase("e7456882-83a2-4734-8c45-e50d0bfc057e")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_auto_parts);
        }else if(category.getCategoryId().equalsIgnoreCase("4660f8a1-649d-4531-9c35-e6cf0d1c5ad6")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_watercraft_parts);
        }else if(category.getCategoryId().equalsIgnoreCase("1a9b89c2-94ec-415b-b95d-ed06bc426551")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_bike);
        }else if(category.getCategoryId().equalsIgnoreCase("2deb4247-275c-431d-b2f2-eed69a78d29d")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_aircraft_parts);
        }else if(category.getCategoryId().equalsIgnoreCase("8f2a3ddb-0b25-4975-a8a7-f1773bcb47b3")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_item_electronics);
        }else if(category.getCategoryId().equalsIgnoreCase("9307e20c-576f-4a87-b3c0-23078aedfbc0")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_category_item_box);
        }else if(category.getCategoryId().equalsIgnoreCase("0d56228c-3dd4-4684-b8db-8b1d5cae1cc2")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_category_item_pickup);
        }else if(category.getCategoryId().equalsIgnoreCase("B31D4F2D-4247-4584-B47A-5292098AA9B5")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_category_item_3d);
        }else if(category.getCategoryId().equalsIgnoreCase("73F33507-F3C1-4059-AF75-8C8CE6C492A1")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_category_item_accessories);
        }else if(category.getCategoryId().equalsIgnoreCase("09D0094E-2F79-4AA5-977F-0DCDF66E5749")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_category_item_furniture);
        }else if(category.getCategoryId().equalsIgnoreCase("EC575E27-AA92-40E5-8BBA-E6BDC641B137")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_category_item_office);
        }else if(category.getCategoryId().equalsIgnoreCase("19A74F60-169E-462F-A7DA-5A3301A845BF")) {
            getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_category_item_outdoor);
        }      
    }

    /**
     * Locking disables the list and puts lockClickListener on its parent, so taps show the no-edit
     * message; unlocking re-enables the list and reattaches the item listener. The parent listener
     * stays in place but does nothing once listLocked is false.
     */
    private void setListViewItemClickListener(boolean lock) {
        listLocked = lock;
        listView.setEnabled(!listLocked);
        listView.setClickable(!listLocked);
        if(lock) {
            ((View)listView.getParent()).setOnClickListener(lockClickListener);
        }
        else
        {
            listView.setOnItemClickListener(itemClickListener);
        }

    }
    /**
     * Writes the first checked category and its ID into the listing; with nothing checked, or no
     * view yet, it writes the all-zero ID and a null category.
     */
    @Override
    public void setListingData(Listing listing) {
        List<EddiCategory> cats = getCategories();

        if(cats.size() > 0) {
            listing.setCategory(cats.get(0));
            listing.setCategoryId(cats.get(0).getCategoryId());
        }
        else
        {
            listing.setCategoryId("00000000-0000-0000-0000-000000000000");
            listing.setCategory(null);
        }
    }
}
