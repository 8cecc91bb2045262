/*
 * Binds a list of visit reports to row_visit rows, showing each report's date, coordinates, note
 * and photo. getView fills the text views and then looks for the photo as a local file named by
 * the report's image field. If that file decodes, it is shown; otherwise, when the network is up,
 * fetch_image downloads it from the domain, shows it and saves it for later binds. The fields
 * file, extStorageDirectory and image are shared by every getView call and by the download
 * callback, so each call reassigns them before use.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.corbelbiz.nfpp.fenugreek.AppController;
import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.VisitReport;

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

public class VisitAdaptor extends BaseAdapter {

    GlobalStuffs globalStuffs = new GlobalStuffs();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so getCount and getView see later changes made to the
     * caller's list.
     */
    private ArrayList<VisitReport> Items;
    private DatabaseHelper mDBHelper;
    String extStorageDirectory;
    File file;
    ImageView image;
    public VisitAdaptor(Activity activity, ArrayList<VisitReport> Items) {
        this.activity = activity;
        this.Items = Items;
    }

    @Override
    public int getCount() {
        return Items.size();
    }

    @Override
    public Object getItem(int location) {
        return Items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        final VisitReport dataModel = Items.get(position);
        // The inflater is fetched from the activity on the first bind and reused after that.
        if (inflater==null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row view is reused as is; only a missing one is inflated, with no parent, so
        // it is not attached here.
        if (convertView==null)
            convertView=inflater.inflate(R.layout.row_visit, null);
        mDBHelper = new DatabaseHelper(parent.getContext());

        final  TextView loc=(TextView)convertView.findViewById(R.id.tvLoc);
        final TextView date=(TextView)convertView.findViewById(R.id.tvDate);
        final TextView note=(TextView)convertView.findViewById(R.id.tvNote);
        image = (ImageView) convertView.findViewById(R.id.ivImage);
        date.setText("Date: "+dataModel.getVisit_report_date());
        loc.setText(dataModel.getVisit_report_latitude()+","+dataModel.getVisit_report_longitude());
        note.setText(dataModel.getVisit_report_note());
        Log.d("aleertAdaptor","image"+dataModel.getVisit_report_img());
        // An empty image name skips the whole photo step, leaving the ImageView with whatever it
        // already shows.
        if (!dataModel.getVisit_report_img().contentEquals("")){
            String imageName=dataModel.getVisit_report_img();
            // For example, domain D and image name a.jpg give the URL D/a.jpg.
            String image_URL=GlobalStuffs.getDomain()+"/"+dataModel.getVisit_report_img();
            // With external storage mounted, the expected path is <external root>/<image
            // folder>/<name>; otherwise it is <cache dir>/<name>.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                file = new File(android.os.Environment.getExternalStorageDirectory(),GlobalStuffs.getDirectory());
                extStorageDirectory = android.os.Environment.getExternalStorageDirectory().toString()+ "/" + GlobalStuffs.getDirectory() + "/" + imageName;
            }
            else {
                file = parent.getContext().getCacheDir();
                extStorageDirectory = file + "/" + imageName;
            }

            // Creates the folder, and any missing parents, when it does not exist yet.
            if (!file.exists()) file.mkdirs();
            File imgFile = new  File(extStorageDirectory);

            // decodeFile yields null both when the file is missing and when it cannot be decoded,
            // and either case leads to a download attempt.
            Bitmap bm;

            /** Checking whether the image is already stored on the device **/
            bm = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            if (bm != null) /** The image is stored on the device, no need to download, we pick it from here
             * and display it **/

                image.setImageBitmap(bm);
            else {
                // Reset to the storage root; fetch_image saves the downloaded file into the image
                // folder under it, where the next bind looks.
                extStorageDirectory = android.os.Environment.getExternalStorageDirectory().toString();
                BitmapFactory.Options bfo = new BitmapFactory.Options();
                bfo.inSampleSize = 1;
                // Without a network no download is tried, and the row gets no new image on this
                // bind.
                if (globalStuffs.isNetworkAvailable(parent.getContext())) {
                    fetch_image(image_URL, imageName, image);
                }
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


            }
        });

        return convertView;
    }
    /**
     * Queues a Volley image request. On success the bitmap is shown in the given row's ImageView.
     * It is then written as a quality-100 JPEG named filename in the image folder.
     */
    public void fetch_image(String server_url, final String filename, final ImageView image) {
        // Volley delivers the response on the main thread, so the ImageView can be set here
        // directly. The 0, 0 size arguments ask for the bitmap without downscaling.
        ImageRequest imgRequest = new ImageRequest(server_url, new Response.Listener<Bitmap>() {

            public void onResponse(Bitmap bitmap) {
                image.setImageBitmap(bitmap);
                // The copy is always saved under the external-storage image folder, which is the
                // path getView checks when storage is mounted.
                file = new File(android.os.Environment.getExternalStorageDirectory(),GlobalStuffs.getDirectory());

                file = new File(file,filename);
                // A failure to open or write the file is only logged, and the bitmap already shown
                // stays on screen.
                try {
                    OutputStream outStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                }
                catch (FileNotFoundException fe){
                    fe.printStackTrace();
                }
                catch (IOException ie){
                    ie.printStackTrace();
                }
            }
        }, 0, 0, null,
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // The timeout starts at 5000 ms with up to 10 retries. With the default multiplier, each
        // retry adds the current timeout times the multiplier, giving 5 s, 10 s, 20 s and so on.
        imgRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs on the app-wide queue held by AppController.
        AppController.getInstance().addToRequestQueue(imgRequest);
    }
}
