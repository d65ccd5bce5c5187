/*
 * Lets the signed-in user request a withdrawal of points. onCreate reads the user id from
 * UserSessionManager and starts getBalance, whose callback stores the server balance in the
 * balance field and shows it. The submit button ignores quick repeat taps, checks that the field
 * is not empty and waits for that balance. It then sends the amount through getProfileBank only
 * when the text is at most nine characters and its value is below the balance. Both requests build
 * their own Retrofit client and run asynchronously through enqueue, so the submit check depends on
 * an earlier getBalance having succeeded.
 */
package com.velroria.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.WithdrawAccountDetailModel;
import com.velroria.R;
import com.velroria.utils.UserSessionManager;
import com.velroria.utils.Validation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawRequestActivity extends AppCompatActivity {

    private EditText editBankPoints;

    private AlertDialog alertDialog;

    private ImageView back_imageview;

    private Button dialogOkBtn;

    private Handler handler = new Handler();

    private ImageView menuRightRefresh;
    private ImageView menuHome;

    private Button btnBankSubmit;

    private UserSessionManager sessionManager;
    /**
     * user_ids holds the id read from the session in onCreate and is sent with both requests;
     * status keeps the status of the last withdraw response.
     */
    private String user_ids, status;
    /**
     * Balance text from the server. It stays null until a getBalance call succeeds, and the submit
     * handler will not go on while it is null.
     */
    private String balance;
    String Points, accHolder, accNumber, IfscCode, bankName;
    String userMobile;
    String PaytmPoints, PaytmNumber;
    String PhonePayPoints, PhonePayNumber;
    String googlePayPoints, googlePayNumber;
    TextView milanGetBalance;
    private String amount;
    String usermobile;
    String user_id;
    String toNumber;
    String number;

    private int offset, index, amount_POINT,newFinalBalance;

    Calendar cal, calendar1, calendar2,calendar3;
    String points;
    /**
     * Elapsed-realtime value of the last accepted submit tap, read and updated only by
     * checkEditClick.
     */
    private long mLastClickEditTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_request);

        Date time, time2, time3;
        try {
            // Parsing a time-only pattern gives a Date on the first day of the epoch in the
            // default zone. Adding one day to this calendar and to the two below puts all three on
            // the same day, so comparing them compares only the time of day.
            time = new SimpleDateFormat("HH:mm:ss").parse("07:00:00");//7.00am
            calendar1 = Calendar.getInstance();
            calendar1.setTime(time);
            calendar1.add(Calendar.DATE, 1);

            time2 = new SimpleDateFormat("HH:mm:ss").parse("11:00:00");//11.00am
            calendar2 = Calendar.getInstance();
            calendar2.setTime(time2);
            calendar2.add(Calendar.DATE, 1);

            // The current time is read in the Asia/Calcutta zone, formatted as HH:mm:ss and parsed
            // back in the default zone. calendar3 therefore holds that zone's wall-clock time on
            // the same base day as calendar1 and calendar2.
            cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
            Date currentDate = cal.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
            String localTime = dateFormat.format(currentDate);
            Log.d("localTime", "" + localTime);
            time3 = new SimpleDateFormat("HH:mm:ss").parse(localTime);
            calendar3 = Calendar.getInstance();
            calendar3.setTime(time3);
            calendar3.add(Calendar.DATE, 1);

        } catch (ParseException e1) {
            e1.printStackTrace();
        }


        // Mobile number from private preferences, or an empty string when none is saved.
        SharedPreferences settings = getSharedPreferences("myKeyUserDetails", MODE_PRIVATE);
        usermobile = (settings.getString("usermobile", ""));
        milanGetBalance = findViewById(R.id.milanGetBalance);
        sessionManager = new UserSessionManager(getApplicationContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        // Starts the asynchronous balance fetch at once, so balance is normally set before the
        // first submit tap.
        getBalance(user_ids);

        editBankPoints = findViewById(R.id.editBankPoints);

        back_imageview = findViewById(R.id.back_imageview);
        // Opens NavigationDrawerActivity without finishing this screen, so it stays on the back
        // stack.
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawRequestActivity.this, NavigationDrawerActivity.class);
                startActivity(intent);
            }
        });

        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuHome = findViewById(R.id.menuHome);

        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawRequestActivity.this, NavigationDrawerActivity.class);
                // Finishing before starting, with both transition animations set to 0, swaps
                // screens with no animation and leaves this screen off the back stack.
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads by starting a fresh instance of this activity, which runs onCreate again
                // and fetches the balance again.
                Intent intent = new Intent(WithdrawRequestActivity.this, WithdrawRequestActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });


        btnBankSubmit = findViewById(R.id.btnBankSubmit);
        btnBankSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1.5 s of the last accepted tap are ignored, so a double tap cannot
                // send two requests.
                if (checkEditClick()) {
                    return;
                }
                if (!validateBank()) {
                    return;
                }
                // With no loaded balance there is nothing to compare against, so the fetch is
                // retried and the user has to tap again.
                if (balance == null) {
                    Toast.makeText(getApplicationContext(), "Balance is loading, please try again", Toast.LENGTH_SHORT).show();
                    getBalance(user_ids);
                    return;
                }
                points = editBankPoints.getText().toString();

                // An amount equal to the balance is also refused. With a balance of 500, entering
                // 500 shows the message and 499 is sent. An amount too long for an int is refused too.
                if (points.length() > 9 || Integer.parseInt(points) >= Integer.parseInt(balance)) {
                    // Refusals use a custom toast view, inflated from success_alert_layout with
                    // its heading text replaced.
                    View toastLayout = getLayoutInflater().inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

                    TextView toastText = toastLayout.findViewById(R.id.textSuccessAlertHeading);
                    toastText.setText("Insufficient amount ");
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(toastLayout);
                    toast.show();

                } else {
                    // Only this branch sends a request, and points is still the raw text of the
                    // field.
                    getProfileBank(points, user_ids);
                }
            }
        });
    }


    /**
     * Returns true to reject a tap. The stored time moves only on an accepted tap, so repeated
     * tapping does not extend the wait. For example, after a tap accepted at 10000 ms, a tap at
     * 11000 is rejected (1000 < 1500) and one at 11600 is accepted (1600).
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        } else {
            mLastClickEditTime = SystemClock.elapsedRealtime();
        }
        return false;
    }

    /**
     * Checks only that the points field is not empty; on failure it focuses the field and shows an
     * inline error.
     */
    private boolean validateBank() {
        boolean valid = true;

        if (Validation.isEmpty(editBankPoints)) {
            valid = false;
            editBankPoints.requestFocus();
            editBankPoints.setError("Please enter points");
        }
        return valid;
    }

    /**
     * Fetches the balance for userId and, on HTTP 200, stores it in balance and shows it in
     * milanGetBalance. Any other status code leaves balance unchanged with no message, and a
     * failed call is cancelled silently, so balance stays null if no earlier call succeeded.
     */
    private void getBalance(String userId) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://service.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices service = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = service.getBalance(userId);

        // Retrofit delivers these callbacks on the Android main thread, so the TextView can be
        // updated directly.
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        milanGetBalance.setText(balance);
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
     * Asks PackageManager for the package's info: a NameNotFoundException gives false, and any
     * returned info gives true.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getApplicationContext().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Sends the withdraw request with the entered points and the user id. Only a 200 response with
     * status "1" gives feedback: the server message, then NavigationDrawerActivity opened on top
     * of this screen. Other statuses and codes show nothing, and a failed call shows a
     * server-error toast.
     */
    private void getProfileBank(String point, String userid) {
        Log.d("user_ids", userid);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://service.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices service = retrofit.create(ApiServices.class);
        Call<WithdrawAccountDetailModel> call = service.withdrawAccountDetails(point, userid);

        call.enqueue(new Callback<WithdrawAccountDetailModel>() {
            @Override
            public void onResponse(Call<WithdrawAccountDetailModel> call, Response<WithdrawAccountDetailModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        WithdrawAccountDetailModel accountDetailModel = response.body();
                        status = accountDetailModel.getStatus();
                        if (status.equals("1")) {
                            Toast.makeText(WithdrawRequestActivity.this, "" + accountDetailModel.getMsg(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(WithdrawRequestActivity.this, NavigationDrawerActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<WithdrawAccountDetailModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows submit_customalert_layout in a dialog. It stores the dialog and its button in the
     * shared alertDialog and dialogOkBtn fields, so OK dismisses whichever dialog was created
     * last.
     */
    private void alertDialogBank() {
        AlertDialog.Builder alertDialogBuilders = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogs = inflater.inflate(R.layout.submit_customalert_layout, null);
        alertDialogBuilders.setView(dialogs);
        dialogOkBtn = dialogs.findViewById(R.id.dialogOkBtn);
        // The listener reads alertDialog only when tapped, after it has been assigned below, so
        // setting the listener before create() works.
        dialogOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(WithdrawRequestActivity.this, "Dismissed..!!", Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();
            }
        });

        alertDialog = alertDialogBuilders.create();
        alertDialog.show();
    }


    /**
     * Builds the same dialog as alertDialogBank and shares the same fields.
     */
    private void alertDialogPaytm() {
        AlertDialog.Builder alertDialogBuilders = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogs = inflater.inflate(R.layout.submit_customalert_layout, null);
        alertDialogBuilders.setView(dialogs);
        dialogOkBtn = dialogs.findViewById(R.id.dialogOkBtn);
        dialogOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(WithdrawRequestActivity.this, "Dismissed..!!", Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();
            }
        });

        alertDialog = alertDialogBuilders.create();
        alertDialog.show();
    }


    /**
     * Builds the same dialog as alertDialogBank and shares the same fields.
     */
    private void alertDialogGooglePay() {
        AlertDialog.Builder alertDialogBuilders = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogs = inflater.inflate(R.layout.submit_customalert_layout, null);
        alertDialogBuilders.setView(dialogs);
        dialogOkBtn = dialogs.findViewById(R.id.dialogOkBtn);
        dialogOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(WithdrawRequestActivity.this, "Dismissed..!!", Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();
            }
        });

        alertDialog = alertDialogBuilders.create();
        alertDialog.show();
    }

    /**
     * Builds the same dialog as alertDialogBank and shares the same fields.
     */
    private void alertDialogPhonePay() {
        AlertDialog.Builder alertDialogBuilders = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogs = inflater.inflate(R.layout.submit_customalert_layout, null);
        alertDialogBuilders.setView(dialogs);
        dialogOkBtn = dialogs.findViewById(R.id.dialogOkBtn);
        dialogOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(WithdrawRequestActivity.this, "Dismissed..!!", Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();
            }
        });

        alertDialog = alertDialogBuilders.create();
        alertDialog.show();
    }


}
