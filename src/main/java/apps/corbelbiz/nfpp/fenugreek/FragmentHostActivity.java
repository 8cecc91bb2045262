/*
 * Base for screens that show a single fragment: subclasses call show from onCreate, which sets the
 * host layout, styles its title and puts the fragment in the container.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

// Base of the screens that show one fragment under a toolbar title.
public abstract class FragmentHostActivity extends AppCompatActivity {
    protected void setScreen(int layout, String title) {
        setContentView(layout);
        TextView tv = (TextView) findViewById(R.id.title);
        // The layout passed in must contain a TextView with id title, or this line fails on a null
        // view.
        tv.setTextColor(Color.WHITE);
        tv.setText(title);
    }

    protected void show(String title, Fragment f) {
        setScreen(R.layout.activity_fragment_host, title);
        // replace removes any fragment already in the container, so the container holds only this
        // one; the commit runs asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, f).commit();
    }
}
