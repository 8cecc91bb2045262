/*
 * Shows and edits the crop loss for the farmer and plot held in GlobalStuffs. onCreate pre-fills
 * the percentage and reason from the first stored record, if one exists. OK saves through
 * insertCropLoss and requires only a percentage. Back navigation is overridden so that a short
 * task is sent to the background instead of being closed.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.app.ActivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.model.CropLoss;

import java.util.ArrayList;
import java.util.List;

public class CropLossActivity extends AppCompatActivity
{
    EditText lossPer, lossReason;
    Button ok;
    private DatabaseHelper mDBHelper;
    GlobalStuffs globalStuffs;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_loss);
        mDBHelper = new DatabaseHelper(this);
        GlobalStuffs globalStuffs = new GlobalStuffs();
        lossPer = findViewById(R.id.etLossPer);
        lossReason = findViewById(R.id.etReason);
        // Only the first returned record is shown. With no records, both fields start empty.
        ArrayList<CropLoss> ar = mDBHelper.getCropLoss(GlobalStuffs.getFramerId(),
                                                       GlobalStuffs.plotId);
        if(ar.size() > 0)
        {
            lossPer.setText(ar.get(0)
                              .getCrop_loss_percentage());
            lossReason.setText(ar.get(0)
                                 .getCrop_loss_reason());
        }
        ok = findViewById(R.id.btOK);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The reason may be left empty, since only the percentage is required, and the
                // percentage is not range-checked.
                if(lossPer.getText()
                          .toString()
                          .contentEquals(""))
                {
                    Toast.makeText(CropLossActivity.this,
                                   "Please  enter crop loss percentage ",
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                else
                {
                    if(mDBHelper.insertCropLoss(GlobalStuffs.getFramerId(),
                                                GlobalStuffs.getPlotId(),
                                                lossPer.getText()
                                                       .toString(),
                                                lossReason.getText()
                                                          .toString()))
                    {
                        Toast.makeText(CropLossActivity.this,
                                       "Updated sucessfully",
                                       Toast.LENGTH_SHORT)
                             .show();
                        // This goes through the overridden onBackPressed below, so a save may send
                        // the app to the background instead of returning.
                        onBackPressed();
                    }
                }
            }
        });
    }
    /**
     * Reads the activity count of the front task. With fewer than 3 activities, e.g. 2, the whole
     * task moves to the background and this screen stays alive. With 3 or more, it finishes
     * normally.
     */
    @Override
    public void onBackPressed()
    {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Asks for at most three running tasks; index 0 is the one in front.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(3);
        Log.d("st",
              "count"+tasks.size());
        int activityCount = tasks.get(0).numActivities;
        if(activityCount < 3)
            moveTaskToBack(true);
        else super.onBackPressed();
    }
}
