/*
 * Connects the homepage collection view to a remote data source; each load call hands the data
 * source a callback, and that callback pushes the result, or the lack of one, back into the view.
 * The presenter and view hold each other, since the constructor registers the presenter with the
 * view. Every callback calls the view only while mView.isActive() returns true. The collection
 * load drives the loading indicator, while the detail load leaves it alone and has three outcomes:
 * data, no data, or an error-message response.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.contact.HomepageCollectionContact;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.HomepageCollectionDataSource;
import tv.evdavo.bodyinbalance.data.remote.HomepageCollectionRemoteDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * 说明：视频首页收藏视频尝试列表Presenter
 */
public class HomepageCollectionPresenter implements HomepageCollectionContact.Presenter{
    private static final String LOG_TAG = HomepageCollectionPresenter.class.getSimpleName();

    @NonNull
    private HomepageCollectionContact.View mView;

    @NonNull
    private HomepageCollectionRemoteDataSource mDataSource;

    /**
     * Registers with the view only after both fields are assigned, so a view that calls into the
     * presenter from setPresenter already finds the view and data source set.
     */
    public HomepageCollectionPresenter(@NonNull HomepageCollectionContact.View view, @NonNull HomepageCollectionRemoteDataSource dataSource) {
        this.mView = view;
        this.mDataSource = dataSource;

        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadHomepageCollection() {
        L.i(LOG_TAG + " loadHomepageContent");
        // The indicator goes on before the request, and both callbacks turn it off, but only while
        // the view is still active.
        mView.showLoadingIndicator(true);

        mDataSource.getHomepageCollection(new HomepageCollectionDataSource.LoadHomepageCollectionCallback() {
            @Override
            public void onContentLoaded(@NonNull CommonResponse<VideoDataItem> videoHomepageContentDataResponse) {
                // Skips all view updates when the view reports itself inactive, so a late result
                // leaves the view and its indicator untouched.
                if (mView.isActive()) {
                    mView.showHomepageCollection(videoHomepageContentDataResponse);
                    mView.showLoadingIndicator(false);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    // With no data, only the indicator is hidden; this presenter asks the view for
                    // no empty or error state here.
                    mView.showLoadingIndicator(false);
                }
            }
        });
    }

    @Override
    public void loadVideoDetail(@NonNull String detailVideoId) {
        L.i(LOG_TAG + " loadVideoDetail." + "videoId: " + detailVideoId);

        // No loading indicator is shown for a detail request; the view hears of it only through
        // one of the three callbacks below.
        mDataSource.getVideoDetail(detailVideoId, new HomepageCollectionDataSource.LoadVideoDetailCallback() {
            @Override
            public void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> videoDetailItemCommonResponse) {
                if (mView.isActive()) {
                    mView.showVideoDetail(videoDetailItemCommonResponse);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    // A missing detail becomes showVideoDetailNext, not an error prompt.
                    mView.showVideoDetailNext();
                }
            }

            @Override
            public void onPromptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> responseItem) {
                if (mView.isActive()) {
                    // An error-message response is passed to the view whole, so the view decides
                    // what text to show.
                    mView.promptErrorMsgForDetail(responseItem);
                }
            }
        });
    }
}
