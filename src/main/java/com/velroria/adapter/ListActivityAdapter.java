/*
 * Draws one row per RegistrationDataModel and keeps two stores in step on delete: the database row
 * goes first, by id, then the list entry, then the view refreshes. getView reuses recycled rows
 * through the ViewHolder kept in each row's tag and rebinds both the texts and the delete listener
 * every time.
 */
package com.velroria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroria.Model.RegistrationDataModel;
import com.velroria.R;
import com.velroria.constants.DataBaseHelper;

import java.util.List;

/**
 * List adapter for entry rows showing digit, point and game status, each with a delete icon. The
 * list reference is stored, not copied, so deletions here also change the caller's list.
 */
public class ListActivityAdapter extends BaseAdapter {
    Activity activity;
    private List<RegistrationDataModel> dataModelArrayList;
    LayoutInflater layoutInflater = null;
    /**
     * Scratch slot holding the holder of whichever row getView is handling; it means something
     * only during one call.
     */
    ListActivityAdapter.ViewHolder viewHolder = null;

    public ListActivityAdapter(Activity activity, List<RegistrationDataModel> dataModelArrayList) {
        this.activity = activity;
        this.dataModelArrayList = dataModelArrayList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Follows the list's current size, so once a delete shrinks the list the next redraw shows
        // one row fewer.
        return dataModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so a row's id changes when an earlier row is deleted.
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ListActivityAdapter.ViewHolder();
            // Inflated without a parent, so any layout params on the row layout's root are
            // ignored.
            convertView = layoutInflater.inflate(R.layout.user_row_single_digits, null);
            viewHolder.txt_point = convertView.findViewById(R.id.txt_point);
            viewHolder.txt_status = convertView.findViewById(R.id.txt_status);
            viewHolder.txt_number = convertView.findViewById(R.id.txt_number);
            viewHolder.img_delete = convertView.findViewById(R.id.img_delete);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder that was tagged onto it when it was first
            // inflated.
            viewHolder = (ListActivityAdapter.ViewHolder) convertView.getTag();
        }

        // bound on every call so a recycled row deletes its current entry
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new helper is created on every tap, from the clicked view's context.
                DataBaseHelper dataBaseHelper = new DataBaseHelper(v.getContext());
                // delete entry by id from database
                dataBaseHelper.deleteCallDetail(dataModelArrayList.get(pos).getId());
                // The id is read before the entry leaves the list, while pos still points at it.
                // notifyDataSetChanged then redraws from the shorter list.
                dataModelArrayList.remove(pos);
                notifyDataSetChanged();
            }
        });

        // All three texts are set on every call so a recycled row never shows the previous entry's
        // values.
        viewHolder.txt_number.setText(dataModelArrayList.get(pos).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(pos).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(pos).getGame_status());
        return convertView;
    }

    /**
     * Holds the four views of one row, looked up once when the row is inflated.
     */
    public class ViewHolder {
        ImageView img_delete;
        TextView txt_number, txt_point, txt_status;
    }
}
