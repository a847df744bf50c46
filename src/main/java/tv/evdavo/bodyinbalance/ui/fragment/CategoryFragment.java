/*
 * Shows video categories in a swipe-to-refresh list and turns taps into presenter calls or
 * navigation in the host MainActivity. Views are bound by ButterKnife and configured in
 * onCreateView, the presenter is created in onViewCreated, and the first load starts in onResume,
 * so mPresenter already exists before any refresh or reload uses it. The presenter answers through
 * the CategoryContact.View callbacks: category data is filtered and handed to CategoryAdapter, and
 * a loaded video detail is forwarded to the activity.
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

import tv.evdavo.bodyinbalance.contact.CategoryContact;
import tv.evdavo.bodyinbalance.data.bean.CategoryDataItem;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.remote.CategoryRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.CategoryPresenter;
import tv.evdavo.bodyinbalance.ui.activity.MainActivity;
import tv.evdavo.bodyinbalance.ui.adapter.CategoryAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickPosterListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickSeeMoreListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;

/**
 * CategoryFragment displays videos grouped by categories.
 */
public class CategoryFragment extends BaseFragment implements CategoryContact.View, SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener<VideosItem>, OnClickSeeMoreListener<CategoryDataItem>, OnClickPosterListener {

    private static final String LOG_TAG = "CategoryFragment";


    private CategoryAdapter mAdapter;
    private LinearLayoutManager mManager;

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

    private CategoryContact.Presenter mPresenter;

    private boolean mActive;
    /**
     * Makes onResume start the category load only the first time; later loads come from a swipe
     * refresh or from the fragment being shown again.
     */
    private boolean isFirstLoad = true;
    /**
     * Six static poster drawables; nothing in this class hands them to the adapter.
     */
    private int[] mPosterResIds = new int[]{R.mipmap.static_poster_1, R.mipmap.static_poster_2, R.mipmap.static_poster_3,
            R.mipmap.static_poster_4, R.mipmap.static_poster_5, R.mipmap.static_poster_6};


    public CategoryFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_common_content, container, false);
        ButterKnife.bind(this, root);
        // Must come after ButterKnife.bind, because initViews dereferences the bound view fields.
        initViews();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every presenter call in this class (refresh, resume, unhide, item tap) happens after
        // this point in the lifecycle.
        setPresenter(new CategoryPresenter(this, CategoryRemoteDataSource.newInstance(this.getContext())));
    }

    @Override
    public void onRefresh() {
        mPresenter.loadCategoryContent();
    }

    @Override
    public void onItemClick(VideosItem item, View v, int position) {
        // Requests detail only when the tapped item wraps a video item; the answer comes back
        // through showVideoDetail or promptErrorMsgForDetail.
        if (item != null && item.getVideoItem() != null) {
            mPresenter.loadVideoDetail(item.getVideoItem().getVideoId());
        }
    }

    @Override
    public void onItemClick(VideosItem data, int position) {
        // Reserved
    }

    @Override
    public void onClickSeeMore(View view, CategoryDataItem categoryDataItem) {
        // Navigation is skipped silently when the host is not a MainActivity.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showVideosFragment(categoryDataItem);
        }

    }

    @Override
    public void onClickPoster(int position) {
        // Reserved
    }

    @Override
    public void setPresenter(CategoryContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        mCommonLayout.setBackgroundColor(getResources().getColor(R.color.cms_color_video_bg));
        mRefreshLayout.setOnRefreshListener(this);
        mManager = new LinearLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // This fragment implements all three listener interfaces, so poster, see-more and item
        // taps all come back here.
        mAdapter = new CategoryAdapter();
        mAdapter.setPosterHeight(getPosterHeight());
        mAdapter.setOnClickPosterListener(this);
        mAdapter.setOnClickSeeMoreListener(this);
        mAdapter.setOnClickListener(this);

        mRecyclerView.setAdapter(mAdapter);
    }

    // Poster height for a 16:9 poster spanning the screen width
    private int getPosterHeight() {
        WindowManager wm = mActivity.getWindowManager();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x * 9 / 16;
    }

    @Override
    public void showLoadingIndicator(final boolean active) {

        // Posted through runOnUiThread so the presenter may report from any thread; the spinner is
        // switched on only when it is not already showing, for example after the user's own swipe.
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
    public void showCategoryContent(@NonNull CommonResponse<CategoryDataItem> response) {
        L.i(LOG_TAG + " showCategoryContent");
        // A response whose code is not the string 200 changes nothing, leaving the current list
        // and empty text as they were.
        if (response.getCode().equals("200")) {
            // Keep only categories that contain videos
            List<CategoryDataItem> originItems = response.getData();
            List<CategoryDataItem> resultItems = new ArrayList<>();
            for (CategoryDataItem item : originItems) {
                if (item.getVideos() != null && item.getVideos().size() > 0) {
                    resultItems.add(item);
                }
            }
            mAdapter.setCategoryDataItems(resultItems);
            checkEmpty();
        }

    }

    @Override
    public void showCategoryNext() {
        checkEmpty();
    }

    private void checkEmpty() {
        // The empty text shows whenever the adapter is missing or has no rows, including after a
        // successful response in which every category had no videos.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mEmptyText.setVisibility(View.GONE);
        } else {
            mEmptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVideoDetail(@NonNull CommonResponse<VideosItem> response) {
        L.i(LOG_TAG + " showVideoDetail");
        // The response goes to the host unchanged; only a MainActivity host acts on it.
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
        // Shows the server-supplied message as a toast.
        Utils.toastMsg(this.getContext(), response.getMsg());
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mActive = true;
        if (isFirstLoad) {
            mPresenter.loadCategoryContent();
            isFirstLoad = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mActive = false;
        } else {
            mActive = true;
            // Every time the fragment is unhidden the content reloads, in addition to the single
            // load from the first onResume.
            mPresenter.loadCategoryContent();
        }

    }
}
