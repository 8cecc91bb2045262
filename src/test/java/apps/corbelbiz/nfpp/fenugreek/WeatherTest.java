/*
 * Robolectric tests of the weather screens, opened from Home's "Weather conditions" tile with a
 * faked location fix and fed by the server named in the nfpp.weather system property. They read
 * what the screen shows, the location that weather.DBHelper stores, and the toasts and dialogs.
 * They also check the fallbacks: GPS off, permission denied, no network, a forecast service nobody
 * answers, and a default locale that writes decimals with a comma. Tests that change nfpp.weather
 * or the default locale restore them in a finally block, because both are global to the JVM and
 * later tests would see the change.
 */
package apps.corbelbiz.nfpp.fenugreek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import apps.corbelbiz.nfpp.fenugreek.weather.DBHelper;
import apps.corbelbiz.nfpp.fenugreek.weather.WeatherActivity;
import apps.corbelbiz.nfpp.fenugreek.weather.dummy;

/** Weather for the current location fix, against the weather stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * Milliseconds in a day, used to work out the date expected when a later forecast day is
     * picked.
     */
    static final long DAY = 86_400_000L;

    /** Fresh install; GPS on or off with a fix at 12.97,77.59; taps "Weather conditions" on Home; the started intent. */
    private Intent tapWeather(boolean gpsOn) throws Exception {
        HomeScreen home = TestSupport.startHome();
        locate(gpsOn);
        GridView grid = home.findViewById(R.id.gridHome);
        // Weather is the fourth tile; the assert stops the test if the grid order differs.
        int i = 3;
        assertEquals("Weather conditions", grid.getAdapter().getItem(i));
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        // The test takes the intent instead of a running activity, so each test chooses when, and
        // under what settings, WeatherActivity is built.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Grants the location permission; GPS on or off with a fix at 12.97,77.59. */
    private static void locate(boolean gpsOn) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // gpsOn only switches the GPS provider on or off; the last known fix is set in both cases.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Points the forecast service at a closed port; returns the old address. */
    private static String weatherUnreachable() throws Exception {
        String weather = System.getProperty("nfpp.weather");
        // Port 0 gives a free port, and the socket is closed before the property is used, so
        // nothing listens there and requests to it fail.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("nfpp.weather", "http://127.0.0.1:" + s.getLocalPort());
        }
        return weather;
    }

    /** The last dialog shown is still on screen (hide() only hides its window). */
    private static boolean spinnerUp() {
        // isShowing stays true after hide(), so the decor view's visibility is what tells whether
        // the spinner is gone.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().getVisibility() == View.VISIBLE;
    }

    private WeatherActivity openWeather() throws Exception {
        Intent next = tapWeather(true);
        assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());
        WeatherActivity w = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
        // Waits until the 6 am cell has text, taken as the sign that the forecast has been shown.
        TestSupport.pump(() -> text(w, R.id.tv6am).length() > 0);
        return w;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(WeatherActivity w, int id) {
        return text(w.getWindow().getDecorView(), id);
    }

    /**
     * Table title followed by the 6 am, 9 am, 12 pm, 3 pm and 6 pm cells, joined by spaces.
     */
    private static String table(WeatherActivity w) {
        return text(w, R.id.tvtable) + " " + text(w, R.id.tv6am) + " " + text(w, R.id.tv9am) + " "
                + text(w, R.id.tv12pm) + " " + text(w, R.id.tv3pm) + " " + text(w, R.id.tv6pm);
    }

    private static String day(long millis) {
        // Month abbreviations follow the JVM's default locale.
        return new SimpleDateFormat("dd MMM yyyy").format(new Date(millis));
    }

    @Test
    public void weatherShowsTodaysForecastForTheFix() throws Exception {
        WeatherActivity w = openWeather();
        assertEquals("KOTA, IN", text(w, R.id.tvPlace));
        assertEquals(day(System.currentTimeMillis()), text(w, R.id.tvDate));
        assertEquals("23.15\u00B0C 16.2\u00B0C 30.1\u00B0C 2.6 m/s 42% -", text(w, R.id.tvTemp) + " "
                + text(w, R.id.tvMinTemp) + " " + text(w, R.id.tvMaxTemp) + " " + text(w, R.id.tvWinSpeed) + " "
                + text(w, R.id.tvHumi) + " " + text(w, R.id.tvRain));
        // The icon must be the a01d drawable resource.
        assertEquals(R.drawable.a01d, shadowOf(((ImageView) w.findViewById(R.id.ivimage)).getDrawable()).getCreatedFromResId());
        assertEquals("TEMPERATURE 17.2\u00B0C 23.5\u00B0C 28.6\u00B0C 29.4\u00B0C 24.8\u00B0C", table(w));
        // The coordinates of the fix must be the ones stored in weather.DBHelper's weather table.
        try (Cursor c = new DBHelper(w).getReadableDatabase().rawQuery("SELECT LAT, LON FROM weather", null)) {
            c.moveToFirst();
            assertEquals("12.97 77.59", c.getString(0) + " " + c.getString(1));
        }
        // One grid cell per forecast day, six in all.
        assertEquals(6, ((GridView) w.findViewById(R.id.lvItems)).getAdapter().getCount());
    }

    /**
     * Each tile swaps the table's title and its five slots; picking a later day cell moves the
     * date and the daily figures to that day.
     */
    @Test
    public void tilesSwitchTheTableAndAnotherDayShowsThatDay() throws Exception {
        WeatherActivity w = openWeather();
        w.findViewById(R.id.llwindSpeed).performClick();
        assertEquals("WIND 2.1 m/s 3.4 m/s 4.2 m/s 4.0 m/s 2.7 m/s", table(w));
        // While the wind table is up, the 9 am arrow is shown and turned to 95 degrees.
        assertEquals(95f, w.findViewById(R.id.iv9am).getRotation(), 0);
        assertEquals(View.VISIBLE, w.findViewById(R.id.iv9am).getVisibility());
        w.findViewById(R.id.llrain).performClick();
        // Slots without a rain value show NA; here only 12 pm has one.
        assertEquals("RAIN NA NA 0.4mm NA NA", table(w));
        assertEquals(View.INVISIBLE, w.findViewById(R.id.iv9am).getVisibility());
        w.findViewById(R.id.llhumidity).performClick();
        assertEquals("HUMIDITY 74% 52% 36% 33% 47%", table(w));
        w.findViewById(R.id.llmaxTemp).performClick();
        // The maximum-temperature tile brings the temperature table back.
        assertEquals("TEMPERATURE 17.2\u00B0C 23.5\u00B0C 28.6\u00B0C 29.4\u00B0C 24.8\u00B0C", table(w));

        GridView grid = w.findViewById(R.id.lvItems);
        View cell = grid.getAdapter().getView(2, null, grid);
        // The day cell rounds to whole degrees: the 16.8 and 26.3 checked below show as 17° and
        // 26°.
        assertEquals("17\u00B0/ 26\u00B0C", text(cell, R.id.tvDay));
        grid.performItemClick(cell, 2, 2);
        // Cell 2 is two days after today, so the expected date is now plus 2 * DAY.
        assertEquals(day(System.currentTimeMillis() + 2 * DAY), text(w, R.id.tvDate));
        assertEquals("16.8\u00B0C 26.3\u00B0C 71% 3.2 mm Rain( Light Rain )", text(w, R.id.tvMinTemp) + " "
                + text(w, R.id.tvMaxTemp) + " " + text(w, R.id.tvHumi) + " " + text(w, R.id.tvRain) + " "
                + text(w, R.id.tvMain));
    }

    /**
     * With GPS off, the tile opens the system location settings instead of the weather screen.
     */
    @Test
    public void gpsOffOpensTheLocationSettings() throws Exception {
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, tapWeather(false).getAction());
    }

    @Test
    public void unreachableWeatherServiceShowsPlaceNotFound() throws Exception {
        Intent next = tapWeather(true);
        // The tile is tapped before the redirect, so only the weather screen built below meets the
        // closed port.
        String weather = weatherUnreachable();
        try {
            WeatherActivity w = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
            TestSupport.pump(() -> w.getString(R.string.place_not_found).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", text(w, R.id.tvPlace));
            // After the failure the spinner must be hidden, not just left on screen.
            assertFalse(spinnerUp());
        } finally {
            System.setProperty("nfpp.weather", weather);
        }
    }

    /**
     * Two cases on one intent: first location denied through request code 1, then the permission
     * granted but with no active network.
     */
    @Test
    public void deniedPermissionOrNoStoredDataLeavesTheScreenUsable() throws Exception {
        Intent next = tapWeather(true);
        String perm = Manifest.permission.ACCESS_FINE_LOCATION;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perm);
        WeatherActivity w = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
        // Called directly with request code 1, as no system permission dialog runs under
        // Robolectric.
        w.onRequestPermissionsResult(1, new String[]{perm}, new int[]{PackageManager.PERMISSION_DENIED});
        w.findViewById(R.id.llrain).performClick();
        // With no forecast loaded, every rain slot shows NA.
        assertEquals("RAIN NA NA NA NA NA", table(w));

        ConnectivityManager cm = (ConnectivityManager) w.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes the active network before the second screen is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perm);
        w = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
        // With no network and nothing stored, the screen must show this alert and leave the
        // temperature table at NA.
        assertEquals("There is No Data please Connect to Internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("TEMPERATURE NA NA NA NA NA", table(w));
    }

    /**
     * Under a Spanish default locale, where decimals take a comma, the screen must still show
     * 23.15°C and the same table with dots.
     */
    @Test
    public void aCommaDecimalDeviceShowsTheSameForecast() throws Exception {
        Intent next = tapWeather(true);
        Locale locale = Locale.getDefault();
        // Changed after the tap, so Home was built under the usual locale and only the weather
        // screen runs under Spanish.
        Locale.setDefault(new Locale("es", "ES"));
        try {
            WeatherActivity w = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
            TestSupport.pump(() -> text(w, R.id.tv6am).length() > 0);
            assertEquals("23.15\u00B0C", text(w, R.id.tvTemp));
            assertEquals("TEMPERATURE 17.2\u00B0C 23.5\u00B0C 28.6\u00B0C 29.4\u00B0C 24.8\u00B0C", table(w));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * The dummy screen shows its spinner at once; a granted location result with request code 2
     * must start a fetch, which here fails against the closed port and must end with
     * place_not_found and the spinner hidden.
     */
    @Test
    public void olderWeatherScreenFetchesOnceLocationIsGranted() throws Exception {
        // Only freshInstall, with no sign-in: the dummy screen is built directly, not through
        // Home.
        TestSupport.freshInstall();
        dummy d = Robolectric.buildActivity(dummy.class).setup().get();
        assertTrue(spinnerUp());
        // The fix is set after the screen is up, so it is in place only by the time the permission
        // result arrives.
        locate(true);
        String weather = weatherUnreachable();
        try {
            d.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            TestSupport.pump(() -> d.getString(R.string.place_not_found).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(spinnerUp());
        } finally {
            System.setProperty("nfpp.weather", weather);
        }
    }
}
