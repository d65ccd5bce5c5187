/*
 * Reads up to twelve whole-number amounts from the fragment_zero form, ties each to a fixed
 * three-character label, and passes them to the hosting SinglePanaActivity as a list of
 * PointDataModel objects. Control starts in onCreateView, which calls initView to bind the inputs
 * and give textProceed its click handler. On a tap, validation rejects an all-blank form, or any
 * filled field below 5, with the host's showToast. When nothing is rejected, addData turns the
 * filled fields into the list and sendData receives it. Each call to the host casts
 * requireActivity to SinglePanaActivity, so the fragment must be attached to one.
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

public class ZeroFragment extends Fragment {

    /**
     * edt1 pairs with "127" and edt12 with "578" in addData, and the same order is the order of
     * checks in validation.
     */
    EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9, edt10, edt11, edt12;
    /**
     * The click listener set on this view is the only way this class reaches validation.
     */
    TextView textProceed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false keeps the inflater from attaching the view, because the fragment system
        // adds the returned view to container.
        View view =  inflater.inflate(R.layout.fragment_zero, container, false);
        // This runs before the return, so every field is bound by the time a tap can arrive.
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

        // Integer.parseInt throws NumberFormatException for any text that is not a plain integer,
        // not just overlong values, so a lone "-" also gets one toast and no send.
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
    * Checks run in a fixed order. If all twelve fields are blank after trim, one toast is shown.
    * Otherwise the first filled field under 5 gives one toast. Otherwise addData's list goes to
    * sendData. Example: edt3 "5", edt7 "2": the form is not all blank, edt3 passes because 5 is
    * not below 5, edt7 fails, so one toast and nothing is sent. A value of exactly 5 is accepted.
    */
   private void validation(){
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() && edt3.getText().toString().trim().isEmpty() &&
                edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() &&  edt9.getText().toString().trim().isEmpty() &&
                edt10.getText().toString().trim().isEmpty() && edt11.getText().toString().trim().isEmpty() && edt12.getText().toString().trim().isEmpty()) {
              ((SinglePanaActivity) requireActivity()).showToast();
        }
        else {
            // Only the final else sets this, once no filled field has failed.
            boolean isProcess = false;

            // The isEmpty test runs first and && short-circuits, so blank fields are never given
            // to parseInt. After the first failure, the remaining fields are not parsed at all.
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

            // Here at least one field is filled and all filled ones are 5 or more, so addData
            // returns a non-empty list.
            if (isProcess) {
                ((SinglePanaActivity) requireActivity()).sendData(addData());

            }

        }

    }
    /**
     * Each call makes a new list holding one PointDataModel per non-blank field, in edt1 to edt12
     * order, with the field's fixed label, its parsed value and the host's open_close. Example:
     * edt1 "50" and edt12 "6" give ("127", 50) then ("578", 6). No minimum is applied here.
     * Callers that skip validation get values under 5, an empty list for a blank form, or a
     * NumberFormatException for unparsable text.
     */
    public ArrayList<PointDataModel> addData(){
        ArrayList<PointDataModel>list=new ArrayList<>();
        PointDataModel model;

        if (!edt1.getText().toString().trim().isEmpty()){
            // open_close is fetched from the host for each entry, not cached in the fragment.
            model=new PointDataModel("127",Integer.parseInt(edt1.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt2.getText().toString().trim().isEmpty()){
            model=new PointDataModel("145",Integer.parseInt(edt2.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt3.getText().toString().trim().isEmpty()){
            model=new PointDataModel("235",Integer.parseInt(edt3.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt4.getText().toString().trim().isEmpty()){
            model=new PointDataModel("370",Integer.parseInt(edt4.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt5.getText().toString().trim().isEmpty()){
            model=new PointDataModel("460",Integer.parseInt(edt5.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt6.getText().toString().trim().isEmpty()){
            model=new PointDataModel("569",Integer.parseInt(edt6.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt7.getText().toString().trim().isEmpty()){
            model=new PointDataModel("136",Integer.parseInt(edt7.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt8.getText().toString().trim().isEmpty()){
            model=new PointDataModel("190",Integer.parseInt(edt8.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt9.getText().toString().trim().isEmpty()){
            model=new PointDataModel("280",Integer.parseInt(edt9.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt10.getText().toString().trim().isEmpty()){
            model=new PointDataModel("389",Integer.parseInt(edt10.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt11.getText().toString().trim().isEmpty()){
            model=new PointDataModel("479",Integer.parseInt(edt11.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }
        if (!edt12.getText().toString().trim().isEmpty()){
            model=new PointDataModel("578",Integer.parseInt(edt12.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close);
            list.add(model);
        }

        return list;

    }

}
