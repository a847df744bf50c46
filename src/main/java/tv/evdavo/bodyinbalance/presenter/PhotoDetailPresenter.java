/*
 * Loads the comments for one photo from a PhotoDetailRepository and hands them to the view. The
 * center loading indicator is switched on before the request, and each callback switches it off
 * again, but only while mView.isActive() is true. The constructor registers the presenter with the
 * view after both fields are set.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.PhotoDetailContact;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.datasource.PhotoDetailDataSource;
import tv.evdavo.bodyinbalance.data.repository.PhotoDetailRepository;

/**
 * 说明：视频相片详情Presenter
 */

public class PhotoDetailPresenter implements PhotoDetailContact.Presenter {

    @NonNull
    private PhotoDetailContact.View mView;

    @NonNull
    private PhotoDetailRepository mRepository;

    public PhotoDetailPresenter(@NonNull PhotoDetailContact.View view, @NonNull PhotoDetailRepository repository) {
        this.mView = view;
        this.mRepository = repository;

        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadComments(@NonNull String photoId) {
        // This presenter uses showLoadingInCenter rather than a general loading indicator.
        mView.showLoadingInCenter(true);

        mRepository.getPhotoComments(photoId, new PhotoDetailDataSource.LoadPhotoCommentsCallback() {
            @Override
            public void onPhotoCommentsLoaded(@NonNull List<PhotoItem> photoItemList) {
                if(mView.isActive()) {
                    // Comments arrive as a list of PhotoItem and are shown before the indicator is
                    // hidden.
                    mView.showCommentsResult(photoItemList);
                    mView.showLoadingInCenter(false);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if(mView.isActive()) {
                    // With no comments, showNext is called and the indicator is then hidden.
                    mView.showNext();
                    mView.showLoadingInCenter(false);
                }
            }
        });
    }
}
