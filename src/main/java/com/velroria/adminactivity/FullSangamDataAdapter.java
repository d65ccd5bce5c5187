/*
 * Binds SingleDigitModel rows to a RecyclerView, inflating each row from table_fullsangam_list.
 * Each row shows the model's getFull_d text in one text view.
 */
package com.velroria.adminactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Model.SingleDigitModel;
import com.velroria.R;

import java.util.ArrayList;

public class FullSangamDataAdapter extends RecyclerView.Adapter<FullSangamDataAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SingleDigitModel> mOpenGameList;
    private String mGameStatusOpenClose = "";

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewResult;
        TextView textViewGameToday;
        TextView textViewCloseTime;
        TextView textViewOpenTime;

        TextView txtFullsangamDigit;

        public ViewHolder(View view) {
            super(view);
            // txtFullsangamDigit is the only view looked up; the other TextView fields stay null
            // and cannot be set while binding as the code stands.
            txtFullsangamDigit = view.findViewById(R.id.txtFullsangamDigit);

        }
    }


    /**
     * Stores the given list itself rather than a copy; it must not be null, because the item count
     * comes from its size.
     */
    public FullSangamDataAdapter(Context context, ArrayList<SingleDigitModel> openGameList){
        mOpenGameList = openGameList;
        this.context = context;
    }

    @Override
    public FullSangamDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView decide when to add the row, while the
        // parent still provides layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_fullsangam_list, parent, false);
        return new FullSangamDataAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FullSangamDataAdapter.ViewHolder holder, int position) {

        // Each position reads the model at the same index, so position 2 shows the third model's
        // full_d value.
        holder.txtFullsangamDigit.setText(mOpenGameList.get(position).getFull_d());


    }
    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }
}
