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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class TempAddActivityFragment extends Fragment {

    /**
     * Request code for the camera intent, matched in onActivityResult. It differs from
     * SELECT_PHOTO (20), so a camera result and a gallery result reach different branches.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 10;
    /**
     * Folder name under the public Pictures directory where getOutputMediaFile places camera
     * captures.
     */
    public static final String IMAGE_DIRECTORY_NAME = "Android File Upload";
    /**
     * Static field that holds the URI of the last picked or captured image, shared by every
     * instance of the fragment. Because the field is named Uri, the expression Uri.fromFile in
     * getOutputMediaFileUri resolves through this field; its declared type is android.net.Uri, and
     * a static call does not read the field's value.
     */
    private static Uri Uri;
    /**
     * Permission request codes, compared against requestCode in onRequestPermissionsResult to pick
     * the storage or the camera message.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    private int CAMERA_PERMISSION_CODE = 24;
    /**
     * Static path of the last picked or captured image. onActivityResult sets it from
     * ImageFilePath for a gallery pick and from fileUri for a camera capture.
     */
    private static String filePath = "";
    GlobalStuffs globalStuffs;
    /**
     * The tag is the simple name of FunctionalitiesFragment, not of this class, so the
     * directory-failure message from getOutputMediaFile is logged under that name.
     */
    private static final String TAG = FunctionalitiesFragment.class.getSimpleName();
    /**
     * Container that every dynamic row is added to. onViewCreated must set it before
     * creatDynamicLayout runs, because combo, text, date and image all call addView on it.
     */
    LinearLayout mainLinearLayout;
    /**
     * Target file the camera app writes the full picture to. It is kept in the saved state so the
     * capture can still be read after the fragment is recreated.
     */
    private Uri fileUri;
    /**
     * Scratch values used while writing the scaled picture: the output directory path and the
     * resulting file.
     */
    String extStorageDirectory;
    String imaget = ""; // no picture: "", which the view screen skips
    /**
     * Request code for the gallery chooser started from an image row.
     */
    private final int SELECT_PHOTO=20;
    int[] level1ComboId, level1DateId, Level1TextId;
    File file;
    /**
     * Database access, created in onViewCreated from the view's context. Every query and insert in
     * this fragment goes through it.
     */
    private DatabaseHelper mDBHelper;
    /**
     * Activity ids kept in step with the widget lists by index: comboActivityId with spinner,
     * textActivityId with text, dateActivityId with date, imageActivityId with image. spinnerValue
     * gets the choice id of each spinner's first selection when the spinner is built.
     */
    ArrayList<String> comboActivityId, textActivityId, dateActivityId, imageActivityId, spinnerValue;
    /**
     * list holds the top-level items of the current activity. listSub is reassigned by the
     * selection listeners to the sub-items of whatever value was chosen last.
     */
    ArrayList<Activty> list, listSub;
    /**
     * Widgets that Submit reads, each list in the order its rows were created.
     */
    ArrayList<Spinner> spinner;
    ArrayList<TextView> text;
    ArrayList<ImageView> image;
    ArrayList<ActivityDbModel> data = new ArrayList<ActivityDbModel>();
    /**
     * Date text views whose yyyy-MM-dd text Submit stores as the value.
     */
    ArrayList<TextView> date;
    /**
     * Every row layout in creation order. Index 0 is the first row, which a top-level selection
     * keeps while hiding all rows after it.
     */
    ArrayList<LinearLayout> layout;
    Button ok;
    /**
     * Stays "0" until onViewCreated replaces it with the next free batch number.
     */
    String batchNo = "0";
    /**
     * Position in text of the Other row a fertiliser or pesticide list last added or looked up
     * by its activity id, 0 until then.
     */
    int othersId;

    /**
     * Creates the id lists and the activity lists so they exist before any view is built. The
     * widget lists (text, spinner, date, image, layout) and spinnerValue are created in
     * onViewCreated instead.
     */
    public TempAddActivityFragment() {
        comboActivityId = new ArrayList<String>();
        textActivityId = new ArrayList<String>();
        dateActivityId = new ArrayList<String>();
        imageActivityId = new ArrayList<String>();
        list = new ArrayList<Activty>();
        listSub = new ArrayList<Activty>();
        data = new ArrayList<ActivityDbModel>();
        batchNo = "0";

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera may outlive this fragment (a rotation): its file comes back from the state.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("file_uri");
        }
    }

    /**
     * Stores fileUri under "file_uri", the same key onCreate reads, so the capture target survives
     * while the camera app is in front and the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
    }

    /**
     * The inflated layout must hold R.id.root and R.id.btOK, which onViewCreated looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_activity, container, false);
    }

    /**
     * Sets up the database and batch number, creates the widget lists, wires the OK button to
     * Submit and then builds the form. The lists must exist before the rows are built, because
     * every row builder appends to them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // GlobalStuffs is instantiated for its instance method ActivityFileName, which
        // onActivityResult uses. The ids used below come from its static getters.
        globalStuffs = new GlobalStuffs();
        mainLinearLayout = (LinearLayout) view.findViewById(R.id.root);
        mDBHelper = new DatabaseHelper(view.getContext());
        // The batch number is one past the highest stored batch for this plot and activity: a batch
        // of "3" gives "4". Every row saved by Submit carries it. parseInt throws
        // NumberFormatException if the count is not a decimal integer.
        int count=Integer.parseInt(mDBHelper.getActivityDataBatchCount(GlobalStuffs.getPlotId(),GlobalStuffs.getActivityId()));
        batchNo=String.valueOf(count+1);
        // These lists are created fresh each time the view is built, whereas the id lists come
        // from the constructor.
        text = new ArrayList<>();
        spinner = new ArrayList<>();
        spinnerValue = new ArrayList<>();
        date = new ArrayList<>();
        image = new ArrayList<>();
        layout = new ArrayList<>();

        // Submit reads whatever rows exist at the moment of the tap, including the rows added by
        // spinner selections.
        ok = (Button) view.findViewById((R.id.btOK));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Submit();
            }
        });

        // Top-level items of the current activity. Each one becomes one or more rows through
        // creatDynamicLayout.
        list = mDBHelper.getActivityItems(GlobalStuffs.getActivityId());
            // creatDynamicLayout receives the whole list, not the single item, and is called once
            // for each item whose category is not "30". With two such items, every row of the list
            // is built twice.
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getCrop_management_activity_category().contentEquals("20")){

                }
                if(!(list.get(i).getCrop_management_activity_category().contentEquals("30")))
                    creatDynamicLayout(list);
            }
    }



    /**
     * Inflates a dynamic_combo row, adds it to mainLinearLayout, labels it and fills its spinner
     * with the given strings. It returns a one-element list whose get(0) the callers read. The
     * empty listener set here is replaced when the caller sets its own, because a Spinner keeps
     * only one item-selected listener.
     */
    public ArrayList<DynamicComboContent> combo( String name, ArrayList<String> list ) {
        ArrayList<DynamicComboContent> comboList = new ArrayList<>();
        LinearLayout child = (LinearLayout) View.inflate( getActivity(), R.layout.dynamic_combo, null );
        mainLinearLayout.addView( child );
        TextView label = (TextView) child.findViewById( R.id.tvName );
        Spinner choice = (Spinner) child.findViewById( R.id.spinner );
        label.setText( name );

        final DynamicComboContent item = new DynamicComboContent();
        item.setLinearLayout( child );
        item.setTextView( label );
        item.setChoice( choice );
        comboList.add( item );
        // The adapter shows the strings in the order given, so spinner position p is choice p of
        // the caller's choice list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>( child.getContext(), android.R.layout.simple_spinner_item, list );
        dataAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        choice.setAdapter( dataAdapter );
        choice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        return comboList;

    }

    /**
     * Inflates a dynamic_textview row with a label and an EditText and adds it to
     * mainLinearLayout. The EditText is stored as the item's text view, and that is the widget the
     * callers put in text for Submit to read.
     */
    public ArrayList<DynamicTextContent> text( String name ) {
        ArrayList<DynamicTextContent> list = new ArrayList<>();
        LinearLayout child = (LinearLayout) View.inflate( getActivity(), R.layout.dynamic_textview, null );
        mainLinearLayout.addView( child );
        TextView label = (TextView) child.findViewById( R.id.tvName );
        EditText value = (EditText) child.findViewById( R.id.editText );
        label.setText( name );

        final DynamicTextContent item = new DynamicTextContent();
        item.setLinearLayout( child );
        item.setName( label );
        item.setTextView( value );
        list.add( item );
        return list;

    }

    /**
     * Builds the same row as text, but for an activity that has a photo: the value field is hidden
     * and preset.
     */
    public ArrayList<DynamicTextContent> textImage( String name ) {
        ArrayList<DynamicTextContent> list = new ArrayList<>();
        LinearLayout child = (LinearLayout) View.inflate( getActivity(), R.layout.dynamic_textview, null );
        mainLinearLayout.addView( child );
        TextView label = (TextView) child.findViewById( R.id.tvName );
        EditText value = (EditText) child.findViewById( R.id.editText );
        // Submit rejects an empty text value. "0" lets this row pass that check, and Submit stores
        // imaget beside it as the picture's file name.
        value.setText("0");
        // INVISIBLE still takes up room in the layout, unlike GONE, so the label keeps its place
        // above the image row.
        value.setVisibility(View.INVISIBLE);
        label.setText( name );

        final DynamicTextContent item = new DynamicTextContent();
        item.setLinearLayout( child );
        item.setName( label );
        item.setTextView( value );
        list.add( item );
        return list;

    }

    /**
     * Inflates a dynamic_date row whose tappable text view opens a date picker. The picked date is
     * written into that text view, which the caller adds to date for Submit.
     */
    public ArrayList<DynamicDateContent> date( String name  ) {
        ArrayList<DynamicDateContent> list = new ArrayList<>();
        LinearLayout child = (LinearLayout) View.inflate( getActivity(), R.layout.dynamic_date, null );
        mainLinearLayout.addView( child );
        TextView label = (TextView) child.findViewById( R.id.tvName );
        label.setText( name );
        final TextView datetv = (TextView) child.findViewById( R.id.date );



        final DynamicDateContent item = new DynamicDateContent();
        item.setLinearLayout( child );
        item.setTextView( label );
        item.setDate( datetv );
        list.add( item );
        // Each row has its own calendar, captured by both listeners. It starts at the current
        // date, and after a pick it holds the chosen date, so the dialog reopens on it.
        final Calendar myCalendar = Calendar.getInstance();
        Calendar.getInstance();

        // DatePicker months count from 0, as Calendar.MONTH does, while the pattern prints months
        // from 1. Month index 2 is therefore written as 03.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            boolean itsToday = false;
            @Override
            public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth ) {
                myCalendar.set( Calendar.YEAR, year );
                myCalendar.set( Calendar.MONTH, monthOfYear );
                myCalendar.set( Calendar.DAY_OF_MONTH, dayOfMonth );
                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps the stored text independent of the device's language settings.
                SimpleDateFormat sdf = new SimpleDateFormat( myFormat, Locale.US );
                datetv.setText(sdf.format( myCalendar.getTime() ) );


            }

        };
        // The dialog opens on the date held in myCalendar and reports the pick to the listener
        // above.
        datetv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                new DatePickerDialog( getActivity(), date, myCalendar.get( Calendar.YEAR ), myCalendar.get( Calendar.MONTH ), myCalendar.get( Calendar.DAY_OF_MONTH ) ).show();


            }
        } );

        return list;

    }

    /**
     * Adds an image row showing the chooser drawable. Tapping it offers Take photo or Choose
     * photo, and both results come back to onActivityResult, which shows the picture in
     * image.get(0).
     */
    public ArrayList<DynamicImageContent> image() {
        ArrayList<DynamicImageContent> list = new ArrayList<>();
        LinearLayout child =  (LinearLayout) View.inflate( getActivity(), R.layout.dynamic_image, null );
        mainLinearLayout.addView( child );
        ImageView image = (ImageView) child.findViewById( R.id.image );
        final DynamicImageContent item = new DynamicImageContent();
        image.setImageResource( R.drawable.image_chooser );
        item.setLinearLayout( child );
        item.setImageView( image );
        list.add( item );
        // When a permission is missing, the tap only requests it and nothing else happens; the
        // user has to tap the image again after granting.
        image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                final AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
                builder.setMessage("Choose ?")
                        .setCancelable(true)
                        .setPositiveButton("Take photo", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {

                                // Storage is checked before the camera, and each tap requests at
                                // most one missing permission, so a first tap may ask for storage
                                // and the next for the camera.
                                if(isReadStorageAllowed()){
                                    if(isCameraAllowed()){
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // start the image capture Intent; type 1 is an image
                                        fileUri=getOutputMediaFileUri(1);
                                        // EXTRA_OUTPUT makes the camera app write the full picture
                                        // to fileUri. onActivityResult reads the picture from
                                        // fileUri, not from the returned intent.
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                        // The fragment's own startActivityForResult delivers the
                                        // result to this fragment's onActivityResult.
                                        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                                    }else{
                                        requestCameraPermission();
                                    }
                                }else{
                                    requestStoragePermission();
                                }

                            }
                        })
                        .setNegativeButton("Choose photo", new DialogInterface.OnClickListener() {
                            // A gallery pick needs only the storage permission.
                            public void onClick(final DialogInterface dialog, final int id) {

                                if(isReadStorageAllowed()){

                                    Intent intent = new Intent();
                                    intent.setType("image/*");
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PHOTO);

                                }else{
                                    requestStoragePermission();
                                }


                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();

            }
        } );



        return list;

    }




    /**
     * Scans every choice and returns the id of the last one whose value equals name, because the
     * loop does not stop at a match. It returns "" when nothing matches. For choices A with id "5"
     * and B with id "7", name "B" gives "7".
     */
    public String getId( ArrayList<ActivityChoices> list, String name ) {
        String id = "";
        for ( int i = 0; i < list.size(); i++ ) {
            if ( list.get( i ).getCrop_management_activity_choices_value().contentEquals( name ) ) {
                id = list.get( i ).getCrop_management_activity_choices_id();
            }

        }
        return id;
    }

    /**
     * Saves one row per text, date and spinner field with the current farmer, plot, stage and
     * batch. Text and date values are paired with their ids by index. Each field is inserted as
     * the loop reaches it. An empty text or date field withholds exit(), and the rows saved
     * before and after it are deleted again with their batch, so a second tap saves the batch
     * once.
     */
    public void Submit( ) {

        Log.d( "dog", "text size" + text.size() );
        Log.d( "dog", "date size" + date.size() );

        // Stays true unless a checked text field or a date field is empty. The final branch uses
        // it to choose between exit() and deleteBatch.
        boolean read = true;

        data.size();
        // text and textActivityId must be the same length, since entry c of one is read with entry
        // c of the other.
        for ( int c = 0; c < text.size(); c++ ) {

            // This local shadows the field data. It only receives the parsed id, and the insert
            // below is built from the separate strings.
            ActivityDbModel data = new ActivityDbModel();
            if ( textActivityId.get( c ).contentEquals( "" ) ) {// others text
                data.setCrop_management_activity_data_text_area( "" );
                continue; // saved with its choice in the spinner loop below

            } else {

                // parseInt throws NumberFormatException for an id that is not a decimal integer.
                // Ids of "" are skipped before this line.
                data.setCrop_management_activity_data_crop_management_activity_id( Integer.parseInt( textActivityId.get( c ) ) );

            }
            String farmerID = GlobalStuffs.getFramerId();
            String plot_id = GlobalStuffs.getPlotId();
            // Every field row is saved with the string "null" as its choice id. Only spinner rows
            // carry a real choice.
            String acitivity_id = textActivityId.get( c );
            String choice_id = "null";
            // For the hidden text row of a photo activity, this is the preset "0".
            String text_value1 = text.get( c ).getText().toString();
            String text_value2 = "";
            // text_value2 carries the stored image file name for activities that have an image.
            // imaget stays "" until a picture has been processed.
            if ( mDBHelper.doesActivityHasImage( acitivity_id ) ) {
                text_value2 = imaget;
            }


            // Text rows under category "20" or "30" activities are Other texts for fertiliser or
            // pesticide lists. They are not saved here but in the spinner loop, with their list.
            if (!(mDBHelper.getActivityItems(acitivity_id).get(0).getCrop_management_activity_category().contentEquals("20")) &&
                    !(mDBHelper.getActivityItems(acitivity_id).get(0).getCrop_management_activity_category().contentEquals("30")) ) {


                if (text_value1.contentEquals("")) {
                    read = false;
                    Toast.makeText(getContext(), "Please provide value for" + text_value1, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("insert", "farmerid>" + farmerID + "<plot id>" + plot_id + "<activity>" + acitivity_id + "<choice>" + choice_id + "<text1>" + text_value1 + "<text1>" + text_value2+"<stageid>"+GlobalStuffs.getStageId());
                    // Inserted as soon as the field passes the check, tagged with the current
                    // stage and batchNo.
                    mDBHelper.insertActivity(farmerID, plot_id, acitivity_id, choice_id, text_value1, text_value2, GlobalStuffs.getStageId(),batchNo);
                }
            }

            Log.d( "dog", "activity id >>" + textActivityId.get( c ) + "<<< value  >>>" + text.get( c ).getText() );
        }

        // Date rows have no category filter, so every date field must have a value. Its yyyy-MM-dd
        // text is stored as text_value1.
        for ( int c = 0; c < date.size(); c++ ) {
            Log.d( "dog", "activity id >>" + dateActivityId.get( c ) + "<<< value  >>>" + date.get( c ).getText() );
            String farmerID = GlobalStuffs.getFramerId();
            String plot_id = GlobalStuffs.getPlotId();
            String acitivity_id = dateActivityId.get( c );
            String choice_id = "null";
            String text_value1 = date.get( c ).getText().toString();
            String text_value2 = "";

                // A date row that was never picked keeps the text of the dynamic_date layout. The
                // check only treats the empty string as missing.
                if (text_value1.contentEquals("")) {
                    read = false;
                    Toast.makeText(getContext(), "Please provide value for" + text_value1, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("insert", "farmerid>" + farmerID + "<plot id>" + plot_id + "<activity>" + acitivity_id + "<choice>" + choice_id + "<text1>" + text_value1 + "<text1>" + text_value2+"<stageid>"+GlobalStuffs.getStageId());
                    mDBHelper.insertActivity(farmerID, plot_id, acitivity_id, choice_id, text_value1, text_value2, GlobalStuffs.getStageId(),batchNo);

                }
        }
        // Spinner rows are inserted without an emptiness check. comboActivityId must stay in step
        // with spinner, as both are read at index c.
        for ( int c = 0; c < spinner.size(); c++ ) {
            Log.d( "cat", "<<cat>>>>" +comboActivityId.size()+"<>"+spinner.size() );
            Log.d( "dog", "activity id spinner >>" + comboActivityId.get( c ) + "<<< value  >>>" + spinner.get( c ).getSelectedItem().toString() );
            String farmerID = GlobalStuffs.getFramerId();
            String plot_id = GlobalStuffs.getPlotId();
            String acitivity_id = comboActivityId.get( c );
            // The displayed string of the selection is what the lookups below resolve into a
            // choice id.
            String value = spinner.get( c ).getSelectedItem().toString();
            String choice_id = "null";
            String text_value1 = "null";
            String text_value2 = "";
            // Category "20" resolves the chosen value through the fertiliser table and "30"
            // through the pesticide table. Any other category uses the activity's own choices. The
            // Other value is stored as choice "0" with the text of the latest Other row added for
            // this activity id. Every other choice stores the string "null" as its text.
            if( mDBHelper.getActivityItems( acitivity_id ).get( 0 ).getCrop_management_activity_category().contentEquals( "20" ) ) {
                if ( value.contentEquals( GlobalStuffs.getOther() ) ) {
                    choice_id = "0";
                    // lastIndexOf finds the newest text row registered under this activity id,
                    // which is the Other row the selection listener added. Choosing Other adds
                    // that row, so the lookup finds one; otherwise text.get(-1) would throw.
                    text_value1 = text.get( textActivityId.lastIndexOf( acitivity_id ) ).getText().toString();
                } else
                    choice_id = mDBHelper.getFertiliserID( value ).get( 0 ).getFertilizer_generic();

            }else if( mDBHelper.getActivityItems( acitivity_id ).get( 0 ).getCrop_management_activity_category().contentEquals( "30" ) ) {
                if ( value.contentEquals( GlobalStuffs.getOther() ) ) {
                    choice_id = "0";
                    text_value1 = text.get( textActivityId.lastIndexOf( acitivity_id ) ).getText().toString();
                } else
                choice_id = mDBHelper.getPesticideID( value ).get( 0 ).getPesticide_id();


            }else{
                // Plain spinners look up the choice by value within this activity. Even the Other
                // value takes its id from this list here, unlike the fertiliser and pesticide
                // lists, which store "0".
                ArrayList<ActivityChoices> list = mDBHelper.getActivityChoiceID( value, acitivity_id );
                choice_id = list.get( 0 ).getCrop_management_activity_choices_id();
                if ( value.contentEquals( GlobalStuffs.getOther() ) )
                    text_value1 = text.get( textActivityId.lastIndexOf( "" ) ).getText().toString();
                Log.d( "spinner", "size>" + list.size() );
            }
            Log.d("insert","farmerid>"+farmerID+"<plot id>"+plot_id+"<activity>"+acitivity_id+"<choice>"+choice_id+"<text1>"+text_value1+"<text1>"+text_value2+"<stageid>"+GlobalStuffs.getStageId());
            // One row per spinner, with the resolved choice id and, for Other, the typed text.
            mDBHelper.insertActivity( farmerID, plot_id, acitivity_id, choice_id, text_value1, text_value2, GlobalStuffs.getStageId(),batchNo );

        }



        // All three loops have already run and inserted their rows, so an empty field does not
        // stop the inserts; it only decides which call follows.
        if(read) {

            exit();

        } else
            mDBHelper.deleteBatch(batchNo);
    }


    /**
     * Turns each activity item into rows by its type: "10" becomes a spinner of the activity's own
     * choices, "20" becomes a date row, and any other type becomes a text row, or a hidden text
     * row plus an image row when the photo flag is "10". Each top-level spinner gets a listener
     * that rebuilds the sub-activity rows for the chosen value.
     */
    public void creatDynamicLayout( ArrayList<Activty> list) {
        for ( int i = 0; i < list.size(); i++ ) {
            if (list.get(i).getCrop_management_activity_type().contentEquals("10")) {
                // The id is added just before the spinner, so both lists grow together and stay
                // paired by index.
                comboActivityId.add(list.get(i).getCrop_management_activity_id());
                final ArrayList<ActivityChoices> choiceList = mDBHelper.getActivityChoices(list.get(i).getCrop_management_activity_id());
                ArrayList<String> choiceName = new ArrayList<>();
                for (int j = 0; j < choiceList.size(); j++) {
                    choiceName.add(choiceList.get(j).getCrop_management_activity_choices_value());
                }
                final ArrayList<DynamicComboContent> ac = combo(list.get(i).getCrop_management_activity_description(), choiceName);
                layout.add(ac.get(0).getLinearLayout());
                Spinner s = ac.get(0).getChoice();
                spinner.add(s);
                // Records the choice id of the spinner's first value, which is selected as soon as
                // the adapter is set. The loop calls toString() on the selection, so it needs at
                // least one choice.
                for (int j = 0; j < choiceList.size(); j++) {
                    if (s.getSelectedItem().toString().contentEquals(choiceList.get(j).getCrop_management_activity_choices_value()))
                        spinnerValue.add(choiceList.get(j).getCrop_management_activity_choices_id());
                }

                final String currentId = list.get(i).getCrop_management_activity_id();
                // Android also calls onItemSelected for the initial selection once the spinner is
                // laid out, so the sub rows of the first value appear without a tap.
                s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        // Finds the chosen value's choice id in this spinner's own choices and
                        // loads that choice's sub-activities. getId returns "" when no choice
                        // matches.
                        listSub = mDBHelper.getSubActivityItems(getId(choiceList, parentView.getItemAtPosition(position).toString()));

                        // The rows of the previous choice, every row from layout index 1 on, are
                        // hidden but stay in mainLinearLayout. The text and date lists and their
                        // ids are emptied, so Submit then checks and saves only the rows added
                        // below for this choice. The trimming sits inside the row loop, so nothing
                        // is trimmed when layout holds one row or fewer.
                        if (layout.size() > 1) {
                            Log.d( "cat", "value" + layout.size() );
                            for (int t = 1; t < layout.size(); t++) {
                                layout.get(t).setVisibility(View.GONE);

                                Log.d("cat", "cat>>" + comboActivityId.size() + "<>" + spinner.size());
                                if (spinner.size() > 1) {
                                    // keep only the first spinner
                                    for (int p = spinner.size() - 1; p > 0; p--) {
                                        spinner.remove(p);
                                    }
                                }
                                // comboActivityId is trimmed the same way, as Submit pairs ids
                                // with spinners by index.
                                if (comboActivityId.size() > 1) {
                                    Log.d("cat", "<acitviyID>" + comboActivityId);
                                    for (int p = comboActivityId.size() - 1; p > 0; p--) {
                                        comboActivityId.remove(p);
                                    }
                                    Log.d("cat", "<acitviyID>" + comboActivityId);

                                }
                                text.clear();
                                date.clear();
                                dateActivityId.clear();
                                textActivityId.clear();

                            }


                        }
                        // With no sub-activities for the chosen value, no rows are added and only
                        // the trimming above takes effect.
                        if (listSub.size() > 0) {

                            // This i shadows the i of the outer loop. Each sub-item is read
                            // through it.
                            for (int i = 0; i < listSub.size(); i++) {
                                Log.d("cat", "cat>>>>" + comboActivityId.size() + "<>" + spinner.size());
                                if (listSub.get(i).getCrop_management_activity_type().contentEquals("20")) {

                                    ArrayList<ActivityChoices> choiceList = mDBHelper.getFertiliaerChoices();
                                    ArrayList<String> choiceName = new ArrayList<>();
                                    for (int j = 0; j < choiceList.size(); j++) {
                                        choiceName.add(choiceList.get(j).getCrop_management_activity_choices_value());
                                    }

                                } else if (listSub.get(i).getCrop_management_activity_type().contentEquals("30")) {

                                }

                                // A sub-item of type "20" becomes a date row whatever its
                                // category. The other sub-items are sorted by category: "20"
                                // becomes a fertiliser spinner, "30" a pesticide spinner, "10"
                                // with type "10" a plain spinner and any other "10" a text row.
                                // Any other category adds no row.
                                if (listSub.get(i).getCrop_management_activity_type().contentEquals("20")) {
                                    createDynamicDate(listSub, i);
                                } else {
                                if (listSub.get(i).getCrop_management_activity_category().contentEquals("20")) {

                                    // The index and the list are copied into finals for the
                                    // listener. listSub is reassigned on every selection, and the
                                    // listener must keep reading the list it was built from.
                                    final int index = i;
                                    final ArrayList<Activty> list = listSub;
                                    comboActivityId.add(listSub.get(i).getCrop_management_activity_id());
                                    // Choices come from the fertiliser table, not from the
                                    // activity's own choices. Submit resolves the selection back
                                    // through getFertiliserID.
                                    final ArrayList<ActivityChoices> choiceList = mDBHelper.getFertiliaerChoices();
                                    ArrayList<String> choiceName = new ArrayList<>();
                                    ArrayList<String> choiceId = new ArrayList<>();
                                    for (int j = 0; j < choiceList.size(); j++) {
                                        choiceName.add(choiceList.get(j).getCrop_management_activity_choices_value());
                                    }
                                    ArrayList<DynamicComboContent> ac = combo(listSub.get(i).getCrop_management_activity_description(), choiceName);
                                    layout.add(ac.get(0).getLinearLayout());
                                    Spinner s = ac.get(0).getChoice();
                                    // Choosing Other adds an Other text row under this activity id
                                    // and records its position. Choosing it again after another
                                    // value adds a fresh row, and Submit reads the newest one.
                                    s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                            listSub = mDBHelper.getSubActivityItems(getId(choiceList, parentView.getItemAtPosition(position).toString()));
                                            // The comparison is against the exact Other label from
                                            // GlobalStuffs, which Submit also uses.
                                            if (parentView.getItemAtPosition(position).toString().contentEquals(GlobalStuffs.getOther())) {
                                                textActivityId.add(list.get(index).getCrop_management_activity_id());
                                                Log.d("cat", "index" + index);
                                                ArrayList<DynamicTextContent> at = text(GlobalStuffs.getOther());
                                                layout.add(at.get(0).getLinearLayout());
                                                text.add(at.get(0).getTextView());
                                                othersId = text.size() - 1;
                                            }else{
                                                // -1 when this list never added an Other row, in
                                                // which case nothing is hidden.
                                                othersId = textActivityId.lastIndexOf(list.get(index).getCrop_management_activity_id());
                                                Log.d("cat", "otherid"+othersId);
                                                // For any other value, this list's latest Other
                                                // row, found by its activity id, is hidden and
                                                // dropped from layout when its label equals the
                                                // Other label. Its entries in text and
                                                // textActivityId remain.
                                                if(othersId >= 0){
                                                    // getParent() is taken as the row, which holds when
                                                    // the EditText sits directly in the dynamic_textview
                                                    // row. tvName is looked up in that row.
                                                    TextView label = (TextView) ((View) text.get(othersId).getParent()).findViewById( R.id.tvName );
                                                    Log.d("kat","value>>"+label.getText());
                                                if( label.getText().toString().contentEquals(GlobalStuffs.getOther())){
                                                    Log.d("am in","am in");
                                                    ((View) text.get(othersId).getParent()).setVisibility(View.GONE);
                                                    // Removed by identity from layout, so a later
                                                    // top-level selection does not iterate over this row
                                                    // again.
                                                    layout.remove(text.get(othersId).getParent());
                                                }

                                            }}
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parentView) {
                                        }

                                    });
                                    // Added after its id, keeping spinner and comboActivityId
                                    // paired. The pair survives until a top-level selection trims
                                    // both lists back to index 0.
                                    spinner.add(s);
                                    for (int j = 0; j < choiceList.size(); j++) {
                                        if (s.getSelectedItem().toString().contentEquals(choiceList.get(j).getCrop_management_activity_choices_value()))
                                            spinnerValue.add(choiceList.get(j).getCrop_management_activity_choices_id());
                                    }
                                } else if (listSub.get(i).getCrop_management_activity_category().contentEquals("30")) {

                                    // The pesticide list mirrors the fertiliser list above, with
                                    // choices from the pesticide table. Submit resolves it through
                                    // getPesticideID.
                                    final int index = i;
                                    final ArrayList<Activty> list = listSub;

                                    comboActivityId.add(listSub.get(i).getCrop_management_activity_id());
                                    // Names come from the pesticide table, so getId in the
                                    // listener searches these choices, not the activity's own.
                                    final ArrayList<ActivityChoices> choiceList = mDBHelper.getPesticideChoices();

                                    ArrayList<String> choiceName = new ArrayList<>();

                                    ArrayList<String> choiceId = new ArrayList<>();
                                    for (int j = 0; j < choiceList.size(); j++) {
                                        choiceName.add(choiceList.get(j).getCrop_management_activity_choices_value());
                                    }
                                    ArrayList<DynamicComboContent> ac = combo(listSub.get(i).getCrop_management_activity_description(), choiceName);
                                    layout.add(ac.get(0).getLinearLayout());
                                    Spinner s = ac.get(0).getChoice();
                                    s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                            listSub = mDBHelper.getSubActivityItems(getId(choiceList, parentView.getItemAtPosition(position).toString()));
                                            if (parentView.getItemAtPosition(position).toString().contentEquals(GlobalStuffs.getOther()))  {
                                                    textActivityId.add(list.get(index).getCrop_management_activity_id());
                                                    Log.d("cat", "index" + index);
                                                    ArrayList<DynamicTextContent> at = text(GlobalStuffs.getOther());
                                                    layout.add(at.get(0).getLinearLayout());
                                                    text.add(at.get(0).getTextView());
                                                    othersId = text.size() - 1;
                                                }
                                                else {

                                                    othersId = textActivityId.lastIndexOf(list.get(index).getCrop_management_activity_id());
                                                    if(othersId >= 0){
                                                    TextView label = (TextView) ((View) text.get(othersId).getParent()).findViewById( R.id.tvName );
                                                    Log.d("kat","value>>"+label.getText());
                                                    if( label.getText().toString().contentEquals(GlobalStuffs.getOther())){
                                                        ((View) text.get(othersId).getParent()).setVisibility(View.GONE);
                                                        layout.remove(text.get(othersId).getParent());
                                                    }

                                                }}
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parentView) {
                                        }

                                    });
                                    spinner.add(s);
                                    for (int j = 0; j < choiceList.size(); j++) {
                                        if (s.getSelectedItem().toString().contentEquals(choiceList.get(j).getCrop_management_activity_choices_value()))
                                            spinnerValue.add(choiceList.get(j).getCrop_management_activity_choices_id());
                                    }
                                }

                                // A plain sub-spinner uses the activity's own choices. Its Other
                                // rows are registered under the id "", which the text loop in
                                // Submit skips and the spinner loop finds with lastIndexOf("").
                                // Choosing another value afterwards does not hide the row.
                                if (listSub.get(i).getCrop_management_activity_category().contentEquals("10") && listSub.get(i).getCrop_management_activity_type().contentEquals("10")) {
                                    comboActivityId.add(listSub.get(i).getCrop_management_activity_id());
                                    final ArrayList<ActivityChoices> choiceList = mDBHelper.getActivityChoices(listSub.get(i).getCrop_management_activity_id());
                                    ArrayList<String> choiceName = new ArrayList<>();
                                    ArrayList<String> choiceId = new ArrayList<>();
                                    for (int j = 0; j < choiceList.size(); j++) {
                                        choiceName.add(choiceList.get(j).getCrop_management_activity_choices_value());
                                    }
                                    ArrayList<DynamicComboContent> ac = combo(listSub.get(i).getCrop_management_activity_description(), choiceName);
                                    layout.add(ac.get(0).getLinearLayout());
                                    Spinner s = ac.get(0).getChoice();
                                    s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                            listSub = mDBHelper.getSubActivityItems(getId(choiceList, parentView.getItemAtPosition(position).toString()));
                                            if (parentView.getItemAtPosition(position).toString().contentEquals(GlobalStuffs.getOther())) {

                                                // The empty id marks this row as an Other text, so
                                                // Submit does not insert it in the text loop.
                                                textActivityId.add("");
                                                ArrayList<DynamicTextContent> at = text(GlobalStuffs.getOther());
                                                layout.add(at.get(0).getLinearLayout());
                                                text.add(at.get(0).getTextView());

                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parentView) {
                                        }

                                    });

                                    spinner.add(s);
                                    for (int j = 0; j < choiceList.size(); j++) {
                                        if (s.getSelectedItem().toString().contentEquals(choiceList.get(j).getCrop_management_activity_choices_value()))
                                            spinnerValue.add(choiceList.get(j).getCrop_management_activity_choices_id());
                                    }

                                } else if (listSub.get(i).getCrop_management_activity_category().contentEquals("10")) {
                                    // Only items of category "10" get a plain text row; a
                                    // date-type item was already handled by the type check above.
                                    createDynamicText(listSub, i);
                                }
                                }

                            }

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });


            } else if (list.get(i).getCrop_management_activity_type().contentEquals("20")) {
                // Top-level items of type "20" become date rows.
                createDynamicDate(list, i);
            } else {
                // Photo flag "10" adds a hidden text row carrying the activity id and then an
                // image row. Submit stores the picture name with the text row's insert.
                if(list.get(i).getCrop_management_activity_photo().contentEquals("10"))
                {
                    createDynamicTextImage(list, i);
                    createDynamicImage(list,i );
                }else
                    createDynamicText(list, i);
            }
        }
    }

    /**
     * The id is added before the row so that dateActivityId[k] and date[k] refer to the same
     * field.
     */
    public void createDynamicDate(ArrayList<Activty> list, int i) {
        dateActivityId.add(list.get(i).getCrop_management_activity_id());
        ArrayList<DynamicDateContent> ad = date( list.get( i ).getCrop_management_activity_description() );
        layout.add(ad.get(0).getLinearLayout());
        date.add(ad.get(0).getDate());


    }

    /**
     * The id is added first so that textActivityId[k] names the activity of text[k].
     */
    public void createDynamicText(ArrayList<Activty> list, int i) {
        textActivityId.add(list.get(i).getCrop_management_activity_id());
        ArrayList<DynamicTextContent> at = text(list.get(i).getCrop_management_activity_description());
        layout.add(at.get(0).getLinearLayout());
        text.add(at.get(0).getTextView());

    }

    /**
     * Registers the hidden "0" row under the photo activity's id, so Submit saves it with imaget
     * as text_value2.
     */
    public void createDynamicTextImage(ArrayList<Activty> list, int i) {
        textActivityId.add(list.get(i).getCrop_management_activity_id());
        ArrayList<DynamicTextContent> at = textImage(list.get(i).getCrop_management_activity_description());
        layout.add(at.get(0).getLinearLayout());
        text.add(at.get(0).getTextView());

    }

    /**
     * imageActivityId and image grow together. onActivityResult shows every picture in
     * image.get(0), the first image row.
     */
    public void createDynamicImage(ArrayList<Activty> list,int i) {
        imageActivityId.add(list.get(i).getCrop_management_activity_id());
        ArrayList<DynamicImageContent> at = image();
        layout.add(at.get(0).getLinearLayout());
        image.add(at.get(0).getImageView());

    }

    /**
     * Shows a confirmation and opens the farmer details screen. It needs the fragment to be
     * attached, since it calls getActivity().
     */
    public void exit() {
        Toast.makeText(getContext(), "Updated successfully",
                Toast.LENGTH_SHORT).show();
        Intent myIntent = new Intent( getActivity(), FarmerDetailsActivity.class );
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing FarmerDetailsActivity
        // in the task, so this screen closes when it sits above one.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity( myIntent );
    }
    ///////permission for camera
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
     * Returns true only when the CAMERA permission is granted at the moment of the call.
     */
    private boolean isCameraAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    private void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.CAMERA)) {
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
    }

    //Requesting permission
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    //This method will be called after the permission request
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
        // Only the first grant result is read. A grant just shows a toast, so the user must tap
        // the image again to take the photo.
        if(requestCode==CAMERA_PERMISSION_CODE){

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
     * Turns the path from getOutputMediaFile into a file: URI for the camera's EXTRA_OUTPUT.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }
    /**
     * returning image / video
     */
    private static File getOutputMediaFile(int type) {
        // Stays null when the directory can neither be found nor created, or when type is neither
        // 1 nor 2.
        File mediaFile = null;

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),IMAGE_DIRECTORY_NAME);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {

                // On failure the method logs and returns the null file.
                Log.d(TAG, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
        }else{

            // Create a media file name; type 1 is an image, type 2 a video
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.getDefault()).format(new Date());
            // The name carries a stamp down to the second, so two captures within the same second
            // get the same file name.
            if (type == 1) {
                mediaFile = new File(mediaStorageDir.getPath() + File.separator
                        + "IMG_" + timeStamp + ".jpg");
            } else if (type == 2) {
                mediaFile = new File(mediaStorageDir.getPath() + File.separator
                        + "VID_" + timeStamp + ".mp4");
            }
        }
        return mediaFile;
    }

    /**
     * Both branches load the picture, scale each side down tenfold, write it as JPEG to the app
     * directory under a name from ActivityFileName, keep that name in imaget and show the scaled
     * bitmap in the first image row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("pat","requestcode>>"+requestCode+"<resultcode>"+resultCode);
        // A gallery result is handled only when the user picked something, which shows as
        // RESULT_OK with a non-null data URI.
        if (requestCode == SELECT_PHOTO&& resultCode == Activity.RESULT_OK
                && null != data
                &&null!=data.getData()) {
            Uri uri = data.getData();
            // Keeps the picked URI in the static field as well.
            Uri  = uri;
            Uri selectedUri = data.getData();
            // ImageFilePath turns the content URI into a file path for filePath. The bitmap itself
            // is read through the content resolver.
            String selectedImagePath = ImageFilePath.getPath(getContext(), selectedUri);
            filePath = selectedImagePath;
            try {
                // Loads the full-size picture, before scaling.
                Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(),
                        uri);
                String fileName = globalStuffs.ActivityFileName(getContext());
                file = new File(Environment.getExternalStorageDirectory(), GlobalStuffs.getDirectory());
                extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/"
                        + GlobalStuffs.getDirectory() + "/";
                // The output file lives in GlobalStuffs.getDirectory() under external storage.
                // FileOutputStream throws FileNotFoundException when that directory does not
                // exist.
                file = new File(extStorageDirectory, fileName);
                try {

                    OutputStream fOut = null;
                    fOut = new FileOutputStream(file);
                    // Each side is divided by 10, so a 4000 by 3000 picture is stored as 400 by
                    // 300, a hundredth of the pixels. A side under 10 pixels divides to 0, which
                    // createScaledBitmap rejects with an IllegalArgumentException.
                    int hieght =  mBitmap.getHeight()/10;
                    int width =  mBitmap.getWidth()/10;
                    Log.d("jat","h ="+hieght);
                    mBitmap =Bitmap.createScaledBitmap(mBitmap, width, hieght,false);
                    // GlobalStuffs.ImageClarity is the JPEG quality, on the 0 to 100 scale of
                    // Bitmap.compress.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, GlobalStuffs.ImageClarity, fOut);
                    fOut.flush();
                    fOut.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Submit saves this name as text_value2 for an activity that has an image. A later
                // picture replaces it.
                imaget=fileName;
                // Every picture goes to the first image row, whichever image row was tapped.
                image.get(0).setImageBitmap(mBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Result of the camera intent started from an image row.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if(resultCode==Activity.RESULT_OK){

                // fileUri is the target chosen before the camera started, possibly restored from
                // the saved state in onCreate.
                Uri=fileUri;
                filePath = fileUri.getPath();
                try {
                    Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(),
                            fileUri);

                    String fileName = globalStuffs.ActivityFileName(getContext());
                    file = new File(Environment.getExternalStorageDirectory(), GlobalStuffs.getDirectory());
                    extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/"
                            + GlobalStuffs.getDirectory() + "/";
                    file = new File(extStorageDirectory, fileName);
                    try {

                        OutputStream fOut = null;
                        fOut = new FileOutputStream(file);
                        int hieght =  mBitmap.getHeight()/10;
                        int width =  mBitmap.getWidth()/10;
                        Log.d("jat","h ="+hieght);
                        mBitmap =Bitmap.createScaledBitmap(mBitmap, width, hieght,false);
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, GlobalStuffs.ImageClarity, fOut);
                        fOut.flush();
                        fOut.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    imaget=fileName;

                    // Shown in the first image row, as in the gallery branch.
                    image.get(0).setImageBitmap(mBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == getActivity().RESULT_CANCELED) {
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

            // Only the camera code is excluded, so a gallery result (code 20) also reaches this
            // call after its branch above.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
