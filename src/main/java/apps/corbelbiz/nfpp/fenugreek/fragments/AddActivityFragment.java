/*
 * Builds a data-entry form for one crop-management activity from its database definitions and
 * saves what the user enters as a new batch of rows. onViewCreated reads the plot and activity ids
 * from GlobalStuffs, picks a batch number, and adds one spinner, date or text row per activity
 * item through combo, date or text, each of which appends its row to the root layout. Picking a
 * spinner item loads that choice's sub-items and adds rows for them. Every row view and its
 * activity id go into parallel lists, which the OK handler walks to insert one database row per
 * field before exit opens FarmerDetailsActivity. getId maps a spinner label back to its choice id.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.FarmerDetailsActivity;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.adapter.FunctionalityListAdaptor;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityChoices;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityDbModel;
import apps.corbelbiz.nfpp.fenugreek.model.Activty;
import apps.corbelbiz.nfpp.fenugreek.model.DynamicComboContent;
import apps.corbelbiz.nfpp.fenugreek.model.DynamicDateContent;
import apps.corbelbiz.nfpp.fenugreek.model.DynamicTextContent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AddActivityFragment extends Fragment {
    private static final String TAG = FunctionalitiesFragment.class.getSimpleName();
    ListView listView;
    FunctionalityListAdaptor adaptor;
    private DatabaseHelper mDBHelper;
    /**
     * Activity ids of the spinner, text and date rows, kept position by position in step with the
     * spinner, text and date view lists built in onViewCreated. The OK handler reads each id at
     * the same index as its view.
     */
    ArrayList<String> comboActivityId = new ArrayList<>();
    ArrayList<String> textActivityId = new ArrayList<>();
    ArrayList<String> dateActivityId = new ArrayList<>();
    /**
     * list holds the top-level items of the current activity. listSub holds the sub-items of the
     * most recently picked choice and is reassigned by every spinner listener.
     */
    ArrayList<Activty> list = new ArrayList<>();
    ArrayList<Activty> listSub = new ArrayList<>();
    ArrayList<ActivityDbModel> data = new ArrayList<>();
    LinearLayout mainLinearLayout;
    Button ok;
    GlobalStuffs globalStuffs;
    /**
     * Replaced in onViewCreated before the OK listener exists, so a save never uses this initial
     * value.
     */
    String batchNo = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_activity, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        globalStuffs = new GlobalStuffs();
        mainLinearLayout = (LinearLayout) view.findViewById(R.id.root);
        mDBHelper = new DatabaseHelper(view.getContext());

        // Existing batches for this plot/activity decide the batch number of the new entries
        int count = Integer.parseInt(mDBHelper.getActivityDataBatchCount(globalStuffs.getPlotId(), globalStuffs.getActivityId()));
        // The batch number is one past the highest stored batch, "1" for the first. Nothing else
        // assigns batchNo, so every row saved by this screen shares that value.
        if (count > 0) {
            batchNo = String.valueOf(count + 1);
        } else {
            batchNo = "1";
        }
        // These lists are local but captured by the listeners below, so they live as long as those
        // listeners. layout holds every inflated row in creation order, and spinnerValue holds one
        // chosen choice id per spinner.
        final ArrayList<TextView> text = new ArrayList<>();
        final ArrayList<Spinner> spinner = new ArrayList<>();
        final ArrayList<String> spinnerValue = new ArrayList<>();
        final ArrayList<TextView> date = new ArrayList<>();
        final ArrayList<LinearLayout> layout = new ArrayList<>();
        ok = (Button) view.findViewById(R.id.btOK);
        // Each text, date and spinner field becomes one insertActivity call, all carrying the
        // current farmer, plot and stage ids and the same batchNo. Text and date rows pass the
        // literal string "null" as the choice and the entered text as the value. Spinner rows pass
        // the choice id as the choice and "null" as the value.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("dog", "text size" + text.size());
                Log.d("dog", "date size" + date.size());
                int size = data.size();
                // text.get(c) is paired with textActivityId.get(c). A field left empty is still
                // saved, with "" as its value.
                for (int c = 0; c < text.size(); c++) {
                    ActivityDbModel activityDbModel = new ActivityDbModel();
                    activityDbModel.setCrop_management_activity_data_crop_management_activity_id(Integer.parseInt(textActivityId.get(c)));
                    mDBHelper.insertActivity(globalStuffs.getFramerId(), globalStuffs.getPlotId(), textActivityId.get(c), "null", text.get(c).getText().toString(), "", globalStuffs.getStageId(), batchNo);
                    Log.d("dog", "activity id >>" + textActivityId.get(c) + "<<< value  >>>" + text.get(c).getText());
                }
                for (int e = 0; e < date.size(); e++) {
                    Log.d("dog", "activity id >>" + dateActivityId.get(e) + "<<< value  >>>" + date.get(e).getText());

                    mDBHelper.insertActivity(globalStuffs.getFramerId(), globalStuffs.getPlotId(), dateActivityId.get(e), "null", date.get(e).getText().toString(), "", globalStuffs.getStageId(), batchNo);
                }
                // comboActivityId and spinnerValue are read at the same index f as spinner, so
                // both must hold at least as many entries as spinner.
                for (int f = 0; f < spinner.size(); f++) {
                    Log.d("dog", "activity id >>" + comboActivityId.get(f) + "<<< value  >>>" + spinnerValue.get(f).toString());

                    mDBHelper.insertActivity(globalStuffs.getFramerId(), globalStuffs.getPlotId(), comboActivityId.get(f), spinnerValue.get(f).toString(), "null", "", globalStuffs.getStageId(), batchNo);
                }
                exit();

            }
        });


        // Item type "10" becomes a spinner, "20" becomes a date row, and any other type becomes a
        // text row, in the order the database returns them.
        list = mDBHelper.getActivityItems(globalStuffs.getActivityId());
        for (int c = 0; c < list.size(); c++) {

            if (list.get(c).getCrop_management_activity_type().contentEquals("10")) {
                comboActivityId.add(list.get(c).getCrop_management_activity_id());
                // Loaded once and captured by the listener, so labels picked later are resolved
                // against the same choices the adapter shows.
                final ArrayList<ActivityChoices> choiceList = mDBHelper.getActivityChoices(list.get(c).getCrop_management_activity_id());
                ArrayList<String> choiceName = new ArrayList<>();
                for (int i = 0; i < choiceList.size(); i++) {
                    choiceName.add(choiceList.get(i).getCrop_management_activity_choices_value());
                }
                ArrayList<DynamicComboContent> ac = combo(list.get(c).getCrop_management_activity_description(), choiceName);
                layout.add(ac.get(0).getLinearLayout());

                Spinner s = ac.get(0).getChoice();
                final String id = list.get(c).getCrop_management_activity_id();

                // Replaces the empty listener set inside combo, since a view keeps only one
                // OnItemSelectedListener.
                s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, View view, final int i, long l) {

                        // The picked label is turned back into its choice id, and that choice's
                        // sub-items are loaded. If no choice value matches, getId returns "" and
                        // that "" is what gets stored.
                        listSub = mDBHelper.getSubActivityItems(getId(choiceList, adapterView.getItemAtPosition(i).toString()));
                        // Always writes slot 0, the slot of the first spinner added, whichever
                        // top-level spinner this is.
                        spinnerValue.set(0, getId(choiceList, adapterView.getItemAtPosition(i).toString()));
                        if (layout.size() > 1) {
                            Log.d("cat", "value" + layout.size());
                            // The rows of the previous choice, every row after index 0, are hidden
                            // and the text and date entries and their ids are dropped, as are all
                            // spinners and their ids but this one, so the click handler saves none
                            // of them. When layout holds a single row the loop body never runs and
                            // nothing is cleared.
                            for (int k = 1; k < layout.size(); k++) {
                                layout.get(k).setVisibility(View.GONE);
                                text.clear();
                                date.clear();
                                dateActivityId.clear();
                                textActivityId.clear();
                                for (int p = spinner.size() - 1; p > 0; p--) {
                                    spinner.remove(p);
                                    comboActivityId.remove(p);
                                    spinnerValue.remove(p);
                                }
                            }
                        }
                        // Each sub-item gets a new row appended after all existing rows, and its
                        // view and id join the same parallel lists as the top-level rows, so the
                        // OK handler saves them in the same pass.
                        if (listSub.size() > 0) {
                            for (int j = 0; j < listSub.size(); j++) {
                                Log.d("string", "Cate" + listSub.get(j).getCrop_management_activity_type() + "<<cat>>>" + listSub.get(j).getCrop_management_activity_category());
                                // Category "20" reads the fertiliser choices here, but adds no
                                // spinner or id itself. The type check further down still decides
                                // whether a date or a text row follows.
                                if (listSub.get(j).getCrop_management_activity_category().contentEquals("20")) {
                                    final ArrayList<ActivityChoices> choiceList = mDBHelper.getFertiliaerChoices();
                                    ArrayList<String> choiceName = new ArrayList<>();
                                    for (int i1 = 0; i1 < choiceList.size(); i1++) {
                                        choiceName.add(choiceList.get(i1).getCrop_management_activity_choices_value());
                                    }

                                } else if (!listSub.get(j).getCrop_management_activity_type().contentEquals("30")
                                        && listSub.get(j).getCrop_management_activity_type().contentEquals("10")) {
                                    // A nested spinner is built like a top-level one, but its
                                    // listener only records the pick and adds no further rows.
                                    comboActivityId.add(listSub.get(j).getCrop_management_activity_id());
                                    final ArrayList<ActivityChoices> choiceList = mDBHelper.getActivityChoices(listSub.get(j).getCrop_management_activity_id());
                                    ArrayList<String> choiceName = new ArrayList<>();
                                    for (int i1 = 0; i1 < choiceList.size(); i1++) {
                                        choiceName.add(choiceList.get(i1).getCrop_management_activity_choices_value());
                                    }
                                    ArrayList<DynamicComboContent> ac = combo(listSub.get(j).getCrop_management_activity_description(), choiceName);
                                    layout.add(ac.get(0).getLinearLayout());

                                    Spinner s = ac.get(0).getChoice();

                                    s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            listSub = mDBHelper.getSubActivityItems(getId(choiceList, adapterView.getItemAtPosition(i).toString()));
                                            // The slot is found at call time from this spinner's
                                            // position in spinner, which the spinner.add(s) below
                                            // fills in. Reloading listSub here adds no rows.
                                            spinnerValue.set(spinner.indexOf(adapterView), getId(choiceList, adapterView.getItemAtPosition(i).toString()));

                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                    spinner.add(s);


                                    // Same label-to-id matching as for the top-level spinner: a
                                    // value is added only for choices whose value equals the
                                    // current label.
                                    for (int k = 0; k < choiceList.size(); k++) {
                                        if (s.getSelectedItem().toString().contentEquals(choiceList.get(k).getCrop_management_activity_choices_value())) {
                                            spinnerValue.add(choiceList.get(k).getCrop_management_activity_choices_id());
                                        }
                                    }
                                }
                                // Sub-items of type "20" get a date row. The date view and its id
                                // are added together so their indexes stay paired.
                                if (listSub.get(j).getCrop_management_activity_type().contentEquals("20")) {
                                    ArrayList<DynamicDateContent> ad = date(listSub.get(j).getCrop_management_activity_description());
                                    layout.add(ad.get(0).getLinearLayout());
                                    date.add(ad.get(0).getDate());
                                    dateActivityId.add(listSub.get(j).getCrop_management_activity_id());
                                } else {
                                    textActivityId.add(listSub.get(j).getCrop_management_activity_id());
                                    ArrayList<DynamicTextContent> at = text(listSub.get(j).getCrop_management_activity_description());
                                    layout.add(at.get(0).getLinearLayout());
                                    text.add(at.get(0).getTextView());
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // Added before its choice id so that the spinner and its spinnerValue entry share
                // a position.
                spinner.add(s);


                // The choice id is found by matching the spinner's current label against the
                // choice values. One entry is added for each choice whose value equals that label,
                // so duplicate values add more than one. The listener above replaces it with the
                // id of each choice the user picks.
                for (int k = 0; k < choiceList.size(); k++) {
                    if (s.getSelectedItem().toString().contentEquals(choiceList.get(k).getCrop_management_activity_choices_value())) {
                        spinnerValue.add(choiceList.get(k).getCrop_management_activity_choices_id());
                    }
                }
            } else if (list.get(c).getCrop_management_activity_type().contentEquals("20")) {
                // The id is added before the row is built, but both lists gain one entry each, so
                // the pairing holds.
                dateActivityId.add(list.get(c).getCrop_management_activity_id());
                ArrayList<DynamicDateContent> ad = date(list.get(c).getCrop_management_activity_description());
                layout.add(ad.get(0).getLinearLayout());
                date.add(ad.get(0).getDate());
            } else {
                // Any type other than "10" or "20" falls through to a free-text row.
                textActivityId.add(list.get(c).getCrop_management_activity_id());
                ArrayList<DynamicTextContent> at = text(list.get(c).getCrop_management_activity_description());
                layout.add(at.get(0).getLinearLayout());
                text.add(at.get(0).getTextView());
            }
        }
    }

    /**
     * Inflates a labelled spinner row over the given names and returns it wrapped in a one-element
     * list, with row, label and spinner set. Position i in the spinner shows list.get(i), which is
     * what lets callers map a selection back by label.
     */
    public ArrayList<DynamicComboContent> combo(final String name, ArrayList<String> list) {
        final ArrayList<DynamicComboContent> comboList = new ArrayList<>();
        LinearLayout child = (LinearLayout) View.inflate(getActivity(), R.layout.dynamic_combo, null);
        // Rows join the root layout as soon as they are built, so screen order follows call order.
        mainLinearLayout.addView(child);
        final TextView label = (TextView) child.findViewById(R.id.tvName);
        final Spinner choice = (Spinner) child.findViewById(R.id.spinner);

        label.setText(name);


        DynamicComboContent comboContent = new DynamicComboContent();
        comboContent.setLinearLayout(child);
        comboContent.setTextView(label);
        comboContent.setChoice(choice);
        comboList.add(comboContent);


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(child.getContext(), android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        choice.setAdapter(dataAdapter);
        // A placeholder that callers replace with their own listener.
        choice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return comboList;
    }

    /**
     * Inflates a labelled EditText row, adds it to the root layout and returns it in a one-element
     * list. The EditText is stored through setTextView, which is the view the OK handler reads.
     */
    public ArrayList<DynamicTextContent> text(String name) {
        final ArrayList<DynamicTextContent> list = new ArrayList<>();
        LinearLayout child = (LinearLayout) View.inflate(getActivity(), R.layout.dynamic_textview, null);
        mainLinearLayout.addView(child);
        final TextView label = (TextView) child.findViewById(R.id.tvName);
        final EditText value = (EditText) child.findViewById(R.id.editText);
        label.setText(name);


        DynamicTextContent content = new DynamicTextContent();
        content.setLinearLayout(child);
        content.setName(label);
        content.setTextView(value);
        list.add(content);


        return list;
    }

    /**
     * Inflates a labelled date row whose value view opens a date picker when tapped. The row is
     * added to the root layout and returned in a one-element list.
     */
    public ArrayList<DynamicDateContent> date(final String name) {
        final ArrayList<DynamicDateContent> list = new ArrayList<>();
        LinearLayout child = (LinearLayout) View.inflate(getActivity(), R.layout.dynamic_date, null);
        mainLinearLayout.addView(child);
        final TextView label = (TextView) child.findViewById(R.id.tvName);
        label.setText(name);
        final TextView date = (TextView) child.findViewById(R.id.date);

        DynamicDateContent content = new DynamicDateContent();
        content.setLinearLayout(child);
        content.setTextView(label);
        content.setDate(date);
        list.add(content);
        // Each date row has its own calendar. It starts at the current time and keeps the last
        // pick, so the picker reopens on the date last chosen for this row.
        final Calendar myCalendar = Calendar.getInstance();
        Calendar c = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            boolean itsToday = false;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                // monthOfYear is zero-based and Calendar uses the same base, so month 0 with day 5
                // is written with "01" as the month and "05" as the day.
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                date.setText(sdf.format(myCalendar.getTime()));


            }

        };
        date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), dateSetListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        return list;
    }

    /**
     * Scans every choice without stopping, so the last choice whose value equals name wins. For
     * example, ("5","Yes") followed by ("7","Yes") gives "7". It returns "" when nothing matches
     * or the list is empty.
     */
    public String getId(ArrayList<ActivityChoices> list, String name) {
        String id = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCrop_management_activity_choices_value().contentEquals(name)) {
                id = list.get(i).getCrop_management_activity_choices_id();
            }
        }
        return id;
    }
    /**
     * Shows a confirmation toast and starts FarmerDetailsActivity. It is called only after every
     * insert in the OK handler has run.
     */
    public void exit(){
        Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
        Intent myIntent = new Intent(getActivity(), FarmerDetailsActivity.class);
        getActivity().startActivity(myIntent);
    }
}
