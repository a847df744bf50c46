/*
 * Shows the library screen: a horizontal strip of recently watched items, plus shortcut rows for
 * watch history, watch later and download. onCreateView binds the views, sets up the strip and
 * builds a LibraryPresenter over a repository that joins remote and local sources. onViewCreated,
 * and each later return from hidden, asks the presenter for recent history, and the presenter
 * answers through the LibraryContact.View callbacks such as showRecentHistory. Item taps either
 * request stream details or open a popup menu that adds the item to watch later or removes it from
 * history. Navigation goes through casts to MainActivity, so the host activity must be a
 * MainActivity.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import tv.evdavo.bodyinbalance.ui.adapter.LibraryRecentAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseFragment;
import tv.evdavo.bodyinbalance.ui.util.L;

public class LibraryFragment extends BaseFragment implements LibraryContact.View,
        OnItemClickListener<HistoryItem> {
    private static String LOG_TAG = "LibraryFragment";

    /**
     * Container for the recent strip; it is hidden whenever there are no recent items to show.
     */
    @BindView(R.id.recent_parent_layout)
    LinearLayout mRecentParentLayout;
    @BindView(R.id.recent_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Shortcut rows; made visible after every recent-history reply, whether the list was empty or
     * not.
     */
    @BindView(R.id.others_layout)
    LinearLayout mOthersLayout;
    @BindView(R.id.watch_history)
    LinearLayout mWatchHistoryLayout;
    @BindView(R.id.watch_later)
    LinearLayout mWatchLaterLayout;
    @BindView(R.id.download)
    RelativeLayout mDownloadLayout;

    private LibraryContact.Presenter mPresenter;
    private LibraryRecentAdapter mAdapter;
    private LinearLayoutManager mManager;

    /**
     * Picks the action by the clicked view's id; the history and watch-later rows switch
     * MainActivity to the matching fragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.watch_history:
                    ((MainActivity) mActivity).showHistoryFragment();
                    break;
                case R.id.watch_later:
                    ((MainActivity) mActivity).showWatchLaterFragment();
                    break;
                case R.id.download:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_library, container, false);
        // Must run before initViews, which uses the bound fields straight away.
        ButterKnife.bind(this, rootView);
        initViews();
        // The presenter is created here because onViewCreated, which runs after this method
        // returns, calls it at once.
        setPresenter(new LibraryPresenter(this, new LibraryRepository(LibraryRemoteDataSource.newInstance(),
                LibraryLocalDataSource.newInstance(getContext()))));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same call and argument as in onHiddenChanged, so first display and later returns ask for
        // the same data.
        mPresenter.loadRecentHistory(5);
    }

    @Override
    public void initViews() {
        mWatchHistoryLayout.setOnClickListener(clickListener);
        mWatchLaterLayout.setOnClickListener(clickListener);
        mDownloadLayout.setOnClickListener(clickListener);

        mManager = new LinearLayoutManager(getContext());
        // Horizontal, so recent items scroll sideways in one row.
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new LibraryRecentAdapter();
        // The adapter reports taps to the three-argument onItemClick below.
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(HistoryItem data, int position) {

    }

    /**
     * The tapped child's id decides the action: cover or whole row loads stream details for the
     * item, and the more button opens the popup for that position.
     */
    @Override
    public void onItemClick(HistoryItem item, View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.cover:
            case R.id.item_library_recent_layout:
                mPresenter.loadStreamDetail(item);
                break;
            case R.id.more:
                buildPopup(item, position, view);
                break;
        }
    }

    @Override
    public void setPresenter(LibraryContact.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Always reports active, unlike PhotoFragment, which tracks the state in a field.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void showAllHistory(@NonNull List<HistoryItem> items) {

    }

    @Override
    public void showAllHistoryNext() {

    }

    /**
     * A non-empty list shows the strip and passes the items to the adapter, and an empty list
     * hides it. For example, 0 items leaves only the shortcut rows visible.
     */
    @Override
    public void showRecentHistory(@NonNull List<HistoryItem> items) {
        L.i(LOG_TAG + " showRecentHistory.items.size: " + items.size());
        if(items.size() > 0) {
            mRecentParentLayout.setVisibility(View.VISIBLE);
            mAdapter.setRecentItems(items);
        } else {
            mRecentParentLayout.setVisibility(View.GONE);
        }
        mOthersLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the strip but still shows the shortcut rows.
     */
    @Override
    public void showRecentHistoryNext() {
        L.i(LOG_TAG + " showRecentHistoryNext");
        mRecentParentLayout.setVisibility(View.GONE);
        mOthersLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStreamDetail(@NonNull HistoryItem item, @NonNull List<StreamDetail> items) {
        L.i(LOG_TAG + " showStreamDetail");
        if(mActivity instanceof MainActivity) {
            items.size();
        }
    }

    @Override
    public void showStreamDetailNext() {

    }

    @Override
    public void removedFromHistory(int position) {

    }

    @Override
    public void removedNotAvailable() {

    }

    /**
     * Fires on show and hide transactions, which do not recreate the view, so this is what reloads
     * the strip when the fragment comes back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            mPresenter.loadRecentHistory(5);
        }
    }

    /**
     * The popup is anchored to the tapped view; item and position are final so the menu listener
     * can use them later.
     */
    private void buildPopup(final HistoryItem item, final int position, View view) {
        //Creating the instance of PopupMenu
        PopupMenu popup = new PopupMenu(mActivity, view);
        //Inflating the Popup using xml file
        popup.inflate(R.menu.menu_item_recent);
        Menu menu = popup.getMenu();
        MenuItem watchLater = menu.findItem(R.id.add_to_watch_later);
        MenuItem removeHistory = menu.findItem(R.id.remove_from_history);

        // Both entries are made visible in code, whatever the menu resource sets.
        watchLater.setVisible(true);
        removeHistory.setVisible(true);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                switch (id) {
                    case R.id.add_to_watch_later:
                        ((MainActivity) mActivity).doAddToWatchLater(item.getId());
                        return true;
                    case R.id.remove_from_history:
                        // The adapter drops the row at once rather than waiting for
                        // removedFromHistory. Once the last row is gone the count is 0 and the
                        // strip hides, matching the empty case of showRecentHistory. Returning
                        // true marks the click handled; unknown ids return false.
                        mPresenter.removeFromHistory(item, position);
                        mAdapter.removeItem(position);
                        if(mAdapter.getItemCount() == 0) {
                            mRecentParentLayout.setVisibility(View.GONE);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });

        popup.show(); //showing popup menu
    }
}
