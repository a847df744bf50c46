/*
 * Serves the video search view from a remote data source through three requests: load video
 * categories, load one page of search results for a key, and load a video's detail. Each request
 * hands the data source a callback, and every callback touches the view only while
 * mView.isActive() is true. Categories and search results switch the loading indicator on first
 * and off in both outcomes. The detail request leaves the indicator alone and can end with data,
 * no data or an error-message response. The constructor registers the presenter with the view once
 * both fields are set.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.contact.SearchContact;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.SearchDataSource;
import tv.evdavo.bodyinbalance.data.remote.SearchRemoteDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * 说明：视频搜索Presenter
 */
public class SearchPresenter implements SearchContact.Presenter {
    /**
     * getSimpleName yields "SearchPresenter", which starts every log line from this class.
     */
    private static final String LOG_TAG = SearchPresenter.class.getSimpleName();

    @NonNull
    private SearchContact.View mView;

    @NonNull
    private SearchRemoteDataSource mDataSource;

    public SearchPresenter(@NonNull SearchContact.View view, @NonNull SearchRemoteDataSource dataSource) {
        this.mView = view;
        this.mDataSource = dataSource;

        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadVideoCategories() {
        L.i(LOG_TAG + " loadVideoCategories");
        // Shown before the request and hidden by either callback if the view is still active.
        mView.showLoadingIndicator(true);

        mDataSource.getVideoCategories(new SearchDataSource.LoadVideoCategoriesCallback() {
            @Override
            public void onContentLoaded(@NonNull CommonResponse<VideoCategoryItem> videoCategoriesItem) {
                if (mView.isActive()) {
                    mView.showVideoCategories(videoCategoriesItem);
                    mView.showLoadingIndicator(false);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    // When categories are unavailable, only the indicator is hidden.
                    mView.showLoadingIndicator(false);
                }
            }
        });
    }

    @Override
    public void loadVideoSearchResult(@NonNull String key, final int page) {
        // For key "yoga" and page 2 this logs "SearchPresenter loadVideoSearchResult.key: yoga,
        // page: 2".
        L.i(LOG_TAG + " loadVideoSearchResult.key: " + key + ", page: " + page);
        mView.showLoadingIndicator(true);

        // Key and page go to the data source unchanged; this presenter does not validate either.
        mDataSource.getVideoSearchResult(key, page, new SearchDataSource.LoadVideoSearchResultCallback() {
            @Override
            public void onContentLoaded(@NonNull CommonResponse<VideosItem> searchHomepageContentDataResponse) {
                if (mView.isActive()) {
                    mView.showVideoSearchResult(searchHomepageContentDataResponse);
                    mView.showLoadingIndicator(false);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    // No results call showVideoSearchResultNext before the indicator is hidden, so
                    // the view can show its own empty or fallback state.
                    mView.showVideoSearchResultNext();
                    mView.showLoadingIndicator(false);
                }
            }
        });
    }

    @Override
    public void loadVideoDetail(@NonNull String detailVideoId) {
        L.i(LOG_TAG + " loadVideoDetail." + "videoId: " + detailVideoId);

        // The detail request shows no indicator; each of the three outcomes below calls its own
        // view method.
        mDataSource.getVideoDetail(detailVideoId, new SearchDataSource.LoadVideoDetailCallback() {
            @Override
            public void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> videoDetailItemCommonResponse) {
                if (mView.isActive()) {
                    mView.showVideoDetail(videoDetailItemCommonResponse);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showVideoDetailNext();
                }
            }

            @Override
            public void onPromptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> responseItem) {
                if (mView.isActive()) {
                    // The full error response goes to the view, which chooses the message to show.
                    mView.promptErrorMsgForDetail(responseItem);
                }
            }
        });
    }
}
