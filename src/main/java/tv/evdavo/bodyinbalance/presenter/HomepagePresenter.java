/*
 * Drives the video homepage view from a remote data source by passing callbacks that forward
 * results into the view. The constructor registers the presenter with the view, and each callback
 * updates the view only when mView.isActive() is true. Loading the homepage content turns the
 * indicator on before the request and off in both outcomes. Loading a video detail leaves the
 * indicator alone and has three outcomes.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.contact.HomepageContact;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.HomepageDataSource;
import tv.evdavo.bodyinbalance.data.remote.HomepageRemoteDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * Description：视频首页Presenter
 */
public class HomepagePresenter implements HomepageContact.Presenter {

    private static final String LOG_TAG = HomepagePresenter.class.getSimpleName();

    @NonNull
    private HomepageContact.View mView;

    @NonNull
    private HomepageRemoteDataSource mDataSource;

    /**
     * Both fields are set before setPresenter, so the view can use the presenter during
     * registration.
     */
    public HomepagePresenter(@NonNull HomepageContact.View view, @NonNull HomepageRemoteDataSource dataSource) {
        this.mView = view;
        this.mDataSource = dataSource;

        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadHomepageContent() {
        L.i(LOG_TAG + " loadHomepageContent");
        // Shown before the request; each callback hides it again only while the view is active.
        mView.showLoadingIndicator(true);

        mDataSource.getHomepageContent(new HomepageDataSource.LoadHomepageContentCallback() {
            @Override
            public void onContentLoaded(@NonNull CommonResponse<VideoDataItem> videoHomepageContentDataResponse) {
                if (mView.isActive()) {
                    // The content goes to the view before the indicator is hidden.
                    mView.showHomepageContent(videoHomepageContentDataResponse);
                    mView.showLoadingIndicator(false);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // On failure only the indicator changes; no empty state is requested.
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                }
            }
        });
    }

    @Override
    public void loadVideoDetail(@NonNull String detailVideoId) {
        L.i(LOG_TAG + " loadVideoDetail." + "videoId: " + detailVideoId);

        // The detail request shows no indicator; success, missing data and an error-message
        // response each map to a different view method.
        mDataSource.getVideoDetail(detailVideoId, new HomepageDataSource.LoadVideoDetailCallback() {
            @Override
            public void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> videoDetailItemCommonResponse) {
                if (mView.isActive()) {
                    mView.showVideoDetail(videoDetailItemCommonResponse);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    // Missing detail data is reported through showVideoDetailNext.
                    mView.showVideoDetailNext();
                }
            }

            @Override
            public void onPromptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> responseItem) {
                if (mView.isActive()) {
                    // The whole error response is handed on for the view to prompt from.
                    mView.promptErrorMsgForDetail(responseItem);
                }
            }
        });
    }
}
