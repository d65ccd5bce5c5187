/*
 * Builds the home screen. onCreateView enqueues five independent Retrofit calls: notice text,
 * update check, support number, a visibility flag and the game list. Their callbacks later fill in
 * or hide views, and every onResponse returns early when the fragment is no longer added. The
 * update check compares the server version with a fixed current version of 2, and when the
 * server's is higher it swaps the game list for a download panel. Two tiles dial or open a
 * WhatsApp chat with the fetched number, and two list links save a name to shared preferences
 * before opening BazarGameActivity.
 */
package com.velroria.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velroria.Api.ApiServices;
import com.velroria.Model.FiledonoffModel;
import com.velroria.Model.MarqueTextModel;
import com.velroria.Model.NewUpdateModel;
import com.velroria.Model.Product;
import com.velroria.Model.WhatsAppModel;
import com.velroria.R;
import com.velroria.activity.SignInActivity;
import com.velroria.adapter.GameListAdapter;
import com.velroria.adapter.HomeAdapter;
import com.velroria.adapter.ViewPagerAdapter;
import com.velroria.adminactivity.BazarGameActivity;
import com.velroria.modeladmin.GameModel;
import com.velroria.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TestingHomeFragment extends Fragment {

    private UserSessionManager sessionManager;
    private int currentPage = 0;
    private int intCurrentVersion,intNewVersion;
    private String currentversion,newVersion,apk;
    /**
     * The slider has a single drawable, which onCreateView copies into a new ArrayList for the
     * ViewPager adapter.
     */
    private Integer[] images = {R.drawable.imagesone};
    private RecyclerView gamelistRecyclerView;
    private String appName;
    private ViewPager viewPager;
    private Timer timer;
    private LinearLayout sliderDotspanel;
    LinearLayout llStarBazar,llKingBazar,linearDownload,linearAllList;
    LinearLayout linearLayout,teligram;
    private int dotscount;
    private ImageView[] dots;
    private ArrayList<Product> mMainCateogryList;
    private Context mContext;
    private Product mMainCateogryItem;
    private HomeAdapter mMainCategroyAdapter;
    private ImageView ivLogo;
    private RecyclerView mNewProductRv, mReclerViewMainCategroy;
    TextView textMobilenum;
    /**
     * getGameList overwrites these four strings with the values from the last game in the
     * response. They hold "" until that call answers.
     */
    private String mStatus = "";
    private String mGameStatus = "";
    private String openTime = "";
    private String mOpenTimeGameStatus = "";
    /**
     * mobileNumber stays "" until whatsAppCall succeeds. A tap on the dial or WhatsApp tile before
     * then uses an empty number.
     */
    private String mobileNumber="",user_ids="";
    private GameListAdapter gameListAdapter;
    private TextView mTextWelcome;
    boolean opened;
    Runnable runnable;
    GifImageView iv_Playnow;
    Button btn_click;
    private RelativeLayout relativeClickAdminContact,relativeMobile;
    private ArrayList<GameModel> mTodayAddedMoneyList;
    private ArrayList<GameModel> mGameList;
    private ArrayList<FiledonoffModel> mHideshowList;
    TextView textBalance,txtMarq,tv_title,textNumber,textNumber1,textversion;
    private ProgressBar progressBar;
    private ImageView imgwhatsCall,imgCall;
    private ImageView imgUpward;
    private TextView textMobilenumber;
    private String balance, successMessage;
    /**
     * A Handler built with no Looper binds to the Looper of the thread that constructs the
     * fragment. onResume uses it for the repeating runnable.
     */
    Handler handler = new Handler();

    /**
     * The delay is in milliseconds, both for the first run after onResume and between later
     * reposts.
     */
    int apiDelayed = 5000;

    public TestingHomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        linearAllList = v.findViewById(R.id.linearAllList);

        linearDownload = v.findViewById(R.id.linearDownload);
        // The download panel starts hidden, and newupdate shows it only when the server reports a
        // higher version.
        linearDownload.setVisibility(View.GONE);

        // The running version is fixed at 2 here, and newupdate compares the server's version
        // against intCurrentVersion.
        currentversion = String.valueOf(2);
        intCurrentVersion = Integer.parseInt(currentversion);

        Log.d("versionCode", intCurrentVersion + " current code");

        // These requests start before textversion, btn_click and the other views are looked up
        // below. That works because enqueue delivers Retrofit callbacks on the main thread only
        // after onCreateView has returned.
        getMarqueText();
        newupdate();

        textversion = v.findViewById(R.id.textversion);
        btn_click = v.findViewById(R.id.btn_click);
        llKingBazar = v.findViewById(R.id.llKingBazar);
        llStarBazar = v.findViewById(R.id.llStarBazar);

        textversion.setVisibility(View.GONE);
        btn_click.setVisibility(View.GONE);

        textNumber =  v.findViewById(R.id.textNumber);
        textNumber1 =  v.findViewById(R.id.textNumber1);
        // This runs after textNumber and textNumber1 are assigned, because its success callback
        // writes the number into both.
        whatsAppCall();

        gamelistRecyclerView = v.findViewById(R.id.gamelistRecyclerView);

        sessionManager = new UserSessionManager(getActivity());
        user_ids = sessionManager.getUserDetails().get("userid");
        // A session without a login opens sign-in. The home view is still built and returned
        // afterwards.
        if (!sessionManager.isUserLoggedIn()){
            startActivity(new Intent(getContext(), SignInActivity.class));
        }
        mTextWelcome = v.findViewById(R.id.tv_title);
        tv_title = v.findViewById(R.id.tv_title);

        iv_Playnow = v.findViewById(R.id.iv_Playnow);

        relativeMobile = v.findViewById(R.id.relativeMobile);
        // This comes after relativeMobile is found, because a "0" flag from this call hides that
        // view.
        filedonoff();

        viewPager = v.findViewById(R.id.viewPager);
        // The adapter receives a fresh ArrayList built from the images array.
        viewPager.setAdapter(new ViewPagerAdapter(getContext(), new ArrayList<>(Arrays.asList(images))));
        // Both list links go through openBazzerGame and differ only in the stored name.
        v.findViewById(R.id.textKingBazarList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBazzerGame("King Bazar List");
            }
        });
        v.findViewById(R.id.textStarBazarList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBazzerGame("Star Bazar List");
            }
        });

        // This is called after gamelistRecyclerView is found, because its callback sets the layout
        // manager and adapter on it.
        getGameList();

        mTextWelcome = v.findViewById(R.id.tv_title);
        ivLogo = v.findViewById(R.id.saiAppLogo);

        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is involved.
        llKingBazar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dial = "tel:" + mobileNumber;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(dial));
                startActivity(intent);
            }
        });

        // ACTION_VIEW on the chat link lets whichever installed app handles such links open the
        // conversation with mobileNumber.
        llStarBazar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone="+mobileNumber);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });

        return v;
    }

    /**
     * The chosen name is saved under "bazzerName" in the private "myKey" preferences, not passed
     * as an intent extra. apply() writes to disk asynchronously, but it updates the in-memory
     * value before returning, so the started activity can read it at once.
     */
    private void openBazzerGame(String bazzerName) {

        SharedPreferences shared = getActivity().getSharedPreferences("myKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("bazzerName", bazzerName);
        editor.apply();

        Intent intent = new Intent(getActivity(), BazarGameActivity.class);
        getActivity().startActivity(intent);

    }

    /**
     * Requests the notice text. A non-200 code shows a toast, and a failed call is cancelled
     * without any message.
     */
    private void getMarqueText() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiService = retrofit.create(ApiServices.class);

        Call<MarqueTextModel> call = apiService.notice();
        call.enqueue(new Callback<MarqueTextModel>() {
            @Override
            public void onResponse(Call<MarqueTextModel> call, Response<MarqueTextModel> response) {
                if (!isAdded()) return;
                if (response.code() == 200) {
                    MarqueTextModel model = response.body();
                    if (model.getStatus().equals("1")) {

                    }

                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MarqueTextModel> call, Throwable t) {

                call.cancel();
            }
        });
    }

    /**
     * When the status is "1", the server version string is parsed as a double and compared with
     * intCurrentVersion, and this decides which panel shows. On a higher version, the game list is
     * hidden and the download panel, version text and button appear. The button opens the apk
     * value as a URI with ACTION_VIEW. A non-200 code shows a toast, and a failed call is
     * cancelled silently.
     */
    private void newupdate() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiService = retrofit.create(ApiServices.class);

        Call<NewUpdateModel> call = apiService.newUpdate();
        call.enqueue(new Callback<NewUpdateModel>() {
            @Override
            public void onResponse(Call<NewUpdateModel> call, Response<NewUpdateModel> response) {
                if (!isAdded()) return;
                if (response != null) {

                    if (response.code() == 200) {
                        NewUpdateModel model = response.body();
                        if (model.getStatus().equals("1")) {

                            apk = model.getApk();
                            newVersion = model.getVersion();
                            double d_version = Double.parseDouble(newVersion);

                            Log.d("versionCode", d_version + " new double code");

                            // For example, "2.5" gives 2.5 > 2 and shows the download panel. "2"
                            // or "1.9" is not greater, so the game list is made visible.
                            if (d_version > intCurrentVersion) {
                                linearAllList.setVisibility(View.GONE);
                                linearDownload.setVisibility(View.VISIBLE);
                                textversion.setVisibility(View.VISIBLE);
                                btn_click.setVisibility(View.VISIBLE);

                                btn_click.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apk)));
                                    }
                                });
                            } else {

                                linearAllList.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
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
     * The flag list comes from the site root, not the /user/ path used by the other calls. Only
     * the last element's flag counts, because the loop overwrites successMessage on every pass.
     * For example, flags "1" then "0" leave "0", and relativeMobile is hidden. An empty list
     * leaves successMessage as it was, null at first, which matches neither branch, so the view
     * stays visible.
     */
    private void filedonoff() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://games.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiService = retrofit.create(ApiServices.class);

        Call<List<FiledonoffModel>> call = apiService.filedonoff();
        call.enqueue(new Callback<List<FiledonoffModel>>() {
            @Override
            public void onResponse(Call<List<FiledonoffModel>> call, Response<List<FiledonoffModel>> response) {
                if (!isAdded()) return;
                if (response.code() == 200) {

                    if (response.code() == 200) {

                        mHideshowList = (ArrayList<FiledonoffModel>) response.body();

                        for (int i = 0; i < mHideshowList.size(); i++) {
                            successMessage = mHideshowList.get(i).getFildonoff();
                        }
                        // The literal-first equals returns false rather than throwing when
                        // successMessage is null.
                        if ("0".equals(successMessage)) {
                            relativeMobile.setVisibility(View.GONE);

                        } else if ("1".equals(successMessage)) {

                        }

                    }

                } else {

                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<FiledonoffModel>> call, Throwable t) {

                call.cancel();
            }
        });
    }

    /**
     * Each resume schedules a runnable that reposts itself every apiDelayed ms. The runnable is
     * kept in a field so that onPause can remove that same instance and stop the loop.
     */
    public void onResume() {
        super.onResume();
        handler.postDelayed(runnable = new Runnable() {
            public void run() {
                handler.postDelayed(runnable, apiDelayed);

            }
        }, apiDelayed);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }
    /**
     * Status "1" stores the support number for both tiles and shows it in both number views.
     * Status "0" shows the status text itself as a toast. A non-200 code shows a generic toast,
     * and a failed call is cancelled silently.
     */
    private void whatsAppCall() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiService = retrofit.create(ApiServices.class);

        Call<WhatsAppModel> call = apiService.whatsAppCall();
        call.enqueue(new Callback<WhatsAppModel>() {
            @Override
            public void onResponse(Call<WhatsAppModel> call, Response<WhatsAppModel> response) {
                if (!isAdded()) return;
                if (response.code() == 200) {

                    if (response.code() == 200) {
                        WhatsAppModel model = response.body();
                        if (model.getStatus().equals("1")) {

                            mobileNumber = model.getNumber();

                            textNumber.setText(mobileNumber);

                            textNumber1.setText(mobileNumber);

                        } else if (model.getStatus().equals("0")) {

                            Toast.makeText(getContext(), model.getStatus(), Toast.LENGTH_SHORT).show();
                        }



                    }

                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WhatsAppModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * The loop leaves mStatus and the other fields holding the last game's values. The whole list
     * is shown only when that last game's status equals "1", ignoring case. A non-2xx response
     * or a failed call shows a toast.
     */
    private void getGameList() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiService = retrofit.create(ApiServices.class);

        Call<List<GameModel>> call = apiService.gameList();
        call.enqueue(new Callback<List<GameModel>>() {
            @Override
            public void onResponse(Call<List<GameModel>> call, Response<List<GameModel>> response) {
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        // Gson deserializes a List-typed body into an ArrayList, so this cast
                        // holds for Gson-parsed bodies.
                        mGameList = (ArrayList<GameModel>) response.body();

                        for (int i = 0; i < mGameList.size(); i++) {
                            mStatus = mGameList.get(i).getStatus();
                            mGameStatus = mGameList.get(i).getGameStatus();
                            mOpenTimeGameStatus = mGameList.get(i).getOpentimeStatus();
                            openTime = mGameList.get(i).getOpenTime();

                        }

                        // An empty list leaves mStatus at "" from its initializer, so no adapter
                        // is set and the list stays empty.
                        if (mStatus.equalsIgnoreCase("1")){

                            // The adapter is given the same list reference held in mGameList.
                            gameListAdapter = new GameListAdapter(getActivity(), mGameList);
                            gamelistRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            gamelistRecyclerView.setAdapter(gameListAdapter);
                        }

                    }

                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<GameModel>> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The activity title is set each time this fragment's view is created, so it shows "Home"
        // again after returning to this fragment.
        getActivity().setTitle("Home");

    }


}
