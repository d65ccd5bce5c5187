/*
 * Shows the time slots of one star line bazar together with the user's balance. onCreate reads the
 * bazar name and id from "myKey" and builds a single ApiServices that both asynchronous requests
 * share. The slot list fills the RecyclerView through StarLineBazarGameListAdapter, and the
 * balance fills milanGetBalance. Back, home, refresh and the system back button all go through
 * openPage(), which finishes this screen before starting the target.
 */
package com.velroria.adminactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.R;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.adapter.StarLineBazarGameListAdapter;
import com.velroria.modeladmin.BazarGameModel;
import com.velroria.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The time slots of one star line bazar, whose name and id StarBazarGameListAdapter saved under
 * "myKey". Each slot row opens MilanNightActivity in star mode.
 */
public class StarLineBazarGameActivity extends AppCompatActivity {

    ImageView back_imageview, menuHome, menuRightRefresh;
    TextView textGameName, milanGetBalance;
    RecyclerView starLineRecyclerView;
    /**
     * balance keeps the last fetched value; it stays null until the balance call succeeds.
     */
    String bazarName, gameId, balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_bazar_game);

        // Missing keys give "", so gameId is sent to starLineGameList as an empty string rather
        // than null.
        SharedPreferences pref = getSharedPreferences("myKey", MODE_PRIVATE);
        bazarName = pref.getString("gameName", "");
        gameId = pref.getString("gameId", "");

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(bazarName);
        milanGetBalance = findViewById(R.id.milanGetBalance);
        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPage(BazarGameActivity.class);
            }
        });
        menuHome = findViewById(R.id.menuHome);
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPage(NavigationDrawerActivity.class);
            }
        });
        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh opens a fresh instance of this same class, which runs onCreate again and
                // repeats both network requests.
                openPage(StarLineBazarGameActivity.class);
            }
        });
        starLineRecyclerView = findViewById(R.id.starLineRecyclerView);
        starLineRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // One Retrofit instance serves both calls below, and they run concurrently, so either
        // response may arrive first.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        getSlotList(apiServices);
        getBalance(apiServices, new UserSessionManager(getBaseContext()).getUserDetails().get("userid"));
    }

    /**
     * Finishing before startActivity, with zero animations on both sides, swaps screens without a
     * visible transition. The old screen is not left on the back stack.
     */
    private void openPage(Class<?> page) {
        Intent nextScreen = new Intent(this, page);
        finish();
        overridePendingTransition(0, 0);
        startActivity(nextScreen);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        openPage(BazarGameActivity.class);
    }

    private void getSlotList(ApiServices apiServices) {
        Call<List<BazarGameModel>> call = apiServices.starLineGameList(gameId);
        call.enqueue(new Callback<List<BazarGameModel>>() {
            @Override
            public void onResponse(Call<List<BazarGameModel>> call, Response<List<BazarGameModel>> response) {
                if (response.code() == 200 && response.body() != null) {
                    // The response list is copied into an ArrayList, the type handed to the
                    // adapter. Each success replaces the adapter. A non-200 code or null body
                    // leaves the list empty.
                    ArrayList<BazarGameModel> slots = new ArrayList<>(response.body());
                    starLineRecyclerView.setAdapter(new StarLineBazarGameListAdapter(StarLineBazarGameActivity.this, slots, bazarName));
                }
            }

            @Override
            public void onFailure(Call<List<BazarGameModel>> call, Throwable t) {
                call.cancel();
            }
        });
    }

    private void getBalance(ApiServices apiServices, String userIds) {
        Call<BalanceModel> call = apiServices.getBalance(userIds);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                // Unlike the slot list, this path has no null check on the body before reading the
                // balance.
                if (response.code() == 200) {
                    balance = response.body().getBalance();
                    milanGetBalance.setText(balance);
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }
}
