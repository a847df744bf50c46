/*
 * Backs a MaterialDialog list with rows that each show an icon on a tinted background and a text
 * label, all taken from an AddToListItem. Items are appended one at a time or cleared all at once.
 * Binding needs the dialog to be set through setDialog, because the label color comes from the
 * dialog's builder. Each row's view holder passes taps to the registered Callback, together with
 * the dialog, the tapped position and its item.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDAdapter;

import fj.com.walesi.swiftcmsapp.R;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.ui.adapter.viewholder.AddToListItem;
import tv.evdavo.bodyinbalance.ui.util.L;

public class AddToAdapter extends RecyclerView.Adapter<AddToAdapter.SimpleListVH>
        implements MDAdapter {

    private static String LOG_TAG = "AddToAdapter";

    public interface Callback {
        void onMaterialListItemSelected(MaterialDialog dialog, int index, AddToListItem item);
    }

    private List<AddToListItem> items = new ArrayList<>();

    private MaterialDialog dialog;
    private Callback callback;

    public void add(AddToListItem item) {
        items.add(item);
        // The appended item's index is size minus one; for example, the third add notifies an
        // insert at position 2.
        notifyItemInserted(items.size() - 1);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public AddToListItem getItem(int index) {
        return items.get(index);
    }

    @Override
    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public SimpleListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_to, parent, false);
        return new SimpleListVH(itemView, this);
    }

    @Override
    public void onBindViewHolder(SimpleListVH holder, int position) {
        L.i(LOG_TAG + " onBindViewHolder.position: " + position);
        //If we don't have access to the dialog, don't do anything
        if (dialog == null) return;

        AddToListItem item = items.get(position);
        holder.icon.setImageDrawable(item.getIcon());
        // The icon gets the same padding on all four sides.
        holder.icon.setPadding(item.getIconPadding(), item.getIconPadding(), item.getIconPadding(), item.getIconPadding());
        // The inflated icon view must have a background drawable, or this call fails. The tint is
        // drawn with SRC_ATOP, so it colors only the background's opaque pixels.
        holder.icon.getBackground().setColorFilter(item.getBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
        // Title color comes from the dialog builder, not from the item.
        holder.title.setTextColor(dialog.getBuilder().getItemColor());
        holder.title.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SimpleListVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView icon;
        final TextView title;
        final AddToAdapter adapter;

        SimpleListVH(View itemView, AddToAdapter adapter) {
            super(itemView);

            // These lookups find views only if the item_add_to layout uses the platform icon and
            // title ids.
            icon = itemView.findViewById(android.R.id.icon);
            title = itemView.findViewById(android.R.id.title);

            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no callback set, a tap does nothing. The position is read when the click
            // happens, so inserts made after binding are taken into account.
            if (adapter.callback != null)
                adapter.callback.onMaterialListItemSelected(adapter.dialog, getAdapterPosition(), adapter.getItem(getAdapterPosition()));
        }
    }
}
