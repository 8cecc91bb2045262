/*
 * Routing rests only on the stored token, and a missing token key reads as the empty default, so
 * it also leads to login.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: a signed-in user goes to HomeScreen, anyone else to LoginActivity.
 */
public class Splash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        String token = getSharedPreferences(GlobalStuffs.getPrefName(), MODE_PRIVATE).getString(GlobalStuffs.getPrefToken(), "");
        startActivity(new Intent(this, token.isEmpty() ? LoginActivity.class : HomeScreen.class));
        // finish() drops Splash from the back stack, so Back from the next screen does not return
        // here.
        finish();
    }
}
