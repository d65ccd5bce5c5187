/*
 * Collects amounts typed against nine fixed code strings and passes them to the hosting
 * DoublePanaActivity. Pressing textProceed runs validation, which calls the host's showToast if
 * all nine fields are blank or any filled amount is under 5. Otherwise it builds the list with
 * addData and hands it to sendData. Each entry also carries the host's open_close value. Every
 * call casts requireActivity() to DoublePanaActivity, so the fragment only works inside that
 * activity.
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
import com.velroria.adminactivity.DoublePanaActivity;

import java.util.ArrayList;

public class FiveFragment2 extends Fragment {

    TextView textProceed;
    /**
     * edt1 to edt9 correspond by position to the nine code strings in addData.
     */
    EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8,edt9;


    public FiveFragment2() {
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
        View v = inflater.inflate(R.layout.fragment_five_2, container, false);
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

        textProceed = v.findViewById(R.id.textProceed);
        // Any NumberFormatException from parsing in validation or addData lands here. Input such
        // as "2147483648", one past the int limit, therefore ends with the toast and sends
        // nothing.
        textProceed.setOnClickListener(view -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((DoublePanaActivity) requireActivity()).showToast();
            }
        });
    }

    private void validation() {
        // Blank is judged after trimming, so nine fields holding only spaces give the toast just
        // as empty ones do.
        if(edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() && edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() && edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() && edt9.getText().toString().trim().isEmpty()){
            ((DoublePanaActivity) requireActivity()).showToast();
        }
        else {

            // Only the first field found below 5 shows the toast, because the chain is else-if.
            // With edt3="0" and edt8="2", only edt3 reports. An amount of exactly 5 passes, since
            // the test is strictly less than 5.
            boolean erro1 = false;

            // every filled amount must be at least 5
            if(!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
                erro1=true;
            }else if(!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
                erro1=true;
            }else if(!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
                erro1=true;
            }else if(!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
                erro1=true;
            }else if(!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
                erro1=true;
            }else if(!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
                erro1=true;
            }else if(!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
                erro1=true;
            } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim())<5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                erro1=true;
            }else if(!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
                erro1=true;
            }

            // The list is rebuilt from the field text at this point, and addData parses each
            // filled field a second time.
            if (!erro1){
                ((DoublePanaActivity) requireActivity()).sendData(addData());
            }

        }

    }

    /**
     * Walks the nine fields in order and adds an entry only for non-blank ones, with no minimum
     * check of its own. For example, edt4="8" and edt9="5" give ("799",8,open_close) and
     * ("889",5,open_close).
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> data = new ArrayList<>();

        if(!edt1.getText().toString().trim().isEmpty()){
            // Each entry reads open_close from the host activity again, so all entries carry the
            // same value taken at tap time.
            data.add(new PointDataModel("113",Integer.parseInt(edt1.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }

        if(!edt2.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("177",Integer.parseInt(edt2.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }

        if(!edt3.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("366",Integer.parseInt(edt3.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }

        if(!edt4.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("799",Integer.parseInt(edt4.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }

        if(!edt5.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("500",Integer.parseInt(edt5.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }

        if(!edt6.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("122",Integer.parseInt(edt6.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }

        if(!edt7.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("339",Integer.parseInt(edt7.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if(!edt8.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("447",Integer.parseInt(edt8.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if(!edt9.getText().toString().trim().isEmpty()){
            data.add(new PointDataModel("889",Integer.parseInt(edt9.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }



        // Through validation this list always has at least one entry; a direct caller with all
        // fields blank gets an empty list.
        return data;
    }

}
