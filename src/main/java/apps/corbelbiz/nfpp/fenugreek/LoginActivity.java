/*
 * Signs the user in against the login API. The button checks that both fields are filled, then
 * login queues a form-encoded POST through AppController. The JSON reply decides the outcome: on
 * success the token, user id and user name go into the preference file that GlobalStuffs names,
 * HomeScreen opens and this screen closes. A refusal, unreadable JSON or a network error each show
 * a toast and leave the screen open.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs the user in: posts the user name and password, stores the token, user id and user name,
 * and opens HomeScreen.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * An instance is needed because the login URL is an instance field, built from nfpp.domain
     * when this screen is created.
     */
    GlobalStuffs globalStuffs = new GlobalStuffs();
    EditText etUserName, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        TextView title = (TextView) findViewById(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setText("NFPP-FENUGREEK");
        etUserName = (EditText) findViewById(R.id.etUserName);
        etPassword = (EditText) findViewById(R.id.etPassword);
        findViewById(R.id.btLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user name is trimmed both for this check and for sending, while the password
                // is checked and sent exactly as typed.
                if (etUserName.getText().toString().trim().isEmpty() || etPassword.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Enter user name and password", Toast.LENGTH_SHORT).show();
                } else {
                    login(etUserName.getText().toString().trim(), etPassword.getText().toString());
                }
            }
        });
    }

    private void login(final String userName, final String password) {
        StringRequest req = new StringRequest(Request.Method.POST, globalStuffs.getLoginURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A false status shows the server's msg text; a missing status, token,
                    // user_id, user_name or msg key, or a reply that is not JSON, throws
                    // JSONException and shows "Login failed".
                    if (json.getBoolean("status")) {
                        // apply writes to disk in the background, but the new values are already
                        // in the in-memory preferences when HomeScreen reads them.
                        getSharedPreferences(GlobalStuffs.getPrefName(), MODE_PRIVATE).edit()
                                .putString(GlobalStuffs.getPrefToken(), json.getString("token"))
                                .putString(GlobalStuffs.getPrefUsedId(), json.getString("user_id"))
                                .putString(GlobalStuffs.getPrefUsedName(), json.getString("user_name"))
                                .apply();
                        startActivity(new Intent(LoginActivity.this, HomeScreen.class));
                        // Finishing takes this screen off the back stack, so Back from HomeScreen
                        // does not return to the login form.
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, json.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(LoginActivity.this, "Login failed", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, such as no connection, a timeout or an HTTP error status,
                // ends here with the same message.
                Toast.makeText(LoginActivity.this, "Server not reachable", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", userName);
                params.put("password", password);
                return params;
            }
        };
        // Tagged "api", so this request can be cancelled together with the rest of that group.
        AppController.getInstance().addToRequestQueue(req, "api");
    }
}
