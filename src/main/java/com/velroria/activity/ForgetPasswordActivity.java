/*
 * Runs a reset-password-by-OTP screen. The mobile number arrives prefilled from the "mobile"
 * intent extra. Send and Resend both validate the field, store it in the mobile field, and request
 * an OTP from the forgotPassword endpoint. A successful Send reveals the PIN entry area. Verify
 * posts the typed PIN with the stored mobile, and on success opens ConfirmPasswordActivity with
 * that number. Verify therefore depends on Send or Resend having run first, because only those
 * clicks assign mobile.
 */
package com.velroria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.velroria.Api.ApiServices;
import com.velroria.Model.ForgotPasswordModel;
import com.velroria.Model.VerifyotpModel;
import com.velroria.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForgetPasswordActivity extends AppCompatActivity {
    private EditText editMobilenumber;
    private Button btnSendOtp,btnResendOtp,btnVerifyOtp;
    /**
     * mStauts, mMsg and otp are overwritten by each forgotPassword response; mobile is set on
     * every Send or Resend click and is read later by verifyOtp.
     */
    private String otp,mobile,mStauts,mMsg;
    private LinearLayout linearPinview;
    private PinView pinView;

    Handler handler =new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        editMobilenumber=findViewById(R.id.editMobilenumber);

        Intent intent=getIntent();
        // If the extra is absent, getStringExtra returns null and setText(null) leaves the field
        // empty.
        String mobileNumber=intent.getStringExtra("mobile");
        editMobilenumber.setText(mobileNumber);

        btnSendOtp=findViewById(R.id.btnSendOtp);

        linearPinview=findViewById(R.id.linearPinview);
        // INVISIBLE keeps the PIN area's layout space while hidden, so revealing it after a
        // successful Send does not shift the rest of the screen.
        linearPinview.setVisibility(View.INVISIBLE);
        pinView=findViewById(R.id.pinView);
        btnResendOtp=findViewById(R.id.btnResendOtp);
        btnVerifyOtp=findViewById(R.id.btnVerifyOtp);

        btnVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No length check is done here, so a partly filled PIN is sent as typed and the
                // server decides whether it matches.
                String inputPin=pinView.getText().toString();
                verifyOtp(inputPin);
            }
        });
        btnSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValid only rejects blank input, so "  " fails, while " 98" passes and is sent
                // untrimmed.
                if(isValid()) {
                    mobile = editMobilenumber.getText().toString();

                    getPassword(mobile);
                }
            }
        });
        btnResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isValid()) {
                    mobile = editMobilenumber.getText().toString();

                    getResendPassword(mobile);
                }
            }
        });
    }

    private void getPassword(String mobile) {
        // Each request builds its own Retrofit client with a Gson converter; Retrofit requires the
        // base URL to end in a slash for relative endpoint paths.
        Retrofit.Builder builder=new Retrofit.Builder().baseUrl("https://games-portal.example/").addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit=builder.build();
        ApiServices apiServices=retrofit.create(ApiServices.class);
         Call<ForgotPasswordModel> call=apiServices.forgotPassword(mobile);
         // enqueue returns at once; on Android, Retrofit delivers the callback on the main thread,
         // which is why the Toast and visibility changes can run inside it.
         call.enqueue(new Callback<ForgotPasswordModel>() {
             @Override
             public void onResponse(Call<ForgotPasswordModel> call, Response<ForgotPasswordModel> response) {
                 if(response!=null){
                     // Only HTTP 200 is handled; any other status code shows nothing and leaves
                     // the PIN area as it was.
                     if(response.code()==200){
                         ForgotPasswordModel forgotPasswordModel=response.body();
                         mStauts=forgotPasswordModel.getStatus();
                         mMsg=forgotPasswordModel.getMessage();
                         otp=forgotPasswordModel.getOtp();
                         Log.d("otp", "otp from forget password");
                         // Status "1" shows the server message and reveals the PIN area; "0" shows
                         // the message only; any other status shows nothing.
                         if(mStauts.equals("1")){
                             Toast.makeText(ForgetPasswordActivity.this, mMsg, Toast.LENGTH_SHORT).show();
                             linearPinview.setVisibility(View.VISIBLE);


                         }
                         else if(forgotPasswordModel.getStatus().equals("0")){
                             Toast.makeText(ForgetPasswordActivity.this, forgotPasswordModel.getMessage(), Toast.LENGTH_SHORT).show();
                         }
                     }
                 }
                 else {
                     Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                 }
             }

             @Override
             public void onFailure(Call<ForgotPasswordModel> call, Throwable t) {
                    call.cancel();
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
             }
         });

    }
    private void verifyOtp(String inputPin) {
        Retrofit.Builder builder=new Retrofit.Builder().baseUrl("https://games-portal.example/").addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit=builder.build();
        ApiServices apiServices=retrofit.create(ApiServices.class);
        // The PIN is passed first and the stored mobile second.
        Call<VerifyotpModel> call=apiServices.verifyotp(inputPin, mobile);
        call.enqueue(new Callback<VerifyotpModel>() {
            @Override
            public void onResponse(Call<VerifyotpModel> call, Response<VerifyotpModel> response) {
                if(response.code()==200){
                    // Status "1" hands the verified number to the next screen; any other status
                    // clears the PIN so the user can retype it.
                    if(response.body().getStatus().equals("1")){
                        Intent intent=new Intent(ForgetPasswordActivity.this,ConfirmPasswordActivity.class);
                        intent.putExtra("mobile",mobile);
                        Log.d("mobile",mobile+"put to other activity");
                        startActivity(intent);
                    }
                    else {
                        Toast.makeText(ForgetPasswordActivity.this, "Incorrect OTP..!", Toast.LENGTH_SHORT).show();
                        pinView.getText().clear();
                    }
                }
                else {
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
    /**
     * Sends the same forgotPassword request as getPassword but never changes PIN visibility, so it
     * only re-sends the code once the entry area is already in use.
     */
    private void getResendPassword(String mobile) {
        Retrofit.Builder builder=new Retrofit.Builder().baseUrl("https://games-portal.example/").addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit=builder.build();
        ApiServices apiServices=retrofit.create(ApiServices.class);
        Call<ForgotPasswordModel> call=apiServices.forgotPassword(mobile);
        call.enqueue(new Callback<ForgotPasswordModel>() {
            @Override
            public void onResponse(Call<ForgotPasswordModel> call, Response<ForgotPasswordModel> response) {
                if(response!=null){
                    if(response.code()==200){
                        ForgotPasswordModel forgotPasswordModel=response.body();
                        mStauts=forgotPasswordModel.getStatus();
                        mMsg=forgotPasswordModel.getMessage();
                        otp=forgotPasswordModel.getOtp();
                        Log.d("otp", "otp from forget password");
                        if(mStauts.equals("1")){
                            Toast.makeText(ForgetPasswordActivity.this, mMsg, Toast.LENGTH_SHORT).show();

                        }
                        else if(forgotPasswordModel.getStatus().equals("0")){
                            Toast.makeText(ForgetPasswordActivity.this, forgotPasswordModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void clearEditTextVlaue() {
        editMobilenumber.getText().clear();
    }

    private boolean isValid() {
        // The length check is on the trimmed text; on failure the error icon is shown and focus
        // moves back to the field.
        if(editMobilenumber.getText().toString().trim().length()>0)
            return true;
        else {
            editMobilenumber.setError("Please enter Mobile number");
            editMobilenumber.requestFocus();
            return false;
        }
    }
}
