/*
 * Shows current and hourly weather for the device location, fetched over the network and cached in
 * a local database through DBHelper. On creation the activity asks for fine-location permission.
 * The EasyPermission callback onPermissionResult then either starts a fetch (network present,
 * permission granted) or, without a network, shows whatever the database already holds. A fetch
 * gets both JSON responses on a background thread and posts back to stores them and calls checkIN.
 * checkIN loads today's row into the summary views, the five-slot hourly table and a grid of dated
 * items. Clicking a summary tile or a grid item re-queries the database. The TVTable label text
 * records which quantity the table currently shows.
 */
package apps.corbelbiz.nfpp.fenugreek.weather;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.GPSTracker;
import apps.corbelbiz.nfpp.fenugreek.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements EasyPermission.OnPermissionResult, so the permission outcome arrives in
 * onPermissionResult; the activity's own onRequestPermissionsResult hands the raw system result to
 * easyPermission.
 */
public class WeatherActivity extends Activity implements EasyPermission.OnPermissionResult{

    /**
     * TVTable's text doubles as the table's mode: the tile listeners set it to TEMPERATURE, WIND,
     * RAIN or HUMIDITY, and the grid click handler reads it back to decide which series to reload
     * for the picked day.
     */
    TextView cityField, dateField, temperature, minTemp, maxTemp, winspeed, humidity, Rain, Mains, rainid,TVTable,TV6am,TV9am,TV12pm,TV3pm,TV6pm;
    ImageView imageView,IV6am,IV9am,IV12pm,IV3pm,IV6pm;
    /**
     * Created in updateWeatherData and bound to the Looper of the thread that calls it; the fetch
     * thread posts its UI work through it.
     */
    Handler handler;
    /**
     * Replaced by a fresh DBHelper in renderWeather, rendertable1, checkIN and setTextView;
     * listeners use whichever instance the field holds when they run.
     */
    DBHelper dbhelper;
    GridView listView;

    LinearLayout LlminTemp,LlmaxTemp,LlwindSpeed,Llrain,Llhumidity;
    GPSTracker gps;
    /**
     * Request code that checkAppPermission passes to ActivityCompat.requestPermissions.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    EasyPermission easyPermission;
    private gridviewAdapter adapter;

    TextView tvClick ;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);

        //Location Permission
        easyPermission = new EasyPermission();
        // Asks the system for the permission at once if it is not yet granted; the boolean it
        // returns is not used here.
        checkAppPermission();

        //Progress Dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");

        Log.w("MainActivity", "oncreate");

        //find textview by id
        cityField = (TextView) findViewById(R.id.tvPlace);
        dateField = (TextView) findViewById(R.id.tvDate);
        temperature = (TextView) findViewById(R.id.tvTemp);
        minTemp = (TextView) findViewById(R.id.tvMinTemp);
        maxTemp = (TextView) findViewById(R.id.tvMaxTemp);
        winspeed = (TextView) findViewById(R.id.tvWinSpeed);
        humidity = (TextView) findViewById(R.id.tvHumi);
        Rain = (TextView) findViewById(R.id.tvRain);
        rainid = (TextView) findViewById(R.id.tvrainid);
        Mains = (TextView) findViewById(R.id.tvMain);

        tvClick = (TextView) findViewById(R.id.tvclick);
        listView = (GridView) findViewById(R.id.lvItems);

        imageView = (ImageView) findViewById(R.id.ivimage);
        LlminTemp = (LinearLayout) findViewById(R.id.llminTemp);
        LlmaxTemp = (LinearLayout) findViewById(R.id.llmaxTemp);
        LlwindSpeed = (LinearLayout) findViewById(R.id.llwindSpeed);
        Llrain = (LinearLayout) findViewById(R.id.llrain);
        Llhumidity = (LinearLayout) findViewById(R.id.llhumidity);

        TV6am = (TextView) findViewById(R.id.tv6am);
        TV9am = (TextView) findViewById(R.id.tv9am);
        TV12pm = (TextView) findViewById(R.id.tv12pm);
        TV3pm = (TextView) findViewById(R.id.tv3pm);
        TV6pm = (TextView) findViewById(R.id.tv6pm);
        TVTable = (TextView) findViewById(R.id.tvtable);
        //Wind direction arrows
        IV6am = (ImageView) findViewById(R.id.iv6am);
        IV9am = (ImageView) findViewById(R.id.iv9am);
        IV12pm = (ImageView) findViewById(R.id.iv12pm);
        IV3pm = (ImageView) findViewById(R.id.iv3pm);
        IV6pm = (ImageView) findViewById(R.id.iv6pm);

        // The tiles query it even when nothing has been loaded, e.g. after a denied permission.
        dbhelper = new DBHelper(this);

        // The outcome comes back through onPermissionResult, which chooses between a network fetch
        // and showing stored data.
        easyPermission.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);


        //Weather Temperature LinearLayout Temp
        LlminTemp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each tile keys its query on the date currently shown in dateField, and the
                // letter picks the series getnew returns. Here the "a" series fills the five time
                // slots, and the wind arrows, used only by the wind tile, are hidden.
                final Cursor cc = dbhelper.getnew(dateField.getText().toString(), "a");
                setNewLl(cc);
                hidewindImage();
                TVTable.setText("TEMPERATURE");
            }
        });
        LlmaxTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as the tile above but with the "b" series, under the same TEMPERATURE
                // label.
                final Cursor cc = dbhelper.getnew(dateField.getText().toString(), "b");
                setNewLl(cc);
                hidewindImage();
                TVTable.setText("TEMPERATURE");

            }
        });
        LlwindSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wind tile uses two series for the same date: "c" fills the slot texts and
                // "f" supplies the arrow rotations for setwindImage.
                final Cursor cc = dbhelper.getnew(dateField.getText().toString(), "c");
                setNewLl(cc);
                final Cursor cc1 = dbhelper.getnew(dateField.getText().toString(), "f");
                setwindImage(cc1);
                TVTable.setText("WIND");
            }
        });
        Llrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Cursor cc = dbhelper.getnew(dateField.getText().toString(), "d");
                setNewLl(cc);
                hidewindImage();
                TVTable.setText("RAIN");
            }
        });
        Llhumidity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Cursor cc = dbhelper.getnew(dateField.getText().toString(), "e");
                setNewLl(cc);
                hidewindImage();
                TVTable.setText("HUMIDITY");

            }
        });
    }


    //Fetch current and hourly weather for the device location
    private void updateWeatherData() {
        // Handler() takes the Looper of the current thread, so the runnables posted from the fetch
        // thread run on the thread that called this method.
        handler = new Handler();
        Log.i("updateWeatherData", "   updateWeatherData");
        gps = new GPSTracker(getApplicationContext());
        Location loc = gps.getLocation();

        // A missing location makes getLatitude throw here. This is reported as location being off,
        // nothing is fetched and the progress dialog is hidden.
        try {
            final double latitude = loc.getLatitude();       //get latitude
            final double longitude = loc.getLongitude();     //get longitude

            Log.i("lattitude", "" + latitude);
            Log.i("longitude", "" + longitude);


            // Both requests run off the main thread, one after the other. Hourly data is rendered
            // only when the current-weather response is non-null. Otherwise it is dropped, the
            // toast is shown and the progress dialog hidden.
            new Thread() {
                public void run() {


                    final JSONObject json = RemoteFetch.getJSON(getApplicationContext(), latitude, longitude);
                    // The hourly fetch runs even when the current-weather result is null, so both
                    // network calls are made before the check below.
                    final JSONObject json_hourly = RemoteFetch_hourly.getJSON(getApplicationContext(), latitude, longitude);

                    if (json == null) {
                        handler.post(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(),
                                        getApplicationContext().getString(R.string.place_not_found),
                                        Toast.LENGTH_LONG).show();
                                progressDialog.hide();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            public void run() {
                                // Order matters: renderWeather stores the current data before
                                // rendertable1 stores the hourly data and, on success, calls
                                // checkIN, which reads the stored rows back for today.
                                renderWeather(json);
                                rendertable1(json_hourly);

                            }
                        });
                    }

                }
            }.start();


        } catch (NullPointerException e) {
            Toast.makeText(this, "Your Location is turned OFF", Toast.LENGTH_SHORT).show();
            progressDialog.hide();
            Log.w("Nullpointer Exception:", " " + e);
            Log.w("check App Permission"," ");
        }

    }

    //Insert First Table on DataBase
    private void renderWeather(JSONObject json) {
        Log.i("render weather", "render weather");
        dbhelper = new DBHelper(this);

        // Whatever InsertDB returns, control returns to the posted runnable, which then calls
        // rendertable1.
        if (dbhelper.InsertDB(json)) ;
    }

    //Insert hourly Table on DataBase
    private void rendertable1(JSONObject jsonObject) {
        dbhelper = new DBHelper(this);

        // checkIN, which also hides the progress dialog, runs only when InsertHourly reports
        // success.
        if (dbhelper.InsertHourly(jsonObject)) {
            Log.w("successfully inserted ", "");
            checkIN();
        }
    }



    private void checkIN(){//takes the data from database by today date

        Log.i("Check In", "Check In");
        dbhelper = new DBHelper(this);



        Calendar calendar = Calendar.getInstance();
        // Today's date in the pattern "dd MMM yyyy" using the device's default locale; this text
        // is the key passed to getFrag and getnew below.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        String today = sdf.format(calendar.getTime()).toString();

        final Cursor c = dbhelper.getFrag(today); //pass today date to databasehelper


        Log.w("count", " " + c.getCount());
        // The alert does not stop the method. The summary is left empty, the table shows NA, and
        // OK leaves the screen through onBackPressed.
        if (c.getCount() == 0) { //display alert when there is no data

            new AlertDialog.Builder(this).setTitle("No Data").setMessage("There is No Data please Connect to Internet").setPositiveButton("OK", new DialogInterface.OnClickListener() { //click action perform when ok  button
                public void onClick(DialogInterface dialog, int which) {

                    onBackPressed();

                }//click OK
            }).show();
        }

        Log.w("today", today);
        // setTextView is skipped on an empty result, leaving the summary views as they were. The
        // table still loads the "a" series for today, and setNewLl shows NA for every slot when
        // there is no row.
        if (c.getCount() > 0) setTextView(c);
        final Cursor cc = dbhelper.getnew(today, "a");
        setNewLl(cc);
        TVTable.setText("TEMPERATURE");

        ArrayList<WeatherData> weather_data = new ArrayList<>();

        // The grid is rebuilt from getDateTemp on every checkIN, replacing any earlier adapter;
        // the empty list created just above is discarded.
        weather_data = dbhelper.getDateTemp();

        adapter = new gridviewAdapter(this,weather_data);
        listView.setAdapter(adapter);

        //onItemclick listener for grid view
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                 @Override
                 public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                     // The picked day is read from the tvDate text inside the clicked item view
                     // and used as the getFrag key.
                     TextView v= (TextView)view.findViewById(R.id.tvDate);
                     String dae=v.getText().toString();

                     final Cursor cursor=dbhelper.getFrag(dae);
                     // setTextView writes the row's D_DATE into dateField. The WIND, RAIN and
                     // HUMIDITY branches below read dateField, so they see the picked day only
                     // because this call comes first.
                     setTextView(cursor);

                     // TVTable holds the label of the tile clicked last, or TEMPERATURE as set by
                     // checkIN, and it chooses which series is reloaded for the new day.
                     if(TVTable.getText().toString().equals("TEMPERATURE")) {
                         hidewindImage();
                         final Cursor cct = dbhelper.getnew(dae, "a");
                         setNewLl(cct);
                     }
                     if(TVTable.getText().toString().equals("WIND")){

                         final Cursor  ccw= dbhelper.getnew(dateField.getText().toString(),"f");
                         setwindImage(ccw);
                         final Cursor cdw=dbhelper.getnew(dateField.getText().toString(),"c");
                            setNewLl(cdw);

                     }
                     if(TVTable.getText().toString().equals("RAIN")) {
                         hidewindImage();
                         final Cursor ccr = dbhelper.getnew(dateField.getText().toString(), "d");
                         setNewLl(ccr);
                     }
                     if(TVTable.getText().toString().equals("HUMIDITY")) {
                         hidewindImage();
                         final Cursor cch = dbhelper.getnew(dateField.getText().toString(), "e");
                             setNewLl(cch);

                     }

                 }
             });
        // Hidden here also when checkIN runs without a fetch, as when onPermissionResult finds no
        // network.
        progressDialog.hide();
    }

    /**
     * Reads the five hourly columns AM_06, AM_09, PM_12, PM_03 and PM_06 from the first row only;
     * with no row all five stay null. Each null slot shows the R.string.Na text, and the others
     * show the stored text as is.
     */
    private void setNewLl(Cursor cc){
        cc.moveToFirst();
            String am6 = null;
            String am9 = null;
            String pm12 = null;
            String pm3 = null;
            String pm6 = null;

            if (cc.moveToFirst()) {
                am6 = cc.getString(cc.getColumnIndex("AM_06"));
                am9 = cc.getString(cc.getColumnIndex("AM_09"));
                pm12 = cc.getString(cc.getColumnIndex("PM_12"));
                pm3 = cc.getString(cc.getColumnIndex("PM_03"));
                pm6 = cc.getString(cc.getColumnIndex("PM_06"));
            }
        Log.w("am6"," "+am6+" "+am9+" "+pm12+" "+pm3+" "+pm6);

        if(am6==null){
            TV6am.setText(R.string.Na);
        }else {
            TV6am.setText(am6);
        }
        if (am9==null){
            TV9am.setText(R.string.Na);
        }else {
            TV9am.setText(am9);
        }
        if (pm12==null){
            TV12pm.setText(R.string.Na);
        }else {
            TV12pm.setText(pm12);
        }
        if (pm3==null){
            TV3pm.setText(R.string.Na);
        }else {
            TV3pm.setText(pm3);
        }
        if (pm6==null){
            TV6pm.setText(R.string.Na);
        }else {
            TV6pm.setText(pm6);
        }
    }
    /**
     * INVISIBLE rather than GONE keeps the arrows' space, so the slot layout does not shift when
     * they are hidden.
     */
    private void hidewindImage(){
        IV6am.setVisibility(View.INVISIBLE);
        IV9am.setVisibility(View.INVISIBLE);
        IV12pm.setVisibility(View.INVISIBLE);
        IV3pm.setVisibility(View.INVISIBLE);
        IV6pm.setVisibility(View.INVISIBLE);
    }
    /**
     * Reads the five columns of the first row as floats and uses each as the rotation in degrees
     * of the arrow in that slot. A value of 0, or no row at all, hides that slot's arrow instead
     * of showing it unrotated; a value of 90 shows the arrow turned a quarter turn clockwise.
     */
    private void setwindImage(Cursor cc1){
        cc1.moveToFirst();
        float am6 = 0;
        float am9 = 0;
        float pm12 =0;
        float pm3 = 0;
        float pm6 = 0;

        if (cc1.moveToFirst()) {
            am6 = cc1.getFloat(cc1.getColumnIndex("AM_06"));
            am9 = cc1.getFloat(cc1.getColumnIndex("AM_09"));
            pm12 = cc1.getFloat(cc1.getColumnIndex("PM_12"));
            pm3 = cc1.getFloat(cc1.getColumnIndex("PM_03"));
            pm6 = cc1.getFloat(cc1.getColumnIndex("PM_06"));
        }
        if (am6==0.0){
            IV6am.setVisibility(View.INVISIBLE);

        }else {
            IV6am.setVisibility(View.VISIBLE);
            IV6am.setImageResource(R.drawable.arrow);
            IV6am.setRotation(am6);
        }
        if (am9==0.0){
            IV9am.setVisibility(View.INVISIBLE);

        }else {
            IV9am.setVisibility(View.VISIBLE);
            IV9am.setImageResource(R.drawable.arrow);
            IV9am.setRotation(am9);
        }
        if (pm12==0.0){
            IV12pm.setVisibility(View.INVISIBLE);

        }else {
            IV12pm.setVisibility(View.VISIBLE);
            IV12pm.setImageResource(R.drawable.arrow);
            IV12pm.setRotation(pm12);
        }
        if (pm3==0.0){
            IV3pm.setVisibility(View.INVISIBLE);

        }else {
            IV3pm.setVisibility(View.VISIBLE);
            IV3pm.setImageResource(R.drawable.arrow);
            IV3pm.setRotation(pm3);
        }
        if (pm6==0.0){
            IV6pm.setVisibility(View.INVISIBLE);

        }else {
            IV6pm.setVisibility(View.VISIBLE);
            IV6pm.setImageResource(R.drawable.arrow);
            IV6pm.setRotation(pm6);
        }
        Log.w("set","textview second table");
    }

    // Temperature, rain and humidity summary of the selected day

    public void setTextView(Cursor c){
        c.moveToFirst();
        String city = null;
        String date = null;
        String min = null;
        String max = null;
        String winSpeed = null;
        String Humidity = null;
        String rain = null;
        String icon = null;
        String main = null;
        String desc = null;

        if (c.moveToFirst()) {

              city = c.getString(c.getColumnIndex("CITY"));
              date = c.getString(c.getColumnIndex("D_DATE"));
              min = c.getString(c.getColumnIndex("MIN"));
              max = c.getString(c.getColumnIndex("MAX"));
              winSpeed = c.getString(c.getColumnIndex("SPEED"));
              Humidity = c.getString(c.getColumnIndex("HUMIDITY"));
              rain = c.getString(c.getColumnIndex("RAIN"));
              icon = c.getString(c.getColumnIndex("ICON"));
              main = c.getString(c.getColumnIndex("MAIN"));
              desc = c.getString(c.getColumnIndex("DESCRIPTION"));
            if (rain.equals("")){
                rain ="-";
            }

        }

            setImage imageSetter = new setImage();
            imageSetter.setimage1(imageView, icon);



        // A stored humidity of "0" is replaced by avgHum for the same date, and NA is shown if
        // that average is also 0. For example, a stored "0" with an average of 63 shows "63%",
        // while a stored "58" shows "58%" without the lookup.
        if (Humidity.equals("0")) {
            dbhelper = new DBHelper(this);
            int avg = dbhelper.avgHum(date);
            if (avg == 0) {
                humidity.setText("NA");
            } else {

                humidity.setText(Integer.toString(avg) + "%");
            }
        } else {
            humidity.setText(Humidity + "%");
        }
        cityField.setText(city);
        dateField.setText(date);

        minTemp.setText(min + "\u00B0C");

        maxTemp.setText(max+ "\u00B0C");

        winspeed.setText(winSpeed + " m/s");
        Double mi = Double.valueOf(min);
        Double ma = Double.valueOf(max);
        DecimalFormat df2 = new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US));
        // The average is the mean of min and max passed through "###.##", which keeps at most two
        // decimals with half-even rounding; min 18 and max 25.25 give 21.625, shown as 21.62.
        // Locale.US keeps the decimal point, so the text parses back whatever the device locale.
        Double avTemp = Double.valueOf(df2.format((mi+ma)/2));
        // The mean is shown in Double's string form, so a whole value keeps one decimal: min 18
        // and max 24 give "21", parsed back to 21.0 and shown as "21.0°C".
        temperature.setText(avTemp + "\u00B0C");
        Rain.setText(rain);
        // Joins the main text and the description, so "Rain" and "light rain" appear as "Rain(
        // light rain )".
        Mains.setText(main+"( "+desc+" )");

    }



    @Override
    public void onPermissionResult(String permission, boolean isGranted) {
        // The network is checked before the grant. With no network, stored data is shown through
        // checkIN whatever the permission outcome. With a network but no grant, nothing is fetched
        // or shown.
        if(isNetworkConnected()) {
            Log.e("IsGranted", " " + isGranted);
            if (isGranted) {
                //When Permission is granted with valid data network
                Log.e("IsGranted success", " " + isGranted);
                // Shown before the fetch and hidden at the end of checkIN, or when the fetch finds
                // no location or no data. Touches outside it do not dismiss it.
                progressDialog.show();
                progressDialog.setCanceledOnTouchOutside(false);

                updateWeatherData();
            }
        }else{
            checkIN();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's result on to easyPermission after the framework's own handling.
        easyPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * True only when an active network exists and is both available and connected.
     * getActiveNetworkInfo is queried once per condition, and a null result stops the remaining
     * checks.
     */
    public boolean isNetworkConnected() {

        ConnectivityManager conectivtyManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conectivtyManager.getActiveNetworkInfo() != null && conectivtyManager.getActiveNetworkInfo().isAvailable() && conectivtyManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Requests the permission with REQUEST_CODE_PERMISSION when it is not yet granted, and the
     * answer arrives later in onRequestPermissionsResult. It returns true in every case, whether
     * the permission is held or not.
     */
    private boolean checkAppPermission()
    {
        if( ActivityCompat.checkSelfPermission(this, mPermission) != PackageManager.PERMISSION_GRANTED )
        {
            ActivityCompat.requestPermissions(this, new String[]{mPermission},
                    REQUEST_CODE_PERMISSION);
            Log.w("Permission settings ","Completed");
        }
        return true;
    }

}
