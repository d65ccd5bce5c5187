/*
 * Shows ChartDataModel entries in a RecyclerView, one chart_data_layout row per item with its
 * date, open, jodi and close values. The adapter keeps the list reference it was given, so the
 * item count and the bound values come from that list as it is when each row is bound.
 */
package com.velroria.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Model.ChartDataModel;
import com.velroria.R;

import java.util.ArrayList;

public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<ChartDataModel> chartDataList;


    public ChartAdapter(Activity activity, ArrayList<ChartDataModel> chartDataList) {
        this.chartDataList = chartDataList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_data_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // alternate row background colours
        if (position % 2 == 0) {
            // Position 0 gets white, position 1 gets md_deep_orange_100, position 2 gets white
            // again. The colour is set on every bind, so a reused row view takes the colour of its
            // new position.
            holder.llData.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.llData.setBackgroundColor(activity.getResources().getColor(R.color.md_deep_orange_100));
        }
        // Concatenating with an empty string turns each value into text whatever its type; a null
        // value shows as the word null.
        holder.txtDate.setText("" + chartDataList.get(position).getDate());
        holder.txtOpen.setText("" + chartDataList.get(position).getOpen());
        holder.txtJodit.setText("" + chartDataList.get(position).getJodi());
        holder.txtClose.setText("" + chartDataList.get(position).getClose());
    }

    @Override
    public int getItemCount() {
        return chartDataList.size();
    }

    /**
     * Looks up the row's views once when the row is created, so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llData;
        private TextView txtDate;
        private TextView txtOpen;
        private TextView txtJodit;
        private TextView txtClose;

        public ViewHolder(View view) {
            super(view);

            llData = view.findViewById(R.id.llData);
            txtDate = view.findViewById(R.id.txtDate);
            txtOpen = view.findViewById(R.id.txtOpen);
            txtJodit = view.findViewById(R.id.txtJodit);
            txtClose = view.findViewById(R.id.txtClose);

        }
    }
}
