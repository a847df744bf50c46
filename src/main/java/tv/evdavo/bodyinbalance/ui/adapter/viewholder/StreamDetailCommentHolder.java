/*
 * Shows one comment row in a stream detail list from a StreamItem. The constructor caches the
 * avatar, name, time, comment, floor, device, favorite and reply views. onBindHolder fills the
 * avatar, the name and the comment text, and it tags the reply view with the bound item.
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

import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class StreamDetailCommentHolder extends RecyclerView.ViewHolder implements BaseViewHolder<StreamItem> {
    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView commentView;
    private TextView floorView;
    private TextView deviceView;
    private ImageView favoriteView;
    private TextView favoriteCount;
    private ImageView replyView;
    private Context mContext;

    public static StreamDetailCommentHolder newInstance(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stream_detail_comment, viewGroup, false);
        return new StreamDetailCommentHolder(view);
    }

    private StreamDetailCommentHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.avatarView = (ImageView) itemView.findViewById(R.id.avatar_view);
        this.nameView = (TextView) itemView.findViewById(R.id.account_name);
        this.timeView = (TextView) itemView.findViewById(R.id.publish_time);
        this.commentView = (TextView) itemView.findViewById(R.id.comment_view);
        this.floorView = (TextView) itemView.findViewById(R.id.floor_position);
        this.deviceView = (TextView) itemView.findViewById(R.id.device_model);
        this.favoriteView = (ImageView) itemView.findViewById(R.id.favorite_btn);
        this.favoriteCount = (TextView) itemView.findViewById(R.id.favorite_count);
        this.replyView = (ImageView) itemView.findViewById(R.id.reply_btn);
    }

    @Override
    public void onBindHolder(StreamItem item, int position, OnItemClickListener<StreamItem> listener) {
        if (item == null) {
            return;
        }

        if (item.getOwner() != null) {
            // The owner's avatar path is appended to the media host prefix. With no owner the
            // avatar view keeps its previous image.
            Utils.showAvatarWithGlide("https://media.example" + item.getOwner().getFullAvatarPath(), this.avatarView);
        }

        this.nameView.setText(item.getName());
        this.commentView.setText(item.getDescription());

        // Setting the tag on every bind keeps it matched to the current comment when the holder is
        // recycled, so code that reads the tag gets the item of the latest bind.
        replyView.setTag(item);
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
