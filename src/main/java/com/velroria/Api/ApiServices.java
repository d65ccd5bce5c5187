/*
 * Declares the server endpoints as a Retrofit interface: Retrofit builds the implementation, and
 * each method only returns a Call, so nothing is sent until the caller executes or enqueues it.
 * Paths are relative and resolve against the base URL of whichever Retrofit instance creates this
 * interface. Reply bodies are read into the Model and modeladmin classes, whose Gson annotations
 * map JSON keys to fields, and methods typed Call<List<...>> expect a JSON array. Form keys come
 * from the @Field annotations, not the Java parameter names, so renaming a parameter never changes
 * what the server receives. Overloads that add time_slot post to the same path with one extra
 * field.
 */
package com.velroria.Api;

import com.velroria.Model.BalanceModel;
import com.velroria.Model.ChangePasswordModel;
import com.velroria.Model.ChartDataModel;
import com.velroria.Model.FiledonoffModel;
import com.velroria.Model.ForgotPasswordModel;
import com.velroria.Model.GameHistoryModel;
import com.velroria.Model.MarqueTextModel;
import com.velroria.Model.NewUpdateModel;
import com.velroria.Model.NoticeListModel;
import com.velroria.Model.RateChartModel;
import com.velroria.Model.ResendotpModel;
import com.velroria.Model.SendDataModel;
import com.velroria.Model.SendTokenModel;
import com.velroria.Model.TransactionDetailsModel;
import com.velroria.Model.UpdatePasswordModel;
import com.velroria.Model.UserprofileModel;
import com.velroria.Model.VerifyotpModel;
import com.velroria.Model.WhatsAppModel;
import com.velroria.Model.WithdrawAccountDetailModel;
import com.velroria.modeladmin.BazarGameModel;
import com.velroria.modeladmin.CheckOtpModel;
import com.velroria.modeladmin.CheckUserModel;
import com.velroria.modeladmin.GameModel;
import com.velroria.modeladmin.LoginModel;
import com.velroria.modeladmin.SignUpModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's server API. Each call posts its arguments as form fields to the path of its own name;
 * calls without arguments are plain GETs.
 */
public interface ApiServices {

    // account

    @FormUrlEncoded
    @POST("checkUserExist")
    Call<CheckUserModel> checkUserExist(@Field("mobile") String mobile);

    /**
     * Sends mobile and password as two form fields; mobile is the same key that checkUserExist,
     * checkOtp and the password calls use.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Pairs a token with a user id, so it can only be called once the caller holds a user id.
     */
    @FormUrlEncoded
    @POST("sendTokenData")
    Call<SendTokenModel> sendTokenData(@Field("token") String token, @Field("user_id") String userId);

    /**
     * The four form fields go out in parameter order: name, email, mobile, password.
     */
    @FormUrlEncoded
    @POST("signup")
    Call<SignUpModel> signup(@Field("name") String name, @Field("email") String email,
                             @Field("mobile") String mobile, @Field("password") String password);

    /**
     * Posts only the mobile; unlike verifyotp it carries no code.
     */
    @FormUrlEncoded
    @POST("checkOtp")
    Call<CheckOtpModel> checkOtp(@Field("mobile") String mobile);

    /**
     * Sends the code the user typed together with the mobile it belongs to; the reply holds only a
     * status.
     */
    @FormUrlEncoded
    @POST("verifyotp")
    Call<VerifyotpModel> verifyotp(@Field("otp") String otp, @Field("mobile") String mobile);

    /**
     * Same single mobile field as checkOtp; the reply carries status and otp.
     */
    @FormUrlEncoded
    @POST("resendotp")
    Call<ResendotpModel> resendotp(@Field("mobile") String mobile);

    /**
     * Keyed by mobile alone, with no password; the reply model carries status, message and otp.
     */
    @FormUrlEncoded
    @POST("forgotPassword")
    Call<ForgotPasswordModel> forgotPassword(@Field("mobile") String mobile);

    /**
     * Sets a password by mobile without the old one, whereas ChangePassword below is keyed by
     * user_id and also sends old_password.
     */
    @FormUrlEncoded
    @POST("UpdatePassword")
    Call<UpdatePasswordModel> UpdatePassword(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * new_password is sent before old_password, following the parameter order, so swapping the two
     * arguments swaps the values the server sees.
     */
    @FormUrlEncoded
    @POST("ChangePassword")
    Call<ChangePasswordModel> ChangePassword(@Field("user_id") String userId, @Field("new_password") String newPassword,
                                             @Field("old_password") String oldPassword);

    /**
     * Reads the profile by user id into the same UserprofileModel type that updateProfile returns.
     */
    @FormUrlEncoded
    @POST("myProfile")
    Call<UserprofileModel> myProfile(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("updateProfile")
    Call<UserprofileModel> updateProfile(@Field("user_id") String userId, @Field("fullname") String fullname,
                                         @Field("phonepe") String phonepe, @Field("googlepay") String googlepay,
                                         @Field("paytm") String paytm, @Field("bank_name") String bankName,
                                         @Field("branch") String branch, @Field("account_no") String accountNo,
                                         @Field("ifsccode") String ifsc);

    // information

    @GET("whatsAppCall")
    Call<WhatsAppModel> whatsAppCall();

    /**
     * Plain GET with no arguments; the reply model holds status, apk and version.
     */
    @GET("newUpdate")
    Call<NewUpdateModel> newUpdate();

    /**
     * Returns MarqueTextModel, which carries only a status field.
     */
    @GET("notice")
    Call<MarqueTextModel> notice();

    /**
     * GET with no arguments, parsed into a single NoticeListModel rather than a list.
     */
    @GET("broadcastNoticeList")
    Call<NoticeListModel> broadcastNoticeList();

    /**
     * Expects a JSON array; each element yields one FiledonoffModel with a single fildonoff
     * string.
     */
    @GET("filedonoff")
    Call<List<FiledonoffModel>> filedonoff();

    /**
     * Expects a JSON array of rate rows, each with status and point_ten_value.
     */
    @GET("rateChart")
    Call<List<RateChartModel>> rateChart();

    /**
     * The balance comes back as a string, so any arithmetic on it needs parsing by the caller.
     */
    @FormUrlEncoded
    @POST("getBalance")
    Call<BalanceModel> getBalance(@Field("user_id") String userId);

    /**
     * type is an int, which Retrofit sends as its decimal text; for example 2 becomes the field
     * value "2".
     */
    @FormUrlEncoded
    @POST("gameHistoryList")
    Call<List<GameHistoryModel>> gameHistoryList(@Field("user_id") String userId, @Field("type") int type);

    /**
     * Keyed only by user id and returns an array of rows.
     */
    @FormUrlEncoded
    @POST("transactionDetails")
    Call<List<TransactionDetailsModel>> transactionDetails(@Field("user_id") String userId);

    /**
     * Posts point as a string ahead of user_id; the reply carries status and msg.
     */
    @FormUrlEncoded
    @POST("withdrawAccountDetails")
    Call<WithdrawAccountDetailModel> withdrawAccountDetails(@Field("point") String point, @Field("user_id") String userId);

    // games

    @GET("gameList")
    Call<List<GameModel>> gameList();

    /**
     * Returns an array of chart rows, each with date, open, jodi and close strings.
     */
    @FormUrlEncoded
    @POST("chartList")
    Call<List<ChartDataModel>> chartList(@Field("game_id") String gameId);

    /**
     * Same game_id field and GameModel reply as checkgametimestatusbazar; only the path differs.
     */
    @FormUrlEncoded
    @POST("checkgametimestatus")
    Call<GameModel> checkgametimestatus(@Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("checkgametimestatusbazar")
    Call<GameModel> checkgametimestatusbazar(@Field("game_id") String gameId);

    /**
     * type goes out as decimal text, as in gameHistoryList; the reply is an array of
     * BazarGameModel.
     */
    @FormUrlEncoded
    @POST("bazarGameList")
    Call<List<BazarGameModel>> bazarGameList(@Field("type") int type);

    /**
     * Filtered by game id instead of type, but parsed into the same BazarGameModel list as
     * bazarGameList.
     */
    @FormUrlEncoded
    @POST("starLineGameList")
    Call<List<BazarGameModel>> starLineGameList(@Field("game_id") String gameId);

    // bids sent as a JSON list of {digit, point, game_status}

    @FormUrlEncoded
    @POST("sendSavedData")
    Call<SendDataModel> sendSavedData(@Field("data") String data, @Field("user_id") String userId,
                                      @Field("game_id") String gameId);

    /**
     * data must already be the bid list serialized to a JSON string; Retrofit only form-encodes
     * that string as it is.
     */
    @FormUrlEncoded
    @POST("sendFirstDigitSavedData")
    Call<SendDataModel> sendFirstDigitSavedData(@Field("data") String data, @Field("user_id") String userId,
                                                @Field("game_id") String gameId);

    /**
     * Same three fields as sendFirstDigitSavedData; only the path differs.
     */
    @FormUrlEncoded
    @POST("sendSecondDigitSavedData")
    Call<SendDataModel> sendSecondDigitSavedData(@Field("data") String data, @Field("user_id") String userId,
                                                 @Field("game_id") String gameId);

    /**
     * Has no overload without time_slot, so every call to this path sends one.
     */
    @FormUrlEncoded
    @POST("sendSinngleStarDigitSavedData")
    Call<SendDataModel> sendSinngleStarDigitSavedData(@Field("data") String data, @Field("user_id") String userId,
                                                      @Field("game_id") String gameId, @Field("time_slot") String timeSlot);

    /**
     * Same three fields as sendSavedJodiData below, posted to its own path.
     */
    @FormUrlEncoded
    @POST("sendSavedRedJodiData")
    Call<SendDataModel> sendSavedRedJodiData(@Field("data") String data, @Field("user_id") String userId,
                                             @Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("sendSavedJodiData")
    Call<SendDataModel> sendSavedJodiData(@Field("data") String data, @Field("user_id") String userId,
                                          @Field("game_id") String gameId);

    /**
     * Without time_slot; the overload below posts to the same path and adds that field.
     */
    @FormUrlEncoded
    @POST("sendSavedTriplePanaData")
    Call<SendDataModel> sendSavedTriplePanaData(@Field("data") String data, @Field("user_id") String userId,
                                                @Field("game_id") String gameId);

    /**
     * Differs from the overload above only by the trailing time_slot field.
     */
    @FormUrlEncoded
    @POST("sendSavedTriplePanaData")
    Call<SendDataModel> sendSavedTriplePanaData(@Field("data") String data, @Field("user_id") String userId,
                                                @Field("game_id") String gameId, @Field("time_slot") String timeSlot);

    /**
     * Without time_slot; the overload below shares its path.
     */
    @FormUrlEncoded
    @POST("sendSavedSinglePanaData")
    Call<SendDataModel> sendSavedSinglePanaData(@Field("data") String data, @Field("user_id") String userId,
                                                @Field("game_id") String gameId);

    /**
     * Same path as the overload above, plus time_slot.
     */
    @FormUrlEncoded
    @POST("sendSavedSinglePanaData")
    Call<SendDataModel> sendSavedSinglePanaData(@Field("data") String data, @Field("user_id") String userId,
                                                @Field("game_id") String gameId, @Field("time_slot") String timeSlot);

    /**
     * Without time_slot; the overload below shares its path.
     */
    @FormUrlEncoded
    @POST("sendSavedDoublePanaData")
    Call<SendDataModel> sendSavedDoublePanaData(@Field("data") String data, @Field("user_id") String userId,
                                                @Field("game_id") String gameId);

    /**
     * Same path as the overload above, plus time_slot.
     */
    @FormUrlEncoded
    @POST("sendSavedDoublePanaData")
    Call<SendDataModel> sendSavedDoublePanaData(@Field("data") String data, @Field("user_id") String userId,
                                                @Field("game_id") String gameId, @Field("time_slot") String timeSlot);

    // sangam bids sent as a JSON list of {openPana, closeSingle, point}

    @FormUrlEncoded
    @POST("sendSavedHalfSangamData")
    Call<SendDataModel> sendSavedHalfSangamData(@Field("data") String data, @Field("user_id") String userId,
                                                @Field("game_id") String gameId);

    /**
     * Same fields and data shape as the half sangam call, sent to its own path.
     */
    @FormUrlEncoded
    @POST("sendSavedFullSangamData")
    Call<SendDataModel> sendSavedFullSangamData(@Field("data") String data, @Field("user_id") String userId,
                                                @Field("game_id") String gameId);

    // one bid on a number with the comma-separated list of what it covers

    @FormUrlEncoded
    @POST("sendSavedSpData")
    Call<SendDataModel> sendSavedSpData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                        @Field("number") String number, @Field("points") String points,
                                        @Field("type") String type, @Field("digits") String digits);

    /**
     * Overload of the call above that appends time_slot; digits is the comma-separated list the
     * caller builds.
     */
    @FormUrlEncoded
    @POST("sendSavedSpData")
    Call<SendDataModel> sendSavedSpData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                        @Field("number") String number, @Field("points") String points,
                                        @Field("type") String type, @Field("digits") String digits,
                                        @Field("time_slot") String timeSlot);

    /**
     * Same six fields as sendSavedSpData, sent to the DP path.
     */
    @FormUrlEncoded
    @POST("sendSavedDpData")
    Call<SendDataModel> sendSavedDpData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                        @Field("number") String number, @Field("points") String points,
                                        @Field("type") String type, @Field("digits") String digits);

    /**
     * DP counterpart of the time_slot overload of sendSavedSpData.
     */
    @FormUrlEncoded
    @POST("sendSavedDpData")
    Call<SendDataModel> sendSavedDpData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                        @Field("number") String number, @Field("points") String points,
                                        @Field("type") String type, @Field("digits") String digits,
                                        @Field("time_slot") String timeSlot);

    /**
     * Same six fields as the SP and DP calls, posted to the SP motor path.
     */
    @FormUrlEncoded
    @POST("sendSavedSpMotorData")
    Call<SendDataModel> sendSavedSpMotorData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                             @Field("number") String number, @Field("points") String points,
                                             @Field("type") String type, @Field("digits") String digits);

    /**
     * Adds time_slot to the SP motor call above.
     */
    @FormUrlEncoded
    @POST("sendSavedSpMotorData")
    Call<SendDataModel> sendSavedSpMotorData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                             @Field("number") String number, @Field("points") String points,
                                             @Field("type") String type, @Field("digits") String digits,
                                             @Field("time_slot") String timeSlot);

    /**
     * Same six fields again, posted to the DP motor path.
     */
    @FormUrlEncoded
    @POST("sendSavedDpMotorData")
    Call<SendDataModel> sendSavedDpMotorData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                             @Field("number") String number, @Field("points") String points,
                                             @Field("type") String type, @Field("digits") String digits);

    /**
     * Adds time_slot to the DP motor call above.
     */
    @FormUrlEncoded
    @POST("sendSavedDpMotorData")
    Call<SendDataModel> sendSavedDpMotorData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                             @Field("number") String number, @Field("points") String points,
                                             @Field("type") String type, @Field("digits") String digits,
                                             @Field("time_slot") String timeSlot);

    /**
     * Has no type field, unlike the SP, DP and panel calls: only number, points and digits besides
     * the ids.
     */
    @FormUrlEncoded
    @POST("sendSavedFamilyJodiData")
    Call<SendDataModel> sendSavedFamilyJodiData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                                @Field("number") String number, @Field("points") String points,
                                                @Field("digits") String digits);

    /**
     * Same five fields as sendSavedFamilyJodiData, posted to its own path.
     */
    @FormUrlEncoded
    @POST("sendSavedredfamilyData")
    Call<SendDataModel> sendSavedredfamilyData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                               @Field("number") String number, @Field("points") String points,
                                               @Field("digits") String digits);

    /**
     * Carries type like the SP and DP calls but has no time_slot overload.
     */
    @FormUrlEncoded
    @POST("sendSavedFamilyPanelData")
    Call<SendDataModel> sendSavedFamilyPanelData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                                 @Field("number") String number, @Field("points") String points,
                                                 @Field("type") String type, @Field("digits") String digits);
}
