/*
 * Lets the user enter point amounts against twelve fixed labels and passes the filled ones to the
 * hosting SinglePanaActivity. Tapping textProceed runs validation, which needs at least one filled
 * field and every filled field to hold an integer of at least 5. Any failure calls the activity's
 * showToast and sends nothing. When the checks pass, addData builds one PointDataModel per filled
 * field, tagged with the activity's open_close value, and the activity's sendData receives the
 * list. The fragment must be hosted by SinglePanaActivity, because every call casts
 * requireActivity to it.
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

public class EightFragment extends Fragment {
    TextView textProceed;
    /**
     * Each field pairs with one fixed label string in addData, in the same order, and a field left
     * blank is skipped in both validation and addData.
     */
    EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8,edt9,edt10,edt11,edt12;
    public EightFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eight, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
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
        textProceed.setOnClickListener(view1 -> {
            // addData runs inside validation, so this catch also covers its parsing. Any text
            // parseInt rejects, such as "5x" or a lone "-", ends in the same toast as a too-small
            // amount.
            try {
                validation();
            } catch (NumberFormatException e) {
                // an amount too long for an int is refused like one under 5
                ((SinglePanaActivity)requireActivity()).showToast();
            }
        });
    }

    // Stops at the first filled field below 5 points
    private void validation() {
        // The checks trim the text first, so a field holding only spaces counts as blank; if all
        // twelve are blank, the toast is shown and nothing else happens.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() &&
                edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() &&
                edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() &&
                edt9.getText().toString().trim().isEmpty() && edt10.getText().toString().trim().isEmpty() &&
                edt11.getText().toString().trim().isEmpty() && edt12.getText().toString().trim().isEmpty()) {
            ((SinglePanaActivity)requireActivity()).showToast();
        }
        else {
            // isShow flips at the first filled field below 5, and every later field is then
            // skipped, so at most one toast appears. Example: edt1 "3" and edt2 "2" give one toast
            // from edt1, and edt2 is never parsed. The test is strictly less than 5, so "5"
            // passes, while "0" and "-4" fail.
            boolean isShow=false;
            if (!edt1.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt1.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;
                }
            }  if (!isShow && !edt2.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt2.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;
                }
            }  if (!isShow && !edt3.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt3.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt4.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt4.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt5.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt5.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt6.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt6.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt7.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt7.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt8.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt8.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt9.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt9.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt10.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt10.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt11.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt11.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }  if (!isShow && !edt12.getText().toString().trim().isEmpty()){
                if (Integer.parseInt(edt12.getText().toString().trim())<5){
                    ((SinglePanaActivity)requireActivity()).showToast();
                    isShow=true;

                }
            }
            // This is reached only when every filled field parsed to 5 or more. addData then
            // parses the same text a second time.
            if (!isShow){
                ((SinglePanaActivity)requireActivity()).sendData(addData());
            }

        }
    }

    /**
     * Returns between 0 and 12 entries in field order, edt1 to edt12. It does not check the
     * minimum itself, so a caller outside validation gets the amounts unchecked, and bad text
     * throws NumberFormatException. Example: edt3 "20" and edt7 "50" give two entries, label "260"
     * with 20 and label "134" with 50.
     */
    public ArrayList<PointDataModel> addData(){
        ArrayList<PointDataModel> pointDataList=new ArrayList<>();

        if (!edt1.getText().toString().trim().isEmpty()){
            // open_close is read from the activity at the moment each entry is built, so all
            // entries from one tap carry the activity's current value.
            pointDataList.add(new PointDataModel("125",
                    Integer.parseInt(edt1.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }  if (!edt2.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("170",
                    Integer.parseInt(edt2.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }  if (!edt3.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("260",
                    Integer.parseInt(edt3.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }  if (!edt4.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("350",
                    Integer.parseInt(edt4.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }  if (!edt5.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("378",
                    Integer.parseInt(edt5.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }  if (!edt6.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("468",
                    Integer.parseInt(edt6.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }  if (!edt7.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("134",
                    Integer.parseInt(edt7.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }  if (!edt8.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("189",
                    Integer.parseInt(edt8.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }  if (!edt9.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("279",
                    Integer.parseInt(edt9.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }  if (!edt10.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("369",
                    Integer.parseInt(edt10.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }  if (!edt11.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("459",
                    Integer.parseInt(edt11.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }  if (!edt12.getText().toString().trim().isEmpty()){
            pointDataList.add(new PointDataModel("567",
                    Integer.parseInt(edt12.getText().toString().trim()),(((SinglePanaActivity)requireActivity()).open_close)));
        }
        return pointDataList;
    }
}
