/*
 * Fetches a forecast as JSON from a base address taken from the nfpp.weather system property, or
 * from a local address when the property is unset. getJSON builds the daily path with cnt=6. get
 * reads the whole body as one token, always disconnects, and returns null on any exception,
 * including an empty body.
 */
package apps.corbelbiz.nfpp.fenugreek.weather;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

// Daily forecast (6 days) from the weather service; null on any failure.
public class RemoteFetch {
    public static JSONObject getJSON(Context context, double lat, double lon) {
        return get("/data/2.5/forecast/daily?lat=" + lat + "&lon=" + lon + "&units=metric&cnt=6");
    }

    static JSONObject get(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    System.getProperty("nfpp.weather", "http://127.0.0.1:8080") + path).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
