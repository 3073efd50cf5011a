package com.valrilor.eddiapp.views.pager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * An {@link ArrayAdapter} that allows binding {@link Object} items to
 * a layout.
 * 
 * Similar to {@link SimpleCursorAdapter}, this class streamlines the process
 * of binding data to UI widgets, separating out the details of recycling views
 * from setting names and data on child views.
 * 
 * At its most basic, this adapter will set the tag of a recycled view according
 * to the data being bound to the view, and call 
 * {@link #bindView(Object, View)} whenever it is necessary to bind data to the view.
 * Overriding classes need only to provide a layout resource id, and implementation
 * of {@link #bindView(Object, View)}, and invocation of 
 * {@link #notifyDataSetChanged()} on data changes.
 */
public abstract class BindingArrayAdapter extends ArrayAdapter<Object> {
    private final int layoutResId;
    private Context context;

	/**
	 * Constructor for the binding array adapter.
	 * 
	 * @param context		The context for this adapter.
	 * @param layoutResId	Resource ID of the layout to use for child views.
	 */
    public BindingArrayAdapter(Context context, int layoutResId) {
        // getView below inflates layoutResId itself, so the 0 resource given here is not what
        // getView uses.
        super(context, 0);

        this.context = context;
        this.layoutResId = layoutResId;
    }
    
    /**
     * Override to bind your data to cell subviews.
     * 
     * @param data Data object being bound to a view.
     * @param view Target view for this data object.
     */
    public abstract void bindView(Object data, View view);
	
    @Override
	public View getView(int position, View recycledView, ViewGroup parent) {
        View result;
        if (null == recycledView) {
            // With a null parent, layout_ attributes on the layout's root are not applied.
            result = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(layoutResId, null);
        } else {
            result = recycledView;
        }

        Object data = getItem(position);

        // Rebind only when the view holds a different item.
        if (result.getTag() != data) {
            // The tag holds the bound item, and the click handlers read it back to find the
            // position. The check above compares references, so an equal but distinct object is
            // bound again.
            result.setTag(data);
            bindView(data, result);
        }

        return result;
	}
}
