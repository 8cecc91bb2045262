/*
 * Builds an editable form for the plot's current activity from database rows, fills it with the
 * plot's stored values, and writes the answers back as one new batch. onViewCreated reads the
 * activity's items, and creatDynamicLayout turns them into combo, date, text or text-plus-image
 * rows appended to the root layout. Parallel lists pair widgets with activity ids by index: text
 * with textActivityId, date with dateActivityId, spinner with comboActivityId, image with
 * imageActivityId. Selecting a value in a top combo tears down and rebuilds the sub-activity rows
 * below it, and fertilizer, pesticide and nested combos add or drop a free-text Other row. Submit
 * walks the text, date and spinner lists and inserts one row per widget under batchNo, then
 * returns to FarmerDetailsActivity. A photo from the camera or gallery comes back through
 * onActivityResult into imaget, where Submit can store it.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.FarmerDetailsActivity;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.ImageFilePath;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityChoices;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityDbModel;
import apps.corbelbiz.nfpp.fenugreek.model.Activty;
import apps.corbelbiz.nfpp.fenugreek.model.DynamicComboContent;
import apps.corbelbiz.nfpp.fenugreek.model.DynamicDateContent;
import apps.corbelbiz.nfpp.fenugreek.model.DynamicImageContent;
import apps.corbelbiz.nfpp.fenugreek.model.DynamicTextContent;
import apps.corbelbiz.nfpp.fenugreek.model.Fertilizer;
import apps.corbelbiz.nfpp.fenugreek.model.Pesticide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment that holds the dynamic activity form. The row builders fill the list fields below and
 * the spinner listeners prune them, so any change to how rows are added must keep each widget list
 * and its id list the same length and in the same order.
 */
public class TempHistoryActivityViewFragment extends Fragment {

    /**
     * Request codes passed to requestPermissions. onRequestPermissionsResult tells the two
     * requests apart by these values, so they must differ.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    private int CAMERA_PERMISSION_CODE = 24;
    /**
     * Log tag used by the static getOutputMediaFile when its folder cannot be created.
     */
    private static final String TAG = FunctionalitiesFragment.class.getSimpleName();
    LinearLayout mainLinearLayout;
    /**
     * EditTexts of the text rows, which Submit reads. Index c pairs with textActivityId index c,
     * and the listeners clear or shrink both lists together.
     */
    ArrayList<TextView> text;
    /**
     * Date TextViews, which hold either the stored text they were prefilled with or a picked date
     * as yyyy-MM-dd. They pair by index with dateActivityId.
     */
    ArrayList<TextView> date;
    /**
     * ImageViews of the image rows. A picked or taken photo is shown in the first of them.
     */
    ArrayList<ImageView> image;
    /**
     * Root views of the built rows, in build order. The top combo's listener keeps index 0 and
     * removes or hides the rest.
     */
    ArrayList<LinearLayout> layout;
    /**
     * Spinners that Submit reads, paired by index with comboActivityId. The top combo's listener
     * drops every entry after index 0 before adding the new choice's combos.
     */
    ArrayList<Spinner> spinner;
    /**
     * Choice ids matching a combo's selected name at build time. A name with no match adds
     * nothing, and a name repeated among the choices adds more than one entry.
     */
    ArrayList<String> spinnerValue;
    int[] Level1TextId;
    int[] level1ComboId;
    int[] level1DateId;
    int othersId;

    /**
     * Request code for the gallery chooser. onActivityResult accepts it only together with
     * RESULT_OK and a non-null data URI.
     */
    private final int SELECT_PHOTO = 20;
    /**
     * Request code for the camera intent. Because EXTRA_OUTPUT sends the photo to a file, its
     * result is read from fileUri rather than from the returned Intent.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 10;
    /**
     * Name of the folder created under the public Pictures directory for camera output.
     */
    public static final String IMAGE_DIRECTORY_NAME = "Android File Upload";
    /**
     * File URI the camera writes to. It is set just before the capture intent starts and saved in
     * onSaveInstanceState, so a recreated fragment can still read the photo.
     */
    private Uri fileUri;

    /**
     * Activity ids of the spinners, text rows, date rows and image rows, each kept in the same
     * order as its widget list.
     */
    ArrayList<String> comboActivityId = new ArrayList<>();
    ArrayList<String> textActivityId = new ArrayList<>();
    ArrayList<String> dateActivityId = new ArrayList<>();
    ArrayList<String> imageActivityId = new ArrayList<>();
    /**
     * Items of the current activity, loaded in onViewCreated.
     */
    ArrayList<Activty> list = new ArrayList<Activty>();
    /**
     * Sub-activity items of the most recent choice. Every combo listener overwrites this field, so
     * the builders copy it into a final local before wiring nested listeners.
     */
    ArrayList<Activty> listSub = new ArrayList<Activty>();
    ArrayList<ActivityDbModel> data = new ArrayList<>();

    /**
     * Latest photo from the camera or gallery, scaled to 360 by 360. While it is null, Submit
     * stores the image already saved for the plot.
     */
    Bitmap imaget;
    Button ok;
    /**
     * Static, so the last image URI outlives the fragment instance. In expression position a
     * variable obscures a type of the same name, so Uri.getPath() in onActivityResult calls
     * getPath on this field's value.
     */
    private static Uri Uri;
    private DatabaseHelper mDBHelper;
    GlobalStuffs globalStuffs;
    /**
     * Batch number written with every row of one Submit. onViewCreated replaces the initial value.
     */
    String batchNo = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera may outlive this fragment (a rotation): its file comes back from the state.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("file_uri");
        }
    }

    /**
     * A combo's Other row, if shown, is the text row carrying its activity id. It is hidden and
     * dropped from layout, text and textActivityId, so Submit no longer writes its text.
     */
    void removeOtherRow(String activityId) {
        // indexOf returns the first match or -1. For example, with textActivityId holding "5" and
        // "9" and id "9", t is 1, and text index 1 goes with it.
        int t = textActivityId.indexOf(activityId);
        if (t >= 0) {
            ((View) text.get(t).getParent()).setVisibility(View.GONE);
            // The row leaves the layout list but stays a hidden child of mainLinearLayout. Later
            // rebuild loops remove views through that list, so they leave this row in place.
            layout.remove(text.get(t).getParent());
            text.remove(t);
            textActivityId.remove(t);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with onCreate, which reads the same key back.
        outState.putParcelable("file_uri", fileUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_add_activity, container, false);
        // No rows exist yet; onViewCreated adds them later into this layout's root view.
        return v;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Instance used for bitmap-to-string conversions and for the stage id. The plot, farmer
        // and activity ids are read statically from GlobalStuffs.
        globalStuffs = new GlobalStuffs();
        mainLinearLayout = (LinearLayout) view.findViewById(R.id.root);
        // Database helper shared by the builders, the listeners and Submit.
        mDBHelper = new DatabaseHelper(view.getContext());
        // The batch number groups every row written by one Submit. A highest stored batch of 3
        // gives batch "4", and none (0) gives batch "1". The count string must parse as an int, or
        // a NumberFormatException is thrown.
        int count = Integer.parseInt(mDBHelper.getActivityDataBatchCount(GlobalStuffs.getPlotId(), GlobalStuffs.getActivityId()));
        if (count > 0) {
            batchNo = String.valueOf(count + 1);
        } else {

            batchNo = String.valueOf(count + 1);

        }
        // Fresh lists are created here, before any row is built, because the builders and
        // listeners below append to them.
        text = new ArrayList<TextView>();
        spinner = new ArrayList<Spinner>();
        spinnerValue = new ArrayList<String>();
        date = new ArrayList<TextView>();
        image = new ArrayList<ImageView>();
        layout = new ArrayList<LinearLayout>();


        ok = (Button) view.findViewById(R.id.btOK);
        // Tapping OK runs Submit, which inserts every row and then calls exit.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Submit();
            }
        });


        // Items of the current activity. The check below skips category "30" items.
        list = mDBHelper.getActivityItems(GlobalStuffs.getActivityId());
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getCrop_management_activity_category().contentEquals("20")) {


            }
            // Every item whose category is not "30" builds the rows of the whole list. With two
            // such items and one category "30" item, the form is built twice and every row and
            // tracked widget appears twice.
            if (!list.get(i).getCrop_management_activity_category().contentEquals("30")) {
                creatDynamicLayout(list);


            }
        }


    }

    /**
     * Adds one combo row to the form and returns it in a one-element list. If the stored choice
     * for this plot and activity is among the names, it becomes the selection.
     */
    public ArrayList<DynamicComboContent> combo(String name, ArrayList<String> list, String activityId) {
        ArrayList<DynamicComboContent> comboList = new ArrayList<DynamicComboContent>();
        // Inflated with no parent and then added to the end of mainLinearLayout, so rows appear in
        // the order they are built.
        LinearLayout child = (LinearLayout) View.inflate(getActivity(), R.layout.dynamic_combo, null);
        mainLinearLayout.addView(child);
        TextView label = (TextView) child.findViewById(R.id.tvName);
        Spinner choice = (Spinner) child.findViewById(R.id.spinner);
        label.setText(name);
        DynamicComboContent item = new DynamicComboContent();
        item.setLinearLayout(child);
        item.setTextView(label);
        item.setChoice(choice);
        comboList.add(item);

        // The names are both what the user sees and the key Submit uses to find the choice id
        // again. If two choices share a name, Submit takes whichever one its lookup returns first.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(child.getContext(), android.R.layout.simple_spinner_item,
                list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        choice.setAdapter(dataAdapter);
        //get list from database
        String compareValue = mDBHelper.getActivityChoiceNameOfDAta(GlobalStuffs.getPlotId(), activityId);
        if (dataAdapter.getPosition(compareValue) >= 0) {
            // ArrayAdapter.getPosition returns -1 when the stored name is not among the choices;
            // then the first choice stays selected.
            int spinnerPosition = dataAdapter.getPosition(compareValue);
            choice.setSelection(spinnerPosition);
        }
        // Placeholder listener. A spinner keeps only one listener, so creatDynamicLayout replaces
        // this one through setOnItemSelectedListener.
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
     * Adds a labelled EditText row filled with valueSt and returns it in a one-element list. The
     * item's getTextView is the EditText, which Submit reads.
     */
    public ArrayList<DynamicTextContent> text(String name, String valueSt) {
        ArrayList<DynamicTextContent> list = new ArrayList<DynamicTextContent>();
        LinearLayout child = (LinearLayout) View.inflate(getActivity(), R.layout.dynamic_textview, null);
        mainLinearLayout.addView(child);
        TextView label = (TextView) child.findViewById(R.id.tvName);
        EditText value = (EditText) child.findViewById(R.id.editText);
        value.setText(valueSt);

        label.setText(name);
        DynamicTextContent item = new DynamicTextContent();
        item.setLinearLayout(child);
        item.setName(label);
        item.setTextView(value);
        list.add(item);
        return list;
    }

    /**
     * Like text, except the EditText is made INVISIBLE, which hides it but keeps its space. It is
     * still tracked, so Submit writes its content like any other text row.
     */
    public ArrayList<DynamicTextContent> textImage(String name) {
        ArrayList<DynamicTextContent> list = new ArrayList<DynamicTextContent>();
        LinearLayout child = (LinearLayout) View.inflate(getActivity(), R.layout.dynamic_textview, null);
        mainLinearLayout.addView(child);
        TextView label = (TextView) child.findViewById(R.id.tvName);
        EditText value = (EditText) child.findViewById(R.id.editText);
        value.setVisibility(View.INVISIBLE);
        label.setText(name);
        DynamicTextContent item = new DynamicTextContent();
        item.setLinearLayout(child);
        item.setName(label);
        item.setTextView(value);
        list.add(item);
        return list;
    }

    /**
     * Adds a date row showing valuSt that opens a date picker when tapped. The picked date
     * replaces the shown text.
     */
    public ArrayList<DynamicDateContent> date(String name, String valuSt) {
        ArrayList<DynamicDateContent> list = new ArrayList<DynamicDateContent>();
        LinearLayout child = (LinearLayout) View.inflate(getActivity(), R.layout.dynamic_date, null);
        mainLinearLayout.addView(child);
        TextView label = (TextView) child.findViewById(R.id.tvName);
        label.setText(name);
        final TextView datetv = (TextView) child.findViewById(R.id.date);
        datetv.setText(valuSt);

        DynamicDateContent item = new DynamicDateContent();
        item.setLinearLayout(child);
        item.setTextView(label);
        item.setDate(datetv);
        list.add(item);

        // Shared by the listener and the click handler, so the picker reopens at the last picked
        // date, or at today before any pick. It is not parsed from valuSt.
        final Calendar myCalendar = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            boolean itsToday = false;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // MONTH is zero-based in both DatePicker and Calendar, so monthOfYear passes
                // through unchanged. Locale.US fixes the digit and calendar conventions whatever
                // the device locale is.
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                datetv.setText(sdf.format(myCalendar.getTime()));


            }

        };

        datetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a live activity. The dialog reports the chosen date back to the date
                // listener above.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        return list;
    }

    /**
     * Adds an image row showing the stored image decoded from valueSt, and wires it to a
     * take-or-choose photo dialog. The returned item holds the ImageView.
     */
    public ArrayList<DynamicImageContent> image(String valueSt) {
        ArrayList<DynamicImageContent> list = new ArrayList<DynamicImageContent>();
        LinearLayout child = (LinearLayout) View.inflate(getActivity(), R.layout.dynamic_image, null);
        mainLinearLayout.addView(child);
        ImageView image = (ImageView) child.findViewById(R.id.image);
        DynamicImageContent item = new DynamicImageContent();
        // The chooser drawable is set first; the setImageBitmap call below replaces it with the
        // decoded bitmap.
        image.setImageResource(R.drawable.image_chooser);
        item.setLinearLayout(child);
        item.setImageView(image);
        list.add(item);
        image.setImageBitmap(globalStuffs.StringToBitMap(valueSt));

        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                builder1.setMessage("Choose ?");
                builder1.setCancelable(true);

                builder1.setPositiveButton(
                        "Take photo",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Taking a photo needs both storage and camera permission. Each
                                // tap asks for one missing permission, storage first, and the user
                                // has to tap again after granting it.
                                if (isReadStorageAllowed()) {
                                    if (isCameraAllowed()) {
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // Set before the intent starts so onActivityResult can
                                        // open the file the camera writes. Type 1 gives an IMG_
                                        // jpg name.
                                        fileUri = getOutputMediaFileUri(1);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

                                    } else {
                                        requestCameraPermission();
                                    }


                                } else {
                                    requestStoragePermission();
                                }


                            }
                        });

                builder1.setNegativeButton(
                        "Choose photo",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Choosing a photo needs only storage permission. The chooser's
                                // result comes back under SELECT_PHOTO.
                                if (isReadStorageAllowed()) {
                                    Intent intent = new Intent();
                                    intent.setType("image/*");
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                    startActivityForResult(
                                            Intent.createChooser(intent, "Select Picture"), SELECT_PHOTO);

                                } else {
                                    requestStoragePermission();
                                }


                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });
        return list;
    }


    /**
     * Maps a displayed value to its choice id by a linear scan. The last match wins, and no match
     * gives an empty string. For example, with values Yes and No and ids 4 and 7, "No" gives "7".
     */
    public String getId(ArrayList<ActivityChoices> list, String value) {
        String id = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCrop_management_activity_choices_value().contentEquals(value))
                id = list.get(i).getCrop_management_activity_choices_id();

        }
        return id;

    }

    public void Submit() {

        Log.d("dog", "text size" + text.size());
        Log.d("dog", "date size" + date.size());
        data.size();
        // One insert per text row, using the same index c into text and textActivityId. If
        // textActivityId is shorter than text, it throws IndexOutOfBoundsException.
        for (int c = 0; c < text.size(); c++) {

            ActivityDbModel item = new ActivityDbModel();
            if (textActivityId.get(c).contentEquals("")) {
                item.setCrop_management_activity_data_text_area("");
            } else {
                item.setCrop_management_activity_data_crop_management_activity_id(
                        Integer.parseInt(textActivityId.get(c)));
            }
            String farmerid = GlobalStuffs.getFramerId();
            String plotid = GlobalStuffs.getPlotId();
            String activityId = textActivityId.get(c);
            // The literal string "null", not a null reference, marks a text row's empty choice.
            // The spinner loop uses the same literal for its empty text.
            String choices = "null";
            String text1 = text.get(c).getText().toString();
            String image = "";
            //check whether the activity has an image or not
            if (mDBHelper.doesActivityHasImage(activityId)) {
                // With no new photo picked or taken, the stored one the form shows is kept.
                image = imaget == null ? mDBHelper.getActivityImage(plotid, activityId) : globalStuffs.BitMapToString(imaget);
            }
            Log.d("insert", "farmerid>" + farmerid + "<plot id>" + plotid
                    + "<activity>" + activityId + "<choice>" + choices + "<text1>" + text1 + "<text1>" + image + "<stageid>" + globalStuffs.getStageId());
            mDBHelper.insertActivity(farmerid, plotid, activityId, choices, text1, image, globalStuffs.getStageId(), batchNo);

            Log.d("dog", "activity id >>" + textActivityId.get(c) + "<<<" + " value " + " >>>" + text.get(c).getText());


        }

        // One insert per date row, with the shown date as its text value and an empty image.
        for (int c = 0; c < date.size(); c++) {

            Log.d("dog", "activity id >>" + dateActivityId.get(c) + "<<<" + " value " + " >>>" + date.get(c).getText());

            String farmerid = GlobalStuffs.getFramerId();
            String plotid = GlobalStuffs.getPlotId();
            String activityId = dateActivityId.get(c);
            String choices = "null";
            String text1 = date.get(c).getText().toString();
            String image = "";
            Log.d("insert", "farmerid>" + farmerid + "<plot id>" + plotid
                    + "<activity>" + activityId + "<choice>" + choices + "<text1>" + text1 + "<text1>" + image + "<stageid>" + globalStuffs.getStageId());
            mDBHelper.insertActivity(farmerid, plotid, activityId, choices, text1, image, globalStuffs.getStageId(), batchNo);
        }

        // One insert per spinner, using index c into spinner and comboActivityId. The selected
        // name is turned into an id according to the activity's category.
        for (int c = 0; c < spinner.size(); c++) {

            Log.d("dog", "activity id spinner >>" + comboActivityId.get(c) + "<<<" + " value " + " >>>" + spinner.get(c).getSelectedItem().toString());
            String farmerid = GlobalStuffs.getFramerId();
            String plotid = GlobalStuffs.getPlotId();
            String activityId = comboActivityId.get(c);

            String choiceName = spinner.get(c).getSelectedItem().toString();
            //for fertilizer and pesticide the choice value will be the generic id
            String choices = "";
            // The category comes from the activity's first item. Fertilizer ("20") and pesticide
            // ("30") combos store the generic id of the first matching product, and Other stores
            // "0". An empty lookup makes get(0) throw IndexOutOfBoundsException before any later
            // row is written.
            if (mDBHelper.getActivityItems(activityId).get(0).getCrop_management_activity_category().contentEquals("20")) {
                //check for others fertilizer
                if (choiceName.contentEquals(GlobalStuffs.getOther())) {
                    choices = "0";
                } else
                    choices = mDBHelper.getFertiliserID(choiceName).get(0).getFertilizer_generic();
            } else if (mDBHelper.getActivityItems(activityId).get(0).getCrop_management_activity_category().contentEquals("30")) {
                if (choiceName.contentEquals(GlobalStuffs.getOther())) {
                    choices = "0";
                } else
                    choices = mDBHelper.getPesticideID(choiceName).get(0).getPesticide_generic();
            } else {
                // For other categories, the name is looked up among this activity's choices and
                // the first id found is stored.
                ArrayList<ActivityChoices> list = mDBHelper.getActivityChoiceID(choiceName, activityId);
                choices = list.get(0).getCrop_management_activity_choices_id();
                Log.d("spinner", "size>" + list.size());
            }
            String text1 = "null";
            String image = "";
            Log.d("insert", "farmerid>" + farmerid + "<plot id>" + plotid
                    + "<activity>" + activityId + "<choice>" + choices + "<text1>" + text1 + "<text1>" + image + "<stageid>" + globalStuffs.getStageId());
            mDBHelper.insertActivity(farmerid, plotid, activityId, choices, text1, image, globalStuffs.getStageId(), batchNo);
        }
        // Reached only when every insert above returned without throwing.
        exit();
    }

    /**
     * Turns activity items into form rows in list order. Type "10" builds a combo whose selections
     * rebuild sub-activity rows, type "20" builds a date row, and other types build a text row,
     * plus an image row when the photo flag is "10".
     */
    public void creatDynamicLayout(ArrayList<Activty> list) {
        for (int i = 0; i < list.size(); i++) {

            //check whether the activity is a combo box or not
            if (list.get(i).getCrop_management_activity_type().contentEquals("10")) {
                //create a combo box
                comboActivityId.add(list.get(i).getCrop_management_activity_id());

                // Final so the listener below can map the selected name back to its id through
                // getId.
                final ArrayList<ActivityChoices> choiceList = mDBHelper.getActivityChoices(list.get(i).getCrop_management_activity_id());
                ArrayList<String> choiceName = new ArrayList<String>();
                for (int j = 0; j < choiceList.size(); j++) {
                    choiceName.add(choiceList.get(j).getCrop_management_activity_choices_value());
                }
                mDBHelper.getActivityChoiceNameOfDAta(GlobalStuffs.getPlotId(), list.get(i).getCrop_management_activity_id());
                // The description becomes the label, and the activity id selects which stored
                // choice to preselect.
                ArrayList<DynamicComboContent> ac = combo(list.get(i).getCrop_management_activity_description(), choiceName, list.get(i).getCrop_management_activity_id());
                layout.add(ac.get(0).getLinearLayout());
                Spinner s1 = ac.get(0).getChoice();
                // Once laid out, a spinner reports its initial selection to this listener. So the
                // sub-activity rows for the stored or first choice appear without a tap.
                s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String value = parent.getItemAtPosition(position).toString();
                        // The chosen name maps to its choice id, and that id maps to the
                        // sub-activities shown for it. An unmatched name passes an empty id.
                        listSub = mDBHelper.getSubActivityItems(getId(choiceList, value));
                        // Spinner 0 and combo id 0 are this combo's own. The rest belong to the
                        // previous choice's rows and go, so Submit writes nothing for them.
                        for (int t = spinner.size() - 1; t > 0; t--) {
                            spinner.remove(t);
                            comboActivityId.remove(t);
                        }

                        if (listSub.size() < 1) {
                            //no sub activities: hide the dynamic layouts
                            Log.d("cat", "value" + layout.size());
                            // Starting at index 1 keeps layout row 0 visible and hides the rest.
                            // Clearing the text and date lists means Submit writes nothing for the
                            // hidden rows.
                            for (int t = 1; t < layout.size(); t++) {
                                layout.get(t).setVisibility(View.GONE);
                                text.clear();
                                date.clear();
                                dateActivityId.clear();
                                textActivityId.clear();

                            }


                        } else {
                            // The previous choice's rows, shown or hidden, are removed before this
                            // choice's rows are added.
                            for (int t = layout.size() - 1; t > 0; t--) {
                                mainLinearLayout.removeView(layout.remove(t));
                            }
                            text.clear();
                            date.clear();
                            dateActivityId.clear();
                            textActivityId.clear();
                            // Each sub-activity gets a row by these rules. Type "20" becomes a
                            // date row. Otherwise category "20" becomes a fertilizer combo and
                            // "30" a pesticide combo. Category "10" becomes a nested combo for
                            // type "10" and a text row for other types. Any other category adds no
                            // row.
                            for (int i = 0; i < listSub.size(); i++) {

                                if (listSub.get(i).getCrop_management_activity_type().contentEquals("20")) {

                                    final ArrayList<ActivityChoices> choiceList = mDBHelper.getFertiliaerChoices();
                                    ArrayList<String> choiceName = new ArrayList<String>();
                                    for (int j = 0; j < choiceList.size(); j++) {
                                        choiceName.add(choiceList.get(j).getCrop_management_activity_choices_value());
                                    }


                                } else if (listSub.get(i).getCrop_management_activity_type().contentEquals("30")) {

                                }
                                if (listSub.get(i).getCrop_management_activity_type().contentEquals("20")) {
                                    createDynamicDate(listSub, i);
                                } else {
                                    //check the activity category
                                    if (listSub.get(i).getCrop_management_activity_category().contentEquals("20")) {
                                        //create a combo box
                                        final int index = i;
                                        final ArrayList<Activty> list = listSub;
                                        comboActivityId.add(listSub.get(i).getCrop_management_activity_id());

                                        // Fertilizer combos list the fertilizer choices rather
                                        // than this activity's own choices, and getId maps a name
                                        // back through the same list.
                                        final ArrayList<ActivityChoices> choiceList = mDBHelper.getFertiliaerChoices();
                                        ArrayList<String> choiceName = new ArrayList<String>();
                                        for (int j = 0; j < choiceList.size(); j++) {
                                            choiceName.add(choiceList.get(j).getCrop_management_activity_choices_value());
                                        }

                                        ArrayList<DynamicComboContent> ac = combo(listSub.get(i).getCrop_management_activity_description(), choiceName, listSub.get(i).getCrop_management_activity_id());
                                        layout.add(ac.get(0).getLinearLayout());
                                        Spinner s1 = ac.get(0).getChoice();
                                        s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                                String value = parent.getItemAtPosition(pos).toString();
                                                listSub = mDBHelper.getSubActivityItems(getId(choiceList, value));
                                                // Choosing the "Other" entry appends a free-text row
                                                // for the same activity id, prefilled with its
                                                // stored text. A later choice finds it again by that
                                                // activity id.
                                                if (parent.getItemAtPosition(pos).toString().contentEquals(GlobalStuffs.getOther())) {
                                                    textActivityId.add(list.get(index).getCrop_management_activity_id());
                                                    Log.d("cat", "index" + index);
                                                    ArrayList<DynamicTextContent> at = text(GlobalStuffs.getOther(),
                                                            mDBHelper.getActivityText(GlobalStuffs.getPlotId(), list.get(index).getCrop_management_activity_id()));
                                                    layout.add(at.get(0).getLinearLayout());
                                                    text.add(at.get(0).getTextView());

                                                } else {

                                                    removeOtherRow(list.get(index).getCrop_management_activity_id());


                                                }

                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });

                                        // Added after comboActivityId so the spinner and its id
                                        // sit at the same index for Submit.
                                        spinner.add(s1);
                                        // s1.getSelectedItem is the stored choice or the first
                                        // one. Its id is recorded for each choice whose name
                                        // matches.
                                        for (int j = 0; j < choiceList.size(); j++) {
                                            if (s1.getSelectedItem().toString().contentEquals(choiceList.get(j).getCrop_management_activity_choices_value())) {
                                                spinnerValue.add(choiceList.get(j).getCrop_management_activity_choices_id());

                                            }
                                        }


                                    } else if (listSub.get(i).getCrop_management_activity_category().contentEquals("30")) {

                                        //create a combo box
                                        final int index = i;
                                        final ArrayList<Activty> list = listSub;
                                        comboActivityId.add(listSub.get(i).getCrop_management_activity_id());

                                        // Pesticide choices fill this combo. The listener below
                                        // handles Other the same way as the fertilizer combo.
                                        final ArrayList<ActivityChoices> choiceList = mDBHelper.getPesticideChoices();
                                        ArrayList<String> choiceName = new ArrayList<String>();
                                        for (int j = 0; j < choiceList.size(); j++) {
                                            choiceName.add(choiceList.get(j).getCrop_management_activity_choices_value());
                                        }

                                        ArrayList<DynamicComboContent> ac = combo(listSub.get(i).getCrop_management_activity_description(), choiceName, listSub.get(i).getCrop_management_activity_id());
                                        layout.add(ac.get(0).getLinearLayout());
                                        Spinner s1 = ac.get(0).getChoice();

                                        s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                                String value = parent.getItemAtPosition(pos).toString();
                                                listSub = mDBHelper.getSubActivityItems(getId(choiceList, value));
                                                if (parent.getItemAtPosition(pos).toString().contentEquals(GlobalStuffs.getOther())) {
                                                    textActivityId.add(list.get(index).getCrop_management_activity_id());
                                                    ArrayList<DynamicTextContent> at = text(GlobalStuffs.getOther(),
                                                            mDBHelper.getActivityText(GlobalStuffs.getPlotId(), list.get(index).getCrop_management_activity_id()));
                                                    layout.add(at.get(0).getLinearLayout());
                                                    text.add(at.get(0).getTextView());

                                                } else {
                                                    // As for a fertilizer: this combo's Other row goes.
                                                    removeOtherRow(list.get(index).getCrop_management_activity_id());
                                                }


                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });
                                        spinner.add(s1);
                                        for (int j = 0; j < choiceList.size(); j++) {
                                            if (s1.getSelectedItem().toString().contentEquals(choiceList.get(j).getCrop_management_activity_choices_value())) {
                                                spinnerValue.add(choiceList.get(j).getCrop_management_activity_choices_id());

                                            }
                                        }
                                    }


                                    // Checked separately from the two branches above, so a
                                    // category "10" item reaches this check after neither of them
                                    // matched.
                                    if (listSub.get(i).getCrop_management_activity_category().contentEquals("10")) {

                                        //sub activity is under another combo
                                        if (listSub.get(i).getCrop_management_activity_type().contentEquals("10")) {
                                            final int index = i;
                                            final ArrayList<Activty> list = listSub;
                                            comboActivityId.add(listSub.get(i).getCrop_management_activity_id());

                                            // A nested combo lists its own activity's choices,
                                            // like a top combo. Its selections only add or drop
                                            // its Other row; they do not rebuild any rows.
                                            final ArrayList<ActivityChoices> choiceList = mDBHelper.getActivityChoices(listSub.get(i).getCrop_management_activity_id());
                                            ArrayList<String> choiceName = new ArrayList<String>();
                                            for (int j = 0; j < choiceList.size(); j++) {
                                                choiceName.add(choiceList.get(j).getCrop_management_activity_choices_value());
                                            }

                                            ArrayList<DynamicComboContent> ac = combo(listSub.get(i).getCrop_management_activity_description(), choiceName, listSub.get(i).getCrop_management_activity_id());
                                            layout.add(ac.get(0).getLinearLayout());
                                            Spinner s1 = ac.get(0).getChoice();
                                            s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                                    String value = parent.getItemAtPosition(pos).toString();
                                                    listSub = mDBHelper.getSubActivityItems(getId(choiceList, value));
                                                    if (parent.getItemAtPosition(pos).toString().contentEquals(GlobalStuffs.getOther())) {
                                                        textActivityId.add(list.get(index).getCrop_management_activity_id());
                                                        ArrayList<DynamicTextContent> at = text(GlobalStuffs.getOther(), mDBHelper.getActivityText(GlobalStuffs.getPlotId(), list.get(index).getCrop_management_activity_id()));
                                                        layout.add(at.get(0).getLinearLayout());
                                                        text.add(at.get(0).getTextView());

                                                    } else {
                                                        // As for a fertilizer: this combo's Other row goes.
                                                        removeOtherRow(list.get(index).getCrop_management_activity_id());
                                                    }


                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {

                                                }
                                            });
                                            spinner.add(s1);
                                            for (int j = 0; j < choiceList.size(); j++) {
                                                if (s1.getSelectedItem().toString().contentEquals(choiceList.get(j).getCrop_management_activity_choices_value())) {
                                                    spinnerValue.add(choiceList.get(j).getCrop_management_activity_choices_id());

                                                }
                                            }

                                        } else {
                                            // A category "10" sub-activity that is not a combo
                                            // becomes a text row filled with its stored text.
                                            createDynamicText(listSub, i);

                                        }

                                    }


                                }

                            }

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Added after its listener is set. For the first combo in list this is spinner
                // index 0, which the listener keeps when pruning.
                spinner.add(s1);
                for (int j = 0; j < choiceList.size(); j++) {
                    if (s1.getSelectedItem().toString().contentEquals(choiceList.get(j).getCrop_management_activity_choices_value())) {
                        spinnerValue.add(choiceList.get(j).getCrop_management_activity_choices_id());

                    }
                }


            } else if (list.get(i).getCrop_management_activity_type().contentEquals("20")) {

                // A type "20" top activity becomes a date row filled with its stored text.
                createDynamicDate(list, i);

            } else {
                //check whether the activity has a photo or not
                if (list.get(i).getCrop_management_activity_photo().contentEquals("10")) {
                    //text with the image of the activity
                    createDynamicTextImage(list, i);
                    createDynamicImage(list, i);
                } else {
                    createDynamicText(list, i);
                }


            }


        }
    }

    /**
     * Registers the id, builds the row with the stored text, then tracks the row and its date
     * view. Adding the id first keeps dateActivityId and date growing in step.
     */
    public void createDynamicDate(ArrayList<Activty> list, int i) {
        dateActivityId.add(list.get(i).getCrop_management_activity_id());
        String description = list.get(i).getCrop_management_activity_description();
        ArrayList<DynamicDateContent> ad = date(description, mDBHelper.getActivityText(GlobalStuffs.plotId, list.get(i).getCrop_management_activity_id()));
        layout.add(ad.get(0).getLinearLayout());
        date.add(ad.get(0).getDate());
    }

    /**
     * Same pattern for a text row, filled with the plot's stored text for the activity.
     */
    public void createDynamicText(ArrayList<Activty> list, int i) {
        textActivityId.add(list.get(i).getCrop_management_activity_id());
        String description = list.get(i).getCrop_management_activity_description();
        ArrayList<DynamicTextContent> at = text(description, mDBHelper.getActivityText(GlobalStuffs.getPlotId(), list.get(i).getCrop_management_activity_id()));
        layout.add(at.get(0).getLinearLayout());
        text.add(at.get(0).getTextView());
    }

    /**
     * A text row without stored text whose input is hidden. It gives the activity's image a text
     * entry in Submit.
     */
    public void createDynamicTextImage(ArrayList<Activty> list, int i) {
        textActivityId.add(list.get(i).getCrop_management_activity_id());
        String description = list.get(i).getCrop_management_activity_description();
        ArrayList<DynamicTextContent> at = textImage(description);
        layout.add(at.get(0).getLinearLayout());
        text.add(at.get(0).getTextView());
    }

    /**
     * Image rows are tracked in image and imageActivityId, but Submit does not loop over them. The
     * photo reaches the database through the matching text row.
     */
    public void createDynamicImage(ArrayList<Activty> list, int i) {
        imageActivityId.add(list.get(i).getCrop_management_activity_id());

        ArrayList<DynamicImageContent> at = image(mDBHelper.getActivityImage(GlobalStuffs.plotId, list.get(i).getCrop_management_activity_id()));
        layout.add(at.get(0).getLinearLayout());
        image.add(at.get(0).getImageView());
    }

    public void exit() {
        // The toast appears before the screen switch, and confirms only that Submit reached this
        // call.
        Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
        Intent myIntent = new Intent(getActivity(), FarmerDetailsActivity.class);
        // When FarmerDetailsActivity is already in the task, CLEAR_TOP finishes the activities
        // above it, so Back does not return to this form.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(myIntent);
    }

    /**
     * True only when READ_EXTERNAL_STORAGE is granted at the moment of the call.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    /**
     * Same check for CAMERA.
     */
    private boolean isCameraAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    private void requestCameraPermission() {
        // The request below is made whatever the rationale check returns. The result comes back
        // with CAMERA_PERMISSION_CODE.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            //If the user has denied the permission previously your code will come to this block
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
    }

    /**
     * Same as requestCameraPermission, but for storage, with STORAGE_PERMISSION_CODE.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //Displaying a toast
                Toast.makeText(getContext(), "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(getContext(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
        // An empty grantResults, as when the request is interrupted, counts as denied. Either
        // outcome only shows a toast, so the user must tap the image again.
        if (requestCode == CAMERA_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //Displaying a toast
                Toast.makeText(getContext(), "Permission granted now you can use camera", Toast.LENGTH_LONG).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(getContext(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Wraps the new file in a file URI. When getOutputMediaFile returns null, fromFile throws
     * NullPointerException.
     */
    public Uri getOutputMediaFileUri(int type) {
        return android.net.Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Returns null when the folder cannot be created or when type is neither 1 nor 2.
     */
    private static File getOutputMediaFile(int type) {
        File mediaFile = null;
        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs also creates missing parents. False here means the folder is still absent,
            // and null goes back to the caller.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(TAG, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");

                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else if (type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Path of the last picked or captured image, set in onActivityResult.
     */
    private static String filePath = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // check for the results
        Log.d("pat", "requestcode>>" + requestCode + "<resultcode>" + resultCode);
        // Needs RESULT_OK and a returned content URI. A cancelled pick leaves imaget and the image
        // view unchanged.
        if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK && null != data && null != data.getData()) {
            Uri selectedImage = data.getData();
            Uri = selectedImage;
            Uri selectedImageUri = data.getData();
            filePath = ImageFilePath.getPath(getContext(), selectedImageUri); {
                //update image
                Bitmap bmp = null;
                try {

                    // Loads the full picture, then scales it to 360 by 360 without keeping the
                    // aspect ratio. A 1200 by 1600 photo shrinks by 0.3 across and 0.225 down, so
                    // it looks flattened.
                    bmp = Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), selectedImage), 360, 360, false);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                    // Kept for Submit, which converts it to a string for the text rows whose
                    // activity has an image.
                    imaget = bmp;
                    // The first image row shows the photo, whichever row was tapped. With no image
                    // row, get(0) throws IndexOutOfBoundsException.
                    image.get(0).setImageBitmap(bmp);

                } catch (IOException e) {

                    // On a read failure, imaget and the view keep their previous values.
                    e.printStackTrace();
                }
            }

        }
        // The camera result carries no URI to read, so the photo is read from fileUri, which
        // onCreate restores if the fragment was recreated.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // successfully captured the image
                Uri = fileUri;
                // Uri here is the static field, now holding fileUri, not the android.net.Uri type.
                // A null fileUri makes getPath throw NullPointerException.
                String path = Uri.getPath();
                filePath = path;
                Bitmap bitmapTemp = null;
                try {
                    // Same 360 by 360 scaling as the gallery path.
                    bitmapTemp = Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), fileUri), 360, 360, false);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmapTemp.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

                    imaget = bitmapTemp;
                    image.get(0).setImageBitmap(bitmapTemp);


                } catch (IOException e) {
                    e.printStackTrace();
                }


            } else if (resultCode == Activity.RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getContext(),
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to capture image
                Toast.makeText(getContext(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // Any other request code is passed to the superclass, including a SELECT_PHOTO result
            // already handled above.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
