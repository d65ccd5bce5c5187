/*
 * Shows a betting screen where the user puts points on digits 0–9, either through ten fixed fields
 * or through a digit/points list kept in a local database, and sends the bets to a backend with
 * Retrofit. onCreate reads the game context from the "myKey" preferences, may check whether the
 * game is still open, and fetches the balance; the balance is copied into a TextView and into a
 * second preferences file. Every change in a digit field recomputes the shown total. Submitting
 * passes through a 1.5 s tap guard and a minimum-points check. A CustomDialog then confirms the
 * bets built by addData, and sendSavedData posts them as JSON to one of four endpoints chosen by
 * saveApi. A success status of "1" restarts the activity, which empties the form.
 */
package com.velroria.adminactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.PointDataModel;
import com.velroria.Model.RegistrationDataModel;
import com.velroria.Model.SendDataModel;
import com.velroria.R;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.adapter.ListActivityAdapter;
import com.velroria.constants.DataBaseHelper;
import com.velroria.dialog.CustomDialog;
import com.velroria.modeladmin.GameModel;
import com.velroria.utils.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is the single TextWatcher for all ten digit fields; it ignores the Editable it is
 * given and re-sums every field from scratch on each edit.
 */
public class SignleDigitActivity extends AppCompatActivity implements TextWatcher {
    /**
     * Milliseconds after which sendSavedData cancels its success toast, whatever the toast's own
     * duration.
     */
    private static final int SHORT_DELAY = 2000;
    AutoCompleteTextView autocomplete;
    private ProgressBar progressBar;
    ImageView back_imageview;
    Handler handler = new Handler();

    EditText edt0, edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9;
    Button buttonAdd, buttonSubmit, dialogSaveBtn, dialogCancelBtn;
    /**
     * balance stays null until the first getBalance response arrives. alertDialog parses it as an
     * int. saveApi selects the submit endpoint in sendSavedData.
     */
    String balance, saveApi;
    TextView textSingleDigitBalance, txtTotal, textGameName, txt_number;
    AlertDialog submitDialog;
    RadioButton radioButtonOpen, radioButtonClose;
    int selectedId;
    ImageView menuHome, menuRightRefresh;
    RadioButton radioButtonOpenClose;
    String timeSlot;
    RadioGroup rg_open_close;
    ProgressDialog progressDialog;
    EditText editTextDigits, editTextPoints;
    /**
     * Replaced as a whole by the list the database helper returns, never appended to in place.
     */
    ArrayList<RegistrationDataModel> registrationDataModelArrayList = new ArrayList<>();
    SQLiteDatabase msqliteDatabase;
    private DataBaseHelper dataBaseHelper;
    ListView show_list;
    /**
     * total_Amount and total_Game_number come from the "myKeyAmount" preferences in alertDialog.
     * open_close comes from "myKey" and is copied into every PointDataModel.
     */
    String total_Amount, total_Game_number, open_close;
    ListActivityAdapter listActivityAdapter;
    /**
     * Balance minus total_Amount, shown in the confirmation dialog; e.g. balance "500" and total
     * "120" give 380.
     */
    int afterBal;
    /**
     * isBazarGame selects both the status endpoint and the screen the back action opens.
     * updatedBalance mirrors balance after each successful fetch.
     */
    String GameName, updateddbBalance, updatedBalance, user_ids = "", GameId, time, isBazarGame, openTimeGameStatus, successMessage;
    String[] arr = {"Wed, 11 Nov, 2020", "Thus, 12 Nov, 2020", "Fri, 13 Nov, 2020"};
    /**
     * Starts at 0, so the first submit tap passes the guard once more than 1.5 s has passed since
     * boot.
     */
    private long mLastClickEditTime = 0;
    private UserSessionManager sessionManager;
    TextView textAlertHeading, textViewTotalGames, textViewTotalAmount, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction, textSuccessAlertHeading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_digit);

        autocomplete = findViewById(R.id.autoCompleteDate);
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // The pattern gives the full weekday name, a space and comma, the short month, the day and
        // the four-digit year, in the device locale.
        SimpleDateFormat df = new SimpleDateFormat("EEEE , MMM dd, yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        autocomplete.setText(formattedDate);
        edt0 = findViewById(R.id.edt0);
        edt1 = findViewById(R.id.edt1);
        edt2 = findViewById(R.id.edt2);
        edt3 = findViewById(R.id.edt3);
        edt4 = findViewById(R.id.edt4);
        edt5 = findViewById(R.id.edt5);
        edt6 = findViewById(R.id.edt6);
        edt7 = findViewById(R.id.edt7);
        edt8 = findViewById(R.id.edt8);
        edt9 = findViewById(R.id.edt9);
        txtTotal = findViewById(R.id.txtTotal);

        // All ten fields share this activity as their listener, so editing any of them runs
        // setTotal.
        edt0.addTextChangedListener(this);
        edt1.addTextChangedListener(this);
        edt2.addTextChangedListener(this);
        edt3.addTextChangedListener(this);
        edt4.addTextChangedListener(this);
        edt5.addTextChangedListener(this);
        edt6.addTextChangedListener(this);
        edt7.addTextChangedListener(this);
        edt8.addTextChangedListener(this);
        edt9.addTextChangedListener(this);

        radioButtonOpen = findViewById(R.id.radioButtonOpen);
        radioButtonClose = findViewById(R.id.radioButtonClose);

        // Every key falls back to "" when missing, so the equals checks below never see null.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        isBazarGame = sharedPreferences.getString("isBazarGame", "");
        saveApi = sharedPreferences.getString("saveApi", "");
        timeSlot = sharedPreferences.getString("timeSlot", "");
        Log.d("GameId", GameId);
        // Star-mode saves skip the open/closed check. Every other mode asks the server whether the
        // game has closed.
        if (!saveApi.equals("saveStar")) {
            checkgametimestatus(GameId);
        }


        textSingleDigitBalance = findViewById(R.id.textSingleDigitBalance);
        // balance is still null here because getBalance is asynchronous. The text is filled in
        // later by its response callback.
        textSingleDigitBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> map = sessionManager.getUserDetails();
        // The user id from the session is used for every balance fetch and every submit in this
        // screen.
        user_ids = map.get("userid");
        getBalance(user_ids);
        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opnBackPage();
            }
        });

        menuRightRefresh = findViewById(R.id.menuRightRefresh);


        menuHome = findViewById(R.id.menuHome);
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen before opening the home screen, with transition animations
                // turned off on both sides.
                Intent i = new Intent(SignleDigitActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh launches a new copy of this activity and finishes the current one. The
                // new instance re-reads preferences and balance and starts with empty fields.
                Intent i = new Intent(SignleDigitActivity.this, SignleDigitActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });

        SharedPreferences sharedPref1 = getSharedPreferences("myKey", MODE_PRIVATE);
        openTimeGameStatus = sharedPref1.getString("openTimeGameStatus", "");

        // With the open session off, the Open option is hidden and Close is pre-checked, so the
        // radio group can only report Close.
        if (openTimeGameStatus.equals("off")) {
            radioButtonOpen.setVisibility(View.INVISIBLE);
            radioButtonClose.setChecked(true);
        } else {
            radioButtonOpen.setVisibility(View.VISIBLE);
        }
        rg_open_close = findViewById(R.id.rg_open_close);
        dataBaseHelper = new DataBaseHelper(this);
        // Runs on every creation, so list entries added in an earlier visit are not carried into
        // this one; the helper's return value is kept as msqliteDatabase.
        msqliteDatabase = dataBaseHelper.clearData();

        initView();
        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps within 1.5 s of the last accepted tap are dropped, so a double tap cannot
                // open two confirmation dialogs.
                if (!checkEditClick()) {
                    validation();

                }

            }
        });
    }

    /**
     * Checks run in order: all ten fields empty shows the toast; otherwise the first filled field
     * below 5 shows it; otherwise the confirmation dialog opens. For example edt3 = "4" is
     * rejected and edt3 = "5" passes.
     */
    private void validation() {
        if (edt0.getText().toString().trim().isEmpty() && edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() && edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() &&
                edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() && edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() && edt9.getText().toString().trim().isEmpty()

        ) {
            showToast();
        } else if (!edt0.getText().toString().trim().isEmpty() && Integer.parseInt(edt0.getText().toString()) < 5) {
            showToast();
        } else if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString()) < 5) {
            showToast();
        } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString()) < 5) {
            showToast();
        } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString()) < 5) {
            showToast();
        } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString()) < 5) {
            showToast();
        } else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString()) < 5) {
            showToast();
        } else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString()) < 5) {
            showToast();
        } else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString()) < 5) {
            showToast();
        } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString()) < 5) {
            showToast();
        } else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString()) < 5) {
            showToast();
        } else {
            // The dialog gets the list built by addData. On save it returns an ArrayList, which is
            // turned into JSON and posted.
            CustomDialog customDialog = new CustomDialog(SignleDigitActivity.this,
                    addData(),
                    new CustomDialog.OnClickListner() {
                        @Override
                        public void onClickSave(ArrayList<PointDataModel> arrayList) {
                            // The balance refresh and the submit are both asynchronous and run
                            // side by side; neither waits for the other.
                            getBalance(user_ids);
                            String arrayData = new Gson().toJson(arrayList);
                            sendSavedData(arrayData, user_ids, GameId);
                        }

                        @Override
                        public void onClickCancle() {
                            // Cancelling relaunches the screen and discards every typed value.
                            getBalance(user_ids);
                            Intent i = new Intent(SignleDigitActivity.this, SignleDigitActivity.class);
                            startActivity(i);
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    });

            customDialog.show();
        }

    }

    /**
     * Adds one PointDataModel per non-empty field, in digit order, with the digit as a string, the
     * parsed points and open_close. For example edt2 = "10" and edt7 = "25" give [("2", 10), ("7",
     * 25)]. If every field is empty the list is empty.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> pointDataModelArrayList = new ArrayList<>();
        if (!edt0.getText().toString().trim().isEmpty()) {
            pointDataModelArrayList.add(new PointDataModel("0", Integer.parseInt(edt0.getText().toString()), open_close));
        }
        if (!edt1.getText().toString().trim().isEmpty()) {
            pointDataModelArrayList.add(new PointDataModel("1", Integer.parseInt(edt1.getText().toString()), open_close));
        }
        if (!edt2.getText().toString().trim().isEmpty()) {
            pointDataModelArrayList.add(new PointDataModel("2", Integer.parseInt(edt2.getText().toString()), open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            pointDataModelArrayList.add(new PointDataModel("3", Integer.parseInt(edt3.getText().toString()), open_close));
        }
        if (!edt4.getText().toString().trim().isEmpty()) {
            pointDataModelArrayList.add(new PointDataModel("4", Integer.parseInt(edt4.getText().toString()), open_close));
        }
        if (!edt5.getText().toString().trim().isEmpty()) {
            pointDataModelArrayList.add(new PointDataModel("5", Integer.parseInt(edt5.getText().toString()), open_close));
        }
        if (!edt6.getText().toString().trim().isEmpty()) {
            pointDataModelArrayList.add(new PointDataModel("6", Integer.parseInt(edt6.getText().toString()), open_close));
        }
        if (!edt7.getText().toString().trim().isEmpty()) {
            pointDataModelArrayList.add(new PointDataModel("7", Integer.parseInt(edt7.getText().toString()), open_close));
        }
        if (!edt8.getText().toString().trim().isEmpty()) {
            pointDataModelArrayList.add(new PointDataModel("8", Integer.parseInt(edt8.getText().toString()), open_close));
        }
        if (!edt9.getText().toString().trim().isEmpty()) {
            pointDataModelArrayList.add(new PointDataModel("9", Integer.parseInt(edt9.getText().toString()), open_close));
        }


        return pointDataModelArrayList;

    }

    /**
     * Shows a centred custom toast with a fixed minimum-points message, using the shared alert
     * layout.
     */
    private void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        View successLayout = inflater.inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView textSuccessAlertHeading = successLayout.findViewById(R.id.textSuccessAlertHeading);
        textSuccessAlertHeading.setText("Bidding point must be greater than 5 ");
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(successLayout);
        toast.show();
    }

    /**
     * A new Retrofit instance is built on each call. An empty isBazarGame uses the regular status
     * endpoint and any other value uses the bazar one.
     */
    private void checkgametimestatus(String game_id) {
        Log.d("game_id", game_id);
        String BaseUrl = "https://games-backend.example/user/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BaseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiCheckGamestatus = retrofit.create(ApiServices.class);
        Call<GameModel> call;
        if (isBazarGame.equals("")) {
            call = apiCheckGamestatus.checkgametimestatus(game_id);
        } else {
            call = apiCheckGamestatus.checkgametimestatusbazar(game_id);
        }
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        GameModel gameModel = response.body();
                        time = gameModel.getTime();
                        Log.d("game_id", time);
                        // A time of "off" opens the navigation drawer screen. This activity is not
                        // finished, so it stays on the back stack.
                        if (time.equals("off")) {
                            Intent intent = new Intent(SignleDigitActivity.this, NavigationDrawerActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    String errorMsg = "Server error,Please try again";
                    Toast.makeText(SignleDigitActivity.this.getBaseContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {

                call.cancel();
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        setTotal();
    }

    /**
     * Sums every non-empty field; e.g. edt0 = "10" and edt5 = "20" show 30. A value that
     * Integer.parseInt rejects, such as one above Integer.MAX_VALUE, is caught, so txtTotal keeps
     * its previous text. Sums that pass the int range wrap without error.
     */
    private void setTotal() {
        int total = 0;
        try {
            if (!edt0.getText().toString().trim().isEmpty()) {
                total += Integer.parseInt(edt0.getText().toString());
            }
            if (!edt1.getText().toString().trim().isEmpty()) {
                total += Integer.parseInt(edt1.getText().toString());
            }
            if (!edt2.getText().toString().trim().isEmpty()) {
                total += Integer.parseInt(edt2.getText().toString());
            }
            if (!edt3.getText().toString().trim().isEmpty()) {
                total += Integer.parseInt(edt3.getText().toString());
            }
            if (!edt4.getText().toString().trim().isEmpty()) {
                total += Integer.parseInt(edt4.getText().toString());
            }
            if (!edt5.getText().toString().trim().isEmpty()) {
                total += Integer.parseInt(edt5.getText().toString());
            }
            if (!edt6.getText().toString().trim().isEmpty()) {
                total += Integer.parseInt(edt6.getText().toString());
            }
            if (!edt7.getText().toString().trim().isEmpty()) {
                total += Integer.parseInt(edt7.getText().toString());
            }
            if (!edt8.getText().toString().trim().isEmpty()) {
                total += Integer.parseInt(edt8.getText().toString());
            }
            if (!edt9.getText().toString().trim().isEmpty()) {
                total += Integer.parseInt(edt9.getText().toString());
            }
            txtTotal.setText(String.valueOf(total));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when less than 1500 ms have passed since the last accepted tap, and only
     * accepted taps move the timestamp. Example: accepted at 10000 ms, rejected at 11000 ms (gap
     * 1000), accepted at 11600 ms (gap 1600).
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * On HTTP 200 the balance goes into the field, the TextView, updatedBalance and the
     * "updatedBalance" key of its own preferences file. Other status codes are ignored, and a
     * failure only cancels the call.
     */
    private void getBalance(String user_id) {
        String BaseUrl = "https://games-backend.example/user/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BaseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiGetBalance = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = apiGetBalance.getBalance(user_id);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        textSingleDigitBalance.setText(balance);
                        updatedBalance = balance;
                        Log.d("value", "admin" + balance);
                        SharedPreferences sharedPreferences = getSharedPreferences("myKeyAmountupdatedBalance", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("updatedBalance", updatedBalance);
                        editor.apply();
                    }
                } else {
                    String errorMsg = "Server error,Please try again";
                    Toast.makeText(SignleDigitActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Builds the list-mode confirmation dialog. The getBalance call is asynchronous, so the
     * figures below use the balance already held, not the value it will fetch.
     */
    public void alertDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View customLayout = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        builder.setView(customLayout);
        getBalance(user_ids);
        dialogSaveBtn = customLayout.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = customLayout.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = customLayout.findViewById(R.id.textAlertHeading);
        textViewTotalGames = customLayout.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = customLayout.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = customLayout.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = customLayout.findViewById(R.id.textViewBalanceAfterDeduction);
        // These texts are read from the freshly inflated layout before setText below, so they hold
        // the layout's initial values.
        String totalGamesText = textViewTotalGames.getText().toString();
        String totalAmountText = textViewTotalAmount.getText().toString();

        RegistrationDataModel singleDigitSubmitModel = new RegistrationDataModel();
        singleDigitSubmitModel.setTotal_Game_number(totalGamesText);
        singleDigitSubmitModel.setTotal_Amount(totalAmountText);
        // The stored entries are read once here. Their JSON at the next step is captured by the
        // save listener, so rows added after the dialog opens are not sent.
        registrationDataModelArrayList = dataBaseHelper.getSubmitData();

        SharedPreferences sharedPreferences = getSharedPreferences("myKeyAmount", MODE_PRIVATE);

        total_Amount = sharedPreferences.getString("total_Amount", "");
        total_Game_number = sharedPreferences.getString("total_Game_number", "");
        String arrayData = new Gson().toJson(registrationDataModelArrayList);
        // Both balance and total_Amount must be integer strings; Integer.parseInt throws
        // NumberFormatException on null, empty or non-numeric text.
        int ibal = Integer.parseInt(balance);
        Log.d("ibal", "" + ibal);
        int amt = Integer.parseInt(total_Amount);
        afterBal = ibal - amt;
        textAlertHeading.setText(GameName);
        textViewTotalGames.setText(total_Game_number);
        textViewTotalAmount.setText(total_Amount);
        // updatedBalance and balance are set by the same getBalance response, so the before figure
        // matches the one afterBal was computed from.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBalance(user_ids);
                submitDialog.dismiss();
            }
        });
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the data, clears the database and restarts the screen right away, without
                // waiting for the server's reply.
                sendSavedData(arrayData, user_ids, GameId);
                dataBaseHelper.clearData();
                Intent i = new Intent(SignleDigitActivity.this, SignleDigitActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
                submitDialog.dismiss();
            }
        });


        // submitDialog is assigned only here, but the button listeners that use it can only run
        // after show, so it is set by then.
        submitDialog = builder.create();
        submitDialog.show();

    }

    /**
     * Gson is made lenient for parsing the reply. saveApi picks the endpoint: "first", "second",
     * "saveStar" (which also sends timeSlot), or the default.
     */
    private void sendSavedData(String arrayData, String user_id, String GameId) {
        Gson gson = new GsonBuilder().setLenient().create();
        final ProgressDialog progressDialog = new ProgressDialog(SignleDigitActivity.this);
        progressDialog.setMessage("Please wait...");
        // The progress dialog cannot be dismissed by the user; only the response or failure
        // callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        String BaseUrl = "https://games-backend.example/user/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BaseUrl).addConverterFactory(GsonConverterFactory.create(gson)).build();
        ApiServices apiGetSubmit = retrofit.create(ApiServices.class);
        Call<SendDataModel> call;
        if (saveApi.equals("first")) {
            call = apiGetSubmit.sendFirstDigitSavedData(arrayData, user_id, GameId);
        } else if (saveApi.equals("second")) {
            call = apiGetSubmit.sendSecondDigitSavedData(arrayData, user_id, GameId);

        } else if (saveApi.equals("saveStar")) {
            call = apiGetSubmit.sendSinngleStarDigitSavedData(arrayData, user_id, GameId, timeSlot);

        } else {
            call = apiGetSubmit.sendSavedData(arrayData, user_id, GameId);
        }
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {

                progressDialog.dismiss();
                // Any non-200 response only closes the progress dialog, with no message shown.
                if (response.code() == 200) {
                    String status = response.body().getStatus();
                    successMessage = response.body().getMesg();
                    LayoutInflater inflater = getLayoutInflater();
                    View successLayout = inflater.inflate(R.layout.rightsuccess_alert_layout,
                            (ViewGroup) findViewById(R.id.toast_layout_root));
                    TextView textSuccessAlertHeading = successLayout.findViewById(R.id.textSuccessAlertHeading);
                    textSuccessAlertHeading.setText(successMessage);
                    final Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    // The cancel is scheduled before the toast is shown, so the message disappears
                    // after SHORT_DELAY.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            toast.cancel();
                        }
                    },SHORT_DELAY);
                    toast.setView(successLayout);
                    toast.show();
                    // Any status other than "1" leaves the entries on screen so they can be sent
                    // again.
                    if (status.equals("1"))
                    {
                        Intent i = new Intent(SignleDigitActivity.this, SignleDigitActivity.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {

                // On failure the throwable's message is shown as a plain toast.
                progressDialog.dismiss();
                call.cancel();
                Toast.makeText(SignleDigitActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }


        });
    }

    /**
     * Wires the list-mode controls: the add button stores one digit/points row, and the list
     * submit button opens alertDialog.
     */
    public void initView() {
        buttonAdd = findViewById(R.id.buttonAdd);

        editTextDigits = findViewById(R.id.editTextDigits);

        editTextPoints = findViewById(R.id.editTextPoints);

        rg_open_close = findViewById(R.id.rg_open_close);

        txt_number = findViewById(R.id.txt_number);

        findViewById(R.id.buttonSubmitList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog();
            }
        });

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the balance on every add tap, whether or not the entry passes
                // validation.
                getBalance(user_ids);
                if (validateField()) {
                    String digit = editTextDigits.getText().toString();

                    String bid_amount = editTextPoints.getText().toString();

                    //to retrieve id of selected radio button
                    selectedId = rg_open_close.getCheckedRadioButtonId();
                    //find the radio button by returned id
                    radioButtonOpenClose = findViewById(selectedId);
                    RegistrationDataModel registrationDataModel = new RegistrationDataModel();
                    registrationDataModel.setDigit(digit);
                    registrationDataModel.setPoint(bid_amount);
                    // The open/close status is stored as the checked radio button's label text.
                    registrationDataModel.setGame_status(radioButtonOpenClose.getText().toString());
                    dataBaseHelper.addRegistrationData(registrationDataModel);
                    editTextPoints.getText().clear();
                    editTextDigits.getText().clear();
                    // The list is reloaded from the database after each insert and a new adapter
                    // is set, so the ListView always shows every stored row.
                    registrationDataModelArrayList = dataBaseHelper.getRegistrationData();

                    if (registrationDataModelArrayList.size() > 0) {

                        // initializing our adapter class.
                        show_list = findViewById(R.id.show_list);
                        listActivityAdapter = new ListActivityAdapter(SignleDigitActivity.this, registrationDataModelArrayList);
                        // in below line we are setting adapter to our list view.
                        show_list.setAdapter(listActivityAdapter);
                    } else {
                        // No text is set on this toast, so it shows the layout's default heading.
                        LayoutInflater inflater = getLayoutInflater();
                        View successLayout = inflater.inflate(R.layout.success_alert_layout,
                                (ViewGroup) findViewById(R.id.toast_layout_root));
                        TextView textSuccessAlertHeading = successLayout.findViewById(R.id.textSuccessAlertHeading);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(successLayout);
                        toast.show();
                    }
                }

            }
        });
    }


    @Override
    public void onBackPressed() {
        opnBackPage();
    }

    /**
     * The back arrow and the system back button both come here. "king" opens KingBazarGameActivity
     * and any other value opens MilanNightActivity, then this screen finishes.
     */
    private void opnBackPage() {

        Intent intent;
        if (isBazarGame.equals("king")) {
            intent = new Intent(this, KingBazarGameActivity.class);
        } else {
            intent = new Intent(this, MilanNightActivity.class);
        }
        startActivity(intent);

        finish();
    }


    /**
     * flag marks invalid input and the method returns its inverse, so true means the entry can be
     * added. The digit is only checked for being non-empty. The points must parse to at least 5;
     * e.g. "4" is rejected and "5" accepted.
     */
    private boolean validateField() {
        boolean flag;
        // Comparing to "" ignoring case is the same as an emptiness check after trim.
        if (editTextDigits.getText().toString().trim().equalsIgnoreCase("")) {
            LayoutInflater inflater = getLayoutInflater();
            View successLayout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
            TextView textSuccessAlertHeading = successLayout.findViewById(R.id.textSuccessAlertHeading);
            textSuccessAlertHeading.setText("Digit can't be empty");
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(successLayout);
            toast.show();
            flag = true;
        } else if (editTextPoints.getText().toString().trim().isEmpty()) {
            LayoutInflater inflater = getLayoutInflater();
            View successLayout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
            TextView textSuccessAlertHeading = successLayout.findViewById(R.id.textSuccessAlertHeading);
            textSuccessAlertHeading.setText("Bidding point must be greater than 5");
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(successLayout);
            toast.show();
            flag = true;
        } else {
            int point = Integer.parseInt(editTextPoints.getText().toString());
            if (point < 5) {
                LayoutInflater inflater = getLayoutInflater();
                View successLayout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                TextView textSuccessAlertHeading = successLayout.findViewById(R.id.textSuccessAlertHeading);
                textSuccessAlertHeading.setText("Bidding point must be greater than 5");
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(successLayout);
                toast.show();
                flag = true;
            } else {
                flag = false;
            }
        }
        return !flag;
    }

}
