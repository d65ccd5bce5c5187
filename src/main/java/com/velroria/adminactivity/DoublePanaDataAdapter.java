/*
 * Shows a list of SingleDigitModel rows in a RecyclerView, one row per model. Each row is inflated
 * from table_doublepana_list and displays the model's getPana1 text.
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

public class DoublePanaDataAdapter extends RecyclerView.Adapter<DoublePanaDataAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SingleDigitModel> mOpenGameList;
    private String mGameStatusOpenClose = "";

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewResult;
        TextView textViewGameToday;
        TextView textViewCloseTime;
        TextView textViewOpenTime;

        TextView txtDoublePanaDigit;

        public ViewHolder(View view) {
            super(view);
            // Only txtDoublePanaDigit is looked up here, so the other TextView fields stay null
            // until a matching findViewById is added.
            txtDoublePanaDigit = view.findViewById(R.id.txtDoublePanaDigit);

        }
    }


    /**
     * Keeps the caller's list by reference; the list must not be null, because getItemCount calls
     * size on it.
     */
    public DoublePanaDataAdapter(Context context, ArrayList<SingleDigitModel> openGameList){
        mOpenGameList = openGameList;
        this.context = context;
    }

    @Override
    public DoublePanaDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while the parent still
        // supplies its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_doublepana_list, parent, false);
        return new DoublePanaDataAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DoublePanaDataAdapter.ViewHolder holder, int position) {

        // The position indexes straight into the list, so row 0 shows the first model's pana1
        // value.
        holder.txtDoublePanaDigit.setText(mOpenGameList.get(position).getPana1());


    }
    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }
}
