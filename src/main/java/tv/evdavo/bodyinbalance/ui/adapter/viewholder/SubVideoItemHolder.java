/*
 * Binds a SubVideoCluster, which can carry a sub-collection, a single video or both, into a
 * portrait card with a cover image, a name and an overlay text. An adapter creates the holder
 * through newInstance, may resize it with setParams, and then calls onBindHolder for each
 * position. The collection branch runs before the video branch, so when a cluster carries both,
 * the video's title and cleared overlay are what remain on screen, and the video's thumb replaces
 * the cover only when it has one.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.Collection;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionItem;
import tv.evdavo.bodyinbalance.data.bean.SubVideoCluster;
import tv.evdavo.bodyinbalance.data.bean.VideoItem;
import tv.evdavo.bodyinbalance.data.bean.VideoThumb;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class SubVideoItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<SubVideoCluster> {

    /**
     * Context of the inflated item view, kept so string resources can be read while binding.
     */
    private Context mContext;

    private FrameLayout mVideoItemLayout;

    private ImageView mVideoCover;
    private TextView mVideoName;
    private TextView mSubVideoOverlay;

    private SubVideoItemHolder(View itemView){
        super(itemView);
        mContext = itemView.getContext();

        // Root card of the item; setParams replaces its layout params and onBindHolder attaches
        // the click listener to it.
        mVideoItemLayout = itemView.findViewById(R.id.item_video_portrait_layout);

        mVideoCover = itemView.findViewById(R.id.video_cover);
        mVideoName = itemView.findViewById(R.id.video_name);
        mSubVideoOverlay = itemView.findViewById(R.id.sub_videos_overlay);
   }

    public static SubVideoItemHolder newInstance(ViewGroup parent){
        // Inflates with attachToRoot false because the RecyclerView attaches the item view itself;
        // passing parent still lets the root's layout params be resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_portrait_layout, parent, false);
        return new SubVideoItemHolder(itemView);
    }

    @Override
    public void onBindHolder(final SubVideoCluster item, final int position, final OnItemClickListener<SubVideoCluster> listener) {
        if (item == null)
            return;

        SubCollectionItem subCollectionItem = item.getSubCollectionItem();
        VideosItem videosItem = item.getVideosItem();

        if (subCollectionItem != null){
            Collection collection = subCollectionItem.getCollection();

            if (collection != null){
                mVideoName.setText(collection.getCollectionName());
                Utils.showThumbWithGlide(collection.getThumb(), mVideoCover);
                // The object count arrives as a string: "0" and "1" pick the singular resource and
                // any other value, e.g. "5", picks the plural one, with the raw string formatted
                // into it.
                if (collection.getTotalObjects().equals("0") || collection.getTotalObjects().equals("1")) {
                    mSubVideoOverlay.setText(String.format(mContext.getResources().getString(R.string.cms_cover_overlay_sub_video), collection.getTotalObjects()));
                }else {
                    mSubVideoOverlay.setText(String.format(mContext.getResources().getString(R.string.cms_cover_overlay_sub_videos), collection.getTotalObjects()));
                }
            }
        }

        if (videosItem != null){
            VideoItem videoItem = videosItem.getVideoItem();

            if (videoItem != null){
                mVideoName.setText(videoItem.getTitle());
                // Clears any count a recycled holder showed for a collection, since a single video
                // has no overlay text.
                mSubVideoOverlay.setText(null);
                VideoThumb videoThumb = videoItem.getVideoThumb();
                if (videoThumb != null){
                    Utils.showThumbWithGlide(videoThumb.getDefaultThumb(), mVideoCover);
                }
            }
        }

        // The listener is replaced on every bind so a click reports this binding's item and
        // position rather than those of an earlier one; with a null listener clicks do nothing.
        mVideoItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemClick(item, view, position);
                }
            }
        });
    }

    /**
     * Sizes the card, the cover and the name from values chosen by the caller; all three params
     * must be non-null, and the cover and name take FrameLayout params.
     */
    public void setParams(@NonNull RecyclerView.LayoutParams layoutParams, @NonNull FrameLayout.LayoutParams coverParams, @NonNull FrameLayout.LayoutParams textParams){
        mVideoItemLayout.setLayoutParams(layoutParams);
        mVideoCover.setLayoutParams(coverParams);
        mVideoName.setLayoutParams(textParams);
    }

}
