/*
 * Shows photo content as a two-column card grid with pull-to-refresh. onCreateView binds the views
 * and builds the grid and its adapter, sizing each card from the screen width. onViewCreated then
 * creates a PhotoContentPresenter over a repository of remote and local sources, marks the
 * fragment active and starts the first load; results return through the PhotoContentContact.View
 * callbacks. Tapping an avatar opens UserActivity for the owner; tapping a cover asks for photo
 * details, and the first detail returned opens PhotoDetailActivity. The loading callbacks post
 * their work to the UI thread, so they can be called from any thread.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.PhotoContentContact;
import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.local.PhotoContentLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.PhotoContentRemoteDataSource;
import tv.evdavo.bodyinbalance.data.repository.PhotoContentRepository;
import tv.evdavo.bodyinbalance.presenter.PhotoContentPresenter;
import tv.evdavo.bodyinbalance.ui.activity.PhotoDetailActivity;
import tv.evdavo.bodyinbalance.ui.activity.UserActivity;
import tv.evdavo.bodyinbalance.ui.adapter.PhotoContentAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;

public class PhotoFragment extends BaseFragment implements PhotoContentContact.View,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<PhotoItem> {
    private static String LOG_TAG = "PhotoFragment";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoadingView;

    private PhotoContentContact.Presenter mPresenter;
    private PhotoContentAdapter mAdapter;
    private GridLayoutManager mManager;
    /**
     * Stays false until the presenter exists; isActive returns it.
     */
    private boolean mActive = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initViews has built the adapter, so results from the load below always have
        // an adapter to fill.
        setPresenter(new PhotoContentPresenter(this,
                PhotoContentRepository.newInstance(PhotoContentRemoteDataSource.newInstance(),
                        PhotoContentLocalDataSource.newInstance(getContext()))));
        // Set before the first load so that isActive reports true from the start.
        mActive = true;
        // Same arguments as a pull-to-refresh in onRefresh.
        mPresenter.loadPhotoContentList(true, false);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadPhotoContentList(true, false);
    }

    @Override
    public void onItemClick(PhotoItem data, int position) {

    }

    /**
     * Only the avatar and cover ids act. An avatar with a null owner does nothing; otherwise the
     * owner goes to UserActivity as the "owner" extra.
     */
    @Override
    public void onItemClick(PhotoItem photoItem, View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.avatar:
                if (photoItem.getOwner() != null) {
                    Intent intent = new Intent(mActivity, UserActivity.class);
                    intent.putExtra("owner", photoItem.getOwner());
                    startActivity(intent);
                }
                break;
            case R.id.cover:
                mPresenter.loadPhotoDetail(photoItem.getId());
                break;
        }
    }

    @Override
    public void setPresenter(PhotoContentContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        mRefreshLayout.setOnRefreshListener(this);
        // Span count 2 gives the two-column grid that the width below is based on.
        mManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        WindowManager wm = mActivity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int margin = mActivity.getResources().getDimensionPixelSize(R.dimen.default_margin_5);
        // Reserves six margins and splits the rest between two cards; the two cards' side margins
        // use four of them. Example: a 1080 px screen with a 10 px margin gives (1080 - 60) / 2 =
        // 510 px per card.
        int width = (point.x - (6 * margin)) / 2;

        RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Square cover, as wide as the card.
        LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(width, width);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(margin, margin, margin, margin);
        coverParams.setMargins(0, 0, 0, margin);
        titleParams.setMargins(0, 0, margin, margin / 2);
        contentParams.setMargins(0, 0, margin, margin);
        mAdapter = new PhotoContentAdapter(cardParams, coverParams, titleParams, contentParams);
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Turning on only sets refreshing if it is not already running; turning off always clears it.
     */
    @Override
    public void showLoadingIndicator(final boolean active) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (active) {
                    if (!mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(true);
                    }
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Shows the centre spinner if it is not already visible, and hides it with GONE so it takes no
     * space.
     */
    @Override
    public void showLoadingCenter(final boolean active) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (active) {
                    if (mLoadingView.getVisibility() != View.VISIBLE) {
                        mLoadingView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showPhotoContentResult(@NonNull List<PhotoItem> items) {
        L.i(LOG_TAG + " showPhotoContentResult");
        mAdapter.setPhotoItems(items);
    }

    /**
     * An empty list opens nothing. Otherwise only the first detail is sent to PhotoDetailActivity
     * as "photo_detail".
     */
    @Override
    public void showPhotoDetail(@NonNull List<PhotoDetail> items) {
        L.i(LOG_TAG + " showPhotoDetail");
        if (items.size() > 0) {
            Intent intent = new Intent(mActivity, PhotoDetailActivity.class);
            intent.putExtra("photo_detail", items.get(0));
            startActivity(intent);
        }
    }

    @Override
    public void showNext() {

    }

    @Override
    public void showPlayList() {

    }
}
