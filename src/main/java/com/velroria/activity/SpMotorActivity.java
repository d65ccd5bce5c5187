/*
 * A betting screen where the user types a set of digits and a point amount, and the screen lists
 * every entry from a list built out of string resources whose first three characters all occur
 * among the typed digits. The matches are shown in a four-column grid, and the total stake is the
 * amount times the number of matches. Game name, id, session, save endpoint and time slot are read
 * from the "myKey" preferences at creation, and a handler refetches the balance every second.
 * Submitting runs validation and a 1500 ms repeat-tap guard before a confirmation dialog shows the
 * deduction. Saving sends the bid and restarts the screen.
 */
package com.velroria.activity;

import android.annotation.SuppressLint;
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
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SpMotorActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * user_ids comes from the session's "userid" entry. GameName and GameId come from preferences,
     * and GameId is sent as the game identifier when a bid is saved.
     */
    private String user_ids,GameName,GameId;
    /**
     * open_close chooses which single session label the spinner shows, and timeSlot is sent only
     * on the "saveStar" save path.
     */
    public String open_close,timeSlot;
    private UserSessionManager sessionManager;
    private Spinner spinner;
    private String time;
    /**
     * balance holds the latest string from the balance endpoint and stays null until the first
     * response arrives. spinnerGetNumber is the raw digit text captured when a bid is saved.
     */
    private String spinnerGetText, spinnerGetNumber, balance,openTimeGameStatus;
    private TextView textGameName,textDate,textBalance,textViewTotalAmount,textViewTotalGames,textViewBalanceBeforeDeduction,textViewBalanceAfterDeduction;
    Button  dialogSaveBtn,dialogCancelBtn;
    /**
     * updatedBalance always receives the same value as balance. It is also written to preferences
     * and shown as the before-deduction figure.
     */
    private String updatedBalance;
    private String successMessage;
    AlertDialog confirmDialog;
    private TextView textAlertHeading;
    /**
     * The value "saveStar" selects the save call that also carries timeSlot, and it skips the game
     * time check in onCreate.
     */
    public String saveApi;

    /**
     * These are single-item arrays, so the disabled spinner can only ever hold one fixed session
     * label.
     */
    String[]  spinnerText = {"open"};
    String[]  spinnerText1 = {"close"};
    ArrayAdapter<String> adpter;

    private ImageView back_imageview;
    private ImageView menuRightRefresh;
    private ImageView menuHome;


    /**
     * edtData is the last text the digit watcher wrote back. Comparing against it stops the
     * watcher from reprocessing its own setText.
     */
    public String edtData;
    EditText edtNo,edtAmt;
    TextView txtTotal,txtError,txtSubmit;
    RecyclerView recycleView;
    CycleListAdapter cycleListAdapter;
    int afterBal;
    /**
     * This is the elapsed-realtime value of the last accepted submit. Starting at 0 lets the first
     * tap through.
     */
    private long mLastClickEditTime = 0;

    private String num1;
    /**
     * The list is filled once in onCreate from ten comma-separated resource strings, in resource
     * order.
     */
    ArrayList<String> list=new ArrayList<>();
    /**
     * cycleList holds the entries matched by the current digits. Its size multiplies the amount in
     * every total.
     */
    ArrayList<String> cycleList=new ArrayList<>();
    private android.os.Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_motor);

        // Every preference is read with an empty default, so the equals comparisons below never
        // receive null.
        SharedPreferences sp = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sp.getString("gameName", "");
        GameId = sp.getString("gameId", "");
        open_close=sp.getString("open_close","");
        saveApi=sp.getString("saveApi","");
        timeSlot=sp.getString("timeSlot","");
        openTimeGameStatus=sp.getString("openTimeGameStatus","");


        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);

        // Any value other than "close", including an empty one, shows "open".
        if(open_close.equals("close")){
            adpter = new ArrayAdapter<String>(this, R.layout.spinner_list, spinnerText1);
            spinner.setAdapter(adpter);
        }
        else{
            adpter = new ArrayAdapter<String>(this, R.layout.spinner_list, spinnerText);
            spinner.setAdapter(adpter);
        }

        // Because the spinner is disabled, spinnerGetText stays fixed at the single session label
        // chosen above.
        spinner.setEnabled(false);


        textDate=findViewById(R.id.textDate);
        // The date label shows the device's current local date as day-month-year joined by dashes.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(new Date());
        textDate.setText(formattedDate);

        if(!saveApi.equals("saveStar")) {

            checkgametimestatus(GameId);

        }


        textBalance=findViewById(R.id.textBalance);
        // Balance has not been fetched yet at this point, so the label stays blank until the first
        // poll succeeds.
        textBalance.setText(balance);

        textGameName=findViewById(R.id.textGameName);
        textGameName.setText(GameName);

        sessionManager=new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");

        // Balance is polled every 1000 ms: each run queues the next one, so polling continues
        // until onDestroy removes it.
        handler = new android.os.Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                getBalance(user_ids);
                handler.postDelayed(this, 1000);
            }
        };
        // The first balance poll starts one second after creation.
        handler.postDelayed(runnable, 1000);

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

        // Finishing before starting, with zero transitions on both sides, swaps screens without an
        // animation.
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpMotorActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        // Refresh finishes and relaunches this same screen, which clears the typed digits, the
        // amount and the matched list.
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SpMotorActivity.this, SpMotorActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        // The watchers are attached before the list is filled. They only run on later typing, by
        // which time the list is complete.
        initView();


        // Each resource string is split on commas, and all pieces are appended in order.
        Collections.addAll(list, getString(R.string.singleSpNum0).split(","));
        Collections.addAll(list, getString(R.string.singleSpNum1).split(","));
        Collections.addAll(list, getString(R.string.singleSpNum2).split(","));
        Collections.addAll(list, getString(R.string.singleSpNum3).split(","));
        Collections.addAll(list, getString(R.string.singleSpNum4).split(","));
        Collections.addAll(list, getString(R.string.singleSpNum5).split(","));
        Collections.addAll(list, getString(R.string.singleSpNum6).split(","));
        Collections.addAll(list, getString(R.string.singleSpNum7).split(","));
        Collections.addAll(list, getString(R.string.singleSpNum8).split(","));
        Collections.addAll(list, getString(R.string.singleSpNum9).split(","));

        spinnerGetText = spinner.getSelectedItem().toString();


    }




    /**
     * Asks the server for the game's time status. Only the value "off" is acted on: it opens the
     * navigation drawer screen without finishing this one.
     */
    private void checkgametimestatus(String gameId){

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl("https://games-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices service = retrofit.create(ApiServices.class);
        Call<GameModel> call = service.checkgametimestatus(gameId);
        // The call runs asynchronously. A network failure only cancels the call, so the screen
        // stays open and nothing is shown.
        call.enqueue(new Callback<GameModel>() {


            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {

                if (response != null) {
                    // Success response.
                    if (response.code() == 200) {
                        GameModel openTimeModel = response.body();
                        time=openTimeModel.getTime();
                        if(time.equals("off")) {
                            Intent intent = new Intent(SpMotorActivity.this, NavigationDrawerActivity.class);
                            startActivity(intent);
                        }

                    }
                }
                else {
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
     * Fetches the user's balance and, on HTTP 200, updates the balance label and field and
     * persists the value. Every call builds a fresh Retrofit instance, and this runs once a second
     * from the poll and again on submit, dialog open and cancel.
     */
    private void getBalance(String user_ids) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://games-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = apiServices.getBalance(user_ids);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {

                if (response!=null){
                    if (response.code() == 200){
                        BalanceModel balanceModel = response.body();
                        balance=balanceModel.getBalance();
                        textBalance.setText(balance);
                        updatedBalance=balance;
                        // The balance is saved under "updatedBalance" in its own preferences file,
                        // separate from "myKey".
                        SharedPreferences pref1 = getSharedPreferences("myKeyAmountupdatedBalance", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putString("updatedBalance", updatedBalance);
                        editor.apply();
                    }
                }else {
                    Toast.makeText(SpMotorActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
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
        // The system back key and the back icon both go to MilanNightActivity and finish this
        // screen.
        opnBackPage();
    }

    private void opnBackPage(){
        Intent intent = new Intent(this, MilanNightActivity.class);
        startActivity(intent);
        finish();
    }



    /**
     * Builds the confirmation dialog from the current inputs. The getBalance call below is
     * asynchronous, so the figures use the balance from the last completed poll, not this request.
     */
    public void alertDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater= getLayoutInflater();

        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.submit_alert_layout,null);

        builder.setView(view);

        getBalance(user_ids);

        dialogSaveBtn=view.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn=view.findViewById(R.id.dialogCancelBtn);


        textAlertHeading=view.findViewById(R.id.textAlertHeading);
        textViewTotalGames=view.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount=view.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction=view.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction=view.findViewById(R.id.textViewBalanceAfterDeduction);



        String amount=edtAmt.getText().toString().trim();
        // While no balance has arrived, the method returns before the dialog is created, so no
        // dialog is shown.
        if (balance == null) {
            Toast.makeText(SpMotorActivity.this, "Balance is loading, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        int availableBalance= Integer.parseInt(balance);

        // For example, an amount of 10 with 4 matches gives a total of 40. With a balance of 100
        // the after-deduction figure is 60. The difference is only displayed and can be negative.
        int totalAmount= (Integer.parseInt(amount)*cycleList.size());
        afterBal = (availableBalance-totalAmount);

        textAlertHeading.setText(GameName);
        // The games label is the constant 1, while the amount counts every match.
        textViewTotalGames.setText("1");
        textViewTotalAmount.setText(String.valueOf(totalAmount));

        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));




        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBalance(user_ids);
                confirmDialog.dismiss();

            }
        });
        // Save reads the inputs again at tap time and sends the bid. It restarts the screen right
        // away, without waiting for the server's reply. The reply's toast is built against the
        // application context, so it can still appear after this instance finishes.
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pointBid = edtAmt.getText().toString().trim();

                spinnerGetNumber = edtNo.getText().toString();

                // Stripping the brackets from the list's toString gives comma-plus-space separated
                // text; for example, the entries 123 and 456 become "123, 456".
                num1 = cycleList.toString().replace("[", "");
                num1 = num1.replace("]", "");
                sendSavedData(user_ids,GameId,spinnerGetNumber,pointBid,spinnerGetText,num1);


                Intent intent = new Intent(SpMotorActivity.this, SpMotorActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);

                confirmDialog.dismiss();

            }
        });
        confirmDialog = builder.create();
        confirmDialog.show();
    }


    /**
     * starSpId receives GameId. The two overloads differ only in whether timeSlot is appended.
     */
    private void sendSavedData(String user_ids, String starSpId, String spinnerGetNumber, String pointBid, String spinnerGetText, String num1){


        ApiServices apiService =
                new Retrofit.Builder().baseUrl("https://games-api.example/user/").addConverterFactory(GsonConverterFactory.create()).build().create(ApiServices.class);
        Call<SendDataModel> listCall;

        if(saveApi.equals("saveStar")){

            listCall = apiService.sendSavedSpMotorData(user_ids,starSpId,spinnerGetNumber,pointBid,spinnerGetText,num1,timeSlot);

        }
        else{

            listCall = apiService.sendSavedSpMotorData(user_ids,starSpId,spinnerGetNumber,pointBid,spinnerGetText,num1);
        }

        listCall.enqueue(new Callback<SendDataModel>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {

                if (response.code() == 200) {
                    // Success response.
                    if (response.code() == 200) {

                        // Only status "1" together with that exact message uses the success
                        // layout. Every other reply, including error statuses, is shown with the
                        // other layout.
                        String status= response.body().getStatus();
                        successMessage= response.body().getMesg();

                        if(status.equals("1") && successMessage.equals("Bid Play Sucessfully")){

                            LayoutInflater layoutInflater = getLayoutInflater();
                            View view2 = layoutInflater.inflate(R.layout.rightsuccess_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

                            TextView textSuccessAlertHeading = view2.findViewById(R.id.textSuccessAlertHeading);
                            textSuccessAlertHeading.setText(successMessage);

                            Toast toast = new Toast(getApplicationContext());

                            toast.setGravity(Gravity.CENTER, 0, 0);

                            // This local handler cancels the success toast after 2000 ms. It is
                            // separate from the polling handler, so onDestroy does not remove it.
                            android.os.Handler handler = new android.os.Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                }
                            }, 2000);
                            toast.setView(view2);
                            toast.show();
                        }else{
                            LayoutInflater layoutInflater = getLayoutInflater();
                            View view2 = layoutInflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

                            TextView textSuccessAlertHeading = view2.findViewById(R.id.textSuccessAlertHeading);
                            textSuccessAlertHeading.setText(successMessage);

                            Toast toast = new Toast(getApplicationContext());

                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // The non-success reply stays on screen for the long toast duration.
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(view2);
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
        edtNo = findViewById(R.id.edtNo);
        edtAmt = findViewById(R.id.edtAmt);
        txtTotal = findViewById(R.id.txtTotal);
        txtError = findViewById(R.id.txtError);
        txtSubmit = findViewById(R.id.txtSubmit);
        recycleView = findViewById(R.id.recycleView);

        edtNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Calling setText inside onTextChanged fires this watcher again. On the second
                // pass the text equals edtData, so the block is skipped and the loop stops.
                if (!s.toString().equals(edtData)) {
                    // Repeated characters are dropped, keeping first occurrences. For example,
                    // typing "12213" becomes "123".
                    String check = removeDuplicate(edtNo.getText().toString());
                    edtData = check;
                    edtNo.setText(check);
                    // The cursor is moved to the end, because replacing the text would otherwise
                    // reset its position.
                    edtNo.setSelection(edtNo.getText().toString().length());
                    // With fewer than four distinct characters the matched list is emptied and the
                    // error shown, so the total counts zero entries and the bid is refused.
                    if (edtNo.getText().toString().length() < 4) {
                        txtError.setVisibility(View.VISIBLE);
                        cycleList = new ArrayList<>();
                        cycleListAdapter = new CycleListAdapter(SpMotorActivity.this, cycleList);
                        recycleView.setLayoutManager(new GridLayoutManager(SpMotorActivity.this, 4));
                        recycleView.setAdapter(cycleListAdapter);
                    } else {
                        // With four or more distinct characters, the matched list is rebuilt and
                        // shown in a four-column grid.
                        txtError.setVisibility(View.GONE);
                        cycleList = getCycleList(edtNo.getText().toString());
                        cycleListAdapter = new CycleListAdapter(SpMotorActivity.this, cycleList);
                        recycleView.setLayoutManager(new GridLayoutManager(SpMotorActivity.this, 4));
                        recycleView.setAdapter(cycleListAdapter);
                    }
                    // The total is recomputed in both branches, so clearing the digits also zeroes
                    // it.
                    setTotal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty amount clears the total. A non-numeric amount is left to setTotal,
                // which then leaves the old total in place.
                if (s.length() > 0) {
                    setTotal();
                } else {
                    txtTotal.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The repeat-tap guard is checked only after validation passes, so rejected taps never
        // update the timestamp.
        txtSubmit.setOnClickListener(v -> {

            getBalance(user_ids);

            if (validateField()) {
                if (!checkEditClick()) {

                    alertDialog();

                }

            }

        });
    }



    /**
     * Walks the full list in order and keeps each matching entry once, skipping repeats already in
     * the result. The output therefore follows resource order.
     */
    private ArrayList<String> getCycleList(String edtString){
        ArrayList<String> finalList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (checkNo(edtString, list.get(i))) {
                if (!finalList.contains(list.get(i)))
                    finalList.add(list.get(i));
            }
        }
        return finalList;
    }

    private String removeDuplicate(String originalString) {
        String finalString = "";
        for (int i = 0; i < originalString.length(); i++) {
            if (!finalString.contains(String.valueOf(originalString.charAt(i)))) {
                finalString = finalString + originalString.charAt(i);
            }
        }
        return finalString;
    }

    /**
     * Only the first three characters of an entry are tested, and each entry must have at least
     * three. For typed text "1234", an entry starting "124" matches but one starting "125" does
     * not. Repeated characters in an entry need only one occurrence in the text.
     */
    private boolean checkNo(String edtString, String compString) {
        return edtString.contains(String.valueOf(compString.charAt(0))) && edtString.contains(String.valueOf(compString.charAt(1)))
                && edtString.contains(String.valueOf(compString.charAt(2)));
    }

    /**
     * For example, an amount of 10 with 6 matches shows 60. An empty or non-numeric amount throws
     * inside the try, is caught, and leaves the label unchanged.
     */
    private void setTotal() {
        try {
            int amount = Integer.parseInt(edtAmt.getText().toString());
            int total = amount * cycleList.size();
            txtTotal.setText(String.valueOf(total));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true, meaning the tap is blocked, within 1500 ms of the last accepted tap. Otherwise
     * it records the current time. For example, after a tap accepted at 10000, a tap at 11000 is
     * blocked and one at 11600 is accepted.
     */
    private boolean checkEditClick() {

        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }



    /**
     * The digit check runs before the amount check, so only one message is shown per tap. An
     * amount below 5 is rejected, which makes 5 the smallest accepted value.
     */
    private boolean validateField() {

        boolean isValid = true;
        try {
            if (edtNo.getText().toString().trim().isEmpty() || cycleList.isEmpty()) {
                // showToast always returns 1, so comparing its result with zero turns every shown
                // message into a failed validation.
                isValid = showToast("Bidding number can't be empty") <= 0;
            }else if (edtAmt.getText().toString().trim().isEmpty() || Integer.parseInt(edtAmt.getText().toString().trim()) < 5) {
                isValid = showToast("Bidding point must be greater than 5") <= 0;
            }
        } catch (NumberFormatException e) { // points too long for an int
            isValid = showToast("Bidding point must be greater than 5") <= 0;
        }
        return isValid;
    }

    /**
     * Shows the message in the custom alert layout as a centred long toast, then returns 1 for the
     * caller's validity test.
     */
    private int showToast(String s) {
        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("InflateParams") View view2 = layoutInflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView textSuccessAlertHeading = view2.findViewById(R.id.textSuccessAlertHeading);
        textSuccessAlertHeading.setText(s);

        @SuppressLint("ShowToast") Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view2);
        toast.show();
        return 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback on the polling handler, which stops the
        // one-second balance poll.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The spinner is disabled, so this listener can only re-read the single fixed label.
        spinnerGetText = spinner.getSelectedItem().toString();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



}
