/*
 * Lets a user place bids on twenty fixed two-digit numbers for a game chosen on an earlier screen,
 * then sends those bids to a remote service and shows a live wallet balance. Bids come in two
 * ways. The proceed button reads one points field per number and goes validation, then addData,
 * then CustomDialog, then sendSavedData. The submit-list button goes through alertDialog, which
 * sends rows that the add button stored in a local table through DataBaseHelper. onCreate reads
 * the game from shared preferences, checks the game's time status, starts a once-a-second balance
 * poll and wires the views. balance, updatedBalance and the table rows are shared by both paths;
 * onDestroy stops the poll.
 */
package com.velroria.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import com.velroria.adapter.RedJodiAdapter;
import com.velroria.adapter.SinglePanaAdapter;
import com.velroria.adminactivity.MilanNightActivity;
import com.velroria.constants.DataBaseHelper;
import com.velroria.dialog.CustomDialog;
import com.velroria.modeladmin.GameModel;
import com.velroria.utils.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RedJodiActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Milliseconds, 2000 meaning two seconds, after which sendSavedData cancels its success toast.
     */
    private static final int SHORT_DELAY = 2000;
    /**
     * Twenty points fields, one per bid number named in the field. validation and addData read
     * them in this same order, which matches the spinner list from its second entry on.
     */
    EditText edt11;
    EditText edt22;
    EditText edt33;
    EditText edt44;
    EditText edt55;
    EditText edt66;
    EditText edt77;
    EditText edt88;
    EditText edt99;
    EditText edt00;
    EditText edt16;
    EditText edt61;
    EditText edt27;
    EditText edt72;
    EditText edt38;
    EditText edt83;
    EditText edt49;
    EditText edt94;
    EditText edt50;
    EditText edt05;

    private TextView textDate, textRedJodiBalance, textGameName;
    /**
     * Game name and id come from the "myKey" preferences in onCreate. GameId is sent with every
     * bid upload.
     */
    String GameName;
    String GameId;
    /**
     * Balance text from the server. It stays null until the first getBalance response arrives,
     * which is why alertDialog checks for null before parsing it.
     */
    String balance;
    String openTimeGameStatus;
    /**
     * Last time value from checkgametimestatus. The value "off" sends the user to the navigation
     * drawer.
     */
    String time;
    /**
     * total_Game_number and total_Amount are read from the "myKeyAmount" preferences in
     * alertDialog. updatedBalance is set equal to balance on each balance response.
     */
    String total_Game_number, total_Amount, updatedBalance;
    /**
     * Balance minus total amount, computed in alertDialog. For example, a balance of 500 and a
     * total of 120 give 380.
     */
    int afterBal;
    ListView show_list;
    private ImageView back_imageview;
    /**
     * Replaced with rows read from dataBaseHelper, both after each add and when alertDialog opens.
     */
    ArrayList<RegistrationDataModel> registrationDataModelArrayList = new ArrayList<>();
    /**
     * The submit dialog built by alertDialog. Its buttons dismiss it through this field.
     */
    AlertDialog dialog;
    Button buttonSubmit, buttonAdd;
    Button dialogSaveBtn, dialogCancelBtn;
    private TextView textAlertHeading, textViewTotalGames, textViewTotalAmount, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction;
    private ImageView menuHome, menuRefresh;
    private TextView textProceed;
    private EditText editTextPoints;
    private Spinner spinnerNumber;
    private String spinnerGetNumber;
    SinglePanaAdapter singlePanaAdapter;
    /**
     * Holds whatever clearData returned in onCreate.
     */
    SQLiteDatabase msqliteDatabase;
    private DataBaseHelper dataBaseHelper;
    Handler handler = new Handler();
    private UserSessionManager sessionManager;
    /**
     * User id from the session, sent with every balance and bid request. It stays empty until
     * onCreate runs.
     */
    String user_ids = "";
    private ProgressBar progressBar;
    ArrayAdapter<String> adpter;
    /**
     * Poll thread started by RepeatTask and interrupted in onDestroy.
     */
    private Thread repeatTaskThread;

    /**
     * Order matters here. initView must run before the spinner setup below, because it assigns
     * spinnerNumber and setAdapter would otherwise throw a NullPointerException.
     * checkgametimestatus is asynchronous, so its redirect can arrive after the screen is already
     * shown.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_jodi);
        back_imageview = findViewById(R.id.back_imageview);
        menuHome = findViewById(R.id.menuHome);
        menuRefresh = findViewById(R.id.menuRefresh);
        //edit points
        edt11 = findViewById(R.id.edt11);
        edt22 = findViewById(R.id.edt22);
        edt33 = findViewById(R.id.edt33);
        edt44 = findViewById(R.id.edt44);
        edt55 = findViewById(R.id.edt55);
        edt66 = findViewById(R.id.edt66);
        edt77 = findViewById(R.id.edt77);
        edt88 = findViewById(R.id.edt88);
        edt99 = findViewById(R.id.edt99);
        edt00 = findViewById(R.id.edt00);
        edt16 = findViewById(R.id.edt16);
        edt61 = findViewById(R.id.edt61);
        edt27 = findViewById(R.id.edt27);
        edt72 = findViewById(R.id.edt72);
        edt38 = findViewById(R.id.edt38);
        edt83 = findViewById(R.id.edt83);
        edt49 = findViewById(R.id.edt49);
        edt94 = findViewById(R.id.edt94);
        edt50 = findViewById(R.id.edt50);
        edt05 = findViewById(R.id.edt05);
        // Starts the game screen on top of this one without finishing this activity.
        back_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(RedJodiActivity.this, MilanNightActivity.class);
                startActivity(intent);
            }
        });
        menuHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(RedJodiActivity.this, NavigationDrawerActivity.class);
                startActivity(intent);
            }
        });
        // Refresh starts a new instance of this activity without finishing the current one. The
        // old instance, and its poll thread, stay alive until the system destroys it.
        menuRefresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(RedJodiActivity.this, RedJodiActivity.class);
                startActivity(intent);
            }
        });

        textDate = findViewById(R.id.textDate);
        // Two-digit day and month, then a four-digit year, in the default locale. It is used only
        // for display.
        String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        textDate.setText(currentDate);
        // Keys missing from "myKey" give empty strings, so an unset game id is sent to the server
        // as "".
        SharedPreferences prefs = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        GameName = prefs.getString("gameName", "");
        GameId = prefs.getString("gameId", "");
        openTimeGameStatus = prefs.getString("opentime_status", "");
        checkgametimestatus(GameId);
        textRedJodiBalance = findViewById(R.id.textRedJodiBalance);
        // balance is still null at this point, so the label stays empty until the first poll
        // response sets it.
        textRedJodiBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> userDetails = sessionManager.getUserDetails();
        // HashMap.get returns null when the session has no "userid" key, and that null is then
        // passed to every request.
        user_ids = userDetails.get("userid");
        // The poll starts after textRedJodiBalance is assigned, because each getBalance response
        // writes to that label.
        RepeatTask();
        dataBaseHelper = new DataBaseHelper(this);
        // The table is cleared each time the screen is created, refresh included, so rows added
        // with buttonAdd never carry over between visits.
        msqliteDatabase = dataBaseHelper.clearData();
        initView();
        textProceed = findViewById(R.id.textProceed);
        // validation and addData both call Integer.parseInt. Any NumberFormatException from either
        // ends up in the catch below, which shows the same points toast.
        textProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    validation();
                } catch (NumberFormatException e) {
                    showToast(); // points too long for an int
                }
            }
        });
        //digit button spinner
        ArrayList<String> numberList = new ArrayList<>();
        // Position 0 is a hint. The twenty entries after it are the same numbers as the twenty
        // points fields.
        numberList.add("Select Bid");
        numberList.add("11");
        numberList.add("22");
        numberList.add("33");
        numberList.add("44");
        numberList.add("55");
        numberList.add("66");
        numberList.add("77");
        numberList.add("88");
        numberList.add("99");
        numberList.add("00");
        numberList.add("16");
        numberList.add("61");
        numberList.add("27");
        numberList.add("72");
        numberList.add("38");
        numberList.add("83");
        numberList.add("49");
        numberList.add("94");
        numberList.add("50");
        numberList.add("05");

        // Returning false for position 0 makes the hint unpickable in the dropdown, even though it
        // is the initial selection.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_list, numberList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };

        spinnerNumber.setAdapter(adapter);
        spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Keeps spinnerGetNumber in step with the selection, because the add button reads
                // this field rather than asking the spinner.
                spinnerGetNumber = spinnerNumber.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Read once now, so spinnerGetNumber holds "Select Bid" before the first selection event
        // arrives.
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
        // Finds the same view that initView already assigned.
        editTextPoints = findViewById(R.id.editTextPoints);
    }

    /**
     * Starts a background thread that posts getBalance to the UI thread once a second, until
     * onDestroy interrupts it. Each successful response overwrites balance, updatedBalance and the
     * balance text.
     */
    private void RepeatTask() {
        repeatTaskThread = new Thread() {
            public void run() {

                // The loop ends only when sleep throws. An interrupt that arrives while the thread
                // is not sleeping leaves the interrupt flag set, so the next sleep throws at once.
                while (true) {

                    // getBalance must run on the UI thread because its response updates a view.
                    // Each call enqueues a new request, and whichever response arrives last sets
                    // the balance.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            getBalance(user_ids);
                        }
                    });

                    try {
                        // The wait does not depend on the previous request finishing, so slow
                        // responses can overlap.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        return; // interrupted by onDestroy
                    }
                }

            }
        };
        repeatTaskThread.start();
    }

    /**
     * If all twenty fields are empty, it shows the toast and stops. Otherwise it checks the
     * non-empty fields in order and stops at the first value below 5. A value of exactly 5 passes.
     * For example, edt11 "10" and edt22 "3" give one toast and no dialog. parseInt reads the
     * untrimmed text, so a value with spaces around it throws, and the caller's catch handles
     * that.
     */
    private void validation() {
        if (edt11.getText().toString().trim().isEmpty() && edt22.getText().toString().trim().isEmpty()
                && edt33.getText().toString().trim().isEmpty() && edt44.getText().toString().trim().isEmpty()
                && edt55.getText().toString().trim().isEmpty() && edt66.getText().toString().trim().isEmpty()
                && edt77.getText().toString().trim().isEmpty() && edt88.getText().toString().trim().isEmpty()
                && edt99.getText().toString().trim().isEmpty() && edt00.getText().toString().trim().isEmpty()
                && edt16.getText().toString().trim().isEmpty() && edt61.getText().toString().trim().isEmpty()
                && edt27.getText().toString().trim().isEmpty() && edt72.getText().toString().trim().isEmpty()
                && edt38.getText().toString().trim().isEmpty() && edt83.getText().toString().trim().isEmpty()
                && edt49.getText().toString().trim().isEmpty() && edt94.getText().toString().trim().isEmpty()
                && edt50.getText().toString().trim().isEmpty() && edt05.getText().toString().trim().isEmpty()) {
            showToast();
        } else {
            // The checks are an else-if chain, so flag ends at 0 or 1 and at most one toast is
            // shown.
            int flag = 0;
            if (!edt11.getText().toString().trim().isEmpty() && Integer.parseInt(edt11.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt22.getText().toString().trim().isEmpty() && Integer.parseInt(edt22.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt33.getText().toString().trim().isEmpty() && Integer.parseInt(edt33.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt44.getText().toString().trim().isEmpty() && Integer.parseInt(edt44.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt55.getText().toString().trim().isEmpty() && Integer.parseInt(edt55.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt66.getText().toString().trim().isEmpty() && Integer.parseInt(edt66.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt77.getText().toString().trim().isEmpty() && Integer.parseInt(edt77.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt88.getText().toString().trim().isEmpty() && Integer.parseInt(edt88.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt99.getText().toString().trim().isEmpty() && Integer.parseInt(edt99.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt00.getText().toString().trim().isEmpty() && Integer.parseInt(edt00.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt16.getText().toString().trim().isEmpty() && Integer.parseInt(edt16.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt61.getText().toString().trim().isEmpty() && Integer.parseInt(edt61.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt27.getText().toString().trim().isEmpty() && Integer.parseInt(edt27.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt72.getText().toString().trim().isEmpty() && Integer.parseInt(edt72.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt38.getText().toString().trim().isEmpty() && Integer.parseInt(edt38.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt83.getText().toString().trim().isEmpty() && Integer.parseInt(edt83.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt49.getText().toString().trim().isEmpty() && Integer.parseInt(edt49.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt94.getText().toString().trim().isEmpty() && Integer.parseInt(edt94.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt50.getText().toString().trim().isEmpty() && Integer.parseInt(edt50.getText().toString()) < 5) {
                showToast();
                flag++;
            } else if (!edt05.getText().toString().trim().isEmpty() && Integer.parseInt(edt05.getText().toString()) < 5) {
                showToast();
                flag++;
            }
            if (flag == 0) {

                // CustomDialog gets the list built by addData. Save serialises the list it hands
                // back to JSON and uploads it with GameId. Cancel replaces this activity with a
                // fresh one, so every typed value is discarded.
                CustomDialog customDialog = new CustomDialog(this, addData(), new CustomDialog.OnClickListner() {
                    @Override
                    public void onClickSave(ArrayList<PointDataModel> list) {
                        // This balance refresh is asynchronous and finishes independently of the
                        // upload that follows.
                        getBalance(user_ids);
                        String arrayData = new Gson().toJson(list);
                        sendSavedData(arrayData, user_ids, GameId);

                    }

                    @Override
                    public void onClickCancle() {
                        getBalance(user_ids);
                        Intent intent = new Intent(RedJodiActivity.this, RedJodiActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });

                customDialog.show();
            }
        }

    }

    /**
     * Adds one entry for each non-empty field, in field order, each labelled "open". For example,
     * edt11 "10" and edt50 "20" give two entries: 11 with 10 and 50 with 20. The result is empty
     * only when every field is empty, and validation stops before that case reaches here.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> list = new ArrayList<>();

        if (!edt11.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("11", Integer.parseInt(edt11.getText().toString()), "open"));
        }
        if (!edt22.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("22", Integer.parseInt(edt22.getText().toString()), "open"));
        }
        if (!edt33.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("33", Integer.parseInt(edt33.getText().toString()), "open"));
        }
        if (!edt44.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("44", Integer.parseInt(edt44.getText().toString()), "open"));
        }
        if (!edt55.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("55", Integer.parseInt(edt55.getText().toString()), "open"));
        }
        if (!edt66.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("66", Integer.parseInt(edt66.getText().toString()), "open"));
        }
        if (!edt77.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("77", Integer.parseInt(edt77.getText().toString()), "open"));
        }
        if (!edt88.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("88", Integer.parseInt(edt88.getText().toString()), "open"));
        }
        if (!edt99.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("99", Integer.parseInt(edt99.getText().toString()), "open"));
        }
        if (!edt00.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("00", Integer.parseInt(edt00.getText().toString()), "open"));
        }
        if (!edt16.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("16", Integer.parseInt(edt16.getText().toString()), "open"));
        }
        if (!edt61.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("61", Integer.parseInt(edt61.getText().toString()), "open"));
        }
        if (!edt27.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("27", Integer.parseInt(edt27.getText().toString()), "open"));
        }
        if (!edt72.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("72", Integer.parseInt(edt72.getText().toString()), "open"));
        }
        if (!edt38.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("38", Integer.parseInt(edt38.getText().toString()), "open"));
        }
        if (!edt83.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("83", Integer.parseInt(edt83.getText().toString()), "open"));
        }
        if (!edt49.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("49", Integer.parseInt(edt49.getText().toString()), "open"));
        }
        if (!edt94.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("94", Integer.parseInt(edt94.getText().toString()), "open"));
        }
        if (!edt50.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("50", Integer.parseInt(edt50.getText().toString()), "open"));
        }
        if (!edt05.getText().toString().trim().isEmpty()) {
            list.add(new PointDataModel("05", Integer.parseInt(edt05.getText().toString()), "open"));
        }
        return list;
    }

    /**
     * Shows a short toast, centred, built from a custom layout. The message is fixed and is used
     * for empty fields, low values and unparseable values alike.
     */
    private void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView textAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
        textAlertHeading.setText("Bidding point must be greater than 5 ");
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Builds a new Retrofit client on each call. Only a 200 reply is acted on. Other codes and
     * failures leave the screen as it is, and the redirect starts the drawer without finishing
     * this activity.
     */
    private void checkgametimestatus(String gameId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<GameModel> call = api.checkgametimestatus(gameId);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        GameModel gameModel = response.body();
                        time = gameModel.getTime();
                        if (time.equals("off")) {
                            Intent intent = new Intent(RedJodiActivity.this, NavigationDrawerActivity.class);
                            startActivity(intent);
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
     * Each call builds its own Retrofit client and enqueues one request. On a 200 reply it sets
     * balance, the label and updatedBalance together. Other codes and failures keep the previous
     * values.
     */
    private void getBalance(String user_id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = api.getBalance(user_id);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {

                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        textRedJodiBalance.setText(balance);
                        updatedBalance = balance;
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Totals come from the "myKeyAmount" preferences, which are written elsewhere. Both balance
     * and total_Amount must be plain integers for the subtraction. With a balance of "500" and a
     * total of "120", the dialog shows 500 before and 380 after deduction.
     */
    private void alertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        builder.setView(dialogView);
        // This request is asynchronous, so the values shown below use the balance from the latest
        // completed poll, not from this call.
        getBalance(user_ids);

        dialogSaveBtn = dialogView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = dialogView.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = dialogView.findViewById(R.id.textAlertHeading);
        textViewTotalGames = dialogView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialogView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialogView.findViewById(R.id.textViewBalanceAfterDeduction);
        String totalgame = textViewTotalGames.getText().toString();
        String totalamount = textViewTotalAmount.getText().toString();
        RegistrationDataModel registrationDataModel = new RegistrationDataModel();
        registrationDataModel.setTotal_Game_number(totalgame);
        registrationDataModel.setTotal_Amount(totalamount);
        // Rows are read and serialised when the dialog opens, so rows added after that are not
        // part of this save.
        registrationDataModelArrayList = dataBaseHelper.getSubmitData();

        SharedPreferences prefs = getSharedPreferences("myKeyAmount", Context.MODE_PRIVATE);
        total_Amount = prefs.getString("total_Amount", "");
        total_Game_number = prefs.getString("total_Game_number", "");

        String arrayData = new Gson().toJson(registrationDataModelArrayList);
        // Returns before the dialog is created, so the dialog field keeps its previous value.
        if (balance == null) {
            Toast.makeText(RedJodiActivity.this, "Balance is loading, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        afterBal = Integer.parseInt(balance) - Integer.parseInt(total_Amount);
        textAlertHeading.setText(GameName);
        textViewTotalGames.setText(total_Game_number);
        textViewTotalAmount.setText(total_Amount);
        // getBalance keeps updatedBalance equal to balance, so the before figure matches the one
        // used for afterBal unless a response lands in between.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getBalance(user_ids);
                dialog.dismiss();

            }
        });
        // Sends the rows, clears the table and replaces this activity with a new instance. Both
        // overridePendingTransition calls suppress the transition animation.
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendSavedData(arrayData, user_ids, GameId);
                // The table is cleared as soon as the request is enqueued, not after the server
                // answers.
                dataBaseHelper.clearData();
                Intent intent = new Intent(RedJodiActivity.this, RedJodiActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
                dialog.dismiss();

            }
        });
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows a non-cancelable progress dialog, which both callbacks dismiss. The reply is parsed
     * with lenient Gson. Status "1" shows the server's message, then restarts this activity. Any
     * other status shows the message as a long toast and stays on the screen. A non-200 code only
     * dismisses the progress dialog, and a failure shows the throwable's message.
     */
    private void sendSavedData(String arrayData, final String user_id, String gameId) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..."); // Setting Message
        progressDialog.setCancelable(false); // Progress Dialog Cancelable false
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<SendDataModel> call = api.sendSavedRedJodiData(arrayData, user_id, gameId);
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                progressDialog.dismiss();

                if (response.code() == 200) {
                    String status = response.body().getStatus();
                    String mesg = response.body().getMesg();
                    if (status.equals("1")) {
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.rightsuccess_alert_layout,
                                (ViewGroup) findViewById(R.id.toast_layout_root));
                        TextView textAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
                        textAlertHeading.setText(mesg);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        // Posted before show. The no-argument Handler uses the looper of the
                        // callback thread, the main thread on Android, and cancels the toast 2000
                        // ms from here.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                toast.cancel();
                            }

                        }, SHORT_DELAY);
                        toast.setView(layout);
                        toast.show();
                        // The toast was built with the application context, so it stays visible
                        // while this activity finishes.
                        Intent intent = new Intent(RedJodiActivity.this, RedJodiActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.success_alert_layout,
                                (ViewGroup) findViewById(R.id.toast_layout_root));
                        TextView textAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
                        textAlertHeading.setText(mesg);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();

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
     * Links the submit-list button to alertDialog. The add button validates the spinner and
     * points, stores one row, then reloads every row into the list.
     */
    public void initView() {
        editTextPoints = findViewById(R.id.editTextPoints);
        spinnerNumber = findViewById(R.id.spinnerNumber);
        buttonAdd = findViewById(R.id.buttonAdd);
        findViewById(R.id.buttonSubmitList).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog();
            }
        });
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This request is not awaited, and the add below does not use its result.
                getBalance(user_ids);
                if (validateField()) {
                    String get_editText = editTextPoints.getText().toString().trim();
                    RegistrationDataModel registrationDataModel = new RegistrationDataModel();
                    registrationDataModel.setDigit(spinnerGetNumber);
                    registrationDataModel.setPoint(get_editText);
                    registrationDataModel.setGame_status("open");
                    // Nothing checks for an existing row with the same digit, so each press adds
                    // another row. The points are stored as the text typed, trimmed.
                    dataBaseHelper.addRegistrationData(registrationDataModel);
                    editTextPoints.getText().clear();
                    // Every add reloads all rows and builds a new adapter.
                    registrationDataModelArrayList = dataBaseHelper.getRegistrationData();
                    // The else branch is reached only if the read finds no rows right after an
                    // insert.
                    if (registrationDataModelArrayList.size() > 0) {
                        show_list = findViewById(R.id.show_list);
                        RedJodiAdapter adapter = new RedJodiAdapter(RedJodiActivity.this, registrationDataModelArrayList);
                        show_list.setAdapter(adapter);
                    } else {
                        Toast.makeText(RedJodiActivity.this, "No data found in table", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Checks three things in order and shows at most one toast: the hint is still selected, the
     * points are empty, or the points are below 5. When parsing fails, points stays 0. So "3" and
     * "99999999999" are both refused, while "5" passes. It returns true only when none of the
     * checks fired.
     */
    private boolean validateField() {
        boolean invalidField = false;
        int points = 0;
        try {
            points = Integer.parseInt(editTextPoints.getText().toString().trim());
        } catch (NumberFormatException e) {
            // too long for an int: refused below like too few points
        }
        if (spinnerNumber.getSelectedItem().toString().trim().equals("Select Bid")) {
            invalidField = true;
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.success_alert_layout,
                    (ViewGroup) findViewById(R.id.toast_layout_root));
            TextView textAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
            textAlertHeading.setText("Bidding number can't be empty");
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();

        } else if (editTextPoints.getText().toString().trim().isEmpty()) {
            invalidField = true;
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.success_alert_layout,
                    (ViewGroup) findViewById(R.id.toast_layout_root));
            TextView textAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
            textAlertHeading.setText("Bidding point must be greater than 5");
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        } else if (points < 5) {
            invalidField = true;
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.success_alert_layout,
                    (ViewGroup) findViewById(R.id.toast_layout_root));
            TextView textAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
            textAlertHeading.setText("Bidding point must be greater than 5");
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        }
        return !invalidField;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Stops the poll thread at its next sleep, so it no longer posts getBalance for this destroyed
     * activity. repeatTaskThread is always set in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        repeatTaskThread.interrupt();
    }

    /**
     * super finishes this activity, then a new instance of the game screen is started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(RedJodiActivity.this, MilanNightActivity.class);
        startActivity(intent);
    }
}
