/*
 * Binds a single text tag for a VideoCategoryItem. The inflated item_flex root is itself the
 * TextView, and a tap reports the item, the tapped view and the position captured at bind time.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;

public class FlexItemHolder extends RecyclerView.ViewHolder {

    public TextView tagView;

    public FlexItemHolder(View itemView) {
        super(itemView);
        // The cast requires the root of item_flex to be a TextView; any other root type throws
        // ClassCastException here.
        tagView = (TextView) itemView;
    }

    public static FlexItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_flex, parent, false);
        return new FlexItemHolder(view);
    }

    /**
     * A null item skips everything, so a recycled holder keeps the previous text and click
     * listener.
     */
    public void onBindViewHolder(final VideoCategoryItem item, final int position, final
    OnItemClickListener<VideoCategoryItem> onItemClickListener) {
        if (item != null) {
            tagView.setText(item.getCategoryName());
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener == null) {
                        return;
                    }
                    // position is the value captured when the holder was bound, and it stays that
                    // value until the next bind.
                    onItemClickListener.onItemClick(item, v, position);
                }
            });
        }
    }
}
