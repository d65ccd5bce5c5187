/*
 * Collects up to nine amounts from nine text fields and, when textProceed is tapped, passes them
 * to the hosting DoublePanaActivity. validation refuses the form with the activity's showToast
 * when every field is blank, when a filled field parses below 5, or when parsing throws. Otherwise
 * addData turns each filled field into a PointDataModel carrying that field's fixed label and the
 * activity's open_close, and the list goes to sendData. Every path casts requireActivity() to
 * DoublePanaActivity, so the fragment needs that host.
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
import com.velroria.adminactivity.DoublePanaActivity;

import java.util.ArrayList;

public class OneFragment2 extends Fragment {

    /**
     * The nine amount fields are assigned in initView. Each is bound by position to one label in
     * addData, from edt1 with "119" to edt9 with "669", so the layout ids and the addData order
     * must stay in step.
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
    TextView textProceed;
    public OneFragment2() {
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
        View view = inflater.inflate(R.layout.fragment_one_2, container, false);
        // The fields must be bound before the view is returned, because the click listener set in
        // initView reads them.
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

        // A NumberFormatException from any parse, in validation or in addData, is caught here, so
        // a bad entry shows a toast and sendData is never called.
        textProceed.setOnClickListener(v -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((DoublePanaActivity) requireActivity()).showToast();
            }
        });
    }

    private void validation() {
        // A field whose text is empty after trim counts as blank, so spaces alone do not count as
        // an entry. With all nine blank, the form is refused before anything is parsed.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty()
                && edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty()
                && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty()
                && edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty()
                && edt9.getText().toString().trim().isEmpty()) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else {
            // Every filled-in amount must be at least 5
            boolean isShow = false;
            // Fields are checked in order edt1 to edt9, and the chain stops at the first filled
            // one under 5, so at most one toast appears per tap. For example, edt2 = "3" and edt8
            // = "0" give one toast, and edt8 is not parsed. Signed input such as "-1" parses and
            // is refused as under 5.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                isShow = true;
            } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                isShow = true;
            } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                isShow = true;
            } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                isShow = true;
            }
            // isShow stays false only when all nine conditions were evaluated as false, so by this
            // point every filled field has parsed to an int of 5 or more.
            if(!isShow) {
                ((DoublePanaActivity) requireActivity()).sendData(addData());
            }
        }
    }

    /**
     * Returns one model per filled field, in field order, so the list holds between 0 and 9 items.
     * It parses again without checking, so it relies on validation having run on the same text,
     * and called on its own it can throw or include amounts under 5.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> dataModelArrayList = new ArrayList<>();
        if (!edt1.getText().toString().trim().isEmpty()){
            // Each model takes the fixed label for this field, the parsed amount, and the
            // activity's open_close as read when addData runs.
            dataModelArrayList.add(new PointDataModel("119",
                    Integer.parseInt(edt1.getText().toString().trim()), ((DoublePanaActivity)requireActivity()).open_close));
        }if (!edt2.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("227",
                    Integer.parseInt(edt2.getText().toString().trim()), ((DoublePanaActivity)requireActivity()).open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("344",
                    Integer.parseInt(edt3.getText().toString().trim()), ((DoublePanaActivity)requireActivity()).open_close));
        }
        if (!edt4.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("588",
                    Integer.parseInt(edt4.getText().toString().trim()), ((DoublePanaActivity)requireActivity()).open_close));
        }if (!edt5.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("100",
                    Integer.parseInt(edt5.getText().toString().trim()), ((DoublePanaActivity)requireActivity()).open_close));
        }if (!edt6.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("155",
                    Integer.parseInt(edt6.getText().toString().trim()), ((DoublePanaActivity)requireActivity()).open_close));
        }if (!edt7.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("335",
                    Integer.parseInt(edt7.getText().toString().trim()), ((DoublePanaActivity)requireActivity()).open_close));
        }if (!edt8.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("399",
                    Integer.parseInt(edt8.getText().toString().trim()), ((DoublePanaActivity)requireActivity()).open_close));
        }
        if (!edt9.getText().toString().trim().isEmpty()){
            dataModelArrayList.add(new PointDataModel("669",
                    Integer.parseInt(edt9.getText().toString().trim()), ((DoublePanaActivity)requireActivity()).open_close));
        }
        // An empty list only comes back when every field is blank, a case validation stops before
        // calling addData.
        return dataModelArrayList;
    }

}
