/*
 * Builds a stream detail page in a RecyclerView from one flat list of StreamCluster rows, each
 * tagged with an int type that selects its view holder. Callers append rows in order: an info row,
 * a recommend title, the recommended items, a comment edit row, a batch of comments and single
 * comments as they arrive. Each append notifies only its inserted range. setStreamDetailInfo
 * clears earlier rows first, so calling it starts a new page. Only the info row receives the click
 * listener; every other row is bound with null.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.StreamCluster;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.StreamDetailCommentHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.StreamDetailCommentTitleHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.StreamDetailInfoHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.StreamDetailRecommendHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.StreamDetailRecommendTitleHolder;

public class StreamDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that the setters store in each cluster and that onCreateViewHolder matches.
     * They must stay distinct so every row kind maps to a single holder class.
     */
    private static int TYPE_STREAM_INFO = 1;
    private static int TYPE_STREAM_RECOMMEND_TITLE = 2;
    private static int TYPE_STREAM_RECOMMEND = 3;
    private static int TYPE_STREAM_COMMENT_EDIT = 4;
    private static int TYPE_STREAM_COMMENT = 5;
    /**
     * The single ordered source for item count, view types and binding data.
     */
    private List<StreamCluster> mClusters; //each item cluster
    private OnItemClickListener<StreamDetail> mClickListener;

    public StreamDetailAdapter() {
        mClusters = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type from the cluster, so position must lie within mClusters; every setter
        // stores a fresh non-null cluster.
        return mClusters.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_STREAM_INFO) {
            return StreamDetailInfoHolder.newInstance(parent);
        } else if (viewType == TYPE_STREAM_RECOMMEND_TITLE){
            return StreamDetailRecommendTitleHolder.newInstance(parent);
        } else if (viewType == TYPE_STREAM_RECOMMEND){
            return StreamDetailRecommendHolder.newInstance(parent);
        } else if (viewType == TYPE_STREAM_COMMENT_EDIT){
            return StreamDetailCommentTitleHolder.newInstance(parent);
        } else if (viewType == TYPE_STREAM_COMMENT){
            return StreamDetailCommentHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class. Each branch checks the cluster, and the item or detail
        // it needs, before binding, and skips the bind when one is null.
        if (holder instanceof StreamDetailInfoHolder) {
            StreamDetailInfoHolder finalHolder = (StreamDetailInfoHolder) holder;
            if (mClusters.get(position) != null && mClusters.get(position).getDetail() != null) {
                // Only this branch forwards mClickListener, so only the info row can report clicks
                // from this adapter.
                finalHolder.onBindHolder(mClusters.get(position).getDetail(), position, mClickListener);
            }
        } else if (holder instanceof StreamDetailRecommendTitleHolder) {
            StreamDetailRecommendTitleHolder finalHolder = (StreamDetailRecommendTitleHolder) holder;
            // setRecommendTitle stores no item, so only the cluster is checked. The holder gets
            // whatever getItem returns.
            if (mClusters.get(position) != null) {
                finalHolder.onBindHolder(mClusters.get(position).getItem(), position, null);
            }
        } else if (holder instanceof StreamDetailRecommendHolder) {
            StreamDetailRecommendHolder finalHolder = (StreamDetailRecommendHolder) holder;
            if (mClusters.get(position) != null && mClusters.get(position).getItem() != null) {
                finalHolder.onBindHolder(mClusters.get(position).getItem(), position, null);
            }
        } else if (holder instanceof StreamDetailCommentTitleHolder) {
            StreamDetailCommentTitleHolder finalHolder = (StreamDetailCommentTitleHolder) holder;
            // The comment edit row is also added without an item, so it gets the same cluster-only
            // check and a null listener.
            if (mClusters.get(position) != null) {
                finalHolder.onBindHolder(mClusters.get(position).getItem(), position, null);
            }
        } else if (holder instanceof StreamDetailCommentHolder) {
            StreamDetailCommentHolder finalHolder = (StreamDetailCommentHolder) holder;
            if (mClusters.get(position) != null && mClusters.get(position).getItem() != null) {
                finalHolder.onBindHolder(mClusters.get(position).getItem(), position, null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mClusters.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it belongs to the slot and not to the stream data.
        return i;
    }

    public void clearData() {
        mClusters.clear();
        // Triggers a full refresh because every row is removed at once.
        notifyDataSetChanged();
    }

    public void setStreamDetailInfo(StreamDetail detail) {
        // With earlier rows present the page is emptied so the info row lands at index 0. For
        // example, 12 old rows are cleared with one full refresh, then the info row is inserted at
        // 0.
        if (mClusters != null && mClusters.size() > 0) {
            clearData();
        }
        StreamCluster cluster = new StreamCluster();
        cluster.setType(TYPE_STREAM_INFO);
        cluster.setDetail(detail);
        mClusters.add(cluster);
        // size - 1 is the index just appended, for example 0 for the info row on a fresh page.
        notifyItemInserted(mClusters.size() - 1);
    }

    public void setRecommendTitle() {
        StreamCluster cluster = new StreamCluster();
        cluster.setType(TYPE_STREAM_RECOMMEND_TITLE);
        mClusters.add(cluster);
        // After the info row, this title normally lands at index 1.
        notifyItemInserted(mClusters.size() - 1);
    }

    public void setRecommends(List<StreamItem> items) {
        for (StreamItem item : items) {
            StreamCluster recommendCluster = new StreamCluster();
            recommendCluster.setType(TYPE_STREAM_RECOMMEND);
            recommendCluster.setItem(item);
            mClusters.add(recommendCluster);
        }
        // The first new index is the size after appending minus the batch size. For example, info
        // and title followed by 6 recommends gives size 8, so the range starts at 2 with a count
        // of 6. An empty list notifies a count of 0.
        notifyItemRangeInserted(mClusters.size() - items.size(), items.size());
    }

    public void setCommentEdit() {
        StreamCluster cluster = new StreamCluster();
        cluster.setType(TYPE_STREAM_COMMENT_EDIT);
        mClusters.add(cluster);
        // Continuing the example, the edit row is appended at index 8.
        notifyItemInserted(mClusters.size() - 1);
    }

    public void setStreamComments(List<StreamItem> items) {
        for (StreamItem item : items) {
            StreamCluster initCommentCluster = new StreamCluster();
            initCommentCluster.setType(TYPE_STREAM_COMMENT);
            initCommentCluster.setItem(item);
            mClusters.add(initCommentCluster);
        }
        // Continuing the example, 3 comments bring the size to 12, so the range starts at 9 with a
        // count of 3.
        notifyItemRangeInserted(mClusters.size() - items.size(), items.size());
    }

    public void addStreamComment(StreamItem item) {
        // A single new comment is appended after every existing row and notified at that index
        // alone.
        StreamCluster addCommentCluster = new StreamCluster();
        addCommentCluster.setType(TYPE_STREAM_COMMENT);
        addCommentCluster.setItem(item);
        mClusters.add(addCommentCluster);
        notifyItemInserted(mClusters.size() - 1);
    }

    /**
     * Counts comment rows by scanning every cluster, including the info, recommend and title rows.
     */
    private int getCommentSize() {
        int c = 0;
        if (mClusters != null) {
            for (StreamCluster cluster : mClusters) {
                if (cluster.getType() == TYPE_STREAM_COMMENT) {
                    c++;
                }
            }
        }
        return c;
    }
    
    /**
     * Unlike the other setters, null is accepted; the info row is then bound with a null listener.
     * No rebind happens here, so only rows bound afterwards get the new listener.
     */
    public void setOnClickListener(OnItemClickListener<StreamDetail> clickListener) {
        this.mClickListener = clickListener;
    }

}
