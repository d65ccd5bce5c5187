/*
 * Shows one game's name, result and time, read from the "myKey" preferences, together with the
 * user's balance, and offers three options that open the digit entry screens. Each option first
 * writes a "saveApi" value ("first", "second" or "new") into the same preferences, then starts
 * SignleDigitActivity or JodiDigitActivity. Back and the system back button replace this screen
 * with BazarGameActivity, the home icon goes straight to NavigationDrawerActivity, and refresh
 * restarts this activity. The balance arrives asynchronously from getBalance after the preference
 * values are already shown.
 */
package com.velroria.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.R;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.utils.UserSessionManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class KingBazarGameActivity extends AppCompatActivity {

    Context mContext;
    ImageView back_imageview,menuHome,menuRightRefresh;
    private UserSessionManager sessionManager;
    LinearLayout llFirst,llSecond,llJodi;
    String user_ids="", balance;
    TextView milanGetBalance,textGameName,textOpenTime,textResult;
    /**
     * These values come only from preferences in onCreate; openTime is read from the "closeTime"
     * key.
     */
    String bazzerName,result,openTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_king_bazzar_game);
        mContext = this;
        textGameName = findViewById(R.id.textGameName);
        textResult = findViewById(R.id.textResult);
        textOpenTime = findViewById(R.id.textOpenTime);
        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBackPage();
            }
        });
        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuHome= findViewById(R.id.menuHome);
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike back, home skips BazarGameActivity and opens the drawer screen directly;
                // finish runs first and both transitions are turned off.
                Intent nextScreen = new Intent(KingBazarGameActivity.this, NavigationDrawerActivity.class);
                finish();
                // start next activity without delay
                overridePendingTransition(0, 0);
                startActivity(nextScreen);
                // end next activity without delay
                overridePendingTransition(0, 0);
            }
        });
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts this screen with a new intent, so onCreate runs again, re-reads the
                // preferences and re-requests the balance, with no transition animation.
                Intent intent = new Intent(KingBazarGameActivity.this, KingBazarGameActivity.class);
                finish();
                // start activity without delay
                overridePendingTransition(0, 0);
                startActivity(intent);
                // end activity without delay
                overridePendingTransition(0, 0);
            }
        });
        sessionManager = new UserSessionManager(getBaseContext());
        // The session's "userid" value becomes the id sent with the balance request; if the key is
        // missing, HashMap.get gives null.
        HashMap<String, String> user = sessionManager.getUserDetails();
        //store user id in string
        user_ids = user.get("userid");
        milanGetBalance = findViewById(R.id.milanGetBalance);

        llFirst = findViewById(R.id.llFirst);
        llSecond = findViewById(R.id.llSecond);
        llJodi = findViewById(R.id.llJodi);
        // The first and second options differ only in the "saveApi" value they write; both then
        // open SignleDigitActivity.
        llFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences pref =  getSharedPreferences("myKey", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("saveApi", "first");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the value can already be read from this file in the same process
                // when the next screen starts.
                editor.apply();

                Intent nextScreen = new Intent(KingBazarGameActivity.this, SignleDigitActivity.class);
                startActivity(nextScreen);
            }
        });
        llSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences pref =  getSharedPreferences("myKey", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("saveApi", "second");
                editor.apply();

                Intent nextScreen = new Intent(KingBazarGameActivity.this, SignleDigitActivity.class);
                startActivity(nextScreen);
            }
        });
        llJodi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences pref =  getSharedPreferences("myKey", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // The jodi option writes "new" and opens JodiDigitActivity instead of the single
                // digit screen.
                editor.putString("saveApi", "new");
                editor.apply();

                Intent nextScreen = new Intent(KingBazarGameActivity.this, JodiDigitActivity.class);
                startActivity(nextScreen);
            }
        });

        // Each missing key falls back to an empty string, so the text views show blank instead of
        // null.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        bazzerName= sharedPreferences.getString("gameName", "");
        result= sharedPreferences.getString("gameResult", "");
        // The "closeTime" value is what fills the textOpenTime view.
        openTime= sharedPreferences.getString("closeTime", "");

        textGameName.setText(bazzerName);
        textResult.setText(result);
        textOpenTime.setText(openTime);

        // Called after the labels are filled; milanGetBalance keeps whatever it showed until a 200
        // response arrives.
        getBalance(user_ids);

        setTitle(null);
    }
    /**
     * Replaces this screen with a new BazarGameActivity instead of popping the back stack, which
     * makes that screen reload its list and balance; both transitions are turned off.
     */
    private void openBackPage() {
        Intent nextScreen = new Intent(this, BazarGameActivity.class);
        finish();
        // start next activity without delay
        overridePendingTransition(0, 0);
        startActivity(nextScreen);
        // end next activity without delay
        overridePendingTransition(0, 0);
    }
    /**
     * Sends the system back button through openBackPage, so it matches the on-screen back icon
     * rather than the home icon.
     */
    @Override
    public void onBackPressed() {
        openBackPage();
    }

    /**
     * Requests the balance for the given id through its own Retrofit client with Gson conversion,
     * and puts the returned string in balance and milanGetBalance on the main thread.
     */
    private void getBalance(String userIds) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //creating service
        ApiServices apiServices = retrofit.create(ApiServices.class);

        Call<BalanceModel> call = apiServices.getBalance(userIds);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    // Only status 200 updates the shown balance; other codes keep the previous
                    // text and show no message.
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
                // Cancels the failed call, then shows a toast through the base context.
                call.cancel();
                Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
