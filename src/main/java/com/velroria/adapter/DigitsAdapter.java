/*
 * Shows PointDataModel entries in a RecyclerView; each row gives the digit, and the point value
 * appears in both txtPoint and txtAmount. The delete icon does not change the list itself; it
 * hands the position and the item to the listener registered through setOnItemClickListener. That
 * listener must be set before any delete tap, because the field starts null.
 */
package com.velroria.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Model.PointDataModel;
import com.velroria.R;

import java.util.ArrayList;

public class DigitsAdapter extends RecyclerView.Adapter<DigitsAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<PointDataModel> pointDataList;
    private OnItemClickListener listener = null;

    public DigitsAdapter(Activity activity, ArrayList<PointDataModel> pointDataList) {
        this.pointDataList = pointDataList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_digits_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtDigit.setText("" + pointDataList.get(position).getDigit());
        holder.txtPoint.setText("" + pointDataList.get(position).getPoint());
        holder.txtAmount.setText("" + pointDataList.get(position).getPoint());

        // The click passes the position captured at bind time. After the caller removes an item,
        // it has to notify the adapter so the remaining rows are bound again with fresh positions.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, pointDataList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return pointDataList.size();
    }


    /**
     * Callback for the delete icon, given the row position and its item.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, PointDataModel pointData);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDigit;
        private TextView txtPoint;
        private TextView txtAmount;
        private ImageView imgDelete;

        public ViewHolder(View view) {
            super(view);
            txtDigit = view.findViewById(R.id.txtDigit);
            txtPoint = view.findViewById(R.id.txtPoint);
            txtAmount = view.findViewById(R.id.txtAmount);
            imgDelete = view.findViewById(R.id.imgDelete);
        }
    }
}
