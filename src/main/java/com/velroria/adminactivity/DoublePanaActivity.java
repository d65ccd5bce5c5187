/*
 * Changes only the two hooks that SinglePanaActivity calls: the pager adapter that builds the
 * digit tabs, and the Retrofit call that sends the saved bids as JSON.
 */
package com.velroria.adminactivity;

import androidx.viewpager.widget.PagerAdapter;

import com.velroria.Api.ApiServices;
import com.velroria.Model.SendDataModel;
import com.velroria.adapter.DoublePattiAdapter;

import retrofit2.Call;

/**
 * Double-pana betting screen: the single-pana screen with one tab per digit 0-9 of double panas
 * (ZeroFragment2..NineFragment2) and the double-pana save call.
 */
public class DoublePanaActivity extends SinglePanaActivity {

    @Override
    PagerAdapter createPagerAdapter() {
        return new DoublePattiAdapter(this, getSupportFragmentManager(), 10);
    }

    @Override
    Call<SendDataModel> saveCall(ApiServices api, String json) {
        // If saveApi is "saveStar", the time slot is sent as well; any other value uses the
        // three-argument call. saveApi must be non-null here.
        if (saveApi.equals("saveStar")) {
            return api.sendSavedDoublePanaData(json, user_ids, GameId, timeSlot);
        }
        return api.sendSavedDoublePanaData(json, user_ids, GameId);
    }
}
