/*
 * Runs a bet-entry screen for one game, using the name, id, open_close, saveApi and timeSlot
 * values from "myKey" preferences. onCreate starts the time check (except in star mode) and the
 * balance fetch, then fills a ten-tab pager. Child fragments call showToast() to reject amounts
 * and sendData() to submit them. sendData() opens CustomDialog; Save turns the list into JSON and
 * posts it through saveCall(), and Cancel reloads the screen. The fields read in onCreate must be
 * set before any fragment sends, because saveCall() and the fragments read them directly.
 */
package com.velroria.adminactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.PointDataModel;
import com.velroria.Model.SendDataModel;
import com.velroria.R;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.adapter.SinglePattiAdapter;
import com.velroria.dialog.CustomDialog;
import com.velroria.modeladmin.GameModel;
import com.velroria.utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Single-pana betting screen: one tab per digit 0-9 (ZeroFragment..NineFragment), each listing the
 * twelve single panas of that digit. The fragments call showToast(), sendData() and read open_close.
 * DoublePanaActivity reuses this screen with its own tabs and save call.
 */
public class SinglePanaActivity extends AppCompatActivity {
    /**
     * Every Retrofit instance in this class is built on this base URL: the save, time-check and
     * balance calls.
     */
    static final String BASE_URL = "https://betting-api.example/user/";

    ImageView back_imageview, menuHome, menuRightRefresh;
    TextView textGameName, textPanaBalance;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * These fields are public because fragments read open_close straight from the host for each
     * bid. A saveApi of "saveStar" switches the screen into star mode.
     */
    public String open_close, saveApi, timeSlot;
    String GameName, GameId, user_ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_pana);

        // Missing keys default to "", so the equals() checks on saveApi below never see null.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        saveApi = sharedPreferences.getString("saveApi", "");
        timeSlot = sharedPreferences.getString("timeSlot", "");
        // Star mode skips the open/closed time check; every other mode asks the server whether the
        // game is still running.
        if (!saveApi.equals("saveStar")) {
            checkgametimestatus(GameId);
        }

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        textPanaBalance = findViewById(R.id.textPanaBalance);
        user_ids = new UserSessionManager(getBaseContext()).getUserDetails().get("userid");
        // textPanaBalance is bound on the line above because the asynchronous callback writes the
        // balance into it.
        getBalance(user_ids);

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(v -> opnBackPage());
        menuHome = findViewById(R.id.menuHome);
        menuHome.setOnClickListener(v -> {
            Intent i = new Intent(this, NavigationDrawerActivity.class);
            // The activity finishes before the new one starts, and overridePendingTransition(0, 0)
            // around startActivity suppresses both exit and enter animations.
            finish();
            overridePendingTransition(0, 0);
            startActivity(i);
            overridePendingTransition(0, 0);
        });
        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuRightRefresh.setOnClickListener(v -> restart());

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(createPagerAdapter());
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs are relabelled only after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter. Labels set earlier would be lost. Tab i gets the text "i", for example
        // tab 3 shows "3".
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(String.valueOf(i));
        }
    }

    /** Tab i holds the panas of digit i. */
    PagerAdapter createPagerAdapter() {
        return new SinglePattiAdapter(this, getSupportFragmentManager(), 10);
    }

    /**
     * Picks the API overload by mode. Example: with saveApi "saveStar" the four-argument call also
     * sends timeSlot; any other value uses the three-argument call without a slot.
     */
    Call<SendDataModel> saveCall(ApiServices api, String json) {
        if (saveApi.equals("saveStar")) {
            return api.sendSavedSinglePanaData(json, user_ids, GameId, timeSlot);
        }
        return api.sendSavedSinglePanaData(json, user_ids, GameId);
    }

    public void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
        // The text is fixed, so every caller gets this one message, including ZeroFragment2 when
        // all fields are empty or an amount overflows.
        text.setText("Bidding point must be greater than 5");
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /** Shows the bid slip; Save sends it, Cancel reloads the screen. */
    public void sendData(ArrayList<PointDataModel> list) {
        new CustomDialog(this, list, new CustomDialog.OnClickListner() {
            @Override
            public void onClickSave(ArrayList<PointDataModel> pointDataModels) {
                // Serializes the list the dialog passes back to onClickSave, not the list
                // originally given to sendData.
                sendSavedData(new Gson().toJson(pointDataModels));
            }

            @Override
            public void onClickCancle() {
                restart();
            }
        }).show();
    }

    private void sendSavedData(String json) {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("Please wait...");
        loading.setCancelable(false);
        loading.show();
        // Only the save call uses a lenient Gson for its response; the time-check and balance
        // calls use the default converter.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        Call<SendDataModel> call = saveCall(retrofit.create(ApiServices.class), json);
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                loading.dismiss();
                // Any code other than 200 only dismisses the progress dialog, with no message. A
                // 200 response is assumed to carry a non-null body.
                if (response.code() == 200) {
                    String status = response.body().getStatus();
                    View layout = getLayoutInflater().inflate(R.layout.rightsuccess_alert_layout,
                            (ViewGroup) findViewById(R.id.toast_layout_root));
                    TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                    text.setText(response.body().getMesg());
                    final Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    // The Handler cancels the toast after 2000 ms, which shortens it whatever
                    // duration it would otherwise get.
                    new Handler().postDelayed(toast::cancel, 2000);
                    toast.setView(layout);
                    toast.show();
                    // Only status "1" reloads the screen, which clears the entered amounts. Other
                    // statuses show the server message and keep the form as it is.
                    if (status.equals("1")) {
                        restart();
                    }
                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void restart() {
        // getClass() relaunches the runtime class, so a subclass reloads itself rather than this
        // class.
        Intent i = new Intent(this, getClass());
        finish();
        overridePendingTransition(0, 0);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    private void checkgametimestatus(String game_id) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Call<GameModel> call = retrofit.create(ApiServices.class).checkgametimestatus(game_id);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                // When the server reports "off", the user is sent to NavigationDrawerActivity.
                // This activity is not finished, so it stays on the back stack.
                if (response.code() == 200 && "off".equals(response.body().getTime())) {
                    startActivity(new Intent(SinglePanaActivity.this, NavigationDrawerActivity.class));
                }
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    private void getBalance(String id) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Call<BalanceModel> call = retrofit.create(ApiServices.class).getBalance(id);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response.code() == 200) {
                    // The balance string is shown exactly as the server returns it. Failures leave
                    // the previous text in place.
                    textPanaBalance.setText(response.body().getBalance());
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        opnBackPage();
    }

    private void opnBackPage() {
        // Back always leads to MilanNightActivity, however this screen was reached, and this
        // activity is finished.
        startActivity(new Intent(this, MilanNightActivity.class));
        finish();
    }
}
