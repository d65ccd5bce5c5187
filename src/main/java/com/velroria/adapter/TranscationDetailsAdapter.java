/*
 * Binds transaction records to RecyclerView rows, filling amount, status, comment, date, game name
 * and game balance text views straight from the model's getters. Nothing is computed or formatted
 * here: each value is shown as the model returns it, one row per record in list order.
 */
package com.velroria.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Model.TransactionDetailsModel;
import com.velroria.R;

import java.util.ArrayList;

public class TranscationDetailsAdapter extends RecyclerView.Adapter<TranscationDetailsAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing the list
     * for rows to match.
     */
    private ArrayList<TransactionDetailsModel> mOpenGameList;
    private Context context;
    private String mGameStatusOpenClose = "";


    public TranscationDetailsAdapter(Context context, ArrayList<TransactionDetailsModel> openGameList) {
        this.mOpenGameList = openGameList;
        this.context = context;
    }

    @Override
    public TranscationDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout params come from the parent, and attachToRoot false leaves attaching the row to
        // RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transcation_details, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TranscationDetailsAdapter.ViewHolder holder, final int position) {

        // Each field maps to exactly one text view, so a row shows six values per record.
        holder.tv_amount.setText(mOpenGameList.get(position).getAmount());
        holder.tv_Status.setText(mOpenGameList.get(position).getStatus());
        holder.tv_Comment.setText(mOpenGameList.get(position).getComment());
        holder.tv_date.setText(mOpenGameList.get(position).getDate());
        holder.tv_gameName.setText(mOpenGameList.get(position).getGameName());
        holder.txtbalancegame.setText(mOpenGameList.get(position).getBalancegame());
        // Logs four fields under tag "amt" on every bind. Log.d throws on a null message, so a
        // null amount, date, comment or game name is logged as "null".
        Log.d("amt",String.valueOf(mOpenGameList.get(position).getAmount()));
        Log.d("amt",String.valueOf(mOpenGameList.get(position).getDate()));
        Log.d("amt",String.valueOf(mOpenGameList.get(position).getComment()));
        Log.d("amt",String.valueOf(mOpenGameList.get(position).getGameName()));
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list shows no rows.
        return mOpenGameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_amount ,tv_Status, tv_Comment, tv_date, tv_gameName, txtbalancegame;
        RelativeLayout relativePlayNow;



        /**
         * Looks up the six text views once per inflated row so rebinding a recycled row needs no
         * further searches.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_gameName = itemView.findViewById(R.id.tv_gameName);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_Comment = itemView.findViewById(R.id.tv_Comment);
            tv_Status = itemView.findViewById(R.id.tv_Status);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            txtbalancegame = itemView.findViewById(R.id.txtbalancegame);
        }
    }
}
