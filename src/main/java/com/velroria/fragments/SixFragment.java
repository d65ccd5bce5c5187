/*
 * Reads up to twelve point amounts, each tied to a fixed string code, and hands them to the
 * hosting SinglePanaActivity. onCreateView inflates the layout, and initView binds the inputs and
 * attaches the proceed handler, which runs validation. validation rejects an all-empty form, or
 * any filled amount below 5, by showing the activity's toast. Only a form passing both checks
 * reaches addData, which builds PointDataModel entries carrying the activity's open_close for
 * sendData. No state beyond view references is held, so each click re-reads the fields.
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

public class SixFragment extends Fragment {

    /**
     * Proceed button; its listener is the only caller in this class of validation.
     */
    TextView textProceed;
    /**
     * Twelve amount inputs, null before initView. addData maps edt1 to "123" through edt12 to
     * "790".
     */
    EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9, edt10, edt11, edt12;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_six, container, false);
        // The fields and the listener are bound here, before the view is shown, so no click finds
        // them unset.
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


        // The casts require the host to be a SinglePanaActivity. requireActivity throws
        // IllegalStateException if the fragment has been detached.
        textProceed.setOnClickListener(view1 -> {
            // Text Integer.parseInt cannot read, such as "1.5", also lands in this catch and shows
            // the toast.
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((SinglePanaActivity) requireActivity()).showToast();
            }
        });
    }


    /**
     * Two checks in sequence: some field must be non-empty after trimming, then each filled field
     * must be at least 5. Passing both is the only way to reach addData and sendData. Example:
     * edt7 "8" and edt10 "2" give a pass for edt7, then edt10 fails; one toast, no data sent.
     */
    private void validation() {

        // A field holding only whitespace trims to empty and counts as unfilled.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() && edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() && edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() && edt9.getText().toString().trim().isEmpty() && edt10.getText().toString().trim().isEmpty() && edt11.getText().toString().trim().isEmpty() && edt12.getText().toString().trim().isEmpty()) {

            ((SinglePanaActivity) requireActivity()).showToast();

        } else {

            // every filled entry must be at least 5 points
            boolean isFiledEmpty = false;

            // The else-if chain stops at the first field under 5, so at most one toast appears
            // however many fields fail. Zero and negative values also fail. A number too long
            // for an int throws NumberFormatException, which the click listener also refuses.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                // isFiledEmpty being true means a filled field was under 5; it suppresses sendData
                // below.
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            } else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            } else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            } else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            } else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            } else if (!edt10.getText().toString().trim().isEmpty() && Integer.parseInt(edt10.getText().toString().trim()) < 5) {
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            } else if (!edt11.getText().toString().trim().isEmpty() && Integer.parseInt(edt11.getText().toString().trim()) < 5) {
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            } else if (!edt12.getText().toString().trim().isEmpty() && Integer.parseInt(edt12.getText().toString().trim()) < 5) {
                isFiledEmpty = true;
                ((SinglePanaActivity) requireActivity()).showToast();

            }

            // If no field failed, every filled field parsed to 5 or more. addData's repeated
            // parses therefore cannot throw here.
            if (!isFiledEmpty) {
                ((SinglePanaActivity) requireActivity()).sendData(addData());
            }

        }
    }


    /**
     * Produces one PointDataModel per filled field, in order edt1 to edt12, with that field's
     * code, its trimmed amount and the host's open_close. Skipping empty fields makes the list
     * length equal the filled-field count. Example: edt1 "10" and edt4 "6" give [("123", 10,
     * open_close), ("268", 6, open_close)]. Without a prior validation call, unparsable text
     * throws NumberFormatException and amounts under 5 are kept.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> list_data = new ArrayList<>();

        if (!edt1.getText().toString().trim().isEmpty()) {
            // open_close is read from the activity as each entry is built.
            list_data.add(new PointDataModel("123", Integer.parseInt(edt1.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt2.getText().toString().trim().isEmpty()) {
            list_data.add(new PointDataModel("169", Integer.parseInt(edt2.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            list_data.add(new PointDataModel("240", Integer.parseInt(edt3.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt4.getText().toString().trim().isEmpty()) {
            list_data.add(new PointDataModel("268", Integer.parseInt(edt4.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt5.getText().toString().trim().isEmpty()) {
            list_data.add(new PointDataModel("358", Integer.parseInt(edt5.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if (!edt6.getText().toString().trim().isEmpty()) {
            list_data.add(new PointDataModel("457", Integer.parseInt(edt6.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if (!edt7.getText().toString().trim().isEmpty()) {
            list_data.add(new PointDataModel("150", Integer.parseInt(edt7.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if (!edt8.getText().toString().trim().isEmpty()) {
            list_data.add(new PointDataModel("178", Integer.parseInt(edt8.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if (!edt9.getText().toString().trim().isEmpty()) {
            list_data.add(new PointDataModel("259", Integer.parseInt(edt9.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if (!edt10.getText().toString().trim().isEmpty()) {
            list_data.add(new PointDataModel("349", Integer.parseInt(edt10.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if (!edt11.getText().toString().trim().isEmpty()) {
            list_data.add(new PointDataModel("367", Integer.parseInt(edt11.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        if (!edt12.getText().toString().trim().isEmpty()) {
            list_data.add(new PointDataModel("790", Integer.parseInt(edt12.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }

        // Each call returns a newly built list that the fragment does not retain.
        return list_data;
    }
}
