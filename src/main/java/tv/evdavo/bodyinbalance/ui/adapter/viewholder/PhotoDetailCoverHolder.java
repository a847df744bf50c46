/*
 * Shows the large cover image at the top of a photo detail list, inside a CardView whose size the
 * caller chooses. The factory takes layout params and the constructor applies them to the card
 * right after inflation, so the size is set once per holder, not per bind. Binding loads the cover
 * image and routes taps on it to the listener.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class PhotoDetailCoverHolder extends RecyclerView.ViewHolder implements BaseViewHolder<PhotoDetail>
{
    // TAG
    private static String LOG_TAG = PhotoDetailCoverHolder.class.getSimpleName();
    private CardView mCardView;
    private ImageView mCoverView;

    /**
     * The given params replace the card's params from the layout file. As LinearLayout params,
     * they suit a card whose parent is a LinearLayout.
     */
    private PhotoDetailCoverHolder(View itemView, LinearLayout.LayoutParams params)
    {
        super(itemView);

        mCardView = (CardView) itemView.findViewById(R.id.card_view);
        mCoverView = (ImageView) itemView.findViewById(R.id.cover_view);

        // Set layout params on the view instance programmatically.
        mCardView.setLayoutParams(params);
    }

    public static PhotoDetailCoverHolder newInstance(ViewGroup container, LinearLayout.LayoutParams params)
    {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_photo_detail_cover, container, false);
        return new PhotoDetailCoverHolder(itemView, params);
    }

    @Override
    public void onBindHolder(final PhotoDetail item, final int position, final OnItemClickListener<PhotoDetail> listener)
    {
        // item must be non-null because it is read without a check. Its cover path is appended to
        // a fixed host prefix, so it must be relative to that host.
        String path = "https://content.example" + item.getPhotoCover();
        Utils.showPosterWithGlide(path, mCoverView);
        // Only the image is clickable. The tap passes the whole PhotoDetail and the bind-time
        // position to the listener.
        mCoverView.setOnClickListener(new View.OnClickListener() {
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
