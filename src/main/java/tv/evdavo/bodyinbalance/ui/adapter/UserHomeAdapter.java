/*
 * Builds a user's home page in a RecyclerView as one list of StreamCluster rows of two kinds: a
 * user detail header and stream recommendations. Each row's view type is the number stored in its
 * cluster, which picks the holder in onCreateViewHolder and the bind branch in onBindViewHolder.
 * setUserDetailInfo empties the list and puts the header first, so it must run before
 * setRecommends, which appends one recommendation row per stream. Only recommendation rows receive
 * the click listener.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.StreamCluster;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.StreamDetailRecommendHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.UserHomeInfoHolder;

public class UserHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are stored into clusters by the setters and read back by getItemViewType, so
     * they must stay in step with the checks in onCreateViewHolder.
     */
    private static int TYPE_STREAM_RECOMMEND = 3;
    private static int TYPE_USER_DETAIL = 6;
    private OnItemClickListener<StreamItem> mClickListener;
    private FrameLayout.LayoutParams mCoverParams;
    private List<StreamCluster> mClusters;

    public UserHomeAdapter(FrameLayout.LayoutParams coverParams) {
        mCoverParams = coverParams;
        mClusters = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the cluster itself; setUserDetailInfo and setRecommends are the only
        // places here that set it.
        return mClusters.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_STREAM_RECOMMEND) {
            return StreamDetailRecommendHolder.newInstance(parent);
        } else if (viewType == TYPE_USER_DETAIL) {
            // The header holder receives the cover params once at creation, not on each bind.
            return UserHomeInfoHolder.newInstance(parent, mCoverParams);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StreamDetailRecommendHolder) {
            StreamDetailRecommendHolder itemHolder = (StreamDetailRecommendHolder) holder;
            if (mClusters.get(position) != null && mClusters.get(position).getItem() != null) {
                itemHolder.onBindHolder(mClusters.get(position).getItem(), position, mClickListener);
            }
        } else if (holder instanceof UserHomeInfoHolder) {
            UserHomeInfoHolder itemHolder = (UserHomeInfoHolder) holder;
            if (mClusters.get(position) != null) {
                // The header is bound with the user from its cluster and no click listener.
                itemHolder.onBindHolder(mClusters.get(position).getUser(), position, null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mClusters.size();
    }

    public void clearData() {
        mClusters.clear();
        notifyDataSetChanged();
    }

    //bind the user account detail to the TYPE_USER_DETAIL
    public void setUserDetailInfo(UserDetail userDetail) {
        // Clearing first keeps a single header; any recommendation rows already present are
        // dropped too and must be added again after this call.
        if (mClusters != null && mClusters.size() > 0) {
            clearData();
        }
        StreamCluster cluster = new StreamCluster();
        cluster.setType(TYPE_USER_DETAIL);
        cluster.setUser(userDetail);
        mClusters.add(cluster);
        // The list was just emptied, so this announces an insert at index 0.
        notifyItemInserted(mClusters.size() - 1);
    }

    //recommend streams
    public void setRecommends(List<StreamItem> list) {
        // Each stream becomes its own row. Example: a header plus 3 streams gives 4 rows, and the
        // notified insert starts at 4 - 3 = 1 with count 3.
        for (StreamItem item : list) {
            StreamCluster cluster = new StreamCluster();
            cluster.setType(TYPE_STREAM_RECOMMEND);
            cluster.setItem(item);
            mClusters.add(cluster);
        }
        notifyItemRangeInserted(mClusters.size() - list.size(), list.size());
    }

    public void setOnClickListener(OnItemClickListener<StreamItem> listener) {
        mClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
