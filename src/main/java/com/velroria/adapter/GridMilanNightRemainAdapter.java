/*
 * Shows the two sangam game cards of a grid: position 0 displays the halfsangam image and opens
 * HalfSangamActivity, and position 1 displays fullsangam and opens FullSangamActivity. Each bind
 * reloads openTimeGameStatus from the "myKey" preferences into a field shared by both rows, and
 * each click handler checks that field when tapped. When it equals "off", the tap shows a "closed
 * for today" toast and disables the card instead of navigating, until the next bind enables it
 * again.
 */
package com.velroria.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Model.GridIMilanNightItem;
import com.velroria.R;
import com.velroria.adminactivity.FullSangamActivity;
import com.velroria.adminactivity.HalfSangamActivity;
import com.velroria.adminactivity.MilanNightActivity;

import java.util.List;

public class GridMilanNightRemainAdapter extends RecyclerView.Adapter<GridMilanNightRemainAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<GridIMilanNightItem> dataModelArrayList;
    Context context;
    String openTimeGameStatus;


    /**
     * The activity passed in is stored as the context used for inflation, preference reads and
     * starting activities.
     */
    public GridMilanNightRemainAdapter(MilanNightActivity ctx, List<GridIMilanNightItem> dataModelArrayList) {

        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        this.context = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.milan_night_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // The status is read on every bind, so a change reaches a card once it is rebound. A
        // missing key gives "", which counts as open.
        SharedPreferences prefs = context.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        openTimeGameStatus = prefs.getString("openTimeGameStatus", "");

        Log.d("openTimeGameStatus",openTimeGameStatus);
        // A tap while the status is "off" disables the card; each bind enables it again.
        holder.card_view.setEnabled(true);




        // Unlike GridMilanNightAdapter there is no open/close mode here, so the status check
        // applies to both cards every time.
        if (position==0){

            AnimationUtils.loadAnimation(context, R.anim.shakeanimation);

            holder.gamePhoto.setImageResource(R.drawable.halfsangam);

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The check is an exact, case-sensitive match, so only "off" blocks the tap.
                    if (openTimeGameStatus.equals("off")) {
                        holder.card_view.setEnabled(false);
                        Toast.makeText(context, "This game is closed for today", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, HalfSangamActivity.class);
                        context.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    }

                }
            });
        }

        if (position==1){

            AnimationUtils.loadAnimation(context, R.anim.shakeanimation);

            holder.gamePhoto.setImageResource(R.drawable.fullsangam);

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (openTimeGameStatus.equals("off")) {
                        holder.card_view.setEnabled(false);
                        Toast.makeText(context, "This game is closed for today", Toast.LENGTH_SHORT).show();
                    } else {
                            // Position 1 re-enables the card before launching and position 0
                            // after; both leave the card enabled.
                            holder.card_view.setEnabled(true);
                            Intent intent = new Intent(context, FullSangamActivity.class);
                            context.startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Rows past index 1 are counted here but get no image or listener from onBindViewHolder.
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView gameName;
        public ImageView gamePhoto;
        public LinearLayout card_view;

        public MyViewHolder(View itemView) {

            super(itemView);
            // Initialize the views
            gamePhoto = itemView.findViewById(R.id.imageSingleDigit);
            card_view = itemView.findViewById(R.id.card_view);

        }
    }

}
