/*
 * Fills one search-result row from a VideosItem, whose nested VideoItem holds the shown data.
 * newInstance inflates item_search_result, and the constructor caches the views plus the row's
 * Context, which the Utils formatting helpers need during binding. onBindHolder shows the
 * thumbnail, the HTML-rendered title and description, and a line with the view count and date. It
 * then sends taps on the cover, the whole row and the more button to one listener with the outer
 * VideosItem, not the inner VideoItem.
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

import tv.evdavo.bodyinbalance.data.bean.VideoItem;
import tv.evdavo.bodyinbalance.data.bean.VideoThumb;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class SearchResultItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<VideosItem> {

    private LinearLayout mResultLayout;
    private ImageView mCoverView;
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mViews;
    private ImageView mMoreView;
    private Context mContext;

    public static SearchResultItemHolder newInstance(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_result, viewGroup, false);
        return new SearchResultItemHolder(view);
    }

    private SearchResultItemHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mResultLayout = (LinearLayout) itemView.findViewById(R.id.item_search_result_layout);
        this.mCoverView = (ImageView) itemView.findViewById(R.id.cover);
        this.mTitleView = (TextView) itemView.findViewById(R.id.title);
        this.mContentView = (TextView) itemView.findViewById(R.id.content);
        this.mViews = (TextView) itemView.findViewById(R.id.views);
        this.mMoreView = (ImageView) itemView.findViewById(R.id.more);
    }

    @Override
    public void onBindHolder(final VideosItem item, final int position, final OnItemClickListener<VideosItem> listener) {
        if (item == null) {
            return;
        }

        VideoItem videoItem = item.getVideoItem();
        // An item without a nested VideoItem is skipped entirely, so the row keeps its earlier
        // contents and listeners.
        if (videoItem == null) {
            return;
        }

        //Thumb
        VideoThumb videoThumb = videoItem.getVideoThumb();
        // When there is no thumb the helper is still called, with null, so the cover view is
        // handed to the helper on every bind instead of being left untouched.
        if (videoThumb != null) {
            Utils.showThumbWithGlide(videoThumb.getDefaultThumb(), this.mCoverView);
        } else {
            Utils.showThumbWithGlide(null, this.mCoverView);
        }

        //Title
        this.mTitleView.setText(Html.fromHtml(videoItem.getTitle()));

        //Content
        this.mContentView.setText(Html.fromHtml(videoItem.getDescription()));

        //Views
        this.mViews.setText(Utils.formatViews(videoItem.getViews(), this.mContext) + " · " + Utils.formatDate(Utils.dateToTimestamp(videoItem.getDateAdded()), this.mContext));

        // The line above turns the date string into a timestamp before formatting, then joins the
        // formatted view count and date with a middle dot, as in "views · date".
        this.mCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover, the row and the more button make the same call; the View v is what
                // tells the listener which one was tapped.
                if (listener != null) {
                    listener.onItemClick(item, v, position);
                }
            }
        });
        this.mResultLayout.setOnClickListener(new View.OnClickListener() {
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
