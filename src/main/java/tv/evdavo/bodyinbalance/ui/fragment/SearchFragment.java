/*
 * Shows video categories and keyword search results in one RecyclerView by swapping its adapter
 * and layout manager. The presenter is created in onViewCreated, and onResume loads the categories
 * the first time. doSearch and the scroll listener request result pages. showVideoSearchResult
 * switches the list into result mode, where phones get a divider, tablets get a two-column grid,
 * and paging is tracked in mPage. cancelSearch restores the category list. hasDivider, mPage and
 * isFirstLoad are shared by all these paths, so each caller resets them in the order it needs.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.SearchContact;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.remote.SearchRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.SearchPresenter;
import tv.evdavo.bodyinbalance.ui.activity.MainActivity;
import tv.evdavo.bodyinbalance.ui.adapter.SearchCategoryAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.SearchResultAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;
import tv.evdavo.bodyinbalance.ui.view.SimpleDividerItemDecoration;

public class SearchFragment extends BaseFragment implements SearchContact.View, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<VideosItem> {
    private static String LOG_TAG = "SearchFragment";
    @BindView(R.id.fragment_common_content_layout)
    FrameLayout mCommonLayout;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoadingView;

    /**
     * Set to true only after the presenter exists in onViewCreated, and reported to the presenter
     * through isActive.
     */
    private boolean mActive = false;
    /**
     * Has two jobs: it makes onResume load categories once, and it tells showVideoSearchResult to
     * replace the list rather than append to it.
     */
    private boolean isFirstLoad = true;

    private SearchContact.Presenter mPresenter;

    /**
     * mManager is used for categories and for phone results; mLandManager gives tablets a
     * two-column grid of results.
     */
    private LinearLayoutManager mManager;
    private GridLayoutManager mLandManager;
    private RecyclerView.ItemDecoration mDividerItemDecoration;

    private SearchCategoryAdapter mSearchCategoryAdapter;
    private SearchResultAdapter mSearchResultAdapter;

    private List<VideoCategoryItem> mVideoCategories;
    private String mSearchKey;
    /**
     * True while result mode has added its decoration and scroll listener, so cancelSearch removes
     * them only after they were added.
     */
    private boolean hasDivider = false;
    /**
     * Next page to request; starts at 1 and advances only when a full page of 20 results arrives.
     */
    private int mPage = 1;
    /**
     * Index of the last visible row, refreshed in onScrolled and read when scrolling stops.
     */
    private int lastVisibleItem = 0;

    private boolean isTablet = false;

    public SearchFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_content, container, false);
        ButterKnife.bind(this, view);
        // The is_tablet resource decides between the grid and the list, and whether the divider is
        // used.
        isTablet = getContext().getResources().getBoolean(R.bool.is_tablet);
        // Must follow ButterKnife.bind, because initViews uses the bound views.
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built here, and onResume relies on mPresenter being set before it runs.
        setPresenter(new SearchPresenter(
                this,
                SearchRemoteDataSource.newInstance(getContext())
        ));
        mActive = true;
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 and makes the next response replace the list; the current adapter
        // decides whether categories or the last search key are reloaded.
        mPage = 1;
        isFirstLoad = true;
        if (mRecyclerView.getAdapter() instanceof SearchCategoryAdapter) {
            mPresenter.loadVideoCategories();
        } else if (mRecyclerView.getAdapter() instanceof SearchResultAdapter) {
            mPresenter.loadVideoSearchResult(mSearchKey, mPage);
        }
    }

    @Override
    public void setPresenter(SearchContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onItemClick(VideosItem data, View view, int position) {
        // Only taps on the cover or the whole result row open details, and items without a video
        // item are ignored.
        if (view.getId() == R.id.cover || view.getId() == R.id.item_search_result_layout) {
            if (data != null && data.getVideoItem() != null) {
                mPresenter.loadVideoDetail(data.getVideoItem().getVideoId());
            }
        }
    }

    @Override
    public void onItemClick(VideosItem data, int position) {

    }

    @Override
    public void showVideoCategories(@NonNull CommonResponse<VideoCategoryItem> data) {
        // Leaving result mode removes the divider on phones and the scroll listener.
        if (hasDivider) {
            if (!isTablet) {
                mRecyclerView.removeItemDecoration(mDividerItemDecoration);
            }
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
        mVideoCategories = data.getData();
        // A null or empty list leaves the adapter showing what it had before.
        if (mVideoCategories != null && mVideoCategories.size() > 0) {
            mSearchCategoryAdapter.setVideoCategories(mVideoCategories);
        }
    }

    @Override
    public void showVideoCategoriesNext() {

    }

    @Override
    public void showVideoDetail(@NonNull CommonResponse<VideosItem> data) {
        L.i(LOG_TAG + " showVideoDetail");
        // Only a MainActivity host can show the detail; any other host ignores it.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showVideoDetail(data);
        }
    }

    @Override
    public void showVideoDetailNext() {
        L.e(LOG_TAG + " showVideoDetailNext");
    }

    @Override
    public void promptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> data) {
        L.e(LOG_TAG + " promptErrorMsgForDetail");
        // The server's message from the failed response is shown to the user as a toast.
        Utils.toastMsg(getContext(), data.getMsg());
    }

    @Override
    public void initViews() {
        mCommonLayout.setBackgroundColor(getResources().getColor(R.color.cms_color_video_bg));
        mRefreshLayout.setOnRefreshListener(this);
        mManager = new LinearLayoutManager(getContext());
        mLandManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDividerItemDecoration = new SimpleDividerItemDecoration(mActivity);
        // The listener is attached in category mode too, but it always checks the result adapter's
        // count and its isLoadMore flag.
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mSearchCategoryAdapter = new SearchCategoryAdapter();
        mSearchCategoryAdapter.setOnClickListener(mCategoryClickListener);
        mRecyclerView.setAdapter(mSearchCategoryAdapter);

        mSearchResultAdapter = new SearchResultAdapter();
        mSearchResultAdapter.setOnClickListener(this);
    }

    OnItemClickListener<VideoCategoryItem> mCategoryClickListener = new OnItemClickListener<VideoCategoryItem>() {
        @Override
        public void onItemClick(VideoCategoryItem data, View view, int position) {
            // Opening a category is handed to MainActivity, which receives the tapped
            // VideoCategoryItem.
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).showVideosFragment(data);
            }
        }

        @Override
        public void onItemClick(VideoCategoryItem data, int position) {

        }
    };

    // Loads the next page of search results once the list is scrolled near its end
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Triggers when the last visible row is within two rows of the end; for example,
                // with 20 items, stopping at index 18 gives 18 + 2 >= 20, which loads the next
                // page.
                if (lastVisibleItem + 2 >= mSearchResultAdapter.getItemCount()) {
                    // No extra page is requested while a refresh is showing, or once a short page
                    // has turned off load-more.
                    if (mSearchResultAdapter.isLoadMore() && !mRefreshLayout.isRefreshing()) {
                        loadData();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast holds for both managers, because GridLayoutManager extends
            // LinearLayoutManager.
            lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }
    };

    private void loadData() {
        // Requests mPage, which the previous full page has already advanced.
        mPresenter.loadVideoSearchResult(mSearchKey, mPage);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // Posts to the activity's UI thread, so callers may be on any thread.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again reloads whatever mode the list is in.
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads categories only on the first resume, then clears the flag.
        if (isFirstLoad) {
            mPresenter.loadVideoCategories();
            isFirstLoad = false;
        }
    }

    public void cancelSearch() {
        // Undoes what result mode added, then restores the category adapter with the cached
        // categories.
        if (hasDivider) {
            if (!isTablet) {
                mRecyclerView.removeItemDecoration(mDividerItemDecoration);
            }
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
            hasDivider = false;
        }
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setAdapter(mSearchCategoryAdapter);
        if (mVideoCategories != null && mVideoCategories.size() > 0) {
            mSearchCategoryAdapter.setVideoCategories(mVideoCategories);
        }
    }

    public void doSearch(String key) {
        // A new search starts at page 1, and the first response replaces the previous results.
        mSearchKey = key;
        mPage = 1;
        isFirstLoad = true;
        mPresenter.loadVideoSearchResult(mSearchKey, mPage);
    }

    @Override
    public void showVideoSearchResult(@NonNull CommonResponse<VideosItem> data) {
        List<VideosItem> videoResult;
        videoResult = data.getData();
        // Paging rule: a null list or fewer than 20 items stops load-more; for example, 20 items
        // on page 1 turns it on and sets mPage to 2, and a following page of 7 turns it off.
        if (videoResult == null) {
            mSearchResultAdapter.setLoadMore(false);
        } else if (videoResult.size() < 20) {
            mSearchResultAdapter.setLoadMore(false);
        } else {
            mSearchResultAdapter.setLoadMore(true);
            mPage++;
        }
        // Result-mode decoration and listener are added once, guarded by hasDivider.
        if (!hasDivider) {
            hasDivider = true;
            if (!isTablet) {
                mRecyclerView.addItemDecoration(mDividerItemDecoration);
            }
            mRecyclerView.addOnScrollListener(mOnScrollListener);
        }
        // The adapter is swapped only when entering result mode, so later pages do not reset the
        // list.
        if (!(mRecyclerView.getAdapter() instanceof SearchResultAdapter)) {
            if (isTablet) {
                mRecyclerView.setLayoutManager(mLandManager);
            } else {
                mRecyclerView.setLayoutManager(mManager);
            }
            mRecyclerView.setAdapter(mSearchResultAdapter);
        }
        // The first page replaces the results; later pages are appended.
        if (isFirstLoad) {
            mSearchResultAdapter.setVideoResult(videoResult);
            isFirstLoad = false;
        } else {
            mSearchResultAdapter.addVideoResult(videoResult);
        }
    }

    @Override
    public void showVideoSearchResultNext() {
        // Shows the result layout with the result adapter emptied.
        if (isTablet) {
            mRecyclerView.setLayoutManager(mLandManager);
        } else {
            mRecyclerView.setLayoutManager(mManager);
        }
        mRecyclerView.setAdapter(mSearchResultAdapter);
        mSearchResultAdapter.clearVideoResult();
    }
}
