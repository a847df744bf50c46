/*
 * Binds one StreamItem card from the item_trending layout, filling the cover, avatar, title, HTML
 * description, duration badge and a meta line of text. A duration string of exactly "0" marks a
 * live item. A live item gets bundled images chosen by position, a hidden more icon that still
 * takes up space, a live label and a watching count. Any other item loads its cover and avatar
 * from URLs built on baseUrl and shows its formatted time, views and creation date. Cover, avatar
 * and more icon all report taps through the same onItemClick overload, so the callback tells them
 * apart by the view it receives.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class HomeItemHolder extends RecyclerView.ViewHolder implements
        BaseViewHolder<StreamItem> {

    private Context mContext;
    private FrameLayout mCoverParent;
    private TextView mDurationView;
    private ImageView mCoverView;
    private ImageView mAvatarView;
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mViews;
    private ImageView mMoreView;

    /**
     * Private, so only newInstance creates it, and the ids are always looked up in item_trending.
     */
    private HomeItemHolder(View view) {
        super(view);

        mContext = view.getContext();
        mCoverParent = (FrameLayout) view.findViewById(R.id.cover_parent);
        mCoverView = (ImageView) view.findViewById(R.id.cover);
        mDurationView = (TextView) view.findViewById(R.id.duration);
        mAvatarView = (ImageView) view.findViewById(R.id.avatar);
        mTitleView = (TextView) view.findViewById(R.id.title);
        mContentView = (TextView) view.findViewById(R.id.content);
        mViews = (TextView) view.findViewById(R.id.views);
        mMoreView = (ImageView) view.findViewById(R.id.more);
    }

    public static HomeItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trending, parent, false);
        return new HomeItemHolder(view);
    }

    /**
     * Replaces the layout params of the frame around the cover so a caller can size it; using
     * LinearLayout.LayoutParams assumes that frame sits directly in a LinearLayout.
     */
    public void setCoverParams(LinearLayout.LayoutParams params) {
        mCoverParent.setLayoutParams(params);
    }

    @Override
    public void onBindHolder(final StreamItem item, final int position, final OnItemClickListener<StreamItem> onItemClickListener) {
        if (item != null) {
            String baseUrl = "https://media.example";

            String videoStatus = item.getDuration();
            // "0".equals is null-safe, so a null duration counts as not live and takes the
            // recorded-video branch.
            if (!"0".equals(videoStatus)) {
                mMoreView.setVisibility(View.VISIBLE);
                String videoCover = baseUrl + item.getVideoCover();
                Utils.showPosterWithGlide(videoCover, mCoverView);

                // With no owner or no avatar path the avatar is hidden, so only recorded items
                // with a path show one here.
                if (item.getOwner() != null && item.getOwner().getFullAvatarPath() != null) {
                    mAvatarView.setVisibility(View.VISIBLE);
                    String avatarUrl = baseUrl + item.getOwner().getFullAvatarPath();
                    Utils.showAvatarWithGlide(avatarUrl, mAvatarView);
                } else {
                    mAvatarView.setVisibility(View.GONE);
                }
            } else {
                mMoreView.setVisibility(View.INVISIBLE);
                // Visibility is restored here because a recycled holder may have hidden the avatar
                // while showing a recorded item.
                mAvatarView.setVisibility(View.VISIBLE);
                // live items show bundled placeholder images
                if (position == 0) {
                    mCoverView.setImageResource(R.mipmap.ic_live_channel_1_cover);
                    mAvatarView.setImageResource(R.mipmap.ic_live_channel_1_avatar);
                } else {
                    mCoverView.setImageResource(R.mipmap.ic_live_channel_2_cover);
                    mAvatarView.setImageResource(R.mipmap.ic_live_channel_2_avatar);
                }
            }

            mTitleView.setText(item.getTitle());
            mContentView.setText(Html.fromHtml(item.getDescription()));

            // A null duration leaves the badge text and background as an earlier bind set them.
            if (item.getDuration() != null) {
                if (!item.getDuration().equals("0")) {
                    mDurationView.setText(Utils.secondsForTime(item.getDuration()));
                    mDurationView.setBackgroundResource(R.drawable.stream_member_bg);
                } else { //live stream
                    mDurationView.setText(mContext.getResources().getString(R.string.stream_status_live));
                    mDurationView.setBackgroundResource(R.drawable.durian_live_bg);
                }
            }

            // With an owner, a recorded item shows "name · views · date" and a live item shows
            // "name · watching". Without an owner the line is always views and date, even for a
            // live item, because that branch does not check duration.
            if (item.getOwner() != null) {
                if (!"0".equals(item.getDuration())) {
                    mViews.setText(item.getOwner().getUserName()
                            + " · " + Utils.formatViews(item.getViews(), mContext)
                            + " · " + Utils.formatDate(Utils.dateToTimestamp(item.getDateCreated()), mContext));
                } else {
                    mViews.setText(item.getOwner().getUserName()
                            + " · " + Utils.formatWatching(item.getViews(), mContext));
                }
            } else {
                mViews.setText(Utils.formatViews(item.getViews(), mContext)
                        + " · " + Utils.formatDate(Utils.dateToTimestamp(item.getDateCreated()), mContext));
            }

            //click event
            mCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item, v, position);
                    }
                }
            });

            mAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item, v, position);
                    }
                }
            });

            mMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item, v, position);
                    }
                }
            });
        }
    }
}
