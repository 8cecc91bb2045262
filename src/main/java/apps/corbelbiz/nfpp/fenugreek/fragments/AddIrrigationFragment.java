/*
 * Records whether irrigation was applied to the current plot and stores it through
 * DatabaseHelper.insertIrrigation. A Yes/No spinner shows or hides the llApplied panel, and
 * tapping the date text opens a picker that writes the chosen day as yyyy-MM-dd. On OK, a Yes
 * choice must have a date; the visible panel then selects code "10" with that date, while the
 * hidden panel selects "20" with an empty date, both with plot and farmer ids from GlobalStuffs. A
 * "true" result calls exit to return to FarmerDetailsActivity; any other result string is shown as
 * a retry toast and posted to the crash report endpoint.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is built in onViewCreated; SendCrashReport and exit rely on the fields set there
 * (pref, datetv), so they must not run before the view exists.
 */
public class AddIrrigationFragment extends Fragment {
    Spinner spinnerApplied;
    LinearLayout llApplied;
    Button btOk;
    TextView datetv;
    private DatabaseHelper mDBHelper;
    private static final String TAG = deleteme.class.getSimpleName();
    SharedPreferences pref;
    /**
     * Supplies the plot id, farmer id and crash report URL read during save and reporting.
     */
    GlobalStuffs globalStuffs = new GlobalStuffs();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_irrigation, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDBHelper = new DatabaseHelper(view.getContext());

        llApplied = (LinearLayout) view.findViewById(R.id.llApplied);
        // Opened here and read later in getParams for the token, so crash reports need
        // onViewCreated to have run first.
        pref = getContext().getSharedPreferences(GlobalStuffs.getPrefName(), getActivity().MODE_PRIVATE);
        spinnerApplied = (Spinner) view.findViewById(R.id.spinnerApplied);
        final ArrayList<String> list = new ArrayList<>();

        // The position matters: list.get(0) ("Yes") is the value both the selection listener and
        // the OK handler compare against.
        list.add(0, "Yes");
        list.add(1, "No");
        ArrayAdapter<String> dtAdapter = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item, list);
        spinnerApplied.setAdapter(dtAdapter);
        spinnerApplied.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Panel visibility follows the spinner, and the OK handler branches on that
                // visibility rather than on the spinner, so the two must stay in step; INVISIBLE
                // keeps the panel's space in the layout.
                if(spinnerApplied.getSelectedItem().toString().contentEquals(list.get(0))){
                    llApplied.setVisibility(View.VISIBLE);
                }else
                    llApplied.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        datetv = (TextView) view.findViewById(R.id.tvDate);
        // Holds the last picked day (today at first) and seeds each new dialog, so reopening the
        // picker starts at the previous choice.
        final Calendar myCalendar = Calendar.getInstance();
        final Calendar newCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            boolean itsToday = false;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so they are stored
                // unchanged; a monthOfYear of 2 is formatted as "03".
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps the digits and separators ASCII whatever the device locale, so
                // the stored text always matches yyyy-MM-dd.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                datetv.setText(sdf.format(myCalendar.getTime()));


            }
        };
        datetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        btOk=(Button)view.findViewById(R.id.btOK);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean itsOk = true;
                // Only the Yes choice needs a date; a No choice is saved without one.
                if(spinnerApplied.getSelectedItem().toString().contentEquals(list.get(0))){
                    if(datetv.getText().toString().contentEquals("")){
                        itsOk = false;
                        Toast.makeText(getContext(),"please select date ",Toast.LENGTH_SHORT).show();
                    }
                }
                if(itsOk){
                    // Visible panel means Yes: the entered date is stored with code "10".
                    if(llApplied.getVisibility() == View.VISIBLE){ // yes
                        String flag = mDBHelper.insertIrrigation("10",datetv.getText().toString(),globalStuffs.getPlotId(),globalStuffs.getFramerId());
                        // insertIrrigation reports through a String; exactly "true" is success,
                        // and anything else is treated as error text for the report.
                        if (flag.contentEquals("true")) {
                            exit();
                    }else{
                            Toast.makeText(getContext(), "Pls try again", Toast.LENGTH_SHORT).show();
                            SendCrashReport(flag);
                        }
                    }
                    else{
                        // No branch stores code "20" with an empty date, whatever the date field
                        // holds.
                        String flag = mDBHelper.insertIrrigation("20","",globalStuffs.getPlotId(),globalStuffs.getFramerId());
                        if (flag.contentEquals("true")) {
                            exit();
                        }else{
                            Toast.makeText(getContext(), "Pls try again", Toast.LENGTH_SHORT).show();
                            SendCrashReport(flag);
                        }
                    }
                }
            }
        });


    }

    /**
     * Sends the error text asynchronously as form fields "report" and "token" in a POST to
     * getCrash_report; the method returns before any response, and the user only sees the earlier
     * retry toast.
     */
    public void SendCrashReport(final String error) {
        String url = globalStuffs.getCrash_report;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("SendPatch", "respone" + response);
                try {
                    Log.d("SendPatch", "response" + response);
                    // A body that is not JSON, or lacks "status", throws JSONException and is only
                    // logged below.
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("checkPatched", "status obj" + jsonObject.getBoolean("status"));
                    if (!(jsonObject.getBoolean("status"))) {
                        Toast.makeText(getContext(), "Data sync completed", Toast.LENGTH_SHORT).show();
                        if (jsonObject.getString("msg").contentEquals("Invalid Token")) {
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("SendPatch", "error>>" + e);

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts end here after the retry policy is spent; they are
                // only logged.
                Log.d("SendPatch", "error");

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("report", error);

                // The stored token is sent as is; if none is saved, an empty string is sent.
                params.put("token", pref.getString(GlobalStuffs.getPrefToken(), ""));
                return params;
            }
        };
        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        // The request is queued on the app-wide Volley queue under the "api" tag, so it can be
        // found by that tag for cancelling.
        AppController.getInstance().addToRequestQueue(strReq, "api");
    }
    /**
     * Clears the date and relaunches FarmerDetailsActivity; CLEAR_TOP removes activities stacked
     * above an existing instance, so this form is not left on the back stack.
     */
    public void exit() {
        Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
        datetv.setText("");
        Intent myIntent = new Intent(getActivity(), FarmerDetailsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(myIntent);
    }
}
