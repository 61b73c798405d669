/*
 * Keeps its own list of street views and binds each one to a plain TextView row. setData replaces
 * the whole list and redraws every row. addData appends and announces only the new range. A click
 * on a row passes that row's StreetView to the listener given at construction.
 */
package com.velrolio.sj.ui.street.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrolio.wlgj.common.vo.StreetView;

import java.util.ArrayList;
import java.util.List;

import douxuejiaoyu.qqjd.dituo.R;

/** Shows each street view's title and hands a click on it to the listener. */
public class StreetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnStreetClickListener {
        void onItemClick(StreetView streetView);
    }

    /**
     * This list belongs to the adapter. Both setData and addData copy entries into it, so later
     * changes to the caller's list do not change the rows.
     */
    private final List<StreetView> data = new ArrayList<>();
    private final OnStreetClickListener listener;

    public StreetListAdapter(OnStreetClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the list; null clears it. */
    public void setData(List<StreetView> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this has no null check, so a null list fails in addAll. Only the appended
     * range is announced: with 20 rows and 2 new items, notifyItemRangeInserted(20, 2).
     */
    public void addData(List<StreetView> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code without inflating a layout. The padding values are raw pixels.
        TextView textView = new TextView(parent.getContext());
        textView.setBackgroundResource(R.color.layout_background);
        textView.setPadding(24, 48, 24, 48);
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract and this
        // adapter needs no holder fields.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StreetView streetView = data.get(position);
        ((TextView) holder.itemView).setText(streetView.getTitle());
        // The click handler captures the StreetView bound at this position, and it is replaced
        // every time the row is rebound. The listener must be non-null by the time a row is
        // clicked.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(streetView));
    }
}
