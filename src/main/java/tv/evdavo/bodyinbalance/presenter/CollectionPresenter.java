/*
 * Drives the collection screens from the remote data source only. Three list loads share the same
 * steps: all collections, collections under a collection id, and sub-collections under a parent
 * id. Each shows the loading indicator and makes the request, then on success shows the response
 * and hides the indicator, or on failure only hides it. Video details take a separate path with no
 * indicator and three outcomes, one of which is an error response handed to the view as a prompt.
 * Every callback checks that the view is still active, and the constructor registers the presenter
 * with the view.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.contact.CollectionContact;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.CollectionDataSource;
import tv.evdavo.bodyinbalance.data.remote.CollectionRemoteDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * Listens to user actions from the UI, retrieves the data
 */

public class CollectionPresenter implements CollectionContact.Presenter {

    private static final String LOG_TAG = "CollectionPresenter";

    @NonNull
    private CollectionContact.View mView;
    @NonNull
    private CollectionRemoteDataSource mDataSource;

    public CollectionPresenter(@NonNull CollectionContact.View view, @NonNull CollectionRemoteDataSource remoteDataSource) {
        mView = view;
        mDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    @Override
    public void loadCollectionContent() {
        L.i(LOG_TAG + " loadCategoryContent");
        // The indicator is set before the request. If the view goes inactive before the callback
        // fires, nothing here hides it again.
        mView.showLoadingIndicator(true);

        mDataSource.getCollectionContent(new CollectionDataSource.LoadCollectionContentCallback() {

            @Override
            public void onContentLoaded(@NonNull CommonResponse<VideoDataItem> collectionResponse) {
                if (mView.isActive()) {
                    mView.showCollectionContent(collectionResponse);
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
    public void loadCollectionsByCollectionId(@NonNull String collectionId) {
        L.i(LOG_TAG + " loadCollectionsByCollectionId: " + collectionId);
        mView.showLoadingIndicator(true);

        // collectionId is passed on as is. The response uses the same VideoDataItem type as the
        // full collection load but goes to its own view method.
        mDataSource.getCollectionsByCollectionId(collectionId, new CollectionDataSource.LoadCollectionsByCollectionIdCallback() {

            @Override
            public void onContentLoaded(@NonNull CommonResponse<VideoDataItem> collectionResponse) {
                if (mView.isActive()) {
                    mView.showCollectionsByCollectionId(collectionResponse);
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
    public void loadCollectionsByParentId(@NonNull String parentId) {
        L.i(LOG_TAG + " loadCollectionsByParentId: " + parentId);
        mView.showLoadingIndicator(true);

        // Unlike the two loads above, this response holds SubCollectionContent items rather than
        // VideoDataItem.
        mDataSource.getCollectionsByParentId(parentId, new CollectionDataSource.LoadCollectionsByParentIdCallback() {
            @Override
            public void onContentLoaded(@NonNull CommonResponse<SubCollectionContent> parentIdResponse) {
                if (mView.isActive()) {
                    mView.showCollectionsByParentId(parentIdResponse);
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
        // No loading indicator is switched for details. On failure, showVideoDetailNext lets the
        // view carry on without the content.
        mDataSource.getVideoDetail(videoId, new CollectionDataSource.LoadVideoDetailCallback() {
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

            // The error response has the same type as a success, so the view gets the whole
            // response to build its prompt from.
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
