/*
 * Collects up to twelve whole-number amounts from text fields, each field tied to its own fixed
 * label, and hands them to the hosting SinglePanaActivity. A tap on the proceed text runs
 * validation. Validation refuses an all-blank form, or any filled-in amount under 5, by calling
 * the activity's showToast. Only when every check passes does addData build the list that goes to
 * the activity's sendData. The fragment must be hosted by SinglePanaActivity, since each call
 * casts requireActivity() to that type.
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

public class ThreeFragment extends Fragment {

    /**
     * The twelve inputs; their order matters only in addData, where each one is paired with its
     * own label, while validation treats them all alike.
     */
    EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8,edt9,edt10,edt11,edt12;
    TextView textProceed;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container (false) because the fragment manager adds
        // the returned view itself.
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The views are looked up once and kept in fields, so validation and addData read whatever
        // text the fields hold at the moment of the tap.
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
        // Any NumberFormatException from the parsing in validation or addData ends up in the catch
        // below, which also covers text that is not a number at all, such as a lone minus sign.
        textProceed.setOnClickListener(view1 -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((SinglePanaActivity) requireActivity()).showToast();
            }
        });
    }

    private void validation() {
        // Whitespace-only text counts as blank because of trim(); when all twelve are blank
        // nothing is parsed and nothing is sent.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() &&
                edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() &&
                edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() &&
                edt9.getText().toString().trim().isEmpty() && edt10.getText().toString().trim().isEmpty() &&
                edt11.getText().toString().trim().isEmpty() && edt12.getText().toString().trim().isEmpty())

        {
            ((SinglePanaActivity) requireActivity()).showToast();
        }
        else
            {
            // set when a filled-in amount is below the minimum of 5
            boolean edt_empty = false;
            // The else-if chain stops at the first field holding an amount under 5, so at most one
            // toast is shown per tap, and the isEmpty test keeps parseInt away from blank fields.
            // Example: edt1 = "3" with edt2 = "abc" toasts on edt1 and never parses edt2, while
            // edt1 = "10" with edt2 = "abc" throws on edt2 and lands in the listener's catch.
            // Negative amounts are below 5 and so are refused here too.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else if (!edt10.getText().toString().trim().isEmpty() && Integer.parseInt(edt10.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else if (!edt11.getText().toString().trim().isEmpty() && Integer.parseInt(edt11.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else if (!edt12.getText().toString().trim().isEmpty() && Integer.parseInt(edt12.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            // edt_empty stays false only when every else-if was evaluated, so each non-blank field
            // has already parsed as an int of at least 5 and the parsing in addData cannot throw
            // on this path.
            if (!edt_empty) {
                ((SinglePanaActivity) requireActivity()).sendData(addData());
            }
        }
    }

    /**
     * Builds one PointDataModel per non-blank field, in field order, from the field's fixed label,
     * its parsed amount and the activity's open_close value read at call time. Example: edt1 =
     * "10" and edt3 = "7" with the rest blank give two entries, ("120", 10) then ("238", 7). Blank
     * fields add nothing. Called from anywhere other than validation, a non-numeric field would
     * throw NumberFormatException here.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> list = new ArrayList<>();
        if (!edt1.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("120", Integer.parseInt(edt1.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt2.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("148", Integer.parseInt(edt2.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("238", Integer.parseInt(edt3.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt4.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("256", Integer.parseInt(edt4.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt5.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("490", Integer.parseInt(edt5.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt6.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("670", Integer.parseInt(edt6.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt7.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("139", Integer.parseInt(edt7.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt8.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("157", Integer.parseInt(edt8.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt9.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("247", Integer.parseInt(edt9.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt10.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("346", Integer.parseInt(edt10.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt11.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("580", Integer.parseInt(edt11.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt12.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("689", Integer.parseInt(edt12.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        }
        return list;
    }
}
