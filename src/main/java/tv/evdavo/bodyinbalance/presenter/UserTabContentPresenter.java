/*
 * Loads a user's tab content from UserTabContentRepository and passes the results to one View:
 * videos, photos, profile detail, recommended videos, and single video or photo details. Each load
 * logs its arguments and may turn the loading indicator on before handing the repository a
 * callback. Each callback acts only while mView.isActive() returns true; it then shows either the
 * result or a matching "Next" fallback. The video, photo and recommendation callbacks also turn
 * the indicator off. The forceUpdate and clearCache flags go to the repository unchanged.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.UserTabContentContact;
import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.datasource.UserTabContentDataSource;
import tv.evdavo.bodyinbalance.data.repository.UserTabContentRepository;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * Desc: This file is for UserTabContentPresenter.
 */
public class UserTabContentPresenter implements UserTabContentContact.Presenter{

    private static String LOG_TAG = UserTabContentPresenter.class.getSimpleName();

    /**
     * This is the only view this presenter reports to. It is set once in the constructor.
     */
    @NonNull
    private UserTabContentContact.View mView;

    @NonNull
    private UserTabContentRepository mRepository;


    /**
     * The presenter registers itself on the view after both fields are assigned.
     */
    public UserTabContentPresenter(@NonNull UserTabContentContact.View view, @NonNull UserTabContentRepository repository) {
        mView = view;
        mRepository = repository;
        mView.setPresenter(this);
    }



    @Override
    public void loadVideoContentList(@NonNull String uId, boolean forceUpdate, boolean clearCache) {

        L.i(LOG_TAG + " loadVideoContentList.userId: " + uId);

        // The indicator turns on only for forced loads. A non-forced load shows no indicator, but
        // its callbacks still call showLoadingIndicator(false).
        if (forceUpdate){
            mView.showLoadingIndicator(true);
        }


        mRepository.getUserVideoContentList(uId, forceUpdate, clearCache, new UserTabContentDataSource.LoadVideoContentCallback() {
            @Override
            public void onContentLoaded(@NonNull List<StreamItem> vciList) {

                // If the view is no longer active, the list is dropped and the indicator is left
                // as it was. The same guard protects every callback in this class.
                if (mView.isActive()){
                    mView.showVideoContentResult(vciList);
                    mView.showLoadingIndicator(false);
                }

            }

            @Override
            public void onDataNotAvailable() {
                // When no data is available, showVideoNext replaces the list.
                if (mView.isActive()){
                    mView.showVideoNext();
                    mView.showLoadingIndicator(false);
                }
            }
        });


    }


    @Override
    public void loadPhotoContentList(@NonNull String uId, boolean forceUpdate, boolean clearCache) {

        L.i(LOG_TAG + " loadPhotoContentList.userId: " + uId);

        // As with videos, only a forced photo load turns the indicator on.
        if (forceUpdate){
            mView.showLoadingIndicator(true);
        }

        mRepository.getUserPhotoContentList(uId, forceUpdate, clearCache, new UserTabContentDataSource.LoadPhotoContentCallback() {
            @Override
            public void onContentLoaded(@NonNull List<PhotoItem> photoItems) {

                if (mView.isActive()){
                    mView.showPhotoContentResult(photoItems);
                    mView.showLoadingIndicator(false);
                }

            }

            @Override
            public void onDataNotAvailable() {

                // Photos with no data fall back to showPhotoNext, and the indicator is cleared.
                if (mView.isActive()){
                    mView.showPhotoNext();
                    mView.showLoadingIndicator(false);
                }

            }
        });
    }


    @Override
    public void loadUserDetail(@NonNull String uId, boolean forceUpdate, boolean clearCache) {

        L.i(LOG_TAG + " loadUserDetail.userId: " + uId);

        // The profile detail turns the indicator on whatever forceUpdate is, and neither callback
        // below turns it off.
        mView.showLoadingIndicator(true);

        mRepository.getUserDetailResult(uId, forceUpdate, clearCache, new UserTabContentDataSource.LoadUserDetailCallback() {
            @Override
            public void onContentLoaded(@NonNull UserDetail detail) {

                if (mView.isActive()){
                    mView.showUserDetail(detail);
                }

            }

            @Override
            public void onDataNotAvailable() {

                // When no detail is available, showUserDetailNext is called instead of showing the
                // detail.
                if (mView.isActive()){
                    mView.showUserDetailNext();
                }

            }
        });


    }




    @Override
    public void loadUserRecommendVideoContentList(@NonNull String uId, boolean forceUpdate, boolean clearCache) {

        L.i(LOG_TAG + " loadUserRecommendVideoContentList.userId: " + uId +
                ", forceUpdate: " + forceUpdate +
                ", clearCache: " + clearCache);


        // This load never turns the indicator on. Both callbacks still turn it off when the view
        // is active.
        mRepository.getUserRecommendVideoContentList(uId, forceUpdate, clearCache, new UserTabContentDataSource.LoadUserRecommendVideosCallback() {

            @Override
            public void onContentLoaded(@NonNull List<StreamItem> vciList) {

                if (mView.isActive()){
                    mView.showUserRecommendVideoContentResult(vciList);
                    mView.showLoadingIndicator(false);
                }

            }

            @Override
            public void onDataNotAvailable() {

                if (mView.isActive()){
                    // No recommendations leads to showRecommendNext.
                    mView.showRecommendNext();
                    mView.showLoadingIndicator(false);
                }

            }
        });

    }




    @Override
    public void loadUserVideoDetail(@NonNull String streamId) {

        L.i(LOG_TAG + " loadUserVideoDetail.streamId: " + streamId);

        // The single-video detail is fetched by stream id alone, with no cache flags, and the
        // indicator is not touched.
        mRepository.getUserVideoDetail(streamId, new UserTabContentDataSource.LoadUserVideoDetailCallback() {
            @Override
            public void onUserVideoDetailLoaded(@NonNull List<StreamDetail> userVideoDetail) {

                if (mView.isActive()){
                    mView.showUserVideoDetailResult(userVideoDetail);
                }

            }

            @Override
            public void onDataNotAvailable() {

                if (mView.isActive()){
                    mView.showUserVideoDetailNext();
                }

            }
        });

    }


    @Override
    public void loadUserPhotoDetail(@NonNull String photoId) {

        L.i(LOG_TAG + " loadUserPhotoDetail.photoId: " + photoId);

        // Photo details follow the same pattern as video details. They are keyed by photo id,
        // delivered as a list, and do not touch the indicator.
        mRepository.getUserPhotoDetail(photoId, new UserTabContentDataSource.LoadUserPhotoDetailCallback() {
            @Override
            public void onUserPhotoDetailLoaded(@NonNull List<PhotoDetail> userPhotoDetails) {

                if (mView.isActive()){
                    mView.showUserPhotoDetailResult(userPhotoDetails);
                }

            }

            @Override
            public void onDataNotAvailable() {

                if (mView.isActive()){
                    mView.showUserPhotoDetailNext();
                }

            }
        });

    }



    /**
     * Nothing loads on start; the view starts each load explicitly.
     */
    @Override
    public void start() {
        //do nothing
    }
}
