/*
 * Hosts the signed-in main screen: a toolbar, a side drawer, and a fragment container. onCreate
 * reads the user id from the session and fires three independent requests: balance, contact number
 * and a feature flag. It then fills the drawer header from shared preferences and shows the home
 * fragment. displaySelectedScreen is the single router for drawer items and the toolbar wallet
 * icon. It either swaps fragments into nav_host_fragment or starts another activity, and it then
 * closes the drawer. The feature-flag response can hide the wallet, balance, refresh icon, header
 * mobile and several drawer entries. The contact-number response supplies the number used by the
 * call and chat menu items.
 */
package com.velroria.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.FiledonoffModel;
import com.velroria.Model.WhatsAppModel;
import com.velroria.R;
import com.velroria.fragments.ChangePasswordFragment;
import com.velroria.fragments.EmergencyNoticeFragment;
import com.velroria.fragments.GameHistoryFragment;
import com.velroria.fragments.MyProfileFragment;
import com.velroria.fragments.MyWalletFragment;
import com.velroria.fragments.RateChartFragment;
import com.velroria.fragments.TestingHomeFragment;
import com.velroria.fragments.TranscationDetailsFragment;
import com.velroria.modeladmin.LoginModel;
import com.velroria.utils.UserSessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NavigationDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * fieldOnOff holds the last flag returned by filedonoff; mobileNumber holds the contact number
     * from whatsAppCall, which onOptionsItemSelected reads later.
     */
    String balance,usermobile,username,user_ids,fieldOnOff,mobileNumber;

    private TextView textHeading,mUserEmail,mUserName, txt_mobile,txt_name;

    private
    ImageView menuWallet,menuRightRefresh,menuHome;
    LoginModel mLoginModel;
    private  Toolbar mSearchLayout;
     TextView milanGetBalance;

    private Context mContext;

    private ArrayList<FiledonoffModel> mGameList;
    UserSessionManager sessionManager;

    private ImageView mLocation;

    private TextView mShopByCateogry,mMyOrders,mNotification,mWallet,mCart,mRewards;

    private CircleImageView mUserProfile;
    private FrameLayout mNotificationFm;
    private static boolean isOrderShowing;

    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        milanGetBalance=findViewById(R.id.milanGetBalance);
        menuWallet=findViewById(R.id.menuWallet);
        milanGetBalance.setVisibility(View.VISIBLE);
        menuWallet.setVisibility(View.VISIBLE);

        // This first session manager is built from the base context only to read "userid" for the
        // balance request; it is replaced with an activity-context instance at the end of
        // onCreate, and that later instance is the one logout uses.
        sessionManager=new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        // The callbacks for these requests run on the main thread only after onCreate returns, so
        // views assigned further down, such as txt_mobile and menuRightRefresh, are already set
        // when the responses arrive.
        getBalance(user_ids);
        whatsAppCall();
        filedonoff();

        // The header name and mobile come from the "myKeyUserDetails" preferences, falling back to
        // an empty string when missing.
        SharedPreferences shUserDetails = getSharedPreferences("myKeyUserDetails", MODE_PRIVATE);
         username = shUserDetails.getString("username", "");
         usermobile = shUserDetails.getString("usermobile", "");

        textHeading =findViewById(R.id.textHeading);
        textHeading.setText("SSM Games");
        menuRightRefresh=findViewById(R.id.menuRightRefresh);
        menuHome=findViewById(R.id.menuHome);
        menuWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displaySelectedScreen(R.id.menuWallet);
            }
        });
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home restarts this activity by finishing it and starting a fresh copy.
                // overridePendingTransition(0, 0) on both sides suppresses the animations. The
                // restart re-runs onCreate, which re-fires all three requests and shows the home
                // fragment again.
                Intent intent = new Intent(NavigationDrawerActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);

            }
        });
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh uses the same restart as Home, which is how the balance and flag are
                // reloaded.
                Intent intent = new Intent(NavigationDrawerActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mContext=this;


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        View hView =  navigationView.getHeaderView(0);

        txt_name = hView.findViewById(R.id.txt_name);
        txt_mobile = hView.findViewById(R.id.txt_mobile);

        txt_name.setText(username);
        txt_mobile.setText(usermobile);


        navigationView.setNavigationItemSelectedListener(this);
        // Home is shown on start; a flag value of "1" from filedonoff replaces it with a new home
        // fragment once more.
        displaySelectedScreen(R.id.nav_home);
        headerNavView();
        isOrderShowing=true;

        sessionManager=new UserSessionManager(this);

    }

    private void filedonoff() {
        Retrofit.Builder builder=new Retrofit.Builder().baseUrl("https://games-portal.example/").addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit=builder.build();
        ApiServices apiServices=retrofit.create(ApiServices.class);
        Call<List<FiledonoffModel>> call=apiServices.filedonoff();
        call.enqueue(new Callback<List<FiledonoffModel>>() {
            @Override
            public void onResponse(Call<List<FiledonoffModel>> call, Response<List<FiledonoffModel>> response) {
                if(response!=null){
                    if(response.code()==200){
                        // The cast works because Gson deserialises a List type into an ArrayList
                        // by default.
                        mGameList= (ArrayList<FiledonoffModel>) response.body();
                        // Only the last element's value survives the loop, e.g. flags "1","0"
                        // leave fieldOnOff as "0"; an empty list leaves fieldOnOff unchanged.
                        for(int i=0;i<mGameList.size();i++){
                            FiledonoffModel filedonoffModel=mGameList.get(i);
                            fieldOnOff=filedonoffModel.getFildonoff();

                        }
                        // "0" hides the balance, wallet icon, header mobile, refresh icon and
                        // drawer entries; "1" shows them again and reloads home; any other value
                        // changes nothing.
                        if(fieldOnOff.equals("0")){
                            milanGetBalance.setVisibility(View.GONE);
                            menuWallet.setVisibility(View.GONE);
                            txt_mobile.setVisibility(View.GONE);
                            menuRightRefresh.setVisibility(View.GONE);
                            hideItem();
                        }
                       else if(fieldOnOff.equals("1")){
                            milanGetBalance.setVisibility(View.VISIBLE);
                            menuWallet.setVisibility(View.VISIBLE);
                            txt_mobile.setVisibility(View.VISIBLE);
                            menuRightRefresh.setVisibility(View.VISIBLE);
                            displaySelectedScreen(R.id.nav_home);
                        }

                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<FiledonoffModel>> call, Throwable t) {
                call.cancel();
            }
        });
    }

    private void hideItem() {
        // Hides six drawer entries including home; entries handled elsewhere in the router, such
        // as change password, profile, share and logout, are not touched here.
        navigationView=findViewById(R.id.nav_view);
        Menu nav_Menu=navigationView.getMenu();
        nav_Menu.findItem(R.id.nav_home).setVisible(false);
        nav_Menu.findItem(R.id.nav_game_history).setVisible(false);
        nav_Menu.findItem(R.id.nav_tracation_details).setVisible(false);
        nav_Menu.findItem(R.id.nav_rate_chart).setVisible(false);
        nav_Menu.findItem(R.id.nav_witihdrawn_request).setVisible(false);
        nav_Menu.findItem(R.id.nav_emergency_notice).setVisible(false);
    }

    private void headerNavView() {
    }
    private void whatsAppCall() {
        // This request and getBalance use the "/user/" base path, unlike filedonoff and the
        // forgot-password calls.
        Retrofit.Builder builder=new Retrofit.Builder().baseUrl("https://games-portal.example/user/").addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit=builder.build();
        ApiServices apiServices=retrofit.create(ApiServices.class);
        Call<WhatsAppModel> call=apiServices.whatsAppCall();
        call.enqueue(new Callback<WhatsAppModel>() {
            @Override
            public void onResponse(Call<WhatsAppModel> call, Response<WhatsAppModel> response) {
                if(response!=null){
                    if(response.code()==200){
                        WhatsAppModel whatsAppModel=response.body();
                        if(whatsAppModel.getStatus().equals("1")){
                            // The number is kept only for the dial and chat menu items; status "0"
                            // toasts the status value itself rather than a message.
                            mobileNumber=whatsAppModel.getNumber();
                        }
                        else if(whatsAppModel.getStatus().equals("0")){
                            Toast.makeText(NavigationDrawerActivity.this, whatsAppModel.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    Toast.makeText(NavigationDrawerActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WhatsAppModel> call, Throwable t) {
                    call.cancel();
            }
        });
    }
    private void getBalance(String user_ids) {

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://games-portal.example/user/").addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ApiServices apiInterface = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = apiInterface.getBalance(user_ids);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {

                        BalanceModel balanceModel = response.body();
                        // The balance string is shown exactly as returned, with no formatting.
                        balance=balanceModel.getBalance();

                       milanGetBalance.setText(balance);

                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

    }


    @Override
     public boolean onCreateOptionsMenu(Menu menu) {
          getMenuInflater().inflate(R.menu.menu_home, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the call and chat items are handled here; every other id falls through to the
        // default handling.
        int itemId = item.getItemId();
        if (itemId != R.id.iv_call && itemId != R.id.tv_whatup) {
            return super.onOptionsItemSelected(item);
        }
        // The call item builds a "tel:" URI for ACTION_DIAL, which opens the dialer without
        // placing the call. The chat item builds the WhatsApp send URL with the number as its
        // phone parameter, opened with ACTION_VIEW.
        Uri uri = Uri.parse(itemId == R.id.iv_call ? "tel:" + mobileNumber : "https://api.whatsapp.com/send?phone=" + mobileNumber);
        startActivity(new Intent(itemId == R.id.iv_call ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, uri));
        return true;
    }

    /**
     * Ids that map to a fragment set fragment. Withdraw, share and logout start activities instead
     * and leave fragment null, so the container keeps its current content. Unknown ids do nothing
     * except close the drawer.
     */
    private void displaySelectedScreen(int itemId) {

        //creating fragment object
        Fragment fragment = null;

        //initializing the fragment object which is selected
        switch (itemId) {
            case R.id.nav_home:
                fragment = new TestingHomeFragment();
                break;
            case R.id.nav_changepassword:
                fragment = new ChangePasswordFragment();
                break;
            case R.id.nav_profile:
                fragment = new MyProfileFragment();
                break;
            case R.id.menuWallet:
                fragment = new MyWalletFragment();
                break;
            case R.id.nav_game_history:
                fragment = new GameHistoryFragment();
                break;
            case R.id.nav_witihdrawn_request:
                Intent in = new Intent(NavigationDrawerActivity.this, WithdrawRequestActivity.class);
                startActivity(in);
                break;
            case R.id.nav_emergency_notice:
                fragment = new EmergencyNoticeFragment();
                break;
            case R.id.nav_rate_chart:
                fragment = new RateChartFragment();
                break;
            case R.id.nav_tracation_details:
                fragment = new TranscationDetailsFragment();
                break;
            case R.id.nav_share:
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The share text is a fixed recommendation line followed by the portal
                    // address; a failure to start the chooser is swallowed.
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    shareMessage = shareMessage + "https://games-portal.example/" + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                    // sharing is optional; ignore when no app can handle it
                }
                break;
                case R.id.nav_logout:
                // The session is cleared first. NEW_TASK with CLEAR_TASK then removes this
                // activity and everything under it, so back cannot return to the signed-in
                // screens.
                sessionManager.logoutUser();
                Intent intent = new Intent(this, SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;

        }

        //replacing the fragment
        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // replace discards the current fragment in the container; the transaction is not added
            // to the back stack, so back never restores the previous screen.
            transaction.replace(R.id.nav_host_fragment, fragment);
            transaction.commit();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed even when the call came from onCreate or the toolbar wallet icon;
        // closing an already closed drawer has no effect.
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean onNavigationItemSelected( MenuItem item) {
        displaySelectedScreen(item.getItemId());
        // Returning true marks the item as handled so the drawer shows it as selected.
        return true;
    }
}
