/*
 * Shows the signed-in user's transactions in a RecyclerView, or a message in its place.
 * onCreateView reads the user id from UserSessionManager and immediately starts an asynchronous
 * Retrofit request. Its callback later fills the list and picks which of the two views is visible,
 * going by the status of the last entry returned. Unsuccessful responses and failures only raise a
 * toast. onViewCreated sets the activity title.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Api.ApiServices;
import com.velroria.Model.OpenGameModel;
import com.velroria.Model.TransactionDetailsModel;
import com.velroria.R;
import com.velroria.adapter.TranscationDetailsAdapter;
import com.velroria.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TranscationDetailsFragment extends Fragment {

    private RecyclerView rv_transcation_details;
    private ArrayList<OpenGameModel> mOpenGameList;
    private OpenGameModel mOpenGameModel;

    private UserSessionManager sessionManager;
    private String user_ids = "";
    Handler handler = new Handler();
    private ArrayList<TransactionDetailsModel> mTransactionDetailsList;
    private TranscationDetailsAdapter transcationDetailsAdapter;
    private String mStauts, mMessage;
    private ProgressBar progressBar;
    private String status_value;
    private TextView mResultNotFound;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transcation_details, container, false);
        rv_transcation_details = view.findViewById(R.id.rv_transcation_details);

        mResultNotFound = view.findViewById(R.id.tv_no_result_found);


        sessionManager = new UserSessionManager(getActivity());
        HashMap<String, String> user = sessionManager.getUserDetails();
        // HashMap.get returns null when the session map lacks "userid", and that null is passed on
        // to the request unchanged.
        user_ids = user.get("userid");
        // The request starts before the view is returned, and the callback may arrive later; the
        // view fields it touches are assigned above, so they are ready by then.
        getTransactionDetailsList(user_ids);

        return view;
    }

    private void getTransactionDetailsList(String userId) {

        // A new Retrofit instance is built on every call, with Gson turning the JSON response body
        // into TransactionDetailsModel objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices requestInterface = retrofit.create(ApiServices.class);

        Call<List<TransactionDetailsModel>> listCall = requestInterface.transactionDetails(userId);
        // On Android, Retrofit runs the request off the main thread and delivers both callbacks on
        // the main thread, which is why they can touch views directly.
        listCall.enqueue(new Callback<List<TransactionDetailsModel>>() {
            @Override
            public void onResponse(Call<List<TransactionDetailsModel>> call, Response<List<TransactionDetailsModel>> response) {
                // Drops the result if the fragment was detached in the meantime, since
                // getActivity() and getContext() would then return null.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    int code = response.code();
                    // A successful response with any 2xx code other than 200 falls through and
                    // changes nothing on screen.
                    if (code == 200) {

                        mTransactionDetailsList = (ArrayList<TransactionDetailsModel>) response.body();

                        // the last entry's status decides what is shown
                        status_value = mMessage = null;
                        // Example: entries with status_value "0" then "1" leave status_value at
                        // "1", so the list is shown even though the first entry's status was "0".
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            mStauts = mTransactionDetailsList.get(i).getStatus();
                            mMessage = mTransactionDetailsList.get(i).getMessage();
                            status_value = mTransactionDetailsList.get(i).getStatus_value();
                        }

                        // With an empty list the loop never runs, so status_value stays null and
                        // the not-found branch is taken.
                        if ("1".equalsIgnoreCase(status_value)) {
                            transcationDetailsAdapter = new TranscationDetailsAdapter(getActivity(), mTransactionDetailsList);
                            rv_transcation_details.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rv_transcation_details.setAdapter(transcationDetailsAdapter);

                            rv_transcation_details.setVisibility(View.VISIBLE);
                            mResultNotFound.setVisibility(View.GONE);

                        } else {
                            // Shows the last entry's message; TextView treats a null text as
                            // empty, so the message view is left blank when no message was set.
                            mResultNotFound.setText(mMessage);
                            rv_transcation_details.setVisibility(View.GONE);
                            mResultNotFound.setVisibility(View.VISIBLE);
                        }
                        // Runs after either branch, so the recycler is bound to the full list even
                        // when it is hidden behind the message.
                        transcationDetailsAdapter = new TranscationDetailsAdapter(getActivity(), mTransactionDetailsList);
                        rv_transcation_details.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rv_transcation_details.setAdapter(transcationDetailsAdapter);

                    }
                } else {
                    // Non-2xx responses only toast; the recycler and message view keep the
                    // visibility they were inflated with.
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<TransactionDetailsModel>> call, Throwable t) {
                if (!isAdded()) return;
                // Network or conversion failures show the throwable's own message as the toast
                // text.
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is set here once the view exists, while the fragment is attached, so
        // getActivity() returns its host.
        getActivity().setTitle("Transaction Details");
    }
}
