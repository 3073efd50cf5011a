/*
 * A pager for WizardActivity that asks the activity before moving between items. It shrinks pages
 * and raises their icon transparency by their distance from the scroll position, from full height
 * at 0 on the current page to 90% at 1 a page away. During layout it widens the right edge and the
 * reported left padding by a share of the width derived from the height ratio, which is 0.4 in
 * landscape and 0.86 otherwise. Each adapter item must be a WizardStepFragment from
 * FragmentPagerAdapter.getItem.
 */
package com.valrilor.eddiapp.wizard;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.valrilor.eddiapp.AbstractBaseActivity;

public class WizardViewPager extends EddiViewPager {

    public static final float DEFAULT_HEIGHT_RATIO = 0.86f;
    public static final float COMPACT_HEIGHT_RATIO = 0.4f;
    private static final float FULL_HEIGHT_RATIO = 1.0f;
    private static final float NEIGHBOR_HEIGHT_RATIO = 0.9f;
    /**
     * Assigned in init. It stays null only in edit mode, where the cast failure is tolerated.
     */
    WizardActivity activity;

    private boolean inLayout = false;
    private float cachedHeightRatio = -1;
    private float paddingOffset;
    private TimeInterpolator interpolator;

    public WizardViewPager(Context context) {
        super(context);
        init();
    }

    public WizardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private float clampValue(float bounds, PointF refPoint, float min, float max) {
        float raw = refPoint.y * bounds / refPoint.x;
        return Math.max(Math.min(raw, max), min);
    }

    private void init() {
        try {
            // Any context that is not a WizardActivity fails the cast. In the layout editor the
            // failure is ignored so previews still render.
            activity = (WizardActivity) getContext();
        } catch (ClassCastException e) {
            if (!isInEditMode())
                throw new IllegalArgumentException("WizardViewPager can only be placed in a WizardActivity!");
        }
        interpolator = new AccelerateInterpolator();
        addOnLayoutChangeListener(new WizardLayoutListener(this));

        // new Handler() uses the constructing thread's looper, so construction must happen on a
        // looper thread such as the main one.
        scheduleLayoutFix();
    }

    final float computeHeightRatio() {
        AbstractBaseActivity baseActivity = (AbstractBaseActivity) getContext();
        // Gives 0.4 in landscape and 0.86 in portrait. The cast requires the context to be an
        // AbstractBaseActivity.
        return baseActivity.isLandscape() ? COMPACT_HEIGHT_RATIO : DEFAULT_HEIGHT_RATIO;
    }

    @Override
    protected void onPageScrolled(int oldPosition, float offset, int offsetPixels) {
        super.onPageScrolled(oldPosition, offset, offsetPixels);

        FragmentPagerAdapter adapter = (FragmentPagerAdapter) getAdapter();

        int maxHeight = getHeight();

        for (int i = 0; i < adapter.getCount(); i++) {
            // Distance of page i from the scroll point. At position 1 with offset 0.5, pages 1 and
            // 2 are both 0.5 away, and page 0 is 1.5 away, which the next line clamps to 1.
            float distanceToEdge = Math.abs(oldPosition - i + offset);
            float normalizedDistance = Math.min(FULL_HEIGHT_RATIO, distanceToEdge);

            // AccelerateInterpolator with its default factor squares the input, so a distance of
            // 0.5 becomes 0.25.
            float normalizedBounding = interpolator.getInterpolation(normalizedDistance);

            WizardStepFragment fragment = (WizardStepFragment) adapter.getItem(i);


            // At most a 10% shrink: 0.25 gives 0.025, so the page gets 97.5% of the pager height.
            float decreaseSize = (FULL_HEIGHT_RATIO - NEIGHBOR_HEIGHT_RATIO) * normalizedBounding;

            fragment.setHeight((int) (maxHeight * (FULL_HEIGHT_RATIO - decreaseSize)));

            fragment.setIconTransparency(normalizedBounding);
        }

    }

    @Override
    protected boolean canMoveTo(int oldItem, int newItem) {
        // Staying on the same item is always allowed without asking the activity.
        if (oldItem == newItem) return true;

        boolean b = activity.canMoveTo(oldItem, newItem);
        return b;
    }

    public float getItemHeightRatio(int position) {
        // position is ignored, since every item shares one ratio. The initial -1 forces a
        // computation if no layout has set the ratio yet.
        if (cachedHeightRatio <= 0) {
            cachedHeightRatio = computeHeightRatio();
        }

        return cachedHeightRatio;
    }

    @Override
    public int getPaddingLeft() {
        // while laying out, widen the left padding by the extra offset
        if (inLayout) {
            // Uses the offset from the latest onLayout and adds it only during that call, so
            // callers outside layout see the real padding.
            return (int) (super.getPaddingLeft() + paddingOffset);
        } else {
            return super.getPaddingLeft();
        }
    }

    public void scheduleLayoutFix() {
        Handler handler = new Handler();
        handler.postDelayed(new ScrollToCurrentRunnable(this), 50);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!isInEditMode()) {
            cachedHeightRatio = computeHeightRatio();
            // For a 1000-pixel-wide portrait pager: 1000 × (1 − 0.86) / 2 = 70 pixels.
            paddingOffset = getWidth() * (1f - cachedHeightRatio) / 2;

            inLayout = true;
            // The flag brackets the superclass layout so the widened padding applies only within
            // it. Nothing at all is laid out in edit mode.
            super.onLayout(changed, left, top, (int) (right + paddingOffset), bottom);
            inLayout = false;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);

        // This is 0 before the first layout, so the heights set below are then 0 until
        // onPageScrolled sets them again.
        int maxHeight = getHeight();

        int currentItem = getCurrentItem();
        // A negative current item is treated as the first page.
        currentItem = currentItem < 0 ? 0 : currentItem;

        for (int i = 0; i < adapter.getCount(); i++) {
            WizardStepFragment fragment = (WizardStepFragment) ((FragmentPagerAdapter) adapter).getItem(i);

            float heightRatio = NEIGHBOR_HEIGHT_RATIO;
            // Every page starts at transparency 1 and 90% height; the current page is then changed
            // to 0 and full height.
            fragment.setIconTransparency(1.0f);
            if (i == currentItem) {
                fragment.setIconTransparency(0.0f);
                heightRatio = FULL_HEIGHT_RATIO;
            }

            fragment.setHeight((int) (heightRatio * maxHeight));
        }
    }
}
