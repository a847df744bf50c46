/*
 * Shows a scrolling list of videos, or of TV channels, for one video type, loaded through a
 * presenter that calls back into the view methods of this class. The type is read from the
 * arguments in onAttach. onViewCreated then creates the presenter and starts the first load, and
 * pull-to-refresh or becoming visible again restarts from page one. showVideosContentBySort
 * decides whether another page exists and advances mPage. The scroll listener requests that page
 * once scrolling stops near the end of the list. For the "tv_channel" type, load-more is switched
 * off on each response, and a tap on a cover opens video or live detail through MainActivity.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.contact.VideosContact;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.remote.VideosRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.VideosPresenter;
import tv.evdavo.bodyinbalance.ui.activity.MainActivity;
import tv.evdavo.bodyinbalance.ui.adapter.TrendingAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;
import tv.evdavo.bodyinbalance.ui.view.SimpleDividerItemDecoration;

public class TrendingFragment extends Fragment implements VideosContact.View, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<VideosItem> {

    /**
     * Prefix for each log message this fragment writes.
     */
    private static String LOG_TAG = TrendingFragment.class.getSimpleName();

    private VideosContact.Presenter mPresenter;

    private TrendingAdapter mAdapter;

    @BindView(R.id.fragment_common_content_layout)
    FrameLayout mCommonLayout;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoadingView;

    @BindView(R.id.empty_text)
    TextView mEmptyText;

    private Activity mActivity;

    /**
     * Set to true once the presenter exists and never cleared in this class; the presenter can
     * read it through isActive.
     */
    private boolean mActive = false;

    /**
     * Next page to request for sorted videos. It starts at 1, is reset to 1 on refresh, and is
     * incremented only when a full page arrives.
     */
    private int mPage = 1;

    /**
     * Adapter position of the last visible row, updated on every scroll and read when scrolling
     * stops.
     */
    private int lastVisibleItem = 0;

    /**
     * When true, the next sorted response replaces the adapter's items instead of being appended.
     * onRefresh sets it, and the first handled response clears it.
     */
    private boolean isFirstLoad = true;

    /**
     * Value of the "video_type" argument. Later code calls equals on it, so it must be non-null by
     * onViewCreated.
     */
    private String mVideoType;

    private LinearLayoutManager mManager;

    /**
     * Size shared by every cover image, computed once in initViews and handed to the adapter.
     */
    private LinearLayout.LayoutParams mCoverParams;

    /**
     * Stores the type in the arguments bundle so the fragment can be re-created with it; onAttach
     * reads it back.
     */
    public static TrendingFragment newInstance(String videoType) {
        TrendingFragment fragment = new TrendingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_type", videoType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        L.i(LOG_TAG + " onAttach");
        // Falls back to getActivity when the attaching context is not itself an Activity.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else {
            mActivity = getActivity();
        }

        // Read here because onViewCreated, onRefresh and the response handlers all branch on
        // mVideoType.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mVideoType = bundle.getString("video_type");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_content, container, false);
        // Binding must come before initViews, which uses every bound view.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is made each time the view is created, so a re-created view starts with
        // a presenter wired to this fragment.
        setPresenter(new VideosPresenter(this, VideosRemoteDataSource.newInstance(getContext())));

        mActive = true;

        if (mVideoType.equals("tv_channel")) {
            mPresenter.loadTVChannels();
        } else {
            mPresenter.loadVideosContentBySort(mVideoType, mPage);
        }
    }

    @Override
    public void onRefresh() {
        // Back to page one, with the first-load flag set, so the response replaces the list rather
        // than adding to it.
        mPage = 1;

        isFirstLoad = true;

        if (mVideoType.equals("tv_channel")) {
            mPresenter.loadTVChannels();
        } else {
            mPresenter.loadVideosContentBySort(mVideoType, mPage);
        }
    }

    @Override
    public void onItemClick(VideosItem videosItem, int position) {

    }

    /**
     * Dispatches on the id of the tapped child view; a tap on the avatar does nothing.
     */
    @Override
    public void onItemClick(VideosItem videosItem, View view, int position) {
        switch (view.getId()) {
            case R.id.avatar:
                break;
            case R.id.cover:
                // Items with a video item fetch detail by its id, and the result arrives in
                // showVideoDetail. Items without one but with a live URL go straight to
                // MainActivity's live view.
                if (videosItem != null && videosItem.getVideoItem() != null) {
                    mPresenter.loadVideoDetail(videosItem.getVideoItem().getVideoId());
                } else if (videosItem != null && videosItem.getLiveUrl() != null
                        && mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).showLiveDetail(videosItem);
                }
                break;
            case R.id.more:
                buildPopup(videosItem, view);
                break;
        }
    }

    @Override
    public void setPresenter(VideosContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        mCommonLayout.setBackgroundColor(getResources().getColor(R.color.cms_color_video_bg));

        mRefreshLayout.setOnRefreshListener(this);

        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
        // The scroll listener drives paging; see mOnScrollListener.
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        WindowManager wm = mActivity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int horizontalMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        // Cover width is the screen width minus the horizontal margin on both sides, and height
        // keeps a 16:9 ratio with integer division. Example: width 1080 and margin 48 give 984 x
        // 553.
        int coverWidth = point.x - 2 * horizontalMargin;
        int coverHeight = coverWidth * 9 / 16;
        mCoverParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);

        mAdapter = new TrendingAdapter();
        mAdapter.setCoverParams(mCoverParams);
        // The fragment receives item clicks through the two onItemClick overloads.
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // Switches to the UI thread so callers on any thread can toggle the indicator. The spinner
        // is only started when it is not already running.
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
    public void showVideosContentBySort(@NonNull CommonResponse<VideosItem> response) {
        // Saved before mPage may be incremented, so the scroll-to-top test below refers to the
        // page that was just loaded.
        int loadedPage = mPage;
        if (mVideoType.equals("tv_channel")) {
            mAdapter.setLoadMore(false);
            mAdapter.setVideosItems(response.getData());
        } else {
            if (response.getData() == null) {
                mAdapter.setLoadMore(false);
            } else if (response.getData().size() < 20) {
                mAdapter.setLoadMore(false);
            } else {
                mAdapter.setLoadMore(true);
                ++mPage;
            }

            // The first response after creation or refresh replaces the list; later pages are
            // appended.
            if (isFirstLoad) {
                mAdapter.setVideosItems(response.getData());
                isFirstLoad = false;
            } else {
                mAdapter.addVideosItems(response.getData());
            }
        }

        // Returns to the top only for page-one results, so appending later pages keeps the scroll
        // position.
        if (mAdapter.getItemCount() > 0 && loadedPage == 1) {
            mRecyclerView.scrollToPosition(0);
        }

        checkEmpty();
    }

    @Override
    public void showVideosContentByCategory(@NonNull CommonResponse<VideosItem> response) {

    }

    @Override
    public void showVideosBySortNext() {
        checkEmpty();
    }

    @Override
    public void showVideosByCategoryNext() {

    }

    private void checkEmpty() {
        // The empty text shows when there is no adapter yet or it holds no items.
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            mEmptyText.setVisibility(View.VISIBLE);
        } else {
            mEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoDetail(@NonNull CommonResponse<VideosItem> response) {
        L.i(LOG_TAG + " showVideoDetail");
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showVideoDetail(response);
        }
    }

    @Override
    public void showVideoDetailNext() {
        L.e(LOG_TAG + " showVideoDetailNext");
    }

    @Override
    public void showCollectionsByCollectionId(@NonNull CommonResponse<VideoDataItem> response) {

    }

    @Override
    public void showCollectionsByCollectionIdNext() {

    }

    @Override
    public void showCollectionsByParentId(@NonNull CommonResponse<SubCollectionContent> response) {

    }

    @Override
    public void showCollectionsByParentIdNext() {

    }

    @Override
    public void promptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> response) {
        L.e(LOG_TAG + " promptErrorMsgForDetail");
        Utils.toastMsg(getContext(), response.getMsg());
    }

    /**
     * Inflates the item menu anchored to the tapped view and makes the watch-later entry visible.
     * The listener returns true only for that entry, marking the click as consumed, and false for
     * the rest.
     */
    private void buildPopup(VideosItem videosItem, View view) {
        PopupMenu popupMenu = new PopupMenu(mActivity, view);
        popupMenu.inflate(R.menu.menu_item);
        popupMenu.getMenu().findItem(R.id.add_to_watch_later).setVisible(true);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.add_to_watch_later:

                        return true;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    // Loads the next page once scrolling stops near the end of the list
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads only when scrolling is idle, the last visible row is within two of the end,
            // the adapter allows more, and no refresh is running. Example: with 20 items and
            // lastVisibleItem 18, 18 + 2 >= 20 requests mPage.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 2 >= mAdapter.getItemCount()
                    && mAdapter.isLoadMore()
                    && !mRefreshLayout.isRefreshing()) {
                if (mVideoType.equals("tv_channel")) {
                    mPresenter.loadTVChannels();
                } else {
                    mPresenter.loadVideosContentBySort(mVideoType, mPage);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Taken from the linear layout manager that initViews installed.
            lastVisibleItem = mManager.findLastVisibleItemPosition();
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefresh();
        }
    }
}
