/*
 * Launches the app headlessly and records what its first screen shows. It asks the package manager
 * which activity answers the launcher intent for this package and starts it. If that activity
 * immediately starts another screen, it follows that one hop. It then prints the decor view's tree
 * and draws it into a PNG under target/screenshots.
 */
package apps.corbelbiz.nfpp.fenugreek;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a regular test (its name does not end in Test): "starts" the app headlessly with
 * `mvn -q test -Dtest=LaunchApp`. Launches the manifest's launcher activity against the back-end
 * replacement, follows it to the screen it opens, prints the view tree and writes
 * target/screenshots/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        TestSupport.freshInstall();
        // Restricting the launcher intent to the app's own package makes resolveActivity return
        // this app's entry point.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        System.out.println("LAUNCHER activity: " + name);
        // setup() drives the activity through create, start and resume, so any screen it launches
        // on start is already queued for the check below.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        // Only one redirect is followed; a screen that itself forwards again is captured as it
        // stands.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("opens: " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // The decor view's size comes from the qualifiers: 411 and 891 dp times the xxhdpi factor
        // of 3 give a 1233 x 2673 pixel screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launcher.png");
        // FileOutputStream cannot create missing folders, so target/screenshots is made first; the
        // relative path resolves against the working directory.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot -> " + out.getAbsolutePath());
    }

    /**
     * Prints one line per view, depth-first, indenting two spaces per level and appending a
     * TextView's text in quotes.
     */
    private static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
