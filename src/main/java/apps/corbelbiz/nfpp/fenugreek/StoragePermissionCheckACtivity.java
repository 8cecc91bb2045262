/*
 * Checks the read permission on start. If it is already granted, the screen moves straight to
 * Splash. Otherwise it requests read and write together and decides in onRequestPermissionsResult,
 * where a grant leads to Splash and a refusal only shows a toast and leaves this screen open.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Second step of the permission chain after CallPermissionCheck: asks for storage access, then
 * goes on to Splash.
 */
public class StoragePermissionCheckACtivity extends AppCompatActivity {
    private static final int REQUEST_CODE_PERMISSION = 4;
    String[] mPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_check);
        // Only the read permission at index 0 decides whether the request is skipped.
        if (ContextCompat.checkSelfPermission(this, mPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, Splash.class));
        } else {
            ActivityCompat.requestPermissions(this, mPermissions, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults follows the order of mPermissions, so index 0 is the read result. An empty
        // array, which Android returns when the request is cancelled, counts as a denial.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, Splash.class));
        } else {
            Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
        }
    }
}
