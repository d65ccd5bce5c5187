/*
 * Takes typed digits and a point amount, and shows every three-character entry from the num0dp to
 * num9dp string resources whose characters all appear in the digits. Those matches feed a running
 * total and a confirm-and-save bid flow. Game settings read from the "myKey" preferences in
 * onCreate choose the spinner's single option, whether the game time is checked, and which save
 * call is used. A self-reposting handler polls the balance about once a second and shares the
 * latest value with the confirmation dialog through the balance and updatedBalance fields. Submit
 * runs validation, then a tap debounce, then the dialog; its save button posts the matched entries
 * as one comma-joined string.
 */
package com.velroria.activity;

import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.SendDataModel;
import com.velroria.R;
import com.velroria.adapter.CycleListAdapter;
import com.velroria.adminactivity.MilanNightActivity;
import com.velroria.modeladmin.GameModel;
import com.velroria.utils.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the spinner's own listener, so onItemSelected keeps spinnerGetText equal to the one open
 * or close item the spinner holds.
 */
public class DpMotorActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private static final String BASE_URL = "https://api.example/user/";
    /**
     * Time of the last accepted submit tap on the elapsedRealtime clock; starting from 0, the
     * first tap passes unless the device booted less than 1.5 s earlier.
     */
    private long mLastClickEditTime = 0;
    EditText edtNo, edtAmt;
    TextView txtTotal, txtError,txtSubmit;
    RecyclerView recycleView;
    /**
     * Every entry from the ten digit resources in resource order; filled once in onCreate and only
     * read afterwards by getCycleList.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Entries that match the current digits, replaced by a new list on each edit of edtNo; its
     * size multiplies the amount in setTotal and alertDialog, and its toString becomes the cycle
     * value sent on save.
     */
    ArrayList<String> cycleList = new ArrayList<>();
    CycleListAdapter cycleListAdapter;
    /**
     * Last de-duplicated text written back into edtNo, so the watcher can tell its own setText
     * apart from a real edit.
     */
    public String edtData;
    
    public String timeSlot;
    private UserSessionManager sessionManager;
    /**
     * balance stays null until the first getBalance reply arrives, and alertDialog refuses to open
     * while it is null.
     */
    private String user_ids,GameName,GameId,updatedBalance,balance,spinnerGetNumber,spinnerGetText;
    private String num1,openTimeGameStatus;
    /**
     * saveApi equal to "saveStar" skips the game time check and adds timeSlot to the save request.
     */
    public String open_close,saveApi;

    private TextView textDate,textBalance,textGameName;
    private Spinner spinner;

    /**
     * One item per array, so the spinner only ever offers one choice.
     */
    String[] spinnerText={"open"};
    String[] spinnerText1={"close"};
    ArrayAdapter<String> adpter;


    private TextView textAlertHeading,textViewTotalGames,textViewTotalAmount,textViewBalanceBeforeDeduction,textViewBalanceAfterDeduction;
    int afterBal;
    AlertDialog dialog;
    private String time;
    private String successMessage;
    Button dialogSaveBtn, dialogCancelBtn;
    private ImageView back_imageview,menuRightRefresh,  menuHome;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_motor);

        // Missing keys fall back to "", so the equals checks below never see null.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey",MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName","");
        GameId = sharedPreferences.getString("gameId","");
        open_close = sharedPreferences.getString("open_close","");
        saveApi = sharedPreferences.getString("saveApi","");
        timeSlot = sharedPreferences.getString("timeSlot","");
        openTimeGameStatus = sharedPreferences.getString("openTimeGameStatus","");

        spinner = findViewById(R.id.spinner);

        spinner.setOnItemSelectedListener(this);

        // Only the exact value "close" gives the close option; any other value, including an empty
        // one, gives "open".
        if (open_close.equals("close")){
            adpter  = new ArrayAdapter<String>(this,R.layout.spinner_list,spinnerText1);
            spinner.setAdapter(adpter);

        }else {
            adpter  = new ArrayAdapter<String>(this,R.layout.spinner_list,spinnerText);
            spinner.setAdapter(adpter);
        }
        // Disabled so the open or close choice set by the stored value cannot be changed on this
        // screen.
        spinner.setEnabled(false);

        textDate = findViewById(R.id.textDate);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateAndTime = sdf.format(new Date());

        textDate.setText(currentDateAndTime);

        if(!saveApi.equals("saveStar")) {
            checkgametimestatus(GameId);
        }

        textBalance = findViewById(R.id.textBalance);
        // balance is still null at this point, so the label stays empty until the first poll reply
        // fills it.
        textBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);

        sessionManager =new UserSessionManager(getBaseContext());



        // The polling runnable below reads user_ids when it runs, and its first run is one second
        // after posting.
        user_ids = sessionManager.getUserDetails().get("userid");


        // The runnable reposts itself, so the balance is fetched about once a second and each
        // reply updates the label and the stored value, until onDestroy removes it.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                getBalance(user_ids);
                handler.postDelayed(this, 1000);
            }
        },1000);

        // setAdapter with a non-empty adapter selects position 0, so getSelectedItem is not null
        // here.
        spinnerGetText = spinner.getSelectedItem().toString();

        back_imageview=findViewById(R.id.back_imageview);
        menuRightRefresh=findViewById(R.id.menuRightRefresh);
        menuHome=findViewById(R.id.menuHome);


        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opnBackPage();
            }
        });
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DpMotorActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DpMotorActivity.this, DpMotorActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        initView();
        // Each resource is split on commas and appended in digit order; the same entry may appear
        // under several digits, and getCycleList drops those repeats.
        Collections.addAll(list, getString(R.string.num0dp).split(","));
        Collections.addAll(list, getString(R.string.num1dp).split(","));
        Collections.addAll(list, getString(R.string.num2dp).split(","));
        Collections.addAll(list, getString(R.string.num3dp).split(","));
        Collections.addAll(list, getString(R.string.num4dp).split(","));
        Collections.addAll(list, getString(R.string.num5dp).split(","));
        Collections.addAll(list, getString(R.string.num6dp).split(","));
        Collections.addAll(list, getString(R.string.num7dp).split(","));
        Collections.addAll(list, getString(R.string.num8dp).split(","));
        Collections.addAll(list, getString(R.string.num9dp).split(","));

        spinnerGetText = spinner.getSelectedItem().toString();

    }
    /**
     * Builds its own Retrofit client. When the reply's time is "off", it opens
     * NavigationDrawerActivity without finishing this screen. Non-200 codes are ignored, and a
     * failure only cancels the call.
     */
    private void checkgametimestatus(String gameId) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<GameModel> call = apiService.checkgametimestatus(gameId);
        call.enqueue(new Callback<GameModel>() {

            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        GameModel gameModel = response.body();
                            time = gameModel.getTime();

                        if(time.equals("off")){
                                Intent i = new Intent(DpMotorActivity.this, NavigationDrawerActivity.class);
                                startActivity(i);
                            }
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GameModel>call, Throwable t) {
                call.cancel();
            }
        });
    }
    /**
     * Called by the poll, by submit, on dialog open and on cancel, and each call builds a new
     * client. A 200 reply updates balance, the label and updatedBalance, and writes the value
     * under "updatedBalance" in its own preferences file.
     */
    private void getBalance(String user_id){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = apiService.getBalance(user_id);
        call.enqueue(new Callback<BalanceModel>() {

            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        textBalance.setText(balance);
                        updatedBalance = balance;
                        SharedPreferences sharedPreferences = getSharedPreferences("myKeyAmountupdatedBalance", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("updatedBalance", updatedBalance);
                        editor.apply();

                    }
                } else {
                    // Runs on the main thread because Retrofit delivers enqueue callbacks there on
                    // Android, which is also why the label can be set directly.
                    Toast.makeText(DpMotorActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel>call, Throwable t) {
                call.cancel();
            }
        });
    }
    @Override
    public void onBackPressed() {
        opnBackPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every callback stops the self-reposting balance poll; otherwise it would keep
        // firing and posting network calls after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Back from the toolbar icon and from the system back button both go to MilanNightActivity and
     * finish this screen.
     */
    private void opnBackPage() {

        startActivity(new Intent(DpMotorActivity.this, MilanNightActivity.class));
        finish();

    }

    /**
     * Builds the confirmation dialog from the current inputs. The getBalance call here is
     * asynchronous, so the figures use the balance from an earlier reply. Example: balance "100",
     * amount "10" and three matched entries give a total of 30 and an after-balance of 70.
     */
    public void alertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DpMotorActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.submit_alert_layout, null);
        alertDialog.setView(dialoglayout);

        getBalance(user_ids);
        dialogSaveBtn = dialoglayout.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = dialoglayout.findViewById(R.id.dialogCancelBtn);

        textAlertHeading = dialoglayout.findViewById(R.id.textAlertHeading);
        textViewTotalGames = dialoglayout.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialoglayout.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialoglayout.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialoglayout.findViewById(R.id.textViewBalanceAfterDeduction);

        final String valueAomunt = edtAmt.getText().toString().trim();
        if (balance == null) {
            Toast.makeText(DpMotorActivity.this, "Balance is loading, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // balance must be an integer string for parseInt; any other text throws
        // NumberFormatException here.
        final int balanceAmount = Integer.parseInt(balance);
        // validateField has already required this to parse as an int of at least 5 before the
        // dialog can open.
        final int edtAmount = Integer.parseInt(valueAomunt);
        int listSize = (cycleList.size());
        final int totalAmount = edtAmount * listSize;
        afterBal = balanceAmount - totalAmount;

        textAlertHeading.setText(GameName);
        textViewTotalGames.setText("1");
        textViewTotalAmount.setText(String.valueOf(totalAmount));
        // Shows updatedBalance, which every reply sets together with balance, so it matches the
        // figure used in the subtraction.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBalance(user_ids);

                dialog.dismiss();
            }
        });
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the digits and amount again at tap time. Stripping the brackets from the
                // list's toString leaves the entries joined by a comma and a space, so entries A
                // and B become "A, B".
                String edtAmtValue = edtAmt.getText().toString().trim();
                spinnerGetNumber = edtNo.getText().toString();
                num1 = cycleList.toString().replace("[", "");
                num1 = num1.replace("]", "");

                sendSavedData(user_ids,GameId, spinnerGetNumber,edtAmtValue,spinnerGetText,num1);
                // The screen is relaunched right after the request is queued, without waiting for
                // the reply, which clears the inputs. The reply's toast uses
                // getApplicationContext.
                Intent intent = new Intent(DpMotorActivity.this, DpMotorActivity.class);
                DpMotorActivity.this.finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
                dialog.dismiss();
            }
        });

        dialog = alertDialog.create();
        dialog.show();
    }
    /**
     * oc carries the spinner text and cycle carries the joined entries; the "saveStar" setting
     * selects the overload that also sends timeSlot.
     */
    private void sendSavedData(String user_id, String gameId, String spinnerGetNumber,String edtAmount,String oc,String cycle) {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            ApiServices apiService = retrofit.create(ApiServices.class);

            Call<SendDataModel> call;
        if (saveApi.equals("saveStar")){
            call = apiService.sendSavedDpMotorData(user_id, gameId, spinnerGetNumber,edtAmount,oc,cycle,timeSlot);
        }else {
            call = apiService.sendSavedDpMotorData(user_id, gameId, spinnerGetNumber,edtAmount,oc,cycle);
        }

            call.enqueue(new Callback<SendDataModel>() {

                @Override
                public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                    if (response.code() == 200) {
                        if (response.code() == 200) {
                            SendDataModel sendDataModel = response.body();
                            String success = sendDataModel.getStatus();
                            successMessage = sendDataModel.getMesg();


                            // The green-style layout is used only when status is "1" and the
                            // message equals that exact text; any other 200 reply shows the server
                            // message in the long-duration layout.
                            if (success.equals("1") && successMessage.equals("Bid Play Sucessfully")) {
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.rightsuccess_alert_layout,
                                        (ViewGroup) findViewById(R.id.toast_layout_root));

                                TextView title = layout.findViewById(R.id.textSuccessAlertHeading);
                                title.setText(successMessage);

                                final Toast toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER, 0, 0);

                                // This local Handler is separate from the polling field of the
                                // same name. It cancels the toast after 2 s, before the default
                                // duration ends.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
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

                                TextView title = layout.findViewById(R.id.textSuccessAlertHeading);
                                title.setText(successMessage);

                                final Toast toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);

                                toast.setView(layout);
                                toast.show();
                            }
                        }
                    } else {
                        // Non-200 replies and network failures both end in the same generic toast.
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
        edtNo = findViewById(R.id.edtNo);
        edtAmt = findViewById(R.id.edtAmt);
        txtTotal = findViewById(R.id.txtTotal);
        txtError = findViewById(R.id.txtError);
        txtSubmit = findViewById(R.id.txtSubmit);
        recycleView = findViewById(R.id.recycleView);

        // Calling setText inside onTextChanged fires this watcher again, and the edtData
        // comparison ends that second pass with no work. Example: typing "1231" is rewritten to
        // "123", and the cursor moves to the end.
        edtNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!String.valueOf(charSequence).equals(edtData)) {
                    String value = removeDuplicate(edtNo.getText().toString());
                    edtData = value;
                    edtNo.setText(value);
                    edtNo.setSelection(value.length());
                    // Fewer than three characters gives an empty match list and shows the error
                    // label. Both branches rebuild the adapter and layout manager on every edit.
                    if (charSequence.length() < 3) {
                        txtError.setVisibility(View.VISIBLE);
                        cycleList = new ArrayList<>();
                        cycleListAdapter = new CycleListAdapter(DpMotorActivity.this, cycleList);
                        recycleView.setLayoutManager(new GridLayoutManager(DpMotorActivity.this, 4));
                        recycleView.setAdapter(cycleListAdapter);
                    } else {
                        txtError.setVisibility(View.GONE);
                        cycleList = getCycleList(edtNo.getText().toString());
                        cycleListAdapter = new CycleListAdapter(DpMotorActivity.this, cycleList);
                        recycleView.setLayoutManager(new GridLayoutManager(DpMotorActivity.this, 4));
                        recycleView.setAdapter(cycleListAdapter);
                    }

                    // Called on both branches, so the total drops when the match list empties.
                    setTotal();
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        edtAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty amount clears the total. Otherwise setTotal runs; if the amount does
                // not parse, setTotal keeps the old total. Example: amount "5" with four matches
                // shows "20".
                if (charSequence.length()>0){
                    setTotal();
                }else{
                    txtTotal.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Because && short-circuits, validation runs first, and a failed validation leaves the
        // debounce time unchanged. Only a valid tap more than 1.5 s after the last accepted one
        // opens the dialog.
        txtSubmit.setOnClickListener(view -> {
            getBalance(user_ids);
            if (validateField() && !checkEditClick()) {
               alertDialog();
            }
        });
    }

    /**
     * Keeps entries in resource order and adds each one once, even if it appears under several
     * digits; the contains check makes this quadratic in the match count.
     */
    private ArrayList<String> getCycleList(String str) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (checkNo(str, list.get(i))) {
                if (!strings.contains(list.get(i)))
                    strings.add(list.get(i));
            }
        }

        return strings;
    }
    /**
     * Keeps the first occurrence of each character in order, so "3113" becomes "31"; an empty
     * input returns "".
     */
    private String removeDuplicate(String s) {
        String value = "";
        for (int i = 0; i < s.length(); i++) {
            if (!value.contains(String.valueOf(s.charAt(i)))) {
                value = value + String.valueOf(s.charAt(i));
            }
        }
        return value;
    }

    /**
     * Each entry must have at least three characters. Order and repeats are ignored: an entry made
     * of '1', '2', '1' matches the input "12", because the check only tests that each of its
     * characters occurs somewhere in str.
     */
    private boolean checkNo(String str, String s) {
        return str.contains(String.valueOf(s.charAt(0)))
                && str.contains(String.valueOf(s.charAt(1)))
                && str.contains(String.valueOf(s.charAt(2)));
    }
    /**
     * An empty or non-numeric amount, or one too long for an int, throws inside the try. The
     * exception is printed and the label keeps its previous text.
     */
    private void setTotal() {
        try {
            int value = Integer.parseInt(edtAmt.getText().toString()) * cycleList.size();
            txtTotal.setText(String.valueOf(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns true to block taps less than 1500 ms after the last accepted one; only accepted taps
     * move the stored time forward.
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Reports only the first failing rule. The digits fail when empty or when they match no entry,
     * which covers input shorter than three characters. An amount below 5 fails, while exactly 5
     * passes.
     */
    private boolean validateField() {
        int errorCount = 0;
        try {
            if (edtNo.getText().toString().trim().isEmpty() || cycleList.isEmpty()) {
                errorCount = showToast("Bidding number can't be empty");

            } else if (edtAmt.getText().toString().trim().isEmpty() || Integer.parseInt(edtAmt.getText().toString().trim()) < 5) {
                errorCount = showToast("Bidding point must be greater than 5");
            }
        } catch (NumberFormatException e) { // points too long for an int
            errorCount = showToast("Bidding point must be greater than 5");
        }
        return errorCount > 0 ? false : true;
    }

    /**
     * Shows msg in the long-duration custom layout and returns 1, so callers can assign the result
     * straight to errorCount.
     */
    private int showToast(final String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView title = layout.findViewById(R.id.textSuccessAlertHeading);
        title.setText(msg);


        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);

        toast.setView(layout);
        toast.show();

        return 1;

    }

    /**
     * With one item and the spinner disabled, this mostly repeats the value already read in
     * onCreate.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        spinnerGetText = spinner.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
