/*
 * Shows a paged grid of videos whose source is chosen by the argument the fragment was created
 * with: a sort, a category, a collection or a sub-collection. Each newInstance overload stores one
 * serializable item under its own key, and onAttach reads all five keys back. onViewCreated builds
 * a VideosPresenter, then loadData requests the first source that is set. Results return through
 * the show callbacks, which fill VideosAdapter and toggle the empty text. Paging state in mPage
 * and isFirstLoad is shared by loadData, the scroll listener, onRefresh and
 * showVideosContentByCategory.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.VideosContact;
import tv.evdavo.bodyinbalance.data.bean.CategoryDataItem;
import tv.evdavo.bodyinbalance.data.bean.Collection;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionItem;
import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.remote.VideosRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.VideosPresenter;
import tv.evdavo.bodyinbalance.ui.activity.MainActivity;
import tv.evdavo.bodyinbalance.ui.adapter.VideosAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class VideosFragment extends Fragment implements VideosContact.View,
        OnItemClickListener<VideosItem>, SwipeRefreshLayout.OnRefreshListener {

    private static final String LOG_TAG = "VideosFragment";

    private VideosContact.Presenter mPresenter;

    /**
     * Set in onAttach and used for the window size, resources, UI-thread posting and host
     * delegation.
     */
    private Activity mActivity;

    /**
     * loadData checks these fields in this order and uses the first non-null one.
     */
    private VideoDataItem mVideoDataItem;
    private CategoryDataItem mCategoryDataItem;
    private VideoCategoryItem mVideoCategoryItem;
    private Collection mCollection;
    private SubCollectionItem mSubCollectionItem;

    @BindView(R.id.fragment_common_content_layout)
    FrameLayout mCommonLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_text)
    TextView mEmptyText;

    private GridLayoutManager mManager;
    private VideosAdapter mAdapter;

    // page
    private int mPage = 1;
    /**
     * Adapter position of the last visible cell. It is updated on every scroll and read when
     * scrolling stops to decide whether to load more.
     */
    private int lastVisibleItem = 0;

    /**
     * When true, the next category result replaces the list instead of appending to it. onRefresh
     * sets it back to true and resets mPage, the 1-based page sent with sort and category
     * requests, to 1.
     */
    private boolean isFirstLoad = true;

    /**
     * Each overload uses a distinct key, so the arguments carry exactly one source.
     */
    public static VideosFragment newInstance(VideoDataItem videoDataItem) {
        VideosFragment fragment = new VideosFragment();
        Bundle args = new Bundle();
        args.putSerializable("video_data_item", videoDataItem);
        fragment.setArguments(args);
        return fragment;
    }

    public static VideosFragment newInstance(CategoryDataItem categoryDataItem) {
        VideosFragment fragment = new VideosFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("category_data_item", categoryDataItem);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static VideosFragment newInstance(VideoCategoryItem videoCategoryItem) {
        VideosFragment fragment = new VideosFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("video_category_item", videoCategoryItem);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static VideosFragment newInstance(Collection collection) {
        VideosFragment fragment = new VideosFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("video_collection_item", collection);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static VideosFragment newInstance(SubCollectionItem subCollectionItem) {
        VideosFragment fragment = new VideosFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("video_sub_collection_item", subCollectionItem);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The framework re-creates fragments through a public no-arg constructor, so all state travels
     * in the arguments.
     */
    public VideosFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        L.i(LOG_TAG + " onAttach");
        // Falls back to getActivity() when the context is not itself an Activity.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else {
            mActivity = getActivity();
        }
        Bundle arguments = getArguments();
        // Keys that were not stored come back null, leaving the matching fields null.
        if (arguments != null) {
            mVideoDataItem = (VideoDataItem) arguments.getSerializable("video_data_item");
            mCategoryDataItem = (CategoryDataItem) arguments.getSerializable("category_data_item");
            mVideoCategoryItem = (VideoCategoryItem) arguments.getSerializable("video_category_item");
            mCollection = (Collection) arguments.getSerializable("video_collection_item");
            mSubCollectionItem = (SubCollectionItem) arguments.getSerializable("video_sub_collection_item");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        L.i(LOG_TAG + " onCreateView");
        View root = inflater.inflate(R.layout.fragment_common_content, container, false);
        ButterKnife.bind(this, root);
        // The adapter is built here, before onViewCreated calls loadData, so it exists before any
        // request is sent.
        initViews();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.i(LOG_TAG + " onViewCreated");
        // A new presenter is created each time the view is created, and then the current page is
        // requested.
        setPresenter(new VideosPresenter(this, VideosRemoteDataSource.newInstance(getContext())));
        loadData();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads it from page 1.
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        isFirstLoad = true;
        loadData();
    }

    @Override
    public void onItemClick(VideosItem item, int position) {

    }

    @Override
    public void onItemClick(VideosItem videosItem, View itemView, int position) {
        switch (itemView.getId()) {
            case R.id.item_video_portrait_layout:
                // Both the wrapper and its inner video are needed to get an id; otherwise the tap
                // is ignored.
                if (videosItem != null && videosItem.getVideoItem() != null) {
                    // The answer comes back through showVideoDetail or promptErrorMsgForDetail.
                    mPresenter.loadVideoDetail(videosItem.getVideoItem().getVideoId());
                }
                break;
        }
    }

    @Override
    public void setPresenter(VideosContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        mCommonLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.cms_color_video_bg));
        mRefreshLayout.setOnRefreshListener(this);

        // Column count and cell sizes below both depend on this resource flag.
        boolean isTablet = getContext().getResources().getBoolean(R.bool.is_tablet);

        // for phone: 3 columns, for pad: 6 columns
        if (isTablet) {
            mManager = new GridLayoutManager(getContext(), 6);
        } else {
            mManager = new GridLayoutManager(getContext(), 3);
        }
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        WindowManager wm = mActivity.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        // With margin m and display width W, a phone cell is (W - 2m)/3 because the list is padded
        // by m on both sides. The cover also loses m on each side inside each of the 3 cells,
        // giving (W - 8m)/3. The pad layout has 6 columns, so 2 + 12 = 14 margins. Heights are 4/3
        // of widths. For example, W = 1080 and m = 16 give a 349 x 465 cell and a 317 x 422 cover.
        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.cms_video_cover_margin);

        // phone item size
        int width = (size.x - 2 * margin) / 3;
        int height = width * 4 / 3;

        // phone cover size
        int coverWidth = (size.x - margin * 8) / 3;
        int coverHeight = coverWidth * 4 / 3;

        // pad item size
        int padWidth = (size.x - 2 * margin) / 6;
        int padHeight = padWidth * 4 / 3;

        // pad cover size
        int padCoverWidth = (size.x - 14 * margin) / 6;
        int padCoverHeight = padCoverWidth * 4 / 3;

        // This padding is the 2m subtracted in each width above.
        mRecyclerView.setPadding(margin, margin, margin, margin);

        RecyclerView.LayoutParams itemLayoutParams = new RecyclerView.LayoutParams(width, height);

        // phone cover and title
        FrameLayout.LayoutParams coverLayoutParams = new FrameLayout.LayoutParams(coverWidth, coverHeight);
        coverLayoutParams.setMargins(margin, margin, margin, margin);
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(coverWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.setMargins(margin, margin, margin, margin);
        // Places the title at the bottom of the cell's FrameLayout, with the same width as the
        // cover.
        textLayoutParams.gravity = Gravity.BOTTOM;

        RecyclerView.LayoutParams padItemLayoutParams = new RecyclerView.LayoutParams(padWidth, padHeight);

        // pad cover and title
        FrameLayout.LayoutParams padCoverLayoutParams = new FrameLayout.LayoutParams(padCoverWidth, padCoverHeight);
        padCoverLayoutParams.setMargins(margin, margin, margin, margin);
        FrameLayout.LayoutParams padTextLayoutParams = new FrameLayout.LayoutParams(padCoverWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        padTextLayoutParams.setMargins(margin, margin, margin, margin);
        padTextLayoutParams.gravity = Gravity.BOTTOM;

        // Both parameter sets are built, but only the one matching isTablet reaches the adapter.
        if (isTablet) {
            mAdapter = new VideosAdapter(padItemLayoutParams, padCoverLayoutParams, padTextLayoutParams);
        } else {
            mAdapter = new VideosAdapter(itemLayoutParams, coverLayoutParams, textLayoutParams);
        }

        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean isActive() {
        // Always true, so any activity check made by the presenter passes even while the fragment
        // is hidden.
        return true;
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // Posted to the UI thread so it can be called from any thread. The isRefreshing check
        // avoids re-setting a running spinner.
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
        L.i(LOG_TAG + " showVideosContentBySort");
        // Replaces the list with this response; mPage and the load-more flag are left as they
        // were.
        mAdapter.setVideosItems(response.getData());
        checkEmpty();
    }

    @Override
    public void showVideosBySortNext() {
        L.i(LOG_TAG + " showVideosBySortNext");
        checkEmpty();
    }

    @Override
    public void showVideosContentByCategory(@NonNull CommonResponse<VideosItem> response) {
        L.i(LOG_TAG + " showVideosContentByCategory");
        // Captured before mPage may advance, so the scroll check below refers to the page that was
        // just loaded.
        int loadedPage = mPage;
        // only a full page of 20 allows loading more
        if (response.getData() == null) {
            mAdapter.setLoadMore(false);
        } else if (response.getData().size() < 20) {
            mAdapter.setLoadMore(false);
        } else {
            // For example, 20 items on page 1 turn load-more on and move mPage to 2, so the next
            // loadData asks for page 2. With 19 items, paging stops.
            mAdapter.setLoadMore(true);
            mPage++;
        }

        // The first result after creation or a refresh replaces the list; later pages append.
        if (isFirstLoad) {
            mAdapter.setVideosItems(response.getData());
            isFirstLoad = false;
        } else {
            mAdapter.addVideosItems(response.getData());
        }

        // Only a page-1 result scrolls to the top, so appended pages keep the user's position.
        if (mAdapter.getItemCount() > 0 && loadedPage == 1) {
            mRecyclerView.scrollToPosition(0);
        }

        checkEmpty();
    }

    /**
     * The empty text shows when there is no adapter or the adapter holds no items.
     */
    private void checkEmpty() {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mEmptyText.setVisibility(View.GONE);
        } else {
            mEmptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVideosByCategoryNext() {
        L.i(LOG_TAG + " showVideosByCategoryNext");
        checkEmpty();
    }

    @Override
    public void showCollectionsByParentId(@NonNull CommonResponse<SubCollectionContent> response) {

    }

    @Override
    public void showCollectionsByParentIdNext() {

    }

    @Override
    public void showCollectionsByCollectionId(@NonNull CommonResponse<VideoDataItem> response) {
        // A collection arrives in a single response, so paging is switched off.
        mAdapter.setLoadMore(false);
        List<VideoDataItem> dataItems = response.getData();
        if (dataItems != null && dataItems.size() > 0) {
            // Only the first VideoDataItem is used. If that item is null, the adapter keeps its
            // current contents.
            VideoDataItem dataItem = dataItems.get(0);
            if (dataItem != null) {
                List<VideosItem> videosItems = dataItem.getVideos();
                if (videosItems != null) {
                    mAdapter.setVideosItems(videosItems);
                } else {
                    mAdapter.clearData();
                }
            }
        } else {
            mAdapter.clearData();
        }
        if (mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
        checkEmpty();
    }

    @Override
    public void showCollectionsByCollectionIdNext() {
        checkEmpty();
    }

    /**
     * Sends one request for the first source set; with none set, nothing is requested. Only the
     * sort and category requests use mPage.
     */
    private void loadData() {
        if (mVideoDataItem != null) {
            mPresenter.loadVideosContentBySort(mVideoDataItem.getType(), mVideoDataItem.getCategoryId(), mPage);
        } else if (mCategoryDataItem != null) {
            mPresenter.loadVideosContentByCategory(mCategoryDataItem.getCategoryId(), mPage);
        } else if (mVideoCategoryItem != null) {
            mPresenter.loadVideosContentByCategory(mVideoCategoryItem.getCategoryId(), mPage);
        } else if (mCollection != null) {
            mPresenter.loadCollectionsByParentId(mCollection.getCollectionId());
        } else if (mSubCollectionItem != null && mSubCollectionItem.getCollection() != null) {
            mPresenter.loadCollectionsByCollectionId(mSubCollectionItem.getCollection().getCollectionId());
        }
    }

    @Override
    public void showVideoDetail(@NonNull CommonResponse<VideosItem> response) {
        L.i(LOG_TAG + " showVideoDetail");
        // Displaying the detail is left to MainActivity; with any other host the result is
        // dropped.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showVideoDetail(response);
        }
    }

    @Override
    public void showVideoDetailNext() {
        L.e(LOG_TAG + " showVideoDetailNext");
    }

    @Override
    public void promptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> response) {
        L.e(LOG_TAG + " promptErrorMsgForDetail");
        // Shows the response's message as a toast.
        Utils.toastMsg(getContext(), response.getMsg());
    }

    /**
     * Drives infinite scroll. onScrolled keeps lastVisibleItem current, and when scrolling settles
     * near the end the next page is requested.
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires when the last visible cell is within two positions of the end. For example,
            // with 20 items a last visible position of 18 gives 18 + 2 >= 20.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 2 >= mAdapter.getItemCount()) {
                // Requires the adapter's load-more flag and no refresh in progress, so a page load
                // does not start while a refresh is running.
                if (mAdapter.isLoadMore() && !mRefreshLayout.isRefreshing()) {
                    loadData();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            lastVisibleItem = mManager.findLastVisibleItemPosition();
        }
    };
}
