/*
 * Checks amounts typed into nine fixed input fields and, when they pass, hands them to the hosting
 * DoublePanaActivity as a list of PointDataModel entries. initView binds the fields and the
 * proceed button, and a tap runs validation. validation shows the activity's toast and stops when
 * all nine are blank, or when a filled field holds a number under 5 or text that is not an int.
 * When every filled field passes, addData builds one entry per filled field, each with that
 * field's fixed code and the activity's open_close value, and the list goes to sendData.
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

/**
 * The hosting activity must be DoublePanaActivity, since every toast, open_close and sendData are
 * reached by casting requireActivity() to it.
 */
public class FourFragment2 extends Fragment {
    /**
     * Null until initView runs from onCreateView; addData pairs edt1 to edt9 with their codes in
     * this order.
     */
    EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8,edt9;
    TextView textProceed;

    public FourFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_four_2, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        edt1=view.findViewById(R.id.edt1);
        edt2=view.findViewById(R.id.edt2);
        edt3=view.findViewById(R.id.edt3);
        edt4=view.findViewById(R.id.edt4);
        edt5=view.findViewById(R.id.edt5);
        edt6=view.findViewById(R.id.edt6);
        edt7=view.findViewById(R.id.edt7);
        edt8=view.findViewById(R.id.edt8);
        edt9=view.findViewById(R.id.edt9);
        textProceed=view.findViewById(R.id.textProceed);
        // Nothing is cached between taps: each one reads all nine fields afresh.
        textProceed.setOnClickListener(v->{
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((DoublePanaActivity)requireActivity()).showToast();
            }
        });
    }

    private void validation() {
        // After trim, a field holding only spaces is blank; the input is refused here only if all
        // nine are.
        if(edt1.getText().toString().trim().isEmpty()&&edt2.getText().toString().trim().isEmpty() &&edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() && edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() && edt9.getText().toString().trim().isEmpty()){
            ((DoublePanaActivity)requireActivity()).showToast();
        }else {
            boolean chceked=false;
            // Because of the short-circuit, blank fields skip parseInt. Only the first failing
            // field shows a toast and ends the chain. Values like "-2" count as under 5, and text
            // such as "5a" throws to the listener's catch. Example: edt1 "4" is refused at once,
            // whatever edt2 to edt9 hold.
            if(!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim())<5){
                ((DoublePanaActivity)requireActivity()).showToast();
            }else if(!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim())<5){
                ((DoublePanaActivity)requireActivity()).showToast();
            }else if(!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim())<5){
                ((DoublePanaActivity)requireActivity()).showToast();
            }else if(!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim())<5){
                ((DoublePanaActivity)requireActivity()).showToast();
            }
            else if(!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim())<5){
                ((DoublePanaActivity)requireActivity()).showToast();
            }else if(!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim())<5){
                ((DoublePanaActivity)requireActivity()).showToast();
            }else if(!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim())<5){
                ((DoublePanaActivity)requireActivity()).showToast();
            }else if(!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim())<5){
                ((DoublePanaActivity)requireActivity()).showToast();
            }else if(!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim())<5){
                ((DoublePanaActivity)requireActivity()).showToast();
            }else {
                chceked=true;
            }

            // True only when the else above was reached. Example: edt2 "5" and edt9 "20" pass,
            // since 5 is not under 5, and sendData gets two entries, edt2's then edt9's.
            if(chceked){
                ((DoublePanaActivity)requireActivity()).sendData(addData());
            }
        }
    }


    /**
     * Makes a new list in field order with one entry per non-blank field, 0 to 9 in all. It parses
     * without a catch, so it relies on validation having accepted the text first.
     */
    public ArrayList<PointDataModel> addData(){
        ArrayList<PointDataModel> single_data_list= new ArrayList<>();

        if(!edt1.getText().toString().trim().isEmpty()){
            // Each entry is made of the field's code, its parsed amount and the activity's
            // open_close as read at this call.
            single_data_list.add(new PointDataModel("112",Integer.parseInt(edt1.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close));
        }
        if(!edt2.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("266",Integer.parseInt(edt2.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close));
        }
        if(!edt3.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("446",Integer.parseInt(edt3.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close));
        }
        if(!edt4.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("699",Integer.parseInt(edt4.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close));
        }
        if(!edt5.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("400",Integer.parseInt(edt5.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close));
        }
        if(!edt6.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("220",Integer.parseInt(edt6.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close));
        }
        if(!edt7.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("338",Integer.parseInt(edt7.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close));
        }
        if(!edt8.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("455",Integer.parseInt(edt8.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close));
        }
        if(!edt9.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("770",Integer.parseInt(edt9.getText().toString().trim()),((DoublePanaActivity)requireActivity()).open_close));
        }
        return single_data_list;
    }
}
