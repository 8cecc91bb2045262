/*
 * Records a harvest date for the current plot and farmer in the local database. onViewCreated
 * wires a date picker that writes yyyy-MM-dd into the date text, plus an OK button that requires a
 * date and then calls insertHarvest with a fixed status code. A "true" result leads to exit(),
 * which returns to FarmerDetailsActivity. Any other result is shown as a retry toast and posted to
 * the crash-report endpoint by SendCrashReport, using the token from the shared preferences opened
 * in onViewCreated.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.AppController;
import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.FarmerDetailsActivity;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.deleteme;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddHarvestFragment extends Fragment {
    private static final String TAG = deleteme.class.getSimpleName();

    TextView datetv;
    Button btOk;
    GlobalStuffs globalStuffs = new GlobalStuffs();
    private DatabaseHelper mDBHelper;

    SharedPreferences pref;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_add_harvest, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDBHelper = new DatabaseHelper(view.getContext());
        // Preferences are opened here, and SendCrashReport reads the token from them, so this must
        // run before any report is sent.
        pref = getContext().getSharedPreferences(GlobalStuffs.getPrefName(), getActivity().MODE_PRIVATE);


        datetv = (TextView) view.findViewById(R.id.tvDate);

        // Keeps the last picked date and seeds the picker with it. It starts at the current date.
        final Calendar myCalendar = Calendar.getInstance();
        final Calendar today = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            boolean itsToday=false;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Zero-based monthOfYear matches Calendar.MONTH, so it is stored unchanged. The MM
                // pattern then prints month 0 as 01.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                datetv.setText(sdf.format(myCalendar.getTime()));

            }

        };
        datetv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picker on the date last chosen.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        btOk = (Button)view.findViewById(R.id.btOK);
        btOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only an empty date blocks saving. Nothing is inserted and the user stays on the
                // form.
                if (datetv.getText().toString().contentEquals(""))
                {
                    Toast.makeText(getContext(),"please select date ", Toast.LENGTH_SHORT).show();
                }
                else
                {
                        // The fixed code "10" is always passed as the last argument of
                        // insertHarvest, since this form offers no choice for it.
                        String spinnerText="10";
                        String flag = mDBHelper.insertHarvest( datetv.getText().toString(),globalStuffs.getPlotId(),
                                globalStuffs.getFramerId(),
                                spinnerText);
                        // insertHarvest signals success with the string "true". Any other value is
                        // forwarded as the error report.
                        if(flag.contentEquals("true"))
                        {
                            exit();
                        }
                        else
                        {
                            Toast.makeText(getContext(), "Pls try again", Toast.LENGTH_SHORT).show();
                            SendCrashReport(flag);
                        }
                }

            }
        });
    }
    /**
     * Sends the same crash-report POST as the fertilizer form: the report text plus the stored
     * token, through the shared Volley queue with a 5000 ms timeout. Replies and failures only
     * produce logs or a toast.
     */
    public void SendCrashReport( final String error ){
        final String URL = globalStuffs.getCrash_report;
        // Post params to be sent to the server
        StringRequest strReq = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("SendPatch","respone"+response);
                        try {
                            Log.d("SendPatch","response"+response);
                            // handle the JSON object
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("checkPatched", "status obj" + jsonObject.getBoolean("status"));
                            if (jsonObject.getBoolean("status")) {
                            } else {
                                Toast.makeText(getContext(), "Data sync completed", Toast.LENGTH_SHORT).show();
                                if (jsonObject.getString("msg").contentEquals("Invalid Token")){
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("SendPatch","error>>"+e);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SendPatch","error");

            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("report",error);
                params.put("token", pref.getString(globalStuffs.getPrefToken(), ""));
                return params;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(strReq, "api");
    }
    /**
     * Clears the date and returns to FarmerDetailsActivity. CLEAR_TOP removes activities above an
     * existing instance, and NEW_TASK is included in the flags.
     */
    public  void exit() {
        Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
        datetv.setText("");
        Intent myIntent = new Intent(getActivity(), FarmerDetailsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(myIntent);


    }
}
