/*
 * Shows whether one irrigation record was applied and, if so, its date, and returns to
 * FarmerDetailsActivity when OK is pressed. onViewCreated reads the irrigation, plot, farmer and
 * stage ids from GlobalStuffs, queries the matching records and sets the labels from the first row
 * only. SendCrashReport posts an error text with the stored token through Volley's shared request
 * queue. pref is assigned in onViewCreated and read inside SendCrashReport's request, so a report
 * can only be built after the view exists.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import apps.corbelbiz.nfpp.fenugreek.model.Irrigation;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IrrigationApplicationViewFragment extends Fragment {

    GlobalStuffs globalStuffs = new GlobalStuffs();
    Button btOk;
    TextView datetv;
    TextView tvApplied;
    private DatabaseHelper mDBHelper;
    /**
     * Filled by the query in onViewCreated, and only element 0 is read.
     */
    ArrayList<Irrigation> arrayList = new ArrayList<>();

    SharedPreferences pref;

    LinearLayout llApplied;

    private static final String TAG = deleteme.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_irrigation_application_view, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mDBHelper = new DatabaseHelper(v.getContext());
        llApplied  =  (LinearLayout)   v.findViewById(R.id.llApplied);
        datetv=(TextView)v.findViewById(R.id.tvDate);

        // Must be assigned before any SendCrashReport request builds its parameters, because
        // getParams reads the token from it.
        pref = getContext().getSharedPreferences(globalStuffs.getPrefName(), Context.MODE_PRIVATE);
        tvApplied=(TextView)v.findViewById(R.id.tvApplied);
        ArrayList<String> IrrigatedApplied =  new ArrayList<>();

        // Both branches below choose the label by position: index 0 for the applied case, index 1
        // otherwise.
        IrrigatedApplied.add(0,"Yes");
        IrrigatedApplied.add(1,"No");

        // The next check reads element 0 without a size test, so the query must return at least
        // one row or get(0) throws IndexOutOfBoundsException.
        arrayList =  mDBHelper.irrigationApplicationHistoryAgainstID(globalStuffs.getIrrigationId(),globalStuffs.getPlotId(),globalStuffs.getFramerId(),globalStuffs.getStageId());

        //Textview Irrigate
        if (arrayList.get(0).getIrrigation_data_applied().contentEquals("10"))
        {
            // Only the exact stored string "10" takes this branch. A value of "1", "010" or ""
            // goes to the else branch and shows "No".
            llApplied.setVisibility(View.VISIBLE);
            tvApplied.setText(IrrigatedApplied.get(0));
            datetv.setText(arrayList.get(0).getIrrigation_data_date());
        }
        else
        {
            // INVISIBLE hides the date row but keeps its space in the layout. The date text is not
            // set on this path.
            llApplied.setVisibility(View.INVISIBLE);
            tvApplied.setText(IrrigatedApplied.get(1));

        }


        //Ok button
        btOk=(Button)v.findViewById(R.id.btOK);
        // The OK button only calls exit, which clears the date and leaves the screen.
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });

    }

    /**
     * Only queues the request and returns at once. Volley calls the response or error listener
     * later on the main thread.
     */
    public void SendCrashReport(final String error){

        String url = globalStuffs.getCrash_report;
        StringRequest strReq = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("SendPatch", "respone"+response);
                try {
                    Log.d("SendPatch", "response"+response);
                    // The reply must be a JSON object with a boolean status and a string msg. A
                    // missing key or a non-JSON body throws JSONException, which is caught and
                    // logged only.
                    JSONObject jObj = new JSONObject(response);
                    Log.d("checkPatched", "status obj"+jObj.getBoolean("status"));
                    if (!jObj.getBoolean("status"))
                    {
                        Toast.makeText(getContext(), "Data sync completed", Toast.LENGTH_SHORT).show();
                        if (jObj.getString("msg").contentEquals("Invalid Token"))
                        {
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("SendPatch", "error>>"+e);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached after the retry below has also failed or timed out. The report is only
                // logged and then dropped.
                Log.d("SendPatch", "error");
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley calls getParams when it builds the POST body, so the token is read at
                // send time. If no token is stored, an empty string is sent.
                Map<String, String> params = new HashMap<String, String>();
                params.put("report",error);
                // Logs only whether a token is stored, never its value.
                Log.d("send patch", "Patch ID>" + (pref.getString(globalStuffs.getPrefToken(), "").isEmpty() ? "missing" : "set"));

                params.put("token", pref.getString(globalStuffs.getPrefToken(), ""));

                return params;
            }


        };

        // Each attempt gets its own timeout. With Volley's default retry count of 1 and multiplier
        // of 1, the first try waits 5000 ms and the retry waits 5000 + 5000×1 = 10000 ms.
        int socketTimeout = 5000; //5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq, "api");
    }



    public void exit() {
        // Clears the date label before leaving the screen.
        datetv.setText("");
        Intent myIntent = new Intent(getActivity(),
                FarmerDetailsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(myIntent);
    }
}
