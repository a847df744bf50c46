package tv.evdavo.bodyinbalance.ui.adapter.listener;

import android.view.View;

/**
 * Callback interface for when a item is clicked.
 */
public interface OnItemClickListener<T> {

    /**
     * Called when the item is clicked
     *
     * @param item Item that is clicked
     */
    void onItemClick(T item, int position);

    /**
     * Called when the item is clicked
     *
     * @param item Item that is clicked
     * @param view View
     */
    void onItemClick(T item, View view, int position);
}
