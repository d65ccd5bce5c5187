/*
 * Runs a bid screen for one game: it reads the game name, id and open-time status from shared
 * preferences, lets the user pick a panel number from a fixed list and a side (open or close), and
 * takes a point amount. A Handler runnable that re-posts itself fetches the user's balance about
 * once a second. Each reply is written into the balance field, the on-screen label and a second
 * preferences file, and the same Handler also delays the confirmation dialog after Proceed.
 * Proceed runs validateField, then alertDialog prices the bid as points times numcount against the
 * last fetched balance, and Save posts the bid through sendSavedData and restarts this activity. A
 * status call made on start opens the navigation screen when the server reports the game time as
 * "off".
 */
package com.velroria.activity;

import android.annotation.SuppressLint;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Also acts as the selection listener for the open/close spinner; its onItemSelected refreshes the
 * cached values of both spinners.
 */
public class FamPanelActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private Spinner spinner;// Spinner Widget
    /**
     * Panel-number spinner. It is found in initView, so initView has to run before onCreate
     * attaches its adapter and listener.
     */
    private Spinner spinnerNumber;
    ArrayAdapter<String> adpter;// String Array Adapter
    /**
     * Both sides are offered unless openTimeGameStatus is exactly "off", in which case
     * spinnerText1 with only "close" is used.
     */
    String[] spinnerText = {"open", "close"};// String Array list for spinner
    String[] spinnerText1 = {"close"};// String Array list for spinner
    private LinearLayout lay2;
    private ImageView back_imageview;
    private TextView textNumbers, textFamPanelBalance;
    private ProgressBar progressBar;
    private TextView textProceed, textGameName, textDate;
    /**
     * num1 holds the digits text shown for the chosen panel, or an empty string while the hint row
     * is selected, and it is sent with the bid. balance is written only by getBalance's 200 reply
     * and stays null until that first reply arrives.
     */
    private String num1, GameName, GameId, balance,updatedBalance;
    /**
     * spinnerGetNumber and spinnerGetText cache the current selections of the two spinners; time
     * holds the last status value read by checkgametimestatus.
     */
    private String spinnerGetNumber, spinnerGetText,time;
    private EditText editTextPoints;
    private DataBaseHelper dataBaseHelper;
    SQLiteDatabase msqliteDatabase;
    Button dialogCancelBtn, dialogSaveBtn;
    private TextView textViewBalanceBeforeDeduction;
    private TextView textViewBalanceAfterDeduction;
    private TextView textViewTotalAmount, textViewTotalGames;
    private TextView textAlertHeading;
    SingleSpAdapter singleSpAdapter;
    /**
     * Multiplier for the bid cost, set per panel by the number spinner listener to 4, 6 or 8.
     */
    int numcount;
    /**
     * Balance left after the bid as computed in alertDialog; it is only displayed, not sent.
     */
    int afterBal;
    private String openTimeGameStatus;
    private String successMessage;
    private String user_ids;
    private UserSessionManager sessionManager;
    ListView show_list;
    private String total_Game_number, total_Amount;
    /**
     * Confirmation dialog from alertDialog; both of its button listeners dismiss it through this
     * field.
     */
    AlertDialog dialog;
    ArrayList registrationDataModelArrayList = new ArrayList<>();
    /**
     * Main-thread Handler shared by the balance poll and the delayed dialog; onDestroy clears
     * everything queued on it.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fam_panel);

        // Game name and id come from the "myKey" preferences file; a missing key yields an empty
        // string, so GameId may be empty when the status call goes out.
        SharedPreferences sh = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sh.getString("gameName", "");
        GameId = sh.getString("gameId", "");

        //getting game Status
        SharedPreferences sharedPreferences2 = getSharedPreferences("myKey", MODE_PRIVATE);
        // A missing value gives the empty default, which is not "off" and so gets both spinner
        // choices.
        openTimeGameStatus = sharedPreferences2.getString("openTimeGameStatus", "");


        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);   //spinner

        if (openTimeGameStatus.equals("off")) {

            adpter = new ArrayAdapter<String>(this, R.layout.spinner_list, spinnerText1);
            spinner.setAdapter(adpter);//set spinner values

        } else {
            adpter = new ArrayAdapter<String>(this, R.layout.spinner_list, spinnerText);
            spinner.setAdapter(adpter);//set spinner values
        }


        //Getting Current Date
        textDate = findViewById(R.id.textDate);
        // Day-month-year pattern with a four-digit year, taken from the device clock at creation
        // time only.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = sdf.format(new Date());
        textDate.setText(formattedDate);


        //getting game status
        checkgametimestatus(GameId);



        textFamPanelBalance = findViewById(R.id.textFamPanelBalance);
        // The status check just above runs asynchronously and the balance has not been fetched
        // yet, so this label is only filled once the first balance response arrives.
        textFamPanelBalance.setText(balance);

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);


        //get shared preference user data
        sessionManager = new UserSessionManager(getBaseContext());
        // The user id is read from the session map under "userid" and is reused by every balance
        // request and by the bid submission.
        user_ids = sessionManager.getUserDetails().get("userid");

        //getting balance from api every second
        // The runnable re-posts itself after every run, so balance is fetched once a second until
        // onDestroy removes it.
        handler.postDelayed(new Runnable() {
            public void run() {
                getBalance(user_ids);
                handler.postDelayed(this, 1000);
            }
        }, 1000);

        // The open/close spinner already has its adapter here, so its first entry is read as the
        // starting side; later changes arrive through onItemSelected.
        spinnerGetText = spinner.getSelectedItem().toString();

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back starts the other activity without calling finish, so this screen stays on
                // the back stack underneath it.
                Intent intent = new Intent(FamPanelActivity.this, MilanNightActivity.class);
                startActivity(intent);

            }
        });

        dataBaseHelper = new DataBaseHelper(this);
        msqliteDatabase = dataBaseHelper.clearData();

        // initView must come before the adapter and listener calls on spinnerNumber further down,
        // which would otherwise run on a null field.
        initView();
        lay2 = findViewById(R.id.lay2);
        // The panel digits row stays hidden until a real panel is picked in spinnerNumber.
        lay2.setVisibility(View.INVISIBLE);
        textNumbers = findViewById(R.id.textNumbers);
        textNumbers.setVisibility(View.INVISIBLE);
        textProceed = findViewById(R.id.textProceed);
        textProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //getting balance from api
                getBalance(user_ids);
                // The getBalance call just above only starts a refresh; neither validateField nor
                // the dialog waits for its reply. A failed validation has already shown its own
                // toast, so nothing more happens in that case.
                if (validateField()) {

                    //alert Dialog
                   handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs one second after Proceed on the shared handler, giving the
                            // balance requests a chance to land before alertDialog reads balance;
                            // if the activity is destroyed first, onDestroy drops this post.
                            alertDialog();
                        }
                    }, 1000);


                }



            }
        });

        //Spinner Panel Number
        List<String> categories = new ArrayList<String>();
        // Index 0 is the hint. Positions 1 to 35 line up one-to-one with the if blocks in the
        // listener below, so adding, removing or reordering an entry needs the matching block
        // changed too.
        categories.add("Select Bid");
        categories.add("111");
        categories.add("112");
        categories.add("113");
        categories.add("114");
        categories.add("115");

        categories.add("122");
        categories.add("123");
        categories.add("124");
        categories.add("125");

        categories.add("133");
        categories.add("134");
        categories.add("135");

        categories.add("144");
        categories.add("145");

        categories.add("155");

        categories.add("222");
        categories.add("223");
        categories.add("224");
        categories.add("225");

        categories.add("233");
        categories.add("234");
        categories.add("235");

        categories.add("244");
        categories.add("245");

        categories.add("255");


        categories.add("333");
        categories.add("334");
        categories.add("335");

        categories.add("344");
        categories.add("345");

        categories.add("355");

        categories.add("444");
        categories.add("445");

        categories.add("455");

        categories.add("555");


        // Adapter subclass whose only change is disabling the hint row, so the user cannot pick it
        // from the drop-down.
        ArrayAdapter numberAdapter = new ArrayAdapter<String>(this,R.layout.spinner_list, categories) {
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

        spinnerNumber.setAdapter(numberAdapter);
        spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Each position sets the digits text from a string resource, the multiplier numcount
            // and num1. The multiplier follows the three listed digits: 4 when all are equal (111,
            // 222, 333, 444, 555), 6 when two are equal (such as 112 or 233) and 8 when all differ
            // (such as 123 or 345).
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Reading the spinner rather than i keeps spinnerGetNumber equal to the visible
                // entry, including "Select Bid" at position 0.
                spinnerGetNumber = spinnerNumber.getSelectedItem().toString();


                // Selecting the hint clears num1 but leaves numcount at its last value;
                // validateField refuses "Select Bid" before numcount is used for pricing.
                if (i == 0) {
                    lay2.setVisibility(View.INVISIBLE);
                    textNumbers.setVisibility(View.INVISIBLE);
                    num1 = "";
                }
                if (i == 1) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel111);
                    numcount=4;
                    // num1 is read back from the view right after setText, so it holds the
                    // resolved resource text rather than the resource id.
                    num1 = textNumbers.getText().toString();
                }
                if (i == 2) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel112);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 3) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel113);
                    numcount=6;
                    num1 = textNumbers.getText().toString();

                }
                if (i == 4) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel114);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 5) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel115);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 6) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel122);
                    numcount=6;
                    num1 = textNumbers.getText().toString();

                }
                if (i == 7) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel123);
                    // Example: picking "123" at position 7 gives numcount 8, so 10 points cost 80
                    // in alertDialog.
                    numcount=8;
                    num1 = textNumbers.getText().toString();
                }

                if (i == 8) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel124);
                    numcount=8;
                    num1 = textNumbers.getText().toString();
                }

                if (i == 9) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel125);
                    numcount=8;
                    num1 = textNumbers.getText().toString();

                }
                if (i == 10) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel133);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }

                if (i == 11) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel134);
                    numcount=8;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 12) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel135);
                    numcount=8;
                    num1 = textNumbers.getText().toString();
                }

                if (i == 13) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel144);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 14) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel145);
                    numcount=8;
                    num1 = textNumbers.getText().toString();
                }

                if (i == 15) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel155);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }

                if (i == 16) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel222);
                    numcount=4;
                    num1 = textNumbers.getText().toString();
                }


                if (i == 17) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel223);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 18) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel224);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }


                if (i == 19) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel225);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 20) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel233);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 21) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel234);
                    numcount=8;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 22) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel235);
                    numcount=8;
                    num1 = textNumbers.getText().toString();
                }

                if (i == 23) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel244);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 24) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel245);
                    numcount=8;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 25) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel255);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }

                if (i == 26) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel333);
                    numcount=4;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 27) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel334);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 28) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel335);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }


                if (i == 29) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel344);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 30) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel345);
                    numcount=8;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 31) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel355);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }

                if (i == 32) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel444);
                    numcount=4;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 33) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel445);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 34) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel455);
                    numcount=6;
                    num1 = textNumbers.getText().toString();
                }
                if (i == 35) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.numFamPanel555);
                    numcount=4;
                    num1 = textNumbers.getText().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });
        // Right after the adapter is set the hint row is selected, so this caches "Select Bid"
        // until the listener runs.
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();

        spinnerGetText = spinner.getSelectedItem().toString();
        // initView already found this view, and the lookup returns the same widget.
        editTextPoints = findViewById(R.id.editTextPoints);


    }

    //get game status from api
    private  void  checkgametimestatus(String gameId) {

        // Each call builds its own Retrofit client with a Gson converter, against the same base
        // URL that getBalance and sendSavedData use.
        ApiServices api = new Retrofit.Builder().
                baseUrl("https://games.example/user/").
                addConverterFactory(GsonConverterFactory.create()).
                build().create(ApiServices.class);

        // enqueue returns at once; onResponse and onFailure run later on the main thread, so they
        // can update views and start activities directly.
        api.checkgametimestatus(gameId).
                enqueue(new Callback<GameModel>() {

                            @Override
                            public void onResponse(Call<GameModel> call, Response<GameModel> response) {

                                if (response != null) {
                                    // Only a 200 reply is examined; other codes end without a
                                    // message.
                                    if (response.code() == 200) {

                                        GameModel gameModel = response.body();
                                        time = gameModel.getTime();

                                        // An "off" time opens the navigation screen; this activity
                                        // does not call finish here, so it stays beneath that
                                        // screen.
                                        if (time.equals("off")){
                                            Intent intent = new Intent(FamPanelActivity.this, NavigationDrawerActivity.class);
                                            startActivity(intent);

                                        }
                                    }
                                } else {


                                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();


                                }

                            }

                            @Override
                            public void onFailure(Call<GameModel> call, Throwable t) {

                                // Network or conversion failures cancel the call and end silently,
                                // so the user stays on the bid screen.
                                call.cancel();

                            }
                        }
                );
    }


    //get balance from api
    private void getBalance(String userId) {
        // Called by the one-second poll, by Proceed, by alertDialog and by the dialog's cancel
        // button; each call is an independent request, and replies can arrive in any order.
        ApiServices api = new Retrofit.Builder()
                .baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServices.class);

        api.getBalance(userId).enqueue(new Callback<BalanceModel>() {

            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel>
                    response) {

                if (response != null) {
                    if (response.code() == 200) {

                        BalanceModel balanceModel = response.body();
                        // The balance is kept as the raw string from the server, and alertDialog
                        // later parses it with Integer.parseInt.
                        balance = balanceModel.getBalance();

                        // The label changes on every successful poll, so it tracks the server
                        // roughly once a second.
                        textFamPanelBalance.setText(balance);
                        updatedBalance=balance;


                        // The same value is saved in the "myKeyAmountupdatedBalance" file under
                        // "updatedBalance"; apply writes it to disk in the background.
                        SharedPreferences sharedPreferences = getSharedPreferences("myKeyAmountupdatedBalance", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("updatedBalance", updatedBalance);
                        editor.apply();

                    }
                } else {

                    Toast.makeText(FamPanelActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // A failed poll leaves balance and the label at their previous values, and the
                // next poll a second later tries again.
                call.cancel();

            }
        });
    }

    /**
     * Builds the confirmation dialog from the current inputs. When reached through Proceed,
     * validateField passed a second earlier on the same inputs, unless they were edited during
     * that delay.
     */
    public void alertDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final View dialogview = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        alert.setView(dialogview);


        // Starts another refresh whose reply can only affect later readings; the figures below use
        // whatever balance holds now.
        getBalance(user_ids);

        dialogSaveBtn = dialogview.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = dialogview.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = dialogview.findViewById(R.id.textAlertHeading);

        textViewTotalGames = dialogview.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialogview.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialogview.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialogview.findViewById(R.id.textViewBalanceAfterDeduction);


        String editTextPointsString = editTextPoints.getText().toString().trim();

        // Until the first balance reply arrives balance is null; returning here skips the dialog,
        // and the user has to press Proceed again.
        if (balance == null) {
            Toast.makeText(FamPanelActivity.this, "Balance is loading, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        int balanceAmount = Integer.parseInt(balance);
        int points = Integer.parseInt(editTextPointsString);
        // Worked example: balance "500" and 10 points on panel "123" (numcount 8) give totalAmount
        // 80 and afterBal 420. With 70 points on the same panel the cost is 560 and afterBal is
        // -60.
        int totalAmount = points * numcount;

        afterBal = balanceAmount - totalAmount;

        textAlertHeading.setText(GameName);
        // One bid is placed per dialog, so the games count shown is fixed at 1.
        textViewTotalGames.setText("1");
        textViewTotalAmount.setText(String.valueOf(totalAmount));
        // The "before" figure is updatedBalance, which is the same value as balance at the last
        // successful response. It may differ from the balanceAmount used in the arithmetic above
        // only if a response lands between them.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));


        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel refreshes the balance and closes the dialog without submitting anything.
                getBalance(user_ids);

                dialog.dismiss();
            }
        });

        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Points are read again at Save time, so an edit made while the dialog is open is
                // what gets sent, not the figure shown in the dialog.
                String editTextPointsString = editTextPoints.getText().toString().trim();
                // Sends user, game, panel number, points, side and panel digits. The call is only
                // enqueued, so its result toast appears after the screen restarts below.
                sendSavedData(user_ids, GameId, spinnerGetNumber, editTextPointsString, spinnerGetText, num1);
                Intent intent = new Intent(FamPanelActivity.this, FamPanelActivity.class);         //Update to same activity
                // finish followed by startActivity, both with zero transitions, reloads this
                // screen in place. That resets the inputs and starts a fresh status check and
                // balance poll.
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
                dialog.dismiss();


            }

        });


        // dialog is assigned before either button listener can run, since they only fire once the
        // dialog is shown.
        dialog = alert.create();

        dialog.show();

    }

    /**
     * Submits one bid and reports the outcome with a custom centred toast, using layouts inflated
     * at reply time.
     */
    private void sendSavedData(String userId, String gameId, String spinnerNumber, String editTextPoints, String spinnerText, String num1) {

        ApiServices api = new Retrofit.Builder()
                .baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServices.class);
        api.sendSavedFamilyPanelData(userId, gameId, spinnerNumber, editTextPoints, spinnerText, num1).enqueue(new Callback<SendDataModel>() {

            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                // Only a 200 reply reads the body; other codes show the generic server error
                // toast.
                if (response.code() == 200) {
                    if (response.code() == 200) {
                        String status = response.body().getStatus();
                        successMessage = response.body().getMesg();

                        // Success needs both status "1" and that exact message text. Any other
                        // combination is shown with the second layout, still displaying the
                        // server's message.
                        if (status.equals("1") && successMessage.equals("Bid Play Sucessfully")) {

                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.rightsuccess_alert_layout,

                                    (ViewGroup) findViewById(R.id.toast_layout_root));

                            TextView textSuccessAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
                            textSuccessAlertHeading.setText(successMessage);

                            // Built on the application context, so the toast does not depend on
                            // this activity, which Save finishes right after enqueuing the
                            // request.
                            final Toast toast = new Toast(getApplicationContext());

                            toast.setGravity(Gravity.CENTER, 0, 0);

                            // This local handler cancels the success toast after two seconds. It
                            // is separate from the field handler, so onDestroy does not clear it.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    toast.cancel();
                                }
                            }, 2000);

                            toast.setView(layout);

                            toast.show();


                        } else {

                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.success_alert_layout,

                                    (ViewGroup) findViewById(R.id.toast_layout_root));

                            TextView textSuccessAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
                            textSuccessAlertHeading.setText(successMessage);

                            Toast toast = new Toast(getApplicationContext());

                            toast.setGravity(Gravity.CENTER, 0, 0);

                            // Replies that do not match the success rule use the long duration
                            // instead of being cut at two seconds.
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
                // Failures cancel the call and show the same generic error as a non-200 reply.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Looks up the two input widgets that onCreate needs before it wires the panel spinner.
     */
    private void initView() {
        editTextPoints = findViewById(R.id.editTextPoints);
        spinnerNumber = findViewById(R.id.spinnerNumber);
    }

    //validation
    private boolean validateField() {
        // The checks run in order and stop at the first failure, so at most one toast appears and
        // errorCount ends as 0 or 1.
        int errorCount = 0;
        String spinnerNumberfam = spinnerNumber.getSelectedItem().toString().trim();
        int points = 0;
        try {
            // Non-numeric or out-of-range text leaves points at 0. For example, "abc" and
            // "99999999999" both end as 0 and fall to the points check, while "5" passes.
            points = Integer.parseInt(editTextPoints.getText().toString().trim());
        } catch (NumberFormatException e) {
            // too long for an int: refused below like too few points
        }


        if (spinnerNumberfam.equals("Select Bid")) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.success_alert_layout,

                    (ViewGroup) findViewById(R.id.toast_layout_root));

            TextView textSuccessAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
            textSuccessAlertHeading.setText("Bidding number can't be empty");

            Toast toast = new Toast(getApplicationContext());

            toast.setGravity(Gravity.CENTER, 0, 0);

            toast.setDuration(Toast.LENGTH_LONG);

            toast.setView(layout);

            toast.show();
            errorCount++;

        } else if (editTextPoints.getText().toString().trim().isEmpty()) {
            // Empty input gets its own branch before the numeric check, though it shows the same
            // message as too few points.
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.success_alert_layout,

                    (ViewGroup) findViewById(R.id.toast_layout_root));

            TextView textSuccessAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
            textSuccessAlertHeading.setText("Bidding point must be greater than 5");

            Toast toast = new Toast(getApplicationContext());

            toast.setGravity(Gravity.CENTER, 0, 0);

            toast.setDuration(Toast.LENGTH_LONG);

            toast.setView(layout);

            toast.show();
            errorCount++;
        } else if (points < 5) {


            // Values from 0 to 4, negatives and unparseable text end here; 5 and above pass.
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.success_alert_layout,

                    (ViewGroup) findViewById(R.id.toast_layout_root));

            TextView textSuccessAlertHeading = layout.findViewById(R.id.textSuccessAlertHeading);
            textSuccessAlertHeading.setText("Bidding point must be greater than 5");

            Toast toast = new Toast(getApplicationContext());

            toast.setGravity(Gravity.CENTER, 0, 0);

            toast.setDuration(Toast.LENGTH_LONG);

            toast.setView(layout);

            toast.show();
            errorCount++;
        }

        // A false result keeps Proceed from scheduling the dialog; the reason has already been
        // shown.
        if (errorCount > 0) {

            return false;

        }


        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the re-posting balance poll and any pending dialog post. Without this the poll
        // would keep running and keep referring to this activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners are read here, so a change of side also refreshes spinnerGetNumber; panel
        // changes go through the panel spinner's own listener.
        spinnerGetText = spinner.getSelectedItem().toString();
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }




}
