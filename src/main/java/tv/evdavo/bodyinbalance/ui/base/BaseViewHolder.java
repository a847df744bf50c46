/*
 * Contract for holders that bind one item together with its position and a click listener.
 */
package tv.evdavo.bodyinbalance.ui.base;

import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;

public interface BaseViewHolder<T> {

    void onBindHolder(T data, int position, OnItemClickListener<T> listener);
}
