/*
 * Builds and fills one card row for a photo list. newInstance inflates the item_photo layout, and
 * the private constructor looks up its views and applies four layout params from the caller.
 * onBindHolder then fills the cover, avatar, title and description from a PhotoItem. Image paths
 * from the item are appended to a fixed media host prefix before they go to the Utils image
 * helpers. Taps on the cover, avatar and more views all reach the same listener with the same item
 * and position, so the listener tells them apart by the View it receives.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class PhotoItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<PhotoItem> {
    private CardView mCardView;
    private ImageView mCoverView;
    private ImageView mAvatarView;
    private TextView mTitleView;
    private TextView mContentView;
    private ImageView mMoreView;

    public static PhotoItemHolder newInstance(ViewGroup viewGroup,
                                              RecyclerView.LayoutParams cardParams,
                                              LinearLayout.LayoutParams coverParams,
                                              LinearLayout.LayoutParams titleParams,
                                              LinearLayout.LayoutParams contentParams) {
        // Passing the parent with attachToRoot false lets the XML layout params resolve against
        // the parent, while the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        return new PhotoItemHolder(view, cardParams, coverParams, titleParams, contentParams);
    }

    private PhotoItemHolder(View itemView,
                            RecyclerView.LayoutParams cardParams,
                            LinearLayout.LayoutParams coverParams,
                            LinearLayout.LayoutParams titleParams,
                            LinearLayout.LayoutParams contentParams) {
        super(itemView);

        mCardView = (CardView) itemView.findViewById(R.id.card_view);
        mCoverView = (ImageView) itemView.findViewById(R.id.cover);
        mAvatarView = (ImageView) itemView.findViewById(R.id.avatar);
        mTitleView = (TextView) itemView.findViewById(R.id.title);
        mContentView = (TextView) itemView.findViewById(R.id.content);
        mMoreView = (ImageView) itemView.findViewById(R.id.more);

        // The caller's params replace the XML sizes of the card, cover, title and content views
        // once, at creation, so the adapter sizes every card from outside. The avatar and more
        // views keep their XML sizes.
        mCardView.setLayoutParams(cardParams);
        mCoverView.setLayoutParams(coverParams);
        mTitleView.setLayoutParams(titleParams);
        mContentView.setLayoutParams(contentParams);
    }

    @Override
    public void onBindHolder(final PhotoItem item, final int position, final OnItemClickListener<PhotoItem> listener) {
        // A null item returns before anything is set, so the views and listeners from an earlier
        // bind stay in place.
        if (item == null) {
            return;
        }

        //Cover
        Utils.showThumbWithGlide("https://media.example" + item.getPhotoCover(), this.mCoverView);

        //Avatar
        if (item.getOwner() != null) {
            // With no owner this call is skipped, and the avatar view keeps whatever image it
            // already had.
            Utils.showAvatarWithGlide("https://media.example" + item.getOwner().getFullAvatarPath(), this.mAvatarView);
        }

        //Title
        this.mTitleView.setText(item.getTitle());

        //Content
        this.mContentView.setText(item.getDescription());

        //监听
        this.mCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners are set again on each bind so they capture this bind's item and
                // position. With a null listener a tap does nothing.
                if (listener != null) {
                    listener.onItemClick(item, v, position);
                }
            }
        });
        this.mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, v, position);
                }
            }
        });
        this.mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, v, position);
                }
            }
        });
    }
}
