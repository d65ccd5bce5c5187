/*
 * Shows the signed-in user's balance and a list of bazar games from the server. The list is drawn
 * with one of two adapters, chosen by the name saved under "bazzerName" in the "myKey"
 * preferences. onCreate reads the user id from UserSessionManager and that saved name, then starts
 * two separate asynchronous Retrofit calls: getGameList fills the RecyclerView and getBalance
 * fills the balance text. The name must be read before getGameList runs, because it picks both the
 * request flag and the adapter. Back, home and the system back button all finish this screen and
 * open NavigationDrawerActivity, while refresh restarts this activity so both calls are sent
 * again.
 */
package com.velroria.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.MilanModel;
import com.velroria.R;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.adapter.KingBazarGameListAdapter;
import com.velroria.adapter.StarBazarGameListAdapter;
import com.velroria.modeladmin.BazarGameModel;
import com.velroria.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BazarGameActivity extends AppCompatActivity {

    Context mContext;
    ImageView back_imageview,menuHome,menuRightRefresh;
    /**
     * Holds the rows from the latest successful list response; each response replaces it rather
     * than adding to it.
     */
    private ArrayList<BazarGameModel> mGameList;
    private KingBazarGameListAdapter kingBazarGameListAdapter;
    private StarBazarGameListAdapter starBazarGameListAdapter;
    private UserSessionManager sessionManager;
    RecyclerView bazarlistRecyclerView;
    /**
     * bazzerName is set once in onCreate and read again inside the list callback, so the request
     * flag and the adapter choice always come from the same value.
     */
    String bazzerName,user_ids="", balance;
    TextView milanGetBalance,textGameName;

    List<MilanModel> milanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazzar_game);
        mContext = this;
        textGameName = findViewById(R.id.textGameName);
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
                openBackPage();
            }
        });
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts this screen with a new intent, which runs onCreate again and re-sends
                // both requests; finishing first and turning off transitions on both sides makes
                // the reload look like it happens in place.
                Intent intent = new Intent(BazarGameActivity.this, BazarGameActivity.class);
                finish();
                // start activity without delay
                overridePendingTransition(0, 0);
                startActivity(intent);
                // end activity without delay
                overridePendingTransition(0, 0);
            }
        });
        sessionManager = new UserSessionManager(getBaseContext());

        // The session map's "userid" entry becomes the id sent with the balance request; if that
        // key is absent, HashMap.get gives null.
        HashMap<String, String> user = sessionManager.getUserDetails();
        //store user id in string
        user_ids = user.get("userid");
        milanGetBalance = findViewById(R.id.milanGetBalance);
        // Reads the "myKey" preferences file, which KingBazarGameActivity also uses; an absent
        // "bazzerName" gives an empty string, which leads to flag 1 and the star adapter.
        SharedPreferences pref = getBaseContext().getSharedPreferences("myKey", MODE_PRIVATE);
        bazzerName= pref.getString("bazzerName", "");
        textGameName.setText(bazzerName);

        bazarlistRecyclerView = findViewById(R.id.bazarlistRecyclerView);

        // Both requests are queued at once, and their responses may arrive in either order; each
        // callback updates only its own view.
        getGameList();
        getBalance(user_ids);

        //action Bar name
        setTitle(null);
        // Tells RecyclerView that item changes never resize the view itself, so it can skip
        // relayout; the layout manager and adapter are attached later, in the list callback.
        bazarlistRecyclerView.setHasFixedSize(true);
    }
    /**
     * Replaces this screen with NavigationDrawerActivity instead of popping the back stack, so the
     * drawer screen is created anew; both overridePendingTransition calls remove the switch
     * animation.
     */
    private void openBackPage() {
        Intent nextScreen = new Intent(this, NavigationDrawerActivity.class);
        finish();
        // start next activity without delay
        overridePendingTransition(0, 0);
        startActivity(nextScreen);
        // end next activity without delay
        overridePendingTransition(0, 0);
    }
    /**
     * Sends the system back button through openBackPage, so it acts the same as the on-screen back
     * and home icons.
     */
    @Override
    public void onBackPressed() {
        openBackPage();
    }

    /**
     * Builds a Retrofit client with Gson conversion and asks for the game list with an integer
     * flag taken from bazzerName; Retrofit delivers callbacks on the Android main thread, so the
     * callback may touch views directly.
     */
    private void getGameList() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //creating service
        ApiServices apiservices = retrofit.create(ApiServices.class);
        // The match is exact and case-sensitive: "King Bazar List" gives 0, and any other text,
        // including "" or "king bazar list", gives 1.
        int openAPIGameList = 0;
        if(bazzerName.equals("King Bazar List")){
            openAPIGameList = 0;
        }else{
            openAPIGameList = 1;
        }
        Call<List<BazarGameModel>> call = apiservices.bazarGameList(openAPIGameList);
        call.enqueue(new Callback<List<BazarGameModel>>() {
            @Override
            public void onResponse(Call<List<BazarGameModel>> call, Response<List<BazarGameModel>> response) {
                try {
                    if (response.isSuccessful()) {
                        // isSuccessful covers every 2xx status, but only 200 binds the list; a
                        // 204, for example, changes nothing and shows no message.
                        if (response.code() == 200) {
                            // The body is cast to ArrayList because both adapters take an
                            // ArrayList; an exception from the cast or from building the adapter
                            // is caught below and only printed.
                            mGameList = (ArrayList<BazarGameModel>) response.body();
                            // Repeats the same name test as the request, so flag 0 goes with
                            // KingBazarGameListAdapter and flag 1 with StarBazarGameListAdapter;
                            // each response sets a fresh adapter and layout manager.
                            if(bazzerName.equals("King Bazar List")){
                                kingBazarGameListAdapter = new KingBazarGameListAdapter(BazarGameActivity.this,mGameList);
                                bazarlistRecyclerView.setLayoutManager(new LinearLayoutManager(BazarGameActivity.this));
                                bazarlistRecyclerView.setAdapter(kingBazarGameListAdapter);
                            }else {
                                starBazarGameListAdapter = new StarBazarGameListAdapter(BazarGameActivity.this,mGameList);
                                bazarlistRecyclerView.setLayoutManager(new LinearLayoutManager(BazarGameActivity.this));
                                bazarlistRecyclerView.setAdapter(starBazarGameListAdapter);
                            }

                        }
                    } else {
                        // Only non-2xx statuses reach this toast; network or conversion failures
                        // go to onFailure instead.
                        Toast.makeText(BazarGameActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<BazarGameModel>> call, Throwable t) {
                Toast.makeText(BazarGameActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the balance for the given user id through its own Retrofit client, keeps the
     * returned string in balance and shows it in milanGetBalance.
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
                    // Only status 200 updates the text; any other code leaves the previous text in
                    // place and shows no message.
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
                // Cancels the failed call before the toast, which is shown through the base
                // context rather than the activity.
                call.cancel();
                Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
