/*
 * Shows the children of one collection as a grid of covers. The collection comes serialized in the
 * fragment arguments. onViewCreated builds a VideosPresenter and asks it for the items under that
 * collection's id, and the presenter answers through the view callbacks here.
 * showCollectionsByParentId wraps each returned content that holds a collection or a video in a
 * SubVideoCluster, hands the list to the adapter and toggles the empty text. Tapping a cell opens
 * its sub-collection through MainActivity and/or requests video details, which return via
 * showVideoDetail. Pull-to-refresh and becoming visible again reload from page one.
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

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.contact.VideosContact;
import tv.evdavo.bodyinbalance.data.bean.Collection;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionItem;
import tv.evdavo.bodyinbalance.data.bean.SubVideoCluster;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.remote.VideosRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.VideosPresenter;
import tv.evdavo.bodyinbalance.ui.activity.MainActivity;
import tv.evdavo.bodyinbalance.ui.adapter.SubCollectionAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;

/**
 * Acts as the presenter's view, the adapter's click listener and the swipe layout's refresh
 * listener at once, so all three routes end in the methods below.
 */
public class SubCollectionsFragment extends Fragment implements VideosContact.View,
        OnItemClickListener<SubVideoCluster>, SwipeRefreshLayout.OnRefreshListener {

    private static final String LOG_TAG = "SubCollectionsFragment";

    @BindView(R.id.fragment_common_content_layout)
    FrameLayout mCommonLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_text)
    TextView mEmptyText;

    private GridLayoutManager mManager;
    private VideosContact.Presenter mPresenter;
    private SubCollectionAdapter mAdapter;

    private Activity mActivity;
    private Collection mCollection;

    private int mPage = 1;
    /**
     * Adapter position of the last visible cell, written by onScrolled and read when scrolling
     * stops to decide whether to load more.
     */
    private int lastVisibleItem = 0;
    private boolean isFirstLoad = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        L.i(LOG_TAG + " onAttach");
        // The Context passed here is usually the host Activity; getActivity() is only a fallback
        // for other contexts.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else {
            mActivity = getActivity();
        }
        // Read in onAttach so mCollection is set before onViewCreated calls loadData; without
        // arguments it stays null and loadData does nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCollection = (Collection) bundle.getSerializable("video_collection_item");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " onCreate");
    }

    /**
     * The key must match the one onAttach reads, or the fragment would load nothing.
     */
    public static SubCollectionsFragment newInstance(Collection collection) {
        SubCollectionsFragment fragment = new SubCollectionsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_collection_item", collection);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        L.i(LOG_TAG + " onCreateView");
        View root = inflater.inflate(R.layout.fragment_common_content, container, false);
        // Binding has to come before initViews, which uses every bound view.
        ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.i(LOG_TAG + " onViewCreated");

        // The presenter is created only here, after initViews, so loadData cannot run until the
        // view exists.
        setPresenter(new VideosPresenter(this, VideosRemoteDataSource.newInstance(getContext())));

        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after hide() reloads its content, since it may have gone stale
        // while hidden.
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

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads when scrolling stops within two cells of the end, the adapter allows more and
            // no refresh is running; e.g. 30 items and last visible 28 gives 30 >= 30.
            // showCollectionsByParentId clears the adapter's load-more flag, so after a response
            // this triggers only if something sets it again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && (lastVisibleItem + 2 >= mAdapter.getItemCount())
                    && mAdapter.isLoadMore()
                    && !mRefreshLayout.isRefreshing()) {
                loadData();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mManager.findLastVisibleItemPosition();
        }
    };

    /**
     * The short variant without a view is ignored; clicks are handled by the overload below.
     */
    @Override
    public void onItemClick(SubVideoCluster subVideoCluster, int position) {
        // Do nothing
    }

    @Override
    public void onItemClick(SubVideoCluster subVideoCluster, View view, int position) {
        // Only taps on the portrait cell layout react, and a null cluster is ignored.
        if (view.getId() == R.id.item_video_portrait_layout && subVideoCluster != null) {
            SubCollectionItem subCollectionItem = subVideoCluster.getSubCollectionItem();
            VideosItem videosItem = subVideoCluster.getVideosItem();
            // A cluster built from content with both a collection and a video carries both items,
            // so both branches can run for one tap.
            if (subCollectionItem != null && mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).showVideosFragment(subCollectionItem);
            }
            if (videosItem != null && videosItem.getVideoItem() != null) {
                mPresenter.loadVideoDetail(videosItem.getVideoItem().getVideoId());
            }
        }
    }

    @Override
    public void setPresenter(VideosContact.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Always reports active, so the presenter never skips delivering results to this view.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void initViews() {
        mCommonLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.cms_color_video_bg));
        mRefreshLayout.setOnRefreshListener(this);

        // The same resource flag picks the column count here and the size set passed to the
        // adapter below, keeping the two in step.
        boolean isTablet = getContext().getResources().getBoolean(R.bool.is_tablet);
        if (isTablet) {
            mManager = new GridLayoutManager(getContext(), 6);
        } else {
            mManager = new GridLayoutManager(getContext(), 3);
        }
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        WindowManager windowManager = mActivity.getWindowManager();

        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);

        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.cms_video_cover_margin);

        // Item width splits the screen width, minus the recycler padding on both sides, into three
        // columns; e.g. width 1080 and margin 10 give (1080 - 20) / 3 = 353 and height 353 * 4 / 3
        // = 470 (multiplied before dividing in int arithmetic).
        int normalItemWidth = (point.x - margin * 2) / 3;
        int normalItemHeight = normalItemWidth * 4/3;

        // Eight margins are the two padding margins plus a margin on each side of three covers;
        // width 1080 and margin 10 give (1080 - 80) / 3 = 333 and height 444.
        int normalCoverWidth = (point.x - margin * 8) / 3;
        int normalCoverHeight = normalCoverWidth * 4/3;

        int sixItemWidth = (point.x - margin * 2) / 6;
        int sixItemHeight = sixItemWidth * 4/3;

        // Fourteen margins are the padding pair plus two per cover for six covers, mirroring the
        // three-column case.
        int sixCoverWidth = (point.x - margin * 14) / 6;
        int sixCoverHeight = sixCoverWidth * 4/3;

        // Padding equals the two margins already taken from the width, so cells fill the row
        // exactly.
        mRecyclerView.setPadding(margin, margin, margin, margin);

        RecyclerView.LayoutParams normalParams = new RecyclerView.LayoutParams(normalItemWidth, normalItemHeight);
        FrameLayout.LayoutParams normalCoverLayoutParams = new FrameLayout.LayoutParams(normalCoverWidth, normalCoverHeight);
        normalCoverLayoutParams.setMargins(margin, margin, margin, margin);
        // The placeholder matches the cover width but wraps its height and sits at the bottom of
        // the cell.
        FrameLayout.LayoutParams normalPlaceholderLayoutParams = new FrameLayout.LayoutParams(normalCoverWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        normalPlaceholderLayoutParams.setMargins(margin, margin, margin, margin);
        normalPlaceholderLayoutParams.gravity = Gravity.BOTTOM;

        RecyclerView.LayoutParams sixParams = new RecyclerView.LayoutParams(sixItemWidth, sixItemHeight);
        FrameLayout.LayoutParams sixCoverLayoutParams = new FrameLayout.LayoutParams(sixCoverWidth, sixCoverHeight);
        sixCoverLayoutParams.setMargins(margin, margin, margin, margin);
        FrameLayout.LayoutParams sixPlaceHolderLayoutParams = new FrameLayout.LayoutParams(sixCoverWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        sixPlaceHolderLayoutParams.setMargins(margin, margin, margin, margin);
        sixPlaceHolderLayoutParams.gravity = Gravity.BOTTOM;

        if (isTablet) {
            mAdapter = new SubCollectionAdapter(sixParams, sixCoverLayoutParams, sixPlaceHolderLayoutParams);
        } else {
            mAdapter = new SubCollectionAdapter(normalParams, normalCoverLayoutParams, normalPlaceholderLayoutParams);
        }
        // Adapter clicks are routed back to onItemClick in this fragment.
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showVideosBySortNext() {
        L.i(LOG_TAG + " showVideosBySortNext");
    }

    @Override
    public void showVideosContentBySort(@NonNull CommonResponse<VideosItem> commonResponse) {
        // Do nothing
    }

    @Override
    public void showVideosContentByCategory(@NonNull CommonResponse<VideosItem> commonResponse) {
        // Do nothing
    }

    @Override
    public void showVideosByCategoryNext() {
        L.i(LOG_TAG + " showVideosByCategoryNext");
    }

    @Override
    public void showCollectionsByCollectionId(@NonNull CommonResponse<VideoDataItem> commonResponse) {
        // Do nothing
    }

    @Override
    public void showCollectionsByCollectionIdNext() {
        // Do nothing
    }

    @Override
    public void showCollectionsByParentId(@NonNull CommonResponse<SubCollectionContent> commonResponse) {
        // The whole list arrives in one response, so scroll-driven loading is turned off.
        mAdapter.setLoadMore(false);  // no loading more action
        List<SubCollectionContent> contents = commonResponse.getData();
        List<SubVideoCluster> subVideoClusters = new ArrayList<>();
        for (SubCollectionContent subCollectionContent : contents) {
            SubVideoCluster subVideoCluster = new SubVideoCluster();
            SubCollectionItem item = new SubCollectionItem();
            VideosItem videosItem = new VideosItem();
            // Content with a collection always yields a cluster; content with neither a collection
            // nor a video yields none.
            if (subCollectionContent.getCollection() != null) {
                item.setCollection(subCollectionContent.getCollection());
                item.setSubCollectionItems(subCollectionContent.getSubCollectionItems());
                item.setVideosItems(subCollectionContent.getVideosItems());
                subVideoCluster.setSubCollectionItem(item);
                subVideoClusters.add(subVideoCluster);
            }
            if (subCollectionContent.getVideoItem() != null) {
                videosItem.setVideoItem(subCollectionContent.getVideoItem());
                videosItem.setCategoryItems(subCollectionContent.getVideoCategoryItems());
                videosItem.setVideoUploader(subCollectionContent.getVideoUploader());
                subVideoCluster.setVideosItem(videosItem);
                // If the collection branch already added this cluster, adding it again would show
                // the cell twice.
                if (subCollectionContent.getCollection() == null) {
                    subVideoClusters.add(subVideoCluster);
                }
            }
        }
        // The new list is handed to the adapter in one call, and checkEmpty then reads the count
        // the adapter reports.
        mAdapter.setSubVideoClusters(subVideoClusters);
        checkEmpty();
    }

    @Override
    public void showCollectionsByParentIdNext() {
        // The follow-up callback only re-syncs the empty text with the adapter count.
        checkEmpty();
    }

    private void checkEmpty() {
        // The empty message shows when there is no adapter or it reports zero items.
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            mEmptyText.setVisibility(View.VISIBLE);
        } else {
            mEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoDetail(@NonNull CommonResponse<VideosItem> commonResponse) {
        L.i(LOG_TAG + " showVideoDetail");
        // Detail display is left to MainActivity; under any other host the response is dropped.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showVideoDetail(commonResponse);
        }
    }

    @Override
    public void showVideoDetailNext() {
        L.e(LOG_TAG + " showVideoDetailNext");
    }

    @Override
    public void promptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> commonResponse) {
        L.e(LOG_TAG + " promptErrorMsgForDetail");
        // The server's message is shown as a toast.
        Utils.toastMsg(getContext(), commonResponse.getMsg());
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // runOnUiThread lets the presenter toggle the spinner from any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (active) {
                    // Skipping when already refreshing avoids restarting the spinner animation.
                    if (!mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(true);
                    }
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void loadData() {
        // Without a collection nothing is requested, and the current list and spinner state stay
        // as they are.
        if (mCollection != null) {
            mPresenter.loadCollectionsByParentId(mCollection.getCollectionId());
        }
    }

}
