/*
 * Collects an old password, a new password and its confirmation, and sends them with the user id
 * to a change-password endpoint through Retrofit. onCreateView binds the views, reads the user id
 * from UserSessionManager and sets the submit listener. The listener runs validate, checks that
 * the new password and its confirmation match, and only then calls changePass. changePass builds
 * its own Retrofit client and handles the reply asynchronously. Each callback first checks
 * isAdded, so a late reply never touches the views of a detached fragment.
 */
package com.velroria.fragments;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velroria.Api.ApiServices;
import com.velroria.Model.ChangePasswordModel;
import com.velroria.R;
import com.velroria.utils.UserSessionManager;
import com.velroria.utils.Validation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePasswordFragment extends Fragment {

private EditText ed_user_name,ed_password,ed_Confirm_password;
private Button btnSubmit;
private String userpassword,newPassword,confirmPassword,user_ids,mStauts,mMsg;
private UserSessionManager sessionManager;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View view= inflater.inflate(R.layout.fragment_change_password, container, false);
       ed_user_name=view.findViewById(R.id.ed_user_name);
       ed_password=view.findViewById(R.id.ed_password);
       ed_Confirm_password=view.findViewById(R.id.ed_Confirm_password);
       btnSubmit=view.findViewById(R.id.btnSubmit);
        // The value read here is replaced on submit by the ed_user_name text before any use, so
        // only that field's content reaches the server.
        SharedPreferences sharedPreferences=getContext().getSharedPreferences("changePass", MODE_PRIVATE);
         userpassword =sharedPreferences.getString("userpassword","");
        sessionManager=new UserSessionManager(getActivity());
        HashMap<String,String> user= sessionManager.getUserDetails();
        // The user id is read once, when the view is created, and every submit from this view
        // sends that same value.
        user_ids=user.get("userid");


       btnSubmit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // validate checks only ed_password and ed_Confirm_password; the ed_user_name text
               // is passed on as the old password without a check.
               if (validate()){
                   userpassword=ed_user_name.getText().toString();
                   newPassword=ed_password.getText().toString();
                   confirmPassword=ed_Confirm_password.getText().toString();
                   // This is an exact, case-sensitive match with no trimming, so "abc" and "abc "
                   // count as different.
                   if (newPassword.equals(confirmPassword)){
                       changePass(user_ids,newPassword,userpassword);
                   }
                   else {
                       Toast.makeText(getContext(), "Password does not matches", Toast.LENGTH_SHORT).show();
                   }
               }
           }
       });
        return view;
    }

    /**
     * Because of the else-if, at most one field is flagged per call, and the new-password field
     * takes priority, so validation ends as 0 or 1. The method returns true only when it stays 0.
     */
    private boolean validate() {
        int validation = 0;
        if (Validation.isEmpty(ed_password)) {
            ed_password.requestFocus();
            ed_password.setError("Please enter Password");
            validation++;
        } else if (Validation.isEmpty(ed_Confirm_password)) {
            ed_Confirm_password.requestFocus();
            ed_Confirm_password.setError("Please enter password");
            validation++;

        }

        return  validation <= 0;

    }

    /**
     * Arguments go to ApiServices.ChangePassword in the order userid, new, old. A new Retrofit
     * instance with a Gson converter is built on every call.
     */
    private void changePass(String userid,String newpassword,String oldpassword) {
        Retrofit retrofit=new Retrofit.Builder().
                baseUrl("https://games-host.example/").
                addConverterFactory(GsonConverterFactory.create()).
                build();

        ApiServices apiServices=retrofit.create(ApiServices.class);
        Call<ChangePasswordModel> call=apiServices.ChangePassword(userid,newpassword,oldpassword);
        // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread,
        // which is why they can show toasts and clear the fields directly.
        call.enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {
                // The reply can arrive after the fragment has left its activity, when getContext
                // is null and the views are gone; returning early avoids touching them.
                if (!isAdded()) return;
                // Other codes than HTTP 200 show the server-error toast. Status "1" clears the new
                // and confirm fields but keeps the old-password text. Status "0" shows the
                // server's message. Any other status shows nothing.
                if (response.code()==200){
                    if (response.code()==200){
                        ChangePasswordModel model=response.body();
                        mStauts=model.getStatus();
                        mMsg=model.getMessage();
                        if (mStauts.equals("1")){
                            Toast.makeText(getContext(), mMsg, Toast.LENGTH_SHORT).show();
                            ed_password.getText().clear();
                            ed_Confirm_password.getText().clear();
                        } else if (model.getStatus().equals("0")) {
                            Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
            if (!isAdded()) return;
            // A failed call shows the same toast as a non-200 reply, so the user sees no
            // difference between a network failure and a server error.
            call.cancel();
            Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
