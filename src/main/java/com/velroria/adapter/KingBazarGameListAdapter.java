/*
 * Each bind sets the title and a green or red status line from getOpentimeStatus, and the same
 * check runs again at tap time. The preferences are the hand-off to the game screen: openGamePage
 * writes every key before starting it, and apply updates the in-memory values at once, so the new
 * screen reads them even while the disk write is pending.
 */
package com.velroria.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.R;
import com.velroria.adminactivity.KingBazarGameActivity;
import com.velroria.modeladmin.BazarGameModel;

import java.util.ArrayList;

/**
 * King bazar game list. Tapping an open game saves its details to the "myKey" preferences and
 * opens KingBazarGameActivity. Tapping a closed game shows an alert dialog instead.
 */
public class KingBazarGameListAdapter extends RecyclerView.Adapter<KingBazarGameListAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy; if the caller changes it, notifyDataSetChanged
     * must follow so counts and positions stay in step.
     */
    private ArrayList<BazarGameModel> mOpenGameList;
    private Context context;

    public KingBazarGameListAdapter(Context context, ArrayList<BazarGameModel> openGameList) {
        this.mOpenGameList = openGameList;
        this.context = context;
    }

    @Override
    public KingBazarGameListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_star_bazar, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(KingBazarGameListAdapter.ViewHolder holder, final int position) {
        holder.textViewTitle.setText(mOpenGameList.get(position).getGameName());

        // Only the exact string "on" counts as running; any other value, such as "off" or "ON",
        // gives the closed text. The status must not be null, since equals is called on it.
        if (mOpenGameList.get(position).getOpentimeStatus().equals("on")) {
            holder.textBit.setText("Betting is running for today");
            holder.textBit.setTextColor(Color.parseColor("#43A047"));
        } else {
            holder.textBit.setText("Betting is closed for today");
            holder.textBit.setTextColor(Color.parseColor("#cc2825"));
        }
        // The listener captures position at bind time and rereads the item when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mOpenGameList.get(position).getOpentimeStatus().equals("on")) {
                    openGamePage(position, "");
                } else {
                    // A new Dialog is built on every tap; its OK view only dismisses it.
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.alertdialogbox_layout);

                    final TextView dialogButton = dialog.findViewById(R.id.dialogButtonOK);
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * The only caller passes an empty string, so open_close is always stored empty and isBazarGame
     * always "king".
     */
    private void openGamePage(int position, String openClose) {
        SharedPreferences pref = context.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("isBazarGame", "king");
        editor.putString("closeTime", mOpenGameList.get(position).getCloseTime());
        editor.putString("gameResult", mOpenGameList.get(position).getResult());
        editor.putString("gameName", mOpenGameList.get(position).getGameName());
        editor.putString("gameId", mOpenGameList.get(position).getGameId());
        editor.putString("open_close", openClose);
        editor.apply();
        Intent intent = new Intent(context, KingBazarGameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }

    /**
     * Looks up the title and status views once per row, so binding never searches the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle, textBit;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textBit = itemView.findViewById(R.id.textBit);
        }
    }
}
