/*
 * Shows stored entries in a ListView, one row per entry with digit, points, status and a delete
 * icon. getView creates a row only when the ListView has none to recycle, caching its views in a
 * ViewHolder tag, and then fills the texts from the entry at the given position. The delete icon
 * erases the entry from the database by id, removes it from the shared list and refreshes, which
 * rebinds every row below at its new position.
 */
package com.velroria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroria.Model.RegistrationDataModel;
import com.velroria.R;
import com.velroria.adminactivity.TriplePanaActivity;
import com.velroria.constants.DataBaseHelper;

import java.util.List;

public class TriplePanaActivityAdapter extends BaseAdapter {
    TriplePanaActivity activity;
    /**
     * The caller's own list; deletes here remove entries from it directly.
     */
    private List<RegistrationDataModel> dataModelArrayList;
    LayoutInflater layoutInflater = null;
    TriplePanaActivityAdapter.ViewHolder viewHolder = null;

    public TriplePanaActivityAdapter(TriplePanaActivity activity, List<RegistrationDataModel> dataModelArrayList) {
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
        // Ids equal positions, so they change for every row after a deleted one.
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new TriplePanaActivityAdapter.ViewHolder();
            // Created with no parent; the ListView attaches the row it gets back.
            convertView = layoutInflater.inflate(R.layout.user_row_single_digits, null);
            viewHolder.txt_point = convertView.findViewById(R.id.txt_point);
            viewHolder.txt_status = convertView.findViewById(R.id.txt_status);
            viewHolder.txt_number = convertView.findViewById(R.id.txt_number);
            viewHolder.img_delete = convertView.findViewById(R.id.img_delete);

            // Later calls read this tag back instead of repeating the lookups.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (TriplePanaActivityAdapter.ViewHolder) convertView.getTag();

        }

        // bound on every call so a recycled row deletes its current entry
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseHelper dataBaseHelper = new DataBaseHelper(v.getContext());
                // delete entry by id from database
                dataBaseHelper.deleteCallDetail(dataModelArrayList.get(pos).getId());
                // Ordered after the database call because the id is read through pos first.
                // Deleting position 0 of 3 leaves 2 entries, and the refresh rebinds them at
                // positions 0 and 1.
                dataModelArrayList.remove(pos);
                notifyDataSetChanged();
            }
        });

        // Refilled on every call, since a recycled row still shows the texts of the entry it held
        // before.
        viewHolder.txt_number.setText(dataModelArrayList.get(pos).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(pos).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(pos).getGame_status());
        return convertView;
    }

    public class ViewHolder {
        ImageView img_delete;
        TextView txt_number, txt_point, txt_status;
    }
}
