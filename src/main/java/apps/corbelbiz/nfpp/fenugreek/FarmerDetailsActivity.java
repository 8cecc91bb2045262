/*
 * Shows one farmer's profile together with the figures for a selected plot, and lets the user call
 * the farmer, add plots and set the farmer's photo. onCreate reads the farmer id from gs and fills
 * the profile from mDBHelper. It loads the stored photo from local storage, or downloads it
 * through fetch_image, and wires the call button, plot spinner, detail toggle and photo dialog.
 * Choosing a plot stores its id in gs and calls setup(), which recomputes area, yield and sowing
 * date and rebuilds the two-tab pager. onResume reloads the plot list, and onActivityResult
 * scales, saves and records photos taken with the camera or picked from the gallery.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.fragments.CropActivityFragment;
import apps.corbelbiz.nfpp.fenugreek.fragments.FunctionalitiesFragment;
import apps.corbelbiz.nfpp.fenugreek.model.FarmerList;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class FarmerDetailsActivity extends AppCompatActivity {
    /**
     * Assigned only when a farmer id is present; setup() passes it to setupViewPager and
     * TabLayout.
     */
    private ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    GlobalStuffs gs;
    private DatabaseHelper mDBHelper;
    ImageView call,farmerPic;
    /**
     * Target of the camera capture. It is set before the camera starts and read back in
     * onActivityResult, because the result intent is not relied on to carry the file.
     */
    private Uri fileUri;
    // Activity capture
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    // Directory name to store captured images and videos
    public static final String IMAGE_DIRECTORY_NAME = "Android File Upload";
    /**
     * Because this static field is named Uri, the class android.net.Uri is written with its full
     * package wherever its static methods are called in this class.
     */
    private static Uri Uri;
    /**
     * Path of the last picked or captured image, set in onActivityResult.
     */
    private static String filePath="";
    private TabLayout tabLayout;
    TextView firstName,yield,yieldTotal,crop,place,cluster,mobile,plotName,farmArea,farmAreaTotal,hider,dos;
    LinearLayout hide1,hide2,hide3,hide4;
    Button addPlot;
    Spinner plotSpinner;
    ArrayAdapter<CharSequence> dataAdapter;
    /**
     * Scratch reference shared by onCreate, onActivityResult and fetch_image, first for the image
     * folder and then for the file written or read.
     */
    File file;
    Bitmap imaget;
    /**
     * Shared with fetch_image, which saves the downloaded picture as filename inside whatever
     * folder this field holds when the response arrives.
     */
    String extStorageDirectory;
    /**
     * Request codes must stay distinct: 2 for gallery and 100 for camera in onActivityResult, 23,
     * 24 and 25 for the permission requests.
     */
    private final int SELECT_PHOTO = 2;
    Bitmap bm;
    private int STORAGE_PERMISSION_CODE = 23;
    private int CAMERA_PERMISSION_CODE = 24;
    private int CALL_PERMISSION_CODE = 25;
    private static final String TAG = FarmerDetailsActivity.class.getSimpleName();
    SharedPreferences pref;
    /**
     * A second GlobalStuffs instance used for the network check, land unit and file names, while
     * gs supplies the farmer and plot ids.
     */
    GlobalStuffs globalStuffs=new GlobalStuffs();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        TextView title = (TextView) findViewById(R.id.title);
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.getPrefName(), MODE_PRIVATE);
        title.setTextColor(Color.WHITE);
        title.setText("Farmer Details");


        gs = new GlobalStuffs();
        mDBHelper = new DatabaseHelper(this);

        addPlot = (Button) findViewById(R.id.btAddPlot);
        addPlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FarmerDetailsActivity.this,AddPlotActivity.class);
                startActivity(intent);
            }
        });

        call = (ImageView) findViewById(R.id.ivCall);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string from farmerPhoneNo means no number is stored, which is handled
                // by the first branch.
                String phoneNo = mDBHelper.farmerPhoneNo(gs.getFramerId());
                if(phoneNo.contentEquals("")){

                    Toast toast = Toast.makeText(FarmerDetailsActivity.this,"Number not available",Toast.LENGTH_SHORT);
                    toast.show();
                }
                else if (ContextCompat.checkSelfPermission(FarmerDetailsActivity.this, CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Without CALL_PHONE the permission is requested, and the user taps again
                    // after granting it.
                    ActivityCompat.requestPermissions(FarmerDetailsActivity.this, new String[]{CALL_PHONE}, CALL_PERMISSION_CODE);
                }
                else {
                    // This local Uri hides the static field of the same name inside this listener.
                    Uri Uri = android.net.Uri.parse(("tel:") + phoneNo);
                    // ACTION_CALL places the call directly with no dialer screen. CALL_PHONE is
                    // granted here.
                    Intent in = new Intent(Intent.ACTION_CALL, Uri);
                    startActivity(in);
                }
            }
        });


        plotSpinner = (Spinner)findViewById(R.id.spinner);

        // The spinner lists plot names for the current farmer only; ids are looked up again from
        // the chosen name.
        dataAdapter = new ArrayAdapter<CharSequence>(getApplicationContext(), android.R.layout.simple_spinner_item, mDBHelper.getPlotSpinner(gs.getFramerId()));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// attaching data adapter to spinner
        plotSpinner.setAdapter(dataAdapter);

        // Preselects the plot already stored in gs. ArrayAdapter.getPosition returns -1 when the
        // name is not among the spinner items.
        String compareValue = mDBHelper.getPlotName(gs.getPlotId());
        if (!compareValue.equals(null)) {
            int spinnerPosition = dataAdapter.getPosition(compareValue);
            plotSpinner.setSelection(spinnerPosition);


        }

        // A Spinner also reports its initial selection, so setup() may run again after the call at
        // the end of onCreate.
        plotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // The spinner holds names only, so the plot id is found from the selected name
                // together with the farmer id and stored in gs for setup() and the fragments.
                String pt_name = plotSpinner.getSelectedItem().toString();
                gs.setPlotId(mDBHelper.getPlotId(pt_name,gs.getFramerId()));
                setup();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });


        // With no farmer id, HomeScreen is started. This activity is not finished here, and
        // setup() at the end of onCreate still runs.
        if(gs.getFramerId().contentEquals("")){
            Intent back = new Intent(this,HomeScreen.class);
            startActivity(back);
        }
        else{
            // The farmer must have a row: list.get(0) throws on an empty list.
            ArrayList<FarmerList> list = mDBHelper.getFarmerDetails(gs.getFramerId());

            hide1 = (LinearLayout)findViewById(R.id.hide1);
            hide2 = (LinearLayout)findViewById(R.id.hide2);
            hide3 = (LinearLayout)findViewById(R.id.hide3);
            hide4 = (LinearLayout)findViewById(R.id.hide4);
            hider = (TextView)findViewById(R.id.tvHider);
            firstName = (TextView)findViewById(R.id.tvFirstName);
            firstName.setText(list.get(0).getFirst_name());
            dos = (TextView)findViewById(R.id.tvDOS);
            cluster = (TextView)findViewById(R.id.tvCluster);
            cluster.setText(list.get(0).getFarmer_tashil());
            place = (TextView)findViewById(R.id.tvPlace);
            place.setText(list.get(0).getPlace());
            mobile = (TextView)findViewById(R.id.tvNumber);

            plotName = (TextView)findViewById(R.id.tvPlotName);
            yield = (TextView)findViewById(R.id.tvYield);
            farmArea = (TextView)findViewById(R.id.tvFarmArea);
            farmAreaTotal = (TextView)findViewById(R.id.tvFarmAreaTotal);
            yieldTotal = (TextView)findViewById(R.id.tvYieldTotal);
            crop = (TextView)findViewById(R.id.tvCrop);

            farmerPic = (ImageView) findViewById(R.id.ivPic);

            Log.d("jordan","imageName"+mDBHelper.getFarmerPic(gs.getFramerId()));


            // An empty stored picture name means no photo was recorded, so nothing is loaded or
            // downloaded and the layout's own image stays.
            if(!mDBHelper.getFarmerPic(gs.getFramerId()).contentEquals("")){

                String imageName= mDBHelper.getFarmerPic(gs.getFramerId());
                // The download URL is the domain, a slash and the stored name; for example, the
                // name abc.jpg gives getDomain() + "/abc.jpg".
                String image_URL = gs.getDomain() + "/" + mDBHelper.getFarmerPic(gs.getFramerId());

                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    file = new File(android.os.Environment.getExternalStorageDirectory(),GlobalStuffs.getDirectory());
                    // The local copy is looked for in the storage root, then getDirectory(), then
                    // the stored image name (in the cache folder when storage is not mounted). The
                    // photo-saving code in onActivityResult writes to the same folder, so a saved
                    // picture loads locally next time.
                    extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/"+GlobalStuffs.getDirectory()+"/"+imageName;


                }
                else file = getCacheDir();
                // Creates the folder so that a later save into it can succeed.
                if (!file.exists()) {
                    file.mkdirs();
                }
                File imageFile = new File(file, imageName);
                // decodeFile returns null when the file is absent or cannot be decoded, and either
                // case falls through to the download branch.
                Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                if(myBitmap != null){

                    farmerPic.setImageBitmap(myBitmap);
                }else {


                    // Resets the shared folder field to the storage root before fetch_image, which
                    // uses it as the place to save the download.
                    extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    // Downloads only when a network is available; otherwise the ImageView keeps
                    // its layout image until a later visit.
                    if(globalStuffs.isNetworkAvailable(FarmerDetailsActivity.this))fetch_image(image_URL,imageName,R.id.ivPic);

                }

            }

            // Tapping the photo offers the camera as the positive button and the gallery as the
            // negative button. Both results come back through onActivityResult with different
            // request codes.
            farmerPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(FarmerDetailsActivity.this);
                    builder.setMessage("Choose ?")
                            .setCancelable(true)
                            .setPositiveButton("Take photo", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {

                                    // Taking a photo needs both storage and camera permission.
                                    // The missing one is requested, and the user must tap again
                                    // after granting it.
                                    if (isReadStorageAllowed()){
                                        if(isCameraAllowed()){
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                            // Type 1 asks getOutputMediaFile for an IMG_ .jpg file
                                            // in the public Pictures folder; the camera writes its
                                            // full-size photo there.
                                            fileUri = getOutputMediaFileUri(1);

                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                                        }
                                        else requestCameraPermission();
                                    }else requestStoragePermission();

                                }
                            })
                            .setNegativeButton("Choose photo", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {

                                    if(isReadStorageAllowed()){
                                        Intent intent = new Intent();
                                        // Show only images, no videos or anything else
                                        intent.setType("image/*");
                                        intent.setAction(Intent.ACTION_GET_CONTENT);
                                        // SELECT_PHOTO routes the gallery result to the first
                                        // branch of onActivityResult.
                                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PHOTO);
                                    }else requestStoragePermission();

                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });

            // The label text itself holds the toggle state: "Less details" hides all four
            // sections, and any other text shows them.
            hider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(hider.getText().toString().contentEquals("Less details")){
                        hide1.setVisibility(View.GONE);
                        hide2.setVisibility(View.GONE);
                        hide3.setVisibility(View.GONE);
                        hide4.setVisibility(View.GONE);
                        hider.setText("More details");
                    }
                    else{
                        hide1.setVisibility(View.VISIBLE);
                        hide2.setVisibility(View.VISIBLE);
                        hide3.setVisibility(View.VISIBLE);
                        hide4.setVisibility(View.VISIBLE);
                        hider.setText("Less details");
                    }



                }
            });


            viewPager = (ViewPager) findViewById(R.id.viewpager);
            tabLayout = (TabLayout) findViewById(R.id.tabs);

        }


        // Runs even when the farmer id was empty, so setup() must cope with an empty id.
        setup();
    }

    public void setup(){

        // A farmer with no plot gets only a prompt. Plot fields, totals and the pager are left
        // untouched in that case.
        if(mDBHelper.getPlotOfFarmer(gs.getFramerId()).contentEquals(""))
        {
            Toast toast = Toast.makeText(this,"Pls add a plot",Toast.LENGTH_SHORT);
            toast.show();
        }else{

            // Both branches set the text, so an empty date clears any value left from a previously
            // selected plot.
            String DOG = mDBHelper.getDOG(gs.getPlotId());

            if(!DOG.contentEquals("")){
                dos.setText(DOG);
            }else dos.setText("");



            // Area is read for the selected plot and the total for the whole farmer. Both are
            // strings that are parsed below only when the plot has an area.
            String area = mDBHelper.getarea(gs.getPlotId());
            String areaTotal = mDBHelper.getareaTotal(gs.getFramerId());

            Log.d("area2","area="+areaTotal);


            plotName.setText(mDBHelper.getPlotName(gs.getPlotId()));
            if(!area.contentEquals("")){
                farmArea.setText(area+globalStuffs.getLandMetric());
                farmAreaTotal.setText(areaTotal+globalStuffs.getLandMetric());

                // Yield is area times getYieldPerHa(); for example, area "2.5" with a rate of 4
                // gives 10.0, shown as "10.00 tons". Both strings must parse as numbers, since
                // Double.parseDouble throws NumberFormatException otherwise.
                double yi = Double.parseDouble(area)*gs.getYieldPerHa();
                double yiTotal = Double.parseDouble(areaTotal)*gs.getYieldPerHa();

                // %.2f rounds to two decimals and formats with the default locale.
                yield.setText(String.format("%.2f",yi)+" "+"tons");
                yieldTotal.setText(String.format("%.2f",yiTotal)+" "+"tons");
            }else {
                // A plot without an area shows no area or yield of its own; the farmer's totals
                // stay.
                farmArea.setText("");
                yield.setText("");
            }

            // A new adapter with new fragment instances is built on each call, so a plot change
            // refreshes both tabs.
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the list is rebuilt from the database there
        // as well. This is how plots added in AddPlotActivity appear on return.
        dataAdapter.notifyDataSetInvalidated();
        dataAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, mDBHelper.getPlotSpinner(gs.getFramerId()));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.notifyDataSetChanged();

        // setup() runs before the new adapter is attached, using the plot id already in gs.
        setup();

        plotSpinner.setAdapter(dataAdapter);
        Log.d("got","dat size"+dataAdapter.getCount());
        // Preselects the stored plot only when there are at least two plots; with a single item
        // the spinner shows it at its default position.
        if(dataAdapter.getCount()>1){
            String compareValue = mDBHelper.getPlotName(gs.getPlotId());

            if (!compareValue.equals(null)) {
                int spinnerPosition = dataAdapter.getPosition(compareValue);
                plotSpinner.setSelection(spinnerPosition);
            }
        }



    }

    /**
     * The fragment order fixes the tab order: "Activity" first, then "Functionality". Titles come
     * from getPageTitle when setupWithViewPager builds the tabs.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new CropActivityFragment(), "Activity");
        viewPagerAdapter.addFragment(new FunctionalitiesFragment(), "Functionality");

        viewPager.setAdapter(viewPagerAdapter);


    }

    /**
     * Creating file uri to store image/video
     */

    public Uri getOutputMediaFileUri(int type) {
        // Type 1 gives a .jpg file, type 2 an .mp4 file, and any other type gives a null file.
        return android.net.Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * returning image / video
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(TAG, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                // A null return means the folder could not be created, and no capture file exists.
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        // The yyyyMMdd_HHmmss stamp resolves to seconds, so two captures within the same second
        // get the same name.
        File mediaFile = null;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else if (type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "VID_" + timeStamp + ".mp4");
        }

        return mediaFile;
    }

    /**
     * Receiving activity result method will be called after closing the camera
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The gallery branch needs a successful result carrying a content URI; anything else skips
        // it.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Get the Image from data
            Uri = data.getData();
            Uri selectedImageUri = data.getData();
            // Get the path from the Uri
            filePath = ImageFilePath.getPath(getApplicationContext(), selectedImageUri);
            try {

                // Loads the full-size picture through the content resolver before it is scaled
                // down.
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri);

                // The saved name comes from FarmerFileName. The file is written under the storage
                // root in getDirectory(), the folder onCreate checks first.
                String filename= globalStuffs.FarmerFileName(this);
                file = new File(Environment.getExternalStorageDirectory(),GlobalStuffs.getDirectory());
                extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/"+GlobalStuffs.getDirectory()+"/";
                file = new File(extStorageDirectory, filename);
                OutputStream outStream = null;



                try {
                    outStream = new FileOutputStream(file);
                    // Each side is cut to a tenth by integer division; for example, 4000×3000
                    // becomes 400×300. A side under 10 pixels becomes 0, and createScaledBitmap
                    // throws IllegalArgumentException for a zero size.
                    int hieght = bm.getHeight()/10;
                    int width = bm.getWidth()/10;
                    Log.d("jat","h ="+hieght);
                    bm = Bitmap.createScaledBitmap(bm,width,hieght,false);
                    // ImageClarity is the JPEG quality passed to compress, which takes values from
                    // 0 to 100.
                    bm.compress(Bitmap.CompressFormat.JPEG,GlobalStuffs.ImageClarity,outStream);
                    outStream.flush();
                    outStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Nothing was written, so no picture is recorded for the farmer.
                    Toast.makeText(getApplicationContext(), "Sorry! Failed to save image", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Sorry! Failed to save image", Toast.LENGTH_SHORT).show();
                    return;
                }
                imaget = bm;

                // Records the saved name for the farmer so that onCreate finds the local file on
                // later visits. The new picture is shown whatever this call returns.
                if(mDBHelper.addFarmerPic(gs.getFramerId(),filename)){

                }
                farmerPic.setImageBitmap(bm);




            } catch (IOException e) {
                e.printStackTrace();
            }


        }
        // This is a separate if, not an else-if, so a gallery result also reaches the final else
        // and is passed to super.onActivityResult.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                // The captured image is read from fileUri, the file chosen before the camera
                // started, not from the result intent.
                Uri = fileUri;

                filePath = fileUri.getPath();
                try {
                    Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);

                    String filename= globalStuffs.FarmerFileName(this);
                    file = new File(Environment.getExternalStorageDirectory(),GlobalStuffs.getDirectory());
                    extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/"+GlobalStuffs.getDirectory()+"/";
                    file = new File(extStorageDirectory, filename);
                    OutputStream outStream = null;

                    try {
                        outStream = new FileOutputStream(file);
                        // Same one-tenth scaling as the gallery branch; for example, 3264×2448
                        // becomes 326×244.
                        int hieght = bm.getHeight()/10;
                        int width = bm.getWidth()/10;
                        Log.d("jat","h ="+hieght);
                        bm = Bitmap.createScaledBitmap(bm,width,hieght,false);
                        bm.compress(Bitmap.CompressFormat.JPEG, GlobalStuffs.ImageClarity, outStream);
                        outStream.flush();
                        outStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // Nothing was written, so no picture is recorded for the farmer.
                        Toast.makeText(getApplicationContext(), "Sorry! Failed to save image", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Sorry! Failed to save image", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    imaget = bm;

                    // Stores the new file name for the farmer, exactly as in the gallery branch.
                    if(mDBHelper.addFarmerPic(gs.getFramerId(),filename)){

                    }
                    farmerPic.setImageBitmap(bm);
                } catch (IOException e) {
                    e.printStackTrace();
                }


            } else if (resultCode == RESULT_CANCELED) {

                // user cancelled Image capture
                Toast.makeText(getApplicationContext(),
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();

            } else {

                // failed to capture image
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }

        }else  super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both photo actions depend on this check, because the camera path also needs storage access.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }
    private boolean isCameraAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, CAMERA);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        }else {
            return false;
        }

    }

    /**
     * The rationale branch is empty, so the permission is requested in every case.
     */
    private void requestCameraPermission(){
        if (ActivityCompat.shouldShowRequestPermissionRationale(FarmerDetailsActivity.this, CAMERA)) {
            //If the user has denied the permission previously your code will come to this block
            //Here you can explain why you need this permission
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(FarmerDetailsActivity.this, new String[]{CAMERA}, CAMERA_PERMISSION_CODE);
    }

    /**
     * Requests READ_EXTERNAL_STORAGE under code 23, the value onRequestPermissionsResult checks.
     */
    private void requestStoragePermission() {
        //If the user has denied the permission previously your code will come to this block
        //Here you can explain why you need this permission
        if (ActivityCompat.shouldShowRequestPermissionRationale(FarmerDetailsActivity.this, READ_EXTERNAL_STORAGE)) {

        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(FarmerDetailsActivity.this, new String[]{READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //Displaying a toast
                Toast.makeText(this, "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }

        // Only toasts are shown: no camera or gallery action is restarted. Code 25 from the call
        // button reaches neither branch.
        if (requestCode == CAMERA_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //Displaying a toast
                Toast.makeText(this, "Permission granted now you can use camera", Toast.LENGTH_LONG).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Keeps two parallel lists in which index i holds a fragment and its tab title. addFragment is
     * the only place that adds to them, which keeps both lists the same length.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }



    /**
     * Downloads a bitmap, shows it in the view with the given id, and saves it as a full-quality
     * JPEG named filename inside extStorageDirectory.
     */
    public void fetch_image(String server_url, final String filename , final int elementId){
        // it is used to retrieve images from server by taking url
        Volley.newRequestQueue(getApplicationContext());
        // Width and height limits of 0 keep the image at full size, and a null decode config uses
        // Volley's default.
        ImageRequest sr= new ImageRequest(server_url,new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // The view is looked up when the response arrives, so elementId must belong to
                // this activity's layout.
                ImageView iv = (ImageView)findViewById(elementId);
                iv.setImageBitmap(bitmap);
                file = new File(android.os.Environment.getExternalStorageDirectory(),GlobalStuffs.getDirectory());
                // Writes into whichever folder extStorageDirectory holds at response time, which
                // onCreate sets just before calling.
                file = new File(extStorageDirectory, filename);
                OutputStream outStream = null;




                try {
                    outStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }, 0, 0, null, new Response.ErrorListener() {

            // A failed download leaves the ImageView unchanged and writes no file.
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        });
        // Starts with a 5000 ms timeout and allows up to 10 retries. With a backoff multiplier of
        // 1, Volley adds the current timeout to itself on each retry: 5000, 10000, 20000 ms and so
        // on.
        sr.setRetryPolicy(new DefaultRetryPolicy(5000, 10,1f));
        // The request goes to AppController's shared queue, which delivers the response to the
        // listener above.
        AppController.getInstance().addToRequestQueue(sr);
    }

}
