/*
 * Loads video listings and single video details from VideosRemoteDataSource and sends each outcome
 * to one View. The listings are sorted videos, sorted videos within a category, videos by
 * category, collections by id or by parent id, and live channels. Each list load turns the loading
 * indicator on before its request. Its callbacks act only while mView.isActive() is true: they
 * show the data or a "Next" fallback and then turn the indicator off. If the view becomes
 * inactive, neither happens. The detail load doesn't touch the indicator and has a third outcome
 * for an error carried inside the response.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import tv.evdavo.bodyinbalance.contact.VideosContact;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.VideosDataSource;
import tv.evdavo.bodyinbalance.data.remote.VideosRemoteDataSource;
import tv.evdavo.bodyinbalance.ui.util.L;

public class VideosPresenter implements VideosContact.Presenter {

    private final static String LOG_TAG = VideosPresenter.class.getSimpleName();

    /**
     * This is the only view this presenter reports to. It is set once in the constructor.
     */
    @NonNull
    private VideosContact.View mView;

    /**
     * Every request goes through this remote source; no repository or cache sits in between here.
     */
    @NonNull
    private VideosRemoteDataSource mDataSource;


    /**
     * The presenter registers itself on the view once both fields are set.
     */
    public VideosPresenter(@NonNull VideosContact.View view, @NonNull VideosRemoteDataSource dataSource){
        mView = view;
        mDataSource = dataSource;
        mView.setPresenter(this);
    }

    /**
     * The page number goes to the data source unchanged; this presenter keeps no paging state.
     */
    @Override
    public void loadVideosContentBySort(@NonNull String sortBy, int page) {

        L.i(LOG_TAG + " loadVideosContentBySort");

        // The indicator turns on for every listing request, not only forced ones.
        mView.showLoadingIndicator(true);

        mDataSource.getVideosContentBySort(sortBy, page, new VideosDataSource.LoadVideosContentCallback() {

            @Override
            public void onContentLoaded(@NonNull CommonResponse<VideosItem> videosItems) {

                // When the view is inactive, the result is discarded and the indicator stays on.
                if (mView.isActive()){
                    mView.showVideosContentBySort(videosItems);
                    mView.showLoadingIndicator(false);
                }

            }

            @Override
            public void onDataNotAvailable() {

                if (mView.isActive()){
                    mView.showVideosBySortNext();
                    mView.showLoadingIndicator(false);
                }

            }

        });

    }


    /**
     * This overload adds a category filter but reports through the same showVideosContentBySort
     * and showVideosBySortNext. The view cannot tell which overload produced a result.
     */
    @Override
    public void loadVideosContentBySort(@NonNull String sortBy, @NonNull String category, int page) {

        L.i(LOG_TAG + " loadVideosContentBySort");

        mView.showLoadingIndicator(true);

        mDataSource.getVideosContentBySort(sortBy, category, page, new VideosDataSource.LoadVideosContentCallback() {
            @Override
            public void onContentLoaded(@NonNull CommonResponse<VideosItem> videosItems) {

                if (mView.isActive()){
                    mView.showVideosContentBySort(videosItems);
                    mView.showLoadingIndicator(false);
                }

            }

            @Override
            public void onDataNotAvailable() {

                if (mView.isActive()){
                    mView.showVideosBySortNext();
                    mView.showLoadingIndicator(false);
                }

            }

        });

    }



    /**
     * Results by category use their own view methods, kept apart from the sorted listings.
     */
    @Override
    public void loadVideosContentByCategory(@NonNull String cId, int page) {

        L.i(LOG_TAG + " loadVideosContentByCategory");

        mView.showLoadingIndicator(true);

        mDataSource.getVideosContentByCategory(cId, page, new VideosDataSource.LoadVideosContentCallback() {

            @Override
            public void onContentLoaded(@NonNull CommonResponse<VideosItem> videosItems) {

                if (mView.isActive()){
                    mView.showVideosContentByCategory(videosItems);
                    mView.showLoadingIndicator(false);
                }

            }

            @Override
            public void onDataNotAvailable() {

                if (mView.isActive()){
                    mView.showVideosByCategoryNext();
                    mView.showLoadingIndicator(false);
                }

            }

        });

    }



    /**
     * Collection lookup by collection id returns VideoDataItem entries, not VideosItem.
     */
    @Override
    public void loadCollectionsByCollectionId(@NonNull  String id) {


        L.i(LOG_TAG + " loadCollectionsByCollectionId: " + id);

        mView.showLoadingIndicator(true);

        mDataSource.getCollectionsByCollectionId(id,new VideosDataSource.LoadCollectionsByCollectionIdCallback(){

            @Override
            public void onContentLoaded(@NonNull CommonResponse<VideoDataItem> response) {

                if (mView.isActive()){
                    mView.showCollectionsByCollectionId(response);
                    mView.showLoadingIndicator(false);
                }

            }

            @Override
            public void onDataNotAvailable() {

                if (mView.isActive()){
                    mView.showCollectionsByCollectionIdNext();
                    mView.showLoadingIndicator(false);
                }

            }

        });

    }


    /**
     * Lookup by parent id returns SubCollectionContent items, used for a collection's children.
     */
    @Override
    public void loadCollectionsByParentId(@NonNull String id) {

        L.i(LOG_TAG + " loadCollectionsByParentId: " + id);

        mView.showLoadingIndicator(true);

        mDataSource.getCollectionsByParentId(id, new VideosDataSource.LoadCollectionsByParentIdCallback() {
            @Override
            public void onContentLoaded(@NonNull CommonResponse<SubCollectionContent> items) {

                if (mView.isActive()){
                    mView.showCollectionsByParentId(items);
                    mView.showLoadingIndicator(false);
                }

            }

            @Override
            public void onDataNotAvailable() {

                if (mView.isActive()){
                    mView.showCollectionsByParentIdNext();
                    mView.showLoadingIndicator(false);
                }

            }
        });

    }



    /**
     * The detail request does not touch the indicator, and so none of its three callbacks clear
     * one.
     */
    @Override
    public void loadVideoDetail(@NonNull String id) {

        L.i(LOG_TAG + " loadVideoDetail.videoId: " + id);

        mDataSource.getVideoDetail(id, new VideosDataSource.LoadVideoDetailCallback() {

            @Override
            public void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> detail) {

                if (mView.isActive()){
                    mView.showVideoDetail(detail);
                }

            }

            @Override
            public void onDataNotAvailable() {

                if (mView.isActive()){
                    mView.showVideoDetailNext();
                }

            }

            // This third outcome delivers a response to show as an error message, apart from the
            // plain no-data case.
            @Override
            public void onPromptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> detail) {

                if (mView.isActive()){
                    mView.promptErrorMsgForDetail(detail);
                }

            }

        });

    }

    /**
     * Live channels reuse the sorted-listing callback type and view methods. The view handles them
     * exactly like a sorted video page.
     */
    @Override
    public void loadTVChannels() {

        L.i(LOG_TAG + " loadTVChannels");

        mView.showLoadingIndicator(true);

        mDataSource.getLiveChannels(new VideosDataSource.LoadVideosContentCallback() {

            @Override
            public void onContentLoaded(@NonNull CommonResponse<VideosItem> videosItems) {

                if (mView.isActive()){
                    mView.showVideosContentBySort(videosItems);
                    mView.showLoadingIndicator(false);
                }

            }

            @Override
            public void onDataNotAvailable() {

                if (mView.isActive()){
                    mView.showVideosBySortNext();
                    mView.showLoadingIndicator(false);
                }

            }

        });

    }


    /**
     * Nothing loads on start; each screen asks for its content explicitly.
     */
    @Override
    public void start() {
        //do nothing
    }
}
