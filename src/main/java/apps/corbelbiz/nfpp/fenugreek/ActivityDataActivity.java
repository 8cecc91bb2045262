package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.ActivityHistoryFragment;
import apps.corbelbiz.nfpp.fenugreek.fragments.TempAddActivityFragment;

// A crop management activity of a stage (GlobalStuffs activity id): tabs Add, History.
public class ActivityDataActivity extends TabsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs(new DatabaseHelper(this).getActivityName(GlobalStuffs.getActivityId()), new String[]{"Add", "History"},
                new TempAddActivityFragment(), new ActivityHistoryFragment());
    }
}
