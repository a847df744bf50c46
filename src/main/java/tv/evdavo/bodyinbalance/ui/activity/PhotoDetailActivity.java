/*
 * Shows one photo, taken from the intent, as a list: the cover, the info block, a comment editor
 * and, once they load, the comments. onCreate finishes at once when the extra is missing.
 * Otherwise it builds the views, wires a presenter over a repository that joins a remote and a
 * local source, and asks it for the comments of the photo's id. The presenter answers through the
 * View methods below; showCommentsResult hands the list to the adapter. The adapter reports taps
 * back through onItemClick, which opens the full-size image for the cover.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.PhotoDetailContact;
import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.local.PhotoDetailLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.PhotoDetailRemoteDataSource;
import tv.evdavo.bodyinbalance.data.repository.PhotoDetailRepository;
import tv.evdavo.bodyinbalance.presenter.PhotoDetailPresenter;
import tv.evdavo.bodyinbalance.ui.adapter.PhotoDetailAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseActivity;
import tv.evdavo.bodyinbalance.ui.view.FullImagePopupWindow;

/**
 * Shows the photo passed as "photo_detail": its cover, its info and the comments; a tap on the
 * cover opens the full-size image.
 */
public class PhotoDetailActivity extends BaseActivity
        implements PhotoDetailContact.View, OnItemClickListener<PhotoDetail> {

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private AVLoadingIndicatorView mLoadingView;

    private PhotoDetail mPhotoDetail;
    private PhotoDetailAdapter mAdapter;
    private FullImagePopupWindow mFullImageWindow;

    private PhotoDetailContact.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        // Read before initViews, which uses it for the toolbar title and the adapter's first rows.
        mPhotoDetail = (PhotoDetail) getIntent().getSerializableExtra("photo_detail");
        // Finishing and returning here keeps initViews and loadComments from running on a null
        // photo.
        if (mPhotoDetail == null) {
            finish();
            return;
        }
        initViews();
        // The presenter must be set before loadComments, which goes through mPresenter.
        setPresenter(new PhotoDetailPresenter(this, PhotoDetailRepository.newInstance(
                PhotoDetailRemoteDataSource.newInstance(),
                PhotoDetailLocalDataSource.newInstance(getApplicationContext()))));
        mPresenter.loadComments(mPhotoDetail.getId());
    }

    @Override
    public void initViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLoadingView = (AVLoadingIndicatorView) findViewById(R.id.loading);

        mToolbar.setTitle(mPhotoDetail.getTitle());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Cover height is the screen width times 9/16 in integer math, for example 1080 px wide
        // gives 9720 / 16 = 607 px.
        mAdapter = new PhotoDetailAdapter(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().widthPixels * 9 / 16));
        mAdapter.setOnClickListener(this);
        mAdapter.setPhotoDetailCover(mPhotoDetail);
        mAdapter.setPhotoDetailInfo(mPhotoDetail);
        // The cover, info and comment-edit rows are set before the adapter is attached, so the
        // first layout already shows them while the comments are still loading.
        mAdapter.setCommentEdit();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mFullImageWindow = new FullImagePopupWindow(this);
    }

    @Override
    public void onItemClick(PhotoDetail data, View view, int position) {
        // Only a tap on the cover opens the popup; taps on other views in the row are ignored.
        if (view.getId() == R.id.cover_view) {
            mFullImageWindow.setImageUrl(data.getPhotoCover());
            mFullImageWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The position-only click has nothing to do on this screen.
     */
    @Override
    public void onItemClick(PhotoDetail data, int position) {
    }

    @Override
    public void setPresenter(PhotoDetailContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingInCenter(boolean active) {
        // GONE rather than INVISIBLE, so the indicator takes no space once loading ends.
        mLoadingView.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isActive() {
        // Reports true until finish() has been called, for example by the toolbar's back arrow.
        return !isFinishing();
    }

    /**
     * No paging on this screen, so there is nothing to show next.
     */
    @Override
    public void showNext() {
    }

    @Override
    public void showCommentsResult(@NonNull List<PhotoItem> photoItems) {
        mAdapter.setPhotoComments(photoItems);
    }
}
