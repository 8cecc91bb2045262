/*
 * Shows one stored fertilizer application as read-only text and provides an OK button that returns
 * to FarmerDetailsActivity. onViewCreated loads the record matching the fertilizer application id,
 * plot, farmer and stage held in GlobalStuffs. It fills the detail views only when the applied
 * flag equals "10"; any other value shows "No" and hides the applied block. SendCrashReport posts
 * a report string together with the saved token through the Volley queue held by AppController,
 * and only logs the outcome.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.AppController;
import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.FarmerDetailsActivity;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.deleteme;
import apps.corbelbiz.nfpp.fenugreek.model.FertilizerApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FertilizerApplicationViewFragment extends Fragment {
    private static final String TAG = deleteme.class
            .getSimpleName();
    TextView tvFertilizer,tvOthers,tvBrand,tvQty,tvUnit,tvApplied,datetv;
    LinearLayout llApplied,llOthers;
    SharedPreferences pref;
    private DatabaseHelper mDBHelper;
    Button btOk;
    ArrayList<FertilizerApplication> arrayList=new ArrayList<FertilizerApplication>();
    GlobalStuffs globalStuffs = new GlobalStuffs();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fertilizer_application_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mDBHelper = new DatabaseHelper(view.getContext());
        tvFertilizer=(TextView) view.findViewById(R.id.tvFertilizer);
        tvUnit=(TextView) view.findViewById(R.id.tvUnit);
        tvOthers=(TextView) view.findViewById(R.id.tvOthers);
        tvBrand=(TextView) view.findViewById(R.id.tvBrand);
        tvQty=(TextView) view.findViewById(R.id.tvQty);
        llOthers=(LinearLayout) view.findViewById(R.id.llOthers);

        // These preferences supply the token that SendCrashReport sends, so this line must run
        // before any report is posted.
        pref = getContext().getSharedPreferences(GlobalStuffs.getPrefName(), getActivity().MODE_PRIVATE);

        datetv=(TextView) view.findViewById(R.id.tvDate);
        llApplied=(LinearLayout) view.findViewById(R.id.llApplied);
        tvApplied=(TextView) view.findViewById(R.id.tvApplied);
        // Index 0 holds the label for an applied record and index 1 the label for one that was not
        // applied.
        ArrayList<String> appliedLabels=new ArrayList<String>();
        appliedLabels.add(0,"Yes");
        appliedLabels.add(1,"No");

        // Only the first row of the result is used; get(0) throws IndexOutOfBoundsException if the
        // query returns no rows.
        this.arrayList=mDBHelper.fertilizerApplicationHistoryAgainstID(globalStuffs.getFertilizerApplicationId(),globalStuffs.getPlotId(),globalStuffs.getFramerId(),globalStuffs.getStageId());
        // The applied flag is stored as text, and "10" is the only value treated as applied.
        if(arrayList.get(0).getFertilizer_data_applied().contentEquals("10")) {
            llApplied.setVisibility(View.VISIBLE);
            tvApplied.setText(appliedLabels.get(0));
            String others=arrayList.get(0).getFertilizer_data_others();
            String fertilizer=arrayList.get(0).getFertilizer_data_fertilizer_id();

            // A fertilizer id of "0" takes its name from the others field and shows that row; any
            // other id is looked up in the fertilizer table.
            if(fertilizer.contentEquals("0")){
                tvOthers.setText(others);
                llOthers.setVisibility(View.VISIBLE);
            }else{
                tvFertilizer.setText(mDBHelper.getFertilizerNameAgainstId(fertilizer));
                // INVISIBLE hides the others row but keeps its space in the layout, unlike GONE.
                llOthers.setVisibility(View.INVISIBLE);
            }
            String unit=arrayList.get(0).getFertilizer_data_unit_id();
            // The stored value is a unit id, so it is turned into a unit name through the database
            // before display.
            tvUnit.setText(mDBHelper.getUnitNameAgainstID(unit));

            datetv.setText(arrayList.get(0).getFertilizer_data_date());
            tvBrand.setText(arrayList.get(0).getFertilizer_data_brand());
            tvQty.setText(arrayList.get(0).getFertilizer_data_quanty());
        }
        else
        {
            // When not applied, only the "No" label is set, and the date, brand and quantity views
            // keep their layout defaults.
            llApplied.setVisibility(View.INVISIBLE);
            tvApplied.setText(appliedLabels.get(1));
        }


        btOk = (Button) view.findViewById(R.id.btOK);

        // The OK button only navigates back through exit(); nothing is written from this screen.
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();

            }
        });
    }
        public void SendCrashReport(final String jsonData)
              {
                    // A form POST to GlobalStuffs.getCrash_report; Volley calls getParams to build
                    // the body when the request is sent, not when it is created.
                    StringRequest strReq = new StringRequest(Request.Method.POST, GlobalStuffs.getCrash_report,
                            new Response.Listener<String>() {

                                      @Override
                                      public void onResponse(String response) {
                                          Log.d("SendPatch","respone"+response);
                                          try {
                                            Log.d("SendPatch", "response" + response);
                                              // The body must parse as a JSON object with a
                                              // boolean "status"; a non-JSON body or a missing
                                              // field raises JSONException, which is only logged.
                                              JSONObject jObj = new JSONObject(response);
                                            Boolean status = jObj.getBoolean("status");
                                            Log.d("checkPatched", "status obj" + status);

                                               if (!status) {
                                                  Toast.makeText(getContext(),"Data sync completed",Toast.LENGTH_SHORT).show();
                                                      // "msg" is read only on the branch where status is
                                                      // false.
                                                      String msg = jObj.getString("msg");
                                                       if (msg.contentEquals("Invalid Token")) {

                                                      }
                                               }


                                          } catch (JSONException ex) {
                                              ex.printStackTrace();
                                              Log.d("SendPatch", "error>>" + ex);
                                          }

                                      }
                                  },
                            new Response.ErrorListener() {

                                         @Override
                                         public void onErrorResponse(VolleyError error) {
                                             Log.d("SendPatch","error");
                                         }
                                     }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {

                            Map<String, String> params = new HashMap<String, String>();
                            // "report" carries the caller's string as given, and "token" is the
                            // value saved under GlobalStuffs.getPrefToken(), or an empty string if
                            // none is stored.
                            params.put("report", jsonData);
                            Log.d("send patch", "Patch ID>");
                            params.put("token", pref.getString(GlobalStuffs.getPrefToken(), ""));
                            return params;
                        }
                    };
                    // The first attempt times out at 5000 ms and there is one retry. Because
                    // Volley adds timeout × multiplier on each retry, the retry's timeout becomes
                    // 10,000 ms.
                    strReq.setRetryPolicy(new DefaultRetryPolicy(
                            5000,
                            1,
                            1f));
                    AppController.getInstance().addToRequestQueue(strReq, "api");
                }
    /**
     * This shows a confirmation toast and blanks the date view, then returns to
     * FarmerDetailsActivity with the activities above it cleared.
     */
    public void exit(){
        Toast.makeText(getContext(),"Updated successfully",Toast.LENGTH_SHORT).show();
        datetv.setText("");
        Intent myIntent = new Intent(getActivity(), FarmerDetailsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(myIntent);
    }
}
