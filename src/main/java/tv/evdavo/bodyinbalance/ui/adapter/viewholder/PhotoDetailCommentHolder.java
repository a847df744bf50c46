/*
 * Binds one comment row on a photo detail screen from a PhotoItem. Only the avatar, account name
 * and comment text are filled from the item. The time, floor, device and favourite views found in
 * the constructor show whatever the layout gives them. The item is also stored as the reply
 * button's tag, so the comment can be read back from that view alone.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class PhotoDetailCommentHolder extends RecyclerView.ViewHolder implements BaseViewHolder<PhotoItem>
{
    private Context mContext;
    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView commentView;
    private TextView floorView;
    private TextView deviceView;
    private ImageView favoriteView;
    private TextView favoriteCount;
    private ImageView replyView;

    private PhotoDetailCommentHolder(View itemView)
    {
        super(itemView);
        mContext = itemView.getContext();
        avatarView = (ImageView) itemView.findViewById(R.id.avatar_view);
        nameView = (TextView) itemView.findViewById(R.id.account_name);
        timeView = (TextView) itemView.findViewById(R.id.publish_time);
        commentView = (TextView) itemView.findViewById(R.id.comment_view);
        floorView = (TextView) itemView.findViewById(R.id.floor_position);
        deviceView = (TextView) itemView.findViewById(R.id.device_model);
        favoriteView = (ImageView) itemView.findViewById(R.id.favorite_btn);
        favoriteCount = (TextView) itemView.findViewById(R.id.favorite_count);
        replyView = (ImageView) itemView.findViewById(R.id.reply_btn);
    }

    public static PhotoDetailCommentHolder newInstance(ViewGroup container)
    {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_stream_detail_comment, container, false);
        return new PhotoDetailCommentHolder(itemView);
    }

    @Override
    public void onBindHolder(final PhotoItem item, final int position, final OnItemClickListener<PhotoItem> listener)
    {
        // A null item binds nothing, and a recycled row keeps its previous comment.
        if(null != item)
        {
            // The avatar loads only when the item has an owner. Without one, a recycled holder
            // keeps the previous avatar.
            if(item.getOwner() != null)
            {
                // The owner's avatar path is appended to a fixed host prefix, so it must be
                // relative to that host.
                String coverPath = "https://content.example" + item.getOwner().getFullAvatarPath();
                Utils.showAvatarWithGlide(coverPath, avatarView);
            }

            // The name shown is the item's own name and the comment body is its description,
            // neither taken from the owner object.
            nameView.setText(item.getName());
            commentView.setText(item.getDescription());

            // Tagging the button with the item lets code holding only the view recover which
            // comment it belongs to.
            replyView.setTag(item);
            replyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
