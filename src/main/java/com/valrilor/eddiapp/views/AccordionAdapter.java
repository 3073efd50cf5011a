package com.valrilor.eddiapp.views;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AccordionView;
import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.AccordionGroupItem;
import com.valrilor.eddiapp.postlisting.AccordionListAdapter;

import java.util.List;

/**
 *	Adapter used for insertion into an AccordionView. Handles view creation/selection/destruction
 *	and relays selection callbacks to its groups.
 */
public class AccordionAdapter implements AdapterView.OnItemClickListener, ExpandableListAdapter {

	/**
	 * Log tag for the open/close animation messages below.
	 */
	private static final String TAG = AccordionAdapter.class.getSimpleName();

	/** View used for each group in the accordion. */
	public static final int groupLayout = R.layout.inflatable_accordion_group;
	/** View used for each child in the accordion. */
	public static final int childLayout = R.layout.inflatable_accordion_child;

	/** LayoutInflater from the Activity which holds the AccordionView. */
	private LayoutInflater inflater;
	/** The view which created the adapter. */
	private AccordionView accordion;
	/** All the groups contained in the accordion. */
	private List<AccordionGroupItem> groups;
	/** Keeps track of currently expanded group; -1 when all groups are collapsed. */
	private int expandedGroup = -1;

	/** Set on open and used during child view group creation. */
	private int childHeight;

	/**
	 * Constructor
	 * @param activity The activity containing the accordion view.
	 * @param accordion The accordion view using this adapter.
	 */
	public AccordionAdapter(Activity activity, AccordionView accordion) {
		// groups stays null until setGroups is called, so the ExpandableListAdapter methods must
		// not run before then.
		this.inflater = activity.getLayoutInflater();
		this.accordion = accordion;
	}

	//======================= PUBLIC METHODS =============================//
	/**
	 * Check to see whether a group is currently expanded.
	 * @return True if there is an expanded group, else False.
	 */
	public boolean hasExpandedGroup() {
		return expandedGroup != -1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	/**
	 * Collapses the currently expanded group (if applicable).
	 */
	public void collapseExpandedGroup() {
		if (expandedGroup != -1) {
			// expandedGroup is not reset here; onGroupCollapsed clears it once the accordion
			// reports the collapse.
			accordion.collapseGroup(expandedGroup);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getListAdapter().getItem(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every id is 0 and hasStableIds is false, so the list cannot match views to items by id.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// If the view isn't being reused, inflate/create it as normal
		if(convertView == null) {
			convertView = inflater.inflate(childLayout, null);
			// The child starts one pixel tall; the open animation below is given childHeight to
			// size it.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
			// Lets the child list handle its own scrolling inside the accordion
			
			((ListView)convertView.findViewById(R.id.accordion_child_lv)).setOnItemClickListener(this);
            ((ListView)convertView.findViewById(R.id.accordion_child_lv)).setOnTouchListener(new AccordionTouchListener(this, (ViewGroup)convertView, ((ListView)convertView.findViewById(R.id.accordion_child_lv))));
		}
		// The listeners above are attached only when the view is first inflated; a reused view
		// keeps them.
		ListView lv = (ListView)convertView.findViewById(R.id.accordion_child_lv);

		// Try to assign adapter everytime this is called; in case of adapter being modified
		AccordionListAdapter adapter = groups.get(groupPosition).getListAdapter();
		if(adapter != null) {
			// Set on every call because a reused child view may have belonged to another group.
			lv.setAdapter(adapter);
			adapter.setOnItemClickListener(this);
			// If left view was already selected, scroll to it/mark it.
			int adapterPosition = adapter.getSelectedPosition();
			// A negative selected position means nothing is selected yet.
			if(adapterPosition >= 0) {
				lv.setSelection(adapterPosition);
				lv.setItemChecked(adapterPosition, true);
			}
		}

		// If the group was just tapped and it hasn't already been opened, open it.
		if(groupPosition == expandedGroup) {
			// If the child isn't open, open it (parent only knows collapsed/expanded).
			if(!accordion.isGroupOpen(groupPosition)) {
				Log.i(TAG, "ANIMS: open selected: " + convertView + " group: " + groupPosition + " childPos: " + childPosition);
				// Synced before the animator is built so it is given a current childHeight.
				accordion.syncAdapterChildHeight();
				ObjectAnimator a = accordion.createToggleAnimator(convertView, false, groupPosition, childHeight, accordion);
				// onOpened is called on the group's list adapter when the open animation ends.
				a.addListener(new ChildAnimatorListener(this, adapter));
				a.start();
			}
		}  else { // Setup the child (and dynamically reuse) but animate it out.  Probably was a reused view.
			if(accordion.isGroupOpen(groupPosition)) {
				Log.i(TAG, "ANIMS: close non-selected: " + convertView + " group: " + groupPosition + " childPos: " + childPosition);
				accordion.syncAdapterChildHeight();
				// The close animation has no listener; nothing is notified when it ends.
				ObjectAnimator a = accordion.createToggleAnimator(convertView, true, groupPosition, childHeight, accordion);
				a.start();
			}
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has exactly one child: a ListView holding that group's items.
		return 1;
	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// If the view isn't being reused, inflate/create it as normal
		if(convertView == null) {
			convertView = inflater.inflate(groupLayout, null);
		}
		// Rebinds on every call because a reused group view may show another group.
		groups.get(groupPosition).bindGroupView((IndicatedTextView)convertView.findViewById(R.id.accordion_itv));
		return convertView;
	}

	/**
	 * Get all the groups contained in this accordion adapter.
	 * @return All the groups contained in this adapter.
	 */
	public List<AccordionGroupItem> getGroups() {
		return groups;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are not selectable; item taps arrive through the inner ListView and
		// onItemClick instead.
		return false;
	}

	@Override
	public boolean isEmpty() {
		return groups.size() == 0;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		// Cleared only if this group was the tracked one, since another group may already have
		// been expanded.
		if(expandedGroup == groupPosition) {
			expandedGroup = -1;
		}
        // Only shrink the accordion if no group happens to be open.
        if(expandedGroup == -1) {
        	accordion.animateToContentHeight();
        }
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		// Only one expanded group is tracked; a later expansion replaces the index.
		expandedGroup = groupPosition;
		accordion.animateToMaxHeight();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// pos is a position in the expanded group's inner list; taps are ignored while no group is
		// expanded.
		if(expandedGroup != -1) {
		    groups.get(expandedGroup).selectItem(pos);
		    if(accordion.getAutoCloseGroup()) {
    		    // expandedGroup is cleared here as well as in onGroupCollapsed.
    		    accordion.toggleGroup(expandedGroup);
    		    expandedGroup = -1;
    		    accordion.invalidate();
    		    // The cast needs the accordion's context to be an Activity.
    		    AbstractBaseActivity.hideKeyboard((Activity)accordion.getContext());
		    }
		}
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {}

    /**
     * Used during the opening of a child to give the adapter the child height it will need to be in to be visible.
     * @param childHeight The height the open child will be.
     */
    public void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
    }

    /**
     * Set all the groups to be used in this accordion.
     * @param groups All the groups to be contained in this adapter.
     */
    public void setGroups(List<AccordionGroupItem> groups) {
        this.groups = groups;
        // Reset because the old index may not exist in the new list.
        expandedGroup = -1;
        accordion.invalidate();
    }

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {}
}
