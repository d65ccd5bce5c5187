/*
 * Shows a grid of cards inflated from milan_night_list in which only the first position gets an
 * image and a click action. That card displays the triplepanna drawable and opens
 * TriplePanaActivityAdapter when tapped. Every bind also reloads openTimeGameStatus from the
 * "myKey" preferences and logs it.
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

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Model.GridIMilanNightItem;
import com.velroria.R;
import com.velroria.adminactivity.MilanNightActivity;

import java.util.List;

public class GridMilanNightAdapterTriplePana extends RecyclerView.Adapter<GridMilanNightAdapterTriplePana.MyViewHolder> {

    private LayoutInflater inflater;
    private List<GridIMilanNightItem> dataModelArrayList;
    Context context;
    String openTimeGameStatus;


    /**
     * The MilanNightActivity passed in serves both to create the inflater and as the context that
     * starts activities on tap.
     */
    public GridMilanNightAdapterTriplePana(MilanNightActivity ctx, List<GridIMilanNightItem> dataModelArrayList) {

        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        this.context = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.milan_night_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        SharedPreferences prefs = context.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        openTimeGameStatus = prefs.getString("openTimeGameStatus", "");

        Log.d("openTimeGameStatus",openTimeGameStatus);


        // Only position 0 receives the triplepanna image and a click listener here.
        if (position == 0) {

            AnimationUtils.loadAnimation(context, R.anim.shakeanimation);

            holder.gamePhoto.setImageResource(R.drawable.triplepanna);

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, TriplePanaActivityAdapter.class);
                    context.startActivity(intent);



                }
            });
        }
    }

    @Override
    public int getItemCount() {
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
            // card_view is the clickable container; the field type requires it to be a
            // LinearLayout in milan_night_list.
            card_view = itemView.findViewById(R.id.card_view);

        }
    }

}
