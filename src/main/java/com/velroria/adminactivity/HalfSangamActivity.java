/*
 * Drives a bid-entry screen whose steps are split into hooks (layoutId, initClose, checkClose,
 * createAdapter, saveCall), so that a subclass can swap the close field, the list adapter and the
 * endpoint. onCreate reads the chosen game from the "myKey" preferences and starts two
 * asynchronous requests: the game-time check and the balance fetch. Add validates the three fields
 * and writes a row to DataBaseHelper, then rebuilds the list from the whole table. Submit reads
 * the table back, shows totals against the fetched balance and posts the rows as JSON. A
 * successful save restarts the activity, and onCreate then clears the table again.
 */
package com.velroria.adminactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velroria.Api.ApiServices;
import com.velroria.Model.BalanceModel;
import com.velroria.Model.OpenCloseModel;
import com.velroria.Model.SendDataModel;
import com.velroria.R;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.adapter.HalfSangamAdapter;
import com.velroria.constants.DataBaseHelper;
import com.velroria.modeladmin.GameModel;
import com.velroria.utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Half sangam betting screen: open pana + close digit + points. Added bids are kept in the local
 * sangam table and listed; Submit confirms them and sends them with sendSavedHalfSangamData.
 * FullSangamActivity reuses this screen with a close pana.
 */
public class HalfSangamActivity extends AppCompatActivity {
    /**
     * The one base URL shared by the status check, the balance fetch and the save call.
     */
    static final String BASE_URL = "https://betting-api.example/user/";
    /**
     * Every pana: three digits in non-decreasing order with 0 ranked as 10 (111, 112, ..., 100, 000),
     * i.e. the 120 single, 90 double and 10 triple panas.
     */
    static final ArrayList<String> PANAS = new ArrayList<>();

    static {
        // Lets 0 be ranked as 10, so each pana is counted once in non-decreasing order. This gives
        // 220 combinations in all: 10 choose 3 with repetition.
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    // The leading "" makes the + operators join strings instead of adding ints.
                    // Because 10 % 10 is 0, a=1, b=2 gives 122, 123, …, 129, 120, and a=b=c=10
                    // gives "000".
                    PANAS.add("" + a % 10 + b % 10 + c % 10);
                }
            }
        }
    }

    ImageView back_imageview, menuHome, menuRightRefresh;
    TextView textGameName, textSangamBalance;
    AutoCompleteTextView autoCompleteOpen;
    EditText editTextClose, editTextPoints;
    Button buttonAdd, buttonSubmit;
    RecyclerView recyclerView;
    AlertDialog submitDialog;
    DataBaseHelper dataBaseHelper;
    /**
     * balance stays null until getBalance's response arrives. alertDialog leaves the
     * after-deduction field blank in that case.
     */
    String GameName, GameId, balance, user_ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below. The layout that layoutId() returns must contain
        // every view id looked up in onCreate.
        setContentView(layoutId());

        // When a key is missing, gameName and gameId default to empty strings.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        // Asynchronous: the screen is built at once, and the game-time check may move to
        // NavigationDrawerActivity when its response comes in.
        checkgametimestatus(GameId);

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        textSangamBalance = findViewById(R.id.textSangamBalance);
        // This id is used both for the balance fetch and as user_ids in every save call.
        user_ids = new UserSessionManager(getBaseContext()).getUserDetails().get("userid");
        getBalance(user_ids);

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(v -> opnBackPage());
        menuHome = findViewById(R.id.menuHome);
        menuHome.setOnClickListener(v -> {
            Intent i = new Intent(this, NavigationDrawerActivity.class);
            finish();
            // The zero transitions on both sides of startActivity stop the finish and start
            // animations from showing.
            overridePendingTransition(0, 0);
            startActivity(i);
            overridePendingTransition(0, 0);
        });
        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuRightRefresh.setOnClickListener(v -> restart());

        dataBaseHelper = new DataBaseHelper(this);
        // Runs on every creation, including the one restart() triggers after a successful save,
        // before any bid is added.
        dataBaseHelper.clearData();

        autoCompleteOpen = findViewById(R.id.autoCompleteOpen);
        setUpPanaField(autoCompleteOpen);
        // A hook: this class uses a plain digit field, and FullSangamActivity returns a pana field
        // that has a validator.
        editTextClose = initClose();
        editTextPoints = findViewById(R.id.editTextPoints);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        buttonAdd = findViewById(R.id.buttonAdd);
        // The text is read into the model before the fields are cleared. Clearing first would
        // store empty values.
        buttonAdd.setOnClickListener(v -> {
            if (validateField()) {
                OpenCloseModel model = new OpenCloseModel();
                model.setOpenPana(autoCompleteOpen.getText().toString());
                model.setCloseSingle(editTextClose.getText().toString());
                // Only the points are trimmed. Open and close are stored exactly as validateField
                // accepted them.
                model.setPoint(editTextPoints.getText().toString().trim());
                dataBaseHelper.addSangamData(model);
                autoCompleteOpen.getText().clear();
                editTextClose.getText().clear();
                editTextPoints.getText().clear();
                // A new adapter is built over the whole stored table each time, so the list shows
                // every row added, not only the latest.
                recyclerView.setAdapter(createAdapter(dataBaseHelper.getSangamData()));
            }
        });
        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(v -> alertDialog());
    }

    /**
     * Hook for the layout inflated in onCreate.
     */
    int layoutId() {
        return R.layout.activity_half_sangam;
    }

    EditText initClose() {
        return findViewById(R.id.editTextCloseDigit);
    }

    /** Returns the message for an invalid close entry, or null when it is valid. */
    String checkClose(String close) {
        return close.matches("[0-9]") ? null : "Invalid digit";
    }

    /**
     * Called after every Add, with a fresh list read from the table.
     */
    RecyclerView.Adapter<?> createAdapter(ArrayList<OpenCloseModel> rows) {
        return new HalfSangamAdapter(this, rows);
    }

    /**
     * Called by sendSavedData with a Retrofit service and the JSON of the confirmed rows.
     */
    Call<SendDataModel> saveCall(ApiServices api, String json) {
        return api.sendSavedHalfSangamData(json, user_ids, GameId);
    }

    /** Suggests the panas and clears any other text when the field loses focus. */
    void setUpPanaField(AutoCompleteTextView field) {
        // Android runs the validator when the field loses focus. If "321" is typed and focus
        // leaves, isValid is false and fixText replaces the text with "".
        field.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, PANAS));
        field.setValidator(new AutoCompleteTextView.Validator() {
            @Override
            public boolean isValid(CharSequence text) {
                return PANAS.contains(text.toString());
            }

            @Override
            public CharSequence fixText(CharSequence invalidText) {
                // The toast appears only when text is cleared, so leaving an empty field shows no
                // warning.
                if (invalidText.length() > 0) {
                    toast("Invalid pana");
                }
                return "";
            }
        });
    }

    /**
     * Checks open, then close, then points, and stops at the first failure with that toast. The
     * open text is not trimmed, so " 123" fails. For points, 5 passes and 4 fails.
     */
    private boolean validateField() {
        String points = editTextPoints.getText().toString().trim();
        String closeError = checkClose(editTextClose.getText().toString());
        if (!PANAS.contains(autoCompleteOpen.getText().toString())) {
            toast("Invalid pana");
            return false;
        } else if (closeError != null) {
            toast(closeError);
            return false;
        } else if (points.isEmpty() || Integer.parseInt(points) < 5) {
            toast("Bidding point must be greater than 5");
            return false;
        }
        return true;
    }

    /** Confirms the stored bids: game, number of bids, total, balance before and after. */
    private void alertDialog() {
        // The list is read from the table, and the Save click sends exactly these rows.
        final ArrayList<OpenCloseModel> rows = dataBaseHelper.getSangamData();
        if (rows.isEmpty()) {
            toast("Please add points!");
            return;
        }
        // Example: rows of 10 and 25 points with a balance of "100" show 2 bids, a total of 35 and
        // 65 remaining.
        int total = 0;
        for (OpenCloseModel row : rows) {
            total += Integer.parseInt(row.getPoint());
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(dialogView);
        ((TextView) dialogView.findViewById(R.id.textAlertHeading)).setText(GameName);
        ((TextView) dialogView.findViewById(R.id.textViewTotalGames)).setText(String.valueOf(rows.size()));
        ((TextView) dialogView.findViewById(R.id.textViewTotalAmount)).setText(String.valueOf(total));
        ((TextView) dialogView.findViewById(R.id.textViewBalanceBeforeDeduction)).setText(balance);
        ((TextView) dialogView.findViewById(R.id.textViewBalanceAfterDeduction))
                .setText(balance == null ? "" : String.valueOf(Integer.parseInt(balance) - total));
        // submitDialog is assigned only after the listeners are set. The lambdas read the field at
        // click time, when it already holds the shown dialog.
        dialogView.findViewById(R.id.dialogCancelBtn).setOnClickListener(v -> submitDialog.dismiss());
        dialogView.findViewById(R.id.dialogSaveBtn).setOnClickListener(v -> {
            submitDialog.dismiss();
            sendSavedData(new Gson().toJson(rows));
        });
        submitDialog = dialogBuilder.create();
        submitDialog.show();
    }

    /**
     * Builds a new Retrofit instance for each send. Only HTTP 200 responses are handled, and other
     * codes show nothing.
     */
    private void sendSavedData(String json) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Call<SendDataModel> call = saveCall(retrofit.create(ApiServices.class), json);
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                if (response.code() == 200) {
                    String status = response.body().getStatus();
                    String mesg = response.body().getMesg();
                    // Status "1" shows the server message in the success layout, then restarts the
                    // screen. Any other status shows the message through toast().
                    if (status.equals("1")) {
                        View layout = getLayoutInflater().inflate(R.layout.rightsuccess_alert_layout,
                                (ViewGroup) findViewById(R.id.toast_layout_root));
                        TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
                        text.setText(mesg);
                        final Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        // The cancel is scheduled before show, so the success toast is removed
                        // about 2 seconds later, whatever its default length.
                        new Handler().postDelayed(toast::cancel, 2000);
                        toast.setView(layout);
                        toast.show();
                        restart();
                    } else {
                        toast(mesg);
                    }
                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Package-private so that setUpPanaField's validator, which subclasses also use, can call it.
     * It shows a centred, long toast in the custom alert layout.
     */
    void toast(String message) {
        View layout = getLayoutInflater().inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = layout.findViewById(R.id.textSuccessAlertHeading);
        text.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    private void restart() {
        // Using getClass() means a subclass such as FullSangamActivity restarts itself instead of
        // this class.
        Intent i = new Intent(this, getClass());
        finish();
        overridePendingTransition(0, 0);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    private void checkgametimestatus(String game_id) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Call<GameModel> call = retrofit.create(ApiServices.class).checkgametimestatus(game_id);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                // Only a 200 response whose time is "off" opens NavigationDrawerActivity. This
                // screen is not finished here.
                if (response.code() == 200 && "off".equals(response.body().getTime())) {
                    startActivity(new Intent(HalfSangamActivity.this, NavigationDrawerActivity.class));
                }
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    private void getBalance(String id) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Call<BalanceModel> call = retrofit.create(ApiServices.class).getBalance(id);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response.code() == 200) {
                    // Stores the balance for alertDialog as well as showing it.
                    balance = response.body().getBalance();
                    textSangamBalance.setText(balance);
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
        opnBackPage();
    }

    private void opnBackPage() {
        // Back, both the key and the toolbar arrow, always returns to MilanNightActivity and
        // closes this screen.
        startActivity(new Intent(this, MilanNightActivity.class));
        finish();
    }
}
