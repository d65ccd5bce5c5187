/*
 * Lists stored entries as ListView rows, each showing a digit, points and a status with a delete
 * icon. Rows are inflated once and then recycled through a ViewHolder kept in the view's tag, and
 * every call refills the texts from the entry at that position. Tapping the delete icon removes
 * the entry from the database by its id, then from the shared list, and refreshes the ListView so
 * the remaining rows are rebound at their new positions.
 */
package com.velroria.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroria.Model.RegistrationDataModel;
import com.velroria.R;
import com.velroria.adminactivity.SingleSpActivity;
import com.velroria.constants.DataBaseHelper;

import java.util.List;

public class SingleSpAdapter extends BaseAdapter {
    SingleSpActivity activity;
    /**
     * The same list object the caller passed in; removals here change it for the caller too.
     */
    private List<RegistrationDataModel> dataModelArrayList;
    LayoutInflater layoutInflater = null;
    SingleSpAdapter.ViewHolder viewHolder = null;

    public SingleSpAdapter(SingleSpActivity activity, List<RegistrationDataModel> dataModelArrayList) {
        this.activity = activity;
        this.dataModelArrayList = dataModelArrayList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across a delete.
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new SingleSpAdapter.ViewHolder();
            // No parent is passed, so the ListView adds the row when it lays it out.
            convertView = layoutInflater.inflate(R.layout.user_row_single_digits, null);
            viewHolder.txt_point = convertView.findViewById(R.id.txt_point);
            viewHolder.txt_status = convertView.findViewById(R.id.txt_status);
            viewHolder.txt_number = convertView.findViewById(R.id.txt_number);
            viewHolder.img_delete = convertView.findViewById(R.id.img_delete);

            // Stored once so recycled rows reuse these lookups instead of searching the layout
            // again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SingleSpAdapter.ViewHolder) convertView.getTag();
        }

        // bound on every call so a recycled row deletes its current entry
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseHelper dataBaseHelper = new DataBaseHelper(v.getContext());
                // delete entry by id from database
                dataBaseHelper.deleteCallDetail(dataModelArrayList.get(pos).getId());
                // The database row is deleted first, while the id is still reachable through pos.
                // With 4 entries, deleting position 1 leaves 3 and the refresh rebinds positions 1
                // and 2 with new listeners.
                dataModelArrayList.remove(pos);
                notifyDataSetChanged();
            }
        });

        viewHolder.txt_number.setText(dataModelArrayList.get(pos).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(pos).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(pos).getGame_status());

        // Writes the bound entry's id to the debug log under tag "id" on every bind, including the
        // rebinds after a delete.
        Log.d("id",dataModelArrayList.get(pos).getId());

        return convertView;
    }

    public class ViewHolder {
        ImageView img_delete;
        TextView txt_number, txt_point, txt_status;
    }
}
