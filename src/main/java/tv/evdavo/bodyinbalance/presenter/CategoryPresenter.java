/*
 * Drives the category screen straight from the remote data source, with no repository or local
 * cache in between. A content load switches the view's loading indicator on before the request and
 * off again on either outcome while the view is active. Video-detail loads leave the indicator
 * alone and have three outcomes: content, no data, or an error response that the view shows as a
 * message. The constructor registers the presenter with the view, and callbacks touch the view
 * only while it reports itself active.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.contact.CategoryContact;
import tv.evdavo.bodyinbalance.data.bean.CategoryDataItem;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.CategoryDataSource;
import tv.evdavo.bodyinbalance.data.remote.CategoryRemoteDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * Listens to user actions from the UI, retrieves the data
 */

public class CategoryPresenter implements CategoryContact.Presenter {

    private static final String LOG_TAG = "CategoryPresenter";

    @NonNull
    private CategoryContact.View mView;
    @NonNull
    private CategoryRemoteDataSource mDataSource;

    public CategoryPresenter(@NonNull CategoryContact.View view, @NonNull CategoryRemoteDataSource remoteDataSource) {
        mView = view;
        mDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    @Override
    public void loadCategoryContent() {
        L.i(LOG_TAG + " loadCategoryContent");
        // Switched on before the request without checking isActive. If the view becomes inactive
        // before the callback fires, neither callback switches it off.
        mView.showLoadingIndicator(true);

        mDataSource.getCategoryContent(new CategoryDataSource.LoadCategoryContentCallback() {

            @Override
            public void onContentLoaded(@NonNull CommonResponse<CategoryDataItem> categoryResponse) {
                if (mView.isActive()) {
                    // The content is drawn before the indicator is hidden.
                    mView.showCategoryContent(categoryResponse);
                    mView.showLoadingIndicator(false);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                }
            }
        });
    }

    @Override
    public void loadVideoDetail(@NonNull String videoId) {
        L.i(LOG_TAG + " loadVideoDetail.videoId: " + videoId);
        mDataSource.getVideoDetail(videoId, new CategoryDataSource.LoadVideoDetailCallback() {
            @Override
            public void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> content) {
                if (mView.isActive()) {
                    mView.showVideoDetail(content);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showVideoDetailNext();
                }
            }

            // The error response has the same type as a success, so the view receives the full
            // response and takes the message from it.
            @Override
            public void onPromptErrorMsg(@NonNull CommonResponse<VideosItem> content) {
                if (mView.isActive()) {
                    mView.promptErrorMsgForDetail(content);
                }
            }
        });

    }

    @Override
    public void start() {

    }
}
