/*
 * Lets the user place single bids from ten numbered rows. It reads the chosen game's details from
 * the "myKey" preferences and shows the date, game name and a balance that is polled from the
 * server every second. Each row has a collapsible header, a points field that shows 12 × points as
 * its total, and a submit button. A submit click checks the points, throttles repeat taps and
 * opens a confirmation dialog with the balance before and after the deduction. Saving posts the
 * bid through Retrofit and restarts the activity. The fields `balance`, `num1` and
 * `spinnerGetText` carry state from the network callbacks and listeners into `alertDialog` and
 * `sendSavedData`.
 */
package com.velroria.adminactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velroria.adapter.SingleSpAdapter;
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

/**
 * The activity is itself the selection listener for the open/close `spinner` only. `spinnerNumber`
 * gets its own anonymous listener in `onCreate`.
 */
public class SingleSpActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private Spinner spinner, spinnerNumber;
    /**
     * Each label array holds a single entry, so the spinner always shows one fixed session and
     * cannot offer a choice.
     */
    String[] spinnerText = {"open"};
    String[] spinnerText1 = {"close"};
    private ImageView menuHome, menuRightRefresh, back_imageview;
    /**
     * `balance` is the server's balance string and stays null until the first `getBalance`
     * response arrives. `num1` is the bid value resource text that is sent with a bid, and
     * `spinnerGetText` is the session label that is sent with it.
     */
    private String spinnerGetText,GameName,GameId,time, total_Game_number,total_Amount,balance,updatedBalance, user_ids, num1,spinnerGetNumber, successMessage,openTimeGameStatus;
    /**
     * Filled from the "myKey" preferences in `onCreate`. `saveApi` decides whether the game time
     * is checked and which save call is used.
     */
    public String open_close, timeSlot, saveApi;
    AlertDialog dialog;
    private TextView textProceed, textDate, textSingleSpBalance,textGameName, textNumbers, textAlertHeading, textViewTotalGames, textViewTotalAmount, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction;
    ArrayList registrationDataModelArrayList = new ArrayList();
    private LinearLayout lay2;
    Button buttonSubmit;
    Button dialogCancelBtn, dialogSaveBtn;
    ArrayAdapter<String> adpter;
    SingleSpAdapter singleSpAdapter, listActivityAdapter;
    private EditText editTextPoints;
    /**
     * `inttotalAmount` and `afterBal` are computed in `alertDialog` and shown in its dialog.
     * `intpoint` is not assigned in the shown methods.
     */
    int intpoint, inttotalAmount, afterBal;
    private UserSessionManager sessionManager;
    /**
     * Created when the activity is built, which happens on the main thread, so it posts to the
     * main looper and the polling runnable updates views on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_sp);
        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuHome = findViewById(R.id.menuHome);
        // Goes to the navigation screen with no transition. Calling `overridePendingTransition(0,
        // 0)` after both `finish` and `startActivity` suppresses the exit animation and the enter
        // animation.
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(SingleSpActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        // Reloads this screen by finishing it and starting a new instance. Every field, input and
        // the balance poll then start over from scratch.
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(SingleSpActivity.this, SingleSpActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        /* reading the selected game's details from preferences */
        SharedPreferences preferences = getSharedPreferences("myKey", MODE_PRIVATE);
        // Every read defaults to "", so the later `equals` checks on these strings never see null.
        GameName = preferences.getString("gameName", "");
        GameId = preferences.getString("gameId", "");
        open_close = preferences.getString("open_close", "");
        saveApi = preferences.getString("saveApi", "");
        timeSlot = preferences.getString("timeSlot","");
        // Reads the same "myKey" file a second time, just to fetch `openTimeGameStatus`.
        SharedPreferences preferencesTime = getSharedPreferences("myKey", MODE_PRIVATE);
        openTimeGameStatus = preferencesTime.getString("openTimeGameStatus", "");

        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        // Only the exact value "close" picks the close label. Any other value, including an empty
        // one, shows "open".
        if (open_close.equals("close")) {
            adpter = new ArrayAdapter<String>(this, R.layout.spinner_list, spinnerText1);
            spinner.setAdapter(adpter);
        } else {
            adpter = new ArrayAdapter<String>(this, R.layout.spinner_list, spinnerText);
            spinner.setAdapter(adpter);
        }
        // Disabled, so the single session label cannot be changed from the UI.
        spinner.setEnabled(false);

        textDate = findViewById(R.id.textDate);
        // Uses the device's default time zone and locale to produce two-digit day, two-digit month
        // and four-digit year, separated by dashes.
        String curentDateTime = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        textDate.setText(curentDateTime);

        // Only games not marked "saveStar" get the server time check. "saveStar" games instead
        // send `timeSlot` along with each bid in `sendSavedData`.
        if (!saveApi.equals("saveStar")) {
            checkgametimestatus(GameId);
        }

        textSingleSpBalance = findViewById(R.id.textSingleSpBalance);
        // `balance` has no value yet at this point, and `TextView` shows null as empty text. The
        // first poll response fills it in about a second later.
        textSingleSpBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        // The user id taken here is passed to every balance request and every bid.
        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        // Polls the balance every second. The runnable re-posts itself with the same delay after
        // each call, so it keeps running until onDestroy removes it from the handler.
        final int delay = 1000; // 1000 milliseconds == 1 second
        // The first request goes out one second after `onCreate`, not right away.
        handler.postDelayed(new Runnable() {
            public void run() {
                getBalance(user_ids);
                handler.postDelayed(this, delay);
            }
        }, delay);
        // The spinner holds exactly one item, so the selection is that label and never null.
        spinnerGetText = spinner.getSelectedItem().toString();
        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opnBackPage();
            }
        });
        // `initView` has to run before the next few statements because it is what assigns
        // `spinnerNumber`, which is used further down in `onCreate`.
        initView();
        lay2 = findViewById(R.id.lay2);
        // The bid area stays hidden until a number other than the placeholder is chosen.
        lay2.setVisibility(View.GONE);
        textNumbers = findViewById(R.id.textNumbers);
        textNumbers.setVisibility(View.INVISIBLE);
        textProceed = findViewById(R.id.textProceed);

        // Position 0 is a placeholder. Positions 1 to 10 hold the digits "1" through "9" followed
        // by "0".
        List<String> list = new ArrayList<String>();
        list.add("Select Bid");
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        list.add("7");
        list.add("8");
        list.add("9");
        list.add("0");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list, list) {
            @Override
            public boolean isEnabled(int position) {
                // Returning false for position 0 greys out the placeholder in the dropdown. It is
                // still the initial selection, because that is the spinner's default.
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
                // Position n from 1 to 10 shows resource `singleSpNum(n-1)`. For example, picking
                // "1" at position 1 shows `singleSpNum0`, and picking "0" at position 10 shows
                // `singleSpNum9`. `num1` is then copied back from the text view.
                spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
                // The placeholder hides the area with INVISIBLE, which keeps its space, whereas
                // `onCreate` first hid it with GONE.
                if (position == 0) {
                    lay2.setVisibility(View.INVISIBLE);
                    textNumbers.setVisibility(View.INVISIBLE);
                }
                if (position == 1) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum0);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 2) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum1);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 3) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum2);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 4) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum3);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 5) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum4);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 6) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum5);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 7) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum6);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 8) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum7);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 9) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum8);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 10) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum9);
                    num1 = textNumbers.getText().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Right after setup `spinnerNumber` is still on position 0, so this caches the placeholder
        // text.
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
        spinnerGetText = spinner.getSelectedItem().toString();
        editTextPoints = findViewById(R.id.editTextPoints);
    }

    /**
     * Sends one request and acts only on an HTTP 200 whose `time` is "off", in which case it opens
     * the navigation screen. This activity is not finished, so it stays on the back stack.
     */
    private void checkgametimestatus(String game_id) {
        // A new Retrofit instance and service proxy are built on every call, and the same happens
        // in `getBalance` and `sendSavedData`.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://betting.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<GameModel> call = api.checkgametimestatus(game_id);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response != null) {
                    // Any status code other than 200 is ignored without a message.
                    if (response.code() == 200) {
                        GameModel gameModel =  response.body();
                        time = gameModel.getTime();
                        if (time.equals("off")) {
                            Intent intent = new Intent(SingleSpActivity.this, NavigationDrawerActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                else
                {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                // On a network or parse failure the call is cancelled and nothing is shown, so the
                // screen stays usable.
                call.cancel();
            }
        });
    }

    /**
     * Called by the one-second poll, by every submit click, when the dialog opens and when it is
     * cancelled. Each 200 response overwrites `balance`, the balance text and the stored
     * "updatedBalance" with the same string.
     */
    private void getBalance(String user_ids) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://betting.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = api.getBalance(user_ids);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        // Kept as text. `alertDialog` later parses it with `Integer.parseInt`, so
                        // a decimal or empty value sends that method to its error toast.
                        balance = balanceModel.getBalance();
                        textSingleSpBalance.setText(balance);
                        updatedBalance = balance;
                        SharedPreferences preferences = getSharedPreferences("myKeyAmountupdatedBalance", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("updatedBalance", updatedBalance);
                        // `apply` writes in the background, so the change in the
                        // "myKeyAmountupdatedBalance" file is not on disk yet when this returns.
                        editor.apply();
                    }
                } else {
                    Toast.makeText(SingleSpActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // A failed request keeps the last known balance, and the poll tries again one
                // second later.
                call.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens `MilanNightActivity` through `opnBackPage` instead of returning to
        // whatever screen came before.
        opnBackPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The polling runnable reposts itself, so without this removal it would go on calling
        // `getBalance` and touching views after the activity is destroyed. Passing null removes
        // every pending message and runnable.
        handler.removeCallbacksAndMessages(null);
    }

    private void opnBackPage() {
        // Starts the target before finishing, so this screen's removal and the new screen's
        // arrival happen in one step.
        Intent i = new Intent(SingleSpActivity.this, MilanNightActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * `position` is a row index from 0 to 9. The method reads that row's points, works out the
     * cost and shows a confirmation whose Save button sends the bid.
     */
    public void alertDialog(int position) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View layoutView = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(layoutView);
        // The request is asynchronous, so its result lands after this method returns. The figures
        // below use `balance` from an earlier response.
        getBalance(user_ids);
        dialogSaveBtn = layoutView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = layoutView.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = layoutView.findViewById(R.id.textAlertHeading);
        textViewTotalGames = layoutView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = layoutView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = layoutView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = layoutView.findViewById(R.id.textViewBalanceAfterDeduction);

        // Row p reads `edtPoint`p. For p from 1 to 9 it sets `num1` to `singleSpNum(p-1)`, and row
        // 0 takes `singleSpNum9`. For example, row 3 gives `edtPoint3` and `singleSpNum2`. Any
        // value the number spinner put in `num1` is replaced here.
        String point = "";
        if (position == 0) {
            point = edtPoint0.getText().toString().trim();
            num1 = getString(R.string.singleSpNum9);
        } else if (position == 1) {
            point = edtPoint1.getText().toString().trim();
            num1 = getString(R.string.singleSpNum0);
        } else if (position == 2) {
            point = edtPoint2.getText().toString().trim();
            num1 = getString(R.string.singleSpNum1);
        } else if (position == 3) {
            point = edtPoint3.getText().toString().trim();
            num1 = getString(R.string.singleSpNum2);
        } else if (position == 4) {
            point = edtPoint4.getText().toString().trim();
            num1 = getString(R.string.singleSpNum3);
        } else if (position == 5) {
            point = edtPoint5.getText().toString().trim();
            num1 = getString(R.string.singleSpNum4);
        } else if (position == 6) {
            point = edtPoint6.getText().toString().trim();
            num1 = getString(R.string.singleSpNum5);
        } else if (position == 7) {
            point = edtPoint7.getText().toString().trim();
            num1 = getString(R.string.singleSpNum6);
        } else if (position == 8) {
            point = edtPoint8.getText().toString().trim();
            num1 = getString(R.string.singleSpNum7);
        } else if (position == 9) {
            point = edtPoint9.getText().toString().trim();
            num1 = getString(R.string.singleSpNum8);
        }
        // Cost is 12 × points. For balance "500" and points "10", `inttotalAmount` is 120 and
        // `afterBal` is 380. A null or non-numeric `balance` throws `NumberFormatException`, which
        // shows the loading toast and leaves without opening a dialog.
        try {
            int intbalance = Integer.parseInt(balance);
            inttotalAmount = 12 * Integer.parseInt(point);
            afterBal = intbalance - inttotalAmount;
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            Toast.makeText(SingleSpActivity.this, "Balance is loading, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        textAlertHeading.setText(GameName);
        // Each dialog covers exactly one bid, so the count is fixed at one.
        textViewTotalGames.setText("1");
        textViewTotalAmount.setText(String.valueOf(inttotalAmount));
        // `getBalance` sets `updatedBalance` in the same response as `balance`, so the "before"
        // text matches the balance used to compute `afterBal`.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling asks for a fresh balance before closing, so the display catches up
                // with any change.
                getBalance(user_ids);
                dialog.dismiss();
            }
        });
        // Copied into a local so the anonymous click listener can capture the value it needs.
        String finalPoint = point;
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares its timestamp with the submit buttons. Because opening this dialog set
                // that timestamp, a Save tap within 1.5 s of opening is ignored and has to be
                // repeated.
                if (checkEditClick()) return;
                // The row index goes to the server as text, for example "3", together with the
                // points, session label and `num1` fixed when the dialog was built.
                sendSavedData(user_ids, GameId, String.valueOf(position), finalPoint, spinnerGetText, num1);
                // The screen restarts right after the request is queued, without waiting for it,
                // which clears every input. The result toast comes from the callback later.
                final Intent intent = new Intent(SingleSpActivity.this, SingleSpActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
                dialog.dismiss();
            }
        });
        dialog = dialogBuilder.create();
        dialog.show();
    }

    private long mLastClickEditTime = 0;
    /**
     * Returns true, meaning the click is blocked, when less than 1500 ms have passed since the
     * last accepted click. Only accepted clicks move the timestamp. For example, with a click
     * accepted at 10000 ms, a click at 11000 is blocked because 1000 < 1500 and the timestamp
     * stays at 10000, while a click at 11600 is accepted.
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * The parameters shadow the fields of the same names, so the values captured by the dialog are
     * what get sent. "saveStar" games use the overload that also takes `timeSlot`.
     */
    private void sendSavedData(String userId, String GameId, String position, String point, String spinnerGetText, String num1) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://betting.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<SendDataModel> call;
        if (saveApi.equals("saveStar")) {
            call = api.sendSavedSpData(userId, GameId, position, point, spinnerGetText, num1,timeSlot);
        } else {
            call = api.sendSavedSpData(userId, GameId, position, point, spinnerGetText, num1);
        }
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                // Any status code other than 200 ends in a generic error toast.
                if (response.code() == 200) {
                    if (response.code() == 200) {
                        SendDataModel sendDataModel = response.body();
                        String status = sendDataModel.getStatus();
                        successMessage = sendDataModel.getMesg();
                        // The green layout is used only when the status is "1" and the message
                        // matches that exact text. Every other reply shows the server's message in
                        // the other layout.
                        if (status.equals("1") && successMessage.equals("Bid Play Sucessfully")) {
                            View layout = getLayoutInflater().inflate(R.layout.rightsuccess_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                            TextView textSuccessAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
                            textSuccessAlertHeading.setText(successMessage);

                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // Cancels the custom toast after 2000 ms, cutting it shorter than its
                            // default duration.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                }
                            }, 2000);
                            toast.setView(layout);
                            toast.show();
                        } else {
                            // This is the same layout `showToast` uses for validation errors,
                            // shown here for the long duration.
                            View layout = getLayoutInflater().inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                            TextView textSuccessAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
                            textSuccessAlertHeading.setText(successMessage);
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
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
                // A transport failure gets the same message as a status code other than 200.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The per-row views are indexed 0 to 9, so row i uses `ll`i as its body, `txtPanna`i as its
     * header, `edtPoint`i for points, `textSubmit`i as its button and `txtTot`i for the total.
     */
    LinearLayout ll0, ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9;
    EditText edtPoint0, edtPoint1, edtPoint2, edtPoint3, edtPoint4, edtPoint5, edtPoint6, edtPoint7, edtPoint8, edtPoint9;
    TextView txtPanna0, txtPanna1, txtPanna2, txtPanna3, txtPanna4, txtPanna5, txtPanna6, txtPanna7, txtPanna8, txtPanna9;
    TextView textSubmit0, textSubmit1, textSubmit2, textSubmit3, textSubmit4, textSubmit5, textSubmit6, textSubmit7, textSubmit8, textSubmit9;
    TextView txtTot0, txtTot1, txtTot2, txtTot3, txtTot4, txtTot5, txtTot6, txtTot7, txtTot8, txtTot9;


    /**
     * Binds all ten rows, wires the header toggles, submit buttons and point watchers, and assigns
     * `spinnerNumber` for use by `onCreate`.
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

        // Any state other than VISIBLE, whether GONE or INVISIBLE, counts as collapsed, so a tap
        // expands it. The arrow icon follows the new state, and the same pattern repeats for each
        // row below.
        txtPanna0.setOnClickListener(view -> {
            if (ll0.getVisibility() == View.VISIBLE) {
                ll0.setVisibility(View.GONE);
                txtPanna0.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll0.setVisibility(View.VISIBLE);
                txtPanna0.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna1.setOnClickListener(view -> {
            if (ll1.getVisibility() == View.VISIBLE) {
                ll1.setVisibility(View.GONE);
                txtPanna1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll1.setVisibility(View.VISIBLE);
                txtPanna1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna2.setOnClickListener(view -> {
            if (ll2.getVisibility() == View.VISIBLE) {
                ll2.setVisibility(View.GONE);
                txtPanna2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll2.setVisibility(View.VISIBLE);
                txtPanna2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna3.setOnClickListener(view -> {
            if (ll3.getVisibility() == View.VISIBLE) {
                ll3.setVisibility(View.GONE);
                txtPanna3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll3.setVisibility(View.VISIBLE);
                txtPanna3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna4.setOnClickListener(view -> {
            if (ll4.getVisibility() == View.VISIBLE) {
                ll4.setVisibility(View.GONE);
                txtPanna4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll4.setVisibility(View.VISIBLE);
                txtPanna4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna5.setOnClickListener(view -> {
            if (ll5.getVisibility() == View.VISIBLE) {
                ll5.setVisibility(View.GONE);
                txtPanna5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll5.setVisibility(View.VISIBLE);
                txtPanna5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna6.setOnClickListener(view -> {
            if (ll6.getVisibility() == View.VISIBLE) {
                ll6.setVisibility(View.GONE);
                txtPanna6.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll6.setVisibility(View.VISIBLE);
                txtPanna6.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna7.setOnClickListener(view -> {
            if (ll7.getVisibility() == View.VISIBLE) {
                ll7.setVisibility(View.GONE);
                txtPanna7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll7.setVisibility(View.VISIBLE);
                txtPanna7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna8.setOnClickListener(view -> {
            if (ll8.getVisibility() == View.VISIBLE) {
                ll8.setVisibility(View.GONE);
                txtPanna8.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll8.setVisibility(View.VISIBLE);
                txtPanna8.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna9.setOnClickListener(view -> {
            if (ll9.getVisibility() == View.VISIBLE) {
                ll9.setVisibility(View.GONE);
                txtPanna9.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll9.setVisibility(View.VISIBLE);
                txtPanna9.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });

        // Validation runs before the throttle, so a rejected tap does not use up the 1.5 s window.
        // The balance refresh still goes out on every tap, valid or not.
        textSubmit0.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(0)) {
                if (checkEditClick()) return;
                alertDialog(0);
            }
        });

        textSubmit1.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(1)) {
                if (checkEditClick()) return;
                alertDialog(1);
            }
        });

        textSubmit2.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(2)) {
                if (checkEditClick()) return;
                alertDialog(2);
            }
        });

        textSubmit3.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(3)) {
                if (checkEditClick()) return;
                alertDialog(3);
            }
        });

        textSubmit4.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(4)) {
                if (checkEditClick()) return;
                alertDialog(4);
            }
        });

        textSubmit5.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(5)) {
                if (checkEditClick()) return;
                alertDialog(5);
            }
        });

        textSubmit6.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(6)) {
                if (checkEditClick()) return;
                alertDialog(6);
            }
        });

        textSubmit7.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(7)) {
                if (checkEditClick()) return;
                alertDialog(7);
            }
        });

        textSubmit8.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(8)) {
                if (checkEditClick()) return;
                alertDialog(8);
            }
        });

        textSubmit9.setOnClickListener(v -> {
            getBalance(user_ids);
            if (validateField(9)) {
                if (checkEditClick()) return;
                alertDialog(9);
            }
        });

        // The row total is recomputed on every edit and cleared when the field becomes empty, and
        // rows 1 to 9 repeat this.
        edtPoint0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (sequence.length() > 0) {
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
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (sequence.length() > 0) {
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
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (sequence.length() > 0) {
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
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (sequence.length() > 0) {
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
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (sequence.length() > 0) {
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
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (sequence.length() > 0) {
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
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (sequence.length() > 0) {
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
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (sequence.length() > 0) {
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
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (sequence.length() > 0) {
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
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (sequence.length() > 0) {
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
     * Shows 12 × points, so "7" becomes "84". Text that does not parse as an int, including a
     * number too large for one, throws and is caught, which leaves the previous total on screen.
     */
    private void setTotal(EditText edtPoint, TextView txtTot) {
        try {
            int total = 12 * Integer.parseInt(edtPoint.getText().toString());
            txtTot.setText(String.valueOf(total));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the row's points are acceptable. `valdiation` means an error was shown, so
     * it is flipped at the end. The minimum accepted value is 5, so "4" is rejected and "5"
     * passes. A position outside 0 to 9 checks nothing and returns true.
     */
    private boolean validateField(int position) {
        boolean valdiation = false;

        try {
            if (position == 0) {
                // Emptiness and the parse both use the trimmed text.
                if (edtPoint0.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint0.getText().toString().trim()) < 5) {
                    valdiation = showToast("Bidding point must be greater than 5");
                }
            } else if (position == 1) {
                if (edtPoint1.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint1.getText().toString().trim()) < 5) {
                    valdiation = showToast("Bidding point must be greater than 5");
                }
            } else if (position == 2) {
                if (edtPoint2.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint2.getText().toString().trim()) < 5) {
                    valdiation = showToast("Bidding point must be greater than 5");
                }
            } else if (position == 3) {
                if (edtPoint3.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint3.getText().toString().trim()) < 5) {
                    valdiation = showToast("Bidding point must be greater than 5");
                }
            } else if (position == 4) {
                if (edtPoint4.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint4.getText().toString().trim()) < 5) {
                    valdiation = showToast("Bidding point must be greater than 5");
                }
            } else if (position == 5) {
                if (edtPoint5.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint5.getText().toString().trim()) < 5) {
                    valdiation = showToast("Bidding point must be greater than 5");
                }
            } else if (position == 6) {
                if (edtPoint6.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint6.getText().toString().trim()) < 5) {
                    valdiation = showToast("Bidding point must be greater than 5");
                }
            } else if (position == 7) {
                if (edtPoint7.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint7.getText().toString().trim()) < 5) {
                    valdiation = showToast("Bidding point must be greater than 5");
                }
            } else if (position == 8) {
                if (edtPoint8.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint8.getText().toString().trim()) < 5) {
                    valdiation = showToast("Bidding point must be greater than 5");
                }
            } else if (position == 9) {
                if (edtPoint9.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint9.getText().toString().trim()) < 5) {
                    valdiation = showToast("Bidding point must be greater than 5");
                }
            }
        } catch (NumberFormatException e) {
            // A number too long for an int is refused like any other invalid amount.
            valdiation = showToast("Bidding point must be greater than 5");
        }
        // Inverted, so that callers receive true for valid input.
        return !valdiation;
    }

    /**
     * Always returns true, which lets `validateField` assign the call straight to its error flag.
     */
    private boolean showToast(String msg) {
        View layout = getLayoutInflater().inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView textSuccessAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
        textSuccessAlertHeading.setText(msg);
        Toast toast1 = new Toast(getApplicationContext());
        toast1.setGravity(Gravity.CENTER, 0, 0);
        toast1.setDuration(Toast.LENGTH_LONG);
        toast1.setView(layout);
        toast1.show();
        return true;
    }

    /**
     * Fires only for the session spinner. It re-reads both spinners so that `spinnerGetText` and
     * `spinnerGetNumber` stay current.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        spinnerGetText = spinner.getSelectedItem().toString();
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
