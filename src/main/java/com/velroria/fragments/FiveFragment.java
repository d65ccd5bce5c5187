/*
 * Collects amounts typed against twelve fixed code strings and hands them to the hosting
 * SinglePanaActivity. A tap on textProceed runs validation. It rejects the input when all twelve
 * fields are blank or when any filled amount is below 5, and in each case calls the host's
 * showToast. Otherwise addData builds one PointDataModel per filled field, tagged with the host's
 * open_close value, and passes the list to sendData. Every call casts requireActivity() to
 * SinglePanaActivity, so any other host throws ClassCastException.
 */
package com.velroria.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velroria.Model.PointDataModel;
import com.velroria.R;
import com.velroria.adminactivity.SinglePanaActivity;

import java.util.ArrayList;

public class FiveFragment extends Fragment {

    TextView textProceed;
    /**
     * edt1 to edt12 map in order to the twelve code strings used in addData, so reordering either
     * side changes which code an amount is booked under.
     */
    EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8,edt9,edt10,edt11,edt12;


    public FiveFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_five, container, false);
        initView(v);

        return v;
    }

    private void initView(View v) {
        edt1 = v.findViewById(R.id.edt1);
        edt2 = v.findViewById(R.id.edt2);
        edt3 = v.findViewById(R.id.edt3);
        edt4 = v.findViewById(R.id.edt4);
        edt5 = v.findViewById(R.id.edt5);
        edt6 = v.findViewById(R.id.edt6);
        edt7 = v.findViewById(R.id.edt7);
        edt8= v.findViewById(R.id.edt8);
        edt9 = v.findViewById(R.id.edt9);
        edt10 = v.findViewById(R.id.edt10);
        edt11 = v.findViewById(R.id.edt11);
        edt12 = v.findViewById(R.id.edt12);

        textProceed = v.findViewById(R.id.textProceed);
        // Integer.parseInt can throw in both validation and addData, and this catch covers both.
        // For example, "9999999999" exceeds 2147483647, so the click ends with the toast and no
        // list is sent.
        textProceed.setOnClickListener(view -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((SinglePanaActivity) requireActivity()).showToast();
            }
        });
    }

    /**
     * Has three outcomes: all blank gives a toast; any filled amount under 5 gives a toast;
     * otherwise the list from addData is sent.
     */
    private void validation() {
            // Trimming means a field holding only spaces counts as blank, so spaces in all twelve
            // fields are treated as no input.
            if(edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() && edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() && edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() && edt9.getText().toString().trim().isEmpty() && edt10.getText().toString().trim().isEmpty() && edt11.getText().toString().trim().isEmpty() && edt12.getText().toString().trim().isEmpty()){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else {

                // The else-if chain stops at the first field under 5, so only one toast appears
                // even if several fail. With edt2="3" and edt7="1", only edt2 triggers it. Zero
                // and negative values such as "-3" also fail this check.
                boolean erro1 = false;

                // every filled amount must be at least 5
                if(!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim())<5){
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                }else if(!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim())<5){
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                }else if(!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim())<5){
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                }else if(!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim())<5){
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                }else if(!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim())<5){
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                }else if(!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim())<5){
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                }else if(!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim())<5){
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim())<5) {
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                }else if(!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim())<5){
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                } else if (!edt10.getText().toString().trim().isEmpty() && Integer.parseInt(edt10.getText().toString().trim())<5) {
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                }else if(!edt11.getText().toString().trim().isEmpty() && Integer.parseInt(edt11.getText().toString().trim())<5){
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                }else if(!edt12.getText().toString().trim().isEmpty() && Integer.parseInt(edt12.getText().toString().trim())<5){
                    ((SinglePanaActivity) requireActivity()).showToast();
                    erro1=true;
                }

                // Reached only when no filled field is below 5. addData parses the same text again
                // rather than reusing the values parsed here.
                if (!erro1){
                    ((SinglePanaActivity) requireActivity()).sendData(addData());
                }

            }

    }

    /**
     * Scans edt1 to edt12 in order and skips blank fields, so the list holds one entry per filled
     * field in field order. For example, edt1="10" and edt5="20" give ("140",10,open_close) then
     * ("357",20,open_close). It does not check the minimum of 5 itself; validation does that
     * before calling it.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> data = new ArrayList<>();

        if(!edt1.getText().toString().trim().isEmpty()){
            // open_close is read from the host activity for each entry, so every entry carries the
            // host's value at the moment of the tap.
            data.add(new PointDataModel("140",Integer.parseInt(edt1.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if(!edt2.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("168",Integer.parseInt(edt2.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if(!edt3.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("249",Integer.parseInt(edt3.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if(!edt4.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("267",Integer.parseInt(edt4.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if(!edt5.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("357",Integer.parseInt(edt5.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if(!edt6.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("690",Integer.parseInt(edt6.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if(!edt7.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("159",Integer.parseInt(edt7.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if(!edt8.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("230",Integer.parseInt(edt8.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if(!edt9.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("258",Integer.parseInt(edt9.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if(!edt10.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("348",Integer.parseInt(edt10.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if(!edt11.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("456",Integer.parseInt(edt11.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if(!edt12.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("780",Integer.parseInt(edt12.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }


        // When called from validation this list is never empty, because at least one field passed
        // the non-blank check.
        return data;
    }

}
