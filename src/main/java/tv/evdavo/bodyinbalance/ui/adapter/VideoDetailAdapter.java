/*
 * Shows one video's detail as a RecyclerView of VideoCluster rows, holding at most one row, since
 * setVideoDetail, the only method that adds, clears the list first. Each bind hands the
 * VideoDetailHolder both the video click listener and the category click listener, set beforehand
 * through the two setters. updateVideoDetailLikes raises the first item's like count by one and
 * asks for that row to be redrawn.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.data.bean.VideoCluster;
import tv.evdavo.bodyinbalance.data.bean.VideoItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.VideoDetailHolder;

public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored into the cluster by setVideoDetail and read back by getItemViewType to pick the
     * holder.
     */
    private static int TYPE_VIDEO_DETAIL = 1;

    private OnItemClickListener<VideosItem> mClickListener;
    private OnItemClickListener<VideoCategoryItem> mCategoryItemClickListener;
    private List<VideoCluster> mClusters;

    public VideoDetailAdapter() {
        mClusters = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return mClusters.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIDEO_DETAIL) {
            return VideoDetailHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoDetailHolder) {
            VideoDetailHolder itemHolder = (VideoDetailHolder) holder;
            // Set before the null check, so even a row with no video still receives the current
            // category listener.
            itemHolder.setOnCategoryClickListener(mCategoryItemClickListener);
            if (mClusters.get(position) != null && mClusters.get(position).getVideosItem() != null) {
                itemHolder.onBindHolder(mClusters.get(position).getVideosItem(), position, mClickListener);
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

    //bind the video details to the TYPE_VIDEO_DETAIL
    public void setVideoDetail(VideosItem videosItem) {
        // Clears any earlier row so the list never holds more than one cluster.
        if (mClusters != null && mClusters.size() > 0) {
            clearData();
        }
        VideoCluster cluster = new VideoCluster();
        cluster.setType(TYPE_VIDEO_DETAIL);
        cluster.setVideosItem(videosItem);
        mClusters.add(cluster);
        notifyItemInserted(mClusters.size() - 1);
    }

    //manipulate likes for the first item on adapter
    public void updateVideoDetailLikes() {
        if (mClusters != null && mClusters.size() > 0) {
            // Expects the first cluster to hold a video item and the like count to be a decimal
            // string: "41" becomes "42", while a non-numeric string makes Integer.valueOf throw
            // NumberFormatException.
            VideoItem videoItem = mClusters.get(0).getVideosItem().getVideoItem();
            videoItem.setTotalLikes(String.valueOf(Integer.valueOf(videoItem.getTotalLikes()) + 1));
            // With the single row the list holds, size - 1 is 0, the same row whose likes changed.
            notifyItemChanged(mClusters.size() - 1);
        }
    }

    public void setOnClickListener(OnItemClickListener<VideosItem> listener) {
        mClickListener = listener;
    }

    public void setOnCategoryClickListener(OnItemClickListener<VideoCategoryItem> listener) {
        mCategoryItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow slots, not items.
        return position;
    }
}
