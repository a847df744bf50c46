/*
 * Shows the home screen as one scrolling list: a strip of featured live-channel posters above rows
 * of catch-up collections, filled by a presenter that reads from a remote data source. Views are
 * bound and wired to the adapter in onCreateView, the presenter is attached in onViewCreated, and
 * the first load starts in onResume. Later loads come from pull-to-refresh or from the fragment
 * being shown again. The presenter calls back into the view methods to fill the adapter, drive the
 * refresh spinner, or pass a fetched video detail to MainActivity. Taps on posters and rows either
 * request a video's detail from the presenter or open another screen through MainActivity.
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

import tv.evdavo.bodyinbalance.contact.HomepageCollectionContact;
import tv.evdavo.bodyinbalance.data.bean.Collection;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionItem;
import tv.evdavo.bodyinbalance.data.bean.SubVideoCluster;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.remote.HomepageCollectionRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.HomepageCollectionPresenter;
import tv.evdavo.bodyinbalance.ui.activity.MainActivity;
import tv.evdavo.bodyinbalance.ui.adapter.HomepageCollectionAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickPosterListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickSeeMoreListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;

/**
 * Serves as the presenter's view, the swipe refresh listener, and the adapter's click target for
 * rows, "see more" links and posters, so the adapter holds this fragment as all three of its
 * listeners.
 */
public class HomepageCollectionFragment extends BaseFragment implements HomepageCollectionContact.View, SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener<SubVideoCluster>, OnClickSeeMoreListener<Collection>,
        OnClickPosterListener {
    private static final String LOG_TAG = HomepageCollectionFragment.class.getSimpleName();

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

    /**
     * Set true in onResume and when the fragment is shown again, false when it is hidden.
     */
    private boolean mActive;

    private HomepageCollectionAdapter mHomepageCollectionAdapter;
    private LinearLayoutManager mManager;

    private HomepageCollectionContact.Presenter mPresenter;

    /**
     * Lets onResume start a load only on the first resume of this instance; after that, reloads
     * come from onRefresh or onHiddenChanged.
     */
    private boolean isFirstLoad = true;

    // poster
    private int[] mPosterResIds;

    public HomepageCollectionFragment() {
        mPosterResIds = new int[]{
                R.mipmap.static_poster_1,
                R.mipmap.static_poster_2,
                R.mipmap.static_poster_3,
                R.mipmap.static_poster_4,
                R.mipmap.static_poster_5,
                R.mipmap.static_poster_6
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View root = inflater.inflate(R.layout.fragment_common_content, container, false);
        // Binding has to come before initViews, which dereferences every bound field.
        ButterKnife.bind(this, root);
        initViews();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created after initViews has built the adapter and before onResume, which calls
        // mPresenter for the first load.
        setPresenter(
                new HomepageCollectionPresenter(
                        this,
                        HomepageCollectionRemoteDataSource.newInstance(getContext())
                )
        );
    }

    @Override
    public void onRefresh() {
        mPresenter.loadHomepageCollection();
    }

    @Override
    public void showHomepageCollection(@NonNull CommonResponse<VideoDataItem> response) {
        L.i(LOG_TAG + " showHomepageContent");

        // Any code other than "200" returns early, leaving the adapter and the empty text as they
        // were.
        if (!response.getCode().equals("200")) return;

        List<VideoDataItem> datas = response.getData();

        List<VideosItem> posterVideos = new ArrayList<>();
        List<VideoDataItem> homepageCollectionItems = new ArrayList<>();

        // Splits sections by type. For example, a response with a featured_live_channels section
        // of 3 videos, one fijitv_catch_up section and one section of another type yields 3
        // posters and 1 collection row, and the third section is dropped.
        for (VideoDataItem data : datas) {
            String type = data.getType();
            switch (type) {
                case "featured_live_channels":
                    posterVideos.addAll(data.getVideos());
                    break;
                case "fbctv_catch_up":
                case "fijitv_catch_up":
                case "maitv_catch_up":
                    homepageCollectionItems.add(data);
                    break;
            }
        }

        // Posters are replaced only when the response had some, so a response without featured
        // channels keeps the previous strip. The collection rows are always replaced, even by an
        // empty list.
        if (posterVideos.size() > 0)
            mHomepageCollectionAdapter.setPosterVideosItems(posterVideos);
        mHomepageCollectionAdapter.setHomepageCollectionItems(homepageCollectionItems);
        // Runs after both adapter updates so the empty text matches the final item count.
        checkEmpty();
    }

    @Override
    public void showHomepageCollectionNext() {
        checkEmpty();
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // The refresh state is changed on the UI thread, so the presenter can call this from any
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (active) {
                    // Skips the call when a swipe gesture has already started the spinner.
                    if (!mRefreshLayout.isRefreshing())
                        mRefreshLayout.setRefreshing(true);
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onClickSeeMore(View v, Collection bean) {
        // When hosted by any activity other than MainActivity, the tap does nothing.
        if (mActivity instanceof MainActivity)
            ((MainActivity) mActivity).showVideosFragment(bean);
    }

    @Override
    public void initViews() {
        mCommonLayout.setBackgroundColor(
                getResources().getColor(R.color.cms_color_video_bg)
        );

        mRefreshLayout.setOnRefreshListener(this);

        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mHomepageCollectionAdapter = new HomepageCollectionAdapter();
        // Poster height is computed from the activity's window, which is attached by the time
        // onCreateView runs.
        mHomepageCollectionAdapter.setPosterHeight(getPosterHeight());
        mHomepageCollectionAdapter.setOnClickPosterListener(this);
        mHomepageCollectionAdapter.setOnClickSeeMoreListener(this);
        mHomepageCollectionAdapter.setOnClickListener(this);

        mRecyclerView.setAdapter(mHomepageCollectionAdapter);
    }

    /**
     * A null item is ignored. An item may carry a sub-collection, a video, or both. The two checks
     * are independent, so an item with both opens the videos screen and also requests the video
     * detail.
     */
    @Override
    public void onItemClick(SubVideoCluster item, View v, int position) {
        if (item == null) return;

        SubCollectionItem subCollectionItem = item.getSubCollectionItem();
        VideosItem videosItem = item.getVideosItem();

        if (subCollectionItem != null && mActivity instanceof MainActivity)
            ((MainActivity) mActivity).showVideosFragment(subCollectionItem);

        if (videosItem != null && videosItem.getVideoItem() != null) {
            String videoId = videosItem.getVideoItem().getVideoId();
            mPresenter.loadVideoDetail(videoId);
        }
    }

    /**
     * Only the overload that also receives the clicked view acts on taps.
     */
    @Override
    public void onItemClick(SubVideoCluster item, int position) {
        // do nothing
    }

    @Override
    public void setPresenter(HomepageCollectionContact.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * position is a zero-based index into the poster list. An empty list, or an index at or past
     * its size (such as 3 in a list of 3), is ignored. An entry with a video requests its detail
     * and takes precedence over a live URL; an entry with only a live URL opens the live screen in
     * MainActivity.
     */
    @Override
    public void onClickPoster(int position) {
        List<VideosItem> videosItems = mHomepageCollectionAdapter.getPosterVideosItems();
        if (videosItems == null || videosItems.size() <= 0) return;

        // click on poster, media pos from 0
        if (position < videosItems.size()) {
            VideosItem videosItem = videosItems.get(position);
            if (videosItem != null && videosItem.getVideoItem() != null) {
                // click on video which to show in detail page
                String videoId = videosItem.getVideoItem().getVideoId();
                mPresenter.loadVideoDetail(videoId);
            } else if (videosItem != null && videosItem.getLiveUrl() != null) {
                // click on live which to show in player page
                if (mActivity instanceof MainActivity)
                    ((MainActivity) mActivity).showLiveDetail(videosItem);
            }
        }
    }

    private int getPosterHeight() {
        WindowManager wm = mActivity.getWindowManager();
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);

        // Keeps posters at 16:9 of the screen width using integer division; for example, 1080 px
        // wide gives 1080 * 9 / 16 = 607 px.
        return outSize.x * 9 / 16;
    }

    @Override
    public boolean isActive() {
        // Returns true whatever mActive holds.
        return true;
    }

    private void checkEmpty() {
        // A missing adapter or zero items shows the empty text; any item hides it.
        if (mHomepageCollectionAdapter == null || mHomepageCollectionAdapter.getItemCount() <= 0) {
            mEmptyText.setVisibility(View.VISIBLE);
        } else {
            mEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoDetail(@NonNull CommonResponse<VideosItem> response) {
        L.i(LOG_TAG + " showVideoDetail");

        // Passes the whole response on to MainActivity's showVideoDetail; other host activities
        // ignore it.
        if (mActivity instanceof MainActivity)
            ((MainActivity) mActivity).showVideoDetail(response);
    }

    @Override
    public void showVideoDetailNext() {
        L.e(LOG_TAG + " showVideoDetailNext");
    }

    /**
     * Shows the response's message as a toast through Utils.toastMsg.
     */
    @Override
    public void promptErrorMsgForDetail(@NonNull CommonResponse<VideosItem> errorMsg) {
        L.e(LOG_TAG + " promptErrorMsgForDetail");

        // toast msg
        Utils.toastMsg(getContext(), errorMsg.getMsg());
    }

    @Override
    public void onResume() {
        super.onResume();
        mActive = true;

        // The first resume triggers the initial load; onViewCreated has already run, so mPresenter
        // is set.
        if (isFirstLoad) {
            mPresenter.loadHomepageCollection();
            isFirstLoad = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Revealing a fragment through a hide/show transaction does not resume it, so each reveal
        // reloads here instead.
        if (hidden) {
            mActive = false;
        } else {
            mActive = true;
            mPresenter.loadHomepageCollection();
        }
    }
}
