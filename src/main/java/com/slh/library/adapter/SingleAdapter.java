/*
 * Binds each row by passing its holder, position and list element to the subclass's
 * BindAdapterData, and inflates layoutId for every holder. Clicks go through one listener set when
 * the holder is created, which reads the position at tap time. The RecyclerView captured on attach
 * is passed along with each click.
 */
package com.slh.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.slh.library.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter for lists with a single item layout. It shows the given list itself, so changes to that
 * list appear after a notify; a tap on a row reports the row's current position.
 */
public abstract class SingleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<T> list;
    private int layoutId;
    /**
     * Set in onAttachedToRecyclerView, null until then, and passed unchanged to the click
     * listener.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    public SingleAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // Attached once per holder rather than per bind, so rebinding a recycled holder adds no
        // extra listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at bind, so a row shifted by an insert
                // above it reports its new index.
                int position = holder.getAdapterPosition();
                // NO_POSITION shows up while a row is being removed or waits for layout; such taps
                // are dropped, as are all taps made before a listener is set.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(recyclerView, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BindAdapterData(holder, position, list.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so the count follows the caller's changes once the adapter is
        // notified.
        return list.size();
    }

    public abstract void BindAdapterData(BaseViewHolder holder, int position, T item);

    /**
     * May be set or replaced at any time, because each tap reads the current listener.
     */
    public void setOnItemSingleClickListen(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
