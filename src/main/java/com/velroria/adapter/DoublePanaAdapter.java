/*
 * Backs a ListView in DoublePanaActivity with RegistrationDataModel rows, each showing digit,
 * point and game status in user_row_single_digits. Rows are reused through a ViewHolder stored in
 * the view's tag. Tapping a row's delete icon removes the record from the database by id, then
 * from the list, then redraws the list, so the database and the screen change together.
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
import com.velroria.adminactivity.DoublePanaActivity;
import com.velroria.constants.DataBaseHelper;

import java.util.List;

public class DoublePanaAdapter extends BaseAdapter {


    /**
     * Obtained from the activity in the constructor and used for every new row.
     */
    LayoutInflater layoutInflater = null;

    private List<RegistrationDataModel> dataModelArrayList;
    DoublePanaActivity activity;
    /**
     * Reassigned on each getView call; it only carries the holder of the row being built or
     * reused.
     */
    DoublePanaAdapter.ViewHolder viewHolder = null;

    public DoublePanaAdapter(DoublePanaActivity activity,List<RegistrationDataModel> dataModelArrayList)

    {
        this.dataModelArrayList=dataModelArrayList;
        this.activity=activity;

        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataModelArrayList.size() ;
    }

    @Override
    public Object getItem(int position) {
        return dataModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items before it are removed.
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {

        if (view==null)
        {
            viewHolder=new DoublePanaAdapter.ViewHolder();
            // Inflated with no parent, so the layout parameters set on the XML root are not
            // applied from a parent.
            view=layoutInflater.inflate(R.layout.user_row_single_digits, null);
            viewHolder.txt_point= view.findViewById(R.id.txt_point);
            viewHolder.txt_status= view.findViewById(R.id.txt_status);
            viewHolder.txt_number= view.findViewById(R.id.txt_number);
            viewHolder.img_delete= view.findViewById(R.id.img_delete);

            // Storing the holder on the view lets a recycled view skip the findViewById lookups.
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (DoublePanaAdapter.ViewHolder) view.getTag();
        }

        // bound on every call so a recycled row deletes its current item
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DataBaseHelper dbe=new DataBaseHelper(v.getContext());
                // The database row goes first, by the item's id, then the list entry at the same
                // position. notifyDataSetChanged makes the ListView call getView again with the
                // new positions.
                dbe.deleteCallDetail(dataModelArrayList.get(pos).getId());
                dataModelArrayList.remove(pos);
                DoublePanaAdapter.this.notifyDataSetChanged();

            }
        });

        viewHolder.txt_number.setText(dataModelArrayList.get(pos).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(pos).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(pos).getGame_status());

        return view;
    }
    public class ViewHolder
    {
        TextView txt_point,txt_status,txt_number;

        ImageView img_delete;
    }
}
