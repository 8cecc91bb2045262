/*
 * Restores one crop's records from the server into the local database, one table at a time, and
 * then downloads any farmer images the device lacks. restorer dispatches on switch_counter through
 * nine table stages and a final image stage, and each table stage ends by writing the next stage
 * number and calling restorer again. For a table, a probe asks for rows from the stored last-patch
 * id, a count request returns the full id list, and page requests of up to 20 rows insert rows
 * until the list is used up. Each Volley listener queues the next request, and those listeners run
 * on the main thread, so no two steps of the chain touch the shared fields at once. Progress is
 * kept twice: static id lists and counters for the running process, and per-table last-patch ids
 * and counters in SharedPreferences for later launches. An Invalid Token answer signs the user
 * out, and a network error or unreadable answer stops the chain through restoreFailed.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.model.FarmerImage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every table has a group of four methods: probe, id-list request, position check and page
 * request. The groups differ mainly in the table name, the preference keys, the row fields copied
 * into the database and the stage number they move to. onCreate starts the restore as soon as the
 * activity is created. Every later stage is reached from a request callback that calls restorer
 * again, so this class has no loop or timer.
 */
public class ReversePatchActivity extends AppCompatActivity {
    private static final String TAG = HomeScreen.class.getSimpleName();
    /**
     * status shows page progress as text such as "20 of 45", and username shows the stored user
     * name. The probe listeners show status, and it is hidden again whenever a table finishes,
     * fails or is refused.
     */
    TextView status, username;
    /**
     * Private preference file named by globalStuffs. It holds the login token and user name, plus
     * each table's last-patch id, its id count and its stored page counter, so a later launch can
     * pick up from the same place.
     */
    SharedPreferences pref;
    ProgressBar progressBar;
    /**
     * Modal indicator for the whole table sequence. onCreate makes it non-cancelable, so it stays
     * up until one of the hide calls in this class removes it.
     */
    ProgressDialog progressDialog;
    /**
     * Every row a page request receives is written through this helper. getImage also reads the
     * list of farmer image names from it.
     */
    private DatabaseHelperReversePatch mDBHelper;
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * Supplies the server domain, crop id, preference key names and the page URL, and carries the
     * insert-status flag that the probe and page methods return. The token read from preferences
     * is copied into it in onCreate.
     */
    GlobalStuffs globalStuffs = new GlobalStuffs();

    /**
     * Each pair holds a table's id list, taken from its count request, and the number of its rows
     * inserted so far. Both are static, so they outlive this activity instance but not the
     * process, and onDestroy ends the process. For that reason the counter is also saved as a
     * string preference after every page and reloaded before the next page.
     */
    public static JSONArray plotPatchList;
    /**
     * Stage 8, the last table. The check method reloads this counter from the string preference
     * plottable.
     */
    public static int plotPatchListCounter = 0;

    /**
     * Stage 7 list. Its counter is saved and reloaded under picturetable.
     */
    public static JSONArray picturePatchList;
    public static int picturePatchListCounter = 0;

    /**
     * Stage 5 list. Its counter is kept under pest_disease_alerttable.
     */
    public static JSONArray pest_disease_alertPatchList;
    public static int pest_disease_alertPatchListCounter = 0;

    /**
     * Stage 6 list. Its counter is kept under pest_disease_alert_replytable.
     */
    public static JSONArray pest_disease_alert_replyPatchList;
    public static int pest_disease_alert_replyPatchListCounter = 0;

    public static JSONArray sustinability_item_dataPatchList;
    public static int sustinability_item_dataPatchListCounter = 0;

    /**
     * Stage 4 list. Its counter is kept under pesticide_datatable.
     */
    public static JSONArray pesticide_dataPatchList;
    public static int pesticide_dataPatchListCounter = 0;

    /**
     * Stage 3 list. Its counter is kept under irrigation_datatable.
     */
    public static JSONArray irrigation_dataPatchList;
    public static int irrigation_dataPatchListCounter = 0;

    /**
     * Stage 2 list. Its counter is kept under fertilizer_datatable.
     */
    public static JSONArray fertilizer_dataPatchList;
    public static int fertilizer_dataPatchListCounter = 0;

    /**
     * Stage 1 list. Its counter is kept under date_of_germinationtable.
     */
    public static JSONArray date_of_germinationPatchList;
    public static int date_of_germinationPatchListCounter = 0;

    /**
     * Stage 0 list, the first table restored. Its counter is kept under the preference key table1.
     */
    public static JSONArray crop_management_activity_dataPatchList;
    public static int crop_management_activity_dataPatchListCounter = 0;

    public static JSONArray phone_numberPatchList;
    ProgressDialog pd;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    String callPermission = Manifest.permission.CALL_PHONE;
    private static final int REQUEST_CODE_PERMISSION = 2;
    private static final int REQUEST_CODE_PERMISSION_CALL = 3;
    /**
     * Stage index read by restorer. Values 0 to 8 select a table probe and 9 runs the image
     * download. Each stage writes the next value before calling restorer. Any value above 9
     * matches no case, so restorer would do nothing. A fresh instance starts at 0.
     */
    int switch_counter = 0;

    /**
     * Sets up the screen, reads the login state and starts the restore straight away. If restorer
     * ran before pref and the views were assigned, the first listener would fail on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the home screen layout, and the title is relabelled below. The progressBar and
        // tvName views found below must exist in that layout.
        setContentView(R.layout.activity_home_screen);
        mDBHelper = new DatabaseHelperReversePatch(this);
        TextView title = (TextView) findViewById(R.id.title);
        // pref is assigned here, before any request URL is built, because every URL reads the
        // token and last-patch ids from it.
        pref = getApplicationContext().getSharedPreferences(globalStuffs.getPrefName(), MODE_PRIVATE);
        title.setTextColor(Color.WHITE);
        title.setText("DATA RESTORE");

        // Non-cancelable, so back or a tap outside does not dismiss it while tables are loading.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        pd = new ProgressDialog(this);

        progressBar = findViewById(R.id.progressBar);
        status = findViewById(R.id.tvName);

        username = findViewById(R.id.tvStaffName);
        // Falls back to an empty name when no user name is stored.
        username.setText(pref.getString(globalStuffs.getPrefUsedName(), ""));
        // The token is copied into globalStuffs here, but every request URL below reads it from
        // pref again. A sign-out that clears the stored token therefore shows up in the next URL
        // built.
        globalStuffs.setToken(pref.getString(globalStuffs.getPrefToken(), ""));
        globalStuffs.setToken(pref.getString(globalStuffs.prefToken, ""));

        // Checks for the database file named by DatabaseHelper.DBNAME in the app's database
        // directory.
        File database = getApplicationContext().getDatabasePath(DatabaseHelper.DBNAME);
        // Only when that file is missing is the reverse-patch helper asked for a readable
        // database. That happens before restorer queues anything, so the first insert finds the
        // helper already opened once.
        if (!database.exists()) {
            mDBHelper.getReadableDatabase();
        }
        // switch_counter is 0 on a new instance, so the first call queues the
        // crop_management_activity_data probe.
        restorer();
    }

    /**
     * For stages 0 to 8, each call queues one probe request and returns at once. Nothing waits
     * here: the next stage runs only when a listener writes switch_counter and calls back in.
     * Calls come from onCreate and from Volley listeners, all on the main thread, so
     * switch_counter needs no locking.
     */
    public void restorer() {
        switch (switch_counter) {
            case 0:
                crop_management_activity_dataIsPatched();
                break;
            case 1:
                date_of_germinationIsPatched();

                break;
            case 2:
                fertilizer_dataIsPatched();
                break;
            case 3:
                irrigation_dataIsPatched();

                break;
            case 4:
                pesticide_dataIsPatched();

                break;
            case 5:
                pest_disease_alertIsPatched();
                break;
            case 6:
                pest_disease_alert_replyIsPatched();
                break;
            case 7:
                pictureIsPatched();

                break;
            case 8:
                plotIsPatched();
                break;
            case 9:
                // For an empty plot probe, the dialog is shown before restorer is called. That
                // puts this hide after the show, so the dialog ends hidden.
                progressDialog.hide();
                Toast.makeText(this, "Data Restore completed", Toast.LENGTH_SHORT).show();
                // getImage reads and decodes local image files on this thread before it queues any
                // download. A long image list therefore holds up the main thread for that time.
                getImage(ReversePatchActivity.this);
                break;

        }
    }


    /**
     * Probe for crop_management_activity_data that asks for up to 20 rows after the stored
     * last-patch id. Any row means the id list is fetched next; no row treats
     * the table as done and moves to stage 1. The returned flag is read when the request is
     * queued, before any response arrives, so it reflects earlier callbacks rather than this
     * request.
     */
    public boolean crop_management_activity_dataIsPatched() {
        // The id parameter is read from preferences when the request is built, so it reflects the
        // last id saved by a previous page or a previous launch. limit=20 matches the page size
        // the data requests use.
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_data&table_name=crop_management_activity_data&id=" + pref.getString(globalStuffs.getPrefCrop_management_activity_dataLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + pref.getString(globalStuffs.getPrefCrop_management_activity_dataLastPatch(), ""));

                try {
                    String server_response = response.toString();
                    // A response without "status", or a failed one without "msg", throws
                    // JSONException. The stage does not advance and restoreFailed tells the user.
                    if (response.getBoolean("status")) {
                        // Only the length of this array is used. Its rows are not inserted here,
                        // and the page requests fetch the same rows again.
                        JSONArray ar = response.getJSONArray("data");
                        Log.d("doff", "lenght>" + ar.length());
                        // A single row is enough to start the full id-list request. The count
                        // request, not this probe, sets how many rows the table will go through.
                        if (ar.length() > 0) {
                            Log.d("doff1", "yes");
                            crop_management_activity_dataGetPatchCount();

                        }
                        else {
                            Log.d("doff2", "no");
                            Toast.makeText(ReversePatchActivity.this, "Table patch completed", Toast.LENGTH_SHORT).show();
                            switch_counter = 1;
                            restorer();
                        }
                        // These run after either branch. In the empty branch restorer has only
                        // queued the next probe by this point, so the dialog comes up while that
                        // probe is pending and the next probe's listener shows it again.
                        progressDialog.show();
                        progressBar.setVisibility(View.VISIBLE);
                        status.setVisibility(View.VISIBLE);
                    } else {

                        // With a false status, any message other than Invalid Token hides the
                        // views and queues nothing. The restore then stops at this stage with no
                        // message, and switch_counter keeps its value.
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After all retries a network error ends the restore. switch_counter stays where
                // it is, no later stage runs, and restoreFailed tells the user.
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        // Volley's DefaultRetryPolicy adds the current timeout times the multiplier, 1 by default,
        // on each retry, so timeouts double. A request that keeps timing out gets up to 11
        // attempts of 1, 2, 4 … 1024 seconds, about 34 minutes in total, before the error listener
        // runs.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        Log.d("doff3", "yes" + globalStuffs.isPatchInsertStatus());
        return globalStuffs.isPatchInsertStatus();
    }


    /**
     * Asks the server for every pending id of crop_management_activity_data in one answer. The
     * list's length becomes the progress maximum and the end condition of the paging, and position
     * k in the list gives the start id of the page after k inserted rows. The probe calls this
     * when it finds rows.
     */
    public void crop_management_activity_dataGetPatchCount() {
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_count&table_name=crop_management_activity_data";
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "  resonse>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        // The new array replaces any list left in the static field from an earlier
                        // run in the same process. The in-memory counter is not reset here;
                        // CheckPatchArray replaces it from preferences before the first page.
                        JSONArray ar = response.getJSONArray("id");
                        crop_management_activity_dataPatchList = ar;
                        // An empty list hides the views but does not set switch_counter or call
                        // restorer. The chain ends here without moving on to date_of_germination.
                        if (crop_management_activity_dataPatchList.length() <= 0) {
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                        } else {
                            // The length is stored as an int under its own count key. The page
                            // counter, by contrast, is stored as a string under table1.
                            pref.edit().putInt(globalStuffs.getPrefCrop_management_activity_dataCount(), crop_management_activity_dataPatchList.length()).commit();
                            // For example, 45 ids give a bar running from 0 to 45, and each
                            // finished page sets the progress to the running insert count.
                            progressBar.setMax(crop_management_activity_dataPatchList.length());
                            crop_management_activity_dataCheckPatchArray();
                        }
                    } else {
                        // The count requests sign out on either Invalid Token or Incorrect Data.
                        // The probe and page requests sign out only on Invalid Token, and any
                        // other false answer leaves the chain stopped.
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        } else if (response.getString("msg").contentEquals("Incorrect Data")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Decides whether another page is needed. If so, it loads the stored counter and requests a
     * page from the stored last-patch id. If not, it ends the table and moves to stage 1. It is
     * reached from the count listener and again from the page listener after each unfinished page.
     */
    public void crop_management_activity_dataCheckPatchArray() {
        try {
            // The comparison uses the in-memory counter before it is replaced by the stored one on
            // the next line. On a new launch the static counter is 0, so any non-empty list passes
            // and the stored value decides the position.
            if (crop_management_activity_dataPatchListCounter < crop_management_activity_dataPatchList.length()) {
                // Example: the process ended after two pages. On the next launch the counter
                // starts at 0, passes the check, and is replaced by the stored "40", so the next
                // page starts from the saved id with the counter at 40. A stored value that is not
                // a number throws NumberFormatException.
                crop_management_activity_dataPatchListCounter = Integer.parseInt(pref.getString("table1", "0"));
                // The start id passed here and the id the request actually sends are both read
                // from the same preference, so they agree.
                if (crop_management_activity_dataGetPatch(pref.getString(globalStuffs.getPrefCrop_management_activity_dataLastPatch(), ""), crop_management_activity_dataPatchListCounter)) {
                }
            } else {
                // The list has been used up, so the dialog and views are hidden and stage 1 is
                // queued. This branch is also taken when the in-memory counter already equals or
                // exceeds the list length.
                progressDialog.hide();
                progressBar.setVisibility(View.INVISIBLE);
                status.setVisibility(View.INVISIBLE);
                switch_counter = 1;
                restorer();
            }
        } catch (Exception e) {
            Log.d("cat", "e" + e);
        }
    }

    /**
     * Requests one page of up to 20 crop_management_activity_data rows and copies each one into
     * the local table. It then either finishes the table or saves the next start id and counter
     * and goes back through CheckPatchArray. Example with 45 ids: the counter goes to 20, then 40,
     * and the third page brings it to 45. That page saves id 44 as the last patch and moves to
     * stage 1.
     */
    public boolean  crop_management_activity_dataGetPatch(String patchId, final int position) {
        // The base comes from globalStuffs.getReversePatchURL rather than the domain and type that
        // the probe uses. The crop id is read straight from the cropId field.
        String url = globalStuffs.getReversePatchURL + "&token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.cropId + "&table_name=crop_management_activity_data&id=" + pref.getString(globalStuffs.getPrefCrop_management_activity_dataLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + patchId + "  response>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        Log.d("catchme", "length" + ar.length());
                        // j holds the page length, so at most 20 inserts run in a row on the main
                        // thread for one response.
                        for (int i = 0, j = ar.length(); i < j; i++) {
                            JSONObject obj = ar.getJSONObject(i);
                            Log.d("catchme", "i>" + i);
                            //load to db
                            if(mDBHelper.crop_management_activity_dataInsert(obj.getString("crop_management_activity_data_id"), obj.getString("crop_management_activity_data_farmer_id"), obj.getString("crop_management_activity_data_plot_id"), obj.getString("crop_management_activity_data_crop_management_activity_id"), obj.getString("crop_management_activity_data_choices_id"), obj.getString("crop_management_activity_data_text_area"), obj.getString("crop_management_activity_data_image"), obj.getString("crop_management_activity_data_stage"), obj.getString("crop_management_activity_data_crop_management_practice_id"), obj.getString("batch"), obj.getString("crop_management_activity_data_crop_id"))) {
                                // Counts inserts across all pages of this table. The total is
                                // compared with the id list's length below, and it also picks the
                                // list entry that becomes the next start id.
                                crop_management_activity_dataPatchListCounter = crop_management_activity_dataPatchListCounter + 1;
                            }
                            else {
                                // A failed insert ends this table: the next stage starts at once
                                // and the rest of the page and the end-of-page check are skipped,
                                // so this page is not requested again.
                                globalStuffs.setPatchInsertStatus(false);
                                progressDialog.hide();
                                progressBar.setVisibility(View.INVISIBLE);
                                status.setVisibility(View.INVISIBLE);
                                switch_counter = 1;
                                restorer();
                                return;
                            }
                        }

                        // Only exact equality ends the table. A counter that overshoots the list
                        // length takes the other branch.
                        if (crop_management_activity_dataPatchListCounter==crop_management_activity_dataPatchList.length()){
                            // The id at counter minus one, the last row inserted, is saved so the
                            // next launch's probe starts from it. The table1 counter is not
                            // updated in this branch.
                            pref.edit().putString(globalStuffs.getPrefCrop_management_activity_dataLastPatch(), crop_management_activity_dataPatchList.get(crop_management_activity_dataPatchListCounter - 1).toString()).commit();
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                            switch_counter = 1;
                            restorer();
                        }
                        else {
                            // progressBar counts rows, not pages, so with 45 ids it reads 20, then
                            // 40.
                            progressBar.setProgress(crop_management_activity_dataPatchListCounter);
                            // Saves the list entry at the counter, the first row not yet inserted,
                            // as the next start id. If the counter has passed the list length, get
                            // throws JSONException and the catch calls restoreFailed.
                            pref.edit().putString(globalStuffs.getPrefCrop_management_activity_dataLastPatch(), crop_management_activity_dataPatchList.get(crop_management_activity_dataPatchListCounter).toString()).commit();
                            // Saves the counter as a string so that CheckPatchArray, and a later
                            // launch, reload the same position. A page that came back empty leaves
                            // this value and the start id unchanged, so the same page is asked for
                            // again.
                            pref.edit().putString("table1", String.valueOf(crop_management_activity_dataPatchListCounter)).commit();

                            // For example "20 of 45" after the first full page.
                            status.setText(crop_management_activity_dataPatchListCounter + " of " + crop_management_activity_dataPatchList.length());

                            // Sets the shared flag that the probe and page methods return when a
                            // request is queued. A failed insert sets the same flag to false.
                            globalStuffs.setPatchInsertStatus(true);
                            // The loop continues through callbacks rather than the call stack:
                            // CheckPatchArray only queues the next request and returns.
                            crop_management_activity_dataCheckPatchArray();
                        }
                    } else {
                        // A false status on a page request hides the views. Unless the message is
                        // Invalid Token, nothing else is queued, and switch_counter stays at 0.
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        return globalStuffs.isPatchInsertStatus();
    }



    /**
     * The same probe as crop_management_activity_dataIsPatched, for date_of_germination. No row
     * moves to stage 2.
     */
    public boolean  date_of_germinationIsPatched() {
        // Same probe as the crop table, for date_of_germination, with its own last-patch key. A
        // missing key leaves the id parameter as the empty string default.
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_data&table_name=date_of_germination&id=" + pref.getString(globalStuffs.getPrefDate_of_germinationLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + pref.getString(globalStuffs.getPrefDate_of_germinationLastPatch(), ""));

                try {
                    String server_response = response.toString();
                    // A JSONException from a missing status field goes to restoreFailed, so stage
                    // 1 then stops with a failure message.
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        Log.d("doff", "lenght>" + ar.length());
                        if (ar.length() > 0) {
                            Log.d("doff1", "yes");
                            // The count request that follows replaces
                            // date_of_germinationPatchList, even when a list from an earlier run
                            // is still held in the static field.
                            date_of_germinationGetPatchCount();

                        }
                        else {
                            Log.d("doff2", "no");
                            Toast.makeText(ReversePatchActivity.this, "Table1 patch completed", Toast.LENGTH_SHORT).show();
                            // Moves on to fertilizer_data without touching this table's stored
                            // counter or last-patch id.
                            switch_counter = 2;
                            restorer();
                        }
                        // Shown after restorer has queued the next probe, while that probe is
                        // still pending.
                        progressDialog.show();
                        progressBar.setVisibility(View.VISIBLE);
                        status.setVisibility(View.VISIBLE);
                    } else {
                        // A refused probe hides the views, and only Invalid Token leads anywhere
                        // further.
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        Log.d("doff3", "yes" + globalStuffs.isPatchInsertStatus());
        return globalStuffs.isPatchInsertStatus();
    }


    /**
     * Fetches the full list of pending date_of_germination ids. Its length bounds the paging and
     * sets the progress maximum for this table.
     */
    public void date_of_germinationGetPatchCount() {
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_count&table_name=date_of_germination";
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "  resonse>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("id");
                        // Replaces the static list. The counter is reloaded from
                        // date_of_germinationtable before each page, so it is not reset here.
                        date_of_germinationPatchList = ar;
                        // An empty list hides the views but neither advances switch_counter nor
                        // calls restorer, so the restore stops in stage 1.
                        if (date_of_germinationPatchList.length() <= 0) {
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                        } else {
                            // Stored as an int under this table's count key, separate from the
                            // string page counter.
                            pref.edit().putInt(globalStuffs.getPrefDate_of_germinationCount(), date_of_germinationPatchList.length()).commit();
                            progressBar.setMax(date_of_germinationPatchList.length());
                            date_of_germinationCheckPatchArray();
                        }
                    } else {
                        // Either Invalid Token or Incorrect Data signs out. Any other false answer
                        // leaves the chain stopped.
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        } else if (response.getString("msg").contentEquals("Incorrect Data")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Same position check as for crop_management_activity_data, reading the counter from
     * date_of_germinationtable. It moves to stage 2 once the in-memory counter reaches the list
     * length.
     */
    public void date_of_germinationCheckPatchArray() {
        try {
            if (date_of_germinationPatchListCounter < date_of_germinationPatchList.length()) {
                // A stored counter that is not a number throws here. The catch below only logs it,
                // so no further request is queued.
                date_of_germinationPatchListCounter = Integer.parseInt(pref.getString("date_of_germinationtable", "0"));
                if (date_of_germinationGetPatch(pref.getString(globalStuffs.getPrefDate_of_germinationLastPatch(), ""), date_of_germinationPatchListCounter)) {
                }
            } else {
                // The list is used up, so fertilizer_data is queued next.
                progressDialog.hide();
                progressBar.setVisibility(View.INVISIBLE);
                status.setVisibility(View.INVISIBLE);
                switch_counter = 2;
                restorer();
            }
        } catch (Exception e) {
            Log.d("cat", "e" + e);
        }
    }

    /**
     * One page of up to 20 date_of_germination rows, each copied with five fields. The same
     * finish-or-continue rule as the crop table applies, with stage 2 as the next stage.
     */
    public boolean  date_of_germinationGetPatch(String patchId, final int position) {
        // The start id is read from the date_of_germination last-patch preference at the time the
        // request is built.
        String url = globalStuffs.getReversePatchURL + "&token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.cropId + "&table_name=date_of_germination&id=" + pref.getString(globalStuffs.getPrefDate_of_germinationLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + patchId + "  response>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        // Rows are inserted in page order, and the counter is raised only after
                        // each successful insert.
                        for (int i = 0, j = ar.length(); i < j; i++) {
                            JSONObject obj = ar.getJSONObject(i);
                            //load to db
                            if(mDBHelper.date_of_germinationInsert(obj.getString("date_of_germination_id"), obj.getString("date_of_germination_plot_id"), obj.getString("date_of_germination_date"), obj.getString("date_of_germination_farmer_id"), obj.getString("date_of_germination_crop_id"))) {
                                date_of_germinationPatchListCounter = date_of_germinationPatchListCounter + 1;
                            }
                            else {
                                // A failed insert skips the rest of the page and goes straight to
                                // stage 2, just as the crop table does.
                                globalStuffs.setPatchInsertStatus(false);
                                progressDialog.hide();
                                progressBar.setVisibility(View.INVISIBLE);
                                status.setVisibility(View.INVISIBLE);
                                switch_counter = 2;
                                restorer();
                                return;
                            }
                        }

                        // Equality with the list length finishes the table. For example, 7 ids fit
                        // in a single page: 7 inserts, then 7 == 7.
                        if (date_of_germinationPatchListCounter==date_of_germinationPatchList.length()){
                            // Stores the last inserted id, at counter minus one, as the start
                            // point for the next probe.
                            pref.edit().putString(globalStuffs.getPrefDate_of_germinationLastPatch(), date_of_germinationPatchList.get(date_of_germinationPatchListCounter - 1).toString()).commit();
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                            switch_counter = 2;
                            restorer();
                        }
                        else {
                            // The unfinished branch sets progress to the number of rows inserted
                            // so far.
                            progressBar.setProgress(date_of_germinationPatchListCounter);
                            // The next start id is the list entry at the counter. With 25 ids and
                            // 20 inserted, that is entry 20, the 21st id.
                            pref.edit().putString(globalStuffs.getPrefDate_of_germinationLastPatch(), date_of_germinationPatchList.get(date_of_germinationPatchListCounter).toString()).commit();
                            pref.edit().putString("date_of_germinationtable", String.valueOf(date_of_germinationPatchListCounter)).commit();

                            // Status reads, for example, "20 of 25".
                            status.setText(date_of_germinationPatchListCounter + " of " + date_of_germinationPatchList.length());

                            // Raises the shared insert flag again before the next page is
                            // requested.
                            globalStuffs.setPatchInsertStatus(true);
                            date_of_germinationCheckPatchArray();
                        }
                    } else {
                        // A false page answer hides the views. Unless the message is Invalid
                        // Token, the chain stops in stage 1.
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        return globalStuffs.isPatchInsertStatus();
    }



    /**
     * Probe for fertilizer_data. No row moves to stage 3; any row fetches the id list.
     */
    public boolean  fertilizer_dataIsPatched() {
        // Probe for fertilizer_data with its own last-patch key. Only the length of the returned
        // data array matters here.
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_data&table_name=fertilizer_data&id=" + pref.getString(globalStuffs.getPrefFertilizer_dataLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + pref.getString(globalStuffs.getPrefFertilizer_dataLastPatch(), ""));

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        Log.d("doff", "lenght>" + ar.length());
                        if (ar.length() > 0) {
                            Log.d("doff1", "yes");
                            // Leads to the count request, which replaces fertilizer_dataPatchList.
                            fertilizer_dataGetPatchCount();

                        }
                        else {
                            Log.d("doff2", "no");
                            Toast.makeText(ReversePatchActivity.this, "Table3 patch completed", Toast.LENGTH_SHORT).show();
                            // Moves on to irrigation_data.
                            switch_counter = 3;
                            restorer();
                        }
                        progressDialog.show();
                        progressBar.setVisibility(View.VISIBLE);
                        status.setVisibility(View.VISIBLE);
                    } else {

                        // Hides the views when the answer is refused. Only the message Invalid
                        // Token is acted on.
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);

                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        Log.d("doff3", "yes" + globalStuffs.isPatchInsertStatus());
        return globalStuffs.isPatchInsertStatus();
    }


    /**
     * Fetches all pending fertilizer_data ids. Their count sets the progress maximum and the point
     * at which paging stops.
     */
    public void fertilizer_dataGetPatchCount() {
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_count&table_name=fertilizer_data";
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "  resonse>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("id");
                        // Replaces the static list. The page counter is reloaded from
                        // fertilizer_datatable before each page.
                        fertilizer_dataPatchList = ar;
                        // An empty list stops the chain in stage 2 with the views hidden.
                        if (fertilizer_dataPatchList.length() <= 0) {
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                        } else {
                            // The id count is written as an int under this table's count key.
                            pref.edit().putInt(globalStuffs.getPrefFertilizer_dataCount(), fertilizer_dataPatchList.length()).commit();
                            progressBar.setMax(fertilizer_dataPatchList.length());
                            fertilizer_dataCheckPatchArray();
                        }
                    } else {
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        } else if (response.getString("msg").contentEquals("Incorrect Data")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Position check for fertilizer_data, using the fertilizer_datatable counter. It moves to
     * stage 3 once the list is used up.
     */
    public void fertilizer_dataCheckPatchArray() {
        try {
            if (fertilizer_dataPatchListCounter < fertilizer_dataPatchList.length()) {
                // A new launch starts with the static counter at 0, so this stored value decides
                // where paging resumes.
                fertilizer_dataPatchListCounter = Integer.parseInt(pref.getString("fertilizer_datatable", "0"));
                if (fertilizer_dataGetPatch(pref.getString(globalStuffs.getPrefFertilizer_dataLastPatch(), ""), fertilizer_dataPatchListCounter)) {
                }
            } else {
                progressDialog.hide();
                progressBar.setVisibility(View.INVISIBLE);
                status.setVisibility(View.INVISIBLE);
                // The list is used up, so irrigation_data is queued next.
                switch_counter = 3;
                restorer();
            }
        } catch (Exception e) {
            Log.d("cat", "e" + e);
        }
    }

    /**
     * One page of up to 20 fertilizer_data rows, each copied with twelve fields. It finishes at
     * stage 3 or saves the next start id and counter and requests another page.
     */
    public boolean  fertilizer_dataGetPatch(String patchId, final int position) {
        String url = globalStuffs.getReversePatchURL + "&token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.cropId + "&table_name=fertilizer_data&id=" + pref.getString(globalStuffs.getPrefFertilizer_dataLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + patchId + "  response>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        // At most 20 inserts per response, all on the main thread.
                        for (int i = 0, j = ar.length(); i < j; i++) {
                            JSONObject obj = ar.getJSONObject(i);
                            //load to db
                            if(mDBHelper.fertilizer_dataInsert(obj.getString("fertilizer_data_id"), obj.getString("fertilizer_data_farmer_id"), obj.getString("fertilizer_data_plot_id"), obj.getString("fertilizer_data_fertilizer_id"), obj.getString("fertilizer_data_others"), obj.getString("fertilizer_data_quanty"), obj.getString("fertilizer_data_unit_id"), obj.getString("fertilizer_data_brand"), obj.getString("fertilizer_data_date"), obj.getString("fertilizer_data_crop_id"), obj.getString("fertilizer_data_crop_management_practice_id"), obj.getString("fertilizer_data_applied"))) {
                                // Raised only after a successful insert, so it counts stored rows,
                                // not rows received.
                                fertilizer_dataPatchListCounter = fertilizer_dataPatchListCounter + 1;
                            }
                            else {
                                globalStuffs.setPatchInsertStatus(false);
                                progressDialog.hide();
                                progressBar.setVisibility(View.INVISIBLE);
                                status.setVisibility(View.INVISIBLE);
                                switch_counter = 3;
                                restorer();
                                return;
                            }
                        }

                        // The table is finished only when the count matches the list exactly.
                        if (fertilizer_dataPatchListCounter==fertilizer_dataPatchList.length()){
                            // Keeps the id of the last row inserted, so the next launch's probe
                            // starts from there.
                            pref.edit().putString(globalStuffs.getPrefFertilizer_dataLastPatch(), fertilizer_dataPatchList.get(fertilizer_dataPatchListCounter - 1).toString()).commit();
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                            switch_counter = 3;
                            restorer();
                        }
                        else {

                            // Progress is shown in rows: for example 40 of a maximum of 52 after
                            // two pages.
                            progressBar.setProgress(fertilizer_dataPatchListCounter);
                            // Entry at the counter, the next row not yet inserted. Past the end of
                            // the list, get throws and the catch calls restoreFailed.
                            pref.edit().putString(globalStuffs.getPrefFertilizer_dataLastPatch(), fertilizer_dataPatchList.get(fertilizer_dataPatchListCounter).toString()).commit();
                            // Saved so that fertilizer_dataCheckPatchArray, now or on a later
                            // launch, reloads this position.
                            pref.edit().putString("fertilizer_datatable",String.valueOf(fertilizer_dataPatchListCounter)).commit();
                            status.setText(fertilizer_dataPatchListCounter+" of "+fertilizer_dataPatchList.length());
                            // Set before the next page is queued. It is read by whichever probe or
                            // page method returns next.
                            globalStuffs.setPatchInsertStatus(true);
                            fertilizer_dataCheckPatchArray();
                        }
                    } else {
                        // A false page answer hides the views. Apart from Invalid Token, nothing
                        // further runs.
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        return globalStuffs.isPatchInsertStatus();
    }



    /**
     * Probe for irrigation_data. No row moves to stage 4.
     */
    public boolean  irrigation_dataIsPatched() {
        // Probe for irrigation_data, reading its own last-patch key into the URL.
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_data&table_name=irrigation_data&id=" + pref.getString(globalStuffs.getPrefIrrigation_dataLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + pref.getString(globalStuffs.getPrefIrrigation_dataLastPatch(), ""));

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        Log.d("doff", "lenght>" + ar.length());
                        if (ar.length() > 0) {
                            Log.d("doff1", "yes");
                            // Rows were found, so the full id list is requested next.
                            irrigation_dataGetPatchCount();

                        }
                        else {
                            Log.d("doff2", "no");
                            Toast.makeText(ReversePatchActivity.this, "Table1 patch completed", Toast.LENGTH_SHORT).show();
                            // Moves on to pesticide_data.
                            switch_counter = 4;
                            restorer();
                        }
                        progressDialog.show();
                        progressBar.setVisibility(View.VISIBLE);
                        status.setVisibility(View.VISIBLE);
                    } else {
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        // Same doubling retry schedule as the other requests: up to 11 attempts starting from a
        // 1-second timeout.
        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        Log.d("doff3", "yes" + globalStuffs.isPatchInsertStatus());
        return globalStuffs.isPatchInsertStatus();
    }


    /**
     * Fetches all pending irrigation_data ids. Their count bounds the paging of this table.
     */
    public void irrigation_dataGetPatchCount() {
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_count&table_name=irrigation_data";
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "  resonse>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("id");
                        // Replaces the static list. The counter comes from irrigation_datatable
                        // before each page.
                        irrigation_dataPatchList = ar;
                        // An empty list hides the views but does not move to stage 4.
                        if (irrigation_dataPatchList.length() <= 0) {
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                        } else {
                            pref.edit().putInt(globalStuffs.getPrefIrrigation_dataCount(), irrigation_dataPatchList.length()).commit();
                            progressBar.setMax(irrigation_dataPatchList.length());
                            irrigation_dataCheckPatchArray();
                        }
                    } else {
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        } else if (response.getString("msg").contentEquals("Incorrect Data")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Position check for irrigation_data. When the in-memory counter reaches the list length, it
     * moves to stage 4.
     */
    public void irrigation_dataCheckPatchArray() {
        try {
            // Compares the in-memory counter, which is 0 on a new launch, before the stored value
            // replaces it.
            if (irrigation_dataPatchListCounter < irrigation_dataPatchList.length()) {
                // Reloads the position saved by the previous page, or "0" when none was saved.
                irrigation_dataPatchListCounter = Integer.parseInt(pref.getString("irrigation_datatable", "0"));
                if (irrigation_dataGetPatch(pref.getString(globalStuffs.getPrefIrrigation_dataLastPatch(), ""), irrigation_dataPatchListCounter)) {
                }
            } else {
                progressDialog.hide();
                progressBar.setVisibility(View.INVISIBLE);
                status.setVisibility(View.INVISIBLE);
                switch_counter = 4;
                restorer();
            }
        } catch (Exception e) {
            Log.d("cat", "e" + e);
        }
    }

    /**
     * One page of up to 20 irrigation_data rows, each copied with seven fields. It finishes at
     * stage 4 or continues from the next saved id.
     */
    public boolean  irrigation_dataGetPatch(String patchId, final int position) {
        String url = globalStuffs.getReversePatchURL + "&token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.cropId + "&table_name=irrigation_data&id=" + pref.getString(globalStuffs.getPrefIrrigation_dataLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + patchId + "  response>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        for (int i = 0, j = ar.length(); i < j; i++) {
                            JSONObject obj = ar.getJSONObject(i);
                            //load to db
                            if(mDBHelper.irrigation_dataInsert(obj.getString("irrigation_data_id"), obj.getString("irrigation_data_farmer_id"), obj.getString("irrigation_data_plot_id"), obj.getString("irrigation_data_date"), obj.getString("irrigation_data_crop_id"), obj.getString("irrigation_data_crop_management_practice_id"), obj.getString("irrigation_data_applied"))) {
                                irrigation_dataPatchListCounter = irrigation_dataPatchListCounter + 1;
                            }
                            else {
                                globalStuffs.setPatchInsertStatus(false);
                                progressDialog.hide();
                                progressBar.setVisibility(View.INVISIBLE);
                                status.setVisibility(View.INVISIBLE);
                                switch_counter = 4;
                                restorer();
                                return;
                            }
                        }

                        // An exact match with the list length finishes the table and queues
                        // pesticide_data.
                        if (irrigation_dataPatchListCounter==irrigation_dataPatchList.length()){
                            pref.edit().putString(globalStuffs.getPrefIrrigation_dataLastPatch(), irrigation_dataPatchList.get(irrigation_dataPatchListCounter - 1).toString()).commit();
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                            switch_counter = 4;
                            restorer();
                        }
                        else {
                            // Unfinished: progress is set to the rows inserted so far.
                            progressBar.setProgress(irrigation_dataPatchListCounter);
                            // Stores the id at the counter as the next page's start.
                            pref.edit().putString(globalStuffs.getPrefIrrigation_dataLastPatch(), irrigation_dataPatchList.get(irrigation_dataPatchListCounter).toString()).commit();
                            // Stored as a string under irrigation_datatable for the next check.
                            pref.edit().putString("irrigation_datatable",String.valueOf(irrigation_dataPatchListCounter)).commit();
                            status.setText(irrigation_dataPatchListCounter+" of "+irrigation_dataPatchList.length());
                            globalStuffs.setPatchInsertStatus(true);
                            irrigation_dataCheckPatchArray();
                        }
                    } else {
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        return globalStuffs.isPatchInsertStatus();
    }



    /**
     * Probe for pesticide_data. No row moves to stage 5.
     */
    public boolean  pesticide_dataIsPatched() {
        // Probe for pesticide_data, with its own last-patch key.
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_data&table_name=pesticide_data&id=" + pref.getString(globalStuffs.getPrefPesticide_dataLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + pref.getString(globalStuffs.getPrefPesticide_dataLastPatch(), ""));

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        Log.d("doff", "lenght>" + ar.length());
                        if (ar.length() > 0) {
                            Log.d("doff1", "yes");
                            pesticide_dataGetPatchCount();

                        }
                        else {
                            Log.d("doff2", "no");
                            Toast.makeText(ReversePatchActivity.this, "Table4 patch completed", Toast.LENGTH_SHORT).show();
                            // Moves on to pest_disease_alert.
                            switch_counter = 5;
                            restorer();
                        }
                        progressDialog.show();
                        progressBar.setVisibility(View.VISIBLE);
                        status.setVisibility(View.VISIBLE);
                    } else {
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        Log.d("doff3", "yes" + globalStuffs.isPatchInsertStatus());
        return globalStuffs.isPatchInsertStatus();
    }


    /**
     * Fetches all pending pesticide_data ids. Their count sets the progress maximum and the end of
     * the paging.
     */
    public void pesticide_dataGetPatchCount() {
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_count&table_name=pesticide_data";
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "  resonse>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("id");
                        pesticide_dataPatchList = ar;
                        // An empty list hides the views and leaves the restore stopped in stage 4.
                        if (pesticide_dataPatchList.length()  <= 0) {
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                        } else {
                            pref.edit().putInt(globalStuffs.getPrefPesticide_dataCount(), pesticide_dataPatchList.length() ).commit();
                            progressBar.setMax(pesticide_dataPatchList.length() );
                            pesticide_dataCheckPatchArray();
                        }
                    } else {
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        } else if (response.getString("msg").contentEquals("Incorrect Data")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Position check for pesticide_data, using the pesticide_datatable counter. Once the list is
     * used up it moves to stage 5.
     */
    public void pesticide_dataCheckPatchArray() {
        try {
            if (pesticide_dataPatchListCounter < pesticide_dataPatchList.length() ) {
                // A value that is not a number throws NumberFormatException, which the catch only
                // logs.
                pesticide_dataPatchListCounter = Integer.parseInt(pref.getString("pesticide_datatable", "0"));
                if (pesticide_dataGetPatch(pref.getString(globalStuffs.getPrefPesticide_dataLastPatch(), ""), pesticide_dataPatchListCounter)) {
                }
            } else {
                progressDialog.hide();
                progressBar.setVisibility(View.INVISIBLE);
                status.setVisibility(View.INVISIBLE);
                switch_counter = 5;
                restorer();
            }
        } catch (Exception e) {
            Log.d("cat", "e" + e);
        }
    }

    /**
     * One page of up to 20 pesticide_data rows, each copied with fourteen fields, the widest row
     * here. The table finishes at stage 5 or continues from the next saved id.
     */
    public boolean  pesticide_dataGetPatch(String patchId, final int position) {
        String url = globalStuffs.getReversePatchURL + "&token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.cropId + "&table_name=pesticide_data&id=" + pref.getString(globalStuffs.getPrefPesticide_dataLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + patchId + "  response>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        for (int i = 0, j = ar.length(); i < j; i++) {
                            JSONObject obj = ar.getJSONObject(i);
                            //load to db
                            if(mDBHelper.pesticide_dataInsert(obj.getString("pesticide_data_id"), obj.getString("pesticide_data_farmer_id"), obj.getString("pesticide_data_plot_id"), obj.getString("pesticide_data_pesticide_id"), obj.getString("pesticide_data_others"), obj.getString("pesticide_data_quanty"), obj.getString("pesticide_data_unit_id"), obj.getString("pesticide_data_brand"), obj.getString("pesticide_data_pest_disease_id"), obj.getString("pesticide_data_pest_disease_others"), obj.getString("pesticide_data_date"), obj.getString("pesticide_data_crop_id"), obj.getString("pesticide_data_crop_management_practice_id"), obj.getString("pesticide_data_applied"))) {
                                pesticide_dataPatchListCounter = pesticide_dataPatchListCounter + 1;
                            }
                            else {
                                globalStuffs.setPatchInsertStatus(false);
                                progressDialog.hide();
                                progressBar.setVisibility(View.INVISIBLE);
                                status.setVisibility(View.INVISIBLE);
                                switch_counter = 5;
                                restorer();
                                return;
                            }
                        }

                        // Exact equality finishes the table. For example, 60 ids take three full
                        // pages: 20, 40, 60.
                        if (pesticide_dataPatchListCounter==pesticide_dataPatchList.length() ){
                            pref.edit().putString(globalStuffs.getPrefPesticide_dataLastPatch(), pesticide_dataPatchList.get(pesticide_dataPatchListCounter - 1).toString()).commit();
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                            switch_counter = 5;
                            restorer();
                        }
                        else {

                            // Progress in rows inserted, against the maximum set from the id
                            // count.
                            progressBar.setProgress(pesticide_dataPatchListCounter);
                            // Stores the next start id, the list entry at the counter.
                            pref.edit().putString(globalStuffs.getPrefPesticide_dataLastPatch(), pesticide_dataPatchList.get(pesticide_dataPatchListCounter).toString()).commit();
                            pref.edit().putString("pesticide_datatable",String.valueOf(pesticide_dataPatchListCounter)).commit();
                            // Shows, for example, "40 of 60".
                            status.setText(pesticide_dataPatchListCounter +" of "+ pesticide_dataPatchList.length() );
                            globalStuffs.setPatchInsertStatus(true);
                            pesticide_dataCheckPatchArray();
                        }
                    } else {
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        return globalStuffs.isPatchInsertStatus();
    }



    /**
     * Probe for pest_disease_alert. No row moves to stage 6.
     */
    public boolean  pest_disease_alertIsPatched() {
        // Probe for pest_disease_alert, with its own last-patch key.
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_data&table_name=pest_disease_alert&id=" + pref.getString(globalStuffs.getPrefPest_disease_alertLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + pref.getString(globalStuffs.getPrefPest_disease_alertLastPatch(), ""));

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        Log.d("doff", "lenght>" + ar.length());
                        if (ar.length() > 0) {
                            Log.d("doff1", "yes");
                            pest_disease_alertGetPatchCount();

                        }
                        else {
                            Log.d("doff2", "no");
                            Toast.makeText(ReversePatchActivity.this, "Table5 patch completed", Toast.LENGTH_SHORT).show();
                            // Moves on to pest_disease_alert_reply.
                            switch_counter = 6;
                            restorer();
                        }
                        progressDialog.show();
                        progressBar.setVisibility(View.VISIBLE);
                        status.setVisibility(View.VISIBLE);
                    } else {
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);

                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        Log.d("doff3", "yes" + globalStuffs.isPatchInsertStatus());
        return globalStuffs.isPatchInsertStatus();
    }


    /**
     * Fetches all pending pest_disease_alert ids, which bound this table's paging.
     */
    public void pest_disease_alertGetPatchCount() {
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_count&table_name=pest_disease_alert";
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "  resonse>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("id");
                        // Replaces the static list. The counter is reloaded from
                        // pest_disease_alerttable before each page.
                        pest_disease_alertPatchList = ar;
                        if (pest_disease_alertPatchList.length()  <= 0) {
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                        } else {
                            pref.edit().putInt(globalStuffs.getPrefPest_disease_alertCount(), pest_disease_alertPatchList.length() ).commit();
                            progressBar.setMax(pest_disease_alertPatchList.length() );
                            pest_disease_alertCheckPatchArray();
                        }
                    } else {
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        } else if (response.getString("msg").contentEquals("Incorrect Data")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Position check for pest_disease_alert. Once the list is used up it moves to stage 6.
     */
    public void pest_disease_alertCheckPatchArray() {
        try {
            if (pest_disease_alertPatchListCounter < pest_disease_alertPatchList.length() ) {
                // The stored counter replaces the in-memory one before the page request is built.
                pest_disease_alertPatchListCounter = Integer.parseInt(pref.getString("pest_disease_alerttable", "0"));
                if (pest_disease_alertGetPatch(pref.getString(globalStuffs.getPrefPest_disease_alertLastPatch(), ""), pest_disease_alertPatchListCounter)) {
                }
            } else {
                progressDialog.hide();
                progressBar.setVisibility(View.INVISIBLE);
                status.setVisibility(View.INVISIBLE);
                switch_counter = 6;
                restorer();
            }
        } catch (Exception e) {
            Log.d("cat", "e" + e);
        }
    }

    /**
     * One page of up to 20 pest_disease_alert rows, each copied with eleven fields. It finishes at
     * stage 6 or continues from the next saved id.
     */
    public boolean  pest_disease_alertGetPatch(String patchId, final int position) {
        String url = globalStuffs.getReversePatchURL + "&token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.cropId + "&table_name=pest_disease_alert&id=" + pref.getString(globalStuffs.getPrefPest_disease_alertLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + patchId + "  response>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        for (int i = 0, j = ar.length(); i < j; i++) {
                            JSONObject obj = ar.getJSONObject(i);
                            //load to db
                            if(mDBHelper.pest_disease_alertInsert(obj.getString("pest_disease_alert_id"), obj.getString("pest_disease_alert_plot_id"), obj.getString("pest_disease_alert_date"), obj.getString("pest_disease_alert_crop_pest_disease_id"), obj.getString("pest_disease_alert_area_affected"), obj.getString("pest_disease_alert_observation"), obj.getString("pest_disease_alert_escalate"), obj.getString("pest_disease_alert_image"), obj.getString("pest_disease_alert_farmer_id"), obj.getString("pest_disease_alert_disease_other"), obj.getString("pest_disease_alert_crop_id"))) {
                                pest_disease_alertPatchListCounter = pest_disease_alertPatchListCounter + 1;
                            }
                            else {
                                globalStuffs.setPatchInsertStatus(false);
                                progressDialog.hide();
                                progressBar.setVisibility(View.INVISIBLE);
                                status.setVisibility(View.INVISIBLE);
                                switch_counter = 6;
                                restorer();
                                return;
                            }
                        }

                        // Exact equality with the list length finishes the table and queues
                        // pest_disease_alert_reply.
                        if (pest_disease_alertPatchListCounter==pest_disease_alertPatchList.length() ){
                            pref.edit().putString(globalStuffs.getPrefPest_disease_alertLastPatch(), pest_disease_alertPatchList.get(pest_disease_alertPatchListCounter - 1).toString()).commit();
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                            switch_counter = 6;
                            restorer();
                        }
                        else {

                            progressBar.setProgress(pest_disease_alertPatchListCounter);
                            // The next start id is the list entry at the counter, the first row
                            // still missing.
                            pref.edit().putString(globalStuffs.getPrefPest_disease_alertLastPatch(), pest_disease_alertPatchList.get(pest_disease_alertPatchListCounter).toString()).commit();
                            // Saved under pest_disease_alerttable for the check that follows.
                            pref.edit().putString("pest_disease_alerttable",String.valueOf(pest_disease_alertPatchListCounter)).commit();
                            status.setText(pest_disease_alertPatchListCounter +" of "+ pest_disease_alertPatchList.length() );
                            globalStuffs.setPatchInsertStatus(true);
                            pest_disease_alertCheckPatchArray();
                        }
                    } else {
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        return globalStuffs.isPatchInsertStatus();
    }



    /**
     * Probe for pest_disease_alert_reply. No row moves to stage 7.
     */
    public boolean  pest_disease_alert_replyIsPatched() {
        // Probe for pest_disease_alert_reply, with its own last-patch key.
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_data&table_name=pest_disease_alert_reply&id=" + pref.getString(globalStuffs.getPrefPest_disease_alert_replyLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + pref.getString(globalStuffs.getPrefPest_disease_alert_replyLastPatch(), ""));

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        Log.d("doff", "lenght>" + ar.length());
                        if (ar.length() > 0) {
                            Log.d("doff1", "yes");
                            pest_disease_alert_replyGetPatchCount();

                        }
                        else {
                            Log.d("doff2", "no");
                            Toast.makeText(ReversePatchActivity.this, "Table6 patch completed", Toast.LENGTH_SHORT).show();
                            // Moves on to picture.
                            switch_counter = 7;
                            restorer();
                        }
                        progressDialog.show();
                        progressBar.setVisibility(View.VISIBLE);
                        status.setVisibility(View.VISIBLE);
                    } else {
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        Log.d("doff3", "yes" + globalStuffs.isPatchInsertStatus());
        return globalStuffs.isPatchInsertStatus();
    }


    /**
     * Fetches all pending pest_disease_alert_reply ids. Their count bounds the paging.
     */
    public void pest_disease_alert_replyGetPatchCount() {
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_count&table_name=pest_disease_alert_reply";
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "  resonse>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("id");
                        // Replaces the static list. The counter comes from
                        // pest_disease_alert_replytable.
                        pest_disease_alert_replyPatchList = ar;
                        if (pest_disease_alert_replyPatchList.length()  <= 0) {
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                        } else {
                            pref.edit().putInt(globalStuffs.getPrefPest_disease_alert_replyCount(), pest_disease_alert_replyPatchList.length() ).commit();
                            progressBar.setMax(pest_disease_alert_replyPatchList.length() );
                            pest_disease_alert_replyCheckPatchArray();
                        }
                    } else {
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        } else if (response.getString("msg").contentEquals("Incorrect Data")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Position check for pest_disease_alert_reply. Once the list is used up it moves to stage 7.
     */
    public void pest_disease_alert_replyCheckPatchArray() {
        try {
            if (pest_disease_alert_replyPatchListCounter < pest_disease_alert_replyPatchList.length() ) {
                // Reloads the saved position, or "0" when this table has never saved a page.
                pest_disease_alert_replyPatchListCounter = Integer.parseInt(pref.getString("pest_disease_alert_replytable", "0"));
                if (pest_disease_alert_replyGetPatch(pref.getString(globalStuffs.getPrefPest_disease_alert_replyLastPatch(), ""), pest_disease_alert_replyPatchListCounter)) {
                }
            } else {
                progressDialog.hide();
                progressBar.setVisibility(View.INVISIBLE);
                status.setVisibility(View.INVISIBLE);
                switch_counter = 7;
                restorer();
            }
        } catch (Exception e) {
            Log.d("cat", "e" + e);
        }
    }

    /**
     * One page of up to 20 pest_disease_alert_reply rows, each copied with seven fields. It
     * finishes at stage 7 or continues from the next saved id.
     */
    public boolean  pest_disease_alert_replyGetPatch(String patchId, final int position) {
        String url = globalStuffs.getReversePatchURL + "&token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.cropId + "&table_name=pest_disease_alert_reply&id=" + pref.getString(globalStuffs.getPrefPest_disease_alert_replyLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + patchId + "  response>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        for (int i = 0, j = ar.length(); i < j; i++) {
                            JSONObject obj = ar.getJSONObject(i);
                            //load to db
                            if(mDBHelper.pest_disease_alert_replyInsert(obj.getString("pest_disease_alert_reply_id"), obj.getString("pest_disease_alert_reply_pest_disease_alert_id"), obj.getString("pest_disease_alert_reply_farmer_id"), obj.getString("pest_disease_alert_reply_plot_id"), obj.getString("pest_disease_alert_reply_date"), obj.getString("pest_disease_alert_reply_details"), obj.getString("pest_disease_alert_reply_stage"))) {
                                pest_disease_alert_replyPatchListCounter = pest_disease_alert_replyPatchListCounter + 1;
                            }
                            else {
                                globalStuffs.setPatchInsertStatus(false);
                                progressDialog.hide();
                                progressBar.setVisibility(View.INVISIBLE);
                                status.setVisibility(View.INVISIBLE);
                                switch_counter = 7;
                                restorer();
                                return;
                            }
                        }

                        // Exact equality with the list length finishes the table.
                        if (pest_disease_alert_replyPatchListCounter==pest_disease_alert_replyPatchList.length() ){
                            pref.edit().putString(globalStuffs.getPrefPest_disease_alert_replyLastPatch(), pest_disease_alert_replyPatchList.get(pest_disease_alert_replyPatchListCounter - 1).toString()).commit();
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                            switch_counter = 7;
                            restorer();
                        }
                        else {

                            progressBar.setProgress(pest_disease_alert_replyPatchListCounter);
                            // Stores the list entry at the counter as the next page's start id.
                            pref.edit().putString(globalStuffs.getPrefPest_disease_alert_replyLastPatch(), pest_disease_alert_replyPatchList.get(pest_disease_alert_replyPatchListCounter).toString()).commit();
                            pref.edit().putString("pest_disease_alert_replytable",String.valueOf(pest_disease_alert_replyPatchListCounter)).commit();
                            status.setText(pest_disease_alert_replyPatchListCounter +" of "+ pest_disease_alert_replyPatchList.length() );
                            globalStuffs.setPatchInsertStatus(true);
                            pest_disease_alert_replyCheckPatchArray();
                        }
                    } else {
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        return globalStuffs.isPatchInsertStatus();
    }



    /**
     * Probe for picture. No row moves to stage 8.
     */
    public boolean  pictureIsPatched() {
        // Probe for picture rows, with its own last-patch key.
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_data&table_name=picture&id=" + pref.getString(globalStuffs.getPrefPictureLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + pref.getString(globalStuffs.getPrefPictureLastPatch(), ""));

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        Log.d("doff", "lenght>" + ar.length());
                        if (ar.length() > 0) {
                            Log.d("doff1", "yes");
                            pictureGetPatchCount();

                        }
                        else {
                            Log.d("doff2", "no");
                            Toast.makeText(ReversePatchActivity.this, "Table7 patch completed", Toast.LENGTH_SHORT).show();
                            // Moves on to plot, the last table.
                            switch_counter = 8;
                            restorer();
                        }
                        progressDialog.show();
                        progressBar.setVisibility(View.VISIBLE);
                        status.setVisibility(View.VISIBLE);
                    } else {

                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);

                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        Log.d("doff3", "yes" + globalStuffs.isPatchInsertStatus());
        return globalStuffs.isPatchInsertStatus();
    }


    /**
     * Fetches all pending picture ids. Their count bounds the paging and sets the progress
     * maximum.
     */
    public void pictureGetPatchCount() {
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_count&table_name=picture";
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "  resonse>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("id");
                        // Replaces the static list. The counter is reloaded from picturetable
                        // before each page.
                        picturePatchList = ar;
                        if (picturePatchList.length()  <= 0) {
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                        } else {
                            pref.edit().putInt(globalStuffs.getPrefPictureCount(), picturePatchList.length() ).commit();
                            progressBar.setMax(picturePatchList.length() );
                            pictureCheckPatchArray();
                        }
                    } else {
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        } else if (response.getString("msg").contentEquals("Incorrect Data")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Position check for picture. Once the list is used up it moves to stage 8.
     */
    public void pictureCheckPatchArray() {
        try {
            if (picturePatchListCounter < picturePatchList.length() ) {
                // Loads the saved page position for picture rows.
                picturePatchListCounter = Integer.parseInt(pref.getString("picturetable", "0"));
                if (pictureGetPatch(pref.getString(globalStuffs.getPrefPictureLastPatch(), ""), picturePatchListCounter)) {
                }
            } else {
                progressDialog.hide();
                progressBar.setVisibility(View.INVISIBLE);
                status.setVisibility(View.INVISIBLE);
                switch_counter = 8;
                restorer();
            }
        } catch (Exception e) {
            Log.d("cat", "e" + e);
        }
    }

    /**
     * One page of up to 20 picture rows, each copied with five fields. It finishes at stage 8 or
     * continues from the next saved id.
     */
    public boolean  pictureGetPatch(String patchId, final int position) {
        String url = globalStuffs.getReversePatchURL + "&token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.cropId + "&table_name=picture&id=" + pref.getString(globalStuffs.getPrefPictureLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + patchId + "  response>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        for (int i = 0, j = ar.length(); i < j; i++) {
                            JSONObject obj = ar.getJSONObject(i);
                            //load to db
                            if(mDBHelper.pictureInsert(obj.getString("picture_id"), obj.getString("picture_table"), obj.getString("picture_referance_id"), obj.getString("picture_name"), obj.getString("picture_stage"))) {
                                picturePatchListCounter = picturePatchListCounter + 1;
                            }
                            else {
                                globalStuffs.setPatchInsertStatus(false);
                                progressDialog.hide();
                                progressBar.setVisibility(View.INVISIBLE);
                                status.setVisibility(View.INVISIBLE);
                                switch_counter = 8;
                                restorer();
                                return;
                            }
                        }

                        // Exact equality with the list length finishes the table and queues plot.
                        if (picturePatchListCounter==picturePatchList.length() ){
                            pref.edit().putString(globalStuffs.getPrefPictureLastPatch(), picturePatchList.get(picturePatchListCounter - 1).toString()).commit();
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                            switch_counter = 8;
                            restorer();
                        }
                        else {

                            progressBar.setProgress(picturePatchListCounter);
                            // The next start id is the list entry at the counter.
                            pref.edit().putString(globalStuffs.getPrefPictureLastPatch(), picturePatchList.get(picturePatchListCounter).toString()).commit();
                            pref.edit().putString("picturetable",String.valueOf(picturePatchListCounter)).commit();
                            status.setText(picturePatchListCounter +" of "+ picturePatchList.length() );
                            globalStuffs.setPatchInsertStatus(true);
                            pictureCheckPatchArray();
                        }
                    } else {
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        return globalStuffs.isPatchInsertStatus();
    }



    /**
     * Probe for plot, the last table. No row moves straight to the image stage.
     */
    public boolean  plotIsPatched() {
        // Probe for plot, with its own last-patch key.
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_data&table_name=plot&id=" + pref.getString(globalStuffs.getPrefPlotLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + pref.getString(globalStuffs.getPrefPlotLastPatch(), ""));

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        Log.d("doff", "lenght>" + ar.length());
                        // Shown before the branch, unlike the other probes. When the empty branch
                        // reaches stage 9, restorer's hide therefore comes after this show, and
                        // the dialog ends hidden.
                        progressDialog.show();
                        if (ar.length() > 0) {
                            Log.d("doff1", "yes");
                            plotGetPatchCount();

                        }
                        else {
                            Log.d("doff2", "no");
                            Toast.makeText(ReversePatchActivity.this, "Table8 patch completed", Toast.LENGTH_SHORT).show();
                            // Stage 9 runs at once: restorer hides the dialog, shows the
                            // completion toast and starts the image check.
                            switch_counter = 9;
                            restorer();
                        }
                        // These run after stage 9 in the empty branch, so the bar and status text
                        // are visible again once the restore has completed.
                        progressBar.setVisibility(View.VISIBLE);
                        status.setVisibility(View.VISIBLE);
                    } else {
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        Log.d("doff3", "yes" + globalStuffs.isPatchInsertStatus());
        return globalStuffs.isPatchInsertStatus();
    }

    /**
     * Fetches all pending plot ids. Their count bounds the paging of the last table.
     */
    public void plotGetPatchCount() {
        String url = globalStuffs.getDomain() + "/api/?token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.getCropId() + "&type=get_reverse_patch_count&table_name=plot";
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "  resonse>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("id");
                        plotPatchList = ar;
                        // An empty list hides the views and stops before stage 9, so the image
                        // check does not run.
                        if (plotPatchList.length()  <= 0) {
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                        } else {
                            pref.edit().putInt(globalStuffs.getPrefPlotCount(), plotPatchList.length() ).commit();
                            progressBar.setMax(plotPatchList.length() );
                            plotCheckPatchArray();
                        }
                    } else {
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        } else if (response.getString("msg").contentEquals("Incorrect Data")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Position check for plot. Once the list is used up it moves to stage 9, the image stage.
     */
    public void plotCheckPatchArray() {
        try {
            if (plotPatchListCounter < plotPatchList.length() ) {
                // Reloads the saved page position from plottable.
                plotPatchListCounter = Integer.parseInt(pref.getString("plottable", "0"));
                if (plotGetPatch(pref.getString(globalStuffs.getPrefPlotLastPatch(), ""), plotPatchListCounter)) {
                }
            } else {
                progressDialog.hide();
                progressBar.setVisibility(View.INVISIBLE);
                status.setVisibility(View.INVISIBLE);
                // Moving to stage 9 hides the dialog and starts getImage.
                switch_counter=9;
                restorer();
            }
        } catch (Exception e) {
            Log.d("cat", "e" + e);
        }
    }

    /**
     * One page of up to 20 plot rows, each copied with eight fields. It finishes at stage 9 or
     * continues from the next saved id.
     */
    public boolean  plotGetPatch(String patchId, final int position) {
        String url = globalStuffs.getReversePatchURL + "&token=" + pref.getString(globalStuffs.getPrefToken(), "") + "&crop_id=" + globalStuffs.cropId + "&table_name=plot&id=" + pref.getString(globalStuffs.getPrefPlotLastPatch(), "") + "&limit=" + 20;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "<>" + patchId + "  response>>>>>>>>>>>>" + response.toString());

                try {
                    String server_response = response.toString();
                    if (response.getBoolean("status")) {
                        JSONArray ar = response.getJSONArray("data");
                        for (int i = 0, j = ar.length(); i < j; i++) {
                            JSONObject obj = ar.getJSONObject(i);
                            //load to db
                            if(mDBHelper.plotInsert(obj.getString("plot_farmer_plot_id"), obj.getString("plot_farmer_id"), obj.getString("plot_latitude"), obj.getString("plot_longitude"), obj.getString("plot_area"), obj.getString("plot_stage"), obj.getString("plot_crop_id"), obj.getString("plot_name"))) {
                                plotPatchListCounter = plotPatchListCounter + 1;
                            }
                            else {
                                globalStuffs.setPatchInsertStatus(false);
                                progressDialog.hide();
                                progressBar.setVisibility(View.INVISIBLE);
                                status.setVisibility(View.INVISIBLE);
                                // Even a failed plot insert leads on to stage 9, so the image
                                // check still runs.
                                switch_counter = 9;
                                restorer();
                                return;
                            }
                        }

                        // Exact equality finishes the last table, and restorer then runs the image
                        // stage.
                        if (plotPatchListCounter==plotPatchList.length() ){
                            pref.edit().putString(globalStuffs.getPrefPlotLastPatch(), plotPatchList.get(plotPatchListCounter - 1).toString()).commit();
                            progressDialog.hide();
                            progressBar.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.INVISIBLE);
                            switch_counter = 9;
                            restorer();
                        }
                        else {

                            progressBar.setProgress(plotPatchListCounter);
                            pref.edit().putString(globalStuffs.getPrefPlotLastPatch(), plotPatchList.get(plotPatchListCounter).toString()).commit();
                            pref.edit().putString("plottable",String.valueOf(plotPatchListCounter)).commit();
                            status.setText(plotPatchListCounter +" of "+ plotPatchList.length() );
                            globalStuffs.setPatchInsertStatus(true);
                            plotCheckPatchArray();
                        }
                    } else {
                        progressDialog.hide();
                        progressBar.setVisibility(View.INVISIBLE);
                        status.setVisibility(View.INVISIBLE);
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                            signOut();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restoreFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
                restoreFailed();
            }
        });

        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(req);
        return globalStuffs.isPatchInsertStatus();
    }

    /**
     * For every farmer image name in the local database, looks for the file on the device. If it
     * cannot be decoded there and the network is up, a download is queued. Downloads run after
     * this method returns, because their listeners are delivered on the main thread that this loop
     * occupies.
     */
    public void getImage(Context context) {

        // Reads the image list from the local database restored by the table stages.
        ArrayList<FarmerImage> farmerImages = mDBHelper.getFarmerPics();
        if (farmerImages.size() > 0) {
            for (int i = 0; i < farmerImages.size(); i++) {
                // Empty names are skipped, so no URL is built from a bare directory.
                if (!farmerImages.get(i).getFarmerImage().contentEquals("")) {
                    final String imageName = farmerImages.get(i).getFarmerImage();
                    // Images are fetched from the images folder under the server domain, using the
                    // stored name unchanged.
                    final String image_URL = globalStuffs.getDomain() + "/applications/images/" + imageName;
                    // With external storage mounted, the image is looked for in the app's folder
                    // there.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        file = new File(Environment.getExternalStorageDirectory(), globalStuffs.getDirectory());
                        // Sets the path used for the check. The value is overwritten below before
                        // any download uses it.
                        extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/" + globalStuffs.getDirectory() + "/" + imageName;

                    } else {
                        // Without mounted external storage the image is looked for in the cache
                        // directory.
                        file = context.getCacheDir();
                    }
                    // Creates the folder on first use, so the file lookup and later writes have a
                    // parent directory.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File imageFile = new File(file, imageName);



                    // decodeFile returns null both when the file is missing and when it cannot be
                    // decoded. Either case leads to a download, while a readable file is left as
                    // it is.
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    if (bitmap == null) {
                        // fetch_image reads this shared field when its response arrives. By then
                        // the loop has finished, so every download from this pass is written under
                        // the value set here.
                        extStorageDirectory = Environment.getExternalStorageDirectory().toString() + globalStuffs.getDirectory();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 1;
                        // When offline, the image is skipped, and nothing in this class schedules
                        // another attempt.
                        if (globalStuffs.isNetworkAvailable(context)) {
                            fetch_image(image_URL, imageName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by getImage and fetch_image's listener. getImage overwrites both for each image, and
     * the listener replaces file with the path it is about to write.
     */
    File file;
    String extStorageDirectory;

    /**
     * A request that failed or was answered with something unreadable ends the restore: the
     * progress views go and the user is told, so Restore can be started again.
     */
    public void restoreFailed() {
        progressDialog.hide();
        progressBar.setVisibility(View.INVISIBLE);
        status.setVisibility(View.INVISIBLE);
        // Called from Volley listeners and JSON catch blocks, all on the main thread, so the view
        // and Toast calls are allowed. switch_counter is left unchanged.
        Toast.makeText(this, "Data Restore failed, pls try again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Downloads one image and writes it as a JPEG named filename inside extStorageDirectory. The
     * file is written only if its path stays inside that directory. Failures are dropped.
     */
    public void fetch_image(final String server_url, final String filename) {
        // Max width and height of 0 mean Volley does not scale the bitmap down.
        ImageRequest request = new ImageRequest(server_url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                file = new File(Environment.getExternalStorageDirectory(),
                        globalStuffs.getDirectory());
                // The file name is joined to the directory held in extStorageDirectory at response
                // time, not to the path given to getImage's check.
                file = new File(extStorageDirectory, filename);
                try {
                    // A name such as "../x.jpg" resolves outside the directory and is not written.
                    // getCanonicalPath can throw IOException, which the catch below logs.
                    if (!isInsideDirectory(new File(extStorageDirectory), file)) {
                        return;
                    }
                    OutputStream outStream;
                    outStream = new FileOutputStream(file);
                    // Re-encodes the bitmap as JPEG at quality 100 under the original name,
                    // whatever format the server sent.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 0, 0, null, new Response.ErrorListener() {

            // Download errors are ignored. The image stays missing until getImage runs again in a
            // later restore.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The doubling schedule starts at 5 seconds here, so an image that keeps timing out takes
        // up to 11 attempts, about 10,235 seconds, before being dropped.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(request);

    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. Example: base
     * /sdcard/Dir with target ../a.jpg gives /sdcard/a.jpg, which lacks the prefix /sdcard/Dir/,
     * so the result is false.
     */
    private static boolean isInsideDirectory(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator keeps a sibling such as /sdcard/Dir2/a.jpg from matching the base
        // /sdcard/Dir. It also makes a target equal to the base itself, as with an empty name,
        // return false.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }
    @Override
    protected void onDestroy() {
        // System.exit ends the process, so the call after it is not reached. All static lists and
        // counters are lost, and the next launch resumes each table from the values in
        // preferences.
        System.exit(0);
        super.onDestroy();
    }

    /**
     * The default handling finishes the activity, and its onDestroy then ends the process.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Clears the stored token, user id and user name, then opens LoginActivity. This activity is
     * not finished here, and nothing queues further restore requests after a sign-out.
     */
    public void signOut() {
        // This local instance only supplies the preference key names. The field's instance, which
        // still holds the token copied in onCreate, is left untouched.
        GlobalStuffs globalStuffs = new GlobalStuffs();
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(globalStuffs.getPrefToken(), "");
        editor.putString(globalStuffs.getPrefUsedId(), "");
        editor.putString(globalStuffs.getPrefUsedName(), "");
        // commit writes synchronously, so the cleared token is on disk before LoginActivity
        // starts.
        editor.commit();
        Intent intent = new Intent(ReversePatchActivity.this, LoginActivity.class);
        startActivity(intent);

    }



}
