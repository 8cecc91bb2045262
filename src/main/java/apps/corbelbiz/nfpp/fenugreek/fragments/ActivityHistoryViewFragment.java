/*
 * Shows a read-only history of crop-management activity records for the batch returned by
 * GlobalStuffs.getActivityBatch(), adding one inflated row per record to the root LinearLayout.
 * onViewCreated reads the records through DatabaseHelper and picks a builder for each one: a
 * choice row for activity type "10", an image row when the activity has an image, and a text row
 * otherwise. Text rows turn stored choice ids into fertilizer or pesticide names, and image rows
 * load a local file or download the image through the shared Volley queue and save it. The fields
 * file and extStorageDirectory are shared by the image methods and their asynchronous callbacks.
 * The OK button goes back to the farmer details screen.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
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

import apps.corbelbiz.nfpp.fenugreek.AppController;
import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.FarmerDetailsActivity;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityChoices;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityData;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityDbModel;
import apps.corbelbiz.nfpp.fenugreek.model.Activty;
import apps.corbelbiz.nfpp.fenugreek.model.DynamicImageContent;
import apps.corbelbiz.nfpp.fenugreek.model.DynamicTextContent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ActivityHistoryViewFragment extends Fragment {


    //Dynamic view

    GlobalStuffs globalStuffs;
    /**
     * Image path last built by Image or its download callback; fetch_image reads whatever value
     * was written here most recently.
     */
    String extStorageDirectory;
    File file;
    private DatabaseHelper mDBHelper;

    int[] Level1TextId;
    int[] level1ComboId;
    int[] level1DateId;

    LinearLayout mainLinearLayout;
    /**
     * Filled only by the text and choice builders, in record order, so image rows have no entries
     * here or in text.
     */
    ArrayList<LinearLayout> layout;
    ArrayList<TextView> text;
    ArrayList<TextView> date;
    ArrayList<ImageView> imageViews;
    ArrayList<Spinner> spinner;

    ArrayList<String> spinnerValue;
    int othersId;
    /**
     * textActivityId collects the activity id of every record, image rows included, in the same
     * order the rows are added to the screen.
     */
    ArrayList<String> comboActivityId = new ArrayList<>();
    ArrayList<String> textActivityId = new ArrayList<>();
    ArrayList<String> dateActivityId = new ArrayList<>();
    ArrayList<Activty> list = new ArrayList<>();
    ArrayList<Activty> listSub = new ArrayList<>();
    ArrayList<ActivityData> listData = new ArrayList<>();
    ArrayList<ActivityDbModel> data = new ArrayList<>();
    Button ok;
    private static final String TAG = ActivityHistoryViewFragment.class.getSimpleName();

    public ActivityHistoryViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_activity_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        globalStuffs = new GlobalStuffs();
        mainLinearLayout = (LinearLayout) view.findViewById(R.id.root);
        // The helper is built from the view's context, so the database queries below need the view
        // to exist.
        mDBHelper = new DatabaseHelper(view.getContext());

        text = new ArrayList<>();
        imageViews = new ArrayList<>();
        spinner = new ArrayList<>();
        spinnerValue = new ArrayList<>();//to fetch spinner value
        date = new ArrayList<>();
        layout = new ArrayList<>();

        ok = (Button) view.findViewById(R.id.btOK);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(getActivity(),
                        FarmerDetailsActivity.class);
                // CLEAR_TOP removes any activities above an existing FarmerDetailsActivity in the
                // task, so the user returns to that screen instead of stacking a new one on top.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(myIntent);
            }

        });

        // Every row is built here, one at a time, in the order the database returns the records,
        // and each row is appended under the previous one.
        listData = mDBHelper.getActivityDetailsRespectToBatch(GlobalStuffs.getActivityBatch());

        Log.d("cat", ">>>>>>>>" + listData.size());

        for (int i = 0; i < listData.size(); i++) {
            Log.d("cat", ">>>>>>>>" + i + "<activityType>" + mDBHelper.getActivityItems(listData.get(i).getCrop_management_activity_data_crop_management_activity_id()).get(0).getCrop_management_activity_type());
            // Each record's activity id must have at least one item row, because get(0) is read
            // without a size check; type "10" marks a choice-based activity.
            if (mDBHelper.getActivityItems(listData.get(i).getCrop_management_activity_data_crop_management_activity_id()).get(0).getCrop_management_activity_type().contentEquals("10")) {
                createDynamicTextCombo(listData, i);

            } else if (mDBHelper.doesActivityHasImage(listData.get(i).getCrop_management_activity_data_crop_management_activity_id())) {

                // Checked only when the type is not "10", so a choice activity that also has an
                // image is still shown as a text row.
                createDynamicImage(listData, i);

            } else {

                createDynamicText(listData, i);

            }


        }


    }

    /**
     * Ignores the list returned by Image, because that list may still be empty when the image is
     * being downloaded.
     */
    public void createDynamicImage(ArrayList<ActivityData> list, int position) {
        textActivityId.add(list.get(position).getCrop_management_activity_data_crop_management_activity_id());
        Image(mDBHelper.getActivityItems(list.get(position).getCrop_management_activity_data_crop_management_activity_id()).get(0).getCrop_management_activity_description(), list.get(position).getCrop_management_activity_data_id(), list.get(position).getCrop_management_activity_data_crop_management_activity_id(), list.get(position).getCrop_management_activity_data_image());

    }

    public void createDynamicText(ArrayList<ActivityData> list, int position) {
        textActivityId.add(list.get(position).getCrop_management_activity_data_crop_management_activity_id());
        ArrayList<DynamicTextContent> at;
        at = text(mDBHelper.getActivityItems(list.get(position).getCrop_management_activity_data_crop_management_activity_id()).get(0).getCrop_management_activity_description(), list.get(position).getCrop_management_activity_data_id(), list.get(position).getCrop_management_activity_data_crop_management_activity_id());
        // text returns a single-element list, so index 0 is the only row just added to the screen.
        layout.add(at.get(0).getLinearLayout());
        text.add(at.get(0).getTextView());
    }

    public void createDynamicTextCombo(ArrayList<ActivityData> list, int position) {
        textActivityId.add(list.get(position).getCrop_management_activity_data_crop_management_activity_id());
        ArrayList<DynamicTextContent> at;
        at = textCombo(mDBHelper.getActivityItems(list.get(position).getCrop_management_activity_data_crop_management_activity_id()).get(0).getCrop_management_activity_description(), list.get(position).getCrop_management_activity_data_id(), list.get(position).getCrop_management_activity_data_crop_management_activity_id());
        Log.d("dog", "list.size>" + list.size() + "<getCrop_management_activity_data_id>" + list.get(position).getCrop_management_activity_data_id());
        layout.add(at.get(0).getLinearLayout());
        text.add(at.get(0).getTextView());
    }


    /**
     * Adds the row to the screen at once, even if it stays empty; the returned list holds the item
     * only when the image was found on disk before returning. After a download it is filled later,
     * or never if the download fails. The name and activity_data_id arguments are not read here.
     */
    public ArrayList<DynamicImageContent> Image(String name, String activity_data_id, String activity_id,
                                                final String image_name) {

        // The list is final so that the download callback can add the item after this method has
        // returned.
        final ArrayList<DynamicImageContent> list = new ArrayList<>();
        final LinearLayout child;
        child = (LinearLayout) View.inflate(getActivity(), R.layout.dynamic_image, null);
        mainLinearLayout.addView(child);
        final ImageView image = (ImageView) child.findViewById(R.id.image);
        final GlobalStuffs globalStuffs = new GlobalStuffs();
        final DynamicImageContent item = new DynamicImageContent();


        // An empty image name leaves the inflated row with a blank ImageView and returns an empty
        // list.
        if (!image_name.contentEquals("")) {
            final String IMAGE_NAME = image_name;
            // Built before the local lookup so it is ready for the download if the file is
            // missing.
            final String image_URL = GlobalStuffs.getDomain() + "/applications/images/" + image_name;
            // With storage unmounted, the local copy is looked for in the cache dir.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // file is the app's image folder on external storage, and extStorageDirectory is
                // the full path of this image inside that folder.
                file = new File(Environment.getExternalStorageDirectory(), GlobalStuffs.getDirectory());
                extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/" + GlobalStuffs.getDirectory() + "/" + image_name;

            } else {
                file = getContext().getCacheDir();
                extStorageDirectory = file.toString() + "/" + image_name;
            }
            // Creates the folder up front so the download callback can later write into it.
            if (!file.exists()) {
                file.mkdirs();

            }
            // decodeFile returns null when the file is missing or cannot be decoded, and that null
            // sends control to the download branch.
            Bitmap bitmap = BitmapFactory.decodeFile(new File(extStorageDirectory).getAbsolutePath());
            if (bitmap != null) {
                image.setImageBitmap(bitmap);

                item.setLinearLayout(child);
                item.setImageView(image);
                list.add(item);


            } else {
                // Overwrites the shared path with the storage root; the download callback below
                // builds its own path again and does not use this value.
                extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                BitmapFactory.Options bmOptions;
                bmOptions = new BitmapFactory.Options();
                bmOptions.inSampleSize = 1;

                // With no network, nothing is requested and the row stays blank.
                if (globalStuffs.isNetworkAvailable(getContext())) {

                    // Volley delivers this callback on the main thread, so the ImageView can be
                    // set directly inside it.
                    ImageRequest ir = new ImageRequest(image_URL, new Response.Listener<Bitmap>() {

                        @Override
                        public void onResponse(Bitmap response) {
                            Log.d("david", "url" + image_URL + "<>respose" + response);
                            file = new File(Environment.getExternalStorageDirectory(), GlobalStuffs.getDirectory());
                            extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/" + GlobalStuffs.getDirectory() + "/";
                            // The file is always written under external storage, whichever folder
                            // the lookup above used, so the next visit finds the image locally
                            // when storage is mounted.
                            file = new File(extStorageDirectory, IMAGE_NAME);
                            OutputStream outStream;
                            try {
                                outStream = new FileOutputStream(file);
                                // JPEG quality comes from GlobalStuffs.ImageClarity; if the write
                                // fails, the exception is printed and the bitmap is still shown.
                                response.compress(Bitmap.CompressFormat.JPEG, GlobalStuffs.ImageClarity, outStream);
                                outStream.flush();
                                outStream.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The bitmap is shown whether or not saving it worked, because it is
                            // already in memory.
                            image.setImageBitmap(response);
                            item.setLinearLayout(child);
                            item.setImageView(image);
                            list.add(item);

                        }
                    },
                            0,
                            0,
                            null,
                            new Response.ErrorListener() {
                                // Errors are ignored, so a failed download leaves the row blank
                                // and adds nothing to the list.
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            });
                    // Starts with a 20000 ms timeout and allows up to 10 retries; with backoff 1.0
                    // Volley doubles the timeout each retry, so it goes 20000, 40000, 80000 ms.
                    ir.setRetryPolicy(new DefaultRetryPolicy(20000, 10, 1.0f));
                    // Maximum width and height of 0 above mean Volley decodes the image at full
                    // size.
                    AppController.getInstance().addToRequestQueue(ir);
                }
            }
        }
        return list;


    }

    /**
     * Shows the activity's description as the label and a value resolved from the stored data row,
     * then returns a one-element list wrapping the row and both views.
     */
    public ArrayList<DynamicTextContent> text(String name, String activity_data_id, String activity_id) {
        ArrayList<DynamicTextContent> list = new ArrayList<>();
        LinearLayout child;
        child = (LinearLayout) View.inflate(getActivity(), R.layout.dynamic_activity_history_view_item, null);
        mainLinearLayout.addView(child);
        TextView tvName = (TextView) child.findViewById(R.id.tvName);
        TextView etValue = (TextView) child.findViewById(R.id.tvValue);
        tvName.setText(name);
        // Only the first data row for this id is used; at least one must exist or get(0) throws.
        ArrayList<ActivityData> dataRows = mDBHelper.getActivityData(activity_data_id);
        Log.d("cat", "list2 size" + dataRows.size());
        // This choice id is either a fertilizer or pesticide id, or the strings "0" or "null" when
        // the user typed free text instead.
        String nameId = dataRows.get(0).getCrop_management_activity_data_choices_id();
        Log.d("cat", "vslue of id" + nameId);

        Log.d("cat", "other" + dataRows.get(0).getCrop_management_activity_data_text_area());

        String text_value;

        // Category "20" means fertilizer and "30" means pesticide. The other categories always
        // show the free-text area.
        if (mDBHelper.getActivityItems(activity_id).get(0).getCrop_management_activity_category().contentEquals("20")) {//fertilizer
            // For example, nameId "7" shows the generic name of fertilizer 7, while "0" shows the
            // typed text area.
            if (!nameId.contentEquals("0") && !nameId.contentEquals("null")) {
                text_value = mDBHelper.getFertiliserName(nameId).get(0).getFertilizer_generic();
                etValue.setText(text_value);
            } else {
                etValue.setText(dataRows.get(0).getCrop_management_activity_data_text_area());
            }
        } else if (mDBHelper.getActivityItems(activity_id).get(0).getCrop_management_activity_category().contentEquals("30")) {//pesticide
            Log.d("pesticide", "pesticide" + nameId);
            // Same rule as fertilizer, but the lookup goes to the pesticide table.
            if (!nameId.contentEquals("0") && !nameId.contentEquals("null")) {
                text_value = mDBHelper.getPesticideName(nameId).get(0).getPesticide_generic();
                Log.d("pesticide", "pesticide name" + text_value);
                etValue.setText(text_value);
            } else {
                etValue.setText(dataRows.get(0).getCrop_management_activity_data_text_area());
            }
        } else {
            etValue.setText(dataRows.get(0).getCrop_management_activity_data_text_area());
        }

        DynamicTextContent item = new DynamicTextContent();
        item.setLinearLayout(child);
        item.setName(tvName);
        item.setTextView(etValue);
        list.add(item);
        return list;
    }

    /**
     * Used for type "10" activities: resolves the stored choice for this activity and shows it
     * under the description label, in the same row layout that text uses.
     */
    public ArrayList<DynamicTextContent> textCombo(String name, String activity_data_id, String activity_id) {
        ArrayList<DynamicTextContent> list = new ArrayList<>();
        LinearLayout child;
        child = (LinearLayout) View.inflate(getActivity(), R.layout.dynamic_activity_history_view_item, null);
        mainLinearLayout.addView(child);

        TextView tvName = (TextView) child.findViewById(R.id.tvName);
        TextView etValue = (TextView) child.findViewById(R.id.tvValue);
        tvName.setText(name);
        ArrayList<ActivityData> dataRows = mDBHelper.getActivityData(activity_data_id);
        Log.d("cat", "list2 size" + dataRows.size());
        String nameId = dataRows.get(0).getCrop_management_activity_data_choices_id();
        Log.d("cat", "vslue of id" + nameId);
        // Looked up by both choice id and activity id, so a choice id only matches among that
        // activity's own choices; at least one row must come back.
        ArrayList<ActivityChoices> choiceRows = mDBHelper.getActivityChoiceName(nameId, activity_id);

        // The value shown is the choices id field of the first matching row, not its choices value
        // field.
        String text_value = choiceRows.get(0).getCrop_management_activity_choices_id();


        Log.d("spinner", "size>" + choiceRows.size());


        etValue.setText(text_value);
        DynamicTextContent item = new DynamicTextContent();
        item.setLinearLayout(child);
        item.setName(tvName);
        item.setTextView(etValue);
        list.add(item);

        return list;
    }


    /**
     * Scans the whole list and keeps overwriting s, so the id of the last matching value wins.
     * Example: values Yes, No, Yes with ids 1, 2, 3 and value Yes gives "3". With no match it
     * gives "".
     */
    public String getId(ArrayList<ActivityChoices> list, String value) {
        String s = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCrop_management_activity_choices_value().contentEquals(value)) {
                s = list.get(i).getCrop_management_activity_choices_id();
            }
        }
        return s;
    }

    /**
     * Downloads server_url, shows the result in the view with id elementId inside child, and saves
     * a copy named filename.
     */
    public void fetch_image(final String server_url, final String filename, final LinearLayout child, final int elementId) {
        ImageRequest ir = new ImageRequest(server_url, new Response.Listener<Bitmap>() {

            @Override
            public void onResponse(Bitmap response) {
                Log.d("david", "url" + server_url + "<>respose" + response);
                // findViewById returns null if child has no view with elementId, and then
                // setImageBitmap would throw.
                ImageView iv = (ImageView) child.findViewById(elementId);
                iv.setImageBitmap(response);
                file = new File(Environment.getExternalStorageDirectory(), GlobalStuffs.getDirectory());
                // The folder comes from the shared extStorageDirectory field, so the file lands in
                // whatever folder the last Image call or callback set.
                file = new File(extStorageDirectory, filename);
                OutputStream outStream;
                try {
                    outStream = new FileOutputStream(file);
                    // Saved at fixed quality 100 here, unlike Image, which uses
                    // GlobalStuffs.ImageClarity.
                    response.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        },
                0,
                0,
                null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // Starts with a 5000 ms timeout and allows up to 10 retries, doubling each time: 5000,
        // 10000, 20000 ms and so on.
        ir.setRetryPolicy(new DefaultRetryPolicy(5000, 10, 1f));
        AppController.getInstance().addToRequestQueue(ir);
    }

}
