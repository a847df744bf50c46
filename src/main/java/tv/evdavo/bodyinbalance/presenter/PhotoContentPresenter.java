/*
 * Loads a photo list and a photo's details from a PhotoContentRepository and pushes results into
 * the view through callbacks that act only while mView.isActive() is true. The list load forwards
 * both of its flags to the repository and shows the loading indicator only when
 * isShowNonRefreshViewInCenter is true. Both list callbacks still hide the indicator in every
 * case. The detail load does nothing for an empty id and never touches the indicator.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.PhotoContentContact;
import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.datasource.PhotoContentDataSource;
import tv.evdavo.bodyinbalance.data.repository.PhotoContentRepository;

/**
 * 说明：相片内容Presenter
 */
public class PhotoContentPresenter implements PhotoContentContact.Presenter{

    @NonNull
    private PhotoContentContact.View mView;

    @NonNull
    private PhotoContentRepository mRepository;

    public PhotoContentPresenter(@NonNull PhotoContentContact.View view, @NonNull PhotoContentRepository repository) {
        this.mView = view;
        this.mRepository = repository;

        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadPhotoContentList(boolean isShowNonRefreshViewInCenter, boolean isForceUpdate) {
        // The centre indicator appears only on request; otherwise the caller's own refresh UI is
        // expected to show progress.
        if(isShowNonRefreshViewInCenter) {
            mView.showLoadingIndicator(true);
        }

        // Both flags are passed on as received; this presenter does not itself act on
        // isForceUpdate.
        mRepository.getPhotoContentList(isShowNonRefreshViewInCenter, isForceUpdate, new PhotoContentDataSource.LoadPhotoContentCallback() {
            @Override
            public void onContentLoaded(@NonNull List<PhotoItem> photoItemList) {
                if(mView.isActive()) {
                    mView.showPhotoContentResult(photoItemList);
                    // The indicator is hidden even when it was never shown; this is harmless and
                    // keeps both callbacks the same.
                    mView.showLoadingIndicator(false);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if(mView.isActive()) {
                    mView.showNext();
                    mView.showLoadingIndicator(false);
                }
            }
        });
    }

    @Override
    public void loadPhotoDetail(@NonNull String photoId) {

        // TextUtils.isEmpty is true for null or "", so no request is made and no callback or view
        // method runs.
        if(TextUtils.isEmpty(photoId)) return;

        mRepository.getPhotoDetail(photoId, new PhotoContentDataSource.LoadPhotoDetailCallback() {
            @Override
            public void onPhotoDetailLoaded(@NonNull List<PhotoDetail> photoDetailList) {
                if(mView.isActive()) {
                    mView.showPhotoDetail(photoDetailList);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if(mView.isActive()) {
                    // When no detail is available, the view is sent to showPlayList instead of an
                    // error state.
                    mView.showPlayList();
                }
            }
        });
    }
}
