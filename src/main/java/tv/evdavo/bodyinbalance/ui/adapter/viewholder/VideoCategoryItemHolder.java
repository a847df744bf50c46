/*
 * Shows one video category name as a clickable text item and reports each click, with the category
 * and its position, to an OnItemClickListener.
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

public class VideoCategoryItemHolder extends RecyclerView.ViewHolder {
    public TextView categoryName;

    public VideoCategoryItemHolder(View itemView) {
        super(itemView);

        // The inflated layout's root must itself be a TextView, otherwise this cast throws
        // ClassCastException.
        categoryName = (TextView) itemView;
    }

    public static VideoCategoryItemHolder newInstance(ViewGroup parent){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_category, parent, false);
        return new VideoCategoryItemHolder(itemView);
    }

    public void onBindViewHolder(final VideoCategoryItem categoryItem,final  int position, final OnItemClickListener<VideoCategoryItem> listener) {
        if (categoryItem == null)
            return;

        categoryName.setText(categoryItem.getCategoryName());
        // The listener is set on every bind so a recycled row reports its current category and
        // position; when no listener is given the click is ignored.
        categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener == null)
                    return;

                listener.onItemClick(categoryItem, view, position);
            }
        });
    }
}
