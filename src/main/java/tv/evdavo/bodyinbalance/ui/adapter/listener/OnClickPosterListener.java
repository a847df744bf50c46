/*
 * Single-method callback that receives only an integer position, with no view or item attached.
 */
package tv.evdavo.bodyinbalance.ui.adapter.listener;

public interface OnClickPosterListener {

    void onClickPoster(int position);
}
