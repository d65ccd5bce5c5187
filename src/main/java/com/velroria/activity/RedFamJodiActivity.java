/*
 * Lets a signed-in user place a bid on one of five fixed pairs (00, 11, 22, 33, 44) for the game
 * whose name and id were saved in the "myKey" preferences. onCreate asks the server whether the
 * game is open and leaves for the navigation screen if it is "off", starts a once-a-second balance
 * poll, and fills the pair spinner. Pressing proceed runs validateField, then one second later
 * alertDialog prices the bid at four times the points against the last polled balance. Saving
 * sends the bid through sendSavedData and restarts the activity. The balance fields are written by
 * getBalance callbacks, and the spinner listener writes spinnerGetNumber and num1, which are read
 * when the dialog is built and saved.
 */
package com.velroria.activity;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.SendDataModel;
import com.velroria.R;
import com.velroria.adapter.SingleSpAdapter;
import com.velroria.adminactivity.MilanNightActivity;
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

/**
 * Implements OnItemSelectedListener itself, but onCreate gives spinnerNumber its own anonymous
 * listener, so the activity's onItemSelected below is not the one attached to the spinner in this
 * code.
 */
public class RedFamJodiActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * balance stays null until the first successful getBalance response. num1 holds the displayed
     * numbers of the chosen family, and spinnerGetNumber holds the chosen pair label; both are
     * sent with the bid.
     */
    private String user_ids, balance, time, spinnerGetNumber, total_Amount, updatedBalance, successMessage,
            total_Game_number, openTimeGameStatus, num1,GameName,GameId;
    /**
     * alertDialog declares locals named ibal and inttotalAmount that shadow these fields, so of
     * these four only afterBal is written in this code.
     */
    int intpoint,inttotalAmount,ibal,afterBal;
    private LinearLayout lay2;
    private TextView textViewTotalGames, textViewTotalAmount, textViewBalanceBeforeDeduction,
            textViewBalanceAfterDeduction,textGame,textGameName,textDate,textNumbers;
    private EditText editTextPoints;
    private Spinner spinnerNumber;
    SingleSpAdapter singleSpAdapter;
    private TextView textProceed,textRedFamBalance;
    private ProgressBar progressBar;
    AlertDialog dialog;
    private UserSessionManager sessionManager;
    Button dialogCancelBtn, dialogSaveBtn;
    private TextView textAlertHeading;
    SQLiteDatabase msqliteDatabase;
    private DataBaseHelper dataBaseHelper;
    ListView show_list;

    ArrayList registrationDataModelArrayList = new ArrayList();
    ArrayAdapter<String> adpter;
    /**
     * Created on the main thread, so everything posted to it runs on the UI thread. The balance
     * poll and the delayed dialog share it, which lets onDestroy clear both with one call.
     */
    Handler handler = new Handler();
    private ImageView back_imageview,menuHome,menuRefresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_fam_jodi);

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the game screen on top without finishing this activity, so this screen
                // stays in the back stack.
                Intent intent = new Intent(RedFamJodiActivity.this, MilanNightActivity.class);
                startActivity(intent);
            }
        });

        menuHome = findViewById(R.id.menuHome);
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RedFamJodiActivity.this, NavigationDrawerActivity.class);
                startActivity(intent);
            }
        });

        menuRefresh = findViewById(R.id.menuRefresh);
        menuRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fresh copy of this screen on top of the current one; the current
                // instance is not finished.
                Intent intent = new Intent(RedFamJodiActivity.this, RedFamJodiActivity.class);
                startActivity(intent);
            }
        });
        // The game keys must be written before launch; a missing key yields "" and that empty id
        // is what gets sent to the server.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName","");
        GameId = sharedPreferences.getString("gameId","");

        openTimeGameStatus = sharedPreferences.getString("opentime_status","");

        textDate = findViewById(R.id.textDate);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateandTime = sdf.format(new Date());
        textDate.setText(currentDateandTime);

        // Asynchronous: the screen keeps building, and the game-closed redirect, if any, happens
        // when the response arrives.
        checkgametimestatus(GameId);
        textRedFamBalance = findViewById(R.id.textRedFamBalance);
        // No response has set balance yet at this point, so the label starts empty and is filled
        // by the first poll.
        textRedFamBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        // user_ids must be set here, before the first poll fires one second later and before any
        // bid is sent.
        user_ids = user.get("userid");

        // The runnable re-posts itself, so the balance is fetched once a second until onDestroy
        // removes it.
        handler.postDelayed(new Runnable() {
            public void run() {
                getBalance(user_ids);
                handler.postDelayed(this, 1000);  //for interval...
            }
        }, 1000);
        dataBaseHelper = new DataBaseHelper(this);
        msqliteDatabase = dataBaseHelper.clearData();
        // Must run before the spinner setup below, because it assigns spinnerNumber, which is used
        // there.
        initView();
        lay2 = findViewById(R.id.lay2);
        // The numbers panel stays hidden until a real pair is chosen; the spinner listener toggles
        // it.
        lay2.setVisibility(View.INVISIBLE);

        textNumbers = findViewById(R.id.textNumbers);
        textNumbers.setVisibility(View.INVISIBLE);

        textProceed = findViewById(R.id.textProceed);
        textProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown one second later, so by then this request or an earlier poll
                // may have refreshed balance; validation itself does not depend on the result.
                getBalance(user_ids);
                if (!validateField()) {
                    return;
                }

                Runnable MyRunnable = new Runnable() {
                    @Override
                    public void run() {
                        alertDialog();
                    }
                };
                handler.postDelayed(MyRunnable, 1000);
            }
        });

        // Index 0 is the prompt and indices 1 to 5 are the pairs in this order. The position
        // checks in the listener below rely on that order.
        List<String> Singleop = new ArrayList<String>();
        String spno = "Select Bid";
        Singleop.add(spno);
        String sp00 = "00";
        Singleop.add(sp00);
        String sp11 = "11";
        Singleop.add(sp11);
        String sp22 = "22";
        Singleop.add(sp22);
        String sp33 = "33";
        Singleop.add(sp33);
        String sp44 = "44";
        Singleop.add(sp44);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list, Singleop) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        spinnerNumber.setAdapter(spinnerAdapter);

        spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Each selection records the label, and for positions 1 to 5 shows the family's
                // numbers from a string resource and copies that text into num1. For example,
                // choosing "22" (position 3) sets num1 to the text of redFamjodi22; position 0
                // hides the panel and clears num1 to "".
                spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
                if (position == 0) {
                    lay2.setVisibility(View.INVISIBLE);
                    textNumbers.setVisibility(View.INVISIBLE);
                    num1 = "";
                }
                if (position == 1) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.redFamjodi00);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 2) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.redFamjodi11);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 3) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.redFamjodi22);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 4) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.redFamjodi33);
                    num1 = textNumbers.getText().toString();
                }
                if (position == 5) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.redFamjodi44);
                    num1 = textNumbers.getText().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // Nothing has been picked yet, so this reads position 0 and spinnerGetNumber starts as
        // "Select Bid".
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
        editTextPoints = findViewById(R.id.editTextPoints);
    }
    /**
     * Builds its own Retrofit client per call. Only an HTTP 200 whose time is exactly "off"
     * navigates away, and that navigation does not finish this activity. Other codes and network
     * failures leave the screen as it is, with no message.
     */
    private void checkgametimestatus(String game_id) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiService = retrofit.create(ApiServices.class);

        Call<GameModel> call = apiService.checkgametimestatus(game_id);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        GameModel gameModel = response.body();

                        time = gameModel.getTime();
                        if (time.equals("off")) {
                            Intent intent = new Intent(RedFamJodiActivity.this, NavigationDrawerActivity.class);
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
     * Runs every second from the poll, and also on proceed, on opening the dialog and on cancel.
     * Each call builds a new client. A 200 response replaces balance, updates the on-screen label
     * and stores the value in the "myKeyAmountupdatedBalance" preferences; non-200 codes and
     * failures keep the previous value.
     */
    private void getBalance(String userId) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiService = retrofit.create(ApiServices.class);

        Call<BalanceModel> call = apiService.getBalance(userId);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        textRedFamBalance.setText(balance);

                        // updatedBalance always equals balance after the same response, so the
                        // dialog's before and after figures come from the same poll.
                        updatedBalance = balance;
                        SharedPreferences sharedPreferences = getSharedPreferences("myKeyAmountupdatedBalance", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = sharedPreferences.edit();
                        myEdit.putString("updatedBalance", updatedBalance);
                        // apply() saves in the background, so a reader of this preference right
                        // after may still see the older value.
                        myEdit.apply();
                    }
                } else {
                    Toast.makeText(RedFamJodiActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Builds and shows the confirmation dialog for one bid. It reads the points field and the last
     * fetched balance, so it must run only after validateField has passed; before any balance has
     * arrived it asks the user to try again.
     */
    public void alertDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(dialogView);

        // Its response arrives after this method returns, so the figures below use the balance
        // already held, not this request's result.
        getBalance(user_ids);

        dialogSaveBtn = dialogView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = dialogView.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = dialogView.findViewById(R.id.textAlertHeading);
        textViewTotalGames = dialogView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialogView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialogView.findViewById(R.id.textViewBalanceAfterDeduction);

        String points = editTextPoints.getText().toString().trim();
        if (balance == null) {
            Toast.makeText(RedFamJodiActivity.this, "Balance is loading, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // balance holds only what the most recent successful getBalance response set.
        // Integer.parseInt throws if it is not a plain integer string.
        int ibal = Integer.parseInt(balance);
        // validateField accepted this text as an integer of at least 5 one second earlier, on the
        // proceed click.
        int pintValue = Integer.parseInt(points);

        // a red family jodi bid covers four numbers
        int inttotalAmount = pintValue * 4;
        // Example: balance "100" and 10 points give a total of 40 and an afterBal of 60. This is
        // int arithmetic, so points above 536870911 overflow when multiplied by four.
        afterBal = ibal - inttotalAmount;

        textAlertHeading.setText(GameName);
        // Each dialog always covers exactly one bid.
        textViewTotalGames.setText("1");
        textViewTotalAmount.setText(String.valueOf(inttotalAmount));
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBalance(user_ids);
                dialog.dismiss();
            }
        });

        // Sends the bid and restarts the screen at once, without waiting for the server. The
        // outcome appears only as the toast shown from sendSavedData's callback.
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the field at save time, which is the same text the dialog priced while
                // the dialog stays open.
                String points = editTextPoints.getText().toString().trim();

                // spinnerGetNumber carries the pair label, for example "33", and num1 carries that
                // family's number text shown on screen.
                sendSavedData(user_ids,GameId,spinnerGetNumber,points,num1);

                Intent intent = new Intent(RedFamJodiActivity.this, RedFamJodiActivity.class);
                // Finishing and restarting with zero transitions reloads the screen in place, so
                // the spinner returns to the prompt and the points field is empty.
                RedFamJodiActivity.this.finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
                dialog.dismiss();
            }
        });

        dialog = dialogBuilder.create();
        dialog.show();

    }

    /**
     * Posts one bid. On HTTP 200 it reads status and message, and counts it a success only when
     * status is "1" and the message is exactly "Bid Play Sucessfully", spelled as the server sends
     * it. Any other 200 reply shows the server's message in the other layout. Non-200 codes and
     * network failures show a generic server-error toast.
     */
    private void sendSavedData(String userId, String game_id, String spinnerGetNumber, String points, String num1) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiService = retrofit.create(ApiServices.class);

        Call<SendDataModel> call = apiService.sendSavedredfamilyData(userId, game_id, spinnerGetNumber, points, num1);
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                if (response.code() == 200) {
                    if (response.code() == 200) {
                        SendDataModel sendDataModel = response.body();
                        String status = sendDataModel.getStatus();
                        successMessage = response.body().getMesg();

                        if (status.equals("1") && successMessage.equals("Bid Play Sucessfully")) {

                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.rightsuccess_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

                            TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                            text.setText(successMessage);

                            // The success toast uses the rightsuccess layout and is cancelled by a
                            // separate handler 2000 ms after that cancel is posted.
                            final Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    toast.cancel(); 
                                }
                            }, 2000);
                            toast.setView(layout);
                            toast.show();
                        } else {
                            // Any 200 reply that does not meet both success conditions shows the
                            // server's own message, for a long duration.
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

                            TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                            text.setText(successMessage);


                            final Toast toast = new Toast(getApplicationContext());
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
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the two input views the rest of onCreate and validateField depend on.
     */
    private void initView() {
        editTextPoints = findViewById(R.id.editTextPoints);
        spinnerNumber = findViewById(R.id.spinnerNumber);
    }

    /**
     * Checks in order: a pair is chosen, the points field is not empty, and the points value is an
     * integer of at least 5. The first failure shows its toast and stops the later checks.
     * Examples: "4" and "-3" are refused, "5" passes, and "abc" or an over-long number leaves
     * biddingPoint at 0 and is refused.
     */
    private boolean validateField() {
        boolean flag = false;
        // Only the prompt row has this text, so this catches the case where no pair has been
        // chosen.
        if (spinnerNumber.getSelectedItem().toString().trim().equals("Select Bid")) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
            TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
            text.setText("Bidding number can't be empty");
            final Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
            flag = true;
        } else if (editTextPoints.getText().toString().trim().isEmpty()) {

            // An empty field gets the same message as a value below 5.
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
            TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
            text.setText("Bidding point must be greater than 5");
            final Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
            flag = true;
        } else {
            int biddingPoint = 0;
            try {
                biddingPoint = Integer.parseInt(editTextPoints.getText().toString().trim());
            } catch (NumberFormatException e) {
                // too long for an int: refused below like too few points
            }
            // A parsed value of 5 or more passes with no further action; anything lower falls to
            // the else branch.
            if (biddingPoint >= 5) {

            } else {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                text.setText("Bidding point must be greater than 5");
                final Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                flag = true;
            }
        }
        // true when the bid may be placed
        if (flag) {
            return false;

        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending runnable, both the self-reposting poll and a dialog
        // still waiting out its one-second delay. Requests already enqueued still complete.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Would mirror the selection into spinnerGetNumber, but as noted on the class, this
        // listener is not the one set on spinnerNumber.
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
