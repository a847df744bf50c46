/*
 * Contract for one stream's detail: the presenter takes a numeric long video id, unlike the string
 * ids in the other contracts, and the view receives a single StreamDetail and has a loading
 * indicator.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface StreamDetailContact {

    interface Presenter extends BasePresenter {

        void loadStreamDetail(long videoId);
    }

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator(boolean active);

        boolean isActive();

        void showStreamDetailResult(@NonNull StreamDetail response);

        void showNext();
    }
}
