/*
 * First step of a permission chain that makes sure the phone-call permission is granted before
 * StoragePermissionCheckACtivity opens. If the permission is already granted, it moves on at once.
 * Otherwise it asks the system and continues only from the result callback. A denial leaves the
 * user on this screen with a toast.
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

public class CallPermissionCheck extends AppCompatActivity
{
    String mPermission = Manifest.permission.CALL_PHONE;
    /**
     * Must match the case label in onRequestPermissionsResult so the result is routed back to this
     * screen.
     */
    private static final int REQUEST_CODE_PERMISSION = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_check);
        // isCallAllowed checks mPermission, which is CALL_PHONE. This activity is not finished,
        // so it stays on the back stack.
        if(isCallAllowed())
        {
            Intent intent = new Intent(CallPermissionCheck.this,
                                       StoragePermissionCheckACtivity.class);
            startActivity(intent);
        }
        else
        {
            requestCallPermission();
        }
    }
    private boolean isCallAllowed()
    {
        int result = ContextCompat.checkSelfPermission(CallPermissionCheck.this,
                                                       mPermission);
        if(result == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        return false;
    }
    /**
     * The request is sent whether or not a rationale should be shown.
     */
    private void requestCallPermission()
    {
        if(ActivityCompat.shouldShowRequestPermissionRationale(CallPermissionCheck.this,
                                                               mPermission))
        {
        }
        ActivityCompat.requestPermissions(CallPermissionCheck.this,
                                          new String[]{ mPermission },
                                          REQUEST_CODE_PERMISSION);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        switch(requestCode)
        {
            case REQUEST_CODE_PERMISSION:
            {
                // An empty result array, which Android delivers when the request is interrupted,
                // counts as a denial.
                if((grantResults.length > 0) && (grantResults[0]
                        == PackageManager.PERMISSION_GRANTED))
                {
                    Intent intent = new Intent(CallPermissionCheck.this,
                                               StoragePermissionCheckACtivity.class);
                    startActivity(intent);
                }
                else
                {
                    // No retry is offered after a denial, so the request runs again only when
                    // onCreate runs again.
                    Toast.makeText(CallPermissionCheck.this,
                                   "Oops you just denied the permission",
                                   Toast.LENGTH_LONG)
                         .show();
                }
            }
        }
    }
}
