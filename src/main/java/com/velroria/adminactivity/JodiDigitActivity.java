/*
 * Collects jodi bids in memory, not in a database. Add validates the jodi and points, appends a
 * PointDataModel and redraws the ListView from the whole list. Submit goes through a 1.5 second
 * double-click guard and passes the same list to CustomDialog. The dialog's save callback posts
 * the JSON under a blocking progress dialog, and its cancel callback restarts the screen.
 * isBazarGame, read from the "myKey" preferences, chooses the game-status endpoint and where Back
 * leads. Restarting creates a new instance, so the list begins empty again.
 */
package com.velroria.adminactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.PointDataModel;
import com.velroria.Model.SendDataModel;
import com.velroria.R;
import com.velroria.activity.NavigationDrawerActivity;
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
 * Jodi betting screen: bids on two-digit jodis 00-99. Add collects jodi/points pairs into a list;
 * Submit shows them in the bid slip and sends them with sendSavedJodiData.
 */
public class JodiDigitActivity extends AppCompatActivity {
    private static final String BASE_URL = "https://games-backend.example/user/";

    ImageView back_imageview, menuHome, menuRightRefresh;
    TextView textGameName, textJodiBalance;
    EditText editTextJodi, editTextPoints;
    Button buttonAdd, buttonSubmit;
    ListView show_list;
    /**
     * Passed to CustomDialog by reference, so the slip works on this same list.
     */
    ArrayList<PointDataModel> pointDataModelArrayList = new ArrayList<>();
    /**
     * isBazarGame is "" for the regular status endpoint and "king" to return to
     * KingBazarGameActivity. Any non-empty value uses the bazar status endpoint.
     */
    String GameName, GameId, isBazarGame, user_ids = "";
    /**
     * Holds the time of the last accepted Submit click. Starting at 0 lets the first click
     * through.
     */
    private long mLastClickEditTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi_digit);

        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        isBazarGame = sharedPreferences.getString("isBazarGame", "");
        checkgametimestatus(GameId);

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        textJodiBalance = findViewById(R.id.textJodiBalance);
        user_ids = new UserSessionManager(getBaseContext()).getUserDetails().get("userid");
        getBalance(user_ids);

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(v -> opnBackPage());
        menuHome = findViewById(R.id.menuHome);
        menuHome.setOnClickListener(v -> {
            Intent i = new Intent(this, NavigationDrawerActivity.class);
            finish();
            overridePendingTransition(0, 0);
            startActivity(i);
            overridePendingTransition(0, 0);
        });
        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuRightRefresh.setOnClickListener(v -> restart());

        editTextJodi = findViewById(R.id.editTextJodi);
        editTextPoints = findViewById(R.id.editTextPoints);
        show_list = findViewById(R.id.show_list);
        buttonAdd = findViewById(R.id.buttonAdd);
        buttonAdd.setOnClickListener(v -> {
            if (validateField()) {
                pointDataModelArrayList.add(new PointDataModel(editTextJodi.getText().toString(),
                        Integer.parseInt(editTextPoints.getText().toString()), "open"));
                editTextJodi.getText().clear();
                editTextPoints.getText().clear();
                showList();
            }
        });
        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(v -> {
            // checkEditClick returns true within 1500 ms of the last accepted click, and that
            // click is ignored.
            if (!checkEditClick()) {
                submit();
            }
        });
    }

    /** Jodi must be exactly two digits, points at least 5. */
    private boolean validateField() {
        String points = editTextPoints.getText().toString().trim();
        // matches needs the whole text to fit: "07" and "45" pass, while "7" and "100" fail.
        if (!editTextJodi.getText().toString().matches("[0-9]{2}")) {
            toast("Invalid jodi");
            return false;
        } else if (points.isEmpty() || Integer.parseInt(points) < 5) {
            showToast();
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the whole adapter from the list. A jodi of 45 with 20 points shows as "45    20".
     */
    private void showList() {
        ArrayList<String> rows = new ArrayList<>();
        for (PointDataModel model : pointDataModelArrayList) {
            rows.add(model.getDigit() + "    " + model.getPoint());
        }
        show_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    private void submit() {
        // An empty list shows the points message and opens no slip.
        if (pointDataModelArrayList.isEmpty()) {
            showToast();
            return;
        }
        new CustomDialog(this, pointDataModelArrayList, new CustomDialog.OnClickListner() {
            @Override
            public void onClickSave(ArrayList<PointDataModel> arrayList) {
                // the slip may have removed rows from the same list
                showList();
                sendSavedData(new Gson().toJson(arrayList));
            }

            @Override
            public void onClickCancle() {
                // Cancelling the slip restarts the screen, which drops every bid collected so far.
                restart();
            }
        }).show();
    }

    private void showToast() {
        toast("Bidding point must be greater than 5");
    }

    private void toast(String message) {
        View layout = getLayoutInflater().inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
        text.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * The progress dialog cannot be cancelled by the user and is dismissed in both callbacks. The
     * lenient Gson is used to parse the response.
     */
    private void sendSavedData(String json) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        Call<SendDataModel> call = retrofit.create(ApiServices.class).sendSavedJodiData(json, user_ids, GameId);
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                progressDialog.dismiss();
                // Any 200 response shows the server message in the success layout, removed after
                // about 2 seconds. Only status "1" also restarts the screen.
                if (response.code() == 200) {
                    String status = response.body().getStatus();
                    View layout = getLayoutInflater().inflate(R.layout.rightsuccess_alert_layout,
                            (ViewGroup) findViewById(R.id.toast_layout_root));
                    TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                    text.setText(response.body().getMesg());
                    final Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    new Handler().postDelayed(toast::cancel, 2000);
                    toast.setView(layout);
                    toast.show();
                    if (status.equals("1")) {
                        restart();
                    }
                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                progressDialog.dismiss();
                call.cancel();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Worked example: a click at 10000 ms is accepted and recorded. A click at 11000 ms is blocked
     * because the gap is under 1500, and the time is left unchanged. A click at 11600 ms is
     * accepted.
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }

    private void restart() {
        Intent i = new Intent(this, JodiDigitActivity.class);
        finish();
        overridePendingTransition(0, 0);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    private void checkgametimestatus(String game_id) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<GameModel> call;
        // An empty isBazarGame uses checkgametimestatus, and any other value uses
        // checkgametimestatusbazar.
        if (isBazarGame.equals("")) {
            call = api.checkgametimestatus(game_id);
        } else {
            call = api.checkgametimestatusbazar(game_id);
        }
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                // Only a 200 response whose time is "off" opens NavigationDrawerActivity. This
                // screen is not finished here.
                if (response.code() == 200 && "off".equals(response.body().getTime())) {
                    startActivity(new Intent(JodiDigitActivity.this, NavigationDrawerActivity.class));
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
                    // Shown only: unlike the sangam screen, the balance is not kept for a
                    // confirmation step.
                    textJodiBalance.setText(response.body().getBalance());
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
        Intent intent;
        // Only "king" goes to KingBazarGameActivity. Every other value, "" included, goes to
        // MilanNightActivity.
        if (isBazarGame.equals("king")) {
            intent = new Intent(this, KingBazarGameActivity.class);
        } else {
            intent = new Intent(this, MilanNightActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
