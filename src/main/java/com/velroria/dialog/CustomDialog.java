/*
 * Shows a caller-supplied list of point entries in a vertical RecyclerView, lets the user remove
 * entries by tapping them, and reports the result through the OnClickListner callback. The list
 * passed to the constructor is the same object the adapter displays and the item-click handler
 * edits, so removals change the caller's list directly. Save passes that list to onClickSave only
 * when it has entries and the tap is outside the throttle window, then dismisses. Cancel calls
 * onClickCancle and dismisses. The views are looked up in onCreate, so onClick depends on the
 * dialog having been shown first.
 */
package com.velroria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Model.PointDataModel;
import com.velroria.R;
import com.velroria.adapter.DigitsAdapter;

import java.util.ArrayList;

public class CustomDialog extends Dialog implements
        View.OnClickListener {

    private Activity activity;
    private Button dialogSaveBtn,dialogCancelBtn;
    private RecyclerView recycleView;
    private OnClickListner listner;
    /**
     * The constructor replaces this empty initial list with its argument, so the dialog works on
     * the caller's list rather than a copy.
     */
    private  ArrayList<PointDataModel> pointDataList = new ArrayList<>();
    private DigitsAdapter digitsAdapter = null;
    /**
     * Elapsed-realtime milliseconds of the last Save tap that passed checkEditClick; only the Save
     * branch reads or updates it.
     */
    private long mLastClickEditTime = 0;


    public CustomDialog(Activity activity, ArrayList<PointDataModel> pointList, OnClickListner lis) {
        super(activity);
        this.activity = activity;
        this.pointDataList =pointList;
        this.listner = lis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout);
        dialogSaveBtn = findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = findViewById(R.id.dialogCancelBtn);
        recycleView = findViewById(R.id.recycleView);
        dialogSaveBtn.setOnClickListener(this);
        dialogCancelBtn.setOnClickListener(this);

        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        digitsAdapter = new DigitsAdapter(activity, pointDataList);
        recycleView.setAdapter(digitsAdapter);
        digitsAdapter.notifyDataSetChanged();
        // The entry is removed by object, so the position argument is not used; the full refresh
        // then redraws the shorter list. Removing every entry this way makes Save refuse with the
        // toast.
        digitsAdapter.setOnItemClickListener((position, dataModel) -> {
          pointDataList.remove(dataModel);
          digitsAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogSaveBtn:
             // The throttle runs before the size check, so a refused Save on an empty list still
             // starts the 1.5 s window. Example: a tap at 10,000 ms is recorded, a tap at 11,000
             // ms is ignored, and a tap at 11,600 ms is accepted.
             if (!checkEditClick()) {

                 if (pointDataList.size() == 0) {
                     Toast.makeText(activity, "Please add points!", Toast.LENGTH_SHORT).show();
                 } else {
                     listner.onClickSave(pointDataList);
                     dismiss();
                 }
             }
                break;
            case R.id.dialogCancelBtn:
                // Cancel has no throttle and no size check, so it always closes the dialog.
                listner.onClickCancle();
                dismiss();
                break;
            default:
                break;
        }
    }

    // Ignores repeated clicks within 1.5 seconds
    private boolean checkEditClick() {
        // elapsedRealtime counts from boot and does not follow wall-clock changes, so adjusting
        // the device time cannot open or extend the window.
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }


    /**
     * The host implements this to receive the edited list on Save, or the cancel signal.
     */
    public interface OnClickListner {
        void onClickSave(ArrayList<PointDataModel> pointDataList);
        void onClickCancle();
    }
}
