/*
 * Supplies the rows of a MaterialDialog list for choosing among accounts, each row an icon, a
 * title and a status mark. The dialog hands itself in through setDialog from the MDAdapter
 * interface, and rows are filled only after that, since binding reads the dialog's item colour and
 * font. Callers fill the list with add, empty it with clear and move the host mark with
 * updateHost. A tap on a row goes through SimpleListVH to the Callback, if one is set, with the
 * dialog, the tapped position and its item.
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

import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.SwitchAccountListItem;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class SwitchAccountListAdapter extends RecyclerView.Adapter<SwitchAccountListAdapter.SimpleListVH> implements MDAdapter {

    private static String LOG_TAG = SwitchAccountListAdapter.class.getSimpleName();
    private List<SwitchAccountListItem> items = new ArrayList<>();

    public SwitchAccountListAdapter() {
    }

    /**
     * Null until setDialog is called; while null, onBindViewHolder leaves rows untouched.
     */
    private MaterialDialog dialog;
    private Callback callback;

    public void add(SwitchAccountListItem item) {
        items.add(item);
        // Announces only the new last slot, so after the fourth add the insert is at index 3.
        notifyItemInserted(items.size() - 1);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Both indices must be valid positions or get throws; the host flag moves from one item to the
     * other and every row is redrawn. Passing the same index twice leaves that item marked host,
     * since the set to true runs last.
     */
    public void updateHost(int currentHostIndex, int newHostIndex) {
        items.get(currentHostIndex).setHost(false);
        items.get(newHostIndex).setHost(true);
        notifyDataSetChanged();
    }
    public SwitchAccountListItem getItem(int index) {
        return items.get(index);
    }


    @Override
    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public SimpleListVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_switch_account, viewGroup, false);
        return new SimpleListVH(v, this);
    }

    @Override
    public void onBindViewHolder(SimpleListVH simpleListVH, int position) {
        L.i(LOG_TAG + " onBindViewHolder.position: "+ position);
        if (dialog != null) {
            SwitchAccountListItem item = items.get(position);

            // Items carrying a tag are treated as accounts: the tag is cast to UserDetail, so a
            // tag of another type throws ClassCastException here. The avatar URL is a fixed base
            // prefix joined to the user's avatar path, and the status mark shows only for the
            // host.
            if (item.getTag() != null) {
                UserDetail user = (UserDetail) item.getTag();
                L.i(LOG_TAG + " item.userDetail: "+ user.getFullAvatarPath());
                Utils.showAvatarWithGlide("https://cms.example" + user.getFullAvatarPath(), simpleListVH.icon);
                simpleListVH.icon.setVisibility(View.VISIBLE);
                simpleListVH.icon.setPadding(item.getIconPadding(), item.getIconPadding(), item.getIconPadding(), item.getIconPadding());
                // Tints the icon's background drawable with the item's colour; SRC_ATOP keeps the
                // drawable's shape and paints the colour over it.
                simpleListVH.icon.getBackground().setColorFilter(item.getBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
                if (item.isHost()) {
                    simpleListVH.status.setVisibility(View.VISIBLE);
                } else {
                    simpleListVH.status.setVisibility(View.GONE);
                }
            } else if (item.getIcon() != null) {
                simpleListVH.icon.setImageDrawable(item.getIcon());
                simpleListVH.icon.setVisibility(View.VISIBLE);
                simpleListVH.icon.setPadding(item.getIconPadding(), item.getIconPadding(), item.getIconPadding(), item.getIconPadding());
                simpleListVH.icon.getBackground().setColorFilter(item.getBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
                simpleListVH.status.setVisibility(View.GONE);
            } else {
                // With neither tag nor icon the row shows only its title.
                simpleListVH.icon.setVisibility(View.GONE);
                simpleListVH.status.setVisibility(View.GONE);
            }
            // Colour and font come from the dialog's builder so these rows match the dialog's
            // other items.
            simpleListVH.title.setTextColor(dialog.getBuilder().getItemColor());
            simpleListVH.title.setText(item.getContent());
            dialog.setTypeface(simpleListVH.title, dialog.getBuilder().getRegularFont());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class SimpleListVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView icon;
        final TextView title;
        final ImageView status;
        final SwitchAccountListAdapter adapter;

        SimpleListVH(View itemView, SwitchAccountListAdapter adapter) {
            super(itemView);
            // Icon and title are looked up by the framework ids android.R.id.icon and
            // android.R.id.title, so the item_switch_account layout must declare views with those
            // ids.
            icon = itemView.findViewById(android.R.id.icon);
            title = itemView.findViewById(android.R.id.title);
            status = itemView.findViewById(R.id.status);

            this.adapter = adapter;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no callback is set; the position is read at tap time, so index
            // and item reflect any inserts or removals since the row was bound.
            if (adapter.callback != null) {
                adapter.callback.onMaterialListItemSelected(adapter.dialog, getAdapterPosition(), adapter.getItem(getAdapterPosition()));
            }
        }
    }

    public interface Callback {

        void onMaterialListItemSelected(MaterialDialog dialog, int index, SwitchAccountListItem item);
    }
}
