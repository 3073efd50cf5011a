package com.valrilor.eddiapp.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.util.AppManager;

public class SettingsListFragment extends AbstractBaseFragment {

    private static final String TAG = SettingsListFragment.class.getSimpleName();

    private AdapterView.OnItemClickListener itemClickListener;
    ArrayAdapter<String> adapter;

    protected final void configureList(AdapterView.OnItemClickListener clickListener, ArrayAdapter<String> adapter) {
        this.itemClickListener = clickListener;
        this.adapter = adapter;

        if (this.listView != null) {
            this.listView.setOnItemClickListener(this.itemClickListener);
            this.listView.setAdapter(adapter);
        }
    }

    /**
     * The fragment's ListView.
     */
    private ListView listView;


    private int activatedPosition = ListView.INVALID_POSITION;


    /**
     * Whether the fragment's content is ready to be displayed.
     */
    @Override
    public boolean isContentReady() {
        return false;
    }

    protected int getContentView() {
        return R.layout.activity_settings;
    }


    public ListView getListView()
    {
        return this.listView;
    }

    /**
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(this.getContentView(), container, false);

        this.listView = (ListView) view.findViewById(R.id.settings_listview);

        if (AppManager.isTablet()) {
            this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            this.listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        }

        if (this.itemClickListener != null) {
            this.listView.setOnItemClickListener(this.itemClickListener);
        }

        if (this.adapter != null) {
            this.listView.setAdapter(this.adapter);
        }

        // Restore the previously serialized activated item position.
        if (savedInstanceState != null) {
            this.activatedPosition = savedInstanceState.getInt("activatedPosition", ListView.INVALID_POSITION);

            if (this.activatedPosition != ListView.INVALID_POSITION) {
                this.listView.setItemChecked(this.activatedPosition, true);
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "ListView: " + this.listView + " position: " + this.activatedPosition);
        if (this.listView != null && this.activatedPosition != ListView.INVALID_POSITION) {
            this.listView.setItemChecked(this.activatedPosition, true);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (this.listView != null && this.listView.getCheckedItemPosition() != ListView.INVALID_POSITION) {
            this.activatedPosition = this.listView.getCheckedItemPosition();
        }
        outState.putInt("activatedPosition", this.activatedPosition);
    }

    /**
     * Marks the item at the given position as checked.
     */
    public void setActivatedPosition(int position) {
        this.activatedPosition = position;

        if (this.listView != null) {
            this.listView.setItemChecked(position, true);
        }
    }
}
