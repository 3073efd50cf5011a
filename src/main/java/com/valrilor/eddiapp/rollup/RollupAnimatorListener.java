/*
 * Reacts to the end of the manager's show and hide animations. When hiding ends, it closes the
 * current rollup, restores the footer's bottom padding to the menu footer height, and moves on to
 * the next queued rollup. When showing ends, it opens the current rollup. Start, repeat and cancel
 * events are ignored.
 */
package com.valrilor.eddiapp.rollup;

import android.animation.Animator;

import com.valrilor.eddiapp.R;

class RollupAnimatorListener implements Animator.AnimatorListener {
    final RollupManager manager;

    RollupAnimatorListener(RollupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == this.manager.hideAnimatorSet) {
            if (this.manager.currentRollup != null) {
                this.manager.currentRollup.close();
            }

            this.manager.footer.setPadding(0, 0, 0, (int)this.manager.activity.getResources().getDimension(R.dimen.menu_footer_height));
            this.manager.showNext();
        } else if (animation == this.manager.showAnimatorSet && this.manager.currentRollup != null) {
            this.manager.currentRollup.open();
        }

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
