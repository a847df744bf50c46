/*
 * Header row for the comment section of a stream detail list. newInstance inflates
 * item_stream_detail_comment_title, and the holder keeps no view references. Binding does nothing
 * because the header shows no per-item data, so any StreamItem, position or listener passed in,
 * null included, is ignored.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;

public class StreamDetailCommentTitleHolder extends RecyclerView.ViewHolder implements BaseViewHolder<StreamItem> {
    public static StreamDetailCommentTitleHolder newInstance(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stream_detail_comment_title, viewGroup, false);
        return new StreamDetailCommentTitleHolder(view);
    }

    public StreamDetailCommentTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindHolder(StreamItem data, int position, OnItemClickListener<StreamItem> listener) {

    }
}
