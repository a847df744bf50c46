/*
 * Generic callback that receives the clicked view together with one value of type T.
 */
package tv.evdavo.bodyinbalance.ui.adapter.listener;

import android.view.View;

public interface OnClickSeeMoreListener<T> {

    void onClickSeeMore(View view, T t);
}
