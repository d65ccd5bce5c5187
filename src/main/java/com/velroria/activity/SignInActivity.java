/*
 * Runs a two-step phone sign-in screen. On the first tap of the login button, the server is asked
 * whether the typed mobile number is registered. On the second tap, after the password field has
 * been revealed, the number and password are submitted. The isNumVerify flag carries the active
 * step between taps. A registered number unlocks the password field, and an unknown one is handed
 * to OtpActivity. A successful login saves the user's details to SharedPreferences, posts the
 * stored push token with the user id, opens a session and moves to NavigationDrawerActivity. At
 * start the screen also fetches a contact number and a version record; a newer version replaces
 * the login button with a download prompt.
 */
package com.velroria.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velroria.Api.ApiServices;
import com.velroria.Model.NewUpdateModel;
import com.velroria.Model.SendTokenModel;
import com.velroria.Model.WhatsAppModel;
import com.velroria.R;
import com.velroria.fragments.MyProfileFragment;
import com.velroria.modeladmin.CheckUserModel;
import com.velroria.modeladmin.LoginModel;
import com.velroria.utils.UserSessionManager;
import com.velroria.utils.Validation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignInActivity extends AppCompatActivity {
    Button btn_click;
    LinearLayout linearDownload;
    LinearLayout linearLayout;
    LinearLayout linearAllList;
    RelativeLayout relativeWhatsApp;
    RelativeLayout relativePassword;
    private TextView textWhatsAppNumber;
    TextView textversion;
    private FirebaseAnalytics mFirebaseAnalytics;
    TextView txtMarq;
    private TextView tv_nayaKhata;
    /**
     * Holds the UserSessionManager that only login writes to, through createUserLoginSession;
     * onCreate reads saved details through the separate sessionManager instance.
     */
    private UserSessionManager session;
    private Context mContext;
    private EditText mUserName;
    private EditText mPassword;
    private TextView mLogin;
    private TextView mForgetPassword;
    private String mobileNumber;
    private UserSessionManager sessionManager;
    private String user_ids;
    private String username;
    private String usermobile;
    private String userpassword;
    private TextView textForgotPassword;
     private TextView tv_dontAccount;
     private TextView mRegisterAccount;
    TextInputLayout textInputMobile;

     /**
      * Declares a one-method callback taking a String. The login callback passes the server's user
      * id to myProfileFragment through sendData.
      */
     public interface DataFromActivityToFragment {
         void sendData(String data);
     }
     /**
      * Created in onCreate but never added to a layout by the shown code; it is used only as the
      * receiver of sendData after a successful login.
      */
     MyProfileFragment myProfileFragment;
    /**
     * Holds the push token, read once in onCreate from the "myKeyToken" preferences file
     * (defaulting to "" when the key is absent). After a successful login, saveToken sends it
     * unchanged.
     */
    private String Token;
    /**
     * Selects what the login button does next: false means check the number, true means submit the
     * password. Only the checkUserExist callback changes it, to true for status "1" and to false
     * for "0". It starts false every time the activity is created.
     */
    private boolean isNumVerify=false;
    private String newVersion;
    /**
     * Holds the installed version that newupdate compares against. onCreate fixes it at 2 by
     * parsing the string "2".
     */
    private int intCurrentVersion;
    private int intNewVersion;
    private String currentversion;
    private String apk;
    private String userId;
    TextView textNumber,textNumber1,textMobilenum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        textInputMobile=findViewById(R.id.textInputMobile);
        mUserName = findViewById(R.id.ed_user_name);
        mPassword = findViewById(R.id.ed_password);
        mLogin = findViewById(R.id.textView5);
        sessionManager = new UserSessionManager(getApplicationContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        // When a session already exists, prefill the form. The mobile field comes from the
        // "myKeyUserDetails" file that login writes, and the password field comes from the
        // "changePass" file. Because login removes "userpassword" from "changePass", the password
        // prefill right after a login here gets the "" default.
        if (sessionManager.isUserLoggedIn()) {
            SharedPreferences changePassPrefs = SignInActivity.this.getSharedPreferences("changePass", MODE_PRIVATE);
            userpassword = changePassPrefs.getString("userpassword", "");
            mPassword.setText(userpassword);
            SharedPreferences myPrefs1 = SignInActivity.this.getSharedPreferences("myKeyUserDetails", MODE_PRIVATE);
            username = myPrefs1.getString("username", "");
            usermobile = myPrefs1.getString("usermobile", "");
            mUserName.setText(usermobile);
        }
        relativePassword=findViewById(R.id.relativePassword);
        // Starts before the views below are looked up. This is harmless because its callback only
        // writes mobileNumber or shows a toast.
        whatsAppCall();
        linearDownload=findViewById(R.id.linearDownload);
        textversion=findViewById(R.id.textversion);
        btn_click=findViewById(R.id.btn_click);
        // The download panel starts hidden; only the newupdate callback makes it visible.
        linearDownload.setVisibility(View.GONE);
        currentversion = String.valueOf(2);
        intCurrentVersion = Integer.parseInt(currentversion);
        // The newupdate callback changes linearDownload, textversion, btn_click and mLogin. All of
        // these are assigned above, so this call must stay after those findViewById lines.
        newupdate();
        textForgotPassword = findViewById(R.id.textForgotPassword);
        // Passes whatever is in the mobile field, even an empty string, to ForgetPasswordActivity
        // under the "mobile" key.
        textForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile=mUserName.getText().toString();
                Intent intent = new Intent(SignInActivity.this, ForgetPasswordActivity.class);
                intent.putExtra("mobile",mobile);
                startActivity(intent);
            }
        });
        SharedPreferences myPrefs2 = SignInActivity.this.getSharedPreferences("myKeyToken", MODE_PRIVATE);
        Token = myPrefs2.getString("token", "");
        myProfileFragment = new MyProfileFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.commit();
        mContext = SignInActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mRegisterAccount = findViewById(R.id.tv_register_ac);
        String value="Forgot Password?";
        SpannableString spannableString =new SpannableString(value);
        UnderlineSpan underlineSpan=new UnderlineSpan();
        spannableString.setSpan(underlineSpan ,0,value.length(),0);
        session = new UserSessionManager(getApplicationContext());
        // Only swaps the two labels between "Sign Up"/"LOG IN" and "LOGIN"/"New Account". The
        // mLogin click handler never reads its own text, so either label runs the same
        // check-then-login flow.
        mRegisterAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRegisterAccount.getText().toString().equalsIgnoreCase("New Account")){
                    mLogin.setText("Sign Up");
                    mRegisterAccount.setText("LOG IN");
                }else {
                    mLogin.setText("LOGIN");
                    mRegisterAccount.setText("New Account");
                }
            }
        });
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First step checks the mobile number, second step logs in with the password
                if (validate(isNumVerify) && !isNumVerify){
                    String mobile=mUserName.getText().toString();
                    String password=mPassword.getText().toString();
                    if (isNetworkConnected()) {
                        // Sends only the number; the password read above is not used in this step.
                        checkUserExist(mobile);
                    }else {
                        Toast.makeText(SignInActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else if (validate(isNumVerify)) {
                    String mobile = mUserName.getText().toString();
                    String password = mPassword.getText().toString();
                    if (isNetworkConnected()) {
                        // Both values are read from the fields at tap time. The mobile field is
                        // locked by checkUserExist, so it should still hold the number that passed
                        // the existence check.
                        login(mobile, password);
                    } else {
                        Toast.makeText(SignInActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
    /**
     * Fetches a contact number from the user API and stores it in mobileNumber when status is "1".
     * Status "0" toasts the status text itself. Any other status or a non-200 code does nothing,
     * and a network failure is dropped without a message.
     */
    private void whatsAppCall() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.example/user/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiServices apiServices1 = retrofit.create(ApiServices.class);
        Call<WhatsAppModel> whatsAppModelCall1 = apiServices1.whatsAppCall();
        whatsAppModelCall1.enqueue(new Callback<WhatsAppModel>() {
            @Override
            public void onResponse(Call<WhatsAppModel> call, Response<WhatsAppModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        WhatsAppModel whatsAppModel = response.body();
                        String status = whatsAppModel.getStatus();
                        if (status.equals("1")) {
                            mobileNumber = whatsAppModel.getNumber();
                        } else if (status.equals("0")) {
                            Toast.makeText(SignInActivity.this, whatsAppModel.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SignInActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<WhatsAppModel> call, Throwable t) {
                call.cancel();
            }
        });
    }
    /**
     * Reports whether a package is installed by asking PackageManager for its info. A normal
     * return gives true; NameNotFoundException gives false.
     */
    private boolean appInstalledOrNot(String packagegames) {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(packagegames, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Validating user details on sign in
     */
    private boolean validate(boolean isNum) {
        // Counts failed checks. The if/else-if chains stop at the first failure, so at most one
        // field gets an error, and the method returns true only when the count stays 0.
        int valid = 0;

        // Number step: an empty field fails. Otherwise the field fails when Validation.isContactNo
        // returns true and passes when it returns false. The empty middle branch is the passing
        // case.
        if (!isNum){
            if (Validation.isEmpty(mUserName)) {
                mUserName.requestFocus();
                valid++;
                mUserName.setError("Please enter Mobile");
            } else if (!Validation.isContactNo(mUserName)) {

            } else {
                mUserName.requestFocus();
                valid++;
                mUserName.setError("Please enter valid Mobile No");
            }
        }else {
            // Password step: applies the same two number rules, then requires a non-empty
            // password. The password content is not checked any further.
            if (Validation.isEmpty(mUserName)) {
                mUserName.requestFocus();
                valid++;
                mUserName.setError("Please enter Mobile");
            } else if (Validation.isContactNo(mUserName)) {
                mUserName.requestFocus();
                valid++;
                mUserName.setError("Please enter valid Mobile No");
            }else if (Validation.isEmpty(mPassword)) {
                mPassword.requestFocus();
                valid++;
                mPassword.setError("Please enter password");
            }
        }
        return valid > 0 ? false : true;
    }

    /**
     * Checking if the device is connected to a n/w
     */
    private boolean isNetworkConnected() {
        // Returns true only when an active network exists and reports itself connected; with no
        // active network it returns false without calling isConnected.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Asks the server whether the mobile number is registered and moves the screen to the next
     * step based on the status string. Statuses other than "1" and "0", and non-200 codes, change
     * nothing. A network failure shows the server-error toast and leaves isNumVerify unchanged, so
     * the next tap repeats the check.
     */
    private void checkUserExist(String mobile) {
        Retrofit.Builder builder1 = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder1.build();
        ApiServices apiServices1 = retrofit.create(ApiServices.class);
        Call<CheckUserModel> checkUserModelCall = apiServices1.checkUserExist(mobile);
        checkUserModelCall.enqueue(new Callback<CheckUserModel>() {
            @Override
            public void onResponse(Call<CheckUserModel> call, Response<CheckUserModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        CheckUserModel model = response.body();
                        String msg = model.getMessage();
                        String status = model.getStatus();

                        if (status.equals("1")) {
                            Toast.makeText(SignInActivity.this, ""+msg, Toast.LENGTH_SHORT).show();
                            // Registered number: shows the server message and reveals the password
                            // field. The register label is hidden so the flow cannot be relabelled
                            // mid-step.
                            relativePassword.setVisibility(View.VISIBLE);
                            mRegisterAccount.setVisibility(View.GONE);
                            // Locking the mobile field keeps the checked number from being edited
                            // before the password step, because login sends whatever the field
                            // holds at tap time.
                            textInputMobile.setClickable(false);
                            textInputMobile.setFocusable(false);
                            mUserName.setClickable(false);
                            mUserName.setFocusable(false);
                            isNumVerify=true;
                        } else if (status.equals("0")) {
                            Toast.makeText(SignInActivity.this, ""+msg,  Toast.LENGTH_SHORT).show();
                            relativePassword.setVisibility(View.GONE);
                            mRegisterAccount.setVisibility(View.GONE);
                            textInputMobile.setClickable(true);
                            textInputMobile.setFocusable(true);
                            mUserName.setClickable(true);
                            mUserName.setFocusable(true);
                            isNumVerify=false;
                            // Unknown number: opens OtpActivity with the number under "mobilenum".
                            // finish removes this screen from the back stack, so the flag and view
                            // resets above matter only until the activity closes.
                            Intent intent = new Intent(SignInActivity.this, OtpActivity.class);
                            intent.putExtra("mobilenum",mobile);
                            startActivity(intent);
                            finish();
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CheckUserModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the number and password. On status "1" it records the user, registers the push token
     * and, for the "user" role, switches to the main screen. Status "0" shows a wrong-credentials
     * toast. Non-200 codes do nothing, and network failures show the server-error toast.
     */
    private void login(String mobile, String password) {
        Retrofit.Builder builder1 = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder1.build();
        ApiServices apiServices1 = retrofit.create(ApiServices.class);
        Call<LoginModel> loginModelCall = apiServices1.login(mobile, password);
        loginModelCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        LoginModel model = response.body();
                        String msg = model.getMessage();
                        String status = model.getStatus();
                        if (status.equals("1")) {
                            userId=model.getUserId();
                            username=model.getFullname();
                            usermobile=model.getMobile();
                            userpassword=model.getPassword();
                            // Removes any stored password from "changePass" before saving the
                            // returned name and mobile to "myKeyUserDetails". This is why the
                            // onCreate prefill reads an empty password afterwards.
                            SharedPreferences.Editor changePassEdit = getSharedPreferences("changePass", MODE_PRIVATE).edit();
                            changePassEdit.remove("userpassword");
                            changePassEdit.apply();
                            SharedPreferences.Editor myEdit = getSharedPreferences("myKeyUserDetails", MODE_PRIVATE).edit();
                            myEdit.putString("username",username);
                            myEdit.putString("usermobile",usermobile);
                            myEdit.apply();
                            // Sends the token read in onCreate, which may be "", together with the
                            // server's user id. Its result is only logged, and navigation below
                            // does not wait for it.
                            saveToken(Token, userId);
                            // Only the "user" role leaves this screen. For any other role the
                            // session is still created below, but the sign-in form stays open.
                            if (model.getRole().equals("user")) {
                                userId = model.getUserId();
                                myProfileFragment.sendData(userId);
                                Intent intent = new Intent(SignInActivity.this, NavigationDrawerActivity.class);
                                // CLEAR_TOP with NEW_TASK starts NavigationDrawerActivity,
                                // clearing activities above an existing instance, and finish
                                // closes this screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                            // Runs on the "user" path too, because startActivity and finish only
                            // schedule the switch. The session is built from the server's values,
                            // not the typed ones.
                            session.createUserLoginSession(model.getFullname(), model.getEmail(), model.getMobile(), model.getUserId());
                        } else if (status.equals("0")) {
                            Toast.makeText(mContext, "Wrong Mobile/Password", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Posts the token and user id and only logs the returned status. A non-200 code is ignored, a
     * null response toasts, and a network failure is cancelled silently.
     */
    private void saveToken(String token, String user_id) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiServices apiServices1 = retrofit.create(ApiServices.class);
        Call<SendTokenModel> saveTokenModelCall = apiServices1.sendTokenData(token, user_id);
        saveTokenModelCall.enqueue(new Callback<SendTokenModel>() {
            @Override
            public void onResponse(Call<SendTokenModel> call, Response<SendTokenModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        SendTokenModel sendTokenModel = response.body();
                        String status = sendTokenModel.getStatus();
                        String msg = sendTokenModel.getMessage();
                        Log.d("response", status);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendTokenModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Fetches the latest version and download link. When status is "1" and the version is newer
     * than intCurrentVersion, it shows the download panel and hides the login button. Non-200
     * codes show the server-error toast, and failures are dropped.
     */
    private void newupdate() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.example/user/")
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiServices apiServices1 = retrofit.create(ApiServices.class);
        Call<NewUpdateModel> newUpdateModelCall = apiServices1.newUpdate();
        newUpdateModelCall.enqueue(new Callback<NewUpdateModel>() {
            @Override
            public void onResponse(Call<NewUpdateModel> call, Response<NewUpdateModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        NewUpdateModel newUpdateModel = response.body();
                        String status=newUpdateModel.getStatus();
                        if (status.equals("1")){
                            apk = newUpdateModel.getApk();
                            newVersion = newUpdateModel.getVersion();
                            // The server version is parsed as a double. For example, "3" gives 3.0
                            // > 2 and shows the prompt, while "2" or "1.5" keeps login available.
                            // A non-numeric string makes Double.parseDouble throw inside the
                            // callback.
                            if (Double.parseDouble(newVersion) > intCurrentVersion){
                                linearDownload.setVisibility(View.VISIBLE);
                                textversion.setVisibility(View.VISIBLE);
                                btn_click.setVisibility(View.VISIBLE);
                                mLogin.setVisibility(View.INVISIBLE);
                                // mLogin is made INVISIBLE, so while this prompt is shown the only
                                // action is opening the apk link.
                                btn_click.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Hands the apk link to any app that can view that Uri,
                                        // using the value saved when this response arrived.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apk)));
                                    }
                                });
                            }
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<NewUpdateModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Calls finish after the default back handling, so this screen closes on back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
