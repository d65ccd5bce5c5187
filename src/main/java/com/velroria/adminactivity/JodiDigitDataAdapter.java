/*
 * Binds SingleDigitModel rows to a RecyclerView, inflating each row from table_jodi_list. Each row
 * shows the model's getJodi text in one text view.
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

public class JodiDigitDataAdapter extends RecyclerView.Adapter<JodiDigitDataAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SingleDigitModel> mOpenGameList;
    private String mGameStatusOpenClose = "";

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewResult;
        TextView textViewGameToday;
        TextView textViewCloseTime;
        TextView textViewOpenTime;

        TextView txtJodiDigit;

        public ViewHolder(View view) {
            super(view);
            // Only txtJodiDigit is looked up, so the other TextView fields are null and cannot be
            // used when binding unless they are found here as well.
            txtJodiDigit = view.findViewById(R.id.txtJodiDigit);
        }
    }


    /**
     * Holds the list passed in, not a copy; the list must not be null, because getItemCount reads
     * its size.
     */
    public JodiDigitDataAdapter(Context context, ArrayList<SingleDigitModel> openGameList){
        mOpenGameList = openGameList;
        this.context = context;
    }

    @Override
    public JodiDigitDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds rows itself; passing the parent still
        // gives the row correct layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_jodi_list, parent, false);
        return new JodiDigitDataAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(JodiDigitDataAdapter.ViewHolder holder, int position) {

        // Row position maps one-to-one to a list index, so the fourth row shows the fourth model's
        // jodi value.
        holder.txtJodiDigit.setText(mOpenGameList.get(position).getJodi());


    }
    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }
}
