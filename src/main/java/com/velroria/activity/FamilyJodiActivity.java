/*
 * Lets the user pick one of ten digit pairs from a spinner, enter points, confirm in a dialog and
 * send the bid for the game whose name and id come from shared preferences. onCreate binds the
 * views and asks the server whether the game is still open. It also starts a balance poll, once a
 * second, that keeps balance, updatedBalance and the balance label current. Proceed runs
 * validateField and then, one second later, alertDialog, which prices the bid from the last polled
 * balance; its save button calls sendSavedData and restarts this activity. Each network method
 * builds its own Retrofit client and runs asynchronously, so results reach the fields only through
 * callbacks.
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
import com.velroria.adminactivity.MilanNightActivity;
import com.velroria.constants.DataBaseHelper;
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

public class FamilyJodiActivity extends AppCompatActivity  implements AdapterView.OnItemSelectedListener {
    private Spinner spinnerNumber;
    private TextView textProceed,textFamilyJodiBalance,textViewTotalGames,
            textViewTotalAmount,textViewBalanceBeforeDeduction,
            textViewBalanceAfterDeduction,textGame,textGameName,
            textDate,textNumbers;
    private EditText editTextPoints;
    /**
     * Shared between callbacks: spinnerGetNumber and num1 come from the spinner listener, balance
     * and updatedBalance from getBalance replies, time from checkgametimestatus, and GameName and
     * GameId from preferences. alertDialog and sendSavedData read them later, so they hold
     * whatever the last callback wrote.
     */
    private String spinnerGetNumber, num1,total_Game_number,total_Amount,GameName,GameId,
            user_ids, balance, updatedBalance,time,successMessage,spinnerGetText,openTimeGameStatus;
    private UserSessionManager sessionManager;
    Button buttonSubmit;
    ArrayAdapter<String> adpter;
    ListView show_list;
    private LinearLayout lay2;
    SQLiteDatabase msqliteDatabase;
    private DataBaseHelper dataBaseHelper;
    ArrayList registrationDataModelArrayList = new ArrayList<>();
    /**
     * Recreated on each alertDialog call; the button listeners dismiss whichever dialog this field
     * holds at click time.
     */
    AlertDialog dialog;
    Button dialogSaveBtn,dialogCancelBtn;
    private TextView textAlertHeading;
    /**
     * Balance minus the bid cost, as computed in alertDialog; it is only displayed, never sent.
     */
    int afterBal;
    /**
     * Created on the main thread with the activity, so its runnables (the balance poll and the
     * delayed dialog) run on the UI thread and may touch views directly.
     */
    Handler handler=new Handler();
    private ImageView menuRefresh, menuHome, back_imageview;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_jodi);

        back_imageview = findViewById(R.id.back_imageview);
        menuHome = findViewById(R.id.menuHome);
        menuRefresh = findViewById(R.id.menuRefresh);

        // Back, home and refresh each start an activity without finishing this one, so this
        // instance stays on the back stack; refresh opens a fresh copy of this same screen.
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FamilyJodiActivity.this, MilanNightActivity.class);
                startActivity(intent);
            }
        });

        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FamilyJodiActivity.this, NavigationDrawerActivity.class);
                startActivity(intent);
            }
        });

        menuRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FamilyJodiActivity.this, FamilyJodiActivity.class);
                startActivity(intent);
            }
        });

        // Each value defaults to an empty string when its key is absent; GameId is then used both
        // for the status check and for the bid.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        openTimeGameStatus= sharedPreferences.getString("opentime_status", "");

        textDate = findViewById(R.id.textDate);
        // Today's date as two-digit day, two-digit month and four-digit year joined by hyphens, in
        // the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateTimeString = sdf.format(new Date());
        textDate.setText(currentDateTimeString);

        // Asynchronous: if the reply's time is "off", the callback opens the home activity,
        // usually after the rest of onCreate has already run.
        checkgametimestatus(GameId);

        textFamilyJodiBalance = findViewById(R.id.textFamilyJodiBalance);
        textFamilyJodiBalance.setText(balance);

        textGameName = findViewById(R.id.textGameName);

        textGameName.setText(GameName);

        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        // The user id must be set here, before the first poll fires one second later, because
        // every balance request and the bid send it.
        user_ids = user.get("userid");

        // This runnable reschedules itself every second, until onDestroy removes it. Each
        // successful response refreshes the balance label and the stored updatedBalance.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                getBalance(user_ids);
                handler.postDelayed(this, 1000);
            }
        }, 1000);

        dataBaseHelper = new DataBaseHelper(this);
        msqliteDatabase = dataBaseHelper.clearData();
        // Must run before the adapter is attached below, since it is what assigns spinnerNumber;
        // without it setAdapter would be called on a null reference.
        initView();

        lay2 = findViewById(R.id.lay2);
        // The pair panel and its number text stay hidden until a real pair is chosen in the
        // spinner.
        lay2.setVisibility(View.INVISIBLE);

        textNumbers = findViewById(R.id.textNumbers);
        textNumbers.setVisibility(View.INVISIBLE);

        textProceed = findViewById(R.id.textProceed);

        textProceed = findViewById(R.id.textProceed);
        textProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance reply arrives later, so the one-second delay gives it a chance to
                // land before alertDialog reads balance; alertDialog still refuses to open while
                // balance is null. Nothing is posted when validation fails.
                getBalance(user_ids);
                boolean isValid = validateField();

                if (isValid) {

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            alertDialog();
                        }
                    }, 1000);
                }
            }
        });

        // Index 0 is the hint and indexes 1 to 10 are the pairs. The listener below maps each
        // index to its own string resource, so reordering this list means reordering those
        // branches too.
        ArrayList<String> arrayList2 = new ArrayList<>();

        arrayList2.add("Select Bid");
        arrayList2.add("12");
        arrayList2.add("13");
        arrayList2.add("14");
        arrayList2.add("15");
        arrayList2.add("23");
        arrayList2.add("24");
        arrayList2.add("25");
        arrayList2.add("34");
        arrayList2.add("35");
        arrayList2.add("45");

        ArrayAdapter arrayAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_list, arrayList2){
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
        spinnerNumber.setAdapter(arrayAdapter2);
        spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // spinnerGetNumber receives the chosen label, for example "23" at index 5. num1
                // receives the text of the matching string resource after it is shown, and both
                // are sent with the bid. At index 0 the panel is hidden and num1 keeps whatever
                // text textNumbers already held.
                spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
                if(pos == 0) {
                    // For disabled item (optional)
                    lay2.setVisibility(View.INVISIBLE);
                    textNumbers.setVisibility(View.INVISIBLE);

                    num1 = textNumbers.getText().toString();
                }

                if (pos == 1) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi12);

                    num1 = textNumbers.getText().toString();
                }
                if (pos == 2) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi13);

                    num1 = textNumbers.getText().toString();
                }
                if (pos == 3) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi14);

                    num1 = textNumbers.getText().toString();
                }
                if (pos == 4) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi15);

                    num1 = textNumbers.getText().toString();
                }
                if (pos == 5) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi23);

                    num1 = textNumbers.getText().toString();
                }
                if (pos == 6) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi24);

                    num1 = textNumbers.getText().toString();
                }
                if (pos == 7) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi25);

                    num1 = textNumbers.getText().toString();
                }
                if (pos == 8) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi34);

                    num1 = textNumbers.getText().toString();
                }
                if (pos == 9) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi35);

                    num1 = textNumbers.getText().toString();
                }
                if (pos == 10) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamjodi45);

                    num1 = textNumbers.getText().toString();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // Read before any user choice, so spinnerGetNumber starts as the hint "Select Bid";
        // validateField blocks sending in that state.
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();



        editTextPoints=findViewById(R.id.editTextPoints);

    }

    /**
     * Asks the server for the game's time status; a 200 reply whose time is "off" starts the home
     * activity without finishing this one. On a transport failure the call is cancelled and the
     * screen stays as it is, with no message.
     */
    private void checkgametimestatus(String gameId) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<GameModel> call = apiServices.checkgametimestatus(gameId);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response != null) {
                    // Non-200 replies are ignored without a message, as they are by getBalance.
                    if (response.code() == 200) {
                        GameModel gameModel = response.body();

                        time = gameModel.getTime();

                        if (time.equals("off")) {
                            Intent intent = new Intent(FamilyJodiActivity.this, NavigationDrawerActivity.class);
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
     * Fetches the user's balance. A 200 reply puts the same string in the label, in balance and in
     * updatedBalance, and stores it under "updatedBalance" in the "myKeyAmountupdatedBalance"
     * preferences. The poll, Proceed and both dialog paths all call this, so replies may land in
     * any order and the last one wins.
     */
    private void getBalance(String user_ids){

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = apiServices.getBalance(user_ids);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {

                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();

                        textFamilyJodiBalance.setText(balance);

                        updatedBalance = balance;

                        SharedPreferences sharedPreferences2 = getSharedPreferences("myKeyAmountupdatedBalance", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        editor.putString("updatedBalance", updatedBalance);
                        // apply writes in the background, so the callback on the main thread is
                        // not blocked by the disk write, which now happens about once a second.
                        editor.apply();

                    }
                } else {
                    Toast.makeText(FamilyJodiActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Prices the bid from the balance already held, because the getBalance call made here answers
     * only later. The cost is eight times the points: with balance "500" and points "10", the
     * amount is 80 and afterBal is 420. If no balance reply has arrived yet, it shows a toast and
     * returns without a dialog.
     */
    public void alertDialog(){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.submit_alert_layout, null);
        alertDialog.setView(view1);

        getBalance(user_ids);

        dialogSaveBtn = view1.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = view1.findViewById(R.id.dialogCancelBtn);

        textAlertHeading = view1.findViewById(R.id.textAlertHeading);
        textViewTotalGames = view1.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = view1.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = view1.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = view1.findViewById(R.id.textViewBalanceAfterDeduction);

        String point =editTextPoints.getText().toString().trim();
        if (balance == null) {
            Toast.makeText(FamilyJodiActivity.this, "Balance is loading, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        int balance1= Integer.parseInt(balance);
        // The points text passed validateField a second earlier, so it parses as an int of at
        // least 5, unless the field was edited in between.
        int points1= Integer.parseInt(point);
        int dialog_Amount = 8*points1;
        afterBal=balance1-dialog_Amount;

        textAlertHeading.setText(GameName);
        // Fixed at one, because each confirmation covers exactly one chosen pair.
        textViewTotalGames.setText("1");
        textViewTotalAmount.setText(String.valueOf(dialog_Amount));
        // updatedBalance is always assigned together with balance, so this matches the figure used
        // in the subtraction above.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancelling sends nothing; it only refreshes the balance and closes the dialog.
                getBalance(user_ids);
                dialog.dismiss();

            }
        });
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The points are re-read at click time, while the pair label and num1 are the
                // values stored when the spinner last changed.
                String editTextPoint =editTextPoints.getText().toString().trim();

                sendSavedData(user_ids,GameId,spinnerGetNumber,editTextPoint,num1);

                // The request is only enqueued here. finish runs before startActivity, and each is
                // followed by overridePendingTransition(0, 0) so neither closing nor reopening
                // animates. The send's reply may arrive after this instance has finished.
                Intent intent = new Intent(FamilyJodiActivity.this, FamilyJodiActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
                dialog.dismiss();

            }
        });
        // Created after the listeners are attached; they read the dialog field only when clicked,
        // by which time it holds this dialog.
        dialog = alertDialog.create();
        dialog.show();

    }

    /**
     * Posts the bid with user, game, pair label, points and the pair's number text. A 200 reply
     * shows the server's message in one of two toast layouts, and a non-200 reply or transport
     * failure shows the same generic error toast. Those toasts use the application context, since
     * the activity may already be finishing.
     */
    private void sendSavedData(String user_id, String gameId, String bidNum, String bidPrice, String num1) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<SendDataModel> call = apiServices.sendSavedFamilyJodiData(user_id, gameId, bidNum, bidPrice,num1);
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                if (response.code() == 200) {
                    if (response.code() == 200) {

                        String Status = response.body().getStatus();
                        successMessage = response.body().getMesg();

                        // Both conditions must hold, so status "1" with any other wording of the
                        // message still falls to the second layout.
                        if(Status.equals("1") && successMessage.equals("Bid Play Sucessfully")) {

                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.rightsuccess_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

                            TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                            text.setText(successMessage);

                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);

                            // No duration is set on this toast. This local main-thread handler
                            // cancels it two seconds after posting; it is separate from the
                            // activity handler, so onDestroy does not remove it.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                }
                            }, 2000);

                            toast.setView(layout);
                            toast.show();


                        }else {

                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

                            TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                            text.setText(successMessage);

                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);

                            // The non-matching reply stays up for the long duration with no early
                            // cancel, showing the server's message as received.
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
    private void initView() {

        editTextPoints = findViewById(R.id.editTextPoints);
        spinnerNumber = findViewById(R.id.spinnerNumber);

    }

    // Returns true when the selection and the points are valid
    private boolean validateField() {

        // The checks run in order and stop at the first failure, so only one toast appears: hint
        // still selected, then empty points, then points below 5. Negative values and 4 are
        // refused, 5 passes, and there is no upper bound short of int range.
        boolean isAnyErrorExist = false;

        String spinnerNumber1 = spinnerNumber.getSelectedItem().toString().trim();

        String editTextPoints1 = editTextPoints.getText().toString().trim();

        // Compared against the hint string in the spinner list; changing that hint text means
        // changing it here as well.
        if(spinnerNumber1.equals("Select Bid")){

            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

            TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
            text.setText("Bidding number can't be empty");

            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);

            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();

            isAnyErrorExist = true;

        }else if (editTextPoints1.isEmpty()) {

            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

            TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
            text.setText("Bidding point must be greater than 5");

            Toast toast = new Toast(getApplicationContext());

            toast.setGravity(Gravity.CENTER, 0, 0);

            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();

            isAnyErrorExist = true;
        } else {
            int points = 0;
            try {
                points = Integer.parseInt(editTextPoints1);
            } catch (NumberFormatException e) {
                // too long for an int: refused below like too few points
            }
            if (points <5) {

                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

                TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                text.setText("Bidding point must be greater than 5");

                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);

                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();

                isAnyErrorExist = true;
            }
        }

        return !isAnyErrorExist;
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity as usual, and MilanNightActivity is then started as a new
        // activity, the same target as the back arrow.
        super.onBackPressed();
        startActivity(new Intent(FamilyJodiActivity.this, MilanNightActivity.class));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable on this handler: the balance poll and any
        // dialog still waiting from a Proceed tap, which would otherwise run against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
