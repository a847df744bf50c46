/*
 * Shows one user's videos as a vertical list and acts as the view side of UserTabContentContact. A
 * presenter is injected through setPresenter. On the first resume after that, the fragment asks
 * the presenter for the video list of the user_id passed in its arguments, and pull-to-refresh
 * sends the same request again. Results arrive through showVideoContentResult and go to
 * HomeContentAdapter. Tapping a cover requests that video's detail, which comes back through
 * showUserVideoDetailResult and is passed up to the host activity. Most other contract callbacks
 * have empty bodies.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import tv.evdavo.bodyinbalance.ui.activity.UserActivity;
import tv.evdavo.bodyinbalance.ui.adapter.HomeContentAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.view.SimpleDividerItemDecoration;

public class UserVideoTabFragment extends BaseFragment implements UserTabContentContact.View,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<StreamItem> {

    private static String LOG_TAG = "UserVideoTabFragment";

    /**
     * newInstance returns this when it is non-null.
     */
    private static UserVideoTabFragment INSTANCE;

    private UserTabContentContact.Presenter mPresenter;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoadingView;

    private View mRootView;
    private LinearLayoutManager mManager;
    private HomeContentAdapter mAdapter;

    /**
     * Guards onResume so the initial list request is sent once per fragment instance, and only
     * once a presenter is present.
     */
    private boolean mFirstLoad = true;
    /**
     * Read from the user_id argument and passed to every video list request.
     */
    private String mUserId;

    /**
     * Creates a fresh fragment unless INSTANCE is set. The caller must still attach arguments
     * carrying user_id before onCreate runs.
     */
    public static UserVideoTabFragment newInstance() {
        if (INSTANCE == null) {
            return new UserVideoTabFragment();
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here or this call throws. A missing user_id key leaves
        // mUserId null.
        mUserId = getArguments().getString("user_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, mRootView);
        // initViews uses the ButterKnife-bound fields, so binding has to happen first.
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

        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));

        // Cover size is the display width minus a horizontal margin on each side, at 16:9. For
        // example, a width of 1080 px with 48 px margins gives 984 x 553, with the height
        // truncated by integer division.
        WindowManager wm = mActivity.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int margin = mActivity.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        int width = size.x - 2 * margin;
        int height = width * 9 / 16;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        mAdapter = new HomeContentAdapter();
        // The adapter receives these params so that every cover shares the computed size.
        mAdapter.setCoverParams(layoutParams);
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean isActive() {
        // Counts as active only while attached and resumed, which the presenter can check before
        // updating a paused or detached view.
        return isAdded() && isResumed();
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // Posted to the UI thread so the presenter may call it from a worker thread. The
        // isRefreshing check avoids re-setting a spinner that is already running.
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

    @Override
    public void showLoadingCenter(final boolean active) {
        // Uses the same threading as showLoadingIndicator but toggles the centred indicator
        // instead of the swipe spinner. GONE also removes the indicator from layout.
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
    public void showVideoContentResult(@NonNull List<StreamItem> streamItems) {
        L.i(LOG_TAG + " showVideoContentResult");
        // Replaces the adapter's whole list with the result.
        mAdapter.setStreamItems(streamItems);
    }

    @Override
    public void showVideoNext() {

    }

    @Override
    public void showUserVideoInfo(@NonNull List<StreamDetail> streamDetails) {

    }

    @Override
    public void showRecommendNext() {

    }

    @Override
    public void showUserDetail(@NonNull UserDetail userDetail) {

    }

    @Override
    public void showUserDetailNext() {

    }

    @Override
    public void showPhotoContentResult(@NonNull List<PhotoItem> photoItems) {

    }

    @Override
    public void showPhotoNext() {

    }

    @Override
    public void showUserVideoDetailResult(@NonNull List<StreamDetail> streamDetails) {
        L.i(LOG_TAG + " showUserVideoDetailResult");
        // Detail results are forwarded only when the host is a UserActivity; with any other host
        // they are dropped.
        if (mActivity instanceof UserActivity) {
            ((UserActivity) mActivity).showUserVideoDetailResult(streamDetails);
        }
    }

    @Override
    public void showUserVideoDetailNext() {

    }

    @Override
    public void showUserPhotoDetailResult(@NonNull List<PhotoDetail> photoDetails) {

    }

    @Override
    public void showUserPhotoDetailNext() {

    }

    @Override
    public void showUserRecommendVideoContentResult(@NonNull List<StreamItem> streamItems) {

    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(LOG_TAG + " onResume: " + getUserVisibleHint());
        // The first load happens here so setPresenter has had a chance to run. If the presenter is
        // still null, the load waits for a later resume with the flag unchanged.
        if (mFirstLoad && mPresenter != null) {
            mPresenter.loadVideoContentList(mUserId, true, false);
            mFirstLoad = false;
        }
    }

    @Override
    public void onRefresh() {
        // Sends the same request as the first load; the swipe gesture has already started the
        // spinner.
        mPresenter.loadVideoContentList(mUserId, true, false);
    }

    @Override
    public void onItemClick(StreamItem streamItem, int position) {

    }

    @Override
    public void onItemClick(StreamItem item, View view, int position) {
        // Dispatches on the id of the clicked child view; other ids are ignored.
        switch (view.getId()) {
            case R.id.avatar:
                // Without an owner there is no profile to open, so the tap does nothing.
                if (item.getOwner() != null) {
                    Intent intent = new Intent(mActivity, UserActivity.class);
                    intent.putExtra("owner", item.getOwner());
                    startActivity(intent);
                }
                break;
            case R.id.cover:
                // The result arrives later through showUserVideoDetailResult.
                mPresenter.loadUserVideoDetail(item.getId());
                break;
        }
    }

}
