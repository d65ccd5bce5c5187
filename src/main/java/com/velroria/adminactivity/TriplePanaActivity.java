/*
 * Lets a user enter bidding points on the ten triple numbers 000 to 999 for one game, by two
 * routes. In the first, ten fixed fields are summed live through the TextWatcher callbacks,
 * checked by validation, confirmed in a CustomDialog built from addData, and sent as JSON by
 * sendSavedData. In the second, a validated digit, a points value and an open/close choice are
 * stored as rows in the local database, listed, and later confirmed in alertDialog, which also
 * sends them through sendSavedData. Game settings come from the "myKey" preferences, and the
 * balance arrives asynchronously from getBalance into the shared balance field. The "saveStar"
 * setting skips the game-time check and picks the save call that carries timeSlot.
 */
package com.velroria.adminactivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.ArrayAdapter;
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
import com.velroria.adapter.TriplePanaActivityAdapter;
import com.velroria.constants.DataBaseHelper;
import com.velroria.dialog.CustomDialog;
import com.velroria.modeladmin.GameModel;
import com.velroria.utils.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Implementing TextWatcher lets the activity itself listen on all ten point fields; initView
 * registers it on each one.
 */
public class TriplePanaActivity extends AppCompatActivity implements TextWatcher {
    Button buttonSubmit, buttonAdd, dialogSaveBtn, dialogCancelBtn;
    AutoCompleteTextView autocomplete, acTextView;
    /**
     * Feeds the autocomplete suggestions and the Validator lookup. Validator sorts this array in
     * place, so after the first check the suggestion order is ascending.
     */
    String[] triplePanaList = {"777", "444", "111", "888", "555", "222", "999", "666", "333", "000",};

    RadioGroup rg_open_close;
    RadioButton radioButtonOpenClose, radioButtonOpen, radioButtonClose;
    TextView textTriplePanaBalance, textGameName, textAlertHeading, textViewTotalGames, textViewTotalAmount, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction, txtTotal, txt_number;
    ImageView back_imageview, menuRightRefresh, menuHome;
    AlertDialog submitDialog;
    public String open_close, saveApi;
    /**
     * balance stays null until the first successful getBalance response; alertDialog refuses to
     * open while it is null. updatedBalance is always set to the same value in that callback.
     */
    String balance, updatedBalance;
    ListView show_list;
    String user_ids = "";
    int afterBal;
    /**
     * Holds the rows added with the Add button until they are submitted or the screen restarts.
     */
    DataBaseHelper dataBaseHelper;
    SQLiteDatabase msqliteDatabase;
    ArrayList<RegistrationDataModel> registrationDataModelArrayList = new ArrayList<>();
    /**
     * Filled from the "myKeyAmount" preferences each time alertDialog runs.
     */
    String total_Amount, total_Game_number;

    String[] arr = {"Wed, 11 Nov, 2020", "Thus, 12 Nov, 2020", "Fri, 13 Nov, 2020"};
    String openTimeGameStatus;
    Handler handler = new Handler();

    /**
     * time holds the last status returned by checkgametimestatus; GameName and GameId come from
     * the "myKey" preferences.
     */
    String time,GameName,GameId;
    /**
     * edt0 to edt9 hold the points for 000, 111 … 999 in that order, as paired in addData.
     */
    EditText edt0, edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9;
    EditText editTextPoints;
    private ProgressBar progressBar;

    private UserSessionManager sessionManager;
    public String timeSlot;



    /* click prevent button double click*/
    private long mLastClickEditTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triple_pana);

        autocomplete = findViewById(R.id.autoCompleteDate);

        // The pattern gives the full weekday name, the short month, a two-digit day and the year,
        // in the device locale.
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("EEEE , MMM dd, yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        autocomplete.setText(formattedDate);

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opnBackPage();
            }
        });

        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuHome = findViewById(R.id.menuHome);
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing before starting the new screen, with zero transitions on both sides,
                // swaps screens without animation and leaves this one off the back stack.
                Intent i = new Intent(TriplePanaActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });

        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh restarts this same activity, so onCreate runs again: preferences are
                // reread, the balance is fetched again and the local rows are cleared.
                Intent i = new Intent(TriplePanaActivity.this, TriplePanaActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });

        radioButtonOpen = findViewById(R.id.radioButtonOpen);
        radioButtonClose = findViewById(R.id.radioButtonClose);
        // Missing keys become empty strings, so every comparison below works on a non-null value.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close","");
        saveApi = sharedPreferences.getString("saveApi","");
        timeSlot = sharedPreferences.getString("timeSlot","");
        // Only when saveApi is not "saveStar" is the game-time status checked; the same flag later
        // picks the save call that includes timeSlot.
        if (!saveApi.equals("saveStar")){
            checkgametimestatus(GameId);
        }

        textTriplePanaBalance = findViewById(R.id.textTriplePanaBalance);
        // On a fresh start balance is still null here; the real value is written by the getBalance
        // callback.
        textTriplePanaBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        rg_open_close = findViewById(R.id.rg_open_close);

        dataBaseHelper = new DataBaseHelper(this);
        // Reads the same "myKey" file a second time for the open-time status.
        SharedPreferences sharedPreferences1 = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        openTimeGameStatus = sharedPreferences1.getString("openTimeGameStatus", "");

        // Session class instance
        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> map = sessionManager.getUserDetails();
        // HashMap.get returns null when there is no "userid" entry, and that null would be passed
        // on to every request.
        user_ids = map.get("userid");
        getBalance(user_ids);
        // "off" hides the open option with INVISIBLE, which keeps its layout space, and checks
        // close so the radio group already has a selection when Add is pressed.
        if (openTimeGameStatus.equals("off")){
            radioButtonOpen.setVisibility(View.INVISIBLE);
            radioButtonClose.setChecked(true);

        }else {
            radioButtonOpen.setVisibility(View.VISIBLE);

        }

        dataBaseHelper = new DataBaseHelper(this);
        // Runs clearData on every start, before initView wires up the list.
        msqliteDatabase = dataBaseHelper.clearData();
        initView();


        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkEditClick swallows a second tap within 1.5 seconds, so one press cannot
                // open two confirmation dialogs.
                if (!checkEditClick()){
                    try {
                        validation();
                    } catch (NumberFormatException e) {
                        showToast(); // an amount too long for an int is refused like one under 5
                    }
                }
            }
        });

    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit in any of the ten fields recomputes the whole total.
        setTotal();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    /**
     * Returns true (ignore) when the last accepted tap was under 1500 ms ago. The timestamp is
     * only updated on accepted taps: taps at 0, 1000 and 1600 ms give accept, ignore, accept,
     * because 1600 − 0 ≥ 1500.
     */
    private boolean checkEditClick(){
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500){
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Adds up the non-empty fields, for example edt1 "10" and edt5 "25" give 35. If any field
     * cannot be parsed as an int, the catch skips setText and txtTotal keeps its previous value.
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
     * Rejects the form when all ten fields are empty. Otherwise the else-if chain stops at the
     * first filled field below 5, so at most one toast shows; values of 5 or more pass. Empty
     * fields are never parsed, because the isEmpty check short-circuits first. A
     * NumberFormatException from parseInt propagates to the submit listener in onCreate.
     */
    private void validation() {

        if (edt0.getText().toString().trim().isEmpty() && edt1.getText().toString().trim().isEmpty()
                && edt2.getText().toString().trim().isEmpty() && edt3.getText().toString().trim().isEmpty()
                && edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty()
                && edt6.getText().toString().trim().isEmpty() && edt7.getText().toString().trim().isEmpty()
                && edt8.getText().toString().trim().isEmpty() && edt9.getText().toString().trim().isEmpty()) {
            showToast();
        } else {

            boolean invalid = false;
            if (!edt0.getText().toString().trim().isEmpty() && Integer.parseInt(edt0.getText().toString().trim()) < 5) {
                invalid = true;
                showToast();
            } else if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                invalid = true;
                showToast();

            } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
                invalid = true;
                showToast();

            } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
                invalid = true;
                showToast();

            } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
                invalid = true;
                showToast();

            } else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
                invalid = true;
                showToast();

            } else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
                invalid = true;
                showToast();

            } else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
                invalid = true;
                showToast();

            } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
                invalid = true;
                showToast();

            } else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
                invalid = true;
                showToast();
            }

            // Only when no field failed does the confirmation open, with the list built by
            // addData.
            if (!invalid) {
                new CustomDialog(this, addData(), new CustomDialog.OnClickListner() {
                    @Override
                    public void onClickSave(ArrayList<PointDataModel> pointDataModels) {
                        // The balance refresh is asynchronous, so it does not delay the send that
                        // follows.
                        getBalance(user_ids);
                        // The chosen entries are serialized with default Gson settings into the
                        // JSON string the save call sends.
                        String saveDataJson = new Gson().toJson(pointDataModels);
                        sendSavedData(saveDataJson,user_ids,GameId);

                    }

                    @Override
                    public void onClickCancle() {
                        //reopen Activity
                        getBalance(user_ids);
                        Intent i = new Intent(TriplePanaActivity.this, TriplePanaActivity.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finish();

                    }
                }).show();
            }
        }


    }


    /**
     * Builds one entry per filled field, in field order, pairing each field with its triple. For
     * example, edt3 holding "20" becomes ("333", 20, open_close). Every entry takes open_close
     * from the preferences, not from the radio group.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> pointDataModels = new ArrayList<>();
        if (!edt0.getText().toString().trim().isEmpty()) {
            pointDataModels.add(new PointDataModel("000", Integer.parseInt(edt0.getText().toString().trim()),open_close));
        }
        if (!edt1.getText().toString().trim().isEmpty()) {
            pointDataModels.add(new PointDataModel("111", Integer.parseInt(edt1.getText().toString().trim()),open_close));
        }

        if (!edt2.getText().toString().trim().isEmpty()) {
            pointDataModels.add(new PointDataModel("222", Integer.parseInt(edt2.getText().toString().trim()),open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            pointDataModels.add(new PointDataModel("333", Integer.parseInt(edt3.getText().toString().trim())    ,open_close));
        }

        if (!edt4.getText().toString().trim().isEmpty()) {
            pointDataModels.add(new PointDataModel("444", Integer.parseInt(edt4.getText().toString().trim()),open_close));
        }

        if (!edt5.getText().toString().trim().isEmpty()) {
            pointDataModels.add(new PointDataModel("555", Integer.parseInt(edt5.getText().toString().trim()),open_close));
        }

        if (!edt6.getText().toString().trim().isEmpty()) {
            pointDataModels.add(new PointDataModel("666", Integer.parseInt(edt6.getText().toString().trim()),open_close));
        }

        if (!edt7.getText().toString().trim().isEmpty()) {
            pointDataModels.add(new PointDataModel("777", Integer.parseInt(edt7.getText().toString().trim()),open_close));
        }
        if (!edt8.getText().toString().trim().isEmpty()) {
            pointDataModels.add(new PointDataModel("888", Integer.parseInt(edt8.getText().toString().trim()),open_close));
        }
        if (!edt9.getText().toString().trim().isEmpty()) {
            pointDataModels.add(new PointDataModel("999", Integer.parseInt(edt9.getText().toString().trim()),open_close));
        }

        return pointDataModels;
    }

    /**
     * Shows the centered custom-layout toast used for empty, too-small and unparsable amounts.
     */
    private void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
        text.setText("Bidding point must be greater than 5 ");

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Asks the server for the game's time status in the background. When the body's time is "off",
     * it starts the navigation screen without finishing this one. Non-200 codes are ignored, and a
     * failure only cancels the call.
     */
    private void checkgametimestatus(String game_id) {
        Log.d("game_id", game_id);
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("https://betting-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<GameModel> call = api.checkgametimestatus(game_id);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response != null) {
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        GameModel gameModel = response.body();

                        // The body of a 200 response is used without a null check, and so is its
                        // time value.
                        time = gameModel.getTime();
                        Log.d("game_id", time);

                        if (time.equals("off")) {
                            Intent i = new Intent(TriplePanaActivity.this, NavigationDrawerActivity.class);
                            startActivity(i);
                        }
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                call.cancel();
            }
        });

    }

    /**
     * Fetches the user's balance in the background and, on a 200 response, writes it to balance,
     * updatedBalance and the balance label. It is called from several places, and each call builds
     * a new Retrofit instance; the responses can arrive in any order.
     */
    private void getBalance(String id){
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("https://betting-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = api.getBalance(id);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        BalanceModel balanceModel = response.body();

                        // The balance arrives as a string, which alertDialog later parses with
                        // Integer.parseInt.
                        balance = balanceModel.getBalance();

                        textTriplePanaBalance.setText(balance);
                        updatedBalance = balance;
                        Log.d("value","admin" + balance);

                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // A failed request leaves the previous balance in place and only shows a toast.
                call.cancel();
                Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }




    /**
     * Shows the confirmation for rows held in the local database. Remaining balance is balance
     * minus the stored total, for example 500 - 120 = 380. Until the balance has arrived a toast
     * shows instead.
     */
    private void alertDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(dialogView);

        // The request is asynchronous, so its answer cannot reach the values shown in this dialog;
        // the code below uses whatever an earlier response stored.
        getBalance(user_ids);

        dialogSaveBtn = dialogView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = dialogView.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = dialogView.findViewById(R.id.textAlertHeading);
        textViewTotalGames = dialogView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialogView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialogView.findViewById(R.id.textViewBalanceAfterDeduction);


        // These fields come from a freshly inflated layout, so they hold only its default text at
        // this point.
        String totalGame = textViewTotalGames.getText().toString();
        String totalAmount = textViewTotalAmount.getText().toString();

        RegistrationDataModel registrationDataModel = new RegistrationDataModel();
        registrationDataModel.setTotal_Game_number(totalGame);
        registrationDataModel.setTotal_Amount(totalAmount);

        // Reads the rows to submit from the local database; their JSON, captured below as
        // arryData, is exactly what Save sends.
        registrationDataModelArrayList = dataBaseHelper.getSubmitData();

        SharedPreferences sharedPreferencess = getSharedPreferences("myKeyAmount", Context.MODE_PRIVATE);
        // Both totals come from the "myKeyAmount" preferences; the subtraction below needs balance
        // and total_Amount to be integer strings.
        total_Amount = sharedPreferencess.getString("total_Amount", "");
        total_Game_number = sharedPreferencess.getString("total_Game_number", "");

        final String arryData = new Gson().toJson(registrationDataModelArrayList);

        // Returns before the dialog is created, so the listeners below are never set in this case.
        if (balance == null) {
            Toast.makeText(TriplePanaActivity.this, "Balance is loading, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        afterBal = Integer.parseInt(balance) - Integer.parseInt(total_Amount);

        textAlertHeading.setText(GameName);
        textViewTotalGames.setText(total_Game_number);
        textViewTotalAmount.setText(total_Amount);
        // Shows updatedBalance, which the getBalance callback always sets equal to balance.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only refreshes the balance and closes the dialog; the stored rows stay in
                // the database.
                getBalance(user_ids);
                submitDialog.dismiss();

            }
        });

        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only queued here. The rows are cleared and the screen restarted
                // at once, without waiting for the response; the JSON was already fixed in
                // arryData.
                sendSavedData(arryData, user_ids,GameId);
                dataBaseHelper.clearData();
                // reopen Activity
                Intent i = new Intent(TriplePanaActivity.this, TriplePanaActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);

                submitDialog.dismiss();

            }
        });

        // submitDialog is a field so the button listeners, built before it exists, can dismiss it;
        // they only run after show, when it is set.
        submitDialog = dialogBuilder.create();
        submitDialog.show();


    }

    //  progress dialog
    private void sendSavedData(String arrayData, String user_ids,String gameId) {
        // A lenient Gson accepts loosely formed JSON in the save response.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // The non-cancelable progress dialog blocks the screen until one of the two callbacks
        // dismisses it.
        final ProgressDialog loading = new ProgressDialog(TriplePanaActivity.this);
        loading.setMessage("Please wait...");
        loading.setCancelable(false);
        loading.show();
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("https://betting-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        final ApiServices api = retrofit.create(ApiServices.class);
        Call<SendDataModel> call;
        // "saveStar" selects the overload that also sends timeSlot; every other value uses the
        // three-argument call.
        if (saveApi.equals("saveStar")){
            call = api.sendSavedTriplePanaData(arrayData, user_ids,gameId,timeSlot);

        }else {
            call = api.sendSavedTriplePanaData(arrayData, user_ids,gameId);

        }
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {

                loading.dismiss();

                // Only a 200 response shows the server message; any other code just closes the
                // progress dialog.
                int responseCode = response.code();
                if (responseCode == 200) {
                    // The body of a 200 response is used without a null check.
                    String status = response.body().getStatus();
                    String mesg = response.body().getMesg();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.rightsuccess_alert_layout,
                            (ViewGroup) findViewById(R.id.toast_layout_root));

                    TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                    text.setText(mesg);

                    final Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    // The posted runnable cancels the toast 2000 ms after this point, which limits
                    // how long the server message stays visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 2000);
                    toast.setView(layout);
                    toast.show();

                    // Status "1" restarts the screen so the entered values are cleared; any other
                    // status keeps them for another try.
                    if (status.equals("1")) {
                        Intent i = new Intent(TriplePanaActivity.this, TriplePanaActivity.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finish();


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


    /**
     * Shows the label of the checked radio button; -1 from getCheckedRadioButtonId means none is
     * checked.
     */
    public void onclickbuttonMethod(View view) {
        int checkedId = rg_open_close.getCheckedRadioButtonId();
        radioButtonOpenClose = findViewById(checkedId);
        if (checkedId == -1) {
            Toast.makeText(TriplePanaActivity.this, "Nothing selected", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(TriplePanaActivity.this,
                    radioButtonOpenClose.getText(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void initView() {
        buttonAdd = findViewById(R.id.buttonAdd);
        editTextPoints = findViewById(R.id.editTextPoints);
        rg_open_close = findViewById(R.id.rg_open_close);
        txt_number = findViewById(R.id.txt_number);
        // The list-submit button opens alertDialog for the rows held in the database.
        findViewById(R.id.buttonSubmitList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog();
            }
        });

        acTextView = findViewById(R.id.autoComplete);
        ArrayAdapter<String> adp = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1,
                        triplePanaList);

        acTextView.setAdapter(adp);
        // A threshold of 1 shows suggestions after the first typed character.
        acTextView.setThreshold(1);

        acTextView.setAdapter(adp);

        // Together with the focus listener, this makes invalid text be replaced through
        // Validator.fixText whenever the field gains focus.
        acTextView.setValidator(new Validator());

        acTextView.setOnFocusChangeListener(new FocusListener());
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the balance on every Add tap, whether or not the input passes
                // validateField.
                getBalance(user_ids);
                if (validateField()) {


                    // A row needs an open/close choice; its label text becomes the row's game
                    // status, unlike addData, which uses the stored open_close.
                    int selectedId = rg_open_close.getCheckedRadioButtonId();
                    if (selectedId == -1) {
                        Toast.makeText(TriplePanaActivity.this, "Nothing selected", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    radioButtonOpenClose = findViewById(selectedId);
                    RegistrationDataModel registrationDataModel = new RegistrationDataModel();
                    registrationDataModel.setDigit(acTextView.getText().toString());
                    registrationDataModel.setPoint(editTextPoints.getText().toString().trim());
                    registrationDataModel.setGame_status(radioButtonOpenClose.getText().toString());
                    // Stores the row, then clears both inputs so the next entry starts empty.
                    dataBaseHelper.addRegistrationData(registrationDataModel);

                    editTextPoints.getText().clear();
                    acTextView.getText().clear();


                    // The whole list is reloaded from the database, and a new adapter is set after
                    // every addition.
                    registrationDataModelArrayList = dataBaseHelper.getRegistrationData();

                    // Reaching the else branch means the table read back empty right after an
                    // insert.
                    if (registrationDataModelArrayList.size() > 0) {
                        show_list = findViewById(R.id.show_list);
                        TriplePanaActivityAdapter adapter = new TriplePanaActivityAdapter(TriplePanaActivity.this, registrationDataModelArrayList);
                        show_list.setAdapter(adapter);

                    } else {
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.success_alert_layout,
                                (ViewGroup) findViewById(R.id.toast_layout_root));

                        TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                        text.setText("No data found in table");

                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();
                    }
                }
            }
        });
        // The ten fields are bound before any text change can reach setTotal, which reads all of
        // them.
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
    }


    @Override
    public void onBackPressed() {
        // Back always goes to MilanNightActivity and finishes this screen, instead of popping the
        // back stack.
        opnBackPage();
    }

    /**
     * Finishing after starting the next screen removes this one from the back stack.
     */
    private void opnBackPage() {
        startActivity(new Intent(TriplePanaActivity.this, MilanNightActivity.class));
        finish();
    }


    /**
     * count is set to 1 by the first failed check: an empty digit first, then points that are
     * empty or below 5. For example, "4" returns false and "5" returns true.
     */
    private boolean validateField() {
        int count = 0;
        try {
            if (acTextView.getText().toString().trim().equalsIgnoreCase("")) {
                count = count + 1;
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.success_alert_layout,
                        (ViewGroup) findViewById(R.id.toast_layout_root));

                TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                text.setText("Digit can't be empty");

                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
            } else if (editTextPoints.getText().toString().trim().isEmpty() || Integer.parseInt(editTextPoints.getText().toString().trim()) < 5) {
                count = count + 1;
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.success_alert_layout,
                        (ViewGroup) findViewById(R.id.toast_layout_root));

                TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                text.setText("Bidding point must be greater than 5");

                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
            }
        } catch (NumberFormatException e) {
            // A number too long for an int is refused like any other invalid amount.
            count = count + 1;
            showToast();
        }

        if (count > 0) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * When the digit field gains focus, the points are cleared and the current digit is checked,
     * so returning to the digit field always empties the points.
     */
    class FocusListener implements View.OnFocusChangeListener {


        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Log.v("Test", "Focus changed");
            // Only the autoComplete field reacts, and only when gaining focus, not when losing it.
            if (v.getId() == R.id.autoComplete && hasFocus) {
                editTextPoints.getText().clear();

                ((AutoCompleteTextView) v).performValidation();
            }
        }
    }

    /**
     * Accepts only exact matches from triplePanaList. binarySearch needs sorted input, which is
     * why the array is sorted just before each search.
     */
    class Validator implements AutoCompleteTextView.Validator {

        @Override
        public boolean isValid(CharSequence text) {
            Log.v("Test", "Checking if valid: " + text);
            Arrays.sort(triplePanaList);
            // Only whole matches count: "444" is found, while "44" or "4444" return a negative
            // index and fail.
            return Arrays.binarySearch(triplePanaList, text.toString()) >= 0;
        }

        @Override
        public CharSequence fixText(CharSequence invalidText) {
            Log.v("Test", "Returning fixed text");
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.success_alert_layout,
                    (ViewGroup) findViewById(R.id.toast_layout_root));

            TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
            text.setText("Invalid panel");

            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();

            return "";
        }
    }
}
