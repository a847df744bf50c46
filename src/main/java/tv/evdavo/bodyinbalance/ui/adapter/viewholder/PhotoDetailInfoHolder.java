/*
 * Fills the information block of a photo detail screen from a PhotoDetail. It shows the title, an
 * expandable HTML description, the view count with publish date, like and dislike counts, and the
 * owner's avatar, name and subscriber count. The item is read without a null check, so the caller
 * must pass a loaded one. Tapping the title row opens or closes the description entirely within
 * the holder, with the description's visibility as the only state. Only avatar taps are sent to
 * the listener.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class PhotoDetailInfoHolder extends RecyclerView.ViewHolder implements BaseViewHolder<PhotoDetail>
{
    // TAG
    private static String LOG_TAG = PhotoDetailInfoHolder.class.getSimpleName();
    private Context mContext;
    private LinearLayout mStreamInfoButton;
    private TextView mStreamTitle;
    private ImageView mInfoArrowView;
    private TextView mViews;
    private TextView mStreamDescriptionView;
    private TextView mLikeView;
    private TextView mUnLikeView;
    private ImageView mAvatarView;
    private TextView mOwnerName;
    private TextView mSubscribersView;

    private PhotoDetailInfoHolder(View itemView)
    {
        super(itemView);
        mContext = itemView.getContext();

        mStreamInfoButton = (LinearLayout) itemView.findViewById(R.id.info_title_layout);
        mStreamTitle = (TextView) itemView.findViewById(R.id.name_media);
        mInfoArrowView = (ImageView) itemView.findViewById(R.id.info_arrow);
        mViews = (TextView) itemView.findViewById(R.id.views);
        mStreamDescriptionView = (TextView) itemView.findViewById(R.id.description_view);
        mLikeView = (TextView) itemView.findViewById(R.id.good_count);
        mUnLikeView = (TextView) itemView.findViewById(R.id.bad_count);
        mAvatarView = (ImageView) itemView.findViewById(R.id.avatar);
        mOwnerName = (TextView) itemView.findViewById(R.id.owner_name);
        mSubscribersView = (TextView) itemView.findViewById(R.id.subscribers);
    }

    public static PhotoDetailInfoHolder newInstance(ViewGroup container)
    {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_photo_detail_info, container, false);
        return new PhotoDetailInfoHolder(itemView);
    }

    @Override
    public void onBindHolder(final PhotoDetail item, final int position, final OnItemClickListener<PhotoDetail> listener)
    {
        mStreamTitle.setText(item.getTitle());

        // Html.fromHtml turns markup in the description into styled text, so tags render as
        // formatting instead of appearing literally.
        mStreamDescriptionView.setText(Html.fromHtml(item.getDescription()));
        // Visibility is the toggle state. A visible description collapses and shows the down
        // arrow; any other state expands it and shows the up arrow. Bind never resets visibility,
        // so the starting state comes from the layout and a recycled holder keeps whichever state
        // it was left in.
        mStreamInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mStreamDescriptionView.getVisibility() == View.VISIBLE)
                {
                    mStreamDescriptionView.setVisibility(View.GONE);
                    mInfoArrowView.setImageResource(R.drawable.ic_arrow_drop_down_gray_24dp);
                }
                else
                {
                    mStreamDescriptionView.setVisibility(View.VISIBLE);
                    mInfoArrowView.setImageResource(R.drawable.ic_arrow_drop_up_gray_24dp);
                }
            }
        });


        // Produces one line shaped as "<formatted views> · <published-on text>". The published-on
        // resource is a format string that receives the date from Utils.getPublishedDate.
        String views = Utils.formatViews(item.getViews(), mContext) + " · "
                + String.format(mContext.getResources().getString(R.string.durian_published_on),
                Utils.getPublishedDate(item.getDateAdded()));
        mViews.setText(views);
        // Both counts are set to the literal text 0 on every bind; nothing is read from the item
        // for them.
        mLikeView.setText("0");
        mUnLikeView.setText("0");

        // The avatar loads only when an owner exists and has a non-empty path. Otherwise the image
        // view keeps what a recycled holder showed before.
        if(null != item.getOwner() && !TextUtils.isEmpty(item.getOwner().getFullAvatarPath()))
        {
            String coverPath = "https://content.example" + item.getOwner().getFullAvatarPath();
            Utils.showAvatarWithGlide(coverPath, mAvatarView);
        }
        // Name and subscriber text are set only when an owner exists. Without one, both keep
        // earlier text from a recycled holder.
        if(null != item.getOwner())
        {
            mOwnerName.setText(item.getOwner().getUserName());
            // The subscribers resource is a format string filled with the owner's subscriber
            // value.
            mSubscribersView.setText(String.format(mContext.getResources().getString(R.string.durian_subscribers),
                    item.getOwner().getSubscribers()));
        }

        // The avatar tap is the only event sent to the listener, and it carries the whole
        // PhotoDetail rather than the owner.
        mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener)
                {
                    listener.onItemClick(item, v, position);
                }
            }
        });
    }
}
