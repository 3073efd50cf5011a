/*
 * An abstract activity that shows a list fragment and a content fragment, in one pane or two
 * depending on whether the layout has a content container. onCreate finds the containers, fills
 * the bottom bar from getFooterType and sets isDualPane. On a fresh start it adds the list
 * fragment under the tag "list_fragment" and then shows the content fragment. Content goes under
 * the tag "content_fragment": into its own container in dual pane, or over the list in single
 * pane. Both tags are looked up again in onResume and passed to onFragmentsRestored.
 */
package com.valrilor.eddiapp;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractListAndContentActivity extends AbstractHeaderActivity {
	/**
	 * Set true in onCreate only when the layout has container_fragment_content;
	 * showContentFragment uses it to pick the target container.
	 */
	protected boolean isDualPane = false;
	private ViewGroup bottomBar;
	ButtonImageView watchButton;
	/**
	 * Kept separately from the view so a value set before onCreate is applied when the bar is
	 * found there.
	 */
	boolean footerVisible = true;
	/**
	 * When true, onCreate does not add the list fragment, and single-pane content goes on the back
	 * stack only when the caller asks for it.
	 */
	private boolean detailViewOnly = false;
	final static String tag = AbstractListAndContentActivity.class.getSimpleName();
	private static final int footerWatchLayout = R.layout.include_footer_watch;
	private static final int footerSearchLayout = R.layout.include_footer_search;
	View listContainer, contentContainer2;	
	
	/**
	 * Will be called when the fragments are restored
	 */
	protected abstract void onFragmentsRestored(Fragment listFragment, Fragment contentFragment);
	
	protected abstract Fragment getContentFragment();
	
	protected abstract Fragment getListFragment();
	
	/**
	 * Set the bottom bar's visibility
	 */
	protected void setBottomBarVisible(boolean visible) {
		// The bar may not exist yet; onCreate reads footerVisible when it creates it.
		footerVisible = visible;
		if (bottomBar != null) {
			bottomBar.setVisibility(visible? View.VISIBLE: View.GONE);
		}
	}
	
	public void toggleListVisibility() {
		// Needs both containers, so in single pane this does nothing.
		if (listContainer == null || contentContainer2 == null) {
			return;
		}

        if (listContainer.getVisibility() == View.GONE)
            listContainer.setVisibility(View.VISIBLE);
        else listContainer.setVisibility(View.GONE);
	}
	
	protected void reattachListFragment() {
		// If no fragment has this tag, null is passed and attachListFragment falls back to
		// getListFragment.
		Fragment listFragment = getFragmentManager().findFragmentByTag("list_fragment");
		attachListFragment(listFragment);
	}

	/**
	 * Method to determine if dual pane should be used or not
	 */
	protected boolean isDualPane() {
		return isDualPane;
	}
	
	protected ScrollMode getFooterType() {
		return ScrollMode.NONE;
	}
	
	protected ButtonImageView getFooterViewButton() {
		return (ButtonImageView) findViewById(R.id.btn_view);
	}

	@Override
	protected PanelSize getHeaderType() {
		return PanelSize.TALL;
	}

    protected void onContentAttached() {

    }

    protected void initHeader() {
    }

	@Override
	protected int getContentView() {
		return R.layout.activity_abstract_list_and_content;
	}
	
	@Override
	protected View getDesiredRightView() {
		return null;
	}

	@Override
	protected abstract View getDesiredCenterView();
	
	private View createFooterView() {
		View bottomBarView = null;
        // Only WATCH and SWITCH_VIEW have a layout; NONE (the default) and any other value give
        // null, and onCreate then adds nothing to the bar.
        switch (getFooterType()) {
        case WATCH:
		bottomBarView = getLayoutInflater().inflate(footerWatchLayout, null);
        break;
        case SWITCH_VIEW:
        bottomBarView = getLayoutInflater().inflate(footerSearchLayout, null);
        }
		return bottomBarView;
	}
	
    protected void attachListFragment(Fragment ListFragment) {
        FragmentManager fm = getFragmentManager();

        // No fragment given: ask the subclass for one.
        if (ListFragment == null) {
            ListFragment = getListFragment();
        }
        if (ListFragment != null) {
            // Shows the list pane and executes the add at once, so later findFragmentByTag calls
            // see the fragment.
            listContainer.setVisibility(View.VISIBLE);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container_fragment_list, ListFragment, "list_fragment");
            ft.commit();
            fm.executePendingTransactions();
        } else if (listContainer != null) {
            listContainer.setVisibility(View.GONE);
        }
        // Content is shown after the list in both branches.
        showCurrentContentFragment();

    }

    protected void showCurrentContentFragment() {
        showContentFragment(getContentFragment(), false);
    }

	/**
	 * Replaces whatever fragment has the tag content_fragment with f; a null f does nothing beyond
	 * the log line.
	 */
	protected void showContentFragment(Fragment f, boolean putInBackStack) {
		Log.i(tag, "Content Fragment: " + f);
		if (f != null) {
			FragmentManager fm = getFragmentManager();
			Fragment existingContentFragment = fm.findFragmentByTag("content_fragment");
			// The old content is removed in its own transaction, executed before the new one
			// starts.
			if(existingContentFragment != null) {
				FragmentTransaction ft = fm.beginTransaction();
				ft.remove(existingContentFragment);
				ft.commit();
				fm.executePendingTransactions();
			}
			FragmentTransaction ft = fm.beginTransaction();
			if (isDualPane) {
				// In dual pane the swap goes on the back stack only when asked for and the list
				// pane is hidden.
				if (putInBackStack && listContainer.getVisibility() == View.GONE) {
					ft.addToBackStack("content_fragment");
				}
				ft.replace(R.id.container_fragment_content, f, "content_fragment");
			} else {
				// In single pane the content replaces the list in the list container. It goes on
				// the back stack when a list exists and detailViewOnly is false, or when asked.
				// Example: detailViewOnly false, getListFragment non-null, putInBackStack false
				// gives a back-stack entry, so Back returns to the list.
				if ((detailViewOnly != true && getListFragment() != null) || (putInBackStack == true))
					ft.addToBackStack("content_fragment");
				ft.replace(R.id.container_fragment_list, f, "content_fragment");
			}
			ft.commit();
			fm.executePendingTransactions();
			fm.addOnBackStackChangedListener(new ListAndContentBackStackListener(this));
			if (putInBackStack) {
				// The depth just after this commit goes to the listener; for example, 2 if this
				// push made the stack two entries deep.
				int addedListener = fm.getBackStackEntryCount();
				ContentBackStackListener listener = new ContentBackStackListener(this, addedListener, fm);
				fm.addOnBackStackChangedListener(listener);
			}
		}	

	}
	
	public ButtonImageView getWatchButton() {
		// Looked up once from the bottom bar and cached; stays null when there is no bar or it
		// lacks btn_watch.
		if (watchButton == null && bottomBar != null) {
			watchButton = (ButtonImageView) bottomBar.findViewById(R.id.btn_watch);
		}
		return watchButton;
	}
	
	@Override
	public void onBack(View view) {
		onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(tag, "AbstractListAndContentActivity: onCreate");
		super.onCreate(savedInstanceState);
		initHeader();
		FragmentManager fm = getFragmentManager();
		     
		// Each container lookup stays null when the layout lacks that id.
		listContainer = (ViewGroup) findViewById(R.id.container_fragment_list);
		contentContainer2 = (ViewGroup) findViewById(R.id.container_fragment_content);
		bottomBar = (ViewGroup) findViewById(R.id.container_bottom_bar);
		if (bottomBar != null) {
			View bottomBarView = createFooterView();
            if (bottomBarView != null) {
                bottomBar.addView(bottomBarView);
            }

			// Applies the footerVisible value, which may have been set before the bar existed.
			bottomBar.setVisibility(footerVisible? View.VISIBLE: View.GONE); 
		}
		
		// Dual pane is inferred only from the content container being in the layout.
		if (contentContainer2 != null) {
			isDualPane = true;
		}
		
		Fragment existingListFragment = fm.findFragmentByTag("list_fragment");
		getContentFragment();
		// Only on first creation; on recreation the FragmentManager restores the tagged fragments
		// and onResume reports them.
		if (savedInstanceState == null) {
			/**
			 * Basically, if this is the first time starting
			 * the activity, that means that we started from
			 * an intent and we want to display the content
			 * fragment
			 */
			Log.i(tag, "AbstractListAndContentActivity: onCreate: null savedInstanceState");
			if (existingListFragment == null) {
				existingListFragment = getListFragment();
			}
			// The list fragment is added only when one exists and detailViewOnly is false; the
			// content is shown either way.
			if (existingListFragment != null && (detailViewOnly != true)) {
				FragmentTransaction ft = fm.beginTransaction();
				ft.add(R.id.container_fragment_list, existingListFragment, "list_fragment");
				ft.commit();
				fm.executePendingTransactions();

			}
            showCurrentContentFragment();
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		FragmentManager fm = getFragmentManager();
		Fragment existingListFragment = fm.findFragmentByTag("list_fragment");
		Fragment existingContentFragment = fm.findFragmentByTag("content_fragment");
		// Runs on every resume; either fragment may be null.
		onFragmentsRestored(existingListFragment, existingContentFragment);
	}
	
	protected Fragment findListFragment() {
		FragmentManager fm = getFragmentManager();
		return fm.findFragmentByTag("list_fragment");
	}
	
	protected Fragment findContentFragment() {
		FragmentManager fm = getFragmentManager();
		return fm.findFragmentByTag("content_fragment");
	}
	
	/**
	 * onCreate reads this on first start, so it must be set before that point to keep the list
	 * fragment out.
	 */
	protected void setDetailViewOnly(boolean detailViewOnly) {
		this.detailViewOnly = detailViewOnly;
	}
	
	public void setListFragmentVisible(boolean visible) {
		// Like toggleListVisibility, this only acts when both containers exist.
		if (listContainer == null || contentContainer2 == null) {
			return;
		}
		if(visible) {
			listContainer.setVisibility(View.VISIBLE);
		}
		else {
			listContainer.setVisibility(View.GONE);
		}
	}

}
