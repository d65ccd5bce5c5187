/*
 * Shows a list of OpenCloseModel rows, each with its point, open pana and close single values, and
 * lets the user delete a row. A delete removes the record from the local database through
 * DataBaseHelper and from the in-memory list, then redraws the list.
 */
package com.velroria.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Model.OpenCloseModel;
import com.velroria.R;
import com.velroria.adminactivity.FullSangamActivity;
import com.velroria.constants.DataBaseHelper;

import java.util.List;

public class FullSangamAdapter extends RecyclerView.Adapter<FullSangamAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the removals below also change the list the activity
     * passed in.
     */
    private List<OpenCloseModel> dataModelArrayList;
    FullSangamActivity activity;

    public FullSangamAdapter(FullSangamActivity activity,List<OpenCloseModel> dataModelArrayListt) {
        this.activity= activity;
        this.dataModelArrayList= dataModelArrayListt;
    }

    @Override
    public FullSangamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_full_sangam, parent, false);
        return new FullSangamAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FullSangamAdapter.ViewHolder holder, int position) {
        holder.txt_point.setText(dataModelArrayList.get(position).getPoint());
        holder.txt_open.setText(dataModelArrayList.get(position).getOpenPana());
        holder.txt_close.setText(dataModelArrayList.get(position).getCloseSingle());


        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database record is deleted by the item's id first, then the list entry at
                // the same position is removed, so the list and the database stay in step.
                DataBaseHelper myDb = new DataBaseHelper(v.getContext());
                myDb.deleteSangam(dataModelArrayList.get(position).getId());
                dataModelArrayList.remove(position);
                // Rebinding every row refreshes the position each delete listener captured;
                // notifying only the removed item would leave later rows holding their old,
                // shifted positions.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_point,txt_open,txt_close;
        ImageView  img_delete;

        public ViewHolder(View v) {
            super(v);

         txt_point=v.findViewById(R.id.txt_point);
         txt_open=v.findViewById(R.id.txt_open);
         txt_close=v.findViewById(R.id.txt_close);
         img_delete=v.findViewById(R.id.img_delete);


        }
    }
}
