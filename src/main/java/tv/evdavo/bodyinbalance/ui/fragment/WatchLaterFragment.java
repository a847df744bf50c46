/*
 * Shows the current user's watch-later videos in a swipe-to-refresh list and lets the user open or
 * remove them. It reads a user id and a stored "watch_later/" id string from the default shared
 * preferences and splits the string into stream ids. A presenter built on a remote and a local
 * source loads the user detail and then each video, one id at a time. Its callbacks fill the
 * adapter's header and rows and request the next id until mLoadedStreamCount reaches the list
 * size, and then stop the refresh spinner. Removing a video rewrites the stored string, the header
 * count and the rows, and both opening and removing pass the rows to MainActivity when it hosts
 * the fragment.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.WatchLaterContact;
import tv.evdavo.bodyinbalance.data.bean.StreamCluster;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.local.WatchLaterLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.WatchLaterRemoteDataSource;
import tv.evdavo.bodyinbalance.data.repository.WatchLaterRepository;
import tv.evdavo.bodyinbalance.presenter.WatchLaterPresenter;
import tv.evdavo.bodyinbalance.ui.activity.MainActivity;
import tv.evdavo.bodyinbalance.ui.adapter.WatchLaterAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class WatchLaterFragment extends BaseFragment implements
        WatchLaterContact.View,
        SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener<StreamItem> {

    private static final String LOG_TAG = "WatchLaterFragment";

    // @formatter:off
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.loading) AVLoadingIndicatorView mLoadingView;
    // @formatter:on

    private boolean mActive = false;
    private LinearLayoutManager mManager;
    private WatchLaterContact.Presenter mPresenter;
    private WatchLaterAdapter mAdapter;
    private SharedPreferences mSf;
    /**
     * Part of the preference key "watch_later_" + id, so each user has a separate stored list.
     */
    private String mUserId;
    private UserDetail mUserDetail;
    /**
     * Raw stored value: "watch_later/" followed by comma-separated stream ids, or the empty
     * default when nothing is saved.
     */
    private String mWatchLaterList;
    /**
     * Null whenever mWatchLaterList lacks the "watch_later/" prefix; the callbacks treat null like
     * an empty list.
     */
    private List<String> streamIdList;
    /**
     * Index of the next id to request, which is also the number of ids already handled; it must be
     * reset to 0 before a new chain starts.
     */
    private int mLoadedStreamCount = 0;
    private int mVideoCount;

    public WatchLaterFragment() {
        // Required empty public constructor
    }

    /**
     * Runs before any view exists, so it only reads preferences; an empty stored string leaves
     * streamIdList null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSf = PreferenceManager.getDefaultSharedPreferences(getContext());
        mUserId = mSf.getString("user_id", "");
        mWatchLaterList = mSf.getString("watch_later_" + mUserId, "");
        L.i(LOG_TAG + " mWatchLaterList: " + mWatchLaterList);
        if (!mWatchLaterList.startsWith("watch_later/")) {
            streamIdList = null;
        }
        else {
            streamIdList = Utils.getWatchLaterStreamIdList(mWatchLaterList);
            L.i(LOG_TAG + " streamIdList: " + streamIdList.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watch_later, container, false);
        // Binding must come before initViews, which uses mRefreshLayout and mRecyclerView.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Create new Presenter
        setPresenter(new WatchLaterPresenter(this,
                new WatchLaterRepository(
                        WatchLaterRemoteDataSource.newInstance(),
                        WatchLaterLocalDataSource.newInstance(getContext()))));
        // Load user detail, or the watch-later items directly
        mActive = true;
        // The user-detail path ends in showUserDetail or showUserDetailNext, which starts the item
        // chain; the other branch starts the chain directly at index 0.
        if (mUserId != null)
            mPresenter.loadUserDetail(mUserId);
        else {
            if (streamIdList != null && streamIdList.size() > 0)
                mPresenter.loadWatchLaterItem(streamIdList.get(mLoadedStreamCount));
        }
    }

    @Override
    public void onRefresh() {
        mUserId = mSf.getString("user_id", "");
        mLoadedStreamCount = 0;
        mActive = true;
        if (mUserId != null) {
            mWatchLaterList = mSf.getString("watch_later_" + mUserId, "");
            if (mWatchLaterList.startsWith("watch_later/"))
                streamIdList = Utils.getWatchLaterStreamIdList(mWatchLaterList);
            else
                streamIdList = null;
            mPresenter.loadUserDetail(mUserId);
        }
        else {
            // The key here is built from a null id, so it is read as "watch_later_null".
            mWatchLaterList = mSf.getString("watch_later_" + mUserId, "");
            if (!mWatchLaterList.startsWith("watch_later/"))
                showUserDetailNext();
            else {
                streamIdList = Utils.getWatchLaterStreamIdList(mWatchLaterList);
                if (streamIdList != null && streamIdList.size() > 0)
                    mPresenter.loadWatchLaterItem(streamIdList.get(mLoadedStreamCount));
                else
                    showUserDetailNext();
            }
        }
    }

    @Override
    public void onItemClick(StreamItem streamItem, int position) {

    }

    @Override
    public void onItemClick(StreamItem streamItem, View view, int position) {
        // The cover and the whole row open the video; the "more" view opens the remove popup for
        // that row's position.
        switch (view.getId()) {
            case R.id.cover:
            case R.id.item_watch_later_layout:
                // Load detail
                mPresenter.loadStreamDetail(streamItem);
                break;
            case R.id.more:
                buildPopup(streamItem, view, position);
                break;
        }
    }

    @Override
    public void setPresenter(WatchLaterContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        // Row clicks come back to onItemClick, and header button clicks go to mButtonListener.
        mRefreshLayout.setOnRefreshListener(this);
        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new WatchLaterAdapter();
        mAdapter.setOnClickListener(this);
        mAdapter.setOnButtonListener(mButtonListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean isActive() {
        // Set to true once loading starts, in onViewCreated or onRefresh.
        return mActive;
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // Posted through mActivity so it can be called from any thread; the spinner is only
        // switched on if it is not already refreshing.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (active) {
                    if (!mRefreshLayout.isRefreshing())
                        mRefreshLayout.setRefreshing(true);
                }
                else
                    mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void showUserDetail(@NonNull UserDetail userDetail) {
        L.i(LOG_TAG + " showUserDetail");
        // Stored so the header can be rebuilt after a removal and passed to MainActivity.
        mUserDetail = userDetail;
        if (streamIdList == null) {
            mAdapter.setWatchLaterInfo(mUserDetail, 0);
            showLoadingIndicator(false);
        }
        else {
            // The header count is the number of stored ids, not the number of rows loaded so far.
            mAdapter.setWatchLaterInfo(mUserDetail, streamIdList.size());

            if (streamIdList.size() > 0)
                mPresenter.loadWatchLaterItem(streamIdList.get(mLoadedStreamCount));
            else
                showLoadingIndicator(false);
        }
    }

    @Override
    public void showUserDetailNext() {
        L.i(LOG_TAG + " showUserDetailNext");
        mUserDetail = null;
        // Without a stored user the header still shows the count, as the rows and the remove popup
        // expect it at position 0.
        mAdapter.setWatchLaterInfo(null, streamIdList != null ? streamIdList.size() : 0);
        if (streamIdList != null && streamIdList.size() > 0)
            mPresenter.loadWatchLaterItem(streamIdList.get(mLoadedStreamCount));
        else
            showLoadingIndicator(false);
    }

    @Override
    public void showWatchLaterItem(@NonNull StreamItem watchLaterItem) {
        L.i(LOG_TAG + " showWatchLaterItem.streamId: " + watchLaterItem.getId());
        mAdapter.addWatchLaterItem(watchLaterItem);
        mLoadedStreamCount++;

        if (mLoadedStreamCount < streamIdList.size())
            mPresenter.loadWatchLaterItem(streamIdList.get(mLoadedStreamCount));
        else
            showLoadingIndicator(false);
    }

    @Override
    public void showWatchLaterNext() {
        L.i(LOG_TAG + " showWatchLaterNext");
        // An id with no stored video is skipped, so the rest of the list still loads.
        mLoadedStreamCount++;
        if (mLoadedStreamCount < streamIdList.size())
            mPresenter.loadWatchLaterItem(streamIdList.get(mLoadedStreamCount));
        else
            showLoadingIndicator(false);
    }

    @Override
    public void showPlayList() {

    }

    @Override
    public void removedFromWatchLater() {

    }

    @Override
    public void removedNotAvailable() {

    }

    @Override
    public void showStreamDetail(@NonNull StreamItem streamItem, @NonNull List<StreamDetail> streamDetailList) {
        L.i(LOG_TAG + " showStreamDetail");
        // Detail is only shown when hosted by MainActivity, which receives the chosen item, every
        // loaded row and the user detail.
        boolean isPlayOnMain = mActivity instanceof MainActivity;
        if (isPlayOnMain)
            ((MainActivity) mActivity).showWatchLaterDetail(streamItem, mAdapter.getStreamItems(), mUserDetail);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        L.i(LOG_TAG + " onHiddenChanged.hidden: " + hidden);
        super.onHiddenChanged(hidden);
        if (!hidden)
            onRefresh();
    }

    /**
     * Handles header buttons; the play button opens the first video.
     */
    View.OnClickListener mButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.play_button:
                    // Position 0 is the header, so a count above 1 means at least one video row
                    // exists at position 1.
                    if (mAdapter != null && mAdapter.getItemCount() > 1) {
                        StreamCluster streamCluster = mAdapter.getItem(1);
                        if (streamCluster != null && streamCluster.getItem() != null && mPresenter != null)
                            mPresenter.loadStreamDetail(streamCluster.getItem());
                    }
                    break;
            }
        }
    };

    /**
     * clickedIndex is the adapter position reported with the click, which counts the header row.
     */
    private void buildPopup(final StreamItem currentSelection, View view, final int clickedIndex) {
        PopupMenu popup = new PopupMenu(mActivity, view);

        popup.inflate(R.menu.menu_item_watch_later);
        popup.getMenu().findItem(R.id.remove_from_watch_later).setVisible(true);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.remove_from_watch_later:
                        // For "watch_later/12,34,56", removing 34 matches ",34," and gives
                        // "watch_later/12,56", and removing 12 matches "/12," and gives
                        // "watch_later/34,56".
                        if (mWatchLaterList.contains("/" + currentSelection.getId() + ",") || mWatchLaterList.contains("," + currentSelection.getId() + ",")) {
                            mWatchLaterList = mWatchLaterList.replace("/" + currentSelection.getId() + ",", "/").replace("," + currentSelection.getId() + ",", ",");
                        }
                        else {
                            // Removing the last id: ",56" is cut off by dropping the id length
                            // plus one for the comma, giving "watch_later/12,34".
                            if (mWatchLaterList.endsWith("," + currentSelection.getId())) {
                                mWatchLaterList = mWatchLaterList.substring(0, mWatchLaterList.length() - currentSelection.getId().length() - 1);
                            }
                            else {
                                // A single remaining id is replaced by the empty string, so the
                                // prefix check below fails and the count becomes 0.
                                if (mWatchLaterList.equals("watch_later/" + currentSelection.getId()))
                                    mWatchLaterList = mWatchLaterList.replace("watch_later/" + currentSelection.getId(), "");
                            }
                        }
                        // The header count is rebuilt from the edited string, not by subtracting
                        // one from the old count.
                        if (mWatchLaterList.startsWith("watch_later/")) {
                            streamIdList = Utils.getWatchLaterStreamIdList(mWatchLaterList);
                            if (streamIdList != null)
                                mAdapter.updateWatchLaterInfo(mUserDetail, streamIdList.size());
                            else
                                mAdapter.updateWatchLaterInfo(mUserDetail, 0);
                        }
                        else
                            mAdapter.updateWatchLaterInfo(mUserDetail, 0);

                        SharedPreferences.Editor editor = mSf.edit();
                        editor.putString("watch_later_" + mUserId, mWatchLaterList);
                        // apply writes asynchronously, and the next refresh rereads this key.
                        editor.apply();

                        // The row is removed after the header update, using the clicked position.
                        mAdapter.removeWatchLaterItem(clickedIndex);
                        boolean isPlayOnMain = mActivity instanceof MainActivity;
                        if (isPlayOnMain)
                            ((MainActivity) mActivity).showWatchLaterDetail(null, mAdapter.getStreamItems(), mUserDetail);
                        return true;
                    default:
                    break;
                }
                // Returning false for other menu items leaves the event unhandled.
                return false;
            }
        });

        popup.show(); //showing popup menu
    }
}
