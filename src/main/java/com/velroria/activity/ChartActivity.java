/*
 * Shows the chart rows for one game together with the user's balance. onCreate reads the user id
 * from the session and the game name and id from intent extras, then attaches an adapter over an
 * empty list. Next, checkInternetConnection starts two independent asynchronous requests, but only
 * if a network is active. The balance reply fills the balance text. The chart reply replaces both
 * the list and the adapter and reveals the header row. The back icon closes the screen, and the
 * home icon swaps to NavigationDrawerActivity without transition animations.
 */
package com.velroria.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.ChartDataModel;
import com.velroria.R;
import com.velroria.adapter.ChartAdapter;
import com.velroria.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChartActivity extends AppCompatActivity {

    private ImageView back_imageview,menuHome;
    private RecyclerView chartRecyclerView;
    private TextView milanGetBalance,txtGameName;
    /**
     * Both ids default to "" but are overwritten in onCreate. Either becomes null if the session
     * has no "userid" entry or the intent lacks the "gameId" extra.
     */
    private String user_ids = "",gameId="";
    private LinearLayout llHead;
    /**
     * Starts empty so the RecyclerView has an adapter before any data arrives. A successful chart
     * reply later swaps in a new list and a new adapter rather than filling this one.
     */
    private ArrayList<ChartDataModel> chartDataList = new ArrayList<>();
    private ChartAdapter chartAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        back_imageview = findViewById(R.id.back_imageview);
        menuHome = findViewById(R.id.menuHome);
        txtGameName = findViewById(R.id.txtGameName);
        milanGetBalance = findViewById(R.id.milanGetBalance);
        chartRecyclerView = findViewById(R.id.chartRecyclerView);
        llHead = findViewById(R.id.llHead);

        // The user id stored at sign-in is what the balance request is sent with.
        UserSessionManager session = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = session.getUserDetails();
        user_ids = user.get("userid");

        txtGameName.setText(getIntent().getStringExtra("gameName"));
        gameId = getIntent().getStringExtra("gameId");

        chartRecyclerView.setHasFixedSize(true);
        chartRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        chartAdapter = new ChartAdapter(this,chartDataList);
        chartRecyclerView.setAdapter(chartAdapter);
        chartAdapter.notifyDataSetChanged();

        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs before startActivity, and overridePendingTransition(0, 0) after
                // each call suppresses both the exit and the enter animation, so the switch looks
                // instant.
                Intent i = new Intent(ChartActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });

        // Network work starts only here, after every view the callbacks write to has been found.
        checkInternetConnection();

    }

    /**
     * Builds a new Retrofit client on each call and sends the request asynchronously. Only an HTTP
     * 200 reply writes the balance text; any other code leaves the text unchanged.
     */
    private void getBalance(String id) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/user/").addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = apiServices.getBalance(id);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if(response.code() == 200){
                    BalanceModel balanceModel = response.body();
                    milanGetBalance.setText(balanceModel.getBalance());
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // A network or conversion failure cancels the call and shows nothing, so the
                // balance text keeps its previous value.
                call.cancel();
            }
        });
    }

    /**
     * Fetches chart rows for gameId. The outer check accepts any 2xx code, but only 200 updates
     * the screen. For example, a 204 passes isSuccessful, fails the inner check, and changes
     * nothing without showing a toast.
     */
    private void getChartList(String gameId) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/user/").addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<List<ChartDataModel>> call = apiServices.chartList(gameId);
        call.enqueue(new Callback<List<ChartDataModel>>() {
            @Override
            public void onResponse(Call<List<ChartDataModel>> call, Response<List<ChartDataModel>> response) {
                try{
                    if(response.isSuccessful()){

                        if(response.code() == 200){
                            // The header row becomes visible only once chart data has arrived.
                            llHead.setVisibility(View.VISIBLE);
                            chartDataList = (ArrayList<ChartDataModel>) response.body();
                            // A fresh adapter is bound to the returned list, replacing the one set
                            // in onCreate, because chartDataList now refers to a different object.
                            chartAdapter = new ChartAdapter(ChartActivity.this,chartDataList);
                            chartRecyclerView.setAdapter(chartAdapter);
                            chartAdapter.notifyDataSetChanged();
                        }

                    }else {

                        Toast.makeText(ChartActivity.this,"Server error,Please try again",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ChartDataModel>> call, Throwable t) {
                // Network or conversion failures show the same generic toast as a non-2xx reply.
                Toast.makeText(ChartActivity.this,"Server error,Please try again",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finish() closes this screen. The back icon
        // uses this same path.
        super.onBackPressed();
        finish();
    }

    // Loads balance and chart when online, otherwise tells the user to connect
    private boolean checkInternetConnection() {
        // Connectivity is judged from the active network only. With no active network,
        // getActiveNetworkInfo() returns null and the short-circuit treats the device as offline,
        // so neither request is sent.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        if (isConnected) {
            getBalance(user_ids);
            getChartList(gameId);
        } else {
            Toast.makeText(ChartActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }
        return isConnected;
    }

}
