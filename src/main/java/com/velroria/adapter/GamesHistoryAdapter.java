/*
 * Shows a read-only list of GameHistoryModel entries, one row per entry, with no click handling.
 * Each bind copies six text fields from the entry at that position into the row's views.
 */
package com.velroria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Model.GameHistoryModel;
import com.velroria.R;

import java.util.ArrayList;

public class GamesHistoryAdapter extends RecyclerView.Adapter<GamesHistoryAdapter.ViewHolder> {
    private String mGameStatusOpenClose = "";
    private ArrayList<GameHistoryModel> mOpenGameList;
    private Context context;

    public GamesHistoryAdapter(Context context, ArrayList<GameHistoryModel> openGameList) {

        this.mOpenGameList = openGameList;
        this.context = context;
    }

    @Override
    public GamesHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_game_history, parent, false);
        return new GamesHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GamesHistoryAdapter.ViewHolder holder, int position) {

        // Each field is set on every bind so a recycled row never keeps values from its previous
        // entry; the view names do not all match their data: tv_email shows the date, tv_amount
        // the number and tv_user_Status the point.
        holder.tv_game_type.setText(mOpenGameList.get(position).getGameName());
        holder.tv_type.setText(mOpenGameList.get(position).getGameType());
        holder.tv_email.setText(mOpenGameList.get(position).getDate());
        holder.tv_amount.setText(mOpenGameList.get(position).getNumber());
        holder.tv_user_Status.setText(mOpenGameList.get(position).getPoint());
        holder.txtbalancegame.setText(mOpenGameList.get(position).getBalancegame());
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no rows; the list is held by
        // reference, so the count changes only when the caller changes that list and notifies the
        // adapter.
        return mOpenGameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_game_type, tv_type, tv_email, tv_amount, tv_user_Status,txtbalancegame;
        RelativeLayout relativePlayNow;

        /**
         * Views are found once per holder and reused across binds.
         */
        public ViewHolder(View v) {
            super(v);
            tv_game_type = v.findViewById(R.id.tv_game_type);
            tv_type = v.findViewById(R.id.tv_type);
            tv_email = v.findViewById(R.id.tv_email);
            tv_amount = v.findViewById(R.id.tv_amount);
            tv_user_Status = v.findViewById(R.id.tv_user_Status);
            txtbalancegame = v.findViewById(R.id.txtbalancegame);




        }
    }
}
