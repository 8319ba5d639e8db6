/*
 * Base for the library's RecyclerView adapters. It holds the item list, a context that subclasses
 * fill in onCreateViewHolder and an item click listener, and it treats an unset list as empty.
 */
package com.jalredex.redpacketgrouplibrary.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRVAdapter<T, E extends BaseRVAdapter.ViewHolder> extends RecyclerView.Adapter<E> {

    public List<T> items;
    public Context context;
    public OnItemClickListener<T> itemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, and redraws every row.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
