/*
 * Lists playlist entries in a RecyclerView as section titles and channel rows, and opens either a
 * fragment or the player when one is tapped. getItemViewType reads isTitle() from the shown list
 * to choose the layout, and onBindViewHolder dispatches on that same type. A title tap writes
 * Const.favorite and shows MainActivity through the hosting BaseActivity. A row tap finds the item
 * by identity in Const.playlist, stores its index and data in Const, and starts PlayerExoActivity.
 * The name filter builds a new shown list from mItem off the UI thread and swaps it in on the UI
 * thread.
 */
package renbedor.iptv.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.squareup.picasso.Picasso;

import renbedor.iptv.Help.Const;
import renbedor.iptv.Help.M3UItem;
import renbedor.iptv.Help.Utils;
import renbedor.iptv.R;
import renbedor.iptv.View.BaseActivity;
import renbedor.iptv.View.MainActivity;
import renbedor.iptv.View.PlayerExoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel list mixing section titles (view type 1) and channel rows (view type 0). mItem is the
 * full list and mItemListFiltered the shown one. Both are set by update().
 */
public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final Context mContext;
    /**
     * Starts empty, so a filter run before update() returns an empty list rather than failing on
     * null.
     */
    private List<M3UItem> mItem = new ArrayList<>();
    private final LayoutInflater mInflater;
    private TextDrawable textDrawable;
    private ColorGenerator generator = ColorGenerator.MATERIAL;
    /**
     * Must be a BaseActivity, because title taps cast it to call fragmentShow.
     */
    private Activity activity;
    private List<M3UItem> mItemListFiltered;

    public PlaylistAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than 0 or 1, but getItemViewType only produces those two.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case 0:
                // Inflates from the parent's context with attachToRoot false, so the RecyclerView
                // attaches the row itself.
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item, parent, false);
                vh = new ItemHolder(v1);
                break;
            case 1:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_title, parent, false);
                vh = new TitleViewHolder(v2);
                break;
        }
        return vh;
    }

    // 1 for section titles, 0 for channel items
    @Override
    public int getItemViewType(int position) {
        return mItemListFiltered.get(position).isTitle() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        M3UItem item = mItemListFiltered.get(position);
        // The switch uses the holder's own type, which matches the layout built for it, so each
        // cast lands on the right holder class.
        switch (holder.getItemViewType()) {
            case 0:
                ((ItemHolder) holder).update(item, position);
                break;
            case 1:
                ((TitleViewHolder) holder).setTitle(item);
                break;
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textViewTitle);
            itemView.setOnClickListener(this);
        }

        void setTitle(M3UItem child) {
            title.setText(child.getItemName());
        }

        @Override
        public void onClick(View view) {
            // Only a title at position 0 with favorite 1 sets Const.favorite to 1. Every other
            // title click sets 2, and both branches show MainActivity in the same container. The
            // item is looked up in the shown list, where the position was taken.
            int position = getAdapterPosition();
            M3UItem item = mItemListFiltered.get(position);
            if (position == 0 && item.isTitle() && item.getFavorite() == 1) {
                Const.favorite = 1;
                ((BaseActivity) activity).fragmentShow(new MainActivity(), R.id.girisSecenekleriContainer);
            } else {
                Const.favorite = 2;
                ((BaseActivity) activity).fragmentShow(new MainActivity(), R.id.girisSecenekleriContainer);
            }

        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        final PackageManager pm = mContext.getPackageManager();
        RelativeLayout main_item_bg;
        ImageView cImg;

        ItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.textViewTvName);
            cImg = itemView.findViewById(R.id.imageViewTvIcon);
            main_item_bg = itemView.findViewById(R.id.main_item_bg);
        }

        void update(M3UItem item, int position) {
            try {
                // Stripes alternate by position in the shown list: position 3 gets bgray and
                // position 4 white. The index counts title rows too and shifts after filtering, so
                // a channel's stripe can change.
                if (position % 2 == 1) {
                    main_item_bg.setBackgroundResource(R.color.bgray);
                } else if (position % 2 == 0) {
                    main_item_bg.setBackgroundResource(R.color.white);
                }

                name.setText(item.getItemName());

                int color = generator.getRandomColor();
                // An empty icon, or no network, gives a letter tile made from the name's first
                // character; for example, "Sport 1" shows "S". A null icon or an empty name throws
                // and is caught below.
                if (item.getItemIcon().isEmpty()) {
                    textDrawable = TextDrawable.builder()
                            .buildRoundRect(String.valueOf(item.getItemName().charAt(0)), color, 100);
                    cImg.setImageDrawable(textDrawable);
                } else {
                    if (Utils.getInstance().isNetworkAvailable(mContext)) {
                        Picasso.with(mContext).load(item.getItemIcon()).into(cImg);
                    } else {
                        // Without a network connection, fall back to a letter icon
                        textDrawable = TextDrawable.builder()
                                .buildRoundRect(String.valueOf(item.getItemName().charAt(0)), color, 100);
                        cImg.setImageDrawable(textDrawable);
                    }

                }
            } catch (Exception e) {
                Log.e("asd",e.getMessage());
            }

        }

        @Override
        public void onClick(View view) {
            try {
                int pos = getLayoutPosition();
                // The tapped row is looked up in the shown list, so a filtered row resolves to the
                // item actually displayed. A failed lookup or activity start is swallowed.
                M3UItem item = mItemListFiltered.get(pos);
                setPosition(item);

            } catch (Exception e) {
            }
        }

        // Finds the item in the full playlist, stores its index and opens the player
        private void setPosition(M3UItem item) {
            // Counts every entry of the full playlist. Matching is by reference, so only the same
            // object matches, not an equal copy. If the object is the fourth entry, Const.position
            // becomes 3. The loop continues after a match, and with no match nothing is started.
            int position = 0;

            for (M3UItem it : Const.playlist.getPlaylistItems()) {
                if (it == item) {
                    Const.position = position;
                    Intent intent = new Intent(mContext, PlayerExoActivity.class);
                    intent.putExtra("Name",item.getItemName());
                    intent.putExtra("Url",item.getItemUrl());
                    // Const.m3UItem and Const.url are set before startActivity, so they already
                    // hold this item when the player starts.
                    Const.m3UItem=item;
                    Const.url=item.getItemUrl();
                    Log.e("Google",item.getItemUrl());
                    mContext.startActivity(intent);
                }
                position++;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mItemListFiltered != null)
            return mItemListFiltered.size();
        else return 0;
    }

    public void update(List<M3UItem> list) {
        // Both fields get the same list, which clears any earlier filter; the list is kept by
        // reference.
        mItem = list;
        mItemListFiltered = list;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // Built apart from the shown list, which only publishResults replaces on the UI
                // thread.
                List<M3UItem> shown;
                //If there's nothing to filter on, return the original data for your list
                if (charSequence.length() == 0) {
                    // An empty query restores the full list object itself.
                    shown = mItem;
                } else {
                    List<M3UItem> filterResultsData = new ArrayList<>();
                    // The text is trimmed only after the length check, so a query of spaces
                    // becomes empty and matches every item whose name is not null.
                    String checkForFilter = charSequence.toString().toLowerCase().trim();
                    // Case-insensitive match on the item name against the full list
                    for (M3UItem item : mItem) {
                        if(item.getItemName()!=null) {
                            if (item.getItemName().toLowerCase().contains(checkForFilter)) {
                                filterResultsData.add(item);
                            }
                        }
                    }
                    shown = filterResultsData;
                }
                results.values = shown;
                results.count = shown.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. The shown list is replaced and redrawn together, so the
                // count and the binding stay in step.
                mItemListFiltered = (ArrayList<M3UItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
