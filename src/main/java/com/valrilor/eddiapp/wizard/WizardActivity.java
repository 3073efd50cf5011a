/*
 * Base activity for paged wizards. A subclass names its step fragments by class name and may
 * supply argument bundles by position, and this class builds a WizardViewPager, a
 * WizardPagerAdapter and a paginator around them. createStepFragment creates each step by
 * reflection and attaches its bundle. The pager's canMoveTo override asks the subclass before
 * paging, and scrolling hides the keyboard. The viewed page is saved across recreation and handed
 * to ApplyPendingStepRunnable 100 ms after onResume. A static header icon tracks whichever wizard
 * is in front.
 */
package com.valrilor.eddiapp.wizard;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.PaginatorController;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;

public abstract class WizardActivity extends AbstractHeaderActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = WizardActivity.class.getSimpleName();

    /**
     * The last resource id passed to setCenterCategoryIconImage. It is static, so every wizard
     * shares it.
     */
    private static int centerCategoryIconImage;
    /**
     * Static and reassigned in every onCreate and onResume, so it points at the icon of the wizard
     * in front, and is cleared when that wizard is destroyed.
     */
    public static ImageView centerCategoryIcon;
    private WizardViewPager viewPager;
    private PaginatorController paginator;
    private WizardPagerAdapter adapter;
    private String[] contentClasses;
    /**
     * -1 means no pending step. It is set from saved state in onCreate or by setStartStep, and
     * onResume checks it.
     */
    int startStep = -1;
    private Bundle[] stepArguments;

    public static int getCenterCategoryIconImage() {
        return centerCategoryIconImage;
    }

    /*
    * Rebuilds the pager from the current step classes and arguments
    */
    protected void setUpPager() {
        // Reads both arrays again so the new adapter picks up a step list the subclass has changed
        // since onCreate.
        contentClasses = getContentClassNames();
        stepArguments = getStepArguments();
        adapter = new WizardPagerAdapter(getFragmentManager(), viewPager, this);
        adapter.clearSteps();
        viewPager.setAdapter(adapter);
        paginator.setPager(viewPager);
        viewPager.refreshItems();
        viewPager.invalidate();
        // Posts a ScrollToCurrentRunnable 50 ms later, after the new items are in place.
        viewPager.scheduleLayoutFix();
    }

    public void nudgePager() {
        viewPager.performClick();
        viewPager.beginDrag();
        viewPager.dragBy(10.0F);
        viewPager.endDrag();
    }

    /**
     * Compares names ignoring case and returns the first match, so TestWizardActivity's repeated
     * class always gives 0. A class not in the list throws IllegalArgumentException.
     * contentClasses must be loaded first, by onCreate.
     */
    public int getStepIndex(Class<?> stepClass) {
        String className = stepClass.getName();
        for (int i = 0; i < contentClasses.length; i++) {
            if (contentClasses[i].equalsIgnoreCase(className)) {
                return i;
            }
        }
        throw new IllegalArgumentException("ClassName: " + className + " does not exist in this WizardActivity!");
    }

    public abstract boolean canMoveTo(int oldStep, int newStep);

    public void showError(int messageId) {
        showMessageById(messageId);
    }

    public void showResultMessage(int stringResId, boolean isProgressInfo, boolean resettable) {
        showMessage(stringResId, isProgressInfo, resettable);
    }

    public void onStepChanged(int oldStep) {
    }

    /**
     * Needs centerCategoryIcon assigned, so call it after onCreate. GONE hides the icon and frees
     * its space.
     */
    protected void setHeaderIconVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        centerCategoryIcon.setVisibility(visibility);
    }

    protected void scrollStep(boolean forwards) {
        if (forwards) {
            viewPager.scrollToItem(viewPager.getCurrentItem() + 1, true);
        } else {
            viewPager.scrollToItem(viewPager.getCurrentItem() - 1, true);
        }
    }

    /**
     * Reflection needs a public no-argument constructor; if creation fails, the trace is printed
     * and null is returned. A class that is not a WizardStepFragment throws ClassCastException
     * instead. Arguments are attached only when the array reaches this position and the slot is
     * non-null.
     */
    public WizardStepFragment createStepFragment(int position) {
        WizardStepFragment step = null;

        try {
            String stepClassName = contentClasses[position];
            step = (WizardStepFragment) Class.forName(stepClassName).newInstance();
            if (stepArguments != null && stepArguments.length > position) {
                Bundle args = stepArguments[position];
                if (args != null) {
                    step.setArguments(args);
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return step;
    }

    public WizardPagerAdapter getAdapter() {
        return adapter;
    }

    public abstract String[] getContentClassNames();

    @Override
    protected int getContentView() {
        return R.layout.activity_wizard;
    }

    public int getCurrentStep() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected View getDesiredCenterView() {
        return createHeaderTextView(this, "Wizard Demo");
    }

    @Override
    protected View getDesiredRightView() {
        return null;
    }

    @Override
    protected PanelSize getHeaderType() {
        return PanelSize.SHORT;
    }

    /**
     * Counts entries, not distinct classes, so TestWizardActivity reports 5.
     */
    public int getNumberOfSteps() {
        return contentClasses.length;
    }

    /**
     * Returns the arguments to supply to each step, indexed by step position. Override this in a
     * subclass to supply arguments; steps without a bundle get none.
     *
     * @return Array of pre-instantiated bundles, or null
     */
    public Bundle[] getStepArguments() {
        return null;
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static assignment, so the most recently created wizard takes over the shared icon.
        centerCategoryIcon = (ImageView) findViewById(R.id.wizard_header_icon);

        viewPager = (WizardViewPager) findViewById(R.id.wizard_viewpager);
        viewPager.setOvershootInterpolator(new LinearInterpolator());

        // Subclass methods are called here, during onCreate. Anything they read must be set before
        // super.onCreate, which is why SigninWizardActivity and SignupActivity read their extras
        // first.
        contentClasses = getContentClassNames();
        stepArguments = getStepArguments();
        adapter = new WizardPagerAdapter(getFragmentManager(), viewPager, this);
        viewPager.setAdapter(adapter);
        paginator = (PaginatorController) findViewById(R.id.wizard_paginator_controller);
        paginator.setPager(viewPager);
        paginator.setOnPageChangeListener(this);

        if (savedInstanceState != null) {
            // Restores the page saved by onSaveInstanceState, or -1 when the key is missing.
            startStep = savedInstanceState.getInt("CurrentlyViewedPage", -1);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static icon only if it belongs to this activity, so destroying a background
        // wizard leaves the icon of the wizard in front untouched.
        if (centerCategoryIcon != null && centerCategoryIcon.getContext() == this) {
            centerCategoryIcon = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll callback, so the keyboard closes and focus drops as soon as paging
        // begins.
        hideSoftKeyboard();
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wizard in front owns the static icon again after another wizard on top closes.
        centerCategoryIcon = (ImageView) findViewById(R.id.wizard_header_icon);
        // The pager posted its 50 ms layout fix when it was created, earlier than this 100 ms post
        // on the main looper, so the fix runs first.
        if (startStep >= 0) {
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new ApplyPendingStepRunnable(this), 100);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getCurrentStep reads viewPager, so this needs onCreate to have completed.
        outState.putInt("CurrentlyViewedPage", getCurrentStep());
    }

    public void setCenterCategoryIconImage(int centerCategoryIconImagein) {
        // Changes the icon held by the static reference, which belongs to the wizard most recently
        // resumed or created, not necessarily this one.
        WizardActivity.centerCategoryIcon.setImageResource(centerCategoryIconImagein);
        WizardActivity.centerCategoryIconImage = centerCategoryIconImagein;
    }

    public void setCurrentStep(int position) {
        viewPager.scrollToItem(position, true);
        Log.i(TAG, String.format("Set Current Item %d, now current item %d", position, getCurrentStep()));
    }

    public void setStartStep(int startStep) {
        this.startStep = startStep;
    }
}
