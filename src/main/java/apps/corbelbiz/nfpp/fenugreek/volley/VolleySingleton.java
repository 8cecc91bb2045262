/*
 * Lazily creates one shared instance under the class lock. The instance keeps no state of its own
 * and passes each request to the queue held by AppController's instance.
 */
package apps.corbelbiz.nfpp.fenugreek.volley;

import android.content.Context;

import com.android.volley.Request;

import apps.corbelbiz.nfpp.fenugreek.AppController;

/**
 * Hands requests on to the application's one Volley queue.
 */
public class VolleySingleton {
    private static VolleySingleton mInstance;

    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton();
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        AppController.getInstance().addToRequestQueue(req);
    }
}
