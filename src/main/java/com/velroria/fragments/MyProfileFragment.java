/*
 * Shows the signed-in user's name and payment and bank details in editable fields and sends edits
 * back to a server. onCreateView reads the user id from UserSessionManager, binds eight EditTexts,
 * starts getProfile and wires the submit button. getProfile's Retrofit callback fills the fields
 * and sets profileLoaded. Only after that does a submit click pass the id and the current field
 * texts to updateProfile, which posts them and reports the result in a toast. Every network
 * callback returns early once the fragment is no longer added.
 */
package com.velroria.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velroria.Api.ApiServices;
import com.velroria.Model.UserprofileModel;
import com.velroria.R;
import com.velroria.activity.SignInActivity;
import com.velroria.utils.UserSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyProfileFragment extends Fragment implements SignInActivity.DataFromActivityToFragment {
    String user_id;
    private EditText textFullname,textphonepay,textGooglePay,textPaytm,textAccountno,textBankname,textbranch,textifsc,textEmail,textMobile,textUniqueId;
    private ProgressBar progressBar;
    private UserSessionManager sessionManager;
    String name;
    String bank;
    String account;
    String branch;
    String paytm;
    String gpay;
    String phonepe;
    String ifsc;
    Button buttonSubmit;
    /**
     * False until a profile load returns status "1". Nothing here sets it back to false. A status
     * "0", an HTTP error or a network failure leaves it false, so submit keeps answering with the
     * loading toast.
     */
    private boolean profileLoaded;
    Handler handler=new Handler();
    public static boolean ISORDER;
    public static int paymentsucsses;
    SharedPreferences pref;



    public MyProfileFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_myprofile,container,false);

        sessionManager  = new UserSessionManager(getActivity());

        // Read once from the session map under "userid" and captured as final, so the load and the
        // submit listener send the same id.
        final  String user_ids = sessionManager.getUserDetails().get("userid");

        textFullname=view.findViewById(R.id.textFullname);
        textphonepay=view.findViewById(R.id.textphonepay);
        textGooglePay=view.findViewById(R.id.textGooglePay);
        textPaytm=view.findViewById(R.id.textPaytm);
        textBankname=view.findViewById(R.id.textBankname);
        textAccountno=view.findViewById(R.id.textAccountno);
        textbranch=view.findViewById(R.id.textbranch);
        textifsc=view.findViewById(R.id.textifsc);

        // The load is asynchronous. Its callback fills the fields later on the main thread, so
        // submit is refused until they hold the stored values.
        getProfile(user_ids);

      buttonSubmit=view.findViewById(R.id.buttonSubmit);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!profileLoaded) {
                    Toast.makeText(getContext(), "Profile is loading, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }

                final String name=textFullname.getText().toString();
                // The arguments follow updateProfile's parameter order, which puts branch before
                // account number, not the order the fields were bound above. All of them are
                // Strings, so swapping two here would send one field's text under another's name
                // with no error.
                updateProfile(user_ids, name, textphonepay.getText().toString(), textGooglePay.getText().toString(), textPaytm.getText().toString(), textBankname.getText().toString(), textbranch.getText().toString(), textAccountno.getText().toString(), textifsc.getText().toString());
            }
        });
        return view;
    }

    private void updateProfile(String userid, String fullname, String phonepay, String googlepay, String paytm, String bankname, String branch, String accountno, String ifsc){

        // A new Retrofit client is built on each call, and its Gson converter decodes the reply
        // into a UserprofileModel.
        ApiServices apiServices = new Retrofit.Builder().baseUrl("https://api.example/user/").addConverterFactory(GsonConverterFactory.create()).build().create(ApiServices.class);

        retrofit2.Call<UserprofileModel> call1=apiServices.updateProfile(userid,fullname,phonepay, googlepay,paytm,bankname,branch,accountno,ifsc);

        // enqueue sends the request off the main thread, and on Android Retrofit runs these
        // callbacks on the main thread. That is why they can set text and show toasts directly.
        call1.enqueue(new Callback<UserprofileModel>() {
            @Override
            public void onResponse(Call<UserprofileModel> call, Response<UserprofileModel> response) {
                // Once the fragment is detached, getContext() returns null and the views belong to
                // a discarded layout, so a late reply is dropped.
                if (!isAdded()) return;
                if(response.code()==200){
                    // Other codes show the server-error toast; statuses other than "1" or "0"
                    // show nothing.
                    if (response.code()==200) {

                        UserprofileModel profileModel = response.body();

                        // Status "1" is the only outcome that confirms the update; the fields keep
                        // what the user typed in every case.
                        if (profileModel.getStatus().equals("1")) {

                            Toast.makeText(getContext(), "Profile Update Successfully", Toast.LENGTH_SHORT).show();

                        }
                        else if (profileModel.getStatus().equals("0")) {
                            Toast.makeText(getContext(), profileModel.getStatus(), Toast.LENGTH_SHORT).show();

                        }
                    }
                }
                else{
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<UserprofileModel> call, Throwable t) {
                if (!isAdded()) return;
                call.cancel();
                Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the stored profile for userid and, on status "1", copies it into the eight fields;
     * this is the only place profileLoaded becomes true.
     */
    private void getProfile(String userid) {


        ApiServices apiServices = new Retrofit.Builder().baseUrl("https://api.example/user/").addConverterFactory(GsonConverterFactory.create()).build().create(ApiServices.class);

        retrofit2.Call<UserprofileModel> call1=apiServices.myProfile(userid);

        call1.enqueue(new Callback<UserprofileModel>() {
            @Override
            public void onResponse(Call<UserprofileModel> call, Response<UserprofileModel> response) {
                if (!isAdded()) return;
                if(response.code()==200){
                    if (response.code()==200) {

                        UserprofileModel profileModel = response.body();

                        // Any other status leaves the fields untouched and profileLoaded
                        // unchanged.
                        if (profileModel.getStatus().equals("1")) {

                            String fullname=profileModel.getFullname();
                            profileModel.getMobile();
                            profileModel.getEmail();
                            profileModel.getUniqueid();

                            String phonepe=profileModel.getPhonepe();
                            String googlepay=profileModel.getGooglepay();
                            String paytm=profileModel.getPaytm();
                            String account_no=profileModel.getAccount_no();
                            String branch=profileModel.getBranch();
                            String ifsccode=profileModel.getIfsccode();
                            String bank_name=profileModel.getBank_name();

                            // Each value goes to the field bound to the matching id in
                            // onCreateView. The submit listener reads these same fields, so a
                            // value the user does not edit is sent back as loaded.
                            textFullname.setText(fullname);
                            textphonepay.setText(phonepe);
                            textGooglePay.setText(googlepay);
                            textPaytm.setText(paytm);
                            textAccountno.setText(account_no);
                            textBankname.setText(bank_name);
                            textbranch.setText(branch);
                            textifsc.setText(ifsccode);
                            // Set after all eight setText calls, and both this callback and the
                            // click run on the main thread. A click therefore never sees the flag
                            // true while a field still holds layout text.
                            profileLoaded = true;


                        }
                        else if (profileModel.getStatus().equals("0")) {
                            Toast.makeText(getContext(), profileModel.getStatus(), Toast.LENGTH_SHORT).show();

                        }
                    }
                }
                else{
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<UserprofileModel> call, Throwable t) {
                if (!isAdded()) return;
                call.cancel();
                Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now onCreateView has returned and the fragment is attached, so getActivity() is not
        // null here.
        getActivity().setTitle("My Profile");
    }

    @Override
    public void sendData(String user) {
            user_id=user;
    }

    private void getString(String key, Object value) {
    }
}
