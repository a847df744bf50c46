/*
 * Shows a user's home tab as a vertical list with pull-to-refresh and a centred loading spinner;
 * its adapter holds a user-detail header and a strip of recommended videos. On the first resume
 * that finds a presenter, and on every refresh, it asks the presenter for the user detail.
 * showUserDetail hands that detail to the adapter and then requests the user's recommended videos,
 * whose result goes to the adapter's recommends. Tapping a recommended item asks the presenter for
 * that video's details, and the result is passed on only when the host is a UserActivity.
 * setPresenter must run before a refresh or an item tap, because those calls use the presenter
 * without a null check.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import android.widget.FrameLayout;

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
import tv.evdavo.bodyinbalance.ui.adapter.UserHomeAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.view.SimpleDividerItemDecoration;

public class UserHomeTabFragment extends BaseFragment implements
        UserTabContentContact.View,
        SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener<StreamItem> {

    /**
     * Cached fragment that newInstance returns when it is non-null; when it is null, a new
     * fragment is created and returned without being stored here.
     */
    private static UserHomeTabFragment INSTANCE;

    public static UserHomeTabFragment newInstance() {
        if (INSTANCE == null) {
            return new UserHomeTabFragment();
        }
        return INSTANCE;
    }

    private static String LOG_TAG = UserHomeTabFragment.class.getSimpleName();

    private View mRootView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoadingView;

    private UserHomeAdapter mAdapter;
    private UserTabContentContact.Presenter mPresenter;
    private LinearLayoutManager mManager;
    /**
     * User whose content this tab shows; it is read once in onCreate and passed to every presenter
     * load.
     */
    private String mUserId;

    private SharedPreferences sf;
    /**
     * Limits the automatic load in onResume to once per fragment object; it is cleared only after
     * a load has actually been issued.
     */
    private boolean mFirstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects an arguments bundle carrying "user_id"; if that key is absent, mUserId is null
        // and that null is what the presenter receives.
        mUserId = getArguments().getString("user_id");
        sf = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before initViews, which dereferences the bound views straight away.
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

        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));

        // Sizes the recommendation strip from the display width, multiplying before dividing to
        // keep integer precision: a 1080px-wide screen gives 1080 * 4 / 15 = 288px of height.
        WindowManager wm = mActivity.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int margin = mActivity.getResources().getDimensionPixelSize(R.dimen.durian_homepage_avatar_radius);
        int recommendLayoutHeight = size.x * 4 / 15;
        FrameLayout.LayoutParams recommendParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, recommendLayoutHeight);
        // Only the bottom margin is set, and it uses the avatar-radius dimension as the gap below
        // the strip.
        recommendParams.setMargins(0, 0, 0, margin);

        // The params are built first because the adapter takes them at construction; this fragment
        // then becomes the adapter's click listener.
        mAdapter = new UserHomeAdapter(recommendParams);
        mAdapter.setOnClickListener(this);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showVideoContentResult(@NonNull List<StreamItem> list) {
    }

    @Override
    public void showPhotoContentResult(@NonNull List<PhotoItem> list) {
    }

    @Override
    public void showUserRecommendVideoContentResult(@NonNull List<StreamItem> list) {
        // Second step of the chain started in showUserDetail: the recommended videos for mUserId
        // reach the adapter here.
        mAdapter.setRecommends(list);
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
        // Reports the view as usable only while the fragment is both attached and resumed, so
        // callers can avoid touching views when it is paused or detached.
        return isAdded() && isResumed();
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        if (show) {
            // Posted to the UI thread so it may be called from any thread; the isRefreshing check
            // avoids re-triggering the spinner when a user's pull has already started it.
            mActivity.runOnUiThread(() -> {
                if (!mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        } else {
            // Hiding needs no check, because setting refreshing to false when it is already false
            // changes nothing.
            mActivity.runOnUiThread(() -> {
                mRefreshLayout.setRefreshing(false);
            });
        }
    }

    @Override
    public void showLoadingCenter(boolean show) {
        if (show) {
            mActivity.runOnUiThread(() -> {
                // Same UI-thread posting as the refresh spinner, applied to the centred loading
                // view; hiding uses GONE so the view takes no layout space.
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
        L.i(LOG_TAG + " showUserDetail");
        mAdapter.setUserDetailInfo(userDetail);
        // Chains the recommendation request after the header is set, so every detail load,
        // including a refresh, reloads both in that order.
        mPresenter.loadUserRecommendVideoContentList(mUserId, true, false);
    }

    @Override
    public void showUserDetailNext() {
        mPresenter.loadUserRecommendVideoContentList(mUserId, true, false);
    }

    @Override
    public void showUserVideoInfo(@NonNull List<StreamDetail> streamDetail) {

    }

    @Override
    public void showUserPhotoDetailResult(@NonNull List<PhotoDetail> listPhoto) {

    }

    @Override
    public void showUserVideoDetailResult(@NonNull List<StreamDetail> streamDetail) {
        L.i(LOG_TAG + " showUserVideoDetailResult");
        // Only a UserActivity host receives the video details; under any other host the result is
        // dropped.
        if (mActivity instanceof UserActivity) {
            ((UserActivity) mActivity).showUserVideoDetailResult(streamDetail);
        }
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
        L.i(LOG_TAG + " onResume");
        // If the presenter is still null here, mFirstLoad stays true and the load is tried again
        // on the next resume.
        if (mFirstLoad && mPresenter != null) {
            mPresenter.loadUserDetail(mUserId, true, false);
            mFirstLoad = false;
        }
    }

    @Override
    public void onRefresh() {
        // Restarts the same chain as the first load: user detail first, then recommendations
        // through showUserDetail.
        mPresenter.loadUserDetail(mUserId, true, false);
    }

    @Override
    public void onItemClick(StreamItem data, int position) {
    }

    @Override
    public void onItemClick(StreamItem data, View view, int position) {
        // Only taps on the recommendation layout load a video; taps on other views in the row, and
        // the two-argument onItemClick, do nothing.
        if (view.getId() == R.id.item_recommend_layout) {
            mPresenter.loadUserVideoDetail(data.getId());
        }
    }
}
