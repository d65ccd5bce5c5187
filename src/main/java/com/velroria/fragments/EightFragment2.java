/*
 * Lets the user enter point amounts against nine fixed labels and passes the filled ones to the
 * hosting DoublePanaActivity. A tap on textProceed runs validation, which refuses when every field
 * is blank or when any filled field holds an integer below 5. In either case it calls the
 * activity's showToast and sends nothing. If the input passes, addData turns each filled field
 * into a PointDataModel carrying the activity's open_close value, and the list goes to sendData.
 * requireActivity is cast to DoublePanaActivity throughout, so no other host activity works.
 */
package com.velroria.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velroria.Model.PointDataModel;
import com.velroria.R;
import com.velroria.adminactivity.DoublePanaActivity;

import java.util.ArrayList;

public class EightFragment2 extends Fragment {
    TextView textProceed;

    /**
     * These fields map in order to the nine label strings in addData, and blank ones are ignored
     * everywhere.
     */
    EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8,edt9;
    public EightFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eight_2, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        edt1 = view.findViewById(R.id.edt1);
        edt2 = view.findViewById(R.id.edt2);
        edt3 = view.findViewById(R.id.edt3);
        edt4 = view.findViewById(R.id.edt4);
        edt5 = view.findViewById(R.id.edt5);
        edt6 = view.findViewById(R.id.edt6);
        edt7 = view.findViewById(R.id.edt7);
        edt8 = view.findViewById(R.id.edt8);
        edt9 = view.findViewById(R.id.edt9);

        textProceed = view.findViewById(R.id.textProceed);
        textProceed.setOnClickListener(view1 -> {
            // Parsing in both validation and addData happens inside this try, so text parseInt
            // cannot read, such as "1 0" or "abc", gets the same toast as an amount that is too
            // small.
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((DoublePanaActivity)requireActivity()).showToast();
            }
        });
    }

    // Stops at the first filled field below 5 points
    private void validation() {
        // Text is trimmed before the emptiness test, so spaces alone count as blank; with all nine
        // blank, only the toast is shown.
        if (edt1.getText().toString().trim().isEmpty() &&
                edt2.getText().toString().trim().isEmpty() &&edt3.getText().toString().trim().isEmpty() &&
                edt4.getText().toString().trim().isEmpty() &&edt5.getText().toString().trim().isEmpty() &&
                edt6.getText().toString().trim().isEmpty() &&edt7.getText().toString().trim().isEmpty() &&
                edt8.getText().toString().trim().isEmpty() &&edt9.getText().toString().trim().isEmpty()) {
            ((DoublePanaActivity)requireActivity()).showToast();
        }
        else {
            // The first filled field under 5 sets isShow and ends the checks, so one toast is
            // shown at most. Example: edt4 "4" and edt9 "1" give a single toast from edt4, and
            // edt9 is never parsed. A field holding exactly 5 is accepted.
            boolean isShow=false;
            if (!edt1.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt1.getText().toString().trim())<5){
                    ((DoublePanaActivity)requireActivity()).showToast();
                    isShow=true;
                }
            }  if (!isShow && !edt2.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt2.getText().toString().trim())<5){
                    ((DoublePanaActivity)requireActivity()).showToast();
                    isShow=true;
                }
            }  if (!isShow && !edt3.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt3.getText().toString().trim())<5){
                    ((DoublePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt4.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt4.getText().toString().trim())<5){
                    ((DoublePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt5.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt5.getText().toString().trim())<5){
                    ((DoublePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt6.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt6.getText().toString().trim())<5){
                    ((DoublePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt7.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt7.getText().toString().trim())<5){
                    ((DoublePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt8.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt8.getText().toString().trim())<5){
                    ((DoublePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt9.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt9.getText().toString().trim())<5){
                    ((DoublePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }

            // This is only reached with every filled field parsed at 5 or above; addData reads and
            // parses the fields again.
            if (!isShow){
           ((DoublePanaActivity)requireActivity()).sendData(addData());
            }

        }
    }

    /**
     * Builds at most nine entries in field order, edt1 to edt9, with no minimum check of its own,
     * and throws NumberFormatException on text parseInt rejects. Example: edt2 "5" and edt5 "100"
     * give label "233" with 5 and label "800" with 100.
     */
    public ArrayList<PointDataModel> addData(){
        ArrayList<PointDataModel> pointDataList=new ArrayList<>();

        if (!edt1.getText().toString().trim().isEmpty()){
            // open_close is taken from the activity when each entry is created, so all entries
            // from one tap share the activity's current value.
            pointDataList.add(new PointDataModel("116",
                    Integer.parseInt(edt1.getText().toString().trim()),(((DoublePanaActivity)requireActivity()).open_close)));
        }  if (!edt2.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("233",
                    Integer.parseInt(edt2.getText().toString().trim()),(((DoublePanaActivity)requireActivity()).open_close)));
        }  if (!edt3.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("440",
                    Integer.parseInt(edt3.getText().toString().trim()),(((DoublePanaActivity)requireActivity()).open_close)));
        }  if (!edt4.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("558",
                    Integer.parseInt(edt4.getText().toString().trim()),(((DoublePanaActivity)requireActivity()).open_close)));
        }  if (!edt5.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("800",
                    Integer.parseInt(edt5.getText().toString().trim()),(((DoublePanaActivity)requireActivity()).open_close)));
        }  if (!edt6.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("224",
                    Integer.parseInt(edt6.getText().toString().trim()),(((DoublePanaActivity)requireActivity()).open_close)));
        }  if (!edt7.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("288",
                    Integer.parseInt(edt7.getText().toString().trim()),(((DoublePanaActivity)requireActivity()).open_close)));
        }  if (!edt8.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("477",
                    Integer.parseInt(edt8.getText().toString().trim()),(((DoublePanaActivity)requireActivity()).open_close)));
        }  if (!edt9.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("990",
                    Integer.parseInt(edt9.getText().toString().trim()),(((DoublePanaActivity)requireActivity()).open_close)));
        }


        return pointDataList;
    }
}
