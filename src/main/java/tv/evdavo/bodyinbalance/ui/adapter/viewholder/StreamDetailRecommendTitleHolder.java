/*
 * Header row for the recommendations section of a stream detail list. newInstance inflates
 * item_stream_detail_recommend_title, and the private constructor only hands the view to
 * RecyclerView.ViewHolder. onBindHolder is empty because the header shows no per-item data, so
 * whatever StreamItem, position or listener is passed, null included, has no effect.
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

public class StreamDetailRecommendTitleHolder extends RecyclerView.ViewHolder implements BaseViewHolder<StreamItem> {
    public static StreamDetailRecommendTitleHolder newInstance(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stream_detail_recommend_title, viewGroup, false);
        return new StreamDetailRecommendTitleHolder(view);
    }

    private StreamDetailRecommendTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindHolder(StreamItem data, int position, OnItemClickListener<StreamItem> listener) {

    }
}
