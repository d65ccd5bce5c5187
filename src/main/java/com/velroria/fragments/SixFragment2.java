/*
 * Collects up to nine whole-number amounts, each paired with a fixed code string, and hands them
 * to the hosting DoublePanaActivity. Tapping the proceed text runs validation. Validation refuses
 * the form with the activity's toast when every field is blank or when any filled field is below
 * 5. Otherwise addData reads the same fields again, and the resulting list goes to sendData. Every
 * path casts requireActivity() to DoublePanaActivity, so the fragment has to be hosted by that
 * activity.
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

public class SixFragment2 extends Fragment {

    /**
     * Each field maps to one code in addData, from edt1 with "114" through edt9 with "899". A
     * blank field adds no entry, and it is not sent as zero.
     */
    EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8,edt9;
    TextView textProceed;

    public SixFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_six_2, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {

        edt1 = v.findViewById(R.id.edt1);
        edt2= v.findViewById(R.id.edt2);
        edt3= v.findViewById(R.id.edt3);
        edt4= v.findViewById(R.id.edt4);
        edt5= v.findViewById(R.id.edt5);
        edt6= v.findViewById(R.id.edt6);
        edt7= v.findViewById(R.id.edt7);
        edt8= v.findViewById(R.id.edt8);
        edt9= v.findViewById(R.id.edt9);
        textProceed= v.findViewById(R.id.textProceed);

        textProceed.setOnClickListener(v1 -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((DoublePanaActivity) requireActivity()).showToast();
            }
        });
    }

    /**
     * The branches run in order and stop at the first failing field, so only one toast appears
     * however many fields are wrong. A field is parsed only after its non-blank check succeeds,
     * because && short-circuits. For example, edt1 blank and edt2 "3" fails at the edt2 branch and
     * nothing is sent. With edt1 "10" and the rest blank, Status becomes true and one entry is
     * sent.
     */
    private void validation() {
        boolean Status = false;
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() && edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty()
        && edt5.getText().toString().trim().isEmpty()&& edt6.getText().toString().trim().isEmpty()&& edt7.getText().toString().trim().isEmpty()&& edt8.getText().toString().trim().isEmpty()
        && edt9.getText().toString().trim().isEmpty()){

            ((DoublePanaActivity) requireActivity()).showToast();

        }
        else if(!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim())<5){

            ((DoublePanaActivity) requireActivity()).showToast();
        }else if(!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim())<5){

            ((DoublePanaActivity) requireActivity()).showToast();
        }else if(!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim())<5){

            ((DoublePanaActivity) requireActivity()).showToast();
        }else if(!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim())<5){

            ((DoublePanaActivity) requireActivity()).showToast();
        }else if(!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim())<5){

            ((DoublePanaActivity) requireActivity()).showToast();
        }else if(!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim())<5){

            ((DoublePanaActivity) requireActivity()).showToast();
        }else if(!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim())<5){

            ((DoublePanaActivity) requireActivity()).showToast();
        }else if(!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim())<5){

            ((DoublePanaActivity) requireActivity()).showToast();
        }else if(!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim())<5){

            ((DoublePanaActivity) requireActivity()).showToast();
        }else {
            // This is reached only when at least one field is filled and every filled field parses
            // to 5 or more.
            Status = true;
        }
        if (Status){

            ((DoublePanaActivity) requireActivity()).sendData(addData());

        }

    }

    /**
     * The list is rebuilt from the current field text on each call, in field order from edt1 to
     * edt9, and blank fields are skipped. Every entry also carries the activity's open_close value
     * as it is at call time. For example, edt1 "20" and edt4 "50" with the rest blank gives two
     * entries: ("114", 20) and then ("880", 50). A field with non-numeric text throws
     * NumberFormatException from parseInt here.
     */
    public ArrayList<PointDataModel> addData(){

        ArrayList<PointDataModel> pointModels = new ArrayList<>();

        if (!edt1.getText().toString().trim().isEmpty()){
            PointDataModel model = new PointDataModel("114",Integer.parseInt(edt1.getText().toString().trim()),((DoublePanaActivity) requireActivity()).open_close);
            pointModels.add(model);
        }
        if (!edt2.getText().toString().trim().isEmpty()){
            PointDataModel model2 = new PointDataModel("330",Integer.parseInt(edt2.getText().toString().trim()),((DoublePanaActivity) requireActivity()).open_close);
            pointModels.add(model2);
        }
        if (!edt3.getText().toString().trim().isEmpty()){
            PointDataModel model3 = new PointDataModel("466",Integer.parseInt(edt3.getText().toString().trim()),((DoublePanaActivity) requireActivity()).open_close);
            pointModels.add(model3);
        }
        if (!edt4.getText().toString().trim().isEmpty()){
            PointDataModel model4 = new PointDataModel("880",Integer.parseInt(edt4.getText().toString().trim()),((DoublePanaActivity) requireActivity()).open_close);
            pointModels.add(model4);
        }
        if (!edt5.getText().toString().trim().isEmpty()){
            PointDataModel model5 = new PointDataModel("600",Integer.parseInt(edt5.getText().toString().trim()),((DoublePanaActivity) requireActivity()).open_close);
            pointModels.add(model5);
        }
        if (!edt6.getText().toString().trim().isEmpty()){
            PointDataModel model6 = new PointDataModel("277",Integer.parseInt(edt6.getText().toString().trim()),((DoublePanaActivity) requireActivity()).open_close);
            pointModels.add(model6);
        }
        if (!edt7.getText().toString().trim().isEmpty()){
            PointDataModel model7 = new PointDataModel("448",Integer.parseInt(edt7.getText().toString().trim()),((DoublePanaActivity) requireActivity()).open_close);
            pointModels.add(model7);
        }
        if (!edt8.getText().toString().trim().isEmpty()){
            PointDataModel model8 = new PointDataModel("556",Integer.parseInt(edt8.getText().toString().trim()),((DoublePanaActivity) requireActivity()).open_close);
            pointModels.add(model8);
        }
        if (!edt9.getText().toString().trim().isEmpty()){
            PointDataModel model9 = new PointDataModel("899",Integer.parseInt(edt9.getText().toString().trim()),((DoublePanaActivity) requireActivity()).open_close);
            pointModels.add(model9);
        }
        return pointModels;
    }
}
