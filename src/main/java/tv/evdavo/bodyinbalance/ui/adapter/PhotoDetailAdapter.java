/*
 * Builds a photo detail page in a RecyclerView from one flat list of PhotoCluster rows, each
 * tagged with an int type that selects its view holder. Callers fill the page by appending rows: a
 * cover, then info, a comment edit row, a batch of comments and single comments as they arrive.
 * Each append notifies only the inserted range. Rows appear in the order the setters are called,
 * and only setPhotoDetailCover clears earlier rows, so calling it starts a new page.
 * getItemViewType reads the stored type, onCreateViewHolder maps it to a holder class, and
 * onBindViewHolder passes the cluster's detail or item to the holder.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.PhotoCluster;
import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.PhotoDetailCommentHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.PhotoDetailCommentTitleHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.PhotoDetailCoverHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.PhotoDetailInfoHolder;

public class PhotoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that the setters write into each cluster and that onCreateViewHolder
     * matches. The values must stay distinct, or two row kinds would get the same holder.
     */
    private static int TYPE_PHOTO_COVER = 0;
    private static int TYPE_PHOTO_INFO = 1;
    private static int TYPE_PHOTO_COMMENT_EDIT = 4;
    private static int TYPE_PHOTO_COMMENT = 5;

    private List<PhotoCluster> mClusters; //each item cluster
    /**
     * Caller-supplied layout params, handed to every cover holder so the page decides the cover's
     * size.
     */
    private LinearLayout.LayoutParams mCoverParams;
    /**
     * Shared by the cover and info rows, and null until setOnClickListener is called.
     * mCommentListener below reaches only the comment edit row.
     */
    private OnItemClickListener<PhotoDetail> mClickListener;
    private OnItemClickListener<PhotoItem> mCommentListener;

    public PhotoDetailAdapter(LinearLayout.LayoutParams params) {
        this.mCoverParams = params;
        mClusters = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the stored cluster, so position must be inside mClusters; every
        // setter adds a fresh non-null cluster.
        return mClusters.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PHOTO_COVER) {
            return PhotoDetailCoverHolder.newInstance(parent, mCoverParams);
        } else if (viewType == TYPE_PHOTO_INFO){
            return PhotoDetailInfoHolder.newInstance(parent);
        } else if (viewType == TYPE_PHOTO_COMMENT_EDIT){
            return PhotoDetailCommentTitleHolder.newInstance(parent);
        } else if (viewType == TYPE_PHOTO_COMMENT){
            return PhotoDetailCommentHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class rather than the view type. Each branch skips the bind
        // call when the data its holder needs is null.
        if (holder instanceof PhotoDetailCoverHolder) {
            PhotoDetailCoverHolder finalHolder = (PhotoDetailCoverHolder) holder;
            if (mClusters.get(position) != null && mClusters.get(position).getDetail() != null) {
                finalHolder.onBindHolder(mClusters.get(position).getDetail(), position, mClickListener);
            }
        } else if (holder instanceof PhotoDetailInfoHolder) {
            PhotoDetailInfoHolder finalHolder = (PhotoDetailInfoHolder) holder;
            if (mClusters.get(position) != null && mClusters.get(position).getDetail() != null) {
                finalHolder.onBindHolder(mClusters.get(position).getDetail(), position, mClickListener);
            }
        } else if (holder instanceof PhotoDetailCommentTitleHolder) {
            PhotoDetailCommentTitleHolder finalHolder = (PhotoDetailCommentTitleHolder) holder;
            // setCommentEdit stores no item, so only the cluster is checked. The holder gets
            // whatever getItem returns, together with the comment listener.
            if (mClusters.get(position) != null) {
                finalHolder.onBindHolder(mClusters.get(position).getItem(), position, mCommentListener);
            }
        } else if (holder instanceof PhotoDetailCommentHolder) {
            PhotoDetailCommentHolder finalHolder = (PhotoDetailCommentHolder) holder;
            if (mClusters.get(position) != null && mClusters.get(position).getItem() != null) {
                // Comment rows are bound with no listener at all.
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
        // The id is just the position: the third row has id 2 whatever data it holds.
        return i;
    }

    public void clearData() {
        mClusters.clear();
        notifyDataSetChanged();
    }

    public void setPhotoDetailCover(PhotoDetail detail) {
        // With earlier rows present the page is emptied first so the cover lands at index 0. For
        // example, 6 old rows are cleared with a full refresh, then the cover is inserted at
        // position 0.
        if (mClusters != null && mClusters.size() > 0) {
            clearData();
        }
        PhotoCluster cluster = new PhotoCluster();
        cluster.setType(TYPE_PHOTO_COVER);
        cluster.setDetail(detail);
        mClusters.add(cluster);
        // size - 1 is the index of the row just appended; after cover and info the next row goes
        // to index 2.
        notifyItemInserted(mClusters.size() - 1);
    }

    public void setPhotoDetailInfo(PhotoDetail detail) {
        PhotoCluster cluster = new PhotoCluster();
        cluster.setType(TYPE_PHOTO_INFO);
        cluster.setDetail(detail);
        mClusters.add(cluster);
        notifyItemInserted(mClusters.size() - 1);
    }

    public void setCommentEdit() {
        PhotoCluster cluster = new PhotoCluster();
        cluster.setType(TYPE_PHOTO_COMMENT_EDIT);
        mClusters.add(cluster);
        notifyItemInserted(mClusters.size() - 1);
    }

    public void setPhotoComments(List<PhotoItem> items) {
        for (PhotoItem item : items) {
            PhotoCluster initCommentCluster = new PhotoCluster();
            initCommentCluster.setType(TYPE_PHOTO_COMMENT);
            initCommentCluster.setItem(item);
            mClusters.add(initCommentCluster);
        }
        // The first new index is the size after appending minus the batch size. For example, 3
        // rows plus 4 comments gives size 7, so the range starts at 3 with a count of 4. An empty
        // list notifies a range of 0 at the end.
        notifyItemRangeInserted(mClusters.size() - items.size(), items.size());
    }

    /**
     * Appends one comment row at the end and notifies only that position.
     */
    public void addStreamComment(PhotoItem item) {
        PhotoCluster addCommentCluster = new PhotoCluster();
        addCommentCluster.setType(TYPE_PHOTO_COMMENT);
        addCommentCluster.setItem(item);
        mClusters.add(addCommentCluster);
        notifyItemInserted(mClusters.size() - 1);
    }

    /**
     * Counts comment rows by scanning every cluster, so its cost grows with the whole page, not
     * just the comments.
     */
    private int getCommentSize() {
        int c = 0;
        if (mClusters != null) {
            for (PhotoCluster cluster : mClusters) {
                if (cluster.getType() == TYPE_PHOTO_COMMENT) {
                    c++;
                }
            }
        }
        return c;
    }
    
    /**
     * Listeners are read only in onBindViewHolder, and this setter triggers no rebind, so rows
     * already bound keep the listener they were given.
     */
    public void setOnClickListener(@NonNull OnItemClickListener<PhotoDetail> clickListener) {
        this.mClickListener = clickListener;
    }

    public void setOnCommentClickListener(@NonNull OnItemClickListener<PhotoItem> commentListener) {
        this.mCommentListener = commentListener;
    }
}
