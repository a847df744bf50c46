/*
 * Lists MobileOperator entries through BaseAdapter with a single holder type. setOperators swaps
 * the contents and refreshes the whole list. Each bind passes the item, its position and the click
 * listener to MobileOperatorItemHolder. getOperators exposes the same list the adapter draws from.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.MobileOperatorItemHolder;
import tv.evdavo.bodyinbalance.ui.base.BaseAdapter;

public class MobileOperatorAdapter extends BaseAdapter {
    private static int TYPE_ITEM = 1;
    private List<MobileOperator> operators;
    private OnItemClickListener<MobileOperator> mClickListener;

    public MobileOperatorAdapter() {
        operators = new ArrayList<>();
    }
    @Override
    public int getItemViewType(int position) {
        // Every row shares one type, so onCreateViewHolder only ever sees TYPE_ITEM from this
        // adapter.
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return MobileOperatorItemHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MobileOperatorItemHolder) {
            MobileOperatorItemHolder itemHolder = (MobileOperatorItemHolder)holder;
            // Null entries are skipped and the recycled holder keeps its previous content.
            if (operators.get(position) != null) {
                itemHolder.onBindHolder(operators.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return operators.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay unique only within the current list order.
        return position;
    }

    public void setOperators(@NonNull List<MobileOperator> items) {
        // The list is cleared and then filled, so the caller's list is not kept. Passing the list
        // from getOperators empties it, because it is cleared before it is read.
        operators.clear();
        operators.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers that change it must notify the adapter themselves.
     */
    public List<MobileOperator> getOperators() {
        return operators;
    }

    public void setOnClickListener(@NonNull OnItemClickListener<MobileOperator> listener) {
        this.mClickListener = listener;
    }
}
