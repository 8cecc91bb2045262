/*
 * Shows today's weather for the device's location. On start it puts up a spinner, makes sure
 * fine-location permission is granted, reads a fix from GPSTracker and fetches JSON from
 * RemoteFetch on a background thread. The result is posted back to the main thread and stored
 * through DBHelper.InsertDB, and today's row is then read back with getFrag and copied into the
 * text views and icon. Each failure path (denied permission, no location, no JSON, failed insert)
 * hides the spinner. The views are bound in onCreate before any fetch starts, because setTextView
 * writes to them.
 */
package apps.corbelbiz.nfpp.fenugreek.weather;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.GPSTracker;
import apps.corbelbiz.nfpp.fenugreek.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class dummy extends AppCompatActivity {


    /**
     * One spinner instance is shared by every callback; it is hidden rather than dismissed.
     */
    ProgressDialog dialog;
    TextView cityField, Mains;
    ImageView imageView;
    TextView temperature, dateField, minTemp, maxTemp, winspeed, humidity, Rain, rainid;

    /**
     * The same code is matched in onRequestPermissionsResult, so only the answer to this
     * activity's own request starts the fetch.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    String mPermission = "android.permission.ACCESS_FINE_LOCATION";

    /**
     * Created in updateWeatherData, which runs on the main thread, so the runnables the fetch
     * thread posts run there too, where views may be touched.
     */
    Handler handler;
    GPSTracker gps;
    DBHelper dbhelper;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        Log.w("MainActivity", "oncreate");
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading. Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        // The spinner stays up until setTextView, a denied permission or a failed fetch or insert
        // hides it, and touches outside cannot cancel it.
        dialog.show();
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
        imageView = (ImageView) findViewById(R.id.ivimage);

        // Without the permission the fetch waits for onRequestPermissionsResult.
        if (checkAppPermission()) {
            updateWeatherData();
        }

    }

    // Requests the location permission if it is missing; reports whether it is already granted
    private boolean checkAppPermission() {
        if (ActivityCompat.checkSelfPermission(this, mPermission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{mPermission}, REQUEST_CODE_PERMISSION);
            Log.w("Permission settings ", "COmpleted");
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Only one permission is requested, so the first result decides. An empty array means
            // the request was interrupted, and it is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateWeatherData();
            } else {
                dialog.hide();
            }
        }
    }


    private void updateWeatherData() {

        handler = new Handler();
        Log.i("updateWeatherData", "   updateWeatherData");

        // A null location is taken to mean location is off, and the update ends here with a toast.
        gps = new GPSTracker(getApplicationContext());
        Location loc = gps.getLocation();
        if (loc == null) {
            Toast.makeText(this, "Your Location is turned OFF", Toast.LENGTH_SHORT).show();
            dialog.hide();
            return;
        }
        // Copied into final locals so the anonymous thread can capture them.
        final double latitude = loc.getLatitude();
        final double longitude = loc.getLongitude();
        Log.i("lattitude", latitude + "");
        Log.i("longitude", longitude + "");
        // The network call runs off the main thread; only the runnables posted through handler
        // touch the UI.
        new Thread() {
            public void run() {
                final JSONObject json = RemoteFetch.getJSON(getApplicationContext(), latitude, longitude);
                // A null result leaves nothing to render; a toast appears and the spinner is hidden.
                if (json == null) {
                    handler.post(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    getApplicationContext().getString(R.string.place_not_found),
                                    Toast.LENGTH_LONG).show();
                            dialog.hide();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        public void run() {
                            renderWeather(json);
                        }
                    });
                }
            }
        }.start();

    }


    private void renderWeather(JSONObject json) {

        Log.i("render weather", "render weather");
        dbhelper = new DBHelper(this);

        // Only a successful insert leads on to reading today's row; false just hides the spinner.
        if (dbhelper.InsertDB(json)) {
            checkIN();
        } else {
            dialog.hide();
        }

    }

    private void checkIN() {
        Log.i("Check In", "Check In");

        dbhelper = new DBHelper(this);
        Calendar calendar = Calendar.getInstance();
        // getFrag is given today's date as text in this pattern: two-digit day, short month name
        // in the default locale, and four-digit year. The row it returns fills every view.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        String today = sdf.format(calendar.getTime()).toString();
        Cursor cursor = dbhelper.getFrag(today);

        setTextView(cursor);

        ArrayList<WeatherData> temp = new ArrayList<>();
        temp = dbhelper.getDateTemp();

    }


    public void setTextView(Cursor cursor) {
        cursor.moveToFirst();
        String city = null;
        String day = null, date = null, min = null, max = null, winSpeed = null, Humidity = null, rain = null, icon = null, main = null, desc = null;
        // Columns are read only when the cursor has a row; otherwise each field keeps its null
        // start value.
        if (cursor.moveToFirst()) {
            city = cursor.getString(cursor.getColumnIndex("CITY"));
            day = cursor.getString(cursor.getColumnIndex("DAY"));
            date = cursor.getString(cursor.getColumnIndex("D_DATE"));
            min = cursor.getString(cursor.getColumnIndex("MIN"));
            max = cursor.getString(cursor.getColumnIndex("MAX"));
            winSpeed = cursor.getString(cursor.getColumnIndex("SPEED"));
            Humidity = cursor.getString(cursor.getColumnIndex("HUMIDITY"));
            rain = cursor.getString(cursor.getColumnIndex("RAIN"));
            icon = cursor.getString(cursor.getColumnIndex("ICON"));
            main = cursor.getString(cursor.getColumnIndex("MAIN"));
            desc = cursor.getString(cursor.getColumnIndex("DESCRIPTION"));
            Log.w("rain ", "-" + rain);
            // An empty rain value is shown as a dash rather than a blank label.
            if (rain.equals("")) {
                rain = "-";
            }
        }

        Log.w("icon---", icon + "");

        // setImage chooses the drawable for the icon code read from the row.
        setImage setimage = new setImage();
        setimage.setimage1(imageView, icon);


        cityField.setText(city);
        // The DAY column is shown as the main temperature. Temperatures get a °C suffix, wind
        // speed gets m/s, and humidity gets a percent sign.
        temperature.setText(day + "°" + "C");
        dateField.setText(date);
        minTemp.setText(min + "°" + "C");
        maxTemp.setText(max + "°" + "C");
        winspeed.setText(winSpeed + " m/s");
        humidity.setText(Humidity + "%");
        Rain.setText(rain);
        // The dialog is hidden here once today's row is shown.
        dialog.hide();
        Mains.setText(main + "( " + desc + " )");

    }


}
