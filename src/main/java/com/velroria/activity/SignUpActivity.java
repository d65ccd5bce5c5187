/*
 * Registers a new account by posting the form's name, email and password together with the mobile
 * number from the launching intent's "mobilenum" extra. The number typed on the form is not used.
 * validate gates the request, and only the first failing field is flagged. Server status "1"
 * returns to SignInActivity and closes this screen, while "2" and "0" show the server message.
 * After any 200 reply the text fields are cleared. On start the screen also fetches a contact
 * number into mobileNumber.
 */
package com.velroria.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Wave;
import com.velroria.Api.ApiServices;
import com.velroria.Model.WhatsAppModel;
import com.velroria.R;
import com.velroria.modeladmin.SignUpModel;
import com.velroria.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignUpActivity extends AppCompatActivity {
    private Context mContext;
    private EditText edName;
    private EditText edEmail;
    private EditText edMobile;
    private EditText edPassword;
    private EditText edtConf_password;
    private TextView tvRegister;
    private Wave mWaveDrawable;
    private String mMsg;
    private String mStauts;

    private CheckBox mTermsCondtions;
    /**
     * Holds the number sent by signUp. onCreate sets it from the "mobilenum" intent extra, which
     * is null when the extra is absent, and every 200 reply overwrites it with the server's
     * mobile.
     */
    private String mobilenum;
    private String otp;
    private TextView tv_login_ac;
    RelativeLayout relativeMobile;
    RelativeLayout relativeWhatsApp;
    private TextView textNumber;
    private TextView textWhatsAppNumber;
    private String mobileNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiity_register);
        initializeUI();
         // Assigned after initializeUI; this is fine because the register listener reads mobilenum
         // only when tapped.
         mobilenum=getIntent().getStringExtra("mobilenum");

        whatsAppCall();
    }
    /**
     * Stores the returned contact number in mobileNumber on status "1" and toasts the status
     * string on "0". Other statuses and non-200 codes are ignored, and a network failure is
     * cancelled silently.
     */
    private void whatsAppCall() {
        Retrofit.Builder builder=new Retrofit.Builder()
                .baseUrl("https://api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                ;
        Retrofit retrofit=builder.build();
        ApiServices apiServices=retrofit.create(ApiServices.class);
        Call<WhatsAppModel>whatsAppModelCall=apiServices.whatsAppCall();
        whatsAppModelCall.enqueue(new Callback<WhatsAppModel>() {
            @Override
            public void onResponse(Call<WhatsAppModel> call, Response<WhatsAppModel> response) {
                if (response!=null){
                    if (response.code()==200){
                        WhatsAppModel whatsAppModel=response.body();
                        String status=whatsAppModel.getStatus();
                        if (status.equals("1")){
                            mobileNumber=whatsAppModel.getNumber();
                        }else if (status.equals("0")){
                            Toast.makeText(SignUpActivity.this, whatsAppModel.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    Toast.makeText(SignUpActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<WhatsAppModel> call, Throwable t) {
                call.cancel();
            }
        });
        }
    /**
     * Initilize UI
     */

    private void initializeUI() {
        mContext = SignUpActivity.this;
        edName = findViewById(R.id.ed_full_name);
        edEmail = findViewById(R.id.ed_email);
        edMobile = findViewById(R.id.ed_mobile);
        edPassword = findViewById(R.id.ed_password);
        edtConf_password = findViewById(R.id.edtConf_password);

        tvRegister = findViewById(R.id.tv_register);

        tv_login_ac = findViewById(R.id.tv_login_ac);
        // Opens SignInActivity without finishing, so this form stays on the back stack underneath.
        tv_login_ac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignUpActivity.this, SignInActivity.class);
                startActivity(intent);
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when every field check passes and a network is
                // connected; otherwise the error stays on the field or a toast is shown.
                if (validate()) {
                    if (isNetworkConnected()) {
                        String name = edName.getText().toString();
                        String email = edEmail.getText().toString();
                        String password = edPassword.getText().toString();
                        // Passes mobilenum from the intent instead of the edMobile field, and the
                        // typed email is sent without being checked.
                        signUp(name, email, mobilenum, password);
                    } else {
                        Toast.makeText(SignUpActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Checking if the device is connected to a n/w
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Posts the registration and branches on the status string. Any non-200 code shows the
     * server-error toast, and a network failure shows the same toast.
     */
    private void signUp(String name, String email, String mobile, String password) {
        Retrofit.Builder builder1=new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                ;
        Retrofit retrofit=builder1.build();
        ApiServices apiServices1=retrofit.create(ApiServices.class);
        Call<SignUpModel>signUpModelCall=apiServices1.signup(name,email,mobile,password);
        signUpModelCall.enqueue(new Callback<SignUpModel>() {
            @Override
            public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {
                if (response.code()==200){
                    if (response.code()==200){
                        SignUpModel model=response.body();
                        mStauts=model.getStatus();
                        mMsg=model.getMessage();
                        otp=model.getOtp();
                        // Replaces the intent-supplied number with the one the server returned, so
                        // a repeat attempt sends the server's value.
                        mobilenum=model.getMobile();
                        // Status "1" shows the server message, opens SignInActivity and finishes
                        // this screen. Statuses "2" and "0" only toast the message, so the user
                        // stays on the form.
                        if (mStauts.equals("1")) {
                            Toast.makeText(SignUpActivity.this, ""+mMsg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SignUpActivity.this, SignInActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (mStauts.equals("2")) {
                            Toast.makeText(mContext, model.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (mStauts.equals("0")) {
                            Toast.makeText(mContext, model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs for every 200 reply, even after finish on "1". The confirm-password
                        // field is not cleared, so after a rejected attempt it still holds the old
                        // text while the password field is empty.
                        clearEditTextVlaue();

                    }
                }else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Method to define validation on edit text
     */

    public boolean validate() {
        // Checks run in a fixed order: name empty, name is dots only, password empty, confirm
        // empty, then mismatch. Only the first failure is flagged. For example, name "Ana",
        // password "abc" and confirm "abd" pass the first four checks and get "Password not match"
        // on the confirm field.
        int valid = 0;

        if (Validation.isEmpty(edName)) {
            edName.requestFocus();
            edName.setError("Please enter Full Name");
            valid++;

        } else if (Validation.isDotOnly(edName)) {
            edName.requestFocus();
            edName.setError("Please enter valid Full Name");
            valid++;
        } else if (Validation.isEmpty(edPassword)) {
            edPassword.requestFocus();
            valid++;
            edPassword.setError("Please enter password");

        } else if (Validation.isEmpty(edtConf_password)) {
            edtConf_password.requestFocus();
            valid++;
            edtConf_password.setError("Please enter confirm password");

        } else if (!edPassword.getText().toString().equals(edtConf_password.getText().toString())) {
            edtConf_password.requestFocus();
            valid++;
            edtConf_password.setError("Password not match");
        }
        return valid > 0 ? false : true;
    }

    /**
     * Method to clear edit values
     */
    private void clearEditTextVlaue() {
        // Empties email, mobile, password and name; the confirm-password field is left untouched.
        edEmail.getText().clear();
        edMobile.getText().clear();
        edPassword.getText().clear();
        edName.getText().clear();
    }
    /**
     * Finishes after the default back handling, so back always closes this form.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
