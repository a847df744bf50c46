/*
 * Heads the comment section of a photo detail list with a comment input field. Binding only wires
 * a click on that field to the listener, passing the given item and position. No text is read from
 * or written to the field here.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;

public class PhotoDetailCommentTitleHolder extends RecyclerView.ViewHolder implements BaseViewHolder<PhotoItem>
{

    private EditText mEditView;

    public PhotoDetailCommentTitleHolder(View itemView)
    {
        super(itemView);
        mEditView = (EditText) itemView.findViewById(R.id.comment_edit);
    }

    public static PhotoDetailCommentTitleHolder newInstance(ViewGroup container)
    {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_stream_detail_comment_title, container, false);
        return new PhotoDetailCommentTitleHolder(itemView);
    }

    @Override
    public void onBindHolder(final PhotoItem item, final int position, final OnItemClickListener<PhotoItem> listener)
    {
        // item may be null and is passed through unchanged. The listener is replaced on each bind,
        // and a click does nothing when the listener is null.
        mEditView.setOnClickListener(new View.OnClickListener() {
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
