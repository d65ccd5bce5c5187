/*
 * Lists the time slots of one star line bazar, each with its result and whether it runs today,
 * with the bazar name fixed for the whole list at construction. Binding animates each result in
 * from the left. Tapping a running slot stores the slot, its statuses, the game id and the bazar
 * name in the "myKey" preferences with open_close set to "close", then opens MilanNightActivity; a
 * closed slot shows a dialog that only dismisses. The preferences carry all data to the next
 * screen, so they are written before it starts.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.R;
import com.velroria.adminactivity.MilanNightActivity;
import com.velroria.modeladmin.BazarGameModel;

import java.util.ArrayList;

public class StarLineBazarGameListAdapter extends RecyclerView.Adapter<StarLineBazarGameListAdapter.ViewHolder> {

    private ArrayList<BazarGameModel> mOpenGameList;
    private Context context;
    /**
     * Saved as gameName for whichever slot is opened, the same value for every row.
     */
    private String bazzerName;
    public StarLineBazarGameListAdapter(Context context, ArrayList<BazarGameModel> openGameList, String name) {
        this.mOpenGameList = openGameList;
        this.context = context;
        this.bazzerName = name;
    }

    @Override
    public StarLineBazarGameListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_star_line_bazar, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StarLineBazarGameListAdapter.ViewHolder holder, final int position) {
        holder.textViewOpenTime.setText(mOpenGameList.get(position).getTimeSlot());

        holder.textViewResult.setText(mOpenGameList.get(position).getResult());

        Animation animation = AnimationUtils.loadAnimation(context,android.R.anim.slide_in_left);
        // A repeat count of 3 plays the slide-in four times: once, then three repeats. A fresh
        // animation is loaded on every bind, so a recycled row replays it for its new result.
        animation.setRepeatCount(3);
        holder.textViewResult.startAnimation(animation);

        // Captured at bind time, so the click handler acts on the same status the row displays
        // even if the item changes afterwards.
        final String time = mOpenGameList.get(position).getTimeStatus();
        // Only the exact string "on" counts as running; every other value shows the red closed
        // text and leads to the dialog on tap.
        if (time.equals("on")) {
            holder.textViewtagline.setText("Running for today");
            holder.textViewtagline.setTextColor(Color.parseColor("#43A047"));
        } else {
            holder.textViewtagline.setText("Closed for today");
            holder.textViewtagline.setTextColor(Color.parseColor("#cc2825"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (time.equals("on")) {
                    // Running slots always open with "close" as the open_close value.
                    openGamePage(position, "close");
                } else {
                    // Built anew for each tap on a closed slot and released by its OK button.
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
        mOpenGameList.get(position).getOpenTime();
        String opentimeStatus = mOpenGameList.get(position).getOpentimeStatus();
        String gameId = mOpenGameList.get(position).getGameId();
        String gameStatus = mOpenGameList.get(position).getTimeStatus();
        String timeSlot = mOpenGameList.get(position).getTimeSlot();

        SharedPreferences pref = context.getSharedPreferences("myKey",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Both markers are constants, identical for every slot opened from this list, beside the
        // per-slot values that follow.
        editor.putString("isBazarGame", "star");
        editor.putString("saveApi", "saveStar");
        editor.putString("timeSlot", timeSlot);
        editor.putString("openTimeGameStatus", opentimeStatus);
        editor.putString("gameName", bazzerName);
        editor.putString("gameId", gameId);
        editor.putString("gameStatus", gameStatus);
        editor.putString("open_close", openClose);
        // Applied before startActivity so the in-memory values are already visible to
        // MilanNightActivity when it reads them.
        editor.apply();
        Intent intent = new Intent(context, MilanNightActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // One row per time slot in the list passed to the constructor.
        return mOpenGameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewOpenTime, textViewtagline, textViewResult;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewOpenTime = itemView.findViewById(R.id.textViewOpenTime);
            textViewResult = itemView.findViewById(R.id.textViewResult);
            textViewtagline = itemView.findViewById(R.id.textViewtagline);
        }
    }
}
