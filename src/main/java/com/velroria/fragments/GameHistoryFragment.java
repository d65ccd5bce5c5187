/*
 * Fetches the signed-in user's game history from the server and lists it in a RecyclerView.
 * onCreateView reads the user id from UserSessionManager, requests the history with type 0 at
 * once, and makes a tap on txtGame repeat that request. getGameHistoryList shows a blocking
 * progress dialog and enqueues the Retrofit call. Its callback closes the dialog and then shows
 * the rows, an empty list with the server's message in a custom toast, or an error toast.
 * onViewCreated sets the activity title.
 */
package com.velroria.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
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
import com.velroria.Model.GameHistoryModel;
import com.velroria.Model.OpenGameModel;
import com.velroria.R;
import com.velroria.adapter.GamesHistoryAdapter;
import com.velroria.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GameHistoryFragment extends Fragment {

    private RecyclerView rv_game_history;
    private GamesHistoryAdapter gamesHistoryAdapter;
    private UserSessionManager sessionManager;
    private TextView txtGame,txtKing,txtStar;
    private ProgressBar progressBar;
    /**
     * These hold the last item's status and message from the latest non-empty response.
     */
    private String mStauts, mMessage;
    private ArrayList<GameHistoryModel> mGameList;
    private OpenGameModel mOpenGameModel;
    private ArrayList<OpenGameModel> mOpenGameList;
    private String user_ids = "";
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_game_history, container, false);
        rv_game_history = view.findViewById(R.id.rv_game_history);
        txtGame=view.findViewById(R.id.txtGame);
        sessionManager = new UserSessionManager(getActivity());
        // Read once per view creation and reused by the refresh tap.
        user_ids = sessionManager.getUserDetails().get("userid");
        Log.d("gameuserid",user_ids);
        getGameHistoryList(user_ids, 0);
        txtGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGameHistoryList(user_ids,0);
            }
        });

        return view;
    }

    /* =====================Method will be called for Get the GameHistoryList========== */
    private void getGameHistoryList(String user_ids, int type) {
        // Not cancelable, so it stays until onResponse or onFailure dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A new Retrofit client and service are built on every request, including each refresh.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<List<GameHistoryModel>> listCall = apiServices.gameHistoryList(user_ids, type);
        listCall.enqueue(new Callback<List<GameHistoryModel>>() {
            @Override
            public void onResponse(Call<List<GameHistoryModel>> call, Response<List<GameHistoryModel>> response) {
                // Dismissed before the isAdded check so the dialog closes even if the fragment was
                // detached while waiting; code past that check runs only while the fragment is
                // still added.
                progressDialog.dismiss();
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    // A success code other than 200, such as 204, changes nothing and shows no
                    // message.
                    if (response.code() == 200) {
                        mGameList = (ArrayList<GameHistoryModel>) response.body();
                        // The loop leaves mStauts and mMessage holding the last item's values.
                        // That last element's status therefore decides whether the whole list is
                        // shown. An empty list is shown as it is, with no rows.
                        for (int i = 0; i < mGameList.size(); i++) {
                            mStauts = mGameList.get(i).getStatus();
                            mMessage = mGameList.get(i).getMessage();
                        }
                        // isEmpty is tested first, so mStauts, which may be null or left over from
                        // an earlier call, is not read for an empty list. Example: statuses "0"
                        // then "1" show both rows, while "1" then "0" show none plus the toast.
                        if (mGameList.isEmpty() || mStauts.equalsIgnoreCase("1")) {
                            // A fresh adapter and layout manager replace the old ones, so a
                            // refresh replaces the rows instead of appending to them.
                            gamesHistoryAdapter = new GamesHistoryAdapter(getActivity(), mGameList);
                            rv_game_history.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rv_game_history.setAdapter(gamesHistoryAdapter);
                        } else {
                            // The empty adapter clears rows from an earlier load, so they do not
                            // stay beside the message.
                            gamesHistoryAdapter = new GamesHistoryAdapter(getActivity(), new ArrayList<GameHistoryModel>());
                            rv_game_history.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rv_game_history.setAdapter(gamesHistoryAdapter);
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.success_alert_layout, (ViewGroup) getView().findViewById(R.id.toast_layout_root));
                            TextView textMsg = layout.findViewById(R.id.textSuccessAlertHeading);
                            textMsg.setText(mMessage);
                            Toast toast = new Toast(getContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layout); //setting the view of custom toast layout
                            toast.show();
                        }


                    }
                } else {
                    // Reached for non-2xx replies; network and body-parsing errors arrive in
                    // onFailure instead.
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<GameHistoryModel>> call, Throwable t) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs whenever the view is created, so the title is set again each time this view is
        // built.
        getActivity().setTitle("Games History");
    }
}
