package com.solvevex.widget.wheel;

/**
 * WheelAdapter interface The WheelView can work like spinner of list view
 * depending on the WheelAdapter implementation
 * 
 * The adapter can be used for example
 * <ul>
 * <li>just to provide user selection of any data chunks like pictures, texts,
 * etc</li>
 * <li>provide user editable set of items like in Settings Application
 * </ul>
 */
public interface WheelAdapter {

	/**
	 * Returns count of adapter items
	 * 
	 * @return the adapter items count
	 */
	public int getItemsCount();

	/**
	 * Returns adapter item by position
	 * 
	 * @param index
	 *            - the position, where item should be returned
	 * @return the adapter item as a string
	 */
	public String getItem(int index);

	/**
	 * Returns maximum item length that can be provided by this adapter
	 * 
	 * @return the max length of item text
	 */
	public int getMaximumLength();
}
