/*
 * Shows left menu entries in a RecyclerView, each as a text label with an icon drawable at its
 * start, and reports taps by position. update() replaces the shown list by reference and redraws;
 * until then the count is zero. Taps go to the OnItemClickListener passed in at construction.
 */
package renbedor.iptv.Adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import renbedor.iptv.Help.OnItemClickListener;
import renbedor.iptv.LeftMenuModel;
import renbedor.iptv.R;

import java.util.List;

/**
 * Plain list of left menu entries with no filtering. mItemListFiltered is simply the shown list.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ItemHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;
    private List<LeftMenuModel> mItemListFiltered;

    public MenuAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener=onItemClickListener;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // A single layout serves every row.
        return 0;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.left_menu_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder viewHolder, int position) {
        // Like getItemCount, this indexes the list last given to update(); a null entry is skipped
        // and leaves the recycled row as it was.
        LeftMenuModel item = mItemListFiltered.get(position);
        if (item != null) {
            viewHolder.update(item);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewLeft;
        final PackageManager pm = mContext.getPackageManager();

        ItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            textViewLeft = itemView.findViewById(R.id.textViewLeft);
        }

        void update(LeftMenuModel item) {
            textViewLeft.setText(item.getText());
            // getImage() is used as a drawable resource id on the start side. The zeros leave top,
            // end and bottom without drawables, and the icon takes the drawable's own intrinsic
            // size.
            textViewLeft.setCompoundDrawablesWithIntrinsicBounds(item.getImage(), 0, 0, 0);

        }

        @Override
        public void onClick(View view) {
            try {
                // The layout position is passed unchanged, so the listener's index must follow the
                // order of the list given to update(). Any exception thrown by the listener is
                // swallowed here.
                int pos = getLayoutPosition();
                onItemClickListener.itemClick(pos);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mItemListFiltered != null)
            return mItemListFiltered.size();
        else return 0;
    }

    public void update(List<LeftMenuModel> list) {
        // The list is kept by reference, so later changes to the caller's list appear only after
        // another notifyDataSetChanged.
        mItemListFiltered = list;
        notifyDataSetChanged();
    }
}
