/*
 * Overrides the HalfSangamActivity hooks so that the second field takes a pana. The parent runs
 * the whole Add, list, confirm and submit flow through these hooks. The close field uses the same
 * suggestion list and focus validator as the open field. Its entry must be one of the PANAS. Rows
 * are shown with FullSangamAdapter and sent with the full-sangam save call.
 */
package com.velroria.adminactivity;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Api.ApiServices;
import com.velroria.Model.OpenCloseModel;
import com.velroria.Model.SendDataModel;
import com.velroria.R;
import com.velroria.adapter.FullSangamAdapter;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Full sangam betting screen: the half sangam screen with a close pana instead of a close digit
 * (carried in OpenCloseModel.closeSingle) and the full-sangam save call.
 */
public class FullSangamActivity extends HalfSangamActivity {

    @Override
    int layoutId() {
        return R.layout.activity_full_sangam;
    }

    @Override
    EditText initClose() {
        AutoCompleteTextView autoCompleteClose = findViewById(R.id.autoCompleteClose);
        setUpPanaField(autoCompleteClose);
        return autoCompleteClose;
    }

    @Override
    String checkClose(String close) {
        // Only exact entries of PANAS pass. For example, "123" passes, but "321" fails because its
        // digits are not in non-decreasing order.
        return PANAS.contains(close) ? null : "Invalid pana";
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(ArrayList<OpenCloseModel> rows) {
        return new FullSangamAdapter(this, rows);
    }

    @Override
    Call<SendDataModel> saveCall(ApiServices api, String json) {
        return api.sendSavedFullSangamData(json, user_ids, GameId);
    }
}
