/*
 * Shows the user's watch history in a list, using a LibraryPresenter backed by a repository that
 * combines a remote data source and a local one. The presenter is created in onViewCreated and
 * starts loading at once; the list reloads on pull-to-refresh and each time the fragment is shown
 * again. Tapping the cover or the row layout asks for stream detail, and tapping "more" opens a
 * popup that removes the item from history or adds it to watch later through MainActivity. The
 * presenter's results come back through showAllHistory and showLoadingIndicator.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.LibraryContact;
import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.local.LibraryLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.LibraryRemoteDataSource;
import tv.evdavo.bodyinbalance.data.repository.LibraryRepository;
import tv.evdavo.bodyinbalance.presenter.LibraryPresenter;
import tv.evdavo.bodyinbalance.ui.activity.MainActivity;
import tv.evdavo.bodyinbalance.ui.adapter.WatchHistoryAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;

public class HistoryFragment extends BaseFragment
        implements LibraryContact.View, OnItemClickListener<HistoryItem>, SwipeRefreshLayout.OnRefreshListener {

    private static final String LOG_TAG = "HistoryFragment";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoadingCenter;

    private WatchHistoryAdapter mAdapter;
    private LinearLayoutManager mManager;
    private LibraryContact.Presenter mPresenter;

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
        // Reuses the common content layout, but binds only three of its views.
        View layout = inflater.inflate(R.layout.fragment_common_content, container, false);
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
        // Builds the presenter and starts the first load straight away, rather than waiting for
        // onResume.
        setPresenter(new LibraryPresenter(this,
                new LibraryRepository(
                        LibraryRemoteDataSource.newInstance(),
                        LibraryLocalDataSource.newInstance(getContext()))));
        mPresenter.loadAllHistory();
    }

    /**
     * Reload the history when the fragment is shown
     * @param hidden Flag indicating if in hidden mode
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment changes from hidden to shown; the first display is covered
        // by the load in onViewCreated.
        if (!hidden) {
            onRefresh();
        }
    }

    /**
     * Respond when refreshing the swipe layout
     */
    @Override
    public void onRefresh() {
        mPresenter.loadAllHistory();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemClick(HistoryItem item, int position) {
        // TODO
    }

    /**
     * Callable by child view
     * @param item The model of the clicked item
     * @param view The clicked view
     * @param position View position in recycler view
     */
    @Override
    public void onItemClick(HistoryItem item, View view, int position) {
        // Chooses the action by the id of the clicked child view; clicks on any other id do
        // nothing.
        switch (view.getId()) {
            case R.id.cover:
            case R.id.item_watch_later_layout:
                // The answer is delivered to showStreamDetail.
                mPresenter.loadStreamDetail(item);
                break;
            case R.id.more:
                buildPopup(item, position, view);
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPresenter(LibraryContact.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initViews() {
        mRefreshLayout.setOnRefreshListener(this);
        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new WatchHistoryAdapter();
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showLoadingIndicator(final boolean active) {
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

    /**
     * {@inheritDoc}
     */
    @Override
    public void showAllHistory(@NonNull List<HistoryItem> list) {
        // Passes the loaded list to the adapter, which then displays it.
        mAdapter.setHistoryList(list);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showAllHistoryNext() {

    }

    /**
     * TODO
     * @param list
     */
    @Override
    public void showRecentHistory(@NonNull List<HistoryItem> list) {

    }

    /**
     * TODO
     */
    @Override
    public void showRecentHistoryNext() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showStreamDetail(@NonNull HistoryItem historyItem, @NonNull List<StreamDetail> list) {
        L.i(LOG_TAG + " showStreamDetail");
        if (mActivity instanceof MainActivity) {
            list.size();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showStreamDetailNext() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removedFromHistory(int position) {
        // TODO
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removedNotAvailable() {
        // TODO
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Popup menu that provides additional options
     * @param item The model of the tapped item
     * @param position The item position in the adapter
     * @param view The anchor view
     */
    private void buildPopup(final HistoryItem item, final int position, View view) {
        // Anchors the popup to the "more" view that was tapped.
        PopupMenu popup = new PopupMenu(mActivity, view);
        popup.inflate(R.menu.menu_item_recent);
        Menu menu = popup.getMenu();
        MenuItem addToWatchLater = menu.findItem(R.id.add_to_watch_later);
        MenuItem removeFromHistory = menu.findItem(R.id.remove_from_history);

        // Makes both entries visible, whatever visibility the menu resource gives them.
        addToWatchLater.setVisible(true);
        removeFromHistory.setVisible(true);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.remove_from_history:
                        // Asks the presenter to remove the item and removes the row from the
                        // adapter at once, without waiting for removedFromHistory.
                        mPresenter.removeFromHistory(item, position);
                        mAdapter.removeHistoryItem(position);
                        return true;
                    case R.id.add_to_watch_later:
                        ((MainActivity)mActivity).doAddToWatchLater(item.getId());
                        return true;
                }
                // Returns false for any other menu id, so that click is not treated as handled.
                return false;
            }
        });
        popup.show();
    }
}
