/*
 * Builds the menu of actions for the selected farmer, each row showing a name, a value and an icon
 * from a Functionalities item. Tapping a row picks the screen to open by matching the item's name
 * against fixed strings, so a name that matches no case does nothing. Most screens first need a
 * plot for the farmer id held in GlobalStuffs. The map-based ones also need the GPS provider
 * switched on. Sampling instead needs at least one packing record for the current farmer and plot.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.AlertDetailsActivity;
import apps.corbelbiz.nfpp.fenugreek.CropLossActivity;
import apps.corbelbiz.nfpp.fenugreek.DOGActivity;
import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.FieldVisitMapsFragment;
import apps.corbelbiz.nfpp.fenugreek.GPSTracker;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.HarvestActivity;
import apps.corbelbiz.nfpp.fenugreek.MapsActivity;
import apps.corbelbiz.nfpp.fenugreek.PerimeterMappingActivity;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.SamplingActivty;
import apps.corbelbiz.nfpp.fenugreek.ThreshingActivity;
import apps.corbelbiz.nfpp.fenugreek.model.Functionalities;

import java.util.List;

public class FunctionalityListAdaptor extends BaseAdapter {
    private List<Functionalities> Items;


    /**
     * Supplies the farmer and plot ids read by the click handler below.
     */
    GlobalStuffs globalStuffs = new GlobalStuffs();
    private LayoutInflater inflater;
    private Activity activity;
    private DatabaseHelper mDBHelper;

    GPSTracker gps;
    GlobalStuffs gs = new GlobalStuffs();

    public FunctionalityListAdaptor(Activity activity, List<Functionalities> Items) {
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The item is declared final so the click listener created for this row can read it when
        // tapped.
        final Functionalities dataModel = Items.get(position);
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row is refilled below, and its new click listener replaces the one it had
        // before.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.functionality_list_row, null);
        }

        // A new helper is made for each row. The listener reads this field at tap time, so it uses
        // the helper from the latest getView call.
        mDBHelper = new DatabaseHelper(parent.getContext());
        final TextView name = (TextView) convertView.findViewById(R.id.tvFunctionalityName);
        // toString is called on the name here and on the value below, so a null name or value
        // throws.
        name.setText(dataModel.getName().toString());
        final TextView value = (TextView) convertView.findViewById(R.id.tvFunctionalityValue);
        value.setText(dataModel.getFunctionalityValue().toString());

        final ImageView iv = (ImageView) convertView.findViewById(R.id.ivIcon);
        // getIcon has to return a drawable resource id, because setImageResource takes one.
        iv.setImageResource(dataModel.getIcon());
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A switch on a String compares with equals, so labels must match exactly,
                // including case and spacing.
                switch (dataModel.getName()) {
                    case "Geo tag":
                        // An empty string from getPlotOfFarmer means the farmer has no plot yet.
                        // The user is asked to add one and no screen opens.
                        if (mDBHelper.getPlotOfFarmer(globalStuffs.getFramerId()).contentEquals("")) {
                            Toast.makeText(parent.getContext(), "Pls add a plot", Toast.LENGTH_SHORT).show();
                        } else {
                            LocationManager service = (LocationManager) parent.getContext().getSystemService(Context.LOCATION_SERVICE);

                            // Only the GPS provider is checked; network location being on does not
                            // count.
                            boolean enabled = service
                                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
                            // When GPS is off, the system location settings open instead of the
                            // map, so the user taps the row again after turning GPS on.
                            if (!enabled) {
                                Toast.makeText(parent.getContext(), "Pls enable GPS", Toast.LENGTH_LONG).show();
                                Intent in = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                parent.getContext().startActivity(in);
                            } else {

                                Intent intent = new Intent(parent.getContext(), MapsActivity.class);
                                parent.getContext().startActivity(intent);
                            }


                        }
                        break;
                    case "Perimeter Mapping":
                        // Same plot and GPS checks as the geo tag case, leading to the perimeter
                        // mapping screen.
                        if (mDBHelper.getPlotOfFarmer(globalStuffs.getFramerId()).contentEquals("")) {
                            Toast.makeText(parent.getContext(), "Pls add a plot", Toast.LENGTH_SHORT).show();
                        } else {
                            LocationManager service = (LocationManager) parent.getContext().getSystemService(Context.LOCATION_SERVICE);

                            boolean enabled = service
                                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
                            if (!enabled) {
                                Toast.makeText(parent.getContext(), "Pls enable GPS", Toast.LENGTH_LONG).show();
                                Intent in = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                parent.getContext().startActivity(in);
                            } else {

                                Intent intent = new Intent(parent.getContext(), PerimeterMappingActivity.class);
                                parent.getContext().startActivity(intent);
                            }


                        }
                        break;

                    case "Field visit":
                        // Same plot and GPS checks again; FieldVisitMapsFragment is started with
                        // an Intent, like the other screens.
                        if (mDBHelper.getPlotOfFarmer(globalStuffs.getFramerId()).contentEquals("")) {
                            Toast.makeText(parent.getContext(), "Pls add a plot", Toast.LENGTH_SHORT).show();
                        } else {
                            LocationManager service = (LocationManager) parent.getContext().getSystemService(Context.LOCATION_SERVICE);

                            boolean enabled = service
                                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
                            if (!enabled) {
                                Toast.makeText(parent.getContext(), "Pls enable GPS", Toast.LENGTH_LONG).show();
                                Intent in = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                parent.getContext().startActivity(in);
                            } else {

                                Intent intent = new Intent(parent.getContext(), FieldVisitMapsFragment.class);
                                parent.getContext().startActivity(intent);
                            }

                        }
                        break;

                    case "Date of Germination":
                        // This case and Alerts check only for a plot; GPS is not needed.
                        if (mDBHelper.getPlotOfFarmer(globalStuffs.getFramerId()).contentEquals("")) {
                            Toast.makeText(parent.getContext(), "Pls add a plot", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(parent.getContext(), DOGActivity.class);
                            parent.getContext().startActivity(intent);
                        }
                        break;

                    case "Alerts":
                        if (mDBHelper.getPlotOfFarmer(globalStuffs.getFramerId()).contentEquals("")) {
                            Toast.makeText(parent.getContext(), "Pls add a plot", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(parent.getContext(), AlertDetailsActivity.class);
                            parent.getContext().startActivity(intent);
                        }
                        break;
                    // Tapping this row or the Crop summary row does nothing.
                    case "Cultivated Area":

                        break;
                    // Crop loss, harvest and threshing open without any plot or GPS check.
                    case "Crop Loss":
                        Intent intent = new Intent(parent.getContext(), CropLossActivity.class);
                        parent.getContext().startActivity(intent);
                        break;

                    case "Harvest":
                        Intent intent0 = new Intent(parent.getContext(), HarvestActivity.class);
                        parent.getContext().startActivity(intent0);
                        break;

                    case "Crop summary":

                        break;

                    case "Threshing and Packing":
                        Intent intent1 = new Intent(parent.getContext(), ThreshingActivity.class);
                        parent.getContext().startActivity(intent1);
                        break;

                    case "Sampling":
                        // The count covers the current farmer and plot from GlobalStuffs. Zero
                        // means no threshing and packing has been recorded, so sampling stays
                        // closed and a toast explains why.
                        int count = mDBHelper.packingDetailsCount(globalStuffs.getFramerId(),globalStuffs.getPlotId());
                        if (count > 0){
                        Intent intent2 = new Intent(parent.getContext(), SamplingActivty.class);
                        parent.getContext().startActivity(intent2);
                    }else {
                        Toast.makeText(parent.getContext(), "Threshing and packing not completed", Toast.LENGTH_SHORT).show();
                    }

                        break;
                }
            }

        });
        return convertView;
    }
}
