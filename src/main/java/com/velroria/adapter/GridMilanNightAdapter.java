/*
 * Builds the grid of game cards for one session, where each card shows its model's image and a tap
 * opens a game screen chosen by the card's position. For positions 1 to 9, the open_close string
 * given at construction picks the target: "close" selects one activity and any other value selects
 * another. Every bind refreshes the shared openTimeGameStatus field from the "myKey" preferences.
 * Some click handlers check that field when tapped, and if it reads "off" they show a "closed for
 * today" toast and disable the card instead of navigating.
 */
package com.velroria.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Model.MilanModel;
import com.velroria.R;
import com.velroria.activity.CyclePattiActivity;
import com.velroria.activity.FamPanelActivity;
import com.velroria.activity.FamilyJodiActivity;
import com.velroria.activity.RedFamJodiActivity;
import com.velroria.activity.RedJodiActivity;
import com.velroria.adminactivity.DoublePanaActivity;
import com.velroria.adminactivity.FullSangamActivity;
import com.velroria.adminactivity.HalfSangamActivity;
import com.velroria.adminactivity.JodiDigitActivity;
import com.velroria.adminactivity.SignleDigitActivity;
import com.velroria.adminactivity.SingleDpActivity;
import com.velroria.adminactivity.SinglePanaActivity;
import com.velroria.adminactivity.SingleSpActivity;
import com.velroria.adminactivity.TriplePanaActivity;

import java.util.List;

/**
 * The row position, not the MilanModel contents, decides where a tap goes, so the list order must
 * match the position table in onBindViewHolder; the only thing taken from the model is the image.
 */
public class GridMilanNightAdapter extends RecyclerView.Adapter<GridMilanNightAdapter.ProductViewHolder> {

    private Context mCtx;
    private List<MilanModel> milanList;

    /**
     * open_close stays fixed for the adapter's life. openTimeGameStatus is a single field shared
     * by all rows and overwritten on each bind, so a click handler reads whatever value the most
     * recent bind of any row stored.
     */
    String open_close, openTimeGameStatus;

    /**
     * The list is kept by reference, so later changes to it appear only after the caller notifies
     * the adapter.
     */
    public GridMilanNightAdapter(Context mCtx, List<MilanModel> milanList, String open_close) {
        this.mCtx = mCtx;
        this.milanList = milanList;
        this.open_close = open_close;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.milan_night_list, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {

        // The status is read again on every bind, so cards bound after the preference changes pick
        // up the new value. A missing key yields "", which is not "off" and lets taps through.
        SharedPreferences prefs = mCtx.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        openTimeGameStatus = prefs.getString("openTimeGameStatus", "");

        Log.d("openTimeGameStatus",openTimeGameStatus+" openTimeGameStatus in milan adapter");
        MilanModel product = milanList.get(position);

        // getGameImg must return a drawable resource id, because setImageResource uses it
        // directly.
        holder.imageSingleDigit.setImageResource(product.getGameImg());
        // A tap while the open time is "off" disables the card; each bind enables it again, so a
        // recycled or rebound card follows the status read above.
        holder.card_view.setEnabled(true);

        // Each if block below attaches a listener for one fixed position, and the position alone
        // picks the target. The listener captures holder, so enabling or disabling acts on the
        // card that was tapped.
        if (position == 0) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Position 0 opens SignleDigitActivity whatever open_close or the stored
                    // status hold.
                    Intent i = new Intent(mCtx, SignleDigitActivity.class);
                    mCtx.startActivity(i);
                    holder.card_view.setEnabled(true);



                }
            });
        }

        if (position == 1) {


            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With open_close "close" the card opens SinglePanaActivity without any check.
                    // Any other value checks the stored status first, so "off" blocks
                    // JodiDigitActivity.
                    if (open_close.equals("close")) {
                        Intent i = new Intent(mCtx, SinglePanaActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);

                    } else {

                        // The comparison is exact and case-sensitive, so only the string "off"
                        // blocks the tap; for example "OFF" or "" both launch the screen.
                        if (openTimeGameStatus.equals("off")) {
                            holder.card_view.setEnabled(false);
                            Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();
                        }
                        else{

                            Intent i = new Intent(mCtx, JodiDigitActivity.class);
                            mCtx.startActivity(i);
                            holder.card_view.setEnabled(true);
                        }



                    }

                }
            });
        }
        // Positions 2, 3, 4, 7, 8 and 9 choose between two screens by open_close alone and never
        // consult openTimeGameStatus.
        if (position == 2) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (open_close.equals("close")) {
                        Intent i = new Intent(mCtx, DoublePanaActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);

                    } else {

                        Intent i = new Intent(mCtx, SinglePanaActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }


        // For position 3, "close" opens TriplePanaActivity and other values open
        // DoublePanaActivity, the same screen position 2 opens in close mode.
        if (position == 3) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (open_close.equals("close")) {
                        Intent i = new Intent(mCtx, TriplePanaActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);

                    } else {

                        Intent i = new Intent(mCtx, DoublePanaActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }

        if (position == 4) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (open_close.equals("close")) {
                        Intent i = new Intent(mCtx, SingleSpActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);

                    } else {
                        Intent i = new Intent(mCtx, TriplePanaActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }

        // Position 5 follows the pattern of position 1: close mode opens SingleDpActivity freely,
        // while other modes put HalfSangamActivity behind the status check.
        if (position == 5) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (open_close.equals("close")) {
                        Intent i = new Intent(mCtx, SingleDpActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);
                    } else {
                        if (openTimeGameStatus.equals("off")) {
                            holder.card_view.setEnabled(false);
                            Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();
                        }else{
                            Intent i = new Intent(mCtx, HalfSangamActivity.class);
                            mCtx.startActivity(i);
                            holder.card_view.setEnabled(true);
                        }
                    }

                }
            });
        }

        if (position == 6) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (open_close.equals("close")) {
                        Intent i = new Intent(mCtx, CyclePattiActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);

                    } else {
                        // Here the card is enabled before FullSangamActivity starts rather than
                        // after; either order leaves it enabled.
                        if (openTimeGameStatus.equals("off")) {
                            holder.card_view.setEnabled(false);
                            Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();
                        }else{
                            holder.card_view.setEnabled(true);
                            Intent i = new Intent(mCtx, FullSangamActivity.class);
                            mCtx.startActivity(i);
                        }


                    }

                }
            });
        }
        // Positions 7 and 9 both open FamPanelActivity in close mode, as position 13 always does;
        // they differ only in their target for other modes.
        if (position == 7) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (open_close.equals("close")) {
                        Intent i = new Intent(mCtx, FamPanelActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);

                    } else {
                        Intent i = new Intent(mCtx, SingleSpActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }
        // In close mode this card shares CyclePattiActivity with position 6, and position 12 opens
        // it in every mode.
        if (position == 8) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (open_close.equals("close")) {

                        Intent i = new Intent(mCtx, CyclePattiActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);

                    } else {
                        Intent i = new Intent(mCtx, SingleDpActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }
        if (position == 9) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (open_close.equals("close")) {
                        Intent i = new Intent(mCtx, FamPanelActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);

                    } else {
                        Intent i = new Intent(mCtx, FamilyJodiActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }
        // Positions 10 and 11 ignore open_close and check only the stored status, so "off" blocks
        // them in both modes.
        if (position == 10) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (openTimeGameStatus.equals("off")){
                        holder.card_view.setEnabled(false);
                        Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Intent i = new Intent(mCtx, RedJodiActivity.class);
                        mCtx.startActivity(i);
                        holder.card_view.setEnabled(true);
                    }
                }
            });
        }
        if (position == 11) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (openTimeGameStatus.equals("off")){
                        holder.card_view.setEnabled(false);
                        Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();
                    }
                    else {
                    Intent i = new Intent(mCtx, RedFamJodiActivity.class);
                    mCtx.startActivity(i);
                    holder.card_view.setEnabled(true);
                }
                }
            });
        }
        // Positions 12 and 13 have no status or mode check and always launch their screen.
        if (position == 12) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(mCtx, CyclePattiActivity.class);
                    mCtx.startActivity(i);
                    holder.card_view.setEnabled(true);
                }
            });
        }
        if (position == 13) {

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(mCtx, FamPanelActivity.class);
                    mCtx.startActivity(i);
                    holder.card_view.setEnabled(true);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, while onBindViewHolder assigns listeners only to
        // positions 0 through 13.
        return milanList.size();
    }

    /**
     * Caches the image view and the clickable container from milan_night_list, so each bind avoids
     * repeated findViewById calls.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView textGameType;
        private ImageView imageSingleDigit;
        private RelativeLayout card_view;

        public ProductViewHolder(View itemView) {
            super(itemView);

            imageSingleDigit = itemView.findViewById(R.id.imageSingleDigit);
            // R.id.relativelayout must be a RelativeLayout in milan_night_list because it is
            // assigned to a RelativeLayout field; the other grid adapters look up R.id.card_view
            // in the same layout instead.
            card_view = itemView.findViewById(R.id.relativelayout);

        }
    }
}
