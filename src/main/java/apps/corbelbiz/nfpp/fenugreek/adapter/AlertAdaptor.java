/*
 * Binds alert-history rows. Each row shows the alert type, date, loss with the land unit,
 * observation, reply advice read from DatabaseHelper, an escalation icon and an optional photo.
 * The photo is first decoded from a local file. When that yields nothing and the network is up,
 * fetch_image downloads it with Volley, shows it in that row's ImageView and saves a JPEG copy
 * under the external image folder, where later binds find it on disk. Both getView and the
 * download callback rewrite the file and extStorageDirectory fields, so each value only holds for
 * the step that just set it.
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
import apps.corbelbiz.nfpp.fenugreek.model.Alert;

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

public class AlertAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Alert> Items;
    /**
     * Recreated on every getView from the parent's context.
     */
    private DatabaseHelper mDBHelper;
    /**
     * The folder checked during a bind, or the saved file inside a download callback.
     */
    File file;
    /**
     * The full image path for the current bind; it is reset to the storage root before a download.
     */
    String extStorageDirectory;
    GlobalStuffs globalStuffs = new GlobalStuffs();
    /**
     * Each getView overwrites this field. fetch_image is handed the row's own view to draw into.
     */
    ImageView image;
    public AlertAdaptor(Activity activity, ArrayList<Alert> Items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Alert dataModel =  Items.get(position);

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_alert_history, null);
        // A new helper for each bind; alertName and alertReply below both read through it.
        mDBHelper = new DatabaseHelper(parent.getContext());
        TextView alert = (TextView) convertView.findViewById(R.id.tvAlertType);
        TextView date = (TextView) convertView.findViewById(R.id.tvDate);
        TextView loss = (TextView) convertView.findViewById(R.id.tvLoss);
        TextView advise = (TextView) convertView.findViewById(R.id.tvAdvise);
        TextView obser = (TextView) convertView.findViewById(R.id.tvObservation);
        image = (ImageView)convertView.findViewById(R.id.ivImage);
        ImageView esculate = (ImageView) convertView.findViewById(R.id.ivEsculate);
        // The escalation icon is shown only for the exact string "10". INVISIBLE rather than GONE
        // keeps the row layout the same size either way.
        if(dataModel.getEsculate().contentEquals("10")) {
            esculate.setVisibility(View.VISIBLE);

        }else{

            esculate.setVisibility(View.INVISIBLE);
        }
        // Type "0" takes its text from the free-text others field. Any other value is looked up by
        // id; for example, type "3" shows "Alert type:" followed by alertName("3").
        if(dataModel.getAlertType().contentEquals("0")){
            alert.setText("Alert type:"+dataModel.getOthers());
        }else{
            alert.setText("Alert type:"+mDBHelper.alertName(dataModel.getAlertType()));
        }
        date.setText("Date: "+dataModel.getDate());
        // The loss value is followed directly by the land unit from GlobalStuffs, with no space
        // between them.
        loss.setText(dataModel.getLoss()+GlobalStuffs.getLandMetric());
        obser.setText(dataModel.getObservation());
        // The advice is the reply stored for this alert, keyed by alert id, plot id and farmer id.
        advise.setText(mDBHelper.alertReply(dataModel.getId(),dataModel.getPlotID(),dataModel.getFarmerID()));

       Log.d("aleertAdaptor","image"+dataModel.getImage());
        // An empty image name skips all disk and network work for the photo.
        if (!dataModel.getImage().contentEquals("")) {
            final String imageName = dataModel.getImage();
            // The download URL is the domain, then /applications/images/, then the stored name;
            // for example, name 12.jpg gives <domain>/applications/images/12.jpg.
            String image_URL = globalStuffs.getDomain()+"/applications/images/"+dataModel.getImage();

            // With external storage mounted, the path is <external root>/<directory>/<image name>,
            // for example <root>/<directory>/12.jpg. Otherwise the image is looked for in the app
            // cache.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = new File(Environment.getExternalStorageDirectory(), globalStuffs.getDirectory());
                extStorageDirectory = Environment.getExternalStorageDirectory().toString()
                        + "/" + globalStuffs.getDirectory() + "/" + imageName;
            } else {
                file = parent.getContext().getCacheDir();
                extStorageDirectory = file + "/" + imageName;
            }

            // Creates the folder tree when it is missing. In the mounted case this is the same
            // folder that fetch_image saves into.
            if (!file.exists()) {
                file.mkdirs();
            }
            // Use the locally stored copy if there is one, otherwise download it
            File imageFile = new File(extStorageDirectory);
            // decodeFile returns null when the file is absent or cannot be decoded, which sends
            // this bind to the download branch.
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                // Reset to the storage root; fetch_image's callback saves into the image folder
                // under it, where the next bind looks.
                extStorageDirectory = Environment.getExternalStorageDirectory().toString();

                BitmapFactory.Options options_image = new BitmapFactory.Options();
                options_image.inSampleSize = 1;

                // Without a network the row gets no photo on this bind; the next bind finds no
                // file and checks again.
                if (this.globalStuffs.isNetworkAvailable(parent.getContext()))
                    fetch_image(image_URL, imageName, image);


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
     * Downloads with Volley, shows the bitmap in the given row's view, then saves it as JPEG at
     * quality 100 to the image folder under filename. Download errors are ignored.
     */
    public void fetch_image(String server_url, final String filename, final ImageView image) {
        // A width and height of 0 ask Volley not to scale the image, and the null decode config
        // leaves the pixel format to BitmapFactory's default.
        ImageRequest request = new ImageRequest(server_url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {

                        // The bitmap is shown before saving, so the row updates even when the
                        // write fails.
                        image.setImageBitmap(bitmap);
                        // The save path is built from external storage, the image folder and the
                        // filename, whichever branch getView took.
                        file = new File(Environment.getExternalStorageDirectory(), globalStuffs.getDirectory());
                        file = new File(file, filename);

                        try {
                            OutputStream outStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                            outStream.flush();
                            outStream.close();
                        } catch (FileNotFoundException e) {
                            // Write failures are only printed. The image stays on screen, and
                            // because no file exists, a later bind downloads it again.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }, 0, 0, null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        // Sets a 5000 ms initial timeout, up to 10 retries and Volley's default backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(request);
    }

}
