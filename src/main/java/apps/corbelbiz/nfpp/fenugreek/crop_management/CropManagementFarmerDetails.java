/*
 * Shows the crop management farmer details screen by setting its layout, with no further logic.
 */
package apps.corbelbiz.nfpp.fenugreek.crop_management;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import apps.corbelbiz.nfpp.fenugreek.R;

public class CropManagementFarmerDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_management_farmer_details);

    }
}
