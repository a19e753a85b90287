package com.solvevex.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface.
 * <p>
 * Adapter provides data for Wheel view. The adapter can be used to provide
 * items data for wheel view.
 * </p>
 */
public interface WheelViewAdapter {

    /**
     * Gets current items count.
     *
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Get a View that displays the data at the specified position in the data
     * set. You can either create a View manually or inflate it from an XML
     * layout file.
     *
     * @param index       the item index within adapter's items set
     * @param convertView the old view to reuse if possible. After scrolling is
     *                    started and before it is finished the wheel rotates view from top
     *                    to bottom (or vice versa) and then the same view is used to display
     *                    new wheel items. Here the convertView contains the old View to reuse
     *                    it, if possible (not null)
     * @param parent      the parent that used to inflate the layouts.
     * @return the view for current wheel item
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Get a View that displays an empty wheel item placed before the first or
     * after the last wheel item.
     *
     * @param convertView the old view to reuse if possible. After scrolling is
     *                    started and before it is finished the wheel rotates view from top
     *                    to bottom (or vice versa) and then the same view is used to display
     *                    new wheel items. Here the convertView contains the old View to reuse
     *                    it, if possible (not null)
     * @param parent      the parent that used to inflate the layouts.
     * @return the empty view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer the object that gets notifications
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

}
