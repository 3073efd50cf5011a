/*
 * An ExpandableListView whose groups open and close with height animations and whose own height
 * can be animated. It must get its adapter through setAdapter(AccordionAdapter), which creates the
 * per-group maps and installs itself as the group click listener. The other adapter overloads
 * throw. A click on a closed group expands it. A click on an open group walks every group, cancels
 * its animator and animates each visible expanded child via createToggleAnimator. Animators are
 * kept per group position, and key -1 holds the list-height animator.
 */
package com.valrilor.eddiapp;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import com.valrilor.eddiapp.views.AccordionAdapter;

import java.util.HashMap;

public class AccordionView extends ExpandableListView implements
		ExpandableListView.OnGroupClickListener {
	/**
	 * Set only by setAdapter(AccordionAdapter).
	 */
	AccordionAdapter adapter;
	boolean autoCloseGroup = true;
	int childHeight;
	/**
	 * Created in setAdapter, so clicks and animations need that call first.
	 */
	HashMap<Integer, ObjectAnimator> groupAnimators;
	int groupHeight;
	/**
	 * createToggleAnimator consumes an entry, so only the next animation of that group starts from
	 * the stored height.
	 */
	HashMap<Integer, Integer> previousHeights;
	private HashMap<Integer, Boolean> expandedGroups;
	static final String tag = AccordionView.class.getSimpleName();
	/**
	 * Caps animateToContentHeight; if it is zero, setAdapter skips the initial height animation.
	 */
	int maxHeight;
	

	public AccordionView(Context context) {
		super(context);
	}

	public AccordionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AccordionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Builds, without starting, a 500 ms animation of the child's height through
	 * AccordionViewHeightHolder. The start is the stored previous height if there is one,
	 * otherwise the child height when closing or 1 when opening. Example: closing with nothing
	 * stored and child height 120 animates 120 to 0. The target state is recorded in
	 * expandedGroups at once, and the animator replaces any stored for that group.
	 */
	public ObjectAnimator createToggleAnimator(
			final View child, boolean closed, final int groupPosition, int previousLastChildLessGroupsHeight, final AccordionView list) {
		final ViewGroup.LayoutParams params = child.getLayoutParams();	
		// The end height comes from list.getChildHeight().
		int lastChildHeight = list.getChildHeight();
	    final AccordionViewHeightHolder childHeightHolder = new AccordionViewHeightHolder(this, params, child);
	    ObjectAnimator heightAnimator = null;
	    /**
		    when closing, the child is animated down to 0, otherwise up to
		    the child height; an interrupted animation resumes from its
		    last recorded height
		 */
	    if(closed) {
	    	if(previousHeights.containsKey(groupPosition)){
	    		// Removing the entry makes the next toggle start from the default value.
	    		Integer previousHeight = previousHeights.remove(groupPosition);
	    		heightAnimator = ObjectAnimator.ofInt(childHeightHolder, "height", previousHeight.intValue(), 0);
	    	}
	    	else {
	    		heightAnimator = ObjectAnimator.ofInt(childHeightHolder, "height", lastChildHeight, 0);
	    	}
	    } else {
	    	if(previousHeights.containsKey(groupPosition)){
	    		Integer previousHeight = previousHeights.remove(Integer.valueOf(groupPosition));
	    		heightAnimator = ObjectAnimator.ofInt(childHeightHolder, "height", previousHeight.intValue(),lastChildHeight);
	    	}
	    	else {
	    		heightAnimator = ObjectAnimator.ofInt(childHeightHolder, "height", 1, lastChildHeight);
	    	}
	    }
		heightAnimator.setDuration(500);
		heightAnimator.addListener(new AccordionAnimatorListener(this, child, closed, groupPosition, list));
		expandedGroups.put(groupPosition, !closed);
		groupAnimators.put(groupPosition, heightAnimator);
		return heightAnimator;
	}
	
	/**
	 * Animates the list's layout-params height from the holder's current value to factor. Any
	 * earlier list animation under key -1 is cancelled first, so only one runs at a time.
	 */
	public ObjectAnimator animateListHeight(final AccordionView list, int factor) {

	    final ViewGroup.LayoutParams listParams = list.getLayoutParams();
	    final AccordionParamsHeightHolder paramsHolder = new AccordionParamsHeightHolder(this, listParams, list);

		if(groupAnimators.containsKey(-1)) {
			ObjectAnimator heightAnimator = groupAnimators.get(-1);
			heightAnimator.cancel();
		}
		
		ObjectAnimator thisHeightAnimator = ObjectAnimator.ofInt(paramsHolder, "height", factor);
		thisHeightAnimator.setDuration(500);
		groupAnimators.put(-1, thisHeightAnimator);
		thisHeightAnimator.start();
		
		return thisHeightAnimator;
	}
	
	protected boolean isAccordionEnabled() {
		return true;
	}

	public boolean isGroupOpen(int groupPosition) {
		Boolean currentGroup = expandedGroups.get(groupPosition);
		return currentGroup != null && currentGroup.booleanValue();
	}
	
	public void syncAdapterChildHeight() {
		if (adapter != null) {
			adapter.setChildHeight(getChildHeight());
		}
	}
		
	/**
	 * Expand or collapse a group programmatically
	 * @param groupPosition index of group to toggle
	 */
	public void toggleGroup(final int groupPosition) {
		onGroupClick(this, null, groupPosition, -1);
	}
	
	/**
	 * Animates the list to fit all of its groups, up to the max height
	 */
	public void animateToContentHeight() {
		// Example: groupHeight 60, 5 groups, maxHeight 250 gives min(250, 300) = 250.
		animateListHeight(this,(int) Math.min(maxHeight, groupHeight * adapter.getGroupCount()));
	}

	/**
	* Animates the list to match the given max height
	 */
	public void animateToMaxHeight() {
		animateListHeight(this,maxHeight);
	}

	public boolean getAutoCloseGroup() {
		return autoCloseGroup;
	}	
	
	protected int getChildHeight() {
		return childHeight;
	}
	
	protected int getGroupHeight() {
		return groupHeight;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		adapter.collapseExpandedGroup();
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			final int groupPosition, long id) {
		// Expansion uses the stock expandGroup and scrolls to the group; no animator is made here.
		if(!isGroupExpanded(groupPosition)) {
			expandGroup(groupPosition);
			setSelection(groupPosition);
		} else {
			for(int i = 0; i < adapter.getGroupCount(); i++) {
					if (groupAnimators.containsKey(i)) {
						groupAnimators.remove(i).cancel();
					}
					if(isGroupExpanded(i)) {
						adapter.onGroupCollapsed(i);
						// Maps the group's first child to its on-screen view. Example: flat
						// position 7 with first visible 4 gives getChildAt(3). An off-screen child
						// is null and is not animated.
						long packedPosition = getPackedPositionForChild(i, 0);
						int flatPosition = getFlatListPosition(packedPosition);
						int first = getFirstVisiblePosition();
						int visible = flatPosition - first;
						View expandedChild = getChildAt(visible);
						if (expandedChild != null) {
							// Passing isGroupOpen(i) as closed means a group recorded as open
							// animates to 0, and any other group animates open.
							ObjectAnimator heightAnimator = createToggleAnimator(expandedChild, isGroupOpen(i), i, getChildHeight(), this);
							heightAnimator.start();
						}
					}
			}
		}
		// Returning true marks the click handled, so ExpandableListView does not run its own
		// collapse.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every path returns false, so touches are never intercepted from the rows.
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if(adapter != null && adapter.hasExpandedGroup()) {
				return false;
			}
			break;
		default:
			break;
		}
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean consumed = super.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// While a group is expanded, moves are reported as not consumed, after super has
			// already handled them.
			if(adapter != null && adapter.hasExpandedGroup()) {
				consumed = false;
			}
			break;
		default:
			break;
		}
		return consumed;
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		throw new IllegalStateException("Need to use setAdapter(AccordionAdapter)");
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		throw new IllegalStateException("Need to use setAdapter(AccordionAdapter)");
	}
	
	/**
	 * Set the accordionAdapter to use
	 */
	public void setAdapter(AccordionAdapter accordionAdapter) {
		super.setAdapter(accordionAdapter);
		adapter = accordionAdapter;
		syncAdapterChildHeight();
		// Each new adapter starts with empty maps, dropping the state of the previous one.
		expandedGroups = new HashMap<Integer, Boolean>();
		groupAnimators = new HashMap<Integer, ObjectAnimator>();
		previousHeights = new HashMap<Integer, Integer>();
		addOnLayoutChangeListener(new AccordionLayoutChangeListener(this, accordionAdapter));
		setChildIndicator(null);
		setGroupIndicator(null);
		setOnGroupClickListener(this);
		// The initial height animation needs both sizes set before this call.
		if(maxHeight > 0 && groupHeight > 0) {
			animateToContentHeight();
		}
	}

	public void setAutoCloseGroup(boolean autoClose) {
		autoCloseGroup = autoClose;
	}
	
	protected void setChildHeight(int height) {
		// The new height is pushed to the adapter at once.
		childHeight = height;
		syncAdapterChildHeight();
	}
	
	protected void setGroupHeight(int height) {
		groupHeight = height;
	}
}
