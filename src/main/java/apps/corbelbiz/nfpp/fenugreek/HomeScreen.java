/*
 * Home menu screen that opens the app's other screens and runs two-way patch synchronisation
 * between the local database and a server over Volley. On start it copies a bundled database if
 * none exists, then asks the server which patch ids are pending and downloads them one at a time.
 * getPatchCount fills the static patchList, and checkPatchArray and getPatch walk it by
 * patchListCounter. Uploading is a chained loop: checkPatched confirms one id, marks it locally
 * and calls SendPatch with the next id, whose success calls checkPatched again until the helper
 * reports no pending patch. Token failures clear stored credentials through signOut.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.volley.Fileupload;
import apps.corbelbiz.nfpp.fenugreek.volley.VolleyMultipartRequest;
import apps.corbelbiz.nfpp.fenugreek.volley.VolleySingleton;
import apps.corbelbiz.nfpp.fenugreek.weather.WeatherActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every server call here reads the token from the same preferences file, so clearing it in signOut
 * affects each later request.
 */
public class HomeScreen extends AppCompatActivity{

    /**
     * Local database helper used by the copy, both sync loops and the export; created in onCreate
     * before any of them run.
     */
    private DatabaseHelper mDBHelper;
    private static final String TAG = HomeScreen.class.getSimpleName();
    ProgressDialog pd;
    /**
     * Request code that onRequestPermissionsResult compares against; it is the only code that
     * method handles.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    SharedPreferences pref;
    GlobalStuffs globalStuffs = new GlobalStuffs();
    GridView grid;
    ProgressDialog progressDialog;
    ProgressBar progressBar;
    TextView status,username,city;
    /**
     * Number of patches still to upload, read from the helper when Sync Data is tapped; used as
     * the progress bar maximum and the "x of N" denominator.
     */
    public int reverseLimit = 0;
    /**
     * Count of uploaded patches the server has confirmed; checkPatched increases it by one per
     * confirmation before showing it against reverseLimit.
     */
    public int reveseX = 0;
    /**
     * Pending download ids from the last getPatchCount response. It is static, so it is shared by
     * every instance of this screen, and getPatch also reads its length for the progress text.
     */
    public static JSONArray patchList;
    /**
     * Index into patchList of the id being downloaded; getPatchCount resets it to 0 and getPatch
     * advances it after each successful apply.
     */
    public static int patchListCounter = 0;
    /**
     * True for 2000 ms after the first back press; a second press in that window leaves the app.
     */
    boolean doubleBackToExitPressedOnce = false;


    /**
     * Labels and icons are parallel arrays read by index, so both must keep the same order and
     * length. The click handler switches on the label text, so renaming an entry also needs the
     * matching case string changed.
     */
    String[] web = {

                "Farmers",
                "Summary",
                "Maps",
            "Weather conditions",
                "Sustainability",
                "Sync Data",
                "Refresh",
                "Export DB",
                "Restore",
    };
    /**
     * Icon for the label at the same index in web; "Export DB" and "Restore" share one icon, as do
     * "Sustainability"'s neighbours "Sync Data" and "Refresh".
     */
    int[] imageId = {
            R.mipmap.farmers,
            R.mipmap.summary,
            R.mipmap.geo_tag,
            R.mipmap.weather,
            R.mipmap.sustainability,
            R.mipmap.syncdata,
            R.mipmap.syncdata,
            R.mipmap.try_again,
            R.mipmap.try_again,
    };

    /*
    Location stuff
     */

    private static final int REQUEST_CODE_PERMISSION = 2;
    /**
     * Permission checked by checkAppPermission with request code 2; the call permission below uses
     * code 3 the same way.
     */
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;

    private static final int REQUEST_CODE_PERMISSION_CALL = 3;
    String callPermission = Manifest.permission.CALL_PHONE;

    /**
     * Sets up the screen, then starts a download sync. The order matters: preferences and the
     * token must be loaded before getPatchCount builds its URL, and the database must exist before
     * the helper is queried for the last patch number.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        mDBHelper = new DatabaseHelper(this);
        // If the package lookup fails, the version view keeps whatever text the layout gives it.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getApplicationContext().getPackageName(), 0);
            String version = info.versionName;
            TextView versionName = (TextView) findViewById(R.id.ty);
            versionName.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        TextView title = (TextView) findViewById(R.id.title);
        // Opened once and kept in the field; every request URL and form below reads the token from
        // here.
        pref = getApplicationContext().getSharedPreferences(globalStuffs.getPrefName(), MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        title.setTextColor(Color.WHITE);
        title.setText("NFPP-FENUGREEK");

        // Permission requests are asynchronous, so onCreate carries on without waiting for the
        // user's answer.
        if (!isReadStorageAllowed()) {
            requestStoragePermission();
        }
        checkAppPermission();
        checkCallAppPermission();

        progressDialog = new ProgressDialog(this);
        pd = new ProgressDialog(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        status = (TextView) findViewById(R.id.tvName);
        username = (TextView) findViewById(R.id.tvStaffName);
        // A missing user name or token yields an empty string rather than null, so later
        // concatenation into URLs never sees null.
        username.setText(pref.getString(globalStuffs.getPrefUsedName(), ""));
        globalStuffs.setToken(pref.getString(globalStuffs.getPrefToken(),""));
        globalStuffs.setToken(pref.getString(globalStuffs.prefToken,""));

        // The bundled database is copied only when no database file exists yet, so an existing
        // local database and its data are kept on later launches.
        File database = getApplicationContext().getDatabasePath(mDBHelper.DBNAME);
        if (false == database.exists()) {
            mDBHelper.getReadableDatabase();
            //Copy db
            if (!copyDatabase(this)) {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // On a failed copy onCreate stops here, so the grid, progress dialog and first
                // sync are never set up.
                return;
            }
            Toast.makeText(this, "Copy database success", Toast.LENGTH_SHORT).show();
        }

        // mkdir creates only the last path segment, so the folder is made only if its parent
        // directory already exists.
        File folder = new File(Environment.getExternalStorageDirectory() +
                globalStuffs.getDirectory());
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdir();
        }
        // CustomGrid receives both parallel arrays, and a tapped position maps back to its label
        // through web[position].
        CustomGrid adapter = new CustomGrid(HomeScreen.this, web, imageId);
        grid = (GridView)findViewById(R.id.gridHome);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Labels that are not present in web cannot be tapped, so only their matching
                // cases run.
                switch (web[position]) {
                    case "Farmers": {
                        Intent intent = new Intent(HomeScreen.this, FarmersList.class);
                        startActivity(intent);
                        break;
                    }
                    case "Crop \n Management": {
                        Intent intent = new Intent(HomeScreen.this, FarmersList.class);
                        startActivity(intent);
                        break;
                    }
                    case "Summary": {
                        Intent intent = new Intent(HomeScreen.this, SummaryActivty.class);
                        startActivity(intent);
                        break;
                    }
                    case "Harvest": {
                        Toast.makeText(HomeScreen.this, "Harvest not completed", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case "Buying Status": {
                        Intent intent = new Intent(HomeScreen.this, BuyingStatusActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case "Maps": {
                        Intent intent = new Intent(HomeScreen.this, MapsViewActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case "Weather conditions": {
                        // Weather needs GPS; with the GPS provider off the user is sent to the
                        // system location settings instead of the weather screen.
                        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
                            Toast.makeText(HomeScreen.this, "Pls enable GPS",Toast.LENGTH_LONG).show();
                            Intent in = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(in);
                        }else {
                            Intent intent = new Intent(HomeScreen.this, WeatherActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
                    case "Sync Data": {
                        Toast.makeText(HomeScreen.this,"Data collection for Sync has started",Toast.LENGTH_SHORT).show();

                        // The helper's message is compared to one exact text. Any other text
                        // counts as failure and is sent to the server as a crash report, but the
                        // upload below still starts.
                        String msg = mDBHelper.setReversePatch();
                        if(msg.contentEquals("Patches have been generated")){
                            Toast.makeText(HomeScreen.this, msg,Toast.LENGTH_SHORT).show();
                        }else{
                            SendCrashReport(msg);
                            Toast.makeText(HomeScreen.this, "failed to sync, contact support",Toast.LENGTH_SHORT).show();

                        }
                        Toast.makeText(HomeScreen.this, "Data sync with server has started",Toast.LENGTH_SHORT).show();
                        // An empty last patch means nothing is waiting to upload; otherwise its id
                        // starts the checkPatched and SendPatch loop.
                        String lastPatch = mDBHelper.getLastPatch();
                        reverseLimit = mDBHelper.toBePatchedCount();
                        // Set before the loop starts so the first confirmation in checkPatched
                        // draws against the right maximum.
                        progressBar.setMax(reverseLimit);
                        if(lastPatch.contentEquals("")) {
                            Toast.makeText(HomeScreen.this, "Data sync completed",Toast.LENGTH_SHORT).show();

                        }else{
                            checkPatched(lastPatch);
                        }
                        break;
                    }
                    case "Refresh": {
                        // Repeats the startup download check, querying from the current last local
                        // patch number.
                        getPatchCount();
                        break;
                    }

                    case "Sustainability": {
                            Intent intent = new Intent(HomeScreen.this, SustainablityFarmerList.class);
                            startActivity(intent);
                        break;
                    }
                    case "Log Out": {
                        pref.edit().putString(globalStuffs.getPrefToken(),"").commit();
                        Intent intent = new Intent(HomeScreen.this, Splash.class);
                        startActivity(intent);
                        break;
                    }
                    case "Export DB": {
                        // Exports and uploads the whole database file as a multipart POST.
                        upload_file_multipart();
                        break;
                    }
                    case "Restore": {
                        // Asks the server first; ReversePatchActivity is opened only if the server
                        // answers with status true. The boolean result is not used here.
                        checkReversePatch();
                        break;
                    }
                }
            }
        });
        // Non-cancellable, so the user waits until a sync path calls hide. It is shown only with a
        // network; without one, the request below is still queued.
        progressDialog.setMessage("Syncing in progress.This may take a few minutes.....");
        progressDialog.setCancelable(false);
        if(globalStuffs.isNetworkAvailable(this)){
            progressDialog.show();
        }
        // Starts the download chain of getPatchCount, checkPatchArray and getPatch.
        getPatchCount();


    }

    /*
    Below class will send a request to server to check if the server is ready to accept reverse patch
     */
    public boolean checkReversePatch(){
        // GET query carrying the token and crop id; the server's status field decides whether a
        // restore may start.
        String url = globalStuffs.getReversePatchStartCheckURL+"&token="+pref.getString(globalStuffs.getPrefToken(),"")+"&crop_id="+globalStuffs.getCropId();
        Log.d("url","url"+url);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("cat", "URL"+url+"response>>>>>>>>>>>>" + response.toString());
                        try
                        {
                            // A false status hides every progress indicator and shows the server's
                            // msg text to the user.
                            if(response.getBoolean("status")){
                                Intent intent = new Intent(HomeScreen.this, ReversePatchActivity.class);
                                startActivity(intent);
                            }else{
                                progressDialog.hide();
                                progressBar.setVisibility(View.INVISIBLE);
                                status.setVisibility(View.INVISIBLE);
                                Toast.makeText(HomeScreen.this, response.getString("msg"),Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
            }
        });
        // Volley's DefaultRetryPolicy adds timeout times multiplier on each retry, so with
        // multiplier 1 the timeout doubles: 1000, 2000, 4000 ms and so on, for up to 10 retries.
        req.setRetryPolicy(new DefaultRetryPolicy(1000, 10, 1));
        /* Add your JSON request to the RequestQueue: */
        AppController.getInstance().addToRequestQueue(req);
        // Returns the shared insert flag as it stands when the request is queued; the response has
        // not arrived yet.
        return globalStuffs.isPatchInsertStatus();

    }

    /*
    below class helps to send a error message to server
     */
    public void SendCrashReport(final String error){
        // Posts an error text with the token as form fields. The reply is read only to detect a
        // false status and sign out on "Invalid Token".
        String url = globalStuffs.getCrash_report;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("SendPatch", "respone" + response);
                try {
                    Log.d("SendPatch", "response" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("checkPatched", "status obj" + jsonObject.getBoolean("status"));

                    // A false status shows the same "Data sync completed" toast as the upload
                    // loop; only the exact msg "Invalid Token" triggers signOut.
                    if(!jsonObject.getBoolean("status")){
                        Toast.makeText(HomeScreen.this, "Data sync completed",Toast.LENGTH_SHORT).show();
                        if(jsonObject.getString("msg").contentEquals("Invalid Token")){
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("SendPatch", "error>>" + e);
                }
            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("SendPatch", "error");
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError { // calling server and getting value
                Map<String, String> params = new HashMap<String, String>();
                // getParams runs when Volley builds the body, so the token is read at send time
                // rather than when the request is created.
                params.put("report", error);
                Log.d("send patch", "Sending crash report");
                params.put("token", pref.getString(globalStuffs.getPrefToken(),""));
                return params;
            }

        };

        // Adding request to request queue
        // Set a retry policy in case of SocketTimeout & ConnectionTimeout exceptions.Even in case of a timeout, a retry will be attempted.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5*1000, 1, 1));
        // A 5000 ms first timeout and one retry with multiplier 1, so the retry waits up to 10000
        // ms.
        AppController.getInstance().addToRequestQueue(strReq,"api");

    }

    /*
    Post patch to server and check proper insert by executing checkPatched immedietly. Send patch audit trail
     */
    public void SendPatch(final String lastPatch){
        // Posts one local patch by id. On success it asks the helper for the current last pending
        // patch rather than using lastPatch, so the loop ends once the helper returns an empty id.
        String url = globalStuffs.getSendPatchURL;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("SendPatch", "respone" + response);
                try {
                    Log.d("SendPatch", "response" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("checkPatched", "status obj" + jsonObject.getBoolean("status"));
                    // Status true continues the loop through checkPatched, which confirms the
                    // insert on the server before the next id is sent.
                    if(jsonObject.getBoolean("status")){
                        String lastPatche = mDBHelper.getLastPatch();
                        if (lastPatche.contentEquals("")) {
                            Toast.makeText(HomeScreen.this, "Data sync completed",Toast.LENGTH_SHORT).show();

                        }else{
                            checkPatched(lastPatche);
                        }
                    }else{
                        // A false status ends the loop: progress is hidden, and the stored token
                        // is cleared only for the exact msg "Invalid Token".
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        Toast.makeText(HomeScreen.this, "Data sync completed",Toast.LENGTH_SHORT).show();
                        if(jsonObject.getString("msg").contentEquals("Invalid Token")){
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    // An unreadable reply is itself reported through SendCrashReport, and the loop
                    // stops because checkPatched is not called.
                    SendCrashReport(e.toString());
                    e.printStackTrace();
                    Log.d("SendPatch", "error>>" + e);
                }
            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("SendPatch", "error");
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError { // calling server and getting value
                Map<String, String> params = new HashMap<String, String>();
                // The patch body is read from the helper when the form is built, and patch_id lets
                // the server match it for the later check.
                params.put("data_update",mDBHelper.getPatch(lastPatch));
                params.put("patch_id", lastPatch);
                Log.d("send patch", "Patch ID>" + lastPatch+"<patch>"+mDBHelper.getPatch(lastPatch));
                params.put("token", pref.getString(globalStuffs.getPrefToken(),""));
                return params;
            }


        };

        // Adding request to request queue
        // Set a retry policy in case of SocketTimeout & ConnectionTimeout exceptions.Even in case of a timeout, a retry will be attempted.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5*1000, 1, 1));
        AppController.getInstance().addToRequestQueue(strReq,"api");

    }

    /*below fuction will check if the last patch has been inserted successfully or not.
        If the server confirms it, the patch is marked as sent and the next patch is sent,
        otherwise the same patch is sent again.
*/
    public void checkPatched(final String lastPatch) {
        // Asks the server whether patch_id has been inserted; the answer decides between advancing
        // to the next id and resending this one.
        String url = globalStuffs.getGetPatchCheck()
                + "&token=" + pref.getString(globalStuffs.getPrefToken(), "")+"&patch_id="+lastPatch;
        Log.d("checkPatched", "URL" + url);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("checkPatched", "URL" + url + "  response>>>>>>>>>>>>" + response.toString());
                        try {
                            String st = response.toString();
                            Log.d("checkPatched", "RESPONSE ST>>>>>>" + st);
                            Log.d("checkPatched", "status" + response.getBoolean("status"));

                            // Listener callbacks run on the main thread, so the progress views can
                            // be changed here directly.
                            if (response.getBoolean("status") == true) {
                                // The counter advances only for a non-empty id, so the text reads
                                // 1 of N after the first confirmation.
                                if(!lastPatch.contentEquals("")) {
                                    reveseX++;
                                    int x = reveseX;
                                    progressBar.setVisibility(View.VISIBLE);
                                    progressBar.setProgress(x);
                                    status.setVisibility(View.VISIBLE);
                                    status.setText(x + " of " + reverseLimit);
                                }
                                // The id must parse as an int. For example, "41" is marked as sent
                                // and SendPatch("42") is called; a non-numeric id throws
                                // NumberFormatException, which the JSONException catch does not
                                // cover.
                                mDBHelper.updatePatchStatus(lastPatch);
                                Integer pa = Integer.parseInt(lastPatch);
                                pa = pa + 1;
                                SendPatch(String.valueOf(pa));
                            }else{
                                // If the server has not confirmed the patch, the same id is posted
                                // again, which leads back here. On "Invalid Token" the stored
                                // credentials are cleared first, but the resend still happens.
                                if(response.getString("msg").contentEquals("Invalid Token")){
                                    signOut();
                                }
                                SendPatch(lastPatch);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("checkPatched", "Error: " + error.getMessage());
            }
        });
        // Same doubling timeouts as checkReversePatch: 1000 ms first, with up to 10 retries.
        req.setRetryPolicy(new DefaultRetryPolicy(1000, 10, 1));
        /* Add your JSON request to the RequestQueue: */
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Fetches several patches in one request and applies them in array order. The stored
     * last-patch number in preferences is passed to executePatch and is increased by one after
     * each successful apply.
     */
    public void getMultiPatch() {
        pref.edit().putString("cat", "cat").commit();
        int x = pref.getInt(globalStuffs.getPrefLastPatch(), 0);
        String patch_id = Integer.toString(x);
        // patch_id is fixed at 0 and patch_cnt is the stored pending count, so the batch size is
        // whatever getPatchCount last saved.
        String url = globalStuffs.getDomain()+"/api/?type=get_patch_multiple"
                + "&token=" + pref.getString(globalStuffs.getPrefToken(), "")+"&patch_id=0&patch_cnt="+pref.getInt(globalStuffs.getPrefPatchCount(), 0);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("cat", "URL" + url + "response>>>>>>>>>>>>" + response.toString());
                        try {
                            String st = response.toString();
                            if (response.getBoolean("status") == true) {
                                JSONArray ar = response.getJSONArray("content");
                                Log.d("cat", "size" + ar.length());

                                for (int i =0; i < ar.length(); i++){
                                    JSONObject obj = ar.getJSONObject(i);
                                    // A failed apply leaves the stored number unchanged, so the
                                    // next array entry is tried with the same number.
                                    if(mDBHelper.executePatch(obj.getString("patch"),pref.getInt(globalStuffs.getPrefLastPatch(),0))){
                                            // The check happens before the increment below. For
                                            // example, with a count of 3, the dialog hides when
                                            // the stored number is 4 while applying.
                                            if(pref.getInt(globalStuffs.getPrefLastPatch(),0) == (pref.getInt(globalStuffs.getPrefPatchCount(),0)+1)){
                                                progressDialog.hide();
                                            }
                                            progressBar.setProgress(pref.getInt(globalStuffs.getPrefLastPatch(),0));
                                            status.setText(pref.getInt(globalStuffs.getPrefLastPatch(),0)+" of "+pref.getInt(globalStuffs.getPrefPatchCount(),0));
                                            // commit writes synchronously, so the next loop
                                            // iteration reads the increased number.
                                            pref.edit().putInt(globalStuffs.getPrefLastPatch(),pref.getInt(globalStuffs.getPrefLastPatch(),0)+1).commit();

                                    }
                                }

                            }   else{
                                if(response.getString("msg").contentEquals("Invalid Token")){
                                    signOut();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
            }
        });
        req.setRetryPolicy(new DefaultRetryPolicy(1000, 10, 1));
        /* Add your JSON request to the RequestQueue: */
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Asks the server which patch ids follow the local last patch number, stores them in patchList
     * and starts fetching them one by one.
     */
    public void getPatchCount() {
        // LastPatchInNo supplies the starting point, so only patches newer than those already
        // applied are listed.
        String url = globalStuffs.getPatchCountURL
                + pref.getString(globalStuffs.getPrefToken(), "")+"&patch_id="+mDBHelper.LastPatchInNo();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("cat", "URL"+url+"  resonse>>>>>>>>>>>>" + response.toString());
                        try {

                            String st = response.toString();
                            if (response.getBoolean("status") == true) {
                                // Replacing the list and resetting the counter together makes a
                                // new Refresh start from the first id of the new list.
                                JSONArray ar = response.getJSONArray("patch_id");
                                patchList = ar;
                                patchListCounter = 0;
                                // An empty list means nothing to download, so the startup dialog
                                // is closed here.
                                if(patchList.length() <= 0){
                                    progressDialog.hide();
                                    progressBar.setVisibility(View.INVISIBLE);
                                    status.setVisibility(View.INVISIBLE);

                                }else {
                                    //save the patchcount globally
                                    pref.edit().putInt(globalStuffs.getPrefPatchCount(), patchList.length()).commit();
                                    // The pending count is also saved to preferences, where
                                    // getMultiPatch reads it as its batch size.
                                    progressBar.setMax(patchList.length());
                                    checkPatchArray();
                                }
                            }   else{
                                // Both "Invalid Token" and "Incorrect Data" clear the credentials
                                // and open the login screen; any other msg is ignored.
                                if(response.getString("msg").contentEquals("Invalid Token")){
                                    signOut();
                                }else if(response.getString("msg").contentEquals("Incorrect Data")){
                                    signOut();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
            }
        });
        // A first timeout of 100000 ms, up to 10 retries.
        req.setRetryPolicy(new DefaultRetryPolicy(100000, 10, 1));
        AppController.getInstance().addToRequestQueue(req);
    }
    /**
     * Step of the download chain: fetch the id at patchListCounter, or close progress once the
     * counter has reached the list length. getPatch calls back into this method after each
     * successful apply.
     */
    public void checkPatchArray(){
        try {
            // The check is against the current list length. For example, with 3 ids, positions 0,
            // 1 and 2 are fetched, and when the counter becomes 3 the else branch hides the
            // progress.
            if(patchListCounter < patchList.length()) {
                if (getPatch(patchList.get(patchListCounter).toString(), patchListCounter)) {

                    }
            }else{
                // This branch is where a non-empty download normally ends.
                progressDialog.hide();
                progressBar.setVisibility(View.INVISIBLE);
                status.setVisibility(View.INVISIBLE);


            }
        }catch (JSONException e){
            Log.d("cat","e"+e);
        }
    }
    /**
     * Downloads one patch, applies it and, on success, advances the shared counter to continue the
     * chain. A failed apply stops the chain and sets the shared insert flag to false.
     */
    public boolean getPatch(final String patchId, final int position){
        String url = globalStuffs.getPatchURL + "&token=" + pref.getString(globalStuffs.getPrefToken(), "")
                + "&patch_id=" +patchId;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("cat", "URL" + url +"<>" + mDBHelper.LastPatchInNo() + "  response>>>>>>>>>>>>" + response.toString());
                        String newStr = null;
                        try {
                            // Encoding to ISO-8859-1 turns each character into one byte, and
                            // decoding those bytes as UTF-8 re-reads them. Text whose UTF-8 bytes
                            // arrived as Latin-1 characters is restored, so "Ã©" becomes "é".
                            newStr = URLDecoder.decode( URLEncoder.encode(response.toString(), "iso8859-1"), "UTF-8");
                            Log.d("dt>>", newStr);
                            JSONObject resJsonObj = new JSONObject(newStr);
                            if(resJsonObj.getBoolean("status")){
                                String patch = resJsonObj.getString("patch");
                                Log.d("cat","Patch"+patch);
                                // patchId must parse as an int, and it is passed so the helper
                                // knows which patch it is applying.
                                if(mDBHelper.executePatch(patch,Integer.parseInt(patchId))){
                                    progressBar.setProgress(position);
                                    status.setText(position+" of "+patchList.length());
                                    // The position is zero-based, so it reaches the list length
                                    // only in the check in checkPatchArray; the normal path
                                    // continues below.
                                    if(position == (patchList.length())){
                                        progressDialog.hide();
                                        progressBar.setVisibility(View.INVISIBLE);
                                        status.setVisibility(View.INVISIBLE);
                                    }else {
                                        // Set before the next request so the flag reflects the
                                        // last successful apply.
                                        globalStuffs.setPatchInsertStatus(true);
                                        patchListCounter++;
                                        checkPatchArray();
                                    }
                                }else{
                                    // Stopping here leaves patchListCounter on the failed id, so a
                                    // later checkPatchArray call would retry it.
                                    globalStuffs.setPatchInsertStatus(false);
                                }
                            }else{
                                progressDialog.hide();
                                progressBar.setVisibility(View.INVISIBLE);
                                status.setVisibility(View.INVISIBLE);
                                if(response.getString("msg").contentEquals("Invalid Token")){
                                     signOut();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
            }
        });
        req.setRetryPolicy(new DefaultRetryPolicy(1000, 10, 1));

        /* Add your JSON request to the RequestQueue: */
        AppController.getInstance().addToRequestQueue(req);
        // Like checkReversePatch, this returns the flag from earlier calls, since the response has
        // not yet been handled.
        return globalStuffs.isPatchInsertStatus();
    }
    //copy db file

    private boolean copyDatabase(Context context) {
        // Copies the bundled asset with the helper's database name to the helper's location and
        // path. Any exception is caught and reported as false.
        try {

            InputStream inputStream = context.getAssets().open(mDBHelper.DBNAME);
            String outFileName = mDBHelper.DBLOCATION + mDBHelper.DBNAME;
            // FileOutputStream creates or overwrites the target file; the target directory must
            // already exist.
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, so the loop stops there; each pass writes only the
            // bytes actually read, at most 1024.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            Log.w("cat", "DB copied");
            return true;

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Only reached after an exception, so the caller shows an error and skips the rest of
        // setup.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Only a real finish ends the process; a configuration change recreates the screen.
        if (isFinishing()) System.exit(0);
        super.onDestroy();

    }
    /**
     * Checks only read access to external storage; onCreate requests it when this returns false.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    private void requestStoragePermission() {

        // The rationale branch does nothing, so the request below runs whether or not a rationale
        // would be shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Displaying a toast
                Toast.makeText(this, "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /*
    All location pemission checks
    open the settings option. check for permission box.
         */
    private boolean checkAppPermission(){
        // Requests location access if it is missing and always returns true. The user's answer
        // arrives in onRequestPermissionsResult, which does not act on request code 2.
        if (ActivityCompat.checkSelfPermission(this, mPermission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{mPermission},
                    REQUEST_CODE_PERMISSION);
            // If any permission above not allowed by user, this condition will execute every time, else your else part will work
            Log.w("Permission settings ", "Completed");
        }
        return true;
    }
    /**
     * Same pattern for the call permission with request code 3; it always returns true, whatever
     * the grant state.
     */
    private boolean checkCallAppPermission(){
        if (ActivityCompat.checkSelfPermission(this, callPermission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{callPermission},
                    REQUEST_CODE_PERMISSION_CALL);
            // If any permission above not allowed by user, this condition will execute every time, else your else part will work
            Log.w("Permission settings ", "Completed");
        }
        return true;
    }

    // Returns the contents of the file in a byte array.
    private static byte[] loadFile(File file) throws IOException {
        // Reads a whole file into a byte array sized from the file's length. Used to attach the
        // exported database to the upload.
        InputStream is = new FileInputStream(file);

        long length = file.length();
        // A length above Integer.MAX_VALUE is only logged; the int cast below still sizes the
        // array.
        if (length > Integer.MAX_VALUE) {
            Log.d("length","file to large");
        }
        byte[] bytes = new byte[(int)length];

        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than asked, so the loop keeps reading at the new offset
        // until the array is full or read returns -1.
        while (offset < bytes.length
                && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
        }

        // Ending before the array is full means the file was shorter than its reported length;
        // that is reported as an IOException.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "+file.getName());
        }

        is.close();
        return bytes;
    }

    @Override
    public void onBackPressed() {
        // The first press arms a 2000 ms window; a second press inside it sends the user to the
        // home screen and ends the process.
        if (doubleBackToExitPressedOnce) {

            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            // Nothing after this line runs once the process exits.
            System.exit(0);

        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Disarms the window after 2000 ms so a later single press starts over.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }
    /**
     * Clears the token, user id and user name in the shared preferences file, then opens the login
     * screen. The preferences file name is the same as the field's, so both see the cleared
     * values.
     */
    public void signOut(){
        new GlobalStuffs();
        SharedPreferences pref = getApplicationContext().getSharedPreferences(globalStuffs.getPrefName(), MODE_PRIVATE); 
        SharedPreferences.Editor editor = pref.edit();
        // Empty strings rather than removal, so the later reads with a "" default return "" either
        // way.
        editor.putString(globalStuffs.getPrefToken(), "");
        editor.putString(globalStuffs.getPrefUsedId(),"");
        editor.putString(globalStuffs.getPrefUsedName(),"");
        editor.commit();

        // This screen is not finished here, so it stays on the back stack under the login screen.
        Intent intent = new Intent(HomeScreen.this, LoginActivity.class);
        startActivity(intent);
    }



    /**
     * Shows a non-cancellable dialog and posts the exported database as a multipart form with type
     * post_db and the token. Both the success and error listeners cancel the dialog, so it closes
     * on every outcome Volley reports.
     */
    public void upload_file_multipart(){

        pd.setMessage("Uploading DB");
        pd.setCancelable(false);
        pd.show();
        String url = globalStuffs.getPost_dbURL;
        // The success listener treats any reply as uploaded; its body is only logged.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("response ", " " + response);

                try {
                    Toast.makeText(getApplicationContext(), "DB uploaded ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "DB uploaded failed ",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

                pd.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.cancel();

                Log.d("error response ", " " + error);
                Toast.makeText(getApplicationContext(), "Errrr........." + error.getCause()+" \n"+error.getMessage(), Toast.LENGTH_LONG).show();

            }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as plain form fields beside the file part.
                params.put("type", "post_db");
                params.put("token",pref.getString(globalStuffs.getPrefToken(),""));
                return params;
            }

            /*
            * Attaches the exported database file
            * */
            @Override
            public Map<String, DataPart> getByteData() {
                Map<String, DataPart> up_params = new HashMap<String, DataPart>();
                try {
                    ArrayList<byte[]> up_byte = new ArrayList<byte[]>();

                        // The export runs when Volley builds the body, so the file reflects the
                        // database at send time.
                        File f = mDBHelper.exportDatabase(HomeScreen.this);
                        String filenames = f.getName();
                        String extensions = filenames.substring(filenames.lastIndexOf("."));
                        byte[] bytes = loadFile(f);
                        up_byte.add(bytes);
                        Fileupload fileupload = new Fileupload();
                        fileupload.setName(f.getName());
                        String extensionu = filenames.substring(filenames.lastIndexOf("."));
                        fileupload.setType(extensionu);

                    filenames = f.getName();
                    Log.d("filenames", " " + filenames);
                    extensions = filenames.substring(filenames.lastIndexOf("."));
                    Log.d("extensions", " " + extensions);
                    Log.d("up_bytes", " " + String.valueOf(up_byte.get(0)));
                    // Only the first byte array is sent, under the part name "file" with the
                    // exported file's own name and a generic media type.
                    up_params.put("file", new DataPart(filenames, up_byte.get(0), "*/*"));
                } catch (Exception e) {
                    // On any failure the map stays empty, so the request is still sent, carrying
                    // only the form fields.
                    Toast.makeText(getApplicationContext(), "ERROR " + e.getMessage() + "\n" + e.getCause(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                // The map is returned in both cases, never null.
                return up_params;
            }

        };

        /*
         * The Below code will add the request to the request queue
         * It will simply send a request with a timeout of 5000000 ms
         * */

        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(5000000, 1, 1.0f));
        // One attempt with a 5000000 ms timeout plus one retry, so a large database upload is not
        // cut off by Volley's shorter default.
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(multipartRequest);
    }

}
