/*
 * Lists the saved data rows of the current crop management activity as tappable rows and lets
 * synced rows be deleted. onViewCreated loads the history for GlobalStuffs.getActivityId() and,
 * for each row, picks createDynamicTextCombo when the row's activity type is "10" and
 * createDynamicText otherwise. Each of these calls text or textCombo, which inflate a row into the
 * root layout, fill its label and value, and record it in the layout and text lists. A delete
 * removes the row's batch and calls reset, which hides the old rows and rebuilds them from the
 * database. Tapping a row hands its batch through GlobalStuffs to the history view screen.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.ActivityHistoryViewActivty;
import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.FarmerDetailsActivity;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityChoices;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityData;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityDbModel;
import apps.corbelbiz.nfpp.fenugreek.model.Activty;
import apps.corbelbiz.nfpp.fenugreek.model.DynamicTextContent;

import java.util.ArrayList;

public class ActivityHistoryFragment extends Fragment {

    private static final String TAG = FunctionalitiesFragment.class.getSimpleName();
    /**
     * Container that every inflated history row is appended to.
     */
    LinearLayout mainLinearLayout;
    private DatabaseHelper mDBHelper;
    ArrayList<TextView> text;
    ArrayList<Spinner> spinner;
    ArrayList<TextView>date;
    /**
     * Row views added so far; reset hides each of these before rebuilding.
     */
    ArrayList<LinearLayout> layout;
    ArrayList<String> spinnerValue;
    Button ok;
    int othersId;
    GlobalStuffs globalStuffs;

    ArrayList<String>comboActivityId=new ArrayList<>();
    ArrayList<String>textActivityId=new ArrayList<>();
    ArrayList<String>dateActivityId=new ArrayList<>();
    ArrayList<Activty> list=new ArrayList<>();
    ArrayList<Activty> listSub=new ArrayList<>();
    /**
     * History rows currently shown, replaced on each reset.
     */
    ArrayList<ActivityData> listData=new ArrayList<>();
    ArrayList<ActivityDbModel>data=new ArrayList<>();
    int []level1ComboId;
    int[] level1DateId;
    int[] Level1TextId;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_history, container, false);
        return view;
    }
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        globalStuffs=new GlobalStuffs();
        mainLinearLayout=(LinearLayout)v.findViewById(R.id.root);
        mDBHelper=new DatabaseHelper(v.getContext());
        text=new ArrayList<>();
        spinner=new ArrayList<>();
        spinnerValue=new ArrayList<String>();
        date=new ArrayList<>();
        layout=new ArrayList<>();
        ok=(Button)v.findViewById(R.id.btOK);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getActivity(), FarmerDetailsActivity.class);
                // With NEW_TASK and CLEAR_TOP, if the farmer details screen is already in the
                // task, the screens above it are closed so it becomes the top screen.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(myIntent);
            }
        });



        // Each history row needs at least one activity item for its activity id, or get(0) throws.
        // Type "10" routes the row to the choice-based builder and any other type to the free-text
        // one.
        listData=mDBHelper.getActivityHistory(GlobalStuffs.getActivityId());
        for (int i=0; i<listData.size();i++){
            Log.d("cat",">>>>>>>>"+i);
            if (mDBHelper.getActivityItems(listData.get(i).getCrop_management_activity_data_crop_management_activity_id()).get(0).getCrop_management_activity_type().contentEquals("10")){
                createDynamicTextCombo(listData,i);
            }
            else {
                createDynamicText(listData,i);
            }
        }

    }

    /**
     * Records the row's activity id, then builds a free-text row. Its label is the description of
     * the item for GlobalStuffs.getActivityId(), not the item for the row's own activity id.
     */
    public void createDynamicText(ArrayList<ActivityData>list, int position){
        textActivityId.add(list.get(position).getCrop_management_activity_data_crop_management_activity_id());
        ArrayList<DynamicTextContent> at = text(mDBHelper.getActivityItems(GlobalStuffs.getActivityId()).get(0).getCrop_management_activity_description(), list.get(position).getCrop_management_activity_data_id(),list.get(position).getCrop_management_activity_data_batch());
        // text always returns exactly one entry, so index 0 is present.
        layout.add(at.get(0).getLinearLayout());
        text.add(at.get(0).getTextView());
    }

    /**
     * Works like createDynamicText, except that the value shown is a resolved choice name instead
     * of free text.
     */
    public void createDynamicTextCombo(ArrayList<ActivityData>list, int position){
        textActivityId.add(list.get(position).getCrop_management_activity_data_crop_management_activity_id());
        ArrayList<DynamicTextContent> at = textCombo(mDBHelper.getActivityItems(GlobalStuffs.getActivityId()).get(0).getCrop_management_activity_description(), list.get(position).getCrop_management_activity_data_id(),list.get(position).getCrop_management_activity_data_batch());
        Log.d("dog","list.size>"+list.size()+"<getCrop_management_activity_data_id>"+ list.get(position).getCrop_management_activity_data_id());

        layout.add(at.get(0).getLinearLayout());
        text.add(at.get(0).getTextView());
    }

    /**
     * Inflates one history row, adds it to the root layout at once and returns it in a one-element
     * list. The value shown is the text area of the first data row for dataId, so getActivityData
     * must return at least one row.
     */
    public ArrayList<DynamicTextContent> text(String name, final String dataId, final String batchNo){
        ArrayList<DynamicTextContent> list=new ArrayList<>();
        LinearLayout child = (LinearLayout)View.inflate(getActivity(), R.layout.dynamic_activity_history_item, null);
        mainLinearLayout.addView(child);
        TextView tvName=(TextView)child.findViewById(R.id.tvName);
        TextView tvValue=(TextView)child.findViewById(R.id.tvValue);
        tvName.setText(name);
        ArrayList<ActivityData> dataRows = mDBHelper.getActivityData(dataId);
        tvValue.setText(dataRows.get(0).getCrop_management_activity_data_text_area());
        DynamicTextContent item=new DynamicTextContent();
        item.setLinearLayout(child);
        item.setName(tvName);
        item.setTextView(tvValue);
        list.add(item);

        // The delete icon is shown only when isActivityDataSynced holds for this data id.
        // Otherwise it is INVISIBLE, which still keeps its space in the row.
        if (mDBHelper.isActivityDataSynced(dataId)){
            ImageView btn=(ImageView)child.findViewById(R.id.btDelete);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes by batch number; on a false result nothing changes on screen
                            // and no message is shown.
                            if(mDBHelper.deleteBatch(batchNo)){
                                Toast.makeText(getContext(), "Activity deleted successfully ", Toast.LENGTH_SHORT).show();
                                // Rebuilds the list from the database so the deleted batch no
                                // longer appears.
                                reset();
                            }
                        }
                    }
            );
        }
        else{
            ImageView btn=(ImageView)child.findViewById(R.id.btDelete);
            btn.setVisibility(View.INVISIBLE);
        }

        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The batch is passed through GlobalStuffs static state, not through the intent,
                // so it is set before the screen starts.
                GlobalStuffs.setActivityBatch(batchNo);
                Intent intent =new Intent(getContext(), ActivityHistoryViewActivty.class);
                getContext().startActivity(intent);
            }
        });

        return list;
    }









    /**
     * Builds a row like text does, but the stored value is a choice id that is turned into a
     * display name. Category "20" looks the id up as a fertiliser generic name, "30" as a
     * pesticide generic name, and any other category through the activity's choice list. Each
     * lookup must return at least one row, or get(0) throws.
     */
    public ArrayList<DynamicTextContent> textCombo(String name, final String dataId, final String batchNo){
        ArrayList<DynamicTextContent> list=new ArrayList<>();
        LinearLayout child = (LinearLayout)View.inflate(getActivity(), R.layout.dynamic_activity_history_item, null);
        mainLinearLayout.addView(child);

        TextView tvName=(TextView)child.findViewById(R.id.tvName);
        TextView tvValue=(TextView)child.findViewById(R.id.tvValue);
        tvName.setText(name);
        ArrayList<ActivityData> dataRows = mDBHelper.getActivityData(dataId);
        Log.d("cat","list2 size"+dataRows.size());
        String choiceID=dataRows.get(0).getCrop_management_activity_data_choices_id();
        Log.d("cat","vslue of id"+choiceID);
        String valueName="";
        // The category is read from the item for GlobalStuffs.getActivityId(), which is fetched
        // again for each test.
        if (mDBHelper.getActivityItems(GlobalStuffs.getActivityId()).get(0).getCrop_management_activity_category().contentEquals("20")){
            valueName=mDBHelper.getFertiliserName(choiceID).get(0).getFertilizer_generic();
        }
        else if(mDBHelper.getActivityItems(GlobalStuffs.getActivityId()).get(0).getCrop_management_activity_category().contentEquals("30")){
            valueName=mDBHelper.getPesticideID(choiceID).get(0).getPesticide_generic();
        }
        else {
            ArrayList<ActivityChoices> choiceRows=mDBHelper.getActivityChoiceName(choiceID, GlobalStuffs.getActivityId());
            // getActivityChoiceName returns the value in the id field
             valueName=choiceRows.get(0).getCrop_management_activity_choices_id();
            Log.d("spinner","size>"+choiceRows.size());
        }


        tvValue.setText(valueName);
        DynamicTextContent item=new DynamicTextContent();
        item.setLinearLayout(child);
        item.setName(tvName);
        item.setTextView(tvValue);
        list.add(item);

        if (mDBHelper.isActivityDataSynced(dataId)){
            ImageView btn=(ImageView)child.findViewById(R.id.btDelete);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mDBHelper.deleteBatch(batchNo)){
                                Toast.makeText(getContext(), "Activity deleted successfully ", Toast.LENGTH_SHORT).show();
                                reset();
                            }
                        }
                    }
            );
        }
        else{
            ImageView btn=(ImageView)child.findViewById(R.id.btDelete);
            btn.setVisibility(View.INVISIBLE);
        }

        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalStuffs.setActivityBatch(batchNo);
                Intent intent =new Intent(getContext(), ActivityHistoryViewActivty.class);
                getContext().startActivity(intent);
            }
        });

        return list;
    }

    /**
     * Scans every choice and keeps the id of the last one whose value equals name, returning an
     * empty string when none matches. For values [a, b, a] with ids [1, 2, 3], name a gives 3.
     */
    public String getId(ArrayList<ActivityChoices> list, String name){
        String id="";
        for (int i=0; i<list.size();i++){
            if (list.get(i).getCrop_management_activity_choices_value().contentEquals(name)){
                id=list.get(i).getCrop_management_activity_choices_id();
            }
        }
        return id;
    }

    /**
     * Old rows are set to GONE rather than removed, so they stay in mainLinearLayout as hidden
     * children and the new rows are appended after them.
     */
    public void reset(){
        listData.clear();
        for (int t=0; t<layout.size();t++){
            layout.get(t).setVisibility(View.GONE);
        }
        layout.clear();
        text.clear();
        spinner.clear();
        spinnerValue.clear();
        date.clear();
        // Reloads the history with the same id and rebuilds the rows using the same type test as
        // onViewCreated.
        listData=mDBHelper.getActivityHistory(GlobalStuffs.getActivityId());
        for (int i=0; i<listData.size();i++){
            Log.d("cat",">>>>>>>>"+i);
            if (mDBHelper.getActivityItems(listData.get(i).getCrop_management_activity_data_crop_management_activity_id()).get(0).getCrop_management_activity_type().contentEquals("10")){
                createDynamicTextCombo(listData,i);
            }
            else {
                createDynamicText(listData,i);
            }

        }
    }

}
