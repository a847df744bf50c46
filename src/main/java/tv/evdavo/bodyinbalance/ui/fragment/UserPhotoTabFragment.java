/*
 * Shows a user's photos as a two-column grid of cards with pull-to-refresh and a centred loading
 * spinner. On the first resume that finds a presenter, and on each refresh, it asks the presenter
 * for the user's photo list, which arrives through showPhotoContentResult and goes to the adapter.
 * Tapping a card's cover requests that photo's detail, and a non-empty result opens
 * PhotoDetailActivity; tapping the avatar opens UserActivity for the photo's owner. Card, cover
 * and text sizes are computed once from the screen width and handed to the adapter at
 * construction.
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

import tv.evdavo.bodyinbalance.contact.UserTabContentContact;
import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.ui.activity.PhotoDetailActivity;
import tv.evdavo.bodyinbalance.ui.activity.UserActivity;
import tv.evdavo.bodyinbalance.ui.adapter.PhotoContentAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;

public class UserPhotoTabFragment extends BaseFragment implements
        UserTabContentContact.View,
        SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener<PhotoItem> {

    /**
     * Cached fragment that newInstance returns when it is non-null; otherwise a new, unstored
     * fragment is returned.
     */
    private static UserPhotoTabFragment INSTANCE;

    public static UserPhotoTabFragment newInstance() {
        if (INSTANCE == null) {
            return new UserPhotoTabFragment();
        }
        return INSTANCE;
    }

    private static String LOG_TAG = UserPhotoTabFragment.class.getSimpleName();

    private View mRootView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoadingView;

    private PhotoContentAdapter mAdapter;
    private UserTabContentContact.Presenter mPresenter;
    private GridLayoutManager mManager;
    /**
     * Read from the "user_id" argument in onCreate and passed to every photo list load.
     */
    private String mUserId;

    /**
     * Limits the automatic load in onResume to once per fragment object; it is cleared only after
     * a load has been issued.
     */
    private boolean mFirstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getArguments().getString("user_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_photo, container, false);
        // Binding must happen before initViews, which dereferences the bound views.
        ButterKnife.bind(this, mRootView);

        initViews();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void setPresenter(UserTabContentContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        mRefreshLayout.setOnRefreshListener(this);

        // Two columns, to match the cardWidth computation below, which halves the usable screen
        // width.
        mManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        WindowManager wm = mActivity.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        RecyclerView.LayoutParams cardParams;
        LinearLayout.LayoutParams coverParams;
        LinearLayout.LayoutParams titleParams;
        LinearLayout.LayoutParams contentParams;
        int margin = mActivity.getResources().getDimensionPixelSize(R.dimen.default_margin_5);
        // Subtracts six margins from the screen width and halves the rest: for a 1080px screen
        // with a 10px margin, (1080 - 60) / 2 = 510px per card, and integer division drops any odd
        // pixel.
        int cardWidth = (size.x - (6 * margin)) / 2;
        cardParams = new RecyclerView.LayoutParams(cardWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        // The cover is square, cardWidth on each side, and the title and content rows share the
        // card's width.
        coverParams = new LinearLayout.LayoutParams(cardWidth, cardWidth);
        titleParams = new LinearLayout.LayoutParams(cardWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams = new LinearLayout.LayoutParams(cardWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(margin, margin, margin, margin);
        coverParams.setMargins(0, 0, 0, margin);
        // margin / 2 uses integer division, so a 5px margin leaves a 2px gap under the title.
        titleParams.setMargins(margin, 0, margin, margin / 2);
        contentParams.setMargins(margin, 0, margin, margin);

        // All four params are passed to the adapter once, so they must be fully set up before this
        // call.
        mAdapter = new PhotoContentAdapter(cardParams, coverParams, titleParams, contentParams);
        mAdapter.setOnClickListener(this);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showVideoContentResult(@NonNull List<StreamItem> list) {
    }

    @Override
    public void showPhotoContentResult(@NonNull List<PhotoItem> list) {
        L.i(LOG_TAG + " showPhotoContentResult");
        // Receives the result of loadPhotoContentList, issued from onResume or onRefresh, and
        // hands it to the adapter.
        mAdapter.setPhotoItems(list);
    }

    @Override
    public void showUserRecommendVideoContentResult(@NonNull List<StreamItem> list) {

    }

    @Override
    public void showVideoNext() {
    }

    @Override
    public void showPhotoNext() {
    }

    @Override
    public void showRecommendNext() {
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is both attached and resumed.
        return isAdded() && isResumed();
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        if (show) {
            // Posted to the UI thread so it may be called from any thread; the isRefreshing check
            // leaves a user-started pull spinner alone.
            mActivity.runOnUiThread(() -> {
                if (!mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        } else {
            mActivity.runOnUiThread(() -> {
                mRefreshLayout.setRefreshing(false);
            });
        }
    }

    @Override
    public void showLoadingCenter(boolean show) {
        if (show) {
            mActivity.runOnUiThread(() -> {
                // Shows the centred spinner on the UI thread; hiding uses GONE so it takes no
                // layout space.
                if (mLoadingView.getVisibility() != View.VISIBLE) {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            mActivity.runOnUiThread(() -> {
                mLoadingView.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void showUserDetail(@NonNull UserDetail userDetail) {

    }

    @Override
    public void showUserDetailNext() {

    }

    @Override
    public void showUserVideoInfo(@NonNull List<StreamDetail> streamDetail) {
    }

    @Override
    public void showUserPhotoDetailResult(@NonNull List<PhotoDetail> listPhoto) {
        L.i(LOG_TAG + " showPhotoDetail");
        // An empty result opens nothing; otherwise only the first detail is passed, under the
        // "photo_detail" extra.
        if (listPhoto.size() > 0) {
            Intent intent = new Intent(mActivity, PhotoDetailActivity.class);
            intent.putExtra("photo_detail", listPhoto.get(0));
            startActivity(intent);
        }
    }

    @Override
    public void showUserVideoDetailResult(@NonNull List<StreamDetail> streamDetail) {

    }

    @Override
    public void showUserVideoDetailNext() {
    }

    @Override
    public void showUserPhotoDetailNext() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the user-visible hint alongside the resume, because the load below runs on the
        // first resume whether or not the tab is visible.
        L.i(LOG_TAG + " onResume: " + getUserVisibleHint());
        // If the presenter is still null here, mFirstLoad stays true and the load is retried on
        // the next resume.
        if (mFirstLoad && mPresenter != null) {
            mPresenter.loadPhotoContentList(mUserId, true, false);
            mFirstLoad = false;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the list with the same arguments as the first load and relies on
        // setPresenter having been called.
        mPresenter.loadPhotoContentList(mUserId, true, false);
    }

    @Override
    public void onItemClick(PhotoItem data, int position) {
    }

    @Override
    public void onItemClick(PhotoItem data, View view, int position) {
        // Dispatches on the tapped child view; any id other than avatar or cover falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.avatar:
                // A photo without an owner ignores avatar taps, since there is no profile to open.
                if (data.getOwner() != null) {
                    Intent intent = new Intent(mActivity, UserActivity.class);
                    intent.putExtra("owner", data.getOwner());
                    startActivity(intent);
                }
                break;
            case R.id.cover:
                // The detail comes back later through showUserPhotoDetailResult, which opens the
                // detail screen.
                mPresenter.loadUserPhotoDetail(data.getId());
                break;
        }
    }
}
