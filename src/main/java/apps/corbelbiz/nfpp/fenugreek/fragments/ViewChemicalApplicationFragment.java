/*
 * Shows one stored chemical-application record read-only, and returns to the farmer details screen
 * when OK is pressed. onCreateView inflates the layout. onViewCreated then opens a DatabaseHelper,
 * loads the record selected by the ids held in GlobalStuffs static getters, and fills the text
 * views. It shows or hides rows depending on the applied value and on whether the pesticide and
 * disease ids are "0". Pesticide, unit and disease names are looked up through the same
 * DatabaseHelper. SendCrashReport is a separate path that posts a report string and the saved
 * token through the shared Volley queue.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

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
import apps.corbelbiz.nfpp.fenugreek.model.ChemicalApplication;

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

public class ViewChemicalApplicationFragment extends Fragment{




    private static final String TAG = deleteme.class.getSimpleName();
    /**
     * Assigned in onViewCreated and read only inside SendCrashReport's getParams, so a report sent
     * before the view is created would find it null.
     */
    SharedPreferences pref;
    /**
     * Instance used for the crash-report URL and the token key, while the record ids come from
     * GlobalStuffs static getters.
     */
    GlobalStuffs globalStuffs = new GlobalStuffs();
    private DatabaseHelper mDBHelper;
    /**
     * Replaced in onViewCreated by the database result; only element 0 is ever read.
     */
    ArrayList<ChemicalApplication> arrayList = new ArrayList<ChemicalApplication>();
    TextView datetv,tvPesticide,tvUnit,tvDisease,tvOthers,tvBrand,tvOthersDisease, tvQty,tvApplied;
    Button btOk;
    LinearLayout llPesticide,llDiseaseOthers,llOthers,llApplied;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_chemical_appliction_view, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new helper is built on each view creation from the view's context.
        mDBHelper = new DatabaseHelper(view.getContext());
        pref = getContext().getSharedPreferences(GlobalStuffs.getPrefName(), getActivity().MODE_PRIVATE);


        tvPesticide = (TextView) view.findViewById(R.id.tvPesticide);
        tvUnit = (TextView) view.findViewById(R.id.tvUnit);
        tvDisease = (TextView) view.findViewById(R.id.tvDisease);
        tvOthers = (TextView) view.findViewById(R.id.tvOthers);
        tvBrand = (TextView) view.findViewById(R.id.tvBrand);
        tvQty = (TextView) view.findViewById(R.id.tvQty);
        tvOthersDisease = (TextView) view.findViewById(R.id.tvOthersDisease);
        datetv = (TextView) view.findViewById(R.id.tvDate);

        llPesticide = (LinearLayout) view.findViewById(R.id.llPesticide);
        llDiseaseOthers = (LinearLayout) view.findViewById(R.id.llDiseaseOthers);
        llOthers = (LinearLayout) view.findViewById(R.id.llOthers);

        llApplied = (LinearLayout) view.findViewById(R.id.llApplied);
        tvApplied = (TextView) view.findViewById(R.id.tvApplied);


        // Index 0 "Yes" is shown when the applied value is "10", and index 1 "No" in every other
        // case.
        ArrayList<String> list = new ArrayList<>();
        list.add(0, "Yes");
        list.add(1,"No");

        // The GlobalStuffs ids must already be set by the screen that opened this fragment, and
        // the query must return at least one row, because get(0) below throws
        // IndexOutOfBoundsException on an empty list. Only the first row is shown even if several
        // match.
        arrayList = mDBHelper.chemicalApplicationAgainstId(GlobalStuffs.getChemicalApplicationId(),GlobalStuffs.getPlotId(), GlobalStuffs.getFramerId(),GlobalStuffs.getStageId());

        // contentEquals needs a non-null applied value or it throws NullPointerException. Any
        // value other than exactly "10", for example "1", takes the else branch and fills no
        // detail fields.
        if(arrayList.get(0).getPesticide_data_applied().contentEquals("10")){
            llApplied.setVisibility(View.VISIBLE);
            tvApplied.setText(list.get(0));

            String pesticideOthers = arrayList.get(0).getPesticide_data_others();

            String pesticide = arrayList.get(0).getPesticide_data_pesticide_id();
            // Pesticide id "0" selects the free-text path: the others row is shown and the
            // named-pesticide row is removed with GONE. Any other id is resolved to a name through
            // the database, and the others row is hidden with INVISIBLE, which still keeps its
            // space in the layout.
            if(pesticide.contentEquals("0")){
                // A null others text leaves tvOthers with whatever text the layout gave it.
                if(pesticideOthers!=null){
                    tvOthers.setText(pesticideOthers);
                }
                llOthers.setVisibility(View.VISIBLE);
                llPesticide.setVisibility(View.GONE);

            }else{
                tvPesticide.setText(mDBHelper.getPesticideIdAgainstID(pesticide));
                llOthers.setVisibility(View.INVISIBLE);
            }

            String unit = arrayList.get(0).getPesticide_data_unit_id();
            // The unit id has no "0" case; it is always looked up by id.
            tvUnit.setText(mDBHelper.getUnitNameAgainstID(unit));

            String diseaseOthers = arrayList.get(0).getPesticide_data_pest_disease_others();

            String disease = arrayList.get(0).getPesticide_data_pest_disease_id();
            Log.d("disease","<>"+disease);
            // Uses the same "0" rule as the pesticide id, but only llDiseaseOthers is toggled; the
            // row holding tvDisease is left as the layout has it in both branches.
            if(disease.contentEquals("0")){

                tvOthersDisease.setText(diseaseOthers);
                llDiseaseOthers.setVisibility(View.VISIBLE);
            }else {
                tvDisease.setText(mDBHelper.getPestDiseaseNameAgainstID(disease));
                llDiseaseOthers.setVisibility(View.INVISIBLE);
            }

            // Date, brand and quantity are shown as the stored strings, with no formatting.
            datetv.setText(arrayList.get(0).getPesticide_data_date());
            tvBrand.setText(arrayList.get(0).getPesticide_data_brand());
            tvQty.setText(arrayList.get(0).getPesticide_data_quanty());
        }else{
            // When not applied, none of the detail fields are filled.
            llApplied.setVisibility(View.INVISIBLE);
            tvApplied.setText(list.get(1));
        }





        btOk = (Button) view.findViewById(R.id.btOK);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
    }



    /**
     * Builds a POST carrying the error as "report" and sends it asynchronously through
     * AppController's queue under the tag "api". The response is parsed as JSON for its status
     * flag; a body that isn't JSON or lacks status raises JSONException, which is only logged.
     * Network failures go to onErrorResponse, which only logs.
     */
    public void SendCrashReport(final String error){
        String url = globalStuffs.getCrash_report;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("SendPatch", "respone"+response);
                try
                {
                    Log.d("SendPatch", "response"+response);
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("checkPatched","status obj"+jsonObject.getBoolean("status"));
                    if(!jsonObject.getBoolean("status")){


                        Toast.makeText(getContext(), "Data sync completed", Toast.LENGTH_SHORT)
                                .show();
                        String errorMsg= jsonObject.getString("msg");
                        if(errorMsg.contentEquals("Invalid Token")){

                        }



                    }
                }

                catch(JSONException e){
                    e.printStackTrace();
                    Log.d("SendPatch", "error>>"+e);
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SendPatch", "error");
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Volley calls getParams when it builds the body, so the token is read at send
                // time; a missing token is sent as an empty string.
                Map<String, String> params = new HashMap<String, String>();
                params.put("report", error);
                Log.d("send patch", "Patch ID>" + pref.getString(globalStuffs.getPrefToken(), ""));

                params.put("token", pref.getString(globalStuffs.getPrefToken(), ""));
                return params;
            }

        };
        // The first attempt times out after 5000 ms and one retry follows; with multiplier 1,
        // Volley adds 5000 × 1 to the timeout, giving the retry 10000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
        AppController.getInstance().addToRequestQueue(strReq, "api");
    }


    /**
     * Uses getActivity(), so it works only while the fragment is attached. CLEAR_TOP removes any
     * activities above an existing FarmerDetailsActivity in the task.
     */
    public void exit(){
        Intent myIntent = new Intent(getActivity(), FarmerDetailsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(myIntent);
    }
}
