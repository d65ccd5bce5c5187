/*
 * Fetches the wallet balance of the user stored in UserSessionManager and shows it as text.
 * onCreateView binds the text view, reads the user id from the session and starts getBalance. The
 * Retrofit callback of getBalance writes the balance string on HTTP 200 and otherwise shows a
 * toast.
 */
package com.velroria.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.R;
import com.velroria.utils.UserSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyWalletFragment extends Fragment {

    /**
     * Starts as an empty string and is replaced in onCreateView by the session's "userid" value
     * before getBalance runs.
     */
    private String user_ids="";
    private ProgressBar progressBar;
    Handler handler=new Handler();
    private String balance;

    private UserSessionManager sessionManager;

    private TextView textMyWalletBalance;

    public MyWalletFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my_wallet,container,false);


        textMyWalletBalance=view.findViewById(R.id.textMyWalletBalance);

        sessionManager=new UserSessionManager(getContext());

        user_ids = sessionManager.getUserDetails().get("userid");

        getBalance(user_ids);

        return view;
    }

    private void getBalance(String user_id) {


        // A new Retrofit client is built for each request, and Gson decodes the reply into a
        // BalanceModel.
        ApiServices userApiInterface = new Retrofit.Builder().baseUrl("https://api.example/user/").addConverterFactory(GsonConverterFactory.create()).build().create(ApiServices.class);

        retrofit2.Call<BalanceModel> call1 = userApiInterface.getBalance(user_id);

        call1.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                // A reply that arrives after the fragment is detached is ignored, since
                // getContext() would be null and the text view belongs to a discarded layout.
                if (!isAdded()) return;
                if (response.code() == 200) {
                    // Only HTTP 200 updates the text. Other codes leave the previous value and show
                    // the server-error toast.
                    if (response.code() == 200) {

                        BalanceModel balanceModel = response.body();

                        // The balance is kept as the server's string and shown as is; a body
                        // balance of "250" is displayed as "250".
                        balance=balanceModel.getBalance();
                        textMyWalletBalance.setText(balance);

                    }
                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                if (!isAdded()) return;
                // Network failures show the server-error toast, and the balance text is left as it
                // was.
                call.cancel();
                Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
