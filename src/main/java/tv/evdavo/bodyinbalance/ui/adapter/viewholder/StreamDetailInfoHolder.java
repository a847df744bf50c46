/*
 * Binds the header block of a stream detail screen from a StreamDetail: title, collapsible HTML
 * description, a view or watching count, like and dislike counts, owner avatar, name and
 * subscriber count, an ad banner, and the download and add-to actions. newInstance inflates
 * item_stream_detail_info, and the constructor caches every view plus the Context that binding
 * needs for string resources and Utils formatting. A duration of "0" switches the count line to a
 * watching count and hides the action row; any other duration shows views with a published date
 * and shows the action row. Taps on the avatar, banner, download and add-to views go to one
 * listener, which tells them apart by the View.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class StreamDetailInfoHolder extends RecyclerView.ViewHolder implements BaseViewHolder<StreamDetail> {
    private static String LOG_TAG = "StreamDetailInfoHolder";

    private LinearLayout mStreamInfoButton;
    private TextView mStreamTitle;
    private ImageView mInfoArrowView;
    private TextView mViews;
    private TextView mLikeView;
    private TextView mUnLikeView;
    private ImageView mAvatarView;
    private TextView mOwnerName;
    private TextView mStreamDescriptionView;
    private TextView mSubscribersView;
    private LinearLayout mAdBannerLayout;
    private ImageView mAdBannerCloseView;

    private View mAdBannerLineView;
    private TextView mDownloadView;
    private TextView mAddToView;
    private LinearLayout mStreamInfoActionLayout;
    private Context mContext;

    public static StreamDetailInfoHolder newInstance(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stream_detail_info, viewGroup, false);
        return new StreamDetailInfoHolder(view);
    }

    private StreamDetailInfoHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mStreamInfoButton = (LinearLayout) itemView.findViewById(R.id.info_title_layout);
        mStreamTitle = (TextView) itemView.findViewById(R.id.name_media);
        mInfoArrowView = (ImageView) itemView.findViewById(R.id.info_arrow);
        mViews = (TextView) itemView.findViewById(R.id.views);
        mLikeView = (TextView) itemView.findViewById(R.id.good_count);
        mUnLikeView = (TextView) itemView.findViewById(R.id.bad_count);
        mAvatarView = (ImageView) itemView.findViewById(R.id.avatar);
        mOwnerName = (TextView) itemView.findViewById(R.id.owner_name);
        mStreamDescriptionView = (TextView) itemView.findViewById(R.id.description_view);
        mSubscribersView = (TextView) itemView.findViewById(R.id.subscribers);

        mAdBannerLayout = (LinearLayout) itemView.findViewById(R.id.ad_banner_layout);
        mAdBannerCloseView = (ImageView) itemView.findViewById(R.id.delete_ad_banner);
        mAdBannerLineView = itemView.findViewById(R.id.ad_banner_line);
        mDownloadView = (TextView) itemView.findViewById(R.id.download);
        mAddToView = (TextView) itemView.findViewById(R.id.add_to);
        mStreamInfoActionLayout = (LinearLayout) itemView.findViewById(R.id.stream_info_action_layout);


    }

    @Override
    public void onBindHolder(final StreamDetail streamDetail, final int position, final OnItemClickListener<StreamDetail> listener) {
        if (streamDetail == null) {
            return;
        }

        // Each bind sets the banner and its divider back to visible, undoing an earlier tap on the
        // close view, so a rebound or recycled holder shows the banner again.
        mAdBannerLineView.setVisibility(View.VISIBLE);
        mAdBannerLayout.setVisibility(View.VISIBLE);
        this.mStreamTitle.setText(streamDetail.getTitle());
        this.mStreamDescriptionView.setText(Html.fromHtml(streamDetail.getDescription()));
        this.mStreamInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description alternates between GONE and VISIBLE, and the arrow icon swaps
                // with it. Binding never touches this state, so a rebind keeps whatever the user
                // last chose.
                if (mStreamDescriptionView.getVisibility() == View.VISIBLE) {
                    mStreamDescriptionView.setVisibility(View.GONE);
                    mInfoArrowView.setImageResource(R.drawable.ic_arrow_drop_down_gray_24dp);
                } else {
                    mStreamDescriptionView.setVisibility(View.VISIBLE);
                    mInfoArrowView.setImageResource(R.drawable.ic_arrow_drop_up_gray_24dp);
                }
            }
        });
        // getDuration() must be non-null here because equals is called on it directly. The match
        // is on the exact text "0", so "00" or "0.0" takes the other branch.
        if (streamDetail.getDuration().equals("0")){
            this.mViews.setText(Utils.formatWatching(streamDetail.getViews(), mContext));
            this.mStreamInfoActionLayout.setVisibility(View.GONE);
        }else {
            // The published part fills the durian_published_on format string with the result of
            // Utils.getPublishedDate and follows the view count after a middle dot.
            this.mViews.setText(Utils.formatViews(streamDetail.getViews(), mContext) + " · " +
                    String.format(mContext.getResources().getString(R.string.durian_published_on), Utils.getPublishedDate(streamDetail.getDateCreated())));
            this.mStreamInfoActionLayout.setVisibility(View.VISIBLE);
        }
        // Both counts are set to the literal text "0" on every bind; nothing from StreamDetail is
        // read for them.
        this.mLikeView.setText("0");
        this.mUnLikeView.setText("0");

        if (streamDetail.getOwner() != null) {
            // With a duration of "0", owners whose user name equals one of two fixed names get a
            // bundled avatar image. Every other case, including those names with another duration,
            // loads the avatar from the media host prefix plus the owner's path. getUserName()
            // must be non-null whenever the duration is "0".
            if (streamDetail.getDuration().equals("0") && streamDetail.getOwner().getUserName().equals("UseeTV")) {
                mAvatarView.setImageResource(R.mipmap.ic_live_channel_1_avatar);
            } else if (streamDetail.getDuration().equals("0") && streamDetail.getOwner().getUserName().equals("RTV")) {
                mAvatarView.setImageResource(R.mipmap.ic_live_channel_2_avatar);
            } else {
                Utils.showAvatarWithGlide("https://media.example" + streamDetail.getOwner().getFullAvatarPath(), this.mAvatarView);
            }

            this.mOwnerName.setText(streamDetail.getOwner().getUserName());
            // The subscriber count fills the durian_subscribers format string. With no owner, the
            // avatar, name and subscriber views keep their previous contents.
            this.mSubscribersView.setText(String.format(mContext.getResources().getString(R.string.durian_subscribers), streamDetail.getOwner().getSubscribers()));
        }

        this.mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(streamDetail, v, position);
                }
            }
        });
        this.mAdBannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(streamDetail, v, position);
                }
            }
        });
        this.mAdBannerCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides only this holder's banner and divider, without telling the
                // listener, and the next bind shows them again.
                mAdBannerLineView.setVisibility(View.GONE);
                mAdBannerLayout.setVisibility(View.GONE);
            }
        });
        this.mDownloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download and add-to taps pass the same StreamDetail and position as the
                // avatar and banner taps, so only v distinguishes them.
                if (listener != null) {
                    listener.onItemClick(streamDetail, v, position);
                }
            }
        });
        this.mAddToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(streamDetail, v, position);
                }
            }
        });
    }
}
