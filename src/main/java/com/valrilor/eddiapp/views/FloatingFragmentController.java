package com.valrilor.eddiapp.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.util.ViewIds;

/**
 * Shows fragments as a stack of cards over the activity's content, on a background that closes the
 * top card when touched. Back closes the top card first. The stack lives in a retained
 * FragmentStack, so after the activity is recreated reload(true) rebuilds the cards around the
 * fragments the FragmentManager restored.
 */
public class FloatingFragmentController extends FrameLayout {
    private static final String STACK_TAG = "floating_fragment_stack";
    private static final long ANIMATION_DURATION = 250;

    private final AbstractBaseActivity activity;
    private final FragmentStack fragmentStack;
    View background;

    public FloatingFragmentController(AbstractBaseActivity activity) {
        super(activity);
        this.activity = activity;
        FragmentManager fm = activity.getFragmentManager();
        FragmentStack stack = (FragmentStack) fm.findFragmentByTag(STACK_TAG);
        if (stack == null) {
            stack = new FragmentStack();
            fm.beginTransaction().add(stack, STACK_TAG).commit();
        }
        fragmentStack = stack;
        background = LayoutInflater.from(activity).inflate(R.layout.fragment_floating_background, this, false);
        background.setOnTouchListener(new FloatingFragmentTouchListener(this));
        background.setAlpha(0f);
        background.setVisibility(View.GONE);
        addView(background);
    }

    /**
     * Adds the fragment on a new card; the card slides in once the fragment has resumed. With
     * restore the fragment is already in the FragmentManager and only its card is rebuilt.
     */
    public void pushFragmentWithViews(FragmentManager fm, AbstractBaseFragment fragment, ViewFactory centerView,
            ViewFactory rightView, boolean restore) {
        FragmentStackEntry entry = null;
        if (restore) {
            for (FragmentStackEntry e : fragmentStack.stack) {
                if (e.label.equals(fragment.getTag())) {
                    entry = e;
                }
            }
        } else {
            entry = new FragmentStackEntry();
            entry.leftView = centerView;
            entry.rightView = rightView;
            entry.position = ViewIds.generateViewId();
            entry.label = "floating_fragment_" + entry.position;
            fragmentStack.stack.add(entry);
        }
        FloatingFragment card = new FloatingFragment(activity, this, entry.leftView, entry.rightView, entry.position);
        addView(card);
        background.setVisibility(View.VISIBLE);
        if (restore) {
            background.setAlpha(1f);
            fm.beginTransaction().detach(fragment).attach(fragment).commit();
        } else {
            card.setTranslationY(getResources().getDisplayMetrics().heightPixels);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(background, "alpha", 1f),
                    ObjectAnimator.ofFloat(card, "translationY", 0f));
            set.setDuration(ANIMATION_DURATION);
            fragment.setOnFragmentLifecycleListener(new FloatingFragmentAnimatedCallback(this, set));
            fm.beginTransaction().add(entry.position, fragment, entry.label).commit();
        }
    }

    public void showFragment(FragmentManager fm, AbstractBaseFragment fragment, ViewFactory centerView,
            ViewFactory rightView, boolean restore) {
        pushFragmentWithViews(fm, fragment, centerView, rightView, restore);
    }

    /**
     * Closes the top card: its fragment is removed at once, the card slides out and is then
     * removed. False when no card is showing.
     */
    public boolean onBackPressed() {
        if (fragmentStack.stack.isEmpty() || getChildCount() < 2) {
            return false;
        }
        FragmentStackEntry entry = fragmentStack.stack.removeLast();
        FragmentManager fm = activity.getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(entry.label);
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commit();
        }
        FloatingFragment card = (FloatingFragment) getChildAt(fragmentStack.stack.size() + 1);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator slide = ObjectAnimator.ofFloat(card, "translationY", getHeight());
        if (fragmentStack.stack.isEmpty()) {
            set.playTogether(slide, ObjectAnimator.ofFloat(background, "alpha", 0f));
        } else {
            set.play(slide);
        }
        set.setDuration(ANIMATION_DURATION);
        set.addListener(new FloatingFragmentRemoveListener(this, card));
        set.start();
        return true;
    }

    /**
     * The card is gone; the background goes with the last one.
     */
    public void removeView(FloatingFragment card) {
        super.removeView(card);
        if (getChildCount() < 2) {
            background.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the cards when the activity is destroyed; the stack and the fragments stay for a
     * recreated activity.
     */
    public void detachAll() {
        removeViews(1, getChildCount() - 1);
    }

    /**
     * After the activity was recreated with cards showing, rebuilds a card for each fragment of the
     * stack that the FragmentManager restored.
     */
    public void reload(boolean showing) {
        if (!showing || getChildCount() > 1) {
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        for (int i = 0; i < fragmentStack.stack.size(); i++) {
            AbstractBaseFragment fragment = (AbstractBaseFragment) fm.findFragmentByTag(fragmentStack.stack.get(i).label);
            if (fragment != null) {
                pushFragmentWithViews(fm, fragment, null, null, true);
            }
        }
    }

    public boolean hasFragments() {
        return !fragmentStack.stack.isEmpty();
    }
}
