/*
 * Collects up to twelve whole-number amounts from the fragment_two form, pairs each with a fixed
 * three-character label, and hands them to the hosting SinglePanaActivity as a list of
 * PointDataModel objects. onCreateView calls initView, which binds the inputs and gives
 * textProceed the only click handler. A tap runs validation. It calls the host's showToast and
 * sends nothing when the form is all blank or any filled field is below 5, and otherwise passes
 * addData's list to sendData. Every call to the host casts requireActivity, so the fragment must
 * be attached to a SinglePanaActivity.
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
import com.velroria.adminactivity.SinglePanaActivity;

import java.util.ArrayList;

public class TwoFragment extends Fragment {

    /**
     * Bound by id in initView. The number in each name sets the order in which validation checks
     * the field, and also the label and list position addData gives its entry.
     */
    EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9, edt10, edt11, edt12;
    TextView textProceed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself, so the view must not already have a parent.
        View view =  inflater.inflate(R.layout.fragment_two, container, false);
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
        edt10 = view.findViewById(R.id.edt10);
        edt11 = view.findViewById(R.id.edt11);
        edt12 = view.findViewById(R.id.edt12);
        textProceed = view.findViewById(R.id.textProceed);

        // Only NumberFormatException is caught. Integer.parseInt throws it for any text that is
        // not a plain integer, such as a lone minus sign, as well as for values beyond int range.
        // Either way the tap ends in one toast and nothing is sent.
        textProceed.setOnClickListener(view1 -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((SinglePanaActivity) requireActivity()).showToast();
            }
        });
    }

    /**
     * Three steps decide the outcome. If every field is blank after trim, one toast is shown.
     * Otherwise the first filled field, in edt1 to edt12 order, whose value is below 5 gives one
     * toast. Otherwise sendData receives addData's list. Whitespace-only text counts as blank, and
     * 0 and negatives fail the test. Example: edt1 "10", edt2 "3", rest blank: the form is not all
     * blank, edt1 passes, edt2 fails, so one toast and no send.
     */
    private void validation(){
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() && edt3.getText().toString().trim().isEmpty() &&
                edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() &&  edt9.getText().toString().trim().isEmpty() &&
                edt10.getText().toString().trim().isEmpty() && edt11.getText().toString().trim().isEmpty() && edt12.getText().toString().trim().isEmpty())
        {
            ((SinglePanaActivity) requireActivity()).showToast();
        }
        else {

            // Only the final else turns this true, which happens when no filled field is below 5.
            boolean isProcess = false;

            // The && short-circuits, so parseInt never sees a blank field. The else-if chain stops
            // at the first failing field, giving at most one toast per tap and leaving later
            // fields unparsed.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else if (!edt10.getText().toString().trim().isEmpty() && Integer.parseInt(edt10.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else if (!edt11.getText().toString().trim().isEmpty() && Integer.parseInt(edt11.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else if (!edt12.getText().toString().trim().isEmpty() && Integer.parseInt(edt12.getText().toString().trim())<5){
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            else  isProcess=true;

             // Reaching here means at least one field is filled and every filled one is 5 or more,
             // so the list passed on is never empty.
             if (isProcess) {
                 ((SinglePanaActivity) requireActivity()).sendData(addData());

             }

        }

    }
    /**
     * Builds a new list on each call, with one PointDataModel per non-blank field in field order.
     * Each entry joins the field's fixed label, its parsed value and the host's open_close.
     * Example: edt1 "10" and edt4 "7", rest blank, give ("129", 10) then ("345", 7). No minimum
     * applies here. Called without validation, it keeps values below 5, returns an empty list for
     * a blank form, and throws NumberFormatException on unparsable text.
     */
    public ArrayList<PointDataModel> addData(){
        ArrayList<PointDataModel>list=new ArrayList<>();
        PointDataModel model;

        if (!edt1.getText().toString().trim().isEmpty()){
            // open_close is read from the host for each entry rather than kept in the fragment.
            model=new PointDataModel("129",Integer.parseInt(edt1.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt2.getText().toString().trim().isEmpty()){
            model=new PointDataModel("147",Integer.parseInt(edt2.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt3.getText().toString().trim().isEmpty()){
            model=new PointDataModel("237",Integer.parseInt(edt3.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt4.getText().toString().trim().isEmpty()){
            model=new PointDataModel("345",Integer.parseInt(edt4.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt5.getText().toString().trim().isEmpty()){
            model=new PointDataModel("480",Integer.parseInt(edt5.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt6.getText().toString().trim().isEmpty()){
            model=new PointDataModel("589",Integer.parseInt(edt6.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt7.getText().toString().trim().isEmpty()){
            model=new PointDataModel("138",Integer.parseInt(edt7.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt8.getText().toString().trim().isEmpty()){
            model=new PointDataModel("156",Integer.parseInt(edt8.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt9.getText().toString().trim().isEmpty()){
            model=new PointDataModel("246",Integer.parseInt(edt9.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt10.getText().toString().trim().isEmpty()){
            model=new PointDataModel("390",Integer.parseInt(edt10.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt11.getText().toString().trim().isEmpty()){
            model=new PointDataModel("570",Integer.parseInt(edt11.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt12.getText().toString().trim().isEmpty()){
            model=new PointDataModel("679",Integer.parseInt(edt12.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }

        return list;

    }


}
