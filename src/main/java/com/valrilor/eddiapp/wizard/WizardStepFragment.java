/*
 * Base for wizard steps. Each step wraps its subclass layout in a shared container with an icon,
 * can be resized by height and can fade between content and icon. onCreateView binds the hosting
 * WizardActivity, inflates the container, nests getContentView() and sets
 * getRepresentationDrawable() as the icon. Input fields use a FieldValidationGroup rebuilt on each
 * onResume, passed to onInputHandlerCreated and refilled from the Bundle saved in onPause. Overlay
 * calls are routed to the wizard activity.
 */
package com.valrilor.eddiapp.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;

public abstract class WizardStepFragment
        extends AbstractBaseFragment
{
    private static final int CONTAINER_LAYOUT = R.layout.fragment_wizard_container;
    private static final float ICON_SCALE = 0.2F;
    private ViewGroup parentView;
    private ViewGroup sizableContainer;
    private View contentView;
    private FieldValidationGroup inputHandler;
    private ImageView iconView;
    private Bundle savedState;
    /**
     * Set in onCreateView and null until then, so getWizardActivity and the overlay calls rely on
     * the view having been created.
     */
    private WizardActivity wizardActivity;

    private void restoreInputState() {
        if (this.savedState != null) {
            this.inputHandler.restoreState(this.savedState);
        }
    }

    /**
     * Turns a failed cast into an IllegalStateException when the host is not a WizardActivity.
     */
    private void bindWizardActivity() {
        try {
            this.wizardActivity = ((WizardActivity)getActivity());
            return;
        }
        catch (ClassCastException e) {
            throw new IllegalStateException("Can not instantiate a WizardFragment outside of a WizardActivity");
        }
    }

    protected void onInputHandlerCreated(FieldValidationGroup inputHandler) {}

    @Override
    public void clearOverlay() {
        getWizardActivity().inflateBaseLayout();
    }

    @Override
    public void removeOverlay() {
        getWizardActivity().showRollup();
    }

    protected void enableNavigation() {
        this.inputHandler.setEnabled(true);
    }

    protected void disableNavigation() {
        this.inputHandler.setEnabled(false);
    }

    protected abstract int getContentView();

    protected FieldValidationGroup getInputHandler() {
        return this.inputHandler;
    }

    protected abstract int getRepresentationDrawable();

    public WizardActivity getWizardActivity() {
        return this.wizardActivity;
    }

    public abstract boolean isStepComplete();

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        bindWizardActivity();
        View view = layoutInflater.inflate(CONTAINER_LAYOUT, viewGroup, false);
        this.parentView = ((ViewGroup)view.findViewById(R.id.parent));
        this.sizableContainer = ((ViewGroup)view.findViewById(R.id.sizable_container));
        this.iconView = ((ImageView)view.findViewById(R.id.icon));
        this.contentView = layoutInflater.inflate(getContentView(), this.sizableContainer, false);
        this.sizableContainer.addView(this.contentView);
        this.iconView.setImageResource(getRepresentationDrawable());
        return view;
    }

    public void onPause() {
        super.onPause();
        // The snapshot taken here is restored into the group that the next onResume builds.
        this.savedState = new Bundle();
        this.inputHandler.saveState(this.savedState);
    }

    public void onResume() {
        super.onResume();
        this.inputHandler = new FieldValidationGroup();
        onInputHandlerCreated(this.inputHandler);
        restoreInputState();
    }

    /**
     * Acts only once the view exists and the height actually changes. The icon becomes a square
     * 20% of the container's width, read before the new height is applied; for example, 300 px
     * gives a 60 px icon.
     */
    public void setHeight(int height) {
        if (this.sizableContainer != null) {
            ViewGroup.LayoutParams layoutParams = this.sizableContainer.getLayoutParams();
            if (layoutParams.height != height) {
                int width = this.sizableContainer.getWidth();
                layoutParams.height = height;
                this.sizableContainer.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams iconLayoutParams = this.iconView.getLayoutParams();
                iconLayoutParams.height = ((int)(width * 0.2F));
                iconLayoutParams.width = ((int)(width * 0.2F));
                this.iconView.setLayoutParams(iconLayoutParams);

                this.parentView.requestLayout();
            }
        }
    }

    /**
     * A fraction of 0 shows only the content and 1 only the icon; for example, 0.25 gives content
     * alpha 0.75 and icon alpha 0.25. At 1 or more the content is hidden, and it becomes visible
     * again once the fraction drops below 1.
     */
    public void setIconTransparency(float fraction) {
        if (this.contentView != null)
        {
            this.contentView.setAlpha(1.0F - fraction);
            this.iconView.setAlpha(fraction);

            if (fraction >= 1.0F) {
                this.contentView.setVisibility(View.INVISIBLE);
            }
            else if (this.contentView.getVisibility() == View.INVISIBLE) {
                this.contentView.setVisibility(View.VISIBLE);
            }
            this.parentView.requestLayout();
            return;
        }
    }
}
