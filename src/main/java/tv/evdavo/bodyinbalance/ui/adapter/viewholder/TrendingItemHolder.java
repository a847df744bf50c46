/*
 * Binds a VideosItem into a trending feed row with a cover, a duration or live badge, an avatar, a
 * title, an HTML description and an uploader, views and date line. onBindHolder takes one of two
 * paths. Items with no VideoItem are filled from the item's own name, description, logo and cover
 * URLs and always get the live badge. Items with a VideoItem are filled from the video, its thumb
 * and the uploader. Because holders are recycled, each path sets visibility and listeners
 * explicitly, and every click listener forwards to the same OnItemClickListener with the item and
 * position.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.VideoItem;
import tv.evdavo.bodyinbalance.data.bean.VideoThumb;
import tv.evdavo.bodyinbalance.data.bean.VideoUploader;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class TrendingItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<VideosItem> {

    private Context mContext;

    /**
     * Container of the cover, resized through setCoverParams.
     */
    private FrameLayout mCoverParent;
    private ImageView mCoverView;
    private TextView mDurationView;

    private ImageView mAvatarView;
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mViews;
    private ImageView mMoreView;

    private TrendingItemHolder(View view) {
        super(view);
        mContext = view.getContext();
        mCoverParent = view.findViewById(R.id.cover_parent);
        mCoverView = view.findViewById(R.id.cover);
        mDurationView = view.findViewById(R.id.duration);

        mAvatarView = view.findViewById(R.id.avatar);
        mTitleView = view.findViewById(R.id.title);
        mContentView = view.findViewById(R.id.content);
        mViews = view.findViewById(R.id.views);

        mMoreView = view.findViewById(R.id.more);
    }

    public static TrendingItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trending, parent, false);
        return new TrendingItemHolder(view);
    }

    /**
     * Takes LinearLayout params, so the cover container's parent in the layout is expected to be a
     * LinearLayout.
     */
    public void setCoverParams(LinearLayout.LayoutParams layoutParams){
        mCoverParent.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindHolder(final VideosItem item, final int position, final OnItemClickListener<VideosItem> listener) {
        // Some items of VideosItem may not have the VideoItem models
        if (item == null || item.getVideoItem() == null) {

            // Entered only when the item exists but has no VideoItem; a null item skips straight
            // to the return and leaves the views unchanged.
            if (item != null) {
                mMoreView.setVisibility(View.INVISIBLE);
                String logoUrl = item.getLogoUrl();
                String coverUrl = item.getCoverUrl();

                String title = item.getName();
                String description = item.getDescription();

                // An empty title or description hides its view with GONE, so the row collapses
                // instead of keeping blank space.
                if (!TextUtils.isEmpty(title)) {
                    mTitleView.setText(title);
                    mTitleView.setVisibility(View.VISIBLE);
                } else {
                    mTitleView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(description)) {
                    // The description may hold HTML markup, which is rendered into styled text.
                    mContentView.setText(Html.fromHtml(description));
                    mContentView.setVisibility(View.VISIBLE);
                } else {
                    mContentView.setVisibility(View.GONE);
                }

                // This path has no uploader data, so the views line is hidden.
                mViews.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(logoUrl)) {
                    mAvatarView.setVisibility(View.VISIBLE);
                    Utils.showAvatarWithGlide(logoUrl, mAvatarView);
                } else {
                    // INVISIBLE rather than GONE keeps the avatar's space reserved.
                    mAvatarView.setVisibility(View.INVISIBLE);
                }
                // Drops any avatar click listener a recycled holder kept from the video path.
                mAvatarView.setOnClickListener(null);

                // With an empty cover URL the cover image is not reloaded.
                if (!TextUtils.isEmpty(coverUrl)) {
                    Utils.showPosterWithGlide(coverUrl, mCoverView);
                }

                // Items without a video are shown as live
                mDurationView.setText(mContext.getResources().getString(R.string.stream_status_live));
                mDurationView.setBackgroundResource(R.drawable.durian_live_bg);

                mCoverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onItemClick(item, view, position);
                        }
                    }
                });

            }
            // Returning here keeps the video path below from running with a null VideoItem.
            return;
        }

        VideoItem videoItem = item.getVideoItem();
        // The more button is hidden in both paths.
        mMoreView.setVisibility(View.INVISIBLE);

        VideoThumb videoThumb = videoItem.getVideoThumb();
        if (videoThumb != null) {
            Utils.showPosterWithGlide(videoThumb.getDefaultThumb(), mCoverView);
        }

        // The uploader is read from the outer VideosItem, not the VideoItem; without it the avatar
        // and the views line are not touched.
        VideoUploader videoUploader = item.getVideoUploader();
        if (videoUploader != null) {
            mAvatarView.setVisibility(View.VISIBLE);
            Utils.showAvatarWithGlide(videoUploader.getAvatar(), mAvatarView);

            mViews.setVisibility(View.VISIBLE);
            // Joins the user name, the formatted view count and the formatted date with middle
            // dots; the date string is first turned into a timestamp and then formatted.
            mViews.setText(videoUploader.getUserName() + " \u00b7 " + Utils.formatViews(videoItem.getViews(), mContext) + " \u00b7 " + Utils.formatDate(Utils.dateToTimestamp(videoItem.getDateAdded()), mContext));
        }

        mTitleView.setText(videoItem.getTitle());
        mTitleView.setVisibility(View.VISIBLE);
        mContentView.setText(Html.fromHtml(videoItem.getDescription()));
        mContentView.setVisibility(View.VISIBLE);

        // A null duration leaves the badge as it is; "0" is treated as a live stream and gets the
        // live label, while any other value, e.g. "125", is converted to display time by
        // Utils.secondsForTime and gets the member badge background.
        if (videoItem.getDuration() != null) {
            if (!videoItem.getDuration().equals("0")) {
                mDurationView.setText(Utils.secondsForTime(videoItem.getDuration()));
                mDurationView.setBackgroundResource(R.drawable.stream_member_bg);
            } else {
                mDurationView.setText(mContext.getResources().getString(R.string.stream_status_live));
                mDurationView.setBackgroundResource(R.drawable.durian_live_bg);
            }
        }

        // The cover, avatar and more button report the same item and position, so the listener can
        // use the view argument to tell the clicks apart.
        mCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemClick(item, view, position);
                }
            }
        });

        mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemClick(item, view, position);
                }
            }
        });

        mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemClick(item, view, position);
                }
            }
        });
    }
}
