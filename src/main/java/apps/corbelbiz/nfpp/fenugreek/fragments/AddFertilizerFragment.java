/*
 * Collects one fertilizer-application record for the current plot and farmer and stores it in the
 * local database through DatabaseHelper. onViewCreated fills the fertilizer and unit spinners from
 * the database and wires three things: a Yes/No spinner that shows or hides the detail fields, a
 * date picker that writes yyyy-MM-dd into the date text, and an OK button that validates and
 * inserts. The insert result string decides the next step. "true" leads to exit(), which returns
 * to FarmerDetailsActivity, and any other value is posted to the crash-report endpoint by
 * SendCrashReport. Plot and farmer ids come from GlobalStuffs getters, and the request token comes
 * from the shared preferences opened in onViewCreated.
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
import android.widget.EditText;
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

public class AddFertilizerFragment extends Fragment {
    private static final String TAG = deleteme.class.getSimpleName();

    TextView datetv;
    Button btOk;
    /**
     * Supplies the preference name, token key, crash-report URL, the "other" label and the current
     * plot and farmer ids used below.
     */
    GlobalStuffs globalStuffs = new GlobalStuffs();
    private DatabaseHelper mDBHelper;

    Spinner spinnerFertilizer;
    Spinner spinnerUnit;
    Spinner spinnerApplied;
    EditText etOthers,etBrand,etQty;
    LinearLayout llOthers,llApplied;
    /**
     * Set in onViewCreated. SendCrashReport reads the auth token from it, so it must be assigned
     * before any report is sent.
     */
    SharedPreferences pref;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_add_fertilizer, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created for each new view. Every spinner fill, id lookup and insert below goes through
        // this helper.
        mDBHelper = new DatabaseHelper(view.getContext());
        spinnerFertilizer =  (Spinner) view.findViewById(R.id.spinnerFertilizer);
        spinnerUnit =  (Spinner) view.findViewById(R.id.spinnerUnit);
        etOthers =  (EditText) view.findViewById(R.id.etOthers);
        etBrand =  (EditText) view.findViewById(R.id.etBrand);
        etQty =  (EditText) view.findViewById(R.id.etQty);
        llOthers =  (LinearLayout) view.findViewById(R.id.llOthers);

        pref = getContext().getSharedPreferences(globalStuffs.getPrefName(), getActivity().MODE_PRIVATE);


        datetv = (TextView) view.findViewById(R.id.tvDate);
        llApplied=(LinearLayout) view.findViewById(R.id.llApplied);
        spinnerApplied =  (Spinner) view.findViewById(R.id.spinnerApplied);
        // Index 0 is "Yes". Both the visibility listener and the OK validation compare the
        // selection against list.get(0), so reordering this list flips their meaning.
        final  ArrayList<String> list = new ArrayList<String>();
        list.add(0,"Yes");
        list.add(1,"No");
        ArrayAdapter<String> dtAdapter = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item, list);

        spinnerApplied.setAdapter(dtAdapter);
        spinnerApplied.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting "Yes" shows the applied-details block, and "No" hides it with
                // INVISIBLE, which keeps its space. The OK handler later reads this visibility to
                // choose which record to insert.
                if(spinnerApplied.getSelectedItem().toString().contentEquals(list.get(0)))
                {
                    llApplied.setVisibility(View.VISIBLE);
                }
                else
                {
                    llApplied.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Fertilizer names come from the database. When saving, the selected name is turned back
        // into an id with getFertilizerId.
        ArrayAdapter<String> fertilizerAdapter = new ArrayAdapter<String>(view.getContext(),
                android.R.layout.simple_spinner_item, mDBHelper.fetchFertilizerCombo());
        fertilizerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnerFertilizer.setAdapter(fertilizerAdapter);
        spinnerFertilizer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The free-text Others field is shown only when the selected name equals
                // globalStuffs.other. Its visibility later decides whether the typed name or a
                // looked-up id is saved.
                if(spinnerFertilizer.getSelectedItem().toString().contentEquals(globalStuffs.other))
                {
                    llOthers.setVisibility(View.VISIBLE);
                }
                else
                {
                    llOthers.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Unit
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(view.getContext(),
                android.R.layout.simple_spinner_item, mDBHelper.fetchUnitCombo());
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnerUnit.setAdapter(unitAdapter);
        //Date
        final Calendar myCalendar = Calendar.getInstance();
        final Calendar today = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            boolean itsToday=false;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored as given. The MM
                // pattern then prints month value 2 as 03.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps the digits ASCII whatever the device locale is, so the stored
                // string always has the yyyy-MM-dd shape.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                datetv.setText(sdf.format(myCalendar.getTime()));

            }

        };
        datetv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picker on the date last chosen, which is held in myCalendar.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        btOk = (Button)view.findViewById(R.id.btOK);
        btOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean flagOk=true;
                // Date and quantity are required only when Yes is selected. Only the first missing
                // field is reported, date before quantity, and brand, unit and Others text are not
                // checked.
                if(spinnerApplied.getSelectedItem().toString().contentEquals(list.get(0))) {
                    if (datetv.getText().toString().contentEquals("")) {
                        Toast.makeText(getContext(), "please select date ", Toast.LENGTH_SHORT).show();
                        flagOk = false;
                    } else if (etQty.getText().toString().contentEquals("")) {
                        Toast.makeText(getContext(), "please enter qty ", Toast.LENGTH_SHORT).show();
                        flagOk = false;
                    }
                }
                if(flagOk){
                    String flag="true";

                    // The branch follows llApplied's visibility, which mirrors the Yes/No choice,
                    // instead of re-reading the spinner.
                    if(llApplied.getVisibility()==View.VISIBLE) {
                        // Applied status is saved as code "10" here for Yes, and as "20" in the
                        // else branch for No.
                        String applied="10";
                        // With Others hidden, the chosen list entry is stored by its database id
                        // and the free-text name is left empty.
                        if (llOthers.getVisibility() == View.INVISIBLE) {
                            //fertilizerId
                            String fertilizerId = mDBHelper.getFertilizerId(spinnerFertilizer.getSelectedItem().toString());
                            String fertilizer_other = "";
                            flag = mDBHelper.insertFertilizer(applied,fertilizerId, fertilizer_other,
                                    etQty.getText().toString(), mDBHelper.getUnitId(spinnerUnit.getSelectedItem().toString()),
                                    etBrand.getText().toString(), datetv.getText().toString(), globalStuffs.getPlotId(), globalStuffs.getFramerId());
                        } else {
                            // With Others shown, id "0" is stored and the typed name identifies
                            // the fertilizer.
                            String fertilizerId = "0";
                            String fertilizer_other = etOthers.getText().toString();
                            flag = mDBHelper.insertFertilizer(applied,fertilizerId, fertilizer_other,
                                    etQty.getText().toString(), mDBHelper.getUnitId(spinnerUnit.getSelectedItem().toString()),
                                    etBrand.getText().toString(), datetv.getText().toString(), globalStuffs.getPlotId(), globalStuffs.getFramerId());
                        }
                        }
                    else
                    {
                        // A No entry stores only the status code with the plot and farmer ids.
                        // Quantity, unit, brand and date are empty strings.
                        String applied="20";
                        String fertilizerId = "";
                        String fertilizer_other = "";
                        flag = mDBHelper.insertFertilizer(applied,fertilizerId, fertilizer_other,
                                "", "",
                                "", "", globalStuffs.getPlotId(), globalStuffs.getFramerId());
                    }

                        // insertFertilizer returns the string "true" on success. Any other value
                        // is treated as error text and sent as the crash report.
                        if (flag.contentEquals("true")) {
                        exit();
                    } else {
                        Toast.makeText(getContext(), "Pls try again", Toast.LENGTH_SHORT).show();
                        SendCrashReport(flag);
                    }

                }


            }
        });
    }
    /**
     * Posts the given error text and the stored token as form fields to
     * globalStuffs.getCrash_report through the app-wide Volley queue. The reply only affects logs
     * and, when status is false, a toast.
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
                            // A reply that is not JSON, or that lacks the status or msg keys, is
                            // only logged.
                            e.printStackTrace();
                            Log.d("SendPatch","error>>"+e);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, and the report is not queued again.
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
        // Sets a 5000 ms initial timeout with Volley's default retry count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(strReq, "api");
    }
    /**
     * Runs after a successful insert. It clears the date, then starts FarmerDetailsActivity with
     * CLEAR_TOP so that activities above an existing instance are removed; NEW_TASK is also set.
     */
    public  void exit() {
        Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
        datetv.setText("");
        Intent myIntent = new Intent(getActivity(), FarmerDetailsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(myIntent);


    }
}
