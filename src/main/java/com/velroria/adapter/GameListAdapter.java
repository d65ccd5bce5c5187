/*
 * Binds each GameModel to a home-screen row showing name, open and close times and result, and
 * marks the game open or closed for betting from two status flags. Tapping the play button or the
 * tagline opens a dialog: an open game offers open and close choices, and any other game gets a
 * plain notice. Choosing a session stores the game's details in the "myKey" shared preferences
 * through openGamePage and then starts MilanNightActivity, which is left to read them back.
 * Tapping the chart area starts ChartActivity with the game's id and name as extras.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Model.FiledonoffModel;
import com.velroria.R;
import com.velroria.activity.ChartActivity;
import com.velroria.adminactivity.MilanNightActivity;
import com.velroria.modeladmin.GameModel;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {
    private String mGameStatusOpenClose = "";
    private ArrayList<GameModel> mOpenGameList;
    /**
     * Used to load animations, build dialogs and start activities, so an Activity context is
     * expected here.
     */
    private Context context;
    private ArrayList<FiledonoffModel> mGameList;
    private String successMessage;
    private ImageView imageView;

    public GameListAdapter(Context context, ArrayList<GameModel> openGameList) {

        this.mOpenGameList = openGameList;
        this.context = context;

    }

    @Override
    public GameListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_home, parent, false);
        return new GameListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameListAdapter.ViewHolder holder, final int position) {

        // Every bind sets all four texts again, since a recycled holder still shows the previous
        // row's values.
        holder.textViewTitle.setText(mOpenGameList.get(position).getGameName());
        holder.textViewOpenTime.setText(mOpenGameList.get(position).getOpenTime());
        holder.textViewCloseTime.setText(mOpenGameList.get(position).getCloseTime());
        holder.textViewResult.setText(mOpenGameList.get(position).getResult());

        // The result text slides in from the left on every bind; a repeat count of 3 makes it play
        // four times in all.
        Animation slide_in_left = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        slide_in_left.setRepeatCount(3);
        holder.textViewResult.startAnimation(slide_in_left);

        // A flag of "0" hides the play button; INVISIBLE keeps its space so the row layout does
        // not shift. Any other value shows it.
        if (mOpenGameList.get(position).getFildonoff().equals("0")) {
            holder.iv_Playnow.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_Playnow.setVisibility(View.VISIBLE);
        }


        // Both flags must equal "on" for the game to count as open; any other case, for example
        // gamestatus "on" with time "off", gives the red closed tagline and the close image. The
        // final copies are captured by the click listeners below.
        final String time = mOpenGameList.get(position).getTime();
        final String gamestatus = mOpenGameList.get(position).getGameStatus();
        if (gamestatus.equals("on") && time.equals("on")) {
            holder.textViewtagline.setText("Betting is running for today");
            holder.textViewtagline.setTextColor(Color.parseColor("#43A047"));
            holder.imageView.setImageResource(R.drawable.open);

        } else {
            holder.textViewtagline.setText("Betting is closed for today");
            holder.textViewtagline.setTextColor(Color.parseColor("#cc2825"));
            holder.imageView.setImageResource(R.drawable.close);
        }

        // Open games get the open/close choice dialog; closed games get a notice dialog whose OK
        // button only dismisses it.
        holder.iv_Playnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gamestatus.equals("on") && time.equals("on")) {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.open_close_dialog_layout);
                    CardView carOpen = dialog.findViewById(R.id.carOpen);
                    CardView carClose = dialog.findViewById(R.id.carClose);
                    // When the open time status is "off" the open card is hidden, leaving only the
                    // close card; the close card is shown in every case.
                    if (mOpenGameList.get(position).getOpentimeStatus().equals("off")) {
                        carOpen.setVisibility(View.INVISIBLE);
                    } else {
                        carOpen.setVisibility(View.VISIBLE);
                    }
                    carOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen session is passed as "open" or "close"; the dialog is
                            // dismissed after the next screen has been started.
                            openGamePage(position, "open");
                            dialog.dismiss();
                        }
                    });

                    carClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            openGamePage(position, "close");
                            dialog.dismiss();

                        }
                    });

                    dialog.show();
                } else {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.alertdialogbox_layout);
                    TextView dialogButton = dialog.findViewById(R.id.dialogButtonOK);
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Tapping the tagline behaves the same as tapping the play button, building the same
        // dialogs from the same flags.
        holder.textViewtagline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gamestatus.equals("on") && time.equals("on")) {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.open_close_dialog_layout);
                    CardView carOpen = dialog.findViewById(R.id.carOpen);
                    CardView carClose = dialog.findViewById(R.id.carClose);
                    if (mOpenGameList.get(position).getOpentimeStatus().equals("off")) {
                        carOpen.setVisibility(View.INVISIBLE);
                    } else {
                        carOpen.setVisibility(View.VISIBLE);
                    }
                    carOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openGamePage(position, "open");
                            dialog.dismiss();
                        }
                    });

                    carClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            openGamePage(position, "close");
                            dialog.dismiss();

                        }
                    });

                    dialog.show();
                } else {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.alertdialogbox_layout);
                    TextView dialogButton = dialog.findViewById(R.id.dialogButtonOK);
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Read from the list at click time, using the position captured when the row was bound.
        holder.llChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gameId = mOpenGameList.get(position).getGameId();
                String gameName = mOpenGameList.get(position).getGameName();
                Intent intent = new Intent(context, ChartActivity.class);
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameName", gameName);
                context.startActivity(intent);

            }
        });

    }


    /**
     * Hands the selected game to MilanNightActivity through shared preferences rather than intent
     * extras. isBazarGame, saveApi and timeSlot are reset to empty strings so values left by an
     * earlier launch are not read with this game, and the five game values overwrite their
     * previous entries.
     */
    private void openGamePage(int position, String open_close) {

        String openTimeGameStatus = mOpenGameList.get(position).getOpentimeStatus();
        String gameName = mOpenGameList.get(position).getGameName();
        String gameId = mOpenGameList.get(position).getGameId();
        String gameStatus = mOpenGameList.get(position).getGameStatus();
        SharedPreferences sharedPreferences = context.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("isBazarGame", "");
        editor.putString("saveApi", "");
        editor.putString("timeSlot", "");
        editor.putString("openTimeGameStatus", openTimeGameStatus);
        editor.putString("gameName", gameName);
        editor.putString("gameId", gameId);
        editor.putString("gameStatus", gameStatus);
        editor.putString("open_close", open_close);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the activity started next already sees these values.
        editor.apply();
        Intent intent = new Intent(context, MilanNightActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // The row count follows the list passed in; this adapter never adds or removes entries
        // itself.
        return mOpenGameList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so later binds can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTitle, textViewOpenTime, textViewCloseTime, textViewGameToday, textViewResult, textViewtagline;
        LinearLayout iv_Playnow, linearAll, lin_top, llChart, endlgame;
        ImageView imageView;

        public ViewHolder(View v) {
            super(v);
            textViewTitle = v.findViewById(R.id.textViewTitle);
            textViewOpenTime = v.findViewById(R.id.textViewOpenTime);
            textViewCloseTime = v.findViewById(R.id.textViewCloseTime);
            textViewResult = v.findViewById(R.id.textViewResult);
            iv_Playnow = v.findViewById(R.id.iv_Playnow);
            textViewtagline = v.findViewById(R.id.textViewtagline);
            linearAll = v.findViewById(R.id.linearAll);
            lin_top = v.findViewById(R.id.lin_top);
            llChart = v.findViewById(R.id.llChart);
            imageView = v.findViewById(R.id.imageView);
        }
    }
}
