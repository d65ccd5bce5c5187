/*
 * Same entry flow as the twelve-field screen, but with nine amount fields and DoublePanaActivity
 * as the required host. A tap on the proceed text validates: an all-blank form or the first
 * filled-in amount under 5 triggers the activity's showToast. Otherwise addData pairs each
 * non-blank amount with its field's fixed label and the activity's open_close value, and passes
 * the list to sendData. Every activity call casts requireActivity(), so hosting the fragment in
 * any other activity fails with a ClassCastException on the first tap.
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

public class ThreeFragment2 extends Fragment {

    /**
     * Nine inputs; in addData edtN is paired with the Nth fixed label, so reordering them changes
     * which label an amount is sent under.
     */
    EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8,edt9;
    TextView textProceed;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here because the fragment manager attaches the returned view itself.
        View view= inflater.inflate(R.layout.fragment_three_2, container, false);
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
        // Non-numeric text, or a number too large for an int, throws from parseInt inside
        // validation and is turned into the same toast as a refused amount.
        textProceed.setOnClickListener(view1 -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((DoublePanaActivity) requireActivity()).showToast();
            }
        });
    }

    private void validation() {
        // trim() makes whitespace-only fields count as blank, both here and in the checks and list
        // building below.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() &&
                edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() &&
                edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() &&
                edt9.getText().toString().trim().isEmpty())

        {
            ((DoublePanaActivity) requireActivity()).showToast();


        }
        else {
            // set when a filled-in amount is below the minimum of 5
            boolean edt_empty=false;
            // Only the first field under 5 is reported, because the chain stops there. Example:
            // edt2 = "4" and edt5 = "2" give one toast, for edt2, and nothing is sent.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else  if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }

            else  if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }

            else  if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }

            else  if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }

            else  if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }

            else  if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }
            else  if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }

            else  if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                edt_empty = true;
            }


            // When this is reached with edt_empty false, every non-blank field has been parsed
            // once already and is at least 5, so the parsing in addData succeeds.
            if (!edt_empty) {
                ((DoublePanaActivity) requireActivity()).sendData(addData());
            }
        }
    }
    /**
     * Returns entries in field order, skipping blanks, each holding the field's label, its parsed
     * amount and the host's current open_close. Example: edt4 = "20" alone gives a single entry
     * ("779", 20).
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> list = new ArrayList<>();
        if (!edt1.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("166", Integer.parseInt(edt1.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt2.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("337", Integer.parseInt(edt2.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("445", Integer.parseInt(edt3.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt4.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("779", Integer.parseInt(edt4.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt5.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("300", Integer.parseInt(edt5.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt6.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("229", Integer.parseInt(edt6.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt7.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("355", Integer.parseInt(edt7.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt8.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("599", Integer.parseInt(edt8.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt9.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("788", Integer.parseInt(edt9.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        }

        return list;
    }
}
