/*
 * Lists plain strings in a RecyclerView, one item_view_cycle row per entry with the text in
 * txtCycle. The list passed in is kept by reference, and its size is the item count.
 */
package com.velroria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.R;

import java.util.ArrayList;

public class CycleListAdapter extends RecyclerView.Adapter<CycleListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> cycleList;


    public CycleListAdapter(Context context, ArrayList<String> cycleList) {
        this.cycleList = cycleList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_cycle, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtCycle.setText(cycleList.get(position));
    }

    @Override
    public int getItemCount() {
        return cycleList.size();
    }

    /**
     * Caches txtCycle once per created row, so rebinding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCycle;

        public ViewHolder(View view) {
            super(view);
            txtCycle = view.findViewById(R.id.txtCycle);
        }
    }
}
