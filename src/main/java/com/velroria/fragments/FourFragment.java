/*
 * Collects amounts typed into twelve fixed input fields and, when they pass a check, hands them to
 * the hosting SinglePanaActivity as a list of PointDataModel entries. onCreateView inflates the
 * layout, and initView binds the fields and the proceed button, whose tap runs validation.
 * validation refuses the input with the activity's toast when every field is blank, or when any
 * filled field holds a number under 5 or text that is not an int. Only when every filled field
 * passes does it call addData. addData turns each filled field into one entry with that field's
 * fixed code and the activity's open_close value, and the list goes to sendData.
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

/**
 * Must be hosted by SinglePanaActivity: each toast, open_close and sendData go through a cast of
 * requireActivity(), so any other host fails with ClassCastException on the first tap.
 */
public class FourFragment extends Fragment {
    /**
     * Bound in initView on each view creation and null before it, so validation and addData need
     * the view to exist; addData pairs edt1 to edt12 with their codes in this order.
     */
    EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8,edt9,edt10,edt11,edt12;
    TextView textProceed;


    public FourFragment() {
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
        View view=inflater.inflate(R.layout.fragment_four, container, false);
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
        edt10=view.findViewById(R.id.edt10);
        edt11=view.findViewById(R.id.edt11);
        edt12=view.findViewById(R.id.edt12);
        textProceed=view.findViewById(R.id.textProceed);
        // Each tap re-reads every field, so edits made after a refused tap count on the next one.
        textProceed.setOnClickListener(v->{
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((SinglePanaActivity)requireActivity()).showToast();
            }
        });
    }

    private void validation() {
        // Text is trimmed first, so a field holding only spaces counts as blank; input is refused
        // here only when all twelve are blank.
        if(edt1.getText().toString().trim().isEmpty()&&edt2.getText().toString().trim().isEmpty() &&edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() && edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() && edt9.getText().toString().trim().isEmpty() && edt10.getText().toString().trim().isEmpty() && edt11.getText().toString().trim().isEmpty() && edt12.getText().toString().trim().isEmpty()){
            ((SinglePanaActivity)requireActivity()).showToast();
        }else {
            // Becomes true only in the final else, which is reached when no filled field was
            // refused.
            boolean chceked=false;
            // The && short-circuits, so parseInt sees only non-blank text. The chain stops at the
            // first filled field under 5, giving one toast however many fail, and negative numbers
            // count as under 5. Text that is not an int, such as "7.5", throws out to the click
            // listener's catch. Example: edt1 "10", edt2 blank, edt3 "3": 10 passes, edt2 is
            // skipped, and 3 is refused.
            if(!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }else if(!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }else if(!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }else if(!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }
            else if(!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }else if(!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }else if(!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }else if(!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }else if(!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }else if(!edt10.getText().toString().trim().isEmpty() && Integer.parseInt(edt10.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }else if(!edt11.getText().toString().trim().isEmpty() && Integer.parseInt(edt11.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }else if(!edt12.getText().toString().trim().isEmpty() && Integer.parseInt(edt12.getText().toString().trim())<5){
                ((SinglePanaActivity)requireActivity()).showToast();
            }else {
                chceked=true;
            }

            // Example: edt1 "10" and edt3 "7" with the rest blank pass every check, so sendData
            // gets two entries, edt1's first.
            if(chceked){
                ((SinglePanaActivity)requireActivity()).sendData(addData());
            }
        }
    }


    /**
     * Builds a new list in field order, skipping blank fields, so it holds 0 to 12 entries. Its
     * parseInt calls are not caught, so it expects text that validation has already accepted;
     * called on its own with a non-int field, it throws NumberFormatException.
     */
    public ArrayList<PointDataModel> addData(){
        ArrayList<PointDataModel> single_data_list= new ArrayList<>();

        if(!edt1.getText().toString().trim().isEmpty()){
            // Each entry takes this field's fixed code, its parsed amount and the activity's
            // open_close value as read at this call.
            single_data_list.add(new PointDataModel("130",Integer.parseInt(edt1.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        if(!edt2.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("158",Integer.parseInt(edt2.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        if(!edt3.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("239",Integer.parseInt(edt3.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        if(!edt4.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("257",Integer.parseInt(edt4.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        if(!edt5.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("356",Integer.parseInt(edt5.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        if(!edt6.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("680",Integer.parseInt(edt6.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        if(!edt7.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("149",Integer.parseInt(edt7.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        if(!edt8.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("167",Integer.parseInt(edt8.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        if(!edt9.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("248",Integer.parseInt(edt9.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        if(!edt10.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("347",Integer.parseInt(edt10.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        if(!edt11.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("590",Integer.parseInt(edt11.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        if(!edt12.getText().toString().trim().isEmpty()){
            single_data_list.add(new PointDataModel("789",Integer.parseInt(edt12.getText().toString().trim()),((SinglePanaActivity)requireActivity()).open_close));
        }
        return single_data_list;
    }
}
