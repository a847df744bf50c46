/*
 * Shows a vertical list of video collections and sends taps on it either to navigation in
 * MainActivity or to a video detail request. ButterKnife binds the views in onCreateView, and
 * initViews then gives the CollectionAdapter a poster height and makes this fragment its listener
 * for every kind of click. The CollectionPresenter is created in onViewCreated, which runs before
 * onResume, so the first load in onResume finds a presenter. The presenter answers through
 * showLoadingIndicator, showCollectionContent, showVideoDetail and promptErrorMsgForDetail. The
 * content callback filters the rows, fills the adapter and then shows or hides the empty text.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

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
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.contact.CollectionContact;
import tv.evdavo.bodyinbalance.data.bean.Collection;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionContent;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionItem;
import tv.evdavo.bodyinbalance.data.bean.SubVideoCluster;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.remote.CollectionRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.CollectionPresenter;
import tv.evdavo.bodyinbalance.ui.activity.MainActivity;
import tv.evdavo.bodyinbalance.ui.adapter.CollectionAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickPosterListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickSeeMoreListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;

/**
 * Registers itself as the presenter's view, the swipe refresh listener and the adapter's item,
 * see-more and poster click listener, so every callback in the list comes back to this one object.
 */
public class CollectionFragment extends BaseFragment
        implements CollectionContact.View, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<SubVideoCluster>,
        OnClickSeeMoreListener<Collection>, OnClickPosterListener {

    private static final String LOG_TAG = "CollectionFragment";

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

    private CollectionAdapter mAdapter;
    private LinearLayoutManager mManager;
    private CollectionContact.Presenter mPresenter;
    /**
     * Set true on resume and whenever the fragment is shown, and false when it is hidden.
     */
    private boolean mActive;
    /**
     * Makes onResume load content only once; any later load comes from pull-to-refresh or from
     * onHiddenChanged when the fragment is shown again.
     */
    private boolean isFirstLoad = true;

    /**
     * TODO: Remove mPosterResIds when complete.
     */
    private int [] mPosterResIds = {
            R.mipmap.static_poster_1, R.mipmap.static_poster_2, R.mipmap.static_poster_3,
            R.mipmap.static_poster_4, R.mipmap.static_poster_5, R.mipmap.static_poster_6,
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.fragment_common_content, container, false);
        // Must run before initViews, because initViews dereferences every bound view field.
        ButterKnife.bind(this, layout);
        initViews();
        return layout;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter exists only from this point on, so onRefresh, onResume and onHiddenChanged
        // all depend on this call having already happened.
        setPresenter(new CollectionPresenter(this, CollectionRemoteDataSource.newInstance(getContext())));
    }

    /**
     * Respond when refreshing the swipe layout
     */
    @Override
    public void onRefresh() {
        mPresenter.loadCollectionContent();
    }

    /**
     * Callable by child view
     * @param item The model of the clicked item
     * @param view The clicked view
     * @param position View position in recycler view
     */
    @Override
    public void onItemClick(SubVideoCluster item, View view, int position) {
        // A null cluster is ignored. A cluster can carry both a sub-collection and a video, and in
        // that case both branches below run.
        if (item != null) {
            SubCollectionItem subCollectionItem = item.getSubCollectionItem();
            VideosItem videosItem = item.getVideosItem();
            // When the host is not a MainActivity, the navigation is skipped without any message.
            if (subCollectionItem != null && mActivity instanceof MainActivity) {
                ((MainActivity)mActivity).showVideosFragment(subCollectionItem);
            }
            if (videosItem != null && videosItem.getVideoItem() != null) {
                // The answer arrives later in showVideoDetail on success, or in
                // promptErrorMsgForDetail on an error.
                mPresenter.loadVideoDetail(videosItem.getVideoItem().getVideoId());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemClick(SubVideoCluster item, int position) {

    }

    /**
     * Callable by child view
     * @param view The clicked view
     * @param item The model of the clicked item
     */
    @Override
    public void onClickSeeMore(View view, Collection item) {
        if (mActivity instanceof MainActivity) {
            ((MainActivity)mActivity).showVideosFragment(item);
        }
    }

    /**
     * Callable by child sub-view
     * @param position The sub-view adapter position
     */
    @Override
    public void onClickPoster(int position) {
        // Plan for implementation
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPresenter(CollectionContact.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initViews() {
        mCommonLayout.setBackgroundColor(getResources().getColor(R.color.cms_color_video_bg));
        mRefreshLayout.setOnRefreshListener(this);
        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CollectionAdapter();
        // The height is worked out once, from the display width at the time the views are created.
        mAdapter.setPosterHeight(getPosterHeight());
        mAdapter.setOnClickPosterListener(this);
        mAdapter.setOnClickSeeMoreListener(this);
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Calculate the height of the poster ImageView from the screen width (16:9 ratio)
     * @return Height of poster ImageView in recycler view
     */
    private int getPosterHeight() {
        // Needs mActivity to be attached, because the window manager is read from it.
        WindowManager manager = mActivity.getWindowManager();
        Point size = new Point();
        manager.getDefaultDisplay().getSize(size);
        // Integer arithmetic truncates the result; for example, a width of 1080 gives 1080 * 9 =
        // 9720, and 9720 / 16 = 607.
        return (size.x * 9) / 16;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showLoadingIndicator(final boolean active) {
        // The change is posted with runOnUiThread, so the presenter may call this method from any
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (active) {
                    // Leaves the spinner alone if it is already running, for example when the
                    // user's swipe started it.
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
     * {@inheritDoc}
     */
    @Override
    public void showCollectionContent(@NonNull CommonResponse<VideoDataItem> response) {
        L.i(LOG_TAG + " showCollectionContent");
        // Any code other than the string "200" returns early, leaving the adapter and the empty
        // text exactly as they were.
        if (!response.getCode().equals("200")) {
            return;
        }
        List<VideoDataItem> list = response.getData();
        List<VideoDataItem> finalList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (VideoDataItem item : list) {
                // A row is kept only if it has at least one video or at least one sub-collection;
                // for example, from three items where one has no videos and a null sub-collection
                // list, two are kept.
                if ((item.getVideos() != null && item.getVideos().size() > 0) ||
                        (item.getSubCollectionItems() != null && item.getSubCollectionItems().size() > 0)) {
                    finalList.add(item);
                }
            }
            // Runs only when the server list is non-empty, so if every row is filtered out it
            // receives an empty list.
            mAdapter.setVideoDataItems(finalList);
        }
        // Covers null data, empty data and a fully filtered list: the adapter's own list is
        // cleared in place and notified, so old rows disappear.
        if (finalList.isEmpty()) {
            mAdapter.getVideoDataItems().clear();
            mAdapter.notifyDataSetChanged();
        }
        // Runs after the adapter has been updated, so the item count it checks reflects the new
        // data.
        checkEmpty();
    }

    /**
     * TODO
     */
    @Override
    public void showCollectionsByCollectionId(@NonNull CommonResponse<VideoDataItem> response) {

    }

    /**
     * TODO
     */
    @Override
    public void showCollectionsByParentId(@NonNull CommonResponse<SubCollectionContent> response) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showCollectionNext() {
        // Checks the empty state again once the presenter reports that the load has finished.
        checkEmpty();
    }

    /**
     * TODO
     */
    @Override
    public void showCollectionsByCollectionIdNext() {

    }

    /**
     * TODO
     */
    @Override
    public void showCollectionsByParentIdNext() {

    }

    /**
     * Show the empty text when the adapter has no items
     */
    private void checkEmpty() {
        // A null adapter counts as empty, so the empty text is shown.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mEmptyText.setVisibility(View.GONE);
        } else {
            mEmptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showVideoDetail(@NonNull CommonResponse<VideosItem> response) {
        L.i(LOG_TAG + " showVideoDetail");
        if (mActivity instanceof MainActivity) {
            ((MainActivity)mActivity).showVideoDetail(response);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showVideoDetailNext() {
        L.e(LOG_TAG + " showVideoDetailNext");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void promptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> response) {
        L.e(LOG_TAG + " promptErrorMsgForDetail");
        // Shows the message the server sent in the failed response as a toast.
        Utils.toastMsg(getContext(), response.getMsg());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Mark the fragment active and load collection content on the first resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mActive = true;
        // Only the first resume loads; a later resume, such as returning from another activity,
        // keeps the current list.
        if (isFirstLoad) {
            mPresenter.loadCollectionContent();
            isFirstLoad = false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when the host shows or hides this fragment, but not when it is first added; every
        // show fetches the content again.
        if (hidden) {
            // Hidden: mark inactive
            mActive = false;
        } else {
            // Shown: mark active
            mActive = true;
            // Refresh content from server
            mPresenter.loadCollectionContent();
        }
    }
}
