/*
 * Fills one recommended-stream row on a stream detail screen from a StreamItem. newInstance
 * inflates item_stream_detail_recommend, and the constructor caches the views and the Context.
 * onBindHolder sets the poster, the title, the HTML description and a line with the view count and
 * date. Taps on the whole row and on the more button go to one listener with the same item and
 * position, so the listener tells them apart by the View it gets.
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

import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class StreamDetailRecommendHolder extends RecyclerView.ViewHolder implements BaseViewHolder<StreamItem> {
    private LinearLayout mRecommendLayout;
    private ImageView mCoverView;
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mViews;
    private ImageView mMoreView;
    private Context mContext;

    public static StreamDetailRecommendHolder newInstance(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stream_detail_recommend, viewGroup, false);
        return new StreamDetailRecommendHolder(view);
    }

    private StreamDetailRecommendHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        this.mRecommendLayout = (LinearLayout) itemView.findViewById(R.id.item_recommend_layout);
        this.mCoverView = (ImageView) itemView.findViewById(R.id.cover);
        this.mTitleView = (TextView) itemView.findViewById(R.id.title);
        this.mContentView = (TextView) itemView.findViewById(R.id.content);
        this.mViews = (TextView) itemView.findViewById(R.id.views);
        this.mMoreView = (ImageView) itemView.findViewById(R.id.more);
    }

    @Override
    public void onBindHolder(final StreamItem item, final int position, final OnItemClickListener<StreamItem> listener) {
        if (item == null) {
            return;
        }

        // The item's cover path is appended to the media host prefix and passed to the poster
        // helper.
        Utils.showPosterWithGlide("https://media.example" + item.getVideoCover(), this.mCoverView);
        this.mTitleView.setText(item.getTitle());
        this.mContentView.setText(Html.fromHtml(item.getDescription()));

        //查看次数
        mViews.setText(Utils.formatViews(item.getViews(), mContext) + " · " + Utils.formatDate(Utils.dateToTimestamp(item.getDateCreated()), mContext));

        // The line above turns the creation date string into a timestamp before formatting and
        // joins it to the formatted view count with a middle dot.
        this.mRecommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners are replaced on every bind, so a recycled row reports its current
                // item and position. With a null listener a tap does nothing.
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
