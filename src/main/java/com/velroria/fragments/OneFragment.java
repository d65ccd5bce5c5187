/*
 * Collects up to twelve amounts from twelve text fields and, when textProceed is tapped, passes
 * them to the hosting SinglePanaActivity. The tap runs validation, which refuses the form with the
 * activity's showToast in three cases: every field is blank, a filled field parses below 5, or
 * parsing throws. Otherwise validation calls addData and hands the list to sendData. addData pairs
 * each non-blank field with its own fixed label string and with the activity's open_close value.
 * Every path casts requireActivity() to SinglePanaActivity, so the fragment only works while
 * attached to that activity.
 */
package com.velroria.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velroria.Model.PointDataModel;
import com.velroria.R;
import com.velroria.adminactivity.SinglePanaActivity;

import java.util.ArrayList;

public class OneFragment extends Fragment {
  /**
   * The twelve amount fields are assigned in initView and stay null until onCreateView has run.
   * Each field is tied by position to one label in addData, for example edt1 with "137" and edt12
   * with "579", so swapping ids in the layout changes which label an amount is sent under.
   */
  EditText edt1;
    EditText edt2;
    EditText edt3;
    EditText edt4;
    EditText edt5;
    EditText edt6;
    EditText edt7;
    EditText edt8;
    EditText edt9;
    EditText edt10;
    EditText edt11;
    EditText edt12;
    /**
     * Tapping this view is the only thing that starts validation and sending.
     */
    TextView textProceed;
    public OneFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // initView has to run before the view is returned so that every field is bound before the
        // click listener can fire.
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

        // The listener wraps validation, and through it the addData and sendData call, so a
        // NumberFormatException thrown anywhere in that path ends in a toast and nothing is sent.
        textProceed.setOnClickListener(v -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((SinglePanaActivity) requireActivity()).showToast();
            }
        });
    }

    private void validation() {
        // A field counts as blank when its text is empty after trim, so a field holding only
        // spaces is blank. When all twelve are blank, nothing is parsed and nothing is sent.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty()
                && edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty()
        && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty()
      && edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty()
      && edt9.getText().toString().trim().isEmpty() && edt10.getText().toString().trim().isEmpty()
      && edt11.getText().toString().trim().isEmpty() && edt12.getText().toString().trim().isEmpty()) {
            ((SinglePanaActivity) requireActivity()).showToast();
        } else {
            // Every filled-in amount must be at least 5
            boolean isShow = false;
            // The else-if chain stops at the first field, in order edt1 to edt12, that is filled
            // and under 5, so one tap shows at most one toast. For example, with edt3 = "2" and
            // edt7 = "1" there is one toast, for edt3, and edt7 is never parsed. "-8" parses and
            // is under 5, so it is refused too. Text that is not an integer throws here, before
            // anything is sent. sendData is reached only after all twelve conditions were
            // evaluated and were false.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt10.getText().toString().trim().isEmpty() && Integer.parseInt(edt10.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt11.getText().toString().trim().isEmpty() && Integer.parseInt(edt11.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt12.getText().toString().trim().isEmpty() && Integer.parseInt(edt12.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                isShow = true;
            }

            // isShow is true only when some filled field was under 5, and then nothing is sent.
            if(!isShow) {
                    ((SinglePanaActivity) requireActivity()).sendData(addData());
            }
        }
    }

    /**
     * Builds the list in field order and skips blank fields, so its size equals the number of
     * filled fields, from 0 to 12. It runs no checks of its own: it parses every field again and
     * throws NumberFormatException on non-integer text, so a caller must apply validation's checks
     * first. When called from validation, each filled field has already parsed to 5 or more from
     * the same text, so these parses succeed.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> dataModelArrayList = new ArrayList<>();
        if (!edt1.getText().toString().trim().isEmpty()){
            // Each model gets the field's fixed label, the parsed amount, and open_close as it
            // stands on the activity at the moment addData runs.
            dataModelArrayList.add(new PointDataModel("137",
                    Integer.parseInt(edt1.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }if (!edt2.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("146",
                    Integer.parseInt(edt2.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("245",
                    Integer.parseInt(edt3.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }
        if (!edt4.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("380",
                    Integer.parseInt(edt4.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }if (!edt5.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("489",
                    Integer.parseInt(edt5.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }if (!edt6.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("678",
                    Integer.parseInt(edt6.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }if (!edt7.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("128",
                    Integer.parseInt(edt7.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }if (!edt8.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("236",
                    Integer.parseInt(edt8.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }
        if (!edt9.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("290",
                    Integer.parseInt(edt9.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }
        if (!edt10.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("470",
                    Integer.parseInt(edt10.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }if (!edt11.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("560",
                    Integer.parseInt(edt11.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }
        if (!edt12.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("579",
                    Integer.parseInt(edt12.getText().toString().trim()), ((SinglePanaActivity)requireActivity()).open_close));
        }

        // The list can only be empty when addData is called directly with every field blank,
        // because validation refuses that case before calling it.
        return dataModelArrayList;
    }
}
