/*
 * Collects amounts for nine fixed code strings and passes them to the hosting DoublePanaActivity.
 * Proceed runs validation, which shows the activity's toast when all fields are blank or at the
 * first filled field below 5. Otherwise it sends the list built by addData through the activity's
 * sendData. addData makes one PointDataModel per filled field, in field order, each tagged with
 * the activity's current open_close value. Every activity call casts requireActivity(), so this
 * fragment must be hosted by DoublePanaActivity.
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

public class NineFragment2 extends Fragment {

    TextView textProceed;
    /**
     * In addData, edt1 to edt9 are each tied to one code string; a blank field contributes
     * nothing.
     */
    EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9;

    public NineFragment2() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nine_2, container, false);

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

        textProceed.setOnClickListener(v -> {
            try {
                // Filled text that Integer.parseInt cannot read, such as "7x", lands in the catch
                // below as well, so it gets the toast and nothing is sent.
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((DoublePanaActivity) requireActivity()).showToast();
            }
        });
    }

    private void validation() {
        // trim makes whitespace-only fields count as blank; with all nine blank only the toast is
        // shown.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty()
                && edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty()
                && edt6.getText().toString().trim().isEmpty() && edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty()
                && edt9.getText().toString().trim().isEmpty()) {
            ((DoublePanaActivity) requireActivity()).showToast();

        } else {
            // True means every filled field passed the minimum check.
            boolean isProcess = false;

            // Only the first filled field below 5, in order edt1 to edt9, triggers a toast. With
            // edt2 = "4" and edt7 = "0", a single toast comes from edt2. Blank fields fail the
            // isEmpty test before parseInt is reached, so they never throw.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();

            } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();

            } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();

            } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();

            } else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();

            } else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();

            } else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();

            } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();

            } else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();

            } else {
                // The test is strictly below 5, so 5 itself passes. With edt4 = "20" and edt9 =
                // "5" and the rest blank, the list sent is ("577", 20) then ("667", 5).
                isProcess = true;
            }

            // only send when no field was below the minimum
            if (isProcess) {
                ((DoublePanaActivity) requireActivity()).sendData(addData());
            }
        }
    }

    /**
     * Parses the filled fields again without checking the minimum. validation only calls it after
     * at least one field is filled and all pass, so the list it sends is never empty.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> array_list = new ArrayList<>();

        if (!edt1.getText().toString().trim().isEmpty()) {
            int edtnone = Integer.parseInt(edt1.getText().toString().trim());
            // open_close is read from the activity as each entry is made.
            array_list.add(new PointDataModel("117", edtnone, ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt2.getText().toString().trim().isEmpty()) {
            int edtnone = Integer.parseInt(edt2.getText().toString().trim());
            array_list.add(new PointDataModel("199", edtnone, ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            int edtnone = Integer.parseInt(edt3.getText().toString().trim());
            array_list.add(new PointDataModel("388", edtnone, ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt4.getText().toString().trim().isEmpty()) {
            int edtnone = Integer.parseInt(edt4.getText().toString().trim());
            array_list.add(new PointDataModel("577", edtnone, ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt5.getText().toString().trim().isEmpty()) {
            int edtnone = Integer.parseInt(edt5.getText().toString().trim());
            array_list.add(new PointDataModel("900", edtnone, ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt6.getText().toString().trim().isEmpty()) {
            int edtnone = Integer.parseInt(edt6.getText().toString().trim());
            array_list.add(new PointDataModel("144", edtnone, ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt7.getText().toString().trim().isEmpty()) {
            int edtnone = Integer.parseInt(edt7.getText().toString().trim());
            array_list.add(new PointDataModel("225", edtnone, ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt8.getText().toString().trim().isEmpty()) {
            int edtnone = Integer.parseInt(edt8.getText().toString().trim());
            array_list.add(new PointDataModel("559", edtnone, ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt9.getText().toString().trim().isEmpty()) {
            int edtnone = Integer.parseInt(edt9.getText().toString().trim());
            array_list.add(new PointDataModel("667", edtnone, ((DoublePanaActivity) requireActivity()).open_close));
        }

        return array_list;
    }
}
