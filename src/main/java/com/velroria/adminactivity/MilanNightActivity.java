/*
 * Reads open_close, isBazarGame and gameName from the "myKey" preferences. It builds one
 * MilanModel per tile image for the current session and shows them in a two-column grid.
 * GridMilanNightAdapter receives open_close as well, so it can map a tapped position to its
 * screen. The balance is fetched in the background after the grid is set and fills its label when
 * the response arrives. Back, Home and Refresh all finish this screen before starting the next
 * one, without animation.
 */
package com.velroria.adminactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.MilanModel;
import com.velroria.R;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.adapter.GridMilanNightAdapter;
import com.velroria.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The game-type grid of one game. GridMilanNightAdapter picks each tile's screen by its position
 * and open_close, so the tiles below must stay in the adapter's order: 14 in the open session,
 * 8 in the close session (the star line always opens in the close session).
 */
public class MilanNightActivity extends AppCompatActivity {

    ImageView back_imageview, menuHome, menuRightRefresh;
    TextView textGameName, milanGetBalance;
    RecyclerView milanRecyclerView;
    List<MilanModel> milanList = new ArrayList<>();
    /**
     * balance is null until the response arrives, and it is only shown here.
     */
    String open_close, isBazarGame, balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milan_night);

        // open_close defaults to "" because the adapter calls equals on it.
        SharedPreferences pref = getSharedPreferences("myKey", MODE_PRIVATE);
        open_close = pref.getString("open_close", "");
        isBazarGame = pref.getString("isBazarGame", "");

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(pref.getString("gameName", ""));
        milanGetBalance = findViewById(R.id.milanGetBalance);
        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBackPage();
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
                openPage(MilanNightActivity.class);
            }
        });

        int[] tiles;
        // Only "close" selects the 8-tile list. Any other value, including the "" default, gets
        // the 14-tile open list.
        if (open_close.equals("close")) {
            tiles = new int[]{R.drawable.tile_single_digit, R.drawable.tile_single_pana, R.drawable.tile_double_pana,
                    R.drawable.tile_triple_pana, R.drawable.tile_sp, R.drawable.tile_dp,
                    R.drawable.tile_cycle_patti, R.drawable.tile_family_panel};
        } else {
            tiles = new int[]{R.drawable.tile_single_digit, R.drawable.tile_jodi, R.drawable.tile_single_pana,
                    R.drawable.tile_double_pana, R.drawable.tile_triple_pana, R.drawable.tile_half_sangam,
                    R.drawable.tile_full_sangam, R.drawable.tile_sp, R.drawable.tile_dp, R.drawable.tile_family_jodi,
                    R.drawable.tile_red_jodi, R.drawable.tile_red_family_jodi, R.drawable.tile_cycle_patti,
                    R.drawable.tile_family_panel};
        }
        for (int tile : tiles) {
            milanList.add(new MilanModel(tile));
        }
        milanRecyclerView = findViewById(R.id.milanRecyclerView);
        // With two columns, the open list fills 7 rows and the close list fills 4.
        milanRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        milanRecyclerView.setAdapter(new GridMilanNightAdapter(this, milanList, open_close));

        // Runs after the grid is set, so the tiles appear before the balance arrives.
        getBalance(new UserSessionManager(getBaseContext()).getUserDetails().get("userid"));
    }

    /**
     * Back leads to the star line slots for a star game, otherwise to the home screen.
     */
    private void openBackPage() {
        openPage(isBazarGame.equals("star") ? StarLineBazarGameActivity.class : NavigationDrawerActivity.class);
    }

    /**
     * Closes this screen before starting the next one, with both transitions turned off. Refresh
     * uses it to reopen this same class, so the preferences are read again.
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
        openBackPage();
    }

    private void getBalance(String userIds) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices = retrofit.create(ApiServices.class);

        Call<BalanceModel> call = apiServices.getBalance(userIds);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                // Only a 200 response updates the label. Other codes and failures leave it
                // unchanged.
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
