/*
 * Contract for a downloads screen: the presenter loads a user's detail, the list of DownloadItem
 * objects, stream details for one item, or removes an item, and the view receives each outcome.
 */
package tv.evdavo.bodyinbalance.contact;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.DownloadItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.ui.base.BasePresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseView;

public interface DownloadContact {

    interface Presenter extends BasePresenter {

        void loadUserDetail(@NonNull String userId);

        void loadDownloadItem();

        void loadStreamDetail(@NonNull DownloadItem videoItem);

        void removeFromDownload(@NonNull DownloadItem downloadItem);
    }

    interface View extends BaseView<Presenter> {
        void showLoadingIndicator(boolean active);

        void showUserDetail(@NonNull UserDetail userDetail);

        void showDownloadItem(@NonNull List<DownloadItem> downloadItems);

        /**
         * Receives a DownloadItem alongside the StreamDetail list, letting the view match the
         * details to the requested item.
         */
        void showStreamDetail(@NonNull DownloadItem downloadItems, @NonNull List<StreamDetail> streamDetailList);

        void removedFromDownload();

        /**
         * Alternative outcome to removedFromDownload; neither takes an argument, so the view is
         * not told which item was affected.
         */
        void removedNotAvailable();

        boolean isActive();

        void showUserDetailNext();

        void showDownloadNext();

        void showPlayList();

    }
}
