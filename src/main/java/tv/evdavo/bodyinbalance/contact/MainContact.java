/*
 * Contract for the main screen. The presenter rates content, loads a video's detail and fetches
 * the programme guide. The view receives the rating as AccountResponse<RatingDetail> and the guide
 * as an AccountResponse holding a map from string keys to EPGItem lists.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;

import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.EPGItem;
import tv.evdavo.bodyinbalance.data.bean.RatingDetail;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface MainContact {

    interface Presenter extends BasePresenter {

        /**
         * All three arguments are strings, including rating, so a numeric score is passed as text.
         */
        void likeVideo(@NonNull String type, @NonNull String id, @NonNull String rating);

        void loadVideoDetail(@NonNull String videoId);

        void getEPG();

    }

    interface View extends BaseView<Presenter> {

        void showVideoDetail(@NonNull CommonResponse<VideosItem> response);

        void showLoadingIndicator(boolean active);

        void showLikeResponse(@NonNull AccountResponse<RatingDetail> response);

        void showEPG(@NonNull AccountResponse<Map<String, List<EPGItem>>> epgItems);

        void showLoadingCenter(boolean b);

        boolean isActive();

        void showEPGNext();

        void showLikeNext();

        void savedWatchLater();
    }
}
