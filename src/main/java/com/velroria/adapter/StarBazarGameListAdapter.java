/*
 * Lists star bazar games in a RecyclerView, showing each game's name and whether betting is open
 * today from its open-time status. Tapping a row whose status is "on" saves the game's close time,
 * result, name and id in the "myKey" shared preferences and starts StarLineBazarGameActivity;
 * tapping any other row shows a dialog whose OK button only dismisses it. The preferences are the
 * hand-off to the started screen, so openGamePage writes them before starting it.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.R;
import com.velroria.adminactivity.StarLineBazarGameActivity;
import com.velroria.modeladmin.BazarGameModel;

import java.util.ArrayList;

public class StarBazarGameListAdapter extends RecyclerView.Adapter<StarBazarGameListAdapter.ViewHolder> {

    /**
     * Kept by reference, so the caller's later changes show after a notify call.
     */
    private ArrayList<BazarGameModel> mOpenGameList;
    private Context context;

    public StarBazarGameListAdapter(Context context, ArrayList<BazarGameModel> openGameList) {
        this.mOpenGameList = openGameList;
        this.context = context;
    }

    @Override
    public StarBazarGameListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent gives the row its layout params, while attachToRoot false leaves adding the
        // row to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_star_bazar, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StarBazarGameListAdapter.ViewHolder holder, final int position) {
        holder.textViewTitle.setText(mOpenGameList.get(position).getGameName());

        String whichStatus = mOpenGameList.get(position).getOpentimeStatus();

        // Only the exact lowercase string "on" counts as open; any other value, such as "ON" or
        // "off", shows the closed text in red.
        if (mOpenGameList.get(position).getOpentimeStatus().equals("on") && whichStatus.equals("on")) {
            holder.textBit.setText("Betting is running for today");
            holder.textBit.setTextColor(Color.parseColor("#43A047"));
        } else {
            holder.textBit.setText("Betting is closed for today");
            holder.textBit.setTextColor(Color.parseColor("#cc2825"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The status is read again at click time, so if the list item changed after
                // binding, the current value decides whether the game opens.
                if (mOpenGameList.get(position).getOpentimeStatus().equals("on") && mOpenGameList.get(position).getOpentimeStatus().equals("on")) {
                    openGamePage(position, "");
                } else {
                    // A new Dialog is built on each tap of a closed game; it stays up until its OK
                    // text view is tapped.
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

    private void openGamePage(int position, String openClose) {
        String closeTime = mOpenGameList.get(position).getCloseTime();
        String result = mOpenGameList.get(position).getResult();
        String gameName = mOpenGameList.get(position).getGameName();
        String gameId = mOpenGameList.get(position).getGameId();

        // Private mode file "myKey" is the store the next screen reads; each key written here
        // replaces the value left by any game opened earlier.
        SharedPreferences pref = context.getSharedPreferences("myKey",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("isBazarGame", "star");
        editor.putString("closeTime", closeTime);
        editor.putString("gameResult", result);
        editor.putString("gameName", gameName);
        editor.putString("gameId", gameId);
        // The only caller passes an empty string, so whatever open_close held before is
        // overwritten.
        editor.putString("open_close", openClose);
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // the activity started next already sees them.
        editor.apply();
        Intent intent = new Intent(context, StarLineBazarGameActivity.class);
        // Started from the adapter's context, the one given to the constructor.
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle ,textViewtagline, textBit;
        ImageView imageView, imgPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textBit = itemView.findViewById(R.id.textBit);
            textViewtagline = itemView.findViewById(R.id.textViewtagline);
            imageView = itemView.findViewById(R.id.imageView);
            imgPlay = itemView.findViewById(R.id.imgPlay);
        }
    }
}
