/*
 * Fetches a notice record from a remote service when the view is built and writes its three text
 * values into the inflated layout. onCreateView binds the three TextViews first and then starts
 * getNotice. The request runs asynchronously, and its callback fills those views or shows a toast.
 * With Retrofit on Android the callback runs on the main thread, so it can touch the views
 * directly. onViewCreated then sets the host activity's title.
 */
package com.velroria.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velroria.Api.ApiServices;
import com.velroria.Model.NoticeListModel;
import com.velroria.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EmergencyNoticeFragment extends Fragment {

    Handler handler = new Handler();
    double TOTAL;
    public static int paymentsucsses;
    public static boolean ISORDER;
    private String DATA, TIME, PAYMENT;
    TextView textNotice,textWithdrawalQueContact,textQueryMobileNumber;

    private ProgressBar progressBar;



    public EmergencyNoticeFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_emergency, container, false);

        // These three fields must be assigned before getNotice starts, because the callback writes
        // into them and nothing else sets them.
        textNotice=v.findViewById(R.id.textNotice);
        textWithdrawalQueContact=v.findViewById(R.id.textWithdrawalQueContact);
        textQueryMobileNumber=v.findViewById(R.id.textQueryMobileNumber);
        getNotice();

        return v;
    }

    /**
     * Builds a new Retrofit client on each call, with a Gson converter so the body arrives already
     * parsed into a NoticeListModel. The call is queued with enqueue, so this method returns at
     * once and the views are filled later.
     */
    private void getNotice() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://notice-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);

        Call<NoticeListModel> call = api.broadcastNoticeList();

        call.enqueue(new Callback<NoticeListModel>() {
            @Override
            public void onResponse(Call<NoticeListModel> call, Response<NoticeListModel> response) {
                // A reply can arrive after the fragment has been detached. Returning here keeps
                // getContext() and the views from being used in that state.
                if (!isAdded()) return;

                if (response.code() == 200){
                    if (response.code() == 200) {
                        NoticeListModel model = response.body();
                        // Status "1" fills the three fields, and "0" only shows the status itself
                        // in a toast. Any other status changes nothing on screen; a code other than
                        // 200 shows the server-error toast.
                        if (model.getStatus().equals("1")) {
                            // The three values are copied as they arrive; a null value simply
                            // leaves its TextView empty.
                            String notice = model.getNotice();
                            String withdraw_req_no = model.getWithdraw_req_no();
                            String notice_no = model.getNotice_no();

                            textNotice.setText(notice);
                            textWithdrawalQueContact.setText(withdraw_req_no);
                            textQueryMobileNumber.setText(notice_no);

                        }else if (model.getStatus().equals("0")){
                            Toast.makeText(getContext(), model.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<NoticeListModel> call, Throwable t) {
                // The same detached-fragment guard as in onResponse applies before the toast.
                if (!isAdded()) return;
                // A failed call shows the server-error toast, and the fields keep their inflated text.
                call.cancel();
                Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }

        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs each time the view is created, so the title is set again whenever the
        // fragment's view is rebuilt, not once per instance.
        getActivity().setTitle("Emergency Notice");
    }
}
