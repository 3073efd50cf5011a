/*
 * Base fragment that nests a subclass layout inside a shared container, sizes that container to a
 * fraction of the available width and can show a header icon. onCreateView inflates the container,
 * adds the layout from getContentView() and attaches a FakeWizardLayoutListener to the parent.
 * Input fields belong to a FieldValidationGroup that is rebuilt on every onResume. The new group
 * is handed to onInputHandlerCreated and refilled from the Bundle saved in the last onPause.
 */
package com.valrilor.eddiapp.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;

public abstract class FakeWizardFragment
        extends AbstractBaseFragment
{
    private static final int CONTAINER_LAYOUT = R.layout.fragment_fake_wizard;
    private ViewGroup parentView;
    private ViewGroup sizableContainer;
    private View contentView;
    private FieldValidationGroup inputHandler;
    private View headerIcon;
    private Bundle savedState;

    /**
     * Returns 0.4 in landscape and 0.86 otherwise. For example, a landscape width of 1000 px gives
     * a 400 px container.
     */
    private float getWidthFraction() {

        float tabletSize = 0.4f;
        float phoneSize = 0.86f;

        if (getAbstractBaseActivity().isLandscape())
            return tabletSize;

        return phoneSize;
    }

    private void restoreInputState()
    {
        if (this.savedState != null) {
            this.inputHandler.restoreState(this.savedState);
        }
    }

    /**
     * Skips the resize when the container already has the target width, or when the product
     * truncates to zero or less, as happens with a parent that has not been measured and reports a
     * width of 0.
     */
    final void setWidth(int widthSize)
    {
        int targetWidth = (int)(getWidthFraction() * widthSize);
        if ((this.sizableContainer.getWidth() != targetWidth) && (targetWidth > 0))
        {
            ViewGroup.LayoutParams layoutParams = this.sizableContainer.getLayoutParams();
            if (layoutParams != null)
            {
                layoutParams.width = targetWidth;
                this.sizableContainer.setLayoutParams(layoutParams);
                this.sizableContainer.invalidate();
                this.sizableContainer.requestLayout();
            }
        }
    }
    /**
     * Hook called from onResume with the freshly built group, so subclasses can register their
     * fields on it; it does nothing by default.
     */
    protected void onInputHandlerCreated(FieldValidationGroup inputHandler) {}

    protected void setHeaderVisible(boolean visible)
    {
        if (this.headerIcon != null)
        {
            this.headerIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected boolean showsHeader()
    {
        return false;
    }

    protected abstract int getContentView();

    protected FieldValidationGroup getInputHandler()
    {
        return this.inputHandler;
    }

    /**
     * Both toggles act on the group created in onResume, so they need at least one onResume to
     * have run.
     */
    protected void disableNavigation()
    {
        this.inputHandler.setEnabled(false);
    }

    protected void enableNavigation()
    {
        this.inputHandler.setEnabled(true);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        View view = layoutInflater.inflate(CONTAINER_LAYOUT, viewGroup, false);

        this.parentView = ((ViewGroup)view.findViewById(R.id.parent));
        this.headerIcon = ((ImageView)view.findViewById(R.id.wizard_header_icon));
        this.sizableContainer = ((ViewGroup)view.findViewById(R.id.sizable_container));
        this.contentView = layoutInflater.inflate(getContentView(), this.sizableContainer, false);

        this.sizableContainer.addView(this.contentView);
        this.parentView.addOnLayoutChangeListener(new FakeWizardLayoutListener(this));

        // Uses the width of the container argument when there is one, otherwise the parent view's
        // width, which may still be 0 before the first layout.
        setWidth(viewGroup == null ? this.parentView.getWidth() : viewGroup.getWidth());
        setHeaderVisible(showsHeader());

        return view;
    }

    public void onPause() {
        super.onPause();
        // Each pause replaces the previous snapshot with a new Bundle, and the next onResume
        // restores from it into the new group.
        this.savedState = new Bundle();
        this.inputHandler.saveState(this.savedState);
    }

    public void onResume() {
        super.onResume();
        this.inputHandler = new FieldValidationGroup();
        onInputHandlerCreated(this.inputHandler);
        restoreInputState();
    }
}
