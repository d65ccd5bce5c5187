/*
 * Runs a phone-number OTP check screen. On creation it reads the number and an OTP from the
 * launching intent and, if online, asks the server for a code. The verify button sends whatever is
 * typed in the pin field, with the stored number, to the server, which decides whether it matches.
 * A status of "1" opens SignUpActivity with the number and closes this screen. The resend button
 * asks for a fresh code. All three requests are asynchronous Retrofit calls whose callbacks share
 * the mobilenum, otp and mStauts fields.
 */
package com.velroria.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.velroria.Api.ApiServices;
import com.velroria.Model.ResendotpModel;
import com.velroria.Model.VerifyotpModel;
import com.velroria.R;
import com.velroria.modeladmin.CheckOtpModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OtpActivity extends AppCompatActivity {
    private PinView pinView;
    private Button btnResendOtp, btnVerifyOtp;
    /**
     * Read once in onCreate and reused by every request, so all three calls always target the
     * number the screen was opened with.
     */
    private String mobilenum;
    /**
     * otp starts as the intent extra and is replaced whenever a check or resend response has
     * status "1"; mStauts holds the last verify status.
     */
    private String mStauts, otp, getotp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Either extra may be null if the caller did not supply it; nothing here checks for that
        // before mobilenum is sent.
        otp = getIntent().getStringExtra("otp");
        mobilenum = getIntent().getStringExtra("mobilenum");
        Log.d("otp", "otp activity");

        pinView = findViewById(R.id.pinView);
        btnResendOtp = findViewById(R.id.btnResendOtp);
        btnVerifyOtp = findViewById(R.id.btnVerifyOtp);

        // The first request is only made when a network is active; offline, the user just sees a
        // toast and must use resend once back online.
        if (isNetworkConnected()) {
            sendOtp(mobilenum);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

        //Onclick verify button
        btnVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever has been typed is sent, so a partly filled or empty pin still goes to
                // the server rather than being rejected here.
                String mOtp = pinView.getText().toString();
                verifyOtp(mOtp);
            }
        });
        //On click Resendotp
        btnResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    resendOtp(mobilenum);
                } else {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    // Check network connectivity method
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // False when there is no active network at all, so it is non-null before isConnected() is
        // read.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    // Checkotp api call
    private void sendOtp(String mobilenum) {
        // Each of the three request methods builds its own Retrofit instance with the same base
        // URL and Gson converter, so changing the host means editing all three.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<CheckOtpModel> call = apiService.checkOtp(mobilenum);
        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is why the callbacks can show toasts directly.
        call.enqueue(new Callback<CheckOtpModel>() {
            @Override
            public void onResponse(Call<CheckOtpModel> call, Response<CheckOtpModel> response) {
                if (response != null) {
                    // Only HTTP 200 is handled; any other code falls through with no message to
                    // the user.
                    if (response.code() == 200) {
                        CheckOtpModel model = response.body();
                        // A status of "1" stores the returned code in the otp field; any other
                        // status leaves the previous value in place.
                        if (model.getStatus().equals("1")) {
                            otp = model.getOtp();
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<CheckOtpModel> call, Throwable t) {
                // Reached on transport errors such as a timeout or no route, not on non-200
                // replies, which go to onResponse.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    // Verifyotp api call
    private void verifyOtp(String otp) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiService = retrofit.create(ApiServices.class);
        // The parameter otp shadows the field, so the typed pin, not the stored code, is what goes
        // to the server.
        Call<VerifyotpModel> call = apiService.verifyotp(otp, mobilenum);
        call.enqueue(new Callback<VerifyotpModel>() {
            @Override
            public void onResponse(Call<VerifyotpModel> call, Response<VerifyotpModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        VerifyotpModel model = response.body();
                        mStauts = model.getStatus();
                        // "1" means verified and "0" means wrong code; any other status string
                        // produces no feedback at all.
                        if (mStauts.equals("1")) {
                            LayoutInflater inflater = getLayoutInflater();
                            // Builds the success message from a custom layout and shows it with a
                            // custom-view Toast, centred, for the long duration.
                            View viewToast = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                            TextView txtsuccess = viewToast.findViewById(R.id.textSuccessAlertHeading);
                            txtsuccess.setText("Otp verified successfully");

                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(viewToast);
                            toast.show();
                            // Only the number is forwarded. Calling finish() right after
                            // startActivity removes this screen, so back from sign-up does not
                            // return here.
                            Intent intent = new Intent(OtpActivity.this, SignUpActivity.class);
                            intent.putExtra("mobilenum", mobilenum);
                            startActivity(intent);
                            finish();
                        } else if (mStauts.equals("0")) {
                            Toast.makeText(OtpActivity.this, "Incorrect OTP..!", Toast.LENGTH_SHORT).show();
                            // The pin is cleared only for status "0", so the user can type a fresh
                            // code straight away.
                            pinView.getText().clear();
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<VerifyotpModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    // Resendotp api call
    private void resendOtp(String mobilenum) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiService = retrofit.create(ApiServices.class);
        // Uses its own endpoint rather than checkOtp; a successful response both updates otp and
        // shows the success message.
        Call<ResendotpModel> call = apiService.resendotp(mobilenum);
        call.enqueue(new Callback<ResendotpModel>() {
            @Override
            public void onResponse(Call<ResendotpModel> call, Response<ResendotpModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        ResendotpModel model = response.body();
                        if (model.getStatus().equals("1")) {
                            // The newest code replaces any earlier one from the intent or from
                            // sendOtp.
                            otp = model.getOtp();
                            LayoutInflater inflater = getLayoutInflater();
                            View viewToast = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                            TextView txtsuccess = viewToast.findViewById(R.id.textSuccessAlertHeading);
                            txtsuccess.setText("Otp send successfully");

                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(viewToast);
                            toast.show();

                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResendotpModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the default back handling so the activity is also explicitly closed.
        finish();
    }
}
