/*
 * Shows channel items as tiles in a RecyclerView and narrows them by a name search. update()
 * points both the full list and the shown list at the same list and redraws. The Filter from
 * getFilter() builds a new shown list from the full list off the UI thread, and publishResults
 * swaps it in and redraws. Each bound tile gets the item name and either a remote icon loaded by
 * Picasso or a rounded letter tile, used when the item has no icon or there is no network. Taps
 * report the layout position to the OnItemClickListener given at construction.
 */
package renbedor.iptv.Adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.squareup.picasso.Picasso;

import renbedor.iptv.Help.M3UItem;
import renbedor.iptv.Help.OnItemClickListener;
import renbedor.iptv.Help.Utils;
import renbedor.iptv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list of channel tiles with a name filter. mItem holds the full list given to update(), and
 * mItemListFiltered is the shown list. getItemCount and onBindViewHolder read only the shown
 * list, and filtering never changes mItem.
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ItemHolder> implements Filterable {


    /**
     * Null until update() is first called; getItemCount treats null as zero, so the list is empty
     * before then.
     */
    private List<M3UItem> mItemListFiltered;
    /**
     * Shared by all holders and overwritten on every letter-tile bind, so it only carries the
     * drawable just handed to an ImageView.
     */
    private TextDrawable textDrawable;
    /**
     * Starts as an empty list, so a filter run before the first update() yields an empty result
     * instead of failing on null.
     */
    private List<M3UItem> mItem = new ArrayList<>();
    /**
     * getRandomColor picks a new color on each bind, so a tile's letter background can change
     * every time it is rebound.
     */
    private ColorGenerator generator = ColorGenerator.MATERIAL;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;

    public HorizontalAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one layout, so every position uses view type 0.
        return 0;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; the parent is
        // passed only so the layout params from horizon_item take effect.
        View view = mInflater.inflate(R.layout.horizon_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder viewHolder, int position) {
        // The position indexes the shown list, which is the same list getItemCount sizes, so after
        // a filter the positions follow the filtered order.
        M3UItem item = mItemListFiltered.get(position);
        // A null entry is not bound, so the recycled holder keeps whatever it showed last.
        if (item != null) {
            viewHolder.update(item);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        final PackageManager pm = mContext.getPackageManager();
        ImageView cImg;

        ItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.textViewTvName);
            cImg = itemView.findViewById(R.id.imageViewTvIcon);
        }

        void update(M3UItem item) {
            // Any exception here, such as a null icon string or an empty name where charAt(0)
            // fails, is caught and logged, and the tile is left partly filled.
            try {
                name.setText(item.getItemName());

                int color = generator.getRandomColor();
                // An empty icon string gets the letter tile straight away. For example, the name
                // "News" with no icon shows a round-cornered "N" on a palette color.
                if (item.getItemIcon().isEmpty()) {
                    textDrawable = TextDrawable.builder()
                            .buildRoundRect(String.valueOf(item.getItemName().charAt(0)), color, 100);
                    cImg.setImageDrawable(textDrawable);
                } else {
                    // Picasso is asked to load only when the Utils check reports a network;
                    // otherwise the same letter tile as in the empty-icon case is used.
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
                // This index, not the item, is what the listener receives, so the listener must
                // map it to its own list.
                int pos = getLayoutPosition();
                M3UItem item = mItem.get(pos);
                onItemClickListener.itemClick(pos);

            } catch (Exception e) {
            }
        }

        /**
         * Builds a dialog with a single Install button that opens a fixed player app's store
         * listing, trying the market: scheme first.
         */
        void playerNotFound(Context context, String title, String message) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle(title);
            alert.setMessage(message);
            alert.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
                    } catch (ActivityNotFoundException anfe) {
                        // Reached only when no app handles market: links, so the listing can still
                        // open through the web store URL.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad&hl=en")));
                    }
                }
            });
            final AlertDialog mDialog = alert.create();
            mDialog.show();
        }

        /**
         * Hands the URL to a fixed external player package as an HLS stream, with the title as an
         * extra. NEW_TASK is needed because the start goes through mContext, which need not be an
         * Activity. A missing player or a bad URL is swallowed, so nothing happens.
         */
        void play(String url, String title) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/x-mpegURL");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.mxtech.videoplayer.ad");
                intent.putExtra("title", title);
                mContext.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mItemListFiltered != null)
            return mItemListFiltered.size();
        else return 0;
    }

    /**
     * Both fields get the same list object, so any earlier filter is dropped and the full list is
     * shown again. The list is stored by reference, not copied.
     */
    public void update(List<M3UItem> list) {
        mItem = list;
        mItemListFiltered = list;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's worker thread; it reads mItem but writes no adapter field.
                FilterResults results = new FilterResults();
                // Built apart from the shown list, which only publishResults replaces on the UI
                // thread.
                List<M3UItem> shown;
                //If there's nothing to filter on, return the original data for your list
                if (charSequence.length() == 0) {
                    // An empty query returns the full list object itself, not a copy.
                    shown = mItem;
                } else {
                    List<M3UItem> filterResultsData = new ArrayList<>();
                    // The text is lowercased and trimmed after the length check, so a query of
                    // only spaces becomes an empty string, which every non-null name contains. For
                    // example, "  " keeps all named items but drops those whose name is null.
                    String checkForFilter = charSequence.toString().toLowerCase().trim();
                    // Case-insensitive match on the item name against the full list
                    for (M3UItem item : mItem) {
                        // Items with a null name can never match a non-empty query.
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
                // Runs on the UI thread. Swapping the reference and then calling
                // notifyDataSetChanged keeps getItemCount and onBindViewHolder reading the same
                // list.
                mItemListFiltered = (ArrayList<M3UItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
