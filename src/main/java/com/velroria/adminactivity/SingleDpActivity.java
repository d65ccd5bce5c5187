/*
 * Lets a user place a bid on one of ten rows for the game whose name and id come from the "myKey"
 * preferences, while a balance fetched from the server refreshes about once a second. onCreate
 * reads those preferences, fixes the open/close label, may check the game's time status, starts
 * the balance loop and wires the views through initView. Each row keeps a total of nine times its
 * points; its submit button runs validateField, then the shared 1.5-second click guard in
 * checkEditClick, then alertDialog, which weighs the cost against the last fetched balance. Saving
 * from that dialog calls sendSavedData and restarts this screen, so the server's reply appears as
 * a toast over the fresh screen. The balance string, the selected labels and num1 are fields
 * shared by the network callbacks and the click handlers.
 */
package com.velroria.adminactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.SendDataModel;
import com.velroria.R;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.adapter.SingleDpAdapter;
import com.velroria.constants.DataBaseHelper;
import com.velroria.modeladmin.GameModel;
import com.velroria.utils.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingleDpActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * The label spinner gets exactly one of these one-item arrays, so its selection is fixed once
     * onCreate has chosen between them.
     */
    String[] spinnerText = { "open" };
    String[] spinnerText1 = { "close" };
    ArrayAdapter<String> adpter;
    SingleDpAdapter singleDpAdapter;
    TextView txtPanna0, txtPanna1, txtPanna2, txtPanna3, txtPanna4, txtPanna5, txtPanna6, txtPanna7, txtPanna8, txtPanna9;
    LinearLayout ll0, ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9;
    TextView txtTot0, txtTot1, txtTot2, txtTot3, txtTot4, txtTot5, txtTot6, txtTot7, txtTot8, txtTot9;
    Button buttonAdd, buttonSubmit, dialogSaveBtn, dialogCancelBtn;
    EditText edtPoint0, edtPoint1, edtPoint2, edtPoint3, edtPoint4, edtPoint5, edtPoint6, edtPoint7, edtPoint8, edtPoint9;
    TextView textSubmit0, textSubmit1, textSubmit2, textSubmit3, textSubmit4, textSubmit5, textSubmit6, textSubmit7, textSubmit8, textSubmit9;
    SQLiteDatabase msqliteDatabase;
    ArrayList registrationDataModelArrayList = new ArrayList<>();
    private DataBaseHelper dataBaseHelper;
    AlertDialog dialog;
    ListView show_list;
    private TextView textAlertHeading, textViewTotalAmount, textViewTotalGames, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction;
    /**
     * Cost and remaining balance that alertDialog computes for the dialog it is about to show;
     * both are overwritten on every submit.
     */
    int inttotalAmount, afterBal;
    private Spinner spinnerNumber, spinner;
    /**
     * String resource value for the bid being prepared. The number spinner sets it, alertDialog
     * overwrites it from the row index, and the save click sends it as the digit argument.
     */
    private String num1;
    private String spinnerGetNumber, spinnerGetText;
    private LinearLayout lay2;
    private EditText editTextPoints;
    private UserSessionManager sessionManager;
    private String user_ids;
    private TextView textProceed, textDate, textSingleDpBalance, textNumbers, textGameName;
    /**
     * balance stays null until the first getBalance response arrives, and until then alertDialog
     * refuses to open.
     */
    private String balance, GameName, GameId;

    private String time;
    /**
     * updatedBalance is only ever set to the same string as balance, in getBalance. The dialog
     * shows it as the balance before deduction.
     */
    private String openTimeGameStatus, updatedBalance;
    /**
     * Read from preferences in onCreate. open_close picks the spinner label. saveApi equal to
     * "saveStar" skips the time check and selects the request that also carries timeSlot.
     */
    public String open_close, saveApi, timeSlot;
    private String successMessage;
    private ImageView menuRightRefresh, menuHome, back_imageview;
    private String total_Amount, total_Game_number;
    /**
     * Created on the main thread, so the runnables posted to it run on the UI thread and may touch
     * views.
     */
    Handler handler = new Handler();
    /**
     * SystemClock.elapsedRealtime value, in milliseconds, of the last click that checkEditClick
     * accepted. Zero means no click has been accepted yet.
     */
    private long mLastClickEditTime = 0;

    /**
     * Sets up the screen in a fixed order. Preferences come first because the label spinner and
     * the time check depend on them. The session user id is read before the balance loop's first
     * run a second later. initView runs before the number spinner's adapter is set, because
     * initView is what assigns spinnerNumber.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_dp);

        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuHome = findViewById(R.id.menuHome);
        // Finishing before starting the drawer screen takes this one off the back stack. The two
        // overridePendingTransition(0, 0) calls suppress the exit and enter animations.
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SingleDpActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        // Restarts this same activity, which reruns onCreate with empty point fields and a new
        // balance loop.
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SingleDpActivity.this,SingleDpActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });


        // Missing keys come back as empty strings. An absent open_close therefore selects the
        // "open" label, and an absent saveApi means the time check runs.
        SharedPreferences prefs = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = prefs.getString("gameName", "");
        GameId = prefs.getString("gameId", "");
        open_close = prefs.getString("open_close", "");
        saveApi = prefs.getString("saveApi", "");
        timeSlot = prefs.getString("timeSlot", "");

        SharedPreferences prefs1 = getSharedPreferences("myKey", MODE_PRIVATE);
        openTimeGameStatus = prefs1.getString("openTimeGameStatus", "");


        //_______AutoFill____________
        //Inflating spinner using spinner list for pana  function
        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        // Only the exact value "close" picks the close label. The spinner is disabled afterwards,
        // so the user cannot change it.
        if (open_close.equals("close")) {
            adpter = new ArrayAdapter<>(this, R.layout.spinner_list, spinnerText1);
            spinner.setAdapter(adpter);
        } else {
            adpter = new ArrayAdapter<>(this, R.layout.spinner_list, spinnerText);
            spinner.setAdapter(adpter);
        }
        spinner.setEnabled(false);

        //________________Date_time______________
        textDate = findViewById(R.id.textDate);

        // Shows today's date as day, month and four-digit year, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = sdf.format(new Date());
        textDate.setText(currentDate);

        // Star-type saves skip the server time check. For every other type, a reply of "off" opens
        // the drawer screen.
        if (!saveApi.equals("saveStar")) {
            checkgametimestatus(GameId);
        }

        //____________Balance_________
        textSingleDpBalance = findViewById(R.id.textSingleDpBalance);
        // balance is still null at this point because the first getBalance runs a second later;
        // that response fills the label.
        textSingleDpBalance.setText(balance);

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);


        //___________Shared Preferences_______
        sessionManager = new UserSessionManager(getBaseContext());
        // This user id is sent with every balance request and every bid.
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");

        //______________bal_________
        // Refresh the balance every second
        // Re-posts itself after each run, so the balance is requested about once a second until
        // onDestroy removes it from the handler. Each request builds its own Retrofit client.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBalance(user_ids);
                handler.postDelayed(this, 1000);
            }
        }, 1000);

        spinnerGetText = spinner.getSelectedItem().toString();

        //____________Back ACT________________
        back_imageview = findViewById(R.id.back_imageview);
        // The back arrow and the system back button both go through opnBackPage.
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opnBackPage();
            }
        });


        //________Init DB_____________________________
        dataBaseHelper = new DataBaseHelper(this);
        // clearData runs on every creation of this screen, including each restart after a save or
        // a refresh.
        msqliteDatabase = this.dataBaseHelper.clearData();
        // Must run before spinnerNumber.setAdapter below, because initView assigns spinnerNumber
        // and wires every row's listeners.
        initView();

        lay2 = findViewById(R.id.lay2);
        // Hidden until a bid number is picked in spinnerNumber.
        lay2.setVisibility(View.GONE);
        textNumbers = findViewById(R.id.textNumbers);
        textNumbers.setVisibility(View.INVISIBLE);

        textProceed = findViewById(R.id.textProceed);
        //__________Spinner__________
        List<String> categories = new ArrayList<>();
        // Position 0 is a prompt. Positions 1 to 10 hold the labels "1" to "9" and then "0". The
        // listener maps position p to the resource num(p-1)dp.
        categories.add("Select Bid");
        categories.add("1");
        categories.add("2");
        categories.add("3");
        categories.add("4");
        categories.add("5");
        categories.add("6");
        categories.add("7");
        categories.add("8");
        categories.add("9");
        categories.add("0");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list, categories) {

            // Greys out and blocks the prompt row in the drop-down, but the prompt can still be
            // the initial selection.
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        spinnerNumber.setAdapter(dataAdapter);
        spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs once after the adapter is attached, for the initial prompt selection, as
                // well as on each pick by the user.
                spinnerGetNumber = spinnerNumber.getSelectedItem().toString();

                // With the prompt selected, both views are hidden but keep their space, and num1
                // takes whatever text textNumbers still holds.
                if (position == 0) {
                    lay2.setVisibility(View.INVISIBLE);
                    textNumbers.setVisibility(View.INVISIBLE);

                    num1 = textNumbers.getText().toString();
                }

                // Positions 1 to 10 all show the panel and each loads a different string. For
                // example, position 10, labelled "0", loads num9dp.
                if (position == 1) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num0dp);

                    num1 = textNumbers.getText().toString();
                }

                if (position == 2) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num1dp);

                    num1 = textNumbers.getText().toString();

                }
                if (position == 3) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num2dp);

                    num1 = textNumbers.getText().toString();
                }
                if (position == 4) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num3dp);

                    num1 = textNumbers.getText().toString();
                }
                if (position == 5) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num4dp);

                    num1 = textNumbers.getText().toString();
                }
                if (position == 6) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num5dp);

                    num1 = textNumbers.getText().toString();
                }
                if (position == 7) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num6dp);

                    num1 = textNumbers.getText().toString();
                }
                if (position == 8) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num7dp);

                    num1 = textNumbers.getText().toString();
                }
                if (position == 9) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num8dp);

                    num1 = textNumbers.getText().toString();
                }
                if (position == 10) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num9dp);

                    num1 = textNumbers.getText().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Reads the current selections directly so the fields hold values before the first
        // selection callback arrives. spinnerGetNumber starts as the prompt text.
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
        spinnerGetText = spinner.getSelectedItem().toString();
        // Looks up the same view that initView already assigned.
        editTextPoints = findViewById(R.id.editTextPoints);

    }

    /**
     * Asks the server for the game's time status asynchronously, building a new Retrofit instance
     * with a Gson converter for each call. Only a 200 reply whose time equals "off" does anything:
     * it opens the drawer screen on top of this one without finishing it. Failures are cancelled
     * without a message.
     */
    private void checkgametimestatus(String stringGameId) {
        //-------API--------------------
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://bids.example/user/")
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ApiServices apiServices = retrofit.create(ApiServices.class);


        Call<GameModel> call = apiServices.checkgametimestatus(stringGameId);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {

                // Only a 200 reply is examined; other status codes do nothing.
                if (response != null) {
                    if (response.code() == 200) {
                        GameModel gameModel = response.body();
                        time = gameModel.getTime();

                        if(time.equals("off")){
                            Intent intent = new Intent(SingleDpActivity.this,NavigationDrawerActivity.class);
                            startActivity(intent);
                        }

                    }
                } else {
                    Toast.makeText(SingleDpActivity.this.getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Fetches the balance asynchronously. Retrofit delivers the callbacks on the main thread,
     * which lets the response write to textSingleDpBalance. It is called by the one-second loop,
     * by each submit click, by alertDialog and by the dialog's cancel button. Several requests can
     * therefore be in flight at once, and whichever answers last sets the shown value.
     */
    private void getBalance(String user_ids) {
        //-------API--------------------
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://bids.example/user/")
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ApiServices apiServices = retrofit.create(ApiServices.class);


        Call<BalanceModel> call = apiServices.getBalance(user_ids);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        // The balance is kept as the raw string. alertDialog parses it with
                        // Integer.parseInt, so a value that is not an integer opens no dialog.
                        balance = balanceModel.getBalance();
                        textSingleDpBalance.setText(balance);
                        updatedBalance = balance;

                        // Editor is used to edit the stored values.
                        SharedPreferences.Editor editor = getSharedPreferences("myKeyAmountupdatedBalance", MODE_PRIVATE).edit();
                        editor.putString("updatedBalance", updatedBalance);
                        editor.apply();

                    }
                } else {
                    Toast.makeText(SingleDpActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // A failed request leaves balance and the label unchanged, and the loop tries
                // again a second later.
                call.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        opnBackPage();
    }

    /**
     * Clearing every callback and message on the handler stops the balance loop. Without this, the
     * runnable would keep re-posting itself after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Goes to MilanNightActivity and finishes this screen, so pressing back there does not return
     * here.
     */
    private void opnBackPage() {
        Intent intent = new Intent(SingleDpActivity.this, MilanNightActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Builds and shows the confirmation for row pos, which must be 0 to 9 for a bid to be
     * prepared. The cost is nine times the row's points, checked against the balance from the last
     * completed getBalance response. Example: balance "500" and 20 points give a total of 180 and
     * an after-deduction value of 320. A pos outside 0 to 9 gives empty text, which fails parsing,
     * so the method returns with the loading toast.
     */
    @SuppressLint("SetTextI18n")
    public void alertDialog(final int pos) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        builder.setView(view);
        // Starts a refresh, but its result reaches balance only after this method has read it.
        getBalance(user_ids);
        dialogSaveBtn = view.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = view.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = view.findViewById(R.id.textAlertHeading);
        textViewTotalGames = view.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = view.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = view.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = view.findViewById(R.id.textViewBalanceAfterDeduction);

        String text;
        // Row pos reads edtPoint<pos> and gets the same resource the number spinner gives its
        // label equal to pos. Row 1 pairs with num0dp, and row 0 wraps round to num9dp.
        if (pos == 0) {
            text = edtPoint0.getText().toString().trim();
            num1 = getString(R.string.num9dp);
        } else if (pos == 1) {
            text = edtPoint1.getText().toString().trim();
            num1 = getString(R.string.num0dp);
        } else if (pos == 2) {
            text = edtPoint2.getText().toString().trim();
            num1 = getString(R.string.num1dp);
        } else if (pos == 3) {
            text = edtPoint3.getText().toString().trim();
            num1 = getString(R.string.num2dp);
        } else if (pos == 4) {
            text = edtPoint4.getText().toString().trim();
            num1 = getString(R.string.num3dp);
        } else if (pos == 5) {
            text = edtPoint5.getText().toString().trim();
            num1 = getString(R.string.num4dp);
        } else if (pos == 6) {
            text = edtPoint6.getText().toString().trim();
            num1 = getString(R.string.num5dp);
        } else if (pos == 7) {
            text = edtPoint7.getText().toString().trim();
            num1 = getString(R.string.num6dp);
        } else if (pos == 8) {
            text = edtPoint8.getText().toString().trim();
            num1 = getString(R.string.num7dp);
        } else if (pos == 9) {
            text = edtPoint9.getText().toString().trim();
            num1 = getString(R.string.num8dp);
        } else {
            text = "";
        }
        try {

            // A balance not loaded yet (null) or not an integer opens no dialog; see the catch.
            int currentBalance = Integer.parseInt(balance);
            // Parsing also fails here for an empty or non-numeric field, with the same toast,
            // although validateField normally rejects those first.
            inttotalAmount = 9 * (Integer.parseInt(text));
            afterBal = currentBalance - inttotalAmount;

        } catch (NumberFormatException ex) {

            ex.printStackTrace();
            Toast.makeText(SingleDpActivity.this, "Balance is loading, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // Total games is one because each dialog covers a single row.
        textAlertHeading.setText(GameName);
        textViewTotalGames.setText("1");
        textViewTotalAmount.setText(inttotalAmount + "");
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(afterBal + "");

        // Cancelling requests a fresh balance and closes the dialog without sending anything.
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBalance(user_ids);
                dialog.dismiss();
            }
        });


        // Effectively final copy of the points so the click listener can capture it.
        String finalText = text;
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard shares its timestamp with the submit buttons, so a save tapped less
                // than 1.5 s after the submit that opened this dialog is ignored. If the submit
                // was accepted at 10000 ms, a save at 11000 ms gives 1000 < 1500 and is dropped,
                // while a save at 11600 ms passes.
                if (!checkEditClick()) {

                    // pos is sent as text, for example "3". spinnerGetText is the fixed open or
                    // close label, and num1 is the resource chosen above.
                    sendSavedData(user_ids, GameId, String.valueOf(pos), finalText, spinnerGetText, num1);

                    // Restarting clears every points field and total, so the next bid starts from
                    // an empty form.
                    Intent i = new Intent(SingleDpActivity.this, SingleDpActivity.class);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    dialog.dismiss();
                }
            }
        });

        dialog = builder.create();
        dialog.show();

    }

    /**
     * Returns true, meaning ignore the click, when under 1500 ms have passed since the last
     * accepted click. Otherwise it records the current time and returns false. Only accepted
     * clicks move the timestamp, so a burst of rapid taps does not extend the block.
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;

    }

    /**
     * Sends one bid asynchronously and reports the server's reply as a custom toast. Which
     * ApiServices overload is used depends only on saveApi: "saveStar" adds timeSlot as a seventh
     * argument.
     */
    private void sendSavedData(String userId, String stringGameId, String position, String userNumber, String type, String digit) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://bids.example/user/").addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ApiServices apiServices = retrofit.create(ApiServices.class);

        Call<SendDataModel> call;

        if (saveApi.equals("saveStar")) {
            call = apiServices.sendSavedDpData(userId, stringGameId, position, userNumber, type, digit, timeSlot);
        } else {
            call = apiServices.sendSavedDpData(userId, stringGameId, position, userNumber, type, digit);

        }

        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {

                // Any code other than 200 shows the generic server error toast.
                if (response.code() == 200) {
                    if (response.code() == 200) {

                        SendDataModel sendDataModel = response.body();
                        String status = sendDataModel.getStatus();
                        successMessage = sendDataModel.getMesg();

                        // Success requires status "1" and this exact message text. Any other 200
                        // body shows the server's message in the other layout.
                        if (status.equals("1") && successMessage.equals("Bid Play Sucessfully")) {

                            final LayoutInflater inflater = SingleDpActivity.this.getLayoutInflater();
                            final View layout = inflater.inflate(R.layout.rightsuccess_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                            TextView textSuccessAlert = layout.findViewById(R.id.textSuccessAlertHeading);

                            textSuccessAlert.setText(successMessage);

                            // The success toast is cancelled by a separate Handler after 2000 ms.
                            final Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    toast.cancel();
                                }
                            }, 2000);

                            toast.setView(layout);
                            toast.show();

                        } else {
                            final LayoutInflater inflater = SingleDpActivity.this.getLayoutInflater();
                            final View layout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                            TextView textSuccessAlert = layout.findViewById(R.id.textSuccessAlertHeading);

                            textSuccessAlert.setText(successMessage);

                            final Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // Messages for rejected bids stay up for the long duration.
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layout);
                            toast.show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                // By then the screen has already been restarted with empty fields, so the toast
                // uses the application context.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Looks up the ten rows' views by id and wires them. The rows are independent, and row n
     * always pairs txtPannan, lln, edtPointn, textSubmitn and txtTotn.
     */
    private void initView() {
        editTextPoints = findViewById(R.id.editTextPoints);
        spinnerNumber = findViewById(R.id.spinnerNumber);

        txtPanna0 = findViewById(R.id.txtPanna0);
        txtPanna1 = findViewById(R.id.txtPanna1);
        txtPanna2 = findViewById(R.id.txtPanna2);
        txtPanna3 = findViewById(R.id.txtPanna3);
        txtPanna4 = findViewById(R.id.txtPanna4);
        txtPanna5 = findViewById(R.id.txtPanna5);
        txtPanna6 = findViewById(R.id.txtPanna6);
        txtPanna7 = findViewById(R.id.txtPanna7);
        txtPanna8 = findViewById(R.id.txtPanna8);
        txtPanna9 = findViewById(R.id.txtPanna9);

        ll0 = findViewById(R.id.ll0);
        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);
        ll5 = findViewById(R.id.ll5);
        ll6 = findViewById(R.id.ll6);
        ll7 = findViewById(R.id.ll7);
        ll8 = findViewById(R.id.ll8);
        ll9 = findViewById(R.id.ll9);

        edtPoint0 = findViewById(R.id.edtPoint0);
        edtPoint1 = findViewById(R.id.edtPoint1);
        edtPoint2 = findViewById(R.id.edtPoint2);
        edtPoint3 = findViewById(R.id.edtPoint3);
        edtPoint4 = findViewById(R.id.edtPoint4);
        edtPoint5 = findViewById(R.id.edtPoint5);
        edtPoint6 = findViewById(R.id.edtPoint6);
        edtPoint7 = findViewById(R.id.edtPoint7);
        edtPoint8 = findViewById(R.id.edtPoint8);
        edtPoint9 = findViewById(R.id.edtPoint9);

        textSubmit0 = findViewById(R.id.textSubmit0);
        textSubmit1 = findViewById(R.id.textSubmit1);
        textSubmit2 = findViewById(R.id.textSubmit2);
        textSubmit3 = findViewById(R.id.textSubmit3);
        textSubmit4 = findViewById(R.id.textSubmit4);
        textSubmit5 = findViewById(R.id.textSubmit5);
        textSubmit6 = findViewById(R.id.textSubmit6);
        textSubmit7 = findViewById(R.id.textSubmit7);
        textSubmit8 = findViewById(R.id.textSubmit8);
        textSubmit9 = findViewById(R.id.textSubmit9);

        txtTot0 = findViewById(R.id.txtTot0);
        txtTot1 = findViewById(R.id.txtTot1);
        txtTot2 = findViewById(R.id.txtTot2);
        txtTot3 = findViewById(R.id.txtTot3);
        txtTot4 = findViewById(R.id.txtTot4);
        txtTot5 = findViewById(R.id.txtTot5);
        txtTot6 = findViewById(R.id.txtTot6);
        txtTot7 = findViewById(R.id.txtTot7);
        txtTot8 = findViewById(R.id.txtTot8);
        txtTot9 = findViewById(R.id.txtTot9);

        // Each header toggles its row between visible and gone, showing the collapse arrow when
        // the row is hidden and the expand arrow when it is shown. GONE also removes the row's
        // space from the layout.
        txtPanna0.setOnClickListener(v -> {
            if (ll0.getVisibility() == View.VISIBLE) {
                ll0.setVisibility(View.GONE);
                txtPanna0.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll0.setVisibility(View.VISIBLE);
                txtPanna0.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna1.setOnClickListener(v -> {
            if (ll1.getVisibility() == View.VISIBLE) {
                ll1.setVisibility(View.GONE);
                txtPanna1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll1.setVisibility(View.VISIBLE);
                txtPanna1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);

            }
        });
        txtPanna2.setOnClickListener(v -> {
            if (ll2.getVisibility() == View.VISIBLE) {
                ll2.setVisibility(View.GONE);
                txtPanna2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll2.setVisibility(View.VISIBLE);
                txtPanna2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);

            }
        });
        txtPanna3.setOnClickListener(v -> {
            if (ll3.getVisibility() == View.VISIBLE) {
                ll3.setVisibility(View.GONE);
                txtPanna3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll3.setVisibility(View.VISIBLE);
                txtPanna3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);

            }
        });
        txtPanna4.setOnClickListener(v -> {
            if (ll4.getVisibility() == View.VISIBLE) {
                ll4.setVisibility(View.GONE);
                txtPanna4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll4.setVisibility(View.VISIBLE);
                txtPanna4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);

            }
        });

        txtPanna5.setOnClickListener(v -> {
            if (ll5.getVisibility() == View.VISIBLE) {
                ll5.setVisibility(View.GONE);
                txtPanna5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll5.setVisibility(View.VISIBLE);
                txtPanna5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);

            }
        });

        txtPanna6.setOnClickListener(v -> {
            if (ll6.getVisibility() == View.VISIBLE) {
                ll6.setVisibility(View.GONE);
                txtPanna6.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll6.setVisibility(View.VISIBLE);
                txtPanna6.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);

            }
        });

        txtPanna7.setOnClickListener(v -> {
            if (ll7.getVisibility() == View.VISIBLE) {
                ll7.setVisibility(View.GONE);
                txtPanna7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll7.setVisibility(View.VISIBLE);
                txtPanna7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);

            }
        });

        txtPanna8.setOnClickListener(v -> {
            if (ll8.getVisibility() == View.VISIBLE) {
                ll8.setVisibility(View.GONE);
                txtPanna8.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll8.setVisibility(View.VISIBLE);
                txtPanna8.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);

            }
        });

        txtPanna9.setOnClickListener(v -> {
            if (ll9.getVisibility() == View.VISIBLE) {
                ll9.setVisibility(View.GONE);
                txtPanna9.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll9.setVisibility(View.VISIBLE);
                txtPanna9.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);

            }
        });


        // getBalance runs before validation. The && short-circuits, so the click guard is
        // consulted, and its timestamp moved, only for valid points. A rejected amount never
        // blocks the next tap.
        textSubmit0.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(0) && !checkEditClick()) {
                alertDialog(0);
            }
        });

        textSubmit1.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(1) && !checkEditClick()) {
                alertDialog(1);
            }
        });
        textSubmit2.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(2) && !checkEditClick()) {
                alertDialog(2);
            }
        });
        textSubmit3.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(3) && !checkEditClick()) {
                alertDialog(3);
            }
        });
        textSubmit4.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(4) && !checkEditClick()) {
                alertDialog(4);
            }
        });
        textSubmit5.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(5) && !checkEditClick()) {
                alertDialog(5);
            }
        });
        textSubmit6.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(6) && !checkEditClick()) {
                alertDialog(6);
            }
        });
        textSubmit7.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(7) && !checkEditClick()) {
                alertDialog(7);
            }
        });
        textSubmit8.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(8) && !checkEditClick()) {
                alertDialog(8);
            }
        });
        // Same pattern for the last row, index 9, which alertDialog pairs with num8dp.
        textSubmit9.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(9) && !checkEditClick()) {
                alertDialog(9);
            }
        });

        // Recomputes the row total on every edit. Clearing the field blanks the total, and text
        // that does not parse leaves the previous total shown because setTotal swallows the error.
        edtPoint0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    setTotal(edtPoint0, txtTot0);
                } else {
                    txtTot0.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtPoint1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    setTotal(edtPoint1, txtTot1);
                } else {
                    txtTot1.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtPoint2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    setTotal(edtPoint2, txtTot2);
                } else {
                    txtTot2.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtPoint3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    setTotal(edtPoint3, txtTot3);
                } else {
                    txtTot3.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtPoint4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    setTotal(edtPoint4, txtTot4);
                } else {
                    txtTot4.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtPoint5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    setTotal(edtPoint5, txtTot5);
                } else {
                    txtTot5.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtPoint6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    setTotal(edtPoint6, txtTot6);
                } else {
                    txtTot6.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtPoint7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    setTotal(edtPoint7, txtTot7);
                } else {
                    txtTot7.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtPoint8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    setTotal(edtPoint8, txtTot8);
                } else {
                    txtTot8.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtPoint9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    setTotal(edtPoint9, txtTot9);
                } else {
                    txtTot9.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /**
     * Shows nine times the field's integer value; for example, 12 points give 108. Any exception,
     * such as from a lone minus sign, is printed and the total label is left as it was.
     */
    private void setTotal(EditText edtPointsData, TextView txtTot) {
        try {
            String edtText = edtPointsData.getText().toString();
            int iEdtText = Integer.parseInt(edtText);
            int iTotal = 9 * iEdtText;
            txtTot.setText(String.valueOf(iTotal));
        } catch (Exception ex) {

            ex.printStackTrace();

        }
    }

    /**
     * Returns true when row pos holds a value that parses to an int of at least 5. "5" passes,
     * while "4" and "" fail and show the message. A pos outside 0 to 9 passes unchecked. Each
     * branch sets the flag at most once, so one call shows at most one toast.
     */
    private boolean validateField(int pos) {
        boolean validationError = false;

        try {
            if (pos == 0) {
                // isEmpty is checked first, so the || skips parsing an empty field.
                if (edtPoint0.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint0.getText().toString().trim()) < 5) {
                    validationError = showToast("Bidding point must be greater than 5");
                }
            } else if (pos == 1) {
                if (edtPoint1.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint1.getText().toString().trim()) < 5) {
                    validationError = showToast("Bidding point must be greater than 5");
                }
            } else if (pos == 2) {
                if (edtPoint2.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint2.getText().toString().trim()) < 5) {
                    validationError = showToast("Bidding point must be greater than 5");
                }
            } else if (pos == 3) {
                if (edtPoint3.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint3.getText().toString().trim()) < 5) {
                    validationError = showToast("Bidding point must be greater than 5");
                }
            } else if (pos == 4) {
                if (edtPoint4.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint4.getText().toString().trim()) < 5) {
                    validationError = showToast("Bidding point must be greater than 5");
                }
            } else if (pos == 5) {
                if (edtPoint5.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint5.getText().toString().trim()) < 5) {
                    validationError = showToast("Bidding point must be greater than 5");
                }
            } else if (pos == 6) {
                if (edtPoint6.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint6.getText().toString().trim()) < 5) {
                    validationError = showToast("Bidding point must be greater than 5");
                }
            } else if (pos == 7) {
                if (edtPoint7.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint7.getText().toString().trim()) < 5) {
                    validationError = showToast("Bidding point must be greater than 5");
                }
            } else if (pos == 8) {
                if (edtPoint8.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint8.getText().toString().trim()) < 5) {
                    validationError = showToast("Bidding point must be greater than 5");
                }
            } else if (pos == 9) {
                if (edtPoint9.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint9.getText().toString().trim()) < 5) {
                    validationError = showToast("Bidding point must be greater than 5");
                }
            }
        } catch (NumberFormatException e) {
            // A number too long for an int is refused like any other invalid amount.
            validationError = showToast("Bidding point must be greater than 5");
        }

        // Inverted so that true means the field may be submitted.
        return !validationError;
    }

    /**
     * Returns true so a caller can set its error flag and show the message in one assignment. The
     * message uses the same layout as rejected bids.
     */
    private boolean showToast(String message) {
        final LayoutInflater inflater = this.getLayoutInflater();
        final View layout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView textSuccessAlert = layout.findViewById(R.id.textSuccessAlertHeading);
        textSuccessAlert.setText(message);
        final Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        return true;
    }

    /**
     * Listener for the label spinner only; spinnerNumber has its own anonymous listener. Both
     * values are re-read here, so spinnerNumber must already be assigned, which initView does
     * during onCreate before any selection callback is delivered.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        spinnerGetText = spinner.getSelectedItem().toString();
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
