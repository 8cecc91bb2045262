/*
 * Splits the crop-stage activities into a pending list and a completed list, with two header
 * labels that switch which list is visible. onViewCreated finds the views and opens
 * DatabaseHelper, and onResume then calls setUP, which rebuilds both adapters from the database
 * every time the fragment returns to the front. The pending stages depend on the plot's
 * germination date. With none stored, getPendingWithOutDOG is used; otherwise setUP counts the
 * days since germination, stores that count in GlobalStuffs as text and passes it to getPending.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.adapter.CompletedStageAdaptor;
import apps.corbelbiz.nfpp.fenugreek.adapter.StageAdaptor;
import apps.corbelbiz.nfpp.fenugreek.model.Stage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CropActivityFragment extends Fragment {
    private static final String TAG = CropActivityFragment.class
            .getSimpleName();
    private DatabaseHelper mDBHelper;
    private StageAdaptor adapter;
    private CompletedStageAdaptor completedAdapter;

    ListView lvPendingActivity, lvCompletdActivity;
    TextView tvPendingActivity, tvCompletdActivity;
    ArrayList<Stage> stage = new ArrayList<>();
    ArrayList<Stage> completedStage = new ArrayList<>();
    String dateOfGermination = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDBHelper = new DatabaseHelper(view.getContext());
        GlobalStuffs globalStuffs = new GlobalStuffs();

        lvPendingActivity = (ListView) view.findViewById(R.id.lvPendingActivity);
        lvCompletdActivity = (ListView) view.findViewById(R.id.lvCompletdActivity);

        tvPendingActivity = (TextView) view.findViewById(R.id.tvPendingActivity);
        tvCompletdActivity = (TextView) view.findViewById(R.id.tvCompletdActivity);

        // setUP reads this value again before using it, so the value fetched here is always
        // replaced.
        dateOfGermination = mDBHelper.getDOG(globalStuffs.getPlotId());
    }
    @Override
    public void onResume()
    {  // After a pause OR at startup
        super.onResume();
        // setUP needs mDBHelper and the views from onViewCreated, which runs before onResume.
        setUP();
        setUP();

    }
    public void setUP() {
        dateOfGermination = mDBHelper.getDOG(GlobalStuffs.getPlotId());
        // getDOG returns an empty string when the plot has no germination date stored.
        if (dateOfGermination.contentEquals("")) {
            stage = mDBHelper.getPendingWithOutDOG();
        } else {
            // find day after date of germination
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd");

                Date germinationDate = formatter.parse(dateOfGermination);

                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());
                // Formatting the current time as yyyy-MM-dd and parsing it back drops the time of
                // day, so both dates are local midnights and their difference counts whole
                // calendar days.
                String todayText = formatter.format(c.getTime());
                Date today = formatter.parse(todayText);

                // Each epoch-millisecond value is divided by the day length of 86,400,000 ms, and
                // the two whole-day counts are subtracted. For example, germination ten days
                // before today gives dif = 10, and germination today gives 0.
                int dif = (int) ((today.getTime() / (1000 * 60 * 60 * 24)) - (int) (germinationDate
                        .getTime() / (1000 * 60 * 60 * 24)));
                Log.d("pat", "dif" + dif);

                GlobalStuffs.setDayAfterDOG(String.valueOf(dif));

            } catch (ParseException p) {
                // If either date fails to parse, the day count in GlobalStuffs keeps its earlier
                // value, and getPending below still uses that value.
                p.printStackTrace();
            }
            //get pending
            stage = mDBHelper.getPending(GlobalStuffs.getDayAfterDOG());
        }
        // A new adapter is built on each resume, so the list reflects stages that changed while
        // the fragment was in the background.
        adapter = new StageAdaptor(getActivity(), stage);
        adapter.notifyDataSetChanged();
        lvPendingActivity.setAdapter(adapter);

        // Completed stages are fetched without a plot id or day count, unlike the pending query
        // above.
        completedStage= mDBHelper.getCompleted();
        completedAdapter = new CompletedStageAdaptor(getActivity(), completedStage);
        completedAdapter.notifyDataSetChanged();
        lvCompletdActivity.setAdapter(completedAdapter);
        //Pending Activity
        tvPendingActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap shows the pending list if it was hidden and hides the completed one, or
                // the reverse, so exactly one of the two lists is visible afterwards.
                if (lvPendingActivity.getVisibility() == View.VISIBLE) {
                    lvPendingActivity.setVisibility(View.GONE);
                    lvCompletdActivity.setVisibility(View.VISIBLE);
                } else {
                    lvPendingActivity.setVisibility(View.VISIBLE);
                    lvCompletdActivity.setVisibility(View.GONE);
                }

            }
        });


        //completed activity
        tvCompletdActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mirrors the pending header: if the completed list is showing it is hidden
                // and the pending list returns, otherwise completed replaces pending.
                if (lvCompletdActivity.getVisibility() == View.VISIBLE) {
                    lvPendingActivity.setVisibility(View.VISIBLE);
                    lvCompletdActivity.setVisibility(View.GONE);
                } else {
                    lvPendingActivity.setVisibility(View.GONE);
                    lvCompletdActivity.setVisibility(View.VISIBLE);
                }

            }
        });
    }
}
