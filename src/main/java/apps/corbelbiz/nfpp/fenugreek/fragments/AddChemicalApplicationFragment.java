/*
 * Shows a form for recording whether a chemical was applied to the current plot and, if so, which
 * disease, pesticide, quantity, unit, brand and date, with the choice lists loaded from the local
 * database helper. Spinner listeners show or hide the "Others" text boxes and the block of
 * application details. The OK handler later reads those visibilities to choose between looking up
 * a selected name and saving typed text. OK validates the input, builds one record and passes it
 * to insertPesticide with the global plot and farmer ids. A "true" result leads to exit(), which
 * returns to the farmer details screen; any other result is shown as a retry toast and posted as a
 * crash report through the Volley queue.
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

public class AddChemicalApplicationFragment extends Fragment {

    /**
     * Holds the chosen date as text. Empty text means no date was picked, which the OK handler
     * checks and exit() restores.
     */
    TextView datetv ;
    /**
     * Created in onViewCreated, so it is null until the view exists. It feeds all three
     * database-backed spinners and also does the id lookups and the insert.
     */
    private DatabaseHelper mDBHelper;
    Spinner spinnerPesticide,spinnerUnit,spinnerDisease;
    EditText etOthers,etBrand,etQty,etOthersDisease;
     private static final String TAG = deleteme.class.getSimpleName();
    SharedPreferences pref;
    LinearLayout llOthers,llApplied,llDiseaseOthers;
    Spinner spinnerApplied;
    Button btOk;
    /**
     * Instance used for the preference name, the token key and the crash report url; the plot id,
     * the farmer id and the "other" marker are also reached statically through the class.
     */
    GlobalStuffs globalStuffs = new GlobalStuffs();


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_add_chemical_application, container, false);
        return v;
    }

    @Override
    public void onViewCreated( final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDBHelper = new DatabaseHelper(view.getContext());

        spinnerPesticide = (Spinner) view.findViewById(R.id.spinnerPesticide);
        spinnerUnit = (Spinner) view.findViewById(R.id.spinnerUnit);
        spinnerDisease = (Spinner) view.findViewById(R.id.spinnerDisease);
        etOthers = (EditText) view.findViewById(R.id.etOthers);
        etBrand = (EditText) view.findViewById(R.id.etBrand);
        etQty = (EditText) view.findViewById(R.id.etQty);

        etOthersDisease = (EditText) view.findViewById(R.id.etOthersDisease);
        llDiseaseOthers = (LinearLayout) view.findViewById(R.id.llDiseaseOthers);
        llOthers = (LinearLayout) view.findViewById(R.id.llOthers);
        llApplied = (LinearLayout) view.findViewById(R.id.llApplied);


        // Fixed Yes/No choices. Index 0 ("Yes") is compared by text both here and in the OK
        // handler to decide whether details are required.
        final ArrayList<String> list=new ArrayList<String>();
        list.add(0,"Yes");
        list.add(1,"No");
        spinnerApplied = (Spinner) view.findViewById(R.id.spinnerApplied);
        ArrayAdapter<String> data_adapterApplied = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item, list);
        spinnerApplied.setAdapter(data_adapterApplied);
        spinnerApplied.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Showing llApplied on "Yes" matters beyond layout: the OK handler branches on
                // this visibility, not on the spinner, to choose which record to insert.
                if(spinnerApplied.getSelectedItem().toString().contentEquals(list.get(0))){
                    llApplied.setVisibility(LinearLayout.VISIBLE);
                }else{
                    llApplied.setVisibility(LinearLayout.INVISIBLE);
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });



        // Disease names come from the database. The selected text is later turned back into an id
        // by name, so the displayed string is the lookup key.
        ArrayAdapter<String> data_adapterPests = new ArrayAdapter<String>(view.getContext(),android.R.layout.simple_spinner_item,mDBHelper.fetchPestDiesseCombo());
        data_adapterPests.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDisease.setAdapter(data_adapterPests);
        spinnerDisease.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // When the selection equals the shared "other" marker, the free-text box appears.
                // Its visibility later tells the OK handler to save the typed text with id "0"
                // instead of looking up the name.
                if(spinnerDisease.getSelectedItem().toString().contentEquals(GlobalStuffs.other)){
                    llDiseaseOthers.setVisibility(LinearLayout.VISIBLE);
                }else{
                    llDiseaseOthers.setVisibility(LinearLayout.INVISIBLE);
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });



        ArrayAdapter<String> data_adapterPesticd = new ArrayAdapter<String>(view.getContext(),android.R.layout.simple_spinner_item,mDBHelper.fetchPesticideCombo());
        data_adapterPesticd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPesticide.setAdapter(data_adapterPesticd);
        spinnerPesticide.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Same pattern as the disease spinner: a visible llOthers means the typed
                // pesticide text is saved and pesticideId stays "0".
                if(spinnerPesticide.getSelectedItem().toString().contentEquals(globalStuffs.other)){
                    llOthers.setVisibility(LinearLayout.VISIBLE);
                }else{
                    llOthers.setVisibility(LinearLayout.INVISIBLE);
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });



        // The unit spinner has no listener; its text is only read on OK and mapped to an id by
        // getUnitId.
        ArrayAdapter<String> data_adapterUnit = new ArrayAdapter<String>(view.getContext(),android.R.layout.simple_spinner_item,mDBHelper.fetchUnitCombo());
        data_adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUnit.setAdapter(data_adapterUnit);



        // These preferences hold the token that is sent with crash reports; it is read when the
        // request is sent, in getParams.
        pref =getContext().getSharedPreferences(globalStuffs.getPrefName(), getActivity().MODE_PRIVATE);
        datetv = (TextView) view.findViewById(R.id.tvDate);
        // The picker listener and the click handler share this calendar, so a reopened dialog
        // starts on the last picked day, or on today before any pick.
        final Calendar myCalendar = Calendar.getInstance();
        myCalendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            boolean itsToday =false;
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // monthOfYear is zero-based and Calendar.MONTH is too, so it is stored unchanged;
                // picking the third month stores 2, which formats as "03".
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the digits ASCII, so the stored string is always yyyy-MM-dd,
                // such as "2021-03-05", whatever the device locale.
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                datetv.setText(sdf.format(myCalendar.getTime()));
            }

        };

        datetv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click opens a new dialog seeded from myCalendar; the text view changes only
                // when a date is confirmed.
                new DatePickerDialog( getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });



        btOk = (Button)view.findViewById(R.id.btOK);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation applies only when "Yes" is selected. It stops at the first missing
                // field, checking date before quantity, and shows one toast. Brand and the
                // "Others" texts are not required.
                boolean go=true;
                if(spinnerApplied.getSelectedItem().toString().contentEquals(list.get(0))) {
                    if (datetv.getText().toString().contentEquals("")) {
                        Toast.makeText(getContext(), "please select date ", Toast.LENGTH_SHORT).show();
                        go=false;
                    } else if (etQty.getText().toString().contentEquals("")) {
                        Toast.makeText(getContext(), "please enter qty ", Toast.LENGTH_SHORT).show();
                        go=false;
                    }
                }

                if(go) {

                    if (llApplied.getVisibility() == LinearLayout.VISIBLE) {
                        // The flag "10" is stored for this branch and "20" for the other;
                        // insertPesticide receives it as a string.
                        String applied = "10";
                        String otherDisease = "";
                        // Ids default to "0" and keep that value when the matching "Others" text
                        // is used instead of a list entry.
                        String idDis = "0";
                        if (llDiseaseOthers.getVisibility() == LinearLayout.INVISIBLE) {
                            String textDis = spinnerDisease.getSelectedItem().toString();

                            // This is a two-step lookup: the disease name gives a pest id, and
                            // that pest id gives the crop pest disease id that is stored.
                            String pestId = mDBHelper.pestnameTId(textDis);
                            idDis = mDBHelper.getCrop_pest_disease_id(pestId);
                        } else {
                            otherDisease = etOthersDisease.getText().toString();
                        }
                        String otherPesticide = "";
                        String pesticideId = "0";
                        if (llOthers.getVisibility() == LinearLayout.INVISIBLE) {
                            otherPesticide = "";
                            // The pesticide id is found by the spinner text alone, so two entries
                            // with the same name would resolve to the same id.
                            pesticideId = mDBHelper.getPesticideId(spinnerPesticide.getSelectedItem().toString());
                        } else {
                            otherPesticide = etOthers.getText().toString();
                        }

                        String qty = etQty.getText().toString();
                        // The unit is looked up even if the quantity field had text only; no
                        // number parsing happens here, and qty is stored as typed.
                        String unitId = mDBHelper.getUnitId(spinnerUnit.getSelectedItem().toString());
                        String brand = etBrand.getText().toString();
                        String date = datetv.getText().toString();
                        String result = "";

                        // insertPesticide returns "true" on success. Any other string is treated
                        // as the error text and forwarded below.
                        result = mDBHelper.insertPesticide(applied, pesticideId, otherPesticide, qty, unitId, brand, idDis, otherDisease, date, GlobalStuffs.getPlotId(), GlobalStuffs.getFramerId());

                        if (result.contentEquals("true")) {
                            exit();
                        } else {
                            Toast.makeText(getContext(), "Pls try again", Toast.LENGTH_SHORT).show();

                            // The raw failure string from the database helper becomes the "report"
                            // field of the crash request.
                            SendCrashReport(result);


                        }
                    } else {
                        // The not-applied record sends the flag with every other field empty,
                        // including the ids, unlike the "0" defaults in the applied branch.
                        String applied = "20";
                        String otherDisease = "";
                        String idDis = "";

                        String otherPesticide = "";
                        String pesticideId = "";

                        String qty = "";
                        String unitId = "";
                        String brand = "";
                        String date = "";
                        String result = "";

                        result = mDBHelper.insertPesticide(applied, pesticideId, otherPesticide, qty, unitId, brand, idDis, otherDisease, date, GlobalStuffs.getPlotId(), GlobalStuffs.getFramerId());

                        if (result.contentEquals("true")) {
                            exit();
                        } else {
                            Toast.makeText(getContext(), "Pls try again", Toast.LENGTH_SHORT).show();

                            SendCrashReport(result);


                        }
                    }





                }


            }
        });

    }


    public void SendCrashReport(final String error){

        // The request is a form POST to the crash report url from globalStuffs. Volley sends it
        // asynchronously and calls the listeners below on the main thread.
        String url = globalStuffs.getCrash_report;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("SendPatch", "respone" + response);

                try {
                    JSONObject jsonObject = null;

                    Log.d("SendPatch", "response"+response);

                    // A body that is not JSON, or that lacks "status" or "msg", throws
                    // JSONException, which is only logged.
                    jsonObject = new JSONObject(response);
                    Log.d("checkPatched", "status obj" + jsonObject.getBoolean("status"));
                    // A toast appears only when "status" is false; a true status is just logged.
                    if (!jsonObject.getBoolean("status")) {

                            Toast.makeText(getContext(),"Data sync completed",Toast.LENGTH_SHORT).show();

                        if(jsonObject.getString("msg").contentEquals("Invalid Token")){
                        }

                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("SendPatch", "error>>" + e);
                }

            }

        }, new Response.ErrorListener() {

            // Network or server errors are only logged, with no further handling after the retry
            // policy runs out.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SendPatch", "error");

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The form body has two fields: the error text and the stored token, which is an
                // empty string when no token was saved.
                Map<String, String> params = new HashMap<String, String>();
                params.put("report", error);
                Log.d("send patch", "Patch ID>" + pref.getString(globalStuffs.getPrefToken(), ""));
                params.put("token", pref.getString(globalStuffs.getPrefToken(), ""));

                return params;
            }



        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
        // The retry policy above sets a 5000 ms timeout, one retry and a backoff multiplier of
        // 1.0, so the retry waits 10000 ms (5000 + 5000 × 1.0). The request is queued under the
        // tag "api".
        AppController.getInstance().addToRequestQueue(strReq, "api");
    }


    /**
     * Clearing datetv empties the required date field before leaving the form.
     */
    public void exit(){
        Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
        datetv.setText("");
        Intent myIntent = new Intent(getActivity(), FarmerDetailsActivity.class);
        // CLEAR_TOP finishes any activities above an existing FarmerDetailsActivity in the task,
        // so the form is not left on the back stack when that screen is already there.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // getActivity() must be non-null here, so exit() must only run while the fragment is
        // attached.
        getActivity().startActivity(myIntent);
    }
}
