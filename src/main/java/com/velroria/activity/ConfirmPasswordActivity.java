/*
 * Lets a user set a new password for the mobile number handed over in the launching intent.
 * Tapping submit compares the two fields and sends the request only when they are equal. On an
 * HTTP 200 reply, status "1" shows the server message and opens SignInActivity, while "0" shows
 * the server's message. Both outcomes then clear the fields. Other HTTP codes and network failures
 * show a generic toast.
 */
package com.velroria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velroria.Api.ApiServices;
import com.velroria.Model.UpdatePasswordModel;
import com.velroria.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConfirmPasswordActivity extends AppCompatActivity {

    private EditText editPassword,editConfirmPassword;
    private Button btnSubmit;
    private String mobile,mStauts,mMsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_password);

        // The number is sent unchanged with the new password. If the extra is missing it is null,
        // and the log line reads "nullget to activity".
        mobile = getIntent().getStringExtra("mobile");
        Log.d("mobile",mobile+"get to activity");
        editPassword = findViewById(R.id.editPassword);
        editConfirmPassword = findViewById(R.id.editConfirmPassword);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = editPassword.getText().toString();
                String confirmPass = editConfirmPassword.getText().toString();

                // The comparison is exact and case-sensitive. Two empty fields count as a match,
                // so an empty password is sent.
                if(pass.equals(confirmPass)){
                    updatePassword(mobile,pass);
                }else {

                    Toast.makeText(ConfirmPasswordActivity.this,"Password not match..!",Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    private void updatePassword(String mobile, String pass) {
        // A new Retrofit client is built on every submit, and the request runs asynchronously.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<UpdatePasswordModel> call = apiServices.UpdatePassword(mobile,pass);
        call.enqueue(new Callback<UpdatePasswordModel>() {
            @Override
            public void onResponse(Call<UpdatePasswordModel> call, Response<UpdatePasswordModel> response) {
                if(response.code() == 200){

                    if(response.code() == 200){

                        UpdatePasswordModel updatePasswordModel = response.body();
                        mStauts = updatePasswordModel.getStatus();
                        mMsg = updatePasswordModel.getMessage();
                        // Status is compared as a string: "1" means success and "0" a rejection.
                        // Any other value shows no message, but the fields are still cleared.
                        if(mStauts.equals("1")){
                            Toast.makeText(ConfirmPasswordActivity.this,mMsg,Toast.LENGTH_SHORT).show();
                            // SignInActivity opens on top of this screen without finishing it, so
                            // pressing back returns here with the fields emptied.
                            Intent intent = new Intent(ConfirmPasswordActivity.this,SignInActivity.class);
                            startActivity(intent);

                        }else if(updatePasswordModel.getStatus().equals("0")) {

                            Toast.makeText(ConfirmPasswordActivity.this,updatePasswordModel.getMessage(),Toast.LENGTH_SHORT).show();

                        }
                        // The fields are cleared after every 200 reply, whatever the status, so a
                        // rejected attempt must be typed again.
                        clearEditTextVlaue();
                    }

                }else {

                    // Non-200 replies leave both fields as typed so the user can resubmit.
                    Toast.makeText(getApplicationContext(),"Server error,Please try again",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<UpdatePasswordModel> call, Throwable t) {
                // A network or conversion failure cancels the call and leaves the typed fields
                // untouched.
                call.cancel();
                Toast.makeText(getApplicationContext(),"Server error,Please try again",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Empties both fields in place through their editable text, without replacing the text
     * objects.
     */
    private void clearEditTextVlaue() {

        editPassword.getText().clear();
        editConfirmPassword.getText().clear();
    }
}
