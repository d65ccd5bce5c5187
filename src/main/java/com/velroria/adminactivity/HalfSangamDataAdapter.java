/*
 * Binds SingleDigitModel rows to a RecyclerView, inflating each row from table_halfsangam_list.
 * Each row shows the model's getHalf_d text in one text view.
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

public class HalfSangamDataAdapter extends RecyclerView.Adapter<HalfSangamDataAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SingleDigitModel> mOpenGameList;
    private String mGameStatusOpenClose = "";

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewResult;
        TextView textViewGameToday;
        TextView textViewCloseTime;
        TextView textViewOpenTime;

        TextView txtHalfsangamDigit;

        public ViewHolder(View view) {
            super(view);
            // Only txtHalfsangamDigit is found in the row; the other TextView fields remain null
            // and cannot be used when binding unless they are looked up here too.
            txtHalfsangamDigit = view.findViewById(R.id.txtHalfsangamDigit);

        }
    }


    /**
     * Keeps a reference to the caller's list; a null list would fail at getItemCount, which calls
     * size on it.
     */
    public HalfSangamDataAdapter(Context context, ArrayList<SingleDigitModel> openGameList){
        mOpenGameList = openGameList;
        this.context = context;
    }

    @Override
    public HalfSangamDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to the parent here, because RecyclerView attaches rows itself;
        // the parent is passed so the row gets proper layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_halfsangam_list, parent, false);
        return new HalfSangamDataAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HalfSangamDataAdapter.ViewHolder holder, int position) {

        // Row N shows the half_d value of the model at index N, so one model maps to one row.
        holder.txtHalfsangamDigit.setText(mOpenGameList.get(position).getHalf_d());


    }
    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }
}
