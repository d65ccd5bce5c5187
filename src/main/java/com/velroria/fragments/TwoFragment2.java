/*
 * Gathers up to nine whole-number amounts from the fragment_two_2 form, links each to a fixed
 * three-character label, and delivers them to the hosting DoublePanaActivity as a list of
 * PointDataModel objects. initView, run from onCreateView, binds the inputs and gives textProceed
 * the only click handler. A tap goes through validation. It calls showToast on the host and sends
 * nothing when all nine fields are blank or a filled one is below 5, and otherwise calls sendData
 * with addData's list. Each host call casts requireActivity, so the fragment must be attached to a
 * DoublePanaActivity.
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

public class TwoFragment2 extends Fragment {

    /**
     * Each field's number sets its place in the validation order and the label addData attaches to
     * its value: edt1 goes with "110" and edt9 with "778".
     */
    EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8,edt9;
    TextView textProceed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached to container here, because the fragment system attaches the
        // returned view.
        View view =   inflater.inflate(R.layout.fragment_two_2, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {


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

        // parseInt throws NumberFormatException both for values past int range and for text that
        // is not an integer at all. Either way the tap ends in one toast with nothing sent.
        textProceed.setOnClickListener(view1 -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((DoublePanaActivity) requireActivity()).showToast();
            }
        });
    }

    /**
     * Blank means empty after trim, so spaces alone do not count as input. Example: edt5 "4", rest
     * blank: the form is not all blank, edt1 to edt4 are skipped as blank, and edt5 fails since 4
     * is below 5. One toast is shown and isProcess stays false.
     */
    private void validation(){
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() &&
                edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() &&
                edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() &&
                edt9.getText().toString().trim().isEmpty()) {

            ((DoublePanaActivity) requireActivity()).showToast();

        }
        else {
            boolean isProcess = false;

            // Short-circuiting && keeps blank fields away from parseInt. Once one field fails, the
            // chain ends and later fields are not parsed.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
            }
            else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
            }
            else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
            }
            else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
            }
            else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
            }
            else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
            }
            else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
            }
            else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
            }
            else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim())<5){
                ((DoublePanaActivity) requireActivity()).showToast();
            }
            else  isProcess=true;

            // This is true only when at least one field is filled and all filled ones are 5 or
            // more, so sendData never gets an empty list from this path.
            if (isProcess){
                ((DoublePanaActivity)requireActivity()).sendData(addData());
            }

        }

    }

    /**
     * Adds one PointDataModel per non-blank field in edt1 to edt9 order, each with that field's
     * fixed label, its parsed integer and the host's current open_close. Example: edt2 "20" and
     * edt9 "5" give ("255", 20) then ("778", 5). It applies no minimum. Used without validation,
     * it returns an empty list for a blank form or throws NumberFormatException on unparsable
     * text.
     */
    public ArrayList<PointDataModel> addData(){
        ArrayList<PointDataModel>list=new ArrayList<>();
        PointDataModel model;

        if (!edt1.getText().toString().trim().isEmpty()){
            model=new PointDataModel("110",Integer.parseInt(edt1.getText().toString().trim()), ((DoublePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt2.getText().toString().trim().isEmpty()){
            model=new PointDataModel("255",Integer.parseInt(edt2.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt3.getText().toString().trim().isEmpty()){
            model=new PointDataModel("499",Integer.parseInt(edt3.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt4.getText().toString().trim().isEmpty()){
            model=new PointDataModel("688",Integer.parseInt(edt4.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt5.getText().toString().trim().isEmpty()){
            model=new PointDataModel("200",Integer.parseInt(edt5.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt6.getText().toString().trim().isEmpty()){
            model=new PointDataModel("228",Integer.parseInt(edt6.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt7.getText().toString().trim().isEmpty()){
            model=new PointDataModel("336",Integer.parseInt(edt7.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt8.getText().toString().trim().isEmpty()){
            model=new PointDataModel("660",Integer.parseInt(edt8.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt9.getText().toString().trim().isEmpty()){
            model=new PointDataModel("778",Integer.parseInt(edt9.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close);
            list.add(model);
        }

        return list;

    }

}
