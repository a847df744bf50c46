/*
 * Connects the main screen to HomeContentRepository for three requests: a video's details, a like
 * or rating on an item, and the programme guide. Each call logs its arguments and hands the
 * repository a callback. That callback passes the response to the view only while the view is
 * active. The constructor registers the presenter with the view before any request can be made.
 */
package tv.evdavo.bodyinbalance.presenter;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;

import tv.evdavo.bodyinbalance.contact.MainContact;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.EPGItem;
import tv.evdavo.bodyinbalance.data.bean.RatingDetail;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.datasource.HomeContentDataSource;
import tv.evdavo.bodyinbalance.data.repository.HomeContentRepository;
import tv.evdavo.bodyinbalance.ui.util.L;

/**
 * Listens to user actions from the UI, retrieves the data
 * and updates the UI as required.
 */

public class HomeContentPresenter implements MainContact.Presenter {

    private static String LOG_TAG = "HomeContentPresenter";

    @NonNull
    private MainContact.View mView;
    @NonNull
    private HomeContentRepository mRepository;

    public HomeContentPresenter(@NonNull MainContact.View view, @NonNull HomeContentRepository repository) {
        mView = view;
        mRepository = repository;
        mView.setPresenter(this);
    }

    @Override
    public void loadVideoDetail(@NonNull String videoId) {
        L.i(LOG_TAG + " loadVideoDetail.videoId: " + videoId);
        // The response wrapper is handed to the view whole; this presenter does not unpack the
        // VideosItem from it.
        mRepository.getVideoDetail(videoId, new HomeContentDataSource.LoadVideoDetailCallback() {
            @Override
            public void onVideoDetailLoaded(@NonNull CommonResponse<VideosItem> response) {
                if (mView.isActive()) {
                    mView.showVideoDetail(response);
                }
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void likeVideo(@NonNull String type, @NonNull String id, @NonNull String rating) {
        L.i(LOG_TAG + " likeVideo.type: " + type + ", id: " + id + ", rating: " + rating);
        // type, id and rating are plain strings passed through unchanged, with no checks here. The
        // resulting RatingDetail reaches the view still inside its AccountResponse wrapper.
        mRepository.likeVideo(type, id, rating, new HomeContentDataSource.LikeVideoCallback() {
            @Override
            public void onVideoLiked(@NonNull AccountResponse<RatingDetail> response) {
                if (mView.isActive()) {
                    mView.showLikeResponse(response);
                }
            }

            @Override
            public void onVideoLikeNotAvailable() {
                if (mView.isActive()) {
                    mView.showLikeNext();
                }
            }
        });
    }

    @Override
    public void getEPG() {
        L.i(LOG_TAG + " getEPG");
        // The guide arrives as a map from string keys to lists of EPGItem, wrapped in
        // AccountResponse, and is handed to the view without unpacking.
        mRepository.getEPG(new HomeContentDataSource.LoadEPGCallback() {
            @Override
            public void onEPGLoaded(@NonNull AccountResponse<Map<String, List<EPGItem>>> response) {
                if (mView.isActive()) {
                    mView.showEPG(response);
                }
            }

            @Override
            public void onEPGNotAvailable() {
                if (mView.isActive()) {
                    // Called when the guide is unavailable, so the view can move on without it.
                    mView.showEPGNext();
                }
            }
        });
    }

    @Override
    public void start() {

    }
}
