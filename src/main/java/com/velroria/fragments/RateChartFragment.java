/*
 * Shows a rate chart. onCreateView binds fifteen text views and starts an asynchronous Retrofit
 * request for a list of RateChartModel, and the callback writes each item's getPointTenValue into
 * the view for its index. A 200 response with at least 15 items fills the views, and a shorter or
 * empty list leaves them as laid out. Any other status code shows a fixed error toast, and a
 * failed call shows the throwable's message. Both callbacks do nothing once the fragment is no
 * longer added. onViewCreated sets the activity title each time the view is created.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velroria.Api.ApiServices;
import com.velroria.Model.RateChartModel;
import com.velroria.R;
import com.velroria.adapter.RateChartRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RateChartFragment extends Fragment {

    private RecyclerView mRateChartRecyclerView;
    private RateChartRecyclerViewAdapter mRateChartAdapter;
    private ArrayList<RateChartModel> mRateChartList;
    public static boolean ISORDER;
    /**
     * mStauts starts as an empty string, not null, so the equalsIgnoreCase call after the loop has
     * a receiver even when the loop body never runs.
     */
    private String mStauts = "";
    Handler handler = new Handler();
    private String TIME;
    private String DATA;
    private String PAYMENT;
    public static int paymentsucsses;
    private ProgressBar progressBar;
    /**
     * These fifteen views are assigned in onCreateView before the request starts, because the
     * response callback writes to them.
     */
    TextView textSingle,textJodi,textSinglePatti,textDoublePatti,textTriplePatti,textHalfSangam,textFullSangam,textSingleSp,textSingleDp,textCpsp,
    textCpdp,textCptp,textFpsp,textFpdp,textFptp;
    double TOTAL;
    public RateChartFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chartrate, container, false);
        textSingle=view.findViewById(R.id.textSingle);
        textJodi=view.findViewById(R.id.textJodi);
        textSinglePatti=view.findViewById(R.id.textSinglePatti);
        textDoublePatti=view.findViewById(R.id.textDoublePatti);
        textTriplePatti=view.findViewById(R.id.textTriplePatti);
        textHalfSangam=view.findViewById(R.id.textHalfSangam);
        textFullSangam=view.findViewById(R.id.textFullSangam);
        textSingleSp=view.findViewById(R.id.textSingleSp);
        textSingleDp=view.findViewById(R.id.textSingleDp);
        textCpsp=view.findViewById(R.id.textCpsp);
        textCpdp=view.findViewById(R.id.textCpdp);
        textCptp=view.findViewById(R.id.textCptp);
        textFpsp=view.findViewById(R.id.textFpsp);
        textFpdp=view.findViewById(R.id.textFpdp);
        textFptp=view.findViewById(R.id.textFptp);
        mRateChartRecyclerView = view.findViewById(R.id.recycler);
        // The fetch is started only after every view is found, and it is started again each time
        // the view is recreated, so returning to this fragment reloads the chart.
        getRateChart();
        return view;
    }

    private void getRateChart() {
        // A new Retrofit instance is built on every call, with Gson turning the body into a List
        // of RateChartModel. enqueue runs the request off the main thread, and on Android Retrofit
        // delivers the callbacks on the main thread, which is why they can set text directly.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matka-service.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Create object for the Retrofit interface
        ApiServices api = retrofit.create(ApiServices.class);
        // Object for the Call
        Call<List<RateChartModel>> listCall = api.rateChart();
        // Adding the value to enqueue
        listCall.enqueue(new Callback<List<RateChartModel>>() {
            @Override
            public void onResponse(Call<List<RateChartModel>> call, Response<List<RateChartModel>> response) {
                // A response can arrive after the fragment has been removed. Returning here keeps
                // getContext and the views from being used by a detached fragment.
                if (!isAdded()) return;
                if (response.code() == 200) {
                    // Any code other than 200 leaves the views unchanged and shows the server-error
                    // toast.
                    if (response.code() == 200) {
                        // The cast relies on Gson building an ArrayList for a List field by
                        // default.
                        mRateChartList = (ArrayList<RateChartModel>) response.body();
                        // Every pass writes the same fixed indices, so the texts end the same as
                        // after one pass. Only mStauts changes, and it ends as the last item's
                        // status. With an empty list, or one of fewer than 15 items, the loop is
                        // skipped and the views stay as they were.
                        for (int i = 0; mRateChartList.size() >= 15 && i < mRateChartList.size(); i++) {
                            mStauts = mRateChartList.get(i).getStatus();
                            // The list has at least 15 items here. Indices 0 to 14 map, in this
                            // order, to Single, Jodi, Single Patti, Double Patti, Triple Patti,
                            // Half Sangam, Full Sangam, then the SP, DP, CP and FP views, so the
                            // server's item order decides what each view shows.
                            String Single=mRateChartList.get(0).getPointTenValue();
                            String jodi=mRateChartList.get(1).getPointTenValue();
                            String Singlepatti=mRateChartList.get(2).getPointTenValue();
                            String dp=mRateChartList.get(3).getPointTenValue();
                            String tp =mRateChartList.get(4).getPointTenValue();
                            String hs =mRateChartList.get(5).getPointTenValue();
                            String fs =mRateChartList.get(6).getPointTenValue();
                            String sp = mRateChartList.get(7).getPointTenValue();
                            String sdp = mRateChartList.get(8).getPointTenValue();
                            String cpsp = mRateChartList.get(9).getPointTenValue();
                            String cpdp = mRateChartList.get(10).getPointTenValue();
                            String cptp = mRateChartList.get(11).getPointTenValue();
                            String fpsp = mRateChartList.get(12).getPointTenValue();
                            String fpdp = mRateChartList.get(13).getPointTenValue();
                            String fptp = mRateChartList.get(14).getPointTenValue();
                            textSingle.setText(Single);
                            textJodi.setText(jodi);
                            textSinglePatti.setText(Singlepatti);
                            textDoublePatti.setText(dp);
                            textTriplePatti.setText(tp);
                            textHalfSangam.setText(hs);
                            textFullSangam.setText(fs);
                            textSingleSp.setText(sp);
                            textSingleDp.setText(sdp);
                            textCpsp.setText(cpsp);
                            textCpdp.setText(cpdp);
                            textCptp.setText(cptp);
                            textFpsp.setText(fpsp);
                            textFpdp.setText(fpdp);
                            textFptp.setText(fptp);
                        }
                        if (mStauts.equalsIgnoreCase("1") ) {

                        }
                    }
                } else {
                    // The toast text is fixed, so the actual status code is not shown to the user.
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<RateChartModel>> call, Throwable t) {
                // onFailure covers network errors and errors while building the request or
                // converting the response. It uses the same isAdded guard as onResponse.
                if (!isAdded()) return;
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs while the fragment is attached, so getActivity returns the host here, and the
        // title is reset each time the view is created.
        getActivity().setTitle("Rate Chart");
    }

}
