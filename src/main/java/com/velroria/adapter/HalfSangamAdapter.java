/*
 * Lists the saved half sangam entries, each row showing its point, open pana and close single
 * values, with a delete icon per row. Tapping delete removes the record from the database through
 * DataBaseHelper.deleteSangam using the row's id. It then drops the same item from the in-memory
 * list and redraws the whole list.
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
import com.velroria.adminactivity.HalfSangamActivity;
import com.velroria.constants.DataBaseHelper;

import java.util.List;

public class HalfSangamAdapter extends RecyclerView.Adapter<HalfSangamAdapter.ViewHolder> {

    private List<OpenCloseModel> dataModelArrayList;
    HalfSangamActivity activity;

    /**
     * The list is held by reference and changed by deletions, so the caller's list shrinks along
     * with it.
     */
    public HalfSangamAdapter(HalfSangamActivity activity, List<OpenCloseModel> dataModelArrayList) {
        this.activity = activity;
        this.dataModelArrayList = dataModelArrayList;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_row_half_sangam, parent, false);
        //inflate a new view and return it
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Each value goes straight to setText, and an int passed there would be taken as a string
        // resource id.
        holder.txt_point.setText(dataModelArrayList.get(position).getPoint());
        holder.txt_open.setText(dataModelArrayList.get(position).getOpenPana());
        holder.txt_close.setText(dataModelArrayList.get(position).getCloseSingle());

        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //remove the row
                DataBaseHelper db = new DataBaseHelper(v.getContext());
                // The database row is deleted before the list item so that both steps use the same
                // position; removing the list item first would make get(position) return the next
                // row's id.
                db.deleteSangam(dataModelArrayList.get(position).getId());
                dataModelArrayList.remove(position);
                // notifyDataSetChanged rebinds every row, so after the shift each delete listener
                // is recreated with its row's new position.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_point, txt_open, txt_close;
        ImageView img_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_point=itemView.findViewById(R.id.txt_point);
            txt_open=itemView.findViewById(R.id.txt_open);
            txt_close=itemView.findViewById(R.id.txt_close);
            img_delete=itemView.findViewById(R.id.img_delete);


        }
    }
}
