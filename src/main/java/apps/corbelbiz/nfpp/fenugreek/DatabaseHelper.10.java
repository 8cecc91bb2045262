package apps.corbelbiz.nfpp.fenugreek;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityData;
import apps.corbelbiz.nfpp.fenugreek.model.ChemicalApplication;
import apps.corbelbiz.nfpp.fenugreek.model.CropLoss;
import apps.corbelbiz.nfpp.fenugreek.model.DateOfGermination;
import apps.corbelbiz.nfpp.fenugreek.model.FarmerImage;
import apps.corbelbiz.nfpp.fenugreek.model.FertilizerApplication;
import apps.corbelbiz.nfpp.fenugreek.model.GoodsPurchased;
import apps.corbelbiz.nfpp.fenugreek.model.Harvest;
import apps.corbelbiz.nfpp.fenugreek.model.Irrigation;
import apps.corbelbiz.nfpp.fenugreek.model.PerimeterMapping;
import apps.corbelbiz.nfpp.fenugreek.model.PestDiseaseAlert;
import apps.corbelbiz.nfpp.fenugreek.model.Plot;
import apps.corbelbiz.nfpp.fenugreek.model.PlotCultivatedArea;
import apps.corbelbiz.nfpp.fenugreek.model.PlotGeo;
import apps.corbelbiz.nfpp.fenugreek.model.Sample;
import apps.corbelbiz.nfpp.fenugreek.model.SustainabilityData;
import apps.corbelbiz.nfpp.fenugreek.model.Threshing;
import apps.corbelbiz.nfpp.fenugreek.model.VisitReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the app's local SQLite store and turns rows that have not been sent yet into queued
 * entries in the patch table. It also copies the database file to external storage and encodes
 * stored images as strings for those entries.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Read once from GlobalStuffs when the class loads. Both the helper's database name and the
     * file name used by exportDatabase come from it, so changing GlobalStuffs later does not
     * affect an already loaded class.
     */
    public static final String DBNAME = GlobalStuffs.getDBNAME();
    /**
     * Holds the image path built by the last getImageInString call. It is only reassigned while
     * external storage is mounted, so an unmounted state reuses whatever path the previous call
     * left here.
     */
    String extStorageDirectory;
    File file;
    private SQLiteDatabase mDatabase;
    /**
     * Per-helper instance, used only for BitMapToString when encoding images.
     */
    GlobalStuffs globalStuffs = new GlobalStuffs();

    /**
     * Walks a fixed list of tables and queues every unsent row as its own patch row. The order is
     * plot, activity data, germination date, pest alert, cultivated area, plot geo, farmer
     * picture, harvest, packing details, sample, goods purchased, crop loss, sustainability,
     * fertilizer, pesticide, irrigation, visit report and perimeter mapping. Because patch numbers
     * are handed out as rows are inserted, they follow this order: a plot row always gets a lower
     * number than any row queued after it in the same call. Each table runs in its own
     * transaction, so a failure in one table rolls back only that table and the remaining tables
     * still run. The result is "Patches have been generated" when every table succeeds. Otherwise
     * it is the text of the last exception caught, because later successful tables never reset
     * msg.
     */
    public String setReversePatch() {
        // Patch for Plot Table
        String msg = "Patches have been generated";
        // Every table block opens the database here and closes it again in its own finally, so
        // each block starts from a fresh open and does not rely on state left by the block before
        // it.
        openDatabase();
        // All patch inserts and flag updates for this table are committed together or not at all.
        // A row is never marked as sent unless its patch row is committed too, and no patch row
        // survives without its flag change.
        mDatabase.beginTransaction();
        // Declared outside the try so the finally can close them when an exception skips the
        // in-line close calls.
        Cursor cursor = null;
        Cursor cursor2 = null;
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<Plot> dataList;
            String query;
            JSONObject item;
            // SELECT * ties the getString indexes below to the table's declared column order: id
            // at 0, then plot_id, farmer id, area, crop id, stage, name and flag at 7. A column
            // added or reordered in the plot table shifts these indexes. A null flag is what marks
            // a row as not yet queued.
            query = "SELECT * FROM plot  where flag is null";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("plot", "count" + cursor.getCount());
            Log.d("", "");
            // On an empty result moveToFirst leaves the cursor after the last row, so the while
            // loop is skipped and no patch row is written.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Plot item1 = new Plot();
                item1.setId(cursor.getString(0));
                item1.setPlot_id(cursor.getString(1));
                item1.setPlot_farmer_id(cursor.getString(2));
                item1.setPlot_area(cursor.getString(3));
                item1.setPlot_crop_id(cursor.getString(4));
                item1.setPlot_stage(cursor.getString(5));
                item1.setPlot_name(cursor.getString(6));
                item1.setFlag(cursor.getString(7));
                dataList.add(item1);

                Log.d("plot", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            // The rows are copied into the list and the cursor is closed before any writes, so the
            // UPDATEs below do not run while a read cursor over the same table is still open.
            cursor.close();

            count = dataList.size();
            Log.d("plot", "count arraylist>" + count);
            // One patch row per table row. For example, three unsent plots produce three patch
            // rows, each with a one-element data array.
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("check", "check inside for");
                // With org.json, putting a null value removes the key, so a column that is NULL in
                // the database is simply missing from the item rather than sent as null.
                item.put("id", dataList.get(i).getId());
                item.put("plot_id", dataList.get(i).getPlot_id());

                item.put("plot_farmer_id", dataList.get(i).getPlot_farmer_id());
                item.put("plot_area", dataList.get(i).getPlot_area());
                item.put("plot_crop_id", dataList.get(i).getPlot_crop_id());
                item.put("plot_stage", dataList.get(i).getPlot_stage());
                item.put("plot_name", dataList.get(i).getPlot_name());

                data.put(item);

                // Builds {"patch":[{"table":"plot","data":[item]}]}. The receiver learns the
                // target table from "table", and the single row is the only entry in "data".
                tableDe.put("table", "plot");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                // The next patch number is the current row count of patch plus one. For example,
                // with 7 rows already queued this row gets 8. Since each insert below runs inside
                // the same transaction, the next row counted in this loop sees 8 rows and gets 9.
                // The numbers stay unique only while rows are not removed from patch.
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                // patch_value is bound as a parameter, so quotes inside the JSON text cannot break
                // the statement. The status is always written as '20'.
                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("plot", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                // Setting the flag to '20' takes the row out of the "flag is null" set, so a later
                // call does not queue it a second time. This is the same value written to
                // patch_status above.
                query = "UPDATE plot" + " SET flag ='" + "20" + "' WHERE id ='" + dataList.get(i).getId() + "';";
                Log.d("plot", "geo query" + query);
                mDatabase.execSQL(query);

                // Fresh containers for the next row. Without this reset, data would keep growing
                // and every later patch row would repeat all earlier rows of this table.
                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            // Reached only if every row of this table was queued. Any exception jumps past it, and
            // endTransaction then rolls back the whole table.
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("plot", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            // Commits if setTransactionSuccessful was reached and rolls back otherwise. After a
            // rollback the rows keep a null flag and are picked up again on the next call.
            mDatabase.endTransaction();
            closeDatabase();
        }

        // Crop management activity data, in its own transaction like every block below.
        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<ActivityData> dataList;
            String query;
            JSONObject item;
            // The getString indexes below follow this column list, not the table layout. flag is
            // at 10 and the crop id comes after it at 11.
            query = "SELECT crop_management_activity_data_id,crop_management_activity_data_farmer_id,crop_management_activity_data_plot_id," +
                    "crop_management_activity_data_crop_management_activity_id,crop_management_activity_data_choices_id,crop_management_activity_data_text_area," +
                    "crop_management_activity_data_image," +
                    "crop_management_activity_data_stage," +
                    "crop_management_activity_data_crop_management_practice_id," +
                    "crop_management_activity_data_batch," +
                    "flag, crop_management_activity_data_crop_id FROM crop_management_activity_data  where flag is null";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("activity_data", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ActivityData item1 = new ActivityData();
                item1.setCrop_management_activity_data_id(cursor.getString(0));
                item1.setCrop_management_activity_data_farmer_id(cursor.getString(1));

                item1.setCrop_management_activity_data_plot_id(cursor.getString(2));
                item1.setCrop_management_activity_data_crop_management_activity_id(cursor.getString(3));
                item1.setCrop_management_activity_data_choices_id(cursor.getString(4));
                item1.setCrop_management_activity_data_text_area(cursor.getString(5));
                item1.setCrop_management_activity_data_image(cursor.getString(6));
                item1.setCrop_management_activity_data_stage(cursor.getString(7));
                item1.setCrop_management_activity_data_crop_management_practice_id(cursor.getString(8));
                item1.setCrop_management_activity_data_batch(cursor.getString(9));
                item1.setFlag(cursor.getString(10));
                item1.setCrop_management_activity_data_crop_id(cursor.getString(11));

                dataList.add(item1);

                Log.d("activity_data", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("activity_data", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("check", "check inside for");
                item.put("crop_management_activity_data_id", dataList.get(i).getCrop_management_activity_data_id());
                item.put("crop_management_activity_data_farmer_id", dataList.get(i).getCrop_management_activity_data_farmer_id());

                item.put("crop_management_activity_data_plot_id", dataList.get(i).getCrop_management_activity_data_plot_id());
                item.put("crop_management_activity_data_crop_management_activity_id", dataList.get(i).getCrop_management_activity_data_crop_management_activity_id());
                item.put("crop_management_activity_data_choices_id", dataList.get(i).getCrop_management_activity_data_choices_id());
                item.put("crop_management_activity_data_text_area", dataList.get(i).getCrop_management_activity_data_text_area());
                // The image column holds a file name. The patch carries the encoded image instead,
                // or an empty string when no readable bitmap is found at that name.
                item.put("crop_management_activity_data_image", getImageInString(dataList.get(i).getCrop_management_activity_data_image()));
                item.put("crop_management_activity_data_stage", dataList.get(i).getCrop_management_activity_data_stage());
                item.put("crop_management_activity_data_crop_management_practice_id", dataList.get(i).getCrop_management_activity_data_crop_management_practice_id());
                item.put("crop_management_activity_data_batch", dataList.get(i).getCrop_management_activity_data_batch());
                item.put("crop_management_activity_data_crop_id", dataList.get(i).getCrop_management_activity_data_crop_id());


                data.put(item);

                tableDe.put("table", "crop_management_activity_data");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("act", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                query = "UPDATE crop_management_activity_data" + " SET flag ='" + "20" + "' WHERE crop_management_activity_data_id ='" + dataList.get(i).getCrop_management_activity_data_id() + "';";
                Log.d("act", "geo query" + query);
                mDatabase.execSQL(query);

                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("activity_data", "SQL exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<DateOfGermination> dataList;
            String query;
            JSONObject item;
            // Only rows for the crop id currently held by GlobalStuffs are queued. Rows of other
            // crops keep a null flag and wait until that crop is selected.
            query = "SELECT id, date_of_germination_plot_id, date_of_germination_date," +
                    "date_of_germination_farmer_id, flag, date_of_germination_crop_id FROM date_of_germination where flag is null " +
                    "AND date_of_germination_crop_id ='" + GlobalStuffs.getCropId() + "'";
            // Indexes follow the column list: id 0, plot 1, date 2, farmer 3, flag 4, crop 5.
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("date_of_germ", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DateOfGermination item1 = new DateOfGermination();
                item1.setId(cursor.getString(0));
                item1.setDate_of_germination_plot_id(cursor.getString(1));
                item1.setDate_of_germination_date(cursor.getString(2));
                item1.setDate_of_germination_farmer_id(cursor.getString(3));
                item1.setFlag(cursor.getString(4));
                item1.setDate_of_germination_crop_id(cursor.getString(5));

                dataList.add(item1);

                Log.d("date_of_germ", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("date_of_germ", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("date_of_germ", "check inside for");
                item.put("id", dataList.get(i).getId());
                item.put("date_of_germination_plot_id", dataList.get(i).getDate_of_germination_plot_id());

                item.put("date_of_germination_date", dataList.get(i).getDate_of_germination_date());
                item.put("date_of_germination_farmer_id", dataList.get(i).getDate_of_germination_farmer_id());
                item.put("date_of_germination_crop_id", dataList.get(i).getDate_of_germination_crop_id());

                data.put(item);

                tableDe.put("table", "date_of_germination");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("act", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                query = "UPDATE date_of_germination" + " SET flag ='" + "20" + "' WHERE id ='" + dataList.get(i).getId() + "';";
                Log.d("date_of_germ", "geo query" + query);
                mDatabase.execSQL(query);

                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("date_of_germ", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        // Pest and disease alerts, limited to the current crop id by the query below.
        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<PestDiseaseAlert> dataList;
            String query;
            JSONObject item;
            // Column 10 (flag) is selected but not copied into the model; the crop id is read from
            // index 11.
            query = "SELECT id," +
                    "pest_disease_alert_plot_id," +
                    "pest_disease_alert_date," +
                    "pest_disease_alert_crop_pest_disease_id," +
                    "pest_disease_alert_area_affected," +
                    "pest_disease_alert_observation," +
                    "pest_disease_alert_escalate," +
                    "pest_disease_alert_image," +
                    "pest_disease_alert_crop_pest_disease_other," +
                    "pest_disease_alert_farmer_id," +
                    "flag,pest_disease_alert_crop_id FROM pest_disease_alert   where flag is null " +
                    "AND pest_disease_alert_crop_id ='" + GlobalStuffs.getCropId() + "'";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("pest_alert", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PestDiseaseAlert item1 = new PestDiseaseAlert();
                item1.setId(cursor.getString(0));
                item1.setPest_disease_alert_plot_id(cursor.getString(1));
                item1.setPest_disease_alert_date(cursor.getString(2));
                item1.setPest_disease_alert_crop_pest_disease_id(cursor.getString(3));

                item1.setPest_disease_alert_area_affected(cursor.getString(4));
                item1.setPest_disease_alert_observation(cursor.getString(5));
                item1.setPest_disease_alert_escalate(cursor.getString(6));
                item1.setPest_disease_alert_image(cursor.getString(7));
                item1.setPest_disease_alert_crop_pest_disease_other(cursor.getString(8));
                item1.setPest_disease_alert_farmer_id(cursor.getString(9));
                item1.setPest_disease_alert_crop_id(cursor.getString(11));

                dataList.add(item1);

                Log.d("pest_alert", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("pest_alert", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("pest_alert", "check inside for");
                item.put("id", dataList.get(i).getId());
                item.put("pest_disease_alert_plot_id", dataList.get(i).getPest_disease_alert_plot_id());

                item.put("pest_disease_alert_date", dataList.get(i).getPest_disease_alert_date());
                item.put("pest_disease_alert_crop_pest_disease_id", dataList.get(i).getPest_disease_alert_crop_pest_disease_id());
                item.put("pest_disease_alert_area_affected", dataList.get(i).getPest_disease_alert_area_affected());
                item.put("pest_disease_alert_observation", dataList.get(i).getPest_disease_alert_observation());
                item.put("pest_disease_alert_escalate", dataList.get(i).getPest_disease_alert_escalate());
                // The image file name is replaced by its encoded form; it becomes an empty string
                // if the file cannot be decoded.
                item.put("pest_disease_alert_image", getImageInString(dataList.get(i).getPest_disease_alert_image()));
                item.put("pest_disease_alert_crop_pest_disease_other", dataList.get(i).getPest_disease_alert_crop_pest_disease_other());
                item.put("pest_disease_alert_farmer_id", dataList.get(i).getPest_disease_alert_farmer_id());
                item.put("pest_disease_alert_crop_id", dataList.get(i).getPest_disease_alert_crop_id());


                data.put(item);
                Log.d("pest_alert", "check inside if  mod");

                tableDe.put("table", "pest_disease_alert");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("pest_alert", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                query = "UPDATE pest_disease_alert" + " SET flag ='" + "20" + "' WHERE id ='" + dataList.get(i).getId() + "';";
                Log.d("pest_alert", "geo query" + query);
                mDatabase.execSQL(query);

                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("pest_alert", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        // Patch for Plot Cultivated Area
        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<PlotCultivatedArea> dataList;
            String query;
            JSONObject item;
            // Unlike the germination and pest alert blocks, there is no crop filter here, so rows
            // of every crop are queued.
            query = "SELECT id,plot_cultivated_plot_id," +
                    "plot_cultivated_area,plot_cultivated_farmer_id,flag FROM plot_cultivated_area where flag is null";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("cultivated_area", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PlotCultivatedArea item1 = new PlotCultivatedArea();
                item1.setId(cursor.getString(0));
                item1.setPlot_cultivated_plot_id(cursor.getString(1));
                item1.setPlot_cultivated_area(cursor.getString(2));
                item1.setPlot_cultivated_farmer_id(cursor.getString(3));
                item1.setFlag(cursor.getString(4));


                dataList.add(item1);

                Log.d("cultivated_area", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("cultivated_area", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("check", "check inside for");
                item.put("id", dataList.get(i).getId());
                item.put("plot_cultivated_plot_id", dataList.get(i).getPlot_cultivated_plot_id());

                item.put("plot_cultivated_area", dataList.get(i).getPlot_cultivated_area());
                item.put("plot_cultivated_farmer_id", dataList.get(i).getPlot_cultivated_farmer_id());

                data.put(item);

                tableDe.put("table", "plot_cultivated_area");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("cultivated_area", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                query = "UPDATE plot_cultivated_area" + " SET flag ='" + "20" + "' WHERE id ='" + dataList.get(i).getId() + "';";
                Log.d("cultivated_area", "geo query" + query);
                mDatabase.execSQL(query);

                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("cultivated_area", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        // Patch for Plot Geo
        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<PlotGeo> dataList;
            String query;
            JSONObject item;
            // Indexes follow this list; the flag at index 5 is selected but not copied.
            query = "SELECT id,plot_geo_plot_id," +
                    "plot_geo_farmer_id,plot_geo_latitude,plot_geo_longitude,flag  FROM plot_geo where flag is null";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("plot_geo", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PlotGeo item1 = new PlotGeo();
                item1.setId(cursor.getString(0));
                item1.setPlot_geo_plot_id(cursor.getString(1));
                item1.setPlot_geo_farmer_id(cursor.getString(2));
                item1.setPlot_geo_latitude(cursor.getString(3));
                item1.setPlot_geo_longitude(cursor.getString(4));
                dataList.add(item1);

                Log.d("plot_geo", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            // The loop below already does nothing when the list is empty, so this check does not
            // change the result.
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    item = new JSONObject();
                    Log.d("plot_geo", "check inside for");
                    item.put("id", dataList.get(i).getId());
                    item.put("plot_geo_plot_id", dataList.get(i).getPlot_geo_plot_id());

                    item.put("plot_geo_farmer_id", dataList.get(i).getPlot_geo_farmer_id());
                    item.put("plot_geo_latitude", dataList.get(i).getPlot_geo_latitude());
                    item.put("plot_geo_longitude", dataList.get(i).getPlot_geo_longitude());

                    data.put(item);

                    tableDe.put("table", "plot_geo");
                    tableDe.put("data", data);
                    arPatch.put(tableDe);
                    obj.put("patch", arPatch);
                    query = "SELECT * FROM " + "patch ";
                    cursor2 = mDatabase.rawQuery(query, null);
                    int pos = cursor2.getCount() + 1;
                    cursor2.close();

                    query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                    Log.d("plot_geo", "query3" + query);
                    mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});
                    // Update Status
                    for (int j = 0; j < data.length(); j++) {
                        data.getJSONObject(j);
                        query = "UPDATE plot_geo" + " SET flag ='" + "20" + "' WHERE id ='" + dataList.get(i).getId() + "';";
                        Log.d("plot_geo", "geo query" + query);
                        mDatabase.execSQL(query);
                    }


                    obj = new JSONObject();   //for root element
                    arPatch = new JSONArray();  // for patch
                    tableDe = new JSONObject(); // for table
                    data = new JSONArray();    // for data


                }
            }

            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("plot_geo", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<FarmerImage> dataList;
            String query;
            JSONObject item;
            // This block selects farmers whose flag is 10, not rows with a null flag. After
            // queueing, the flag becomes '20', so each farmer picture is sent once per change to
            // 10.
            query = "SELECT id,farmer_id," +
                    "farmer_picture,flag  FROM farmer  where flag =10";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("farmer_picture", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FarmerImage item1 = new FarmerImage();
                item1.setId(cursor.getString(0));
                item1.setFarmerID(cursor.getString(1));
                item1.setFarmerImage(cursor.getString(2));
                item1.setFlag(cursor.getString(3));
                dataList.add(item1);

                Log.d("farmer_picture", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("farmer_picture", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("farmer_picture", "check inside for");
                item.put("id", dataList.get(i).getId());

                item.put("farmer_id", dataList.get(i).getFarmerID());
                // The stored picture name is replaced by the encoded image; a missing or
                // unreadable file gives an empty string.
                item.put("farmer_picture", getImageInString(dataList.get(i).getFarmerImage()));

                data.put(item);
                Log.d("farmer_picture", "check inside if  mod");
                tableDe.put("table", "farmer");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("farmer_picture", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});
                // Update Status
                for (int j = 0; j < data.length(); j++) {
                    data.getJSONObject(j);
                    query = "UPDATE farmer" + " SET flag ='" + "20" + "' WHERE id ='" + dataList.get(i).getId() + "';";
                    Log.d("farmer_picture", "geo query" + query);
                    mDatabase.execSQL(query);
                }


                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("farmer_picture", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        // Patch for Harvest Table
        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<Harvest> dataList;
            String query;
            JSONObject item;
            // Harvest rows are keyed by harvest_id, not id, and that key is used in the UPDATE
            // below.
            query = "SELECT harvest_id,harvest_farmer_id,harvest_plot_id,harvest_date,flag,harvest_crop_id  FROM harvest where flag is null";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("harvest", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Harvest item1 = new Harvest();
                item1.setHarvest_id(cursor.getString(0));
                item1.setHarvest_farmer_id(cursor.getString(1));
                item1.setHarvest_plot_id(cursor.getString(2));
                item1.setHarvest_date(cursor.getString(3));
                item1.setHarvest_php_implemented(cursor.getString(4));
                item1.setHarvest_crop_id(cursor.getString(5));
                dataList.add(item1);

                Log.d("harvest", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    item = new JSONObject();
                    Log.d("harvest", "check inside for");
                    item.put("harvest_id", dataList.get(i).getHarvest_id());
                    item.put("harvest_farmer_id", dataList.get(i).getHarvest_farmer_id());

                    item.put("harvest_plot_id", dataList.get(i).getHarvest_plot_id());
                    item.put("harvest_date", dataList.get(i).getHarvest_date());
                    item.put("harvest_crop_id", dataList.get(i).getHarvest_crop_id());


                    data.put(item);

                    tableDe.put("table", "harvest");
                    tableDe.put("data", data);
                    arPatch.put(tableDe);
                    obj.put("patch", arPatch);
                    query = "SELECT * FROM " + "patch ";
                    cursor2 = mDatabase.rawQuery(query, null);
                    int pos = cursor2.getCount() + 1;
                    cursor2.close();

                    query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                    Log.d("plot_geo", "query3" + query);
                    mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});
                    // Update Status
                    for (int j = 0; j < data.length(); j++) {
                        data.getJSONObject(j);
                        query = "UPDATE harvest" + " SET flag ='" + "20" + "' WHERE harvest_id ='" + dataList.get(i).getHarvest_id() + "';";
                        Log.d("harvest", "harvest query" + query);
                        mDatabase.execSQL(query);
                    }


                    obj = new JSONObject();   //for root element
                    arPatch = new JSONArray();  // for patch
                    tableDe = new JSONObject(); // for table
                    data = new JSONArray();    // for data


                }
            }

            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("plot_geo", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        // Patch for Threshing Table
        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<Threshing> dataList;
            String query;
            JSONObject item;
            // packing_details rows are loaded into the Threshing model; indexes follow this list,
            // with flag at 8 and crop id at 9.
            query = "SELECT packing_details_id,packing_details_farmer_id,packing_details_plot_id," +
                    "packing_details_lot_no,packing_details_qty,packing_details_available_qty," +
                    "packing_details_type_id,packing_details_date,flag,packing_details_crop_id  FROM packing_details where flag is null";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("packing_details", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Threshing item1 = new Threshing();
                item1.setPacking_details_id(cursor.getString(0));
                item1.setPacking_details_farmer_id(cursor.getString(1));
                item1.setPacking_details_plot_id(cursor.getString(2));
                item1.setPacking_details_lot_no(cursor.getString(3));
                item1.setPacking_details_qty(cursor.getString(4));
                item1.setPacking_details_available_qty(cursor.getString(5));
                item1.setPacking_details_type_id(cursor.getString(6));
                item1.setPacking_details_date(cursor.getString(7));
                item1.setPacking_details_crop_id(cursor.getString(9));
                dataList.add(item1);

                Log.d("packing_details", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    item = new JSONObject();
                    Log.d("packing_details", "check inside for");
                    item.put("packing_details_id", dataList.get(i).getPacking_details_id());
                    item.put("packing_details_farmer_id", dataList.get(i).getPacking_details_farmer_id());

                    item.put("packing_details_plot_id", dataList.get(i).getPacking_details_plot_id());
                    item.put("packing_details_lot_no", dataList.get(i).getPacking_details_lot_no());
                    item.put("packing_details_qty", dataList.get(i).getPacking_details_qty());
                    item.put("packing_details_available_qty", dataList.get(i).getPacking_details_available_qty());
                    item.put("packing_details_type_id", dataList.get(i).getPacking_details_type_id());
                    item.put("packing_details_date", dataList.get(i).getPacking_details_date());
                    item.put("packing_details_crop_id", dataList.get(i).getPacking_details_crop_id());

                    data.put(item);

                    tableDe.put("table", "packing_details");
                    tableDe.put("data", data);
                    arPatch.put(tableDe);
                    obj.put("patch", arPatch);
                    query = "SELECT * FROM " + "patch ";
                    cursor2 = mDatabase.rawQuery(query, null);
                    int pos = cursor2.getCount() + 1;
                    cursor2.close();

                    query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                    Log.d("packing_details", "query3" + query);
                    mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});
                    // Update Status
                    for (int j = 0; j < data.length(); j++) {
                        data.getJSONObject(j);
                        query = "UPDATE packing_details" + " SET flag ='" + "20" + "' WHERE packing_details_id ='" + dataList.get(i).getPacking_details_id() + "';";
                        Log.d("packing_details", "packing_details query" + query);
                        mDatabase.execSQL(query);
                    }


                    obj = new JSONObject();   //for root element
                    arPatch = new JSONArray();  // for patch
                    tableDe = new JSONObject(); // for table
                    data = new JSONArray();    // for data


                }
            }

            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("packing_details", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        // Patch for Sample Table
        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<Sample> dataList;
            String query;
            JSONObject item;
            // Filtered to the current crop id; flag at index 8 is skipped and the crop id is read
            // from 9.
            query = "SELECT sample_id,sample_farmer_id,sample_plot_id," +
                    "sample_lot_no,sample_no,sample_date,sample_qty," +
                    "sample_lab,flag,sample_crop_id  FROM sample where flag is null AND sample_crop_id='" + GlobalStuffs.getCropId() + "'";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("sample", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Sample item1 = new Sample();
                item1.setSample_id(cursor.getString(0));
                item1.setSample_farmer_id(cursor.getString(1));
                item1.setSample_plot_id(cursor.getString(2));
                item1.setSample_lot_no(cursor.getString(3));
                item1.setSample_no(cursor.getString(4));
                item1.setSample_date(cursor.getString(5));
                item1.setSample_qty(cursor.getString(6));
                item1.setSample_lab(cursor.getString(7));
                item1.setSample_crop_id(cursor.getString(9));
                dataList.add(item1);

                Log.d("sample", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    item = new JSONObject();
                    Log.d("sample", "check inside for");
                    item.put("sample_id", dataList.get(i).getSample_id());
                    item.put("sample_farmer_id", dataList.get(i).getSample_farmer_id());

                    item.put("sample_plot_id", dataList.get(i).getSample_plot_id());
                    item.put("sample_lot_no", dataList.get(i).getSample_lot_no());
                    item.put("sample_no", dataList.get(i).getSample_no());
                    item.put("sample_date", dataList.get(i).getSample_date());
                    item.put("sample_qty", dataList.get(i).getSample_qty());
                    item.put("sample_lab", dataList.get(i).getSample_lab());
                    item.put("sample_crop_id", dataList.get(i).getSample_crop_id());

                    data.put(item);

                    tableDe.put("table", "sample");
                    tableDe.put("data", data);
                    arPatch.put(tableDe);
                    obj.put("patch", arPatch);
                    query = "SELECT * FROM " + "patch ";
                    cursor2 = mDatabase.rawQuery(query, null);
                    int pos = cursor2.getCount() + 1;
                    cursor2.close();

                    query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                    Log.d("sample", "query3" + query);
                    mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});
                    // Update Status
                    for (int j = 0; j < data.length(); j++) {
                        data.getJSONObject(j);
                        query = "UPDATE sample" + " SET flag ='" + "20" + "' WHERE sample_id ='" + dataList.get(i).getSample_id() + "';";
                        Log.d("sample", "sample query" + query);
                        mDatabase.execSQL(query);
                    }


                    obj = new JSONObject();   //for root element
                    arPatch = new JSONArray();  // for patch
                    tableDe = new JSONObject(); // for table
                    data = new JSONArray();    // for data


                }
            }

            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("sample", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        // Patch for goods purchased
        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<GoodsPurchased> dataList;
            String query;
            JSONObject item;
            // Filtered to the current crop id; indexes follow the list, with flag at 8 and crop id
            // at 9.
            query = "SELECT goods_purchased_id,goods_purchased_farmer_id,goods_purchased_plot_id," +
                    "goods_purchased_lot_no,goods_purchased_qty,goods_purchased_price," +
                    "goods_purchased_indicative_price,goods_purchased_date,flag, goods_purchased_crop_id " +
                    "FROM goods_purchased where flag is null AND goods_purchased_crop_id='" + GlobalStuffs.getCropId() + "'";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("sample", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                GoodsPurchased item1 = new GoodsPurchased();
                item1.setGoods_purchased_id(cursor.getString(0));
                item1.setGoods_purchased_farmer_id(cursor.getString(1));
                item1.setGoods_purchased_plot_id(cursor.getString(2));
                item1.setGoods_purchased_lot_no(cursor.getString(3));
                item1.setGoods_purchased_qty(cursor.getString(4));
                item1.setGoods_purchased_price(cursor.getString(5));
                item1.setGoods_purchased_indicative_price(cursor.getString(6));
                item1.setGoods_purchased_date(cursor.getString(7));
                item1.setGoods_purchased_crop_id(cursor.getString(9));
                dataList.add(item1);

                Log.d("goods_purchased", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    item = new JSONObject();
                    Log.d("goods_purchased", "check inside for");
                    item.put("goods_purchased_id", dataList.get(i).getGoods_purchased_id());
                    item.put("goods_purchased_farmer_id", dataList.get(i).getGoods_purchased_farmer_id());

                    item.put("goods_purchased_plot_id", dataList.get(i).getGoods_purchased_plot_id());
                    item.put("goods_purchased_lot_no", dataList.get(i).getGoods_purchased_lot_no());
                    item.put("goods_purchased_qty", dataList.get(i).getGoods_purchased_qty());
                    item.put("goods_purchased_price", dataList.get(i).getGoods_purchased_price());
                    item.put("goods_purchased_indicative_price", dataList.get(i).getGoods_purchased_indicative_price());
                    item.put("goods_purchased_date", dataList.get(i).getGoods_purchased_date());
                    item.put("goods_purchased_crop_id", dataList.get(i).getGoods_purchased_crop_id());

                    data.put(item);

                    tableDe.put("table", "goods_purchased");
                    tableDe.put("data", data);
                    arPatch.put(tableDe);
                    obj.put("patch", arPatch);
                    query = "SELECT * FROM " + "patch ";
                    cursor2 = mDatabase.rawQuery(query, null);
                    int pos = cursor2.getCount() + 1;
                    cursor2.close();

                    query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                    Log.d("goods_purchased", "query3" + query);
                    mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});
                    // Update Status
                    for (int j = 0; j < data.length(); j++) {
                        data.getJSONObject(j);
                        query = "UPDATE goods_purchased" + " SET flag ='" + "20" + "' WHERE goods_purchased_id ='" + dataList.get(i).getGoods_purchased_id() + "';";
                        Log.d("sample", "sample query" + query);
                        mDatabase.execSQL(query);
                    }


                    obj = new JSONObject();   //for root element
                    arPatch = new JSONArray();  // for patch
                    tableDe = new JSONObject(); // for table
                    data = new JSONArray();    // for data


                }
            }

            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("sample", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<CropLoss> dataList;
            String query;
            JSONObject item;
            // Restricted to the current crop id. Flag sits at index 5 and is not copied; the crop
            // id comes from 6.
            query = "SELECT crop_loss_id,crop_loss_farmer_id,crop_loss_plot_id," +
                    "crop_loss_reason,crop_loss_percentage,flag,crop_loss_crop_id FROM crop_loss   where flag is null " +
                    "AND crop_loss_crop_id =" + GlobalStuffs.getCropId();
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("crop_loss", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CropLoss item1 = new CropLoss();
                item1.setCrop_loss_id(cursor.getString(0));
                item1.setCrop_loss_farmer_id(cursor.getString(1));
                item1.setCrop_loss_plot_id(cursor.getString(2));
                item1.setCrop_loss_reason(cursor.getString(3));
                item1.setCrop_loss_percentage(cursor.getString(4));
                item1.setCrop_loss_crop_id(cursor.getString(6));

                dataList.add(item1);

                Log.d("crop_loss", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("crop_loss", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("pest_alert", "check inside for");
                item.put("crop_loss_id", dataList.get(i).getCrop_loss_id());
                item.put("crop_loss_farmer_id", dataList.get(i).getCrop_loss_farmer_id());

                item.put("crop_loss_plot_id", dataList.get(i).getCrop_loss_plot_id());
                item.put("crop_loss_reason", dataList.get(i).getCrop_loss_reason());
                item.put("crop_loss_percentage", dataList.get(i).getCrop_loss_percentage());
                item.put("crop_loss_crop_id", dataList.get(i).getCrop_loss_crop_id());

                data.put(item);
                Log.d("crop_loss", "check inside if  mod");

                tableDe.put("table", "crop_loss");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("pest_alert", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                query = "UPDATE crop_loss" + " SET flag ='" + "20" + "' WHERE crop_loss_id ='" + dataList.get(i).getCrop_loss_id() + "';";
                Log.d("pest_alert", "geo query" + query);
                mDatabase.execSQL(query);

                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("pest_alert", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<SustainabilityData> dataList;
            String query;
            JSONObject item;
            // No crop filter here; every unsent sustainability answer is queued.
            query = "SELECT sustainability_item_data_id,sustainability_item_data_farmer_id,sustainability_item_data_sustainability_item_id," +
                    "sustainability_item_data_choice_id,flag FROM sustainability_item_data   where flag is null";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("SustainabilityData", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SustainabilityData item1 = new SustainabilityData();
                item1.setSustainability_item_data_id(cursor.getString(0));
                item1.setSustainability_item_data_farmer_id(cursor.getString(1));
                item1.setSustainability_item_data_sustainability_item_id(cursor.getString(2));
                item1.setSustainability_item_data_choice_id(cursor.getString(3));

                dataList.add(item1);

                Log.d("SustainabilityData", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("SustainabilityData", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("pest_alert", "check inside for");
                item.put("sustainability_item_data_id", dataList.get(i).getSustainability_item_data_id());
                item.put("sustainability_item_data_farmer_id", dataList.get(i).getSustainability_item_data_farmer_id());

                item.put("sustainability_item_data_sustainability_item_id", dataList.get(i).getSustainability_item_data_sustainability_item_id());
                item.put("sustainability_item_data_choice_id", dataList.get(i).getSustainability_item_data_choice_id());


                data.put(item);
                Log.d("SustainabilityData", "check inside if  mod");

                tableDe.put("table", "sustainability_item_data");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("SustainabilityData", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                query = "UPDATE sustainability_item_data" + " SET flag ='" + "20" + "' WHERE sustainability_item_data_id ='" + dataList.get(i).getSustainability_item_data_id() + "';";
                Log.d("SustainabilityData", "geo query" + query);
                mDatabase.execSQL(query);

                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("SustainabilityData", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<FertilizerApplication> dataList;
            String query;
            JSONObject item;
            // No crop filter here, although the crop id is a column. Rows of every crop are
            // queued, and the crop id travels inside the item.
            query = "SELECT fertilizer_data_id,fertilizer_data_farmer_id,fertilizer_data_plot_id," +
                    "fertilizer_data_fertilizer_id,fertilizer_data_others," +
                    "fertilizer_data_quanty,fertilizer_data_unit_id,fertilizer_data_brand,fertilizer_data_date," +
                    "fertilizer_data_crop_id,fertilizer_data_crop_management_practice_id,fertilizer_data_applied," +
                    "flag FROM fertilizer_data   where flag is null";

            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("fertilizer_data", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FertilizerApplication item1 = new FertilizerApplication();
                item1.setFertilizer_data_id(cursor.getString(0));
                item1.setFertilizer_data_farmer_id(cursor.getString(1));
                item1.setFertilizer_data_plot_id(cursor.getString(2));
                item1.setFertilizer_data_fertilizer_id(cursor.getString(3));
                item1.setFertilizer_data_others(cursor.getString(4));
                item1.setFertilizer_data_quanty(cursor.getString(5));
                item1.setFertilizer_data_unit_id(cursor.getString(6));
                item1.setFertilizer_data_brand(cursor.getString(7));
                item1.setFertilizer_data_date(cursor.getString(8));
                item1.setFertilizer_data_crop_id(cursor.getString(9));
                item1.setFertilizer_data_crop_management_practice_id(cursor.getString(10));
                item1.setFertilizer_data_applied(cursor.getString(11));

                dataList.add(item1);

                Log.d("fertilizer_data", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("fertilizer_data", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("fertilizer_data", "check inside for");
                item.put("fertilizer_data_id", dataList.get(i).getFertilizer_data_id());
                item.put("fertilizer_data_farmer_id", dataList.get(i).getFertilizer_data_farmer_id());

                item.put("fertilizer_data_plot_id", dataList.get(i).getFertilizer_data_plot_id());
                item.put("fertilizer_data_fertilizer_id", dataList.get(i).getFertilizer_data_fertilizer_id());
                item.put("fertilizer_data_others", dataList.get(i).getFertilizer_data_others());
                item.put("fertilizer_data_quanty", dataList.get(i).getFertilizer_data_quanty());
                item.put("fertilizer_data_unit_id", dataList.get(i).getFertilizer_data_unit_id());
                item.put("fertilizer_data_brand", dataList.get(i).getFertilizer_data_brand());
                item.put("fertilizer_data_date", dataList.get(i).getFertilizer_data_date());
                item.put("fertilizer_data_crop_id", dataList.get(i).getFertilizer_data_crop_id());
                item.put("fertilizer_data_crop_management_practice_id", dataList.get(i).getFertilizer_data_crop_management_practice_id());
                item.put("fertilizer_data_applied", dataList.get(i).getFertilizer_data_applied());

                data.put(item);
                Log.d("fertilizer_data", "check inside if  mod");

                tableDe.put("table", "fertilizer_data");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);

                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("fertilizer_data", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                query = "UPDATE fertilizer_data" + " SET flag ='" + "20" + "' WHERE fertilizer_data_id ='" + dataList.get(i).getFertilizer_data_id() + "';";
                Log.d("SustainabilityData", "geo query" + query);
                mDatabase.execSQL(query);

                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("fertilizer_data", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<ChemicalApplication> dataList;
            String query;
            JSONObject item;


            // No crop filter here. The indexes run through the fourteen listed columns, with flag
            // last at 14 and not read.
            query = "SELECT pesticide_data_id,pesticide_data_farmer_id,pesticide_data_plot_id," +
                    "pesticide_data_pesticide_id,pesticide_data_others,pesticide_data_quanty," +
                    "pesticide_data_unit_id,pesticide_data_brand,pesticide_data_pest_disease_id," +
                    "pesticide_data_pest_disease_others,pesticide_data_date,pesticide_data_crop_id,pesticide_data_crop_management_practice_id," +
                    "pesticide_data_applied," +
                    "flag FROM pesticide_data   where flag is null";

            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("pesticide_data", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ChemicalApplication item1 = new ChemicalApplication();
                item1.setPesticide_data_id(cursor.getString(0));
                item1.setPesticide_data_farmer_id(cursor.getString(1));
                item1.setPesticide_data_plot_id(cursor.getString(2));
                item1.setPesticide_data_pesticide_id(cursor.getString(3));
                item1.setPesticide_data_others(cursor.getString(4));
                item1.setPesticide_data_quanty(cursor.getString(5));
                item1.setPesticide_data_unit_id(cursor.getString(6));
                item1.setPesticide_data_brand(cursor.getString(7));
                item1.setPesticide_data_pest_disease_id(cursor.getString(8));
                item1.setPesticide_data_pest_disease_others(cursor.getString(9));
                item1.setPesticide_data_date(cursor.getString(10));
                item1.setPesticide_data_crop_id(cursor.getString(11));
                item1.setPesticide_data_crop_management_practice_id(cursor.getString(12));
                item1.setPesticide_data_applied(cursor.getString(13));

                dataList.add(item1);

                Log.d("pesticide_data", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("pesticide_data", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("pesticide_data_id", "check inside for");
                item.put("pesticide_data_id", dataList.get(i).getPesticide_data_id());
                item.put("pesticide_data_farmer_id", dataList.get(i).getPesticide_data_farmer_id());

                item.put("pesticide_data_plot_id", dataList.get(i).getPesticide_data_plot_id());
                item.put("pesticide_data_pesticide_id", dataList.get(i).getPesticide_data_pesticide_id());
                item.put("pesticide_data_others", dataList.get(i).getPesticide_data_others());
                item.put("pesticide_data_quanty", dataList.get(i).getPesticide_data_quanty());
                item.put("pesticide_data_unit_id", dataList.get(i).getPesticide_data_unit_id());
                item.put("pesticide_data_brand", dataList.get(i).getPesticide_data_brand());
                item.put("pesticide_data_pest_disease_id", dataList.get(i).getPesticide_data_pest_disease_id());
                item.put("pesticide_data_pest_disease_others", dataList.get(i).getPesticide_data_pest_disease_others());
                item.put("pesticide_data_date", dataList.get(i).getPesticide_data_date());
                item.put("pesticide_data_crop_id", dataList.get(i).getPesticide_data_crop_id());
                item.put("pesticide_data_crop_management_practice_id", dataList.get(i).getPesticide_data_crop_management_practice_id());
                item.put("pesticide_data_applied", dataList.get(i).getPesticide_data_applied());

                data.put(item);
                Log.d("pesticide_data", "check inside if  mod");

                tableDe.put("table", "pesticide_data");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("pesticide_data", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                query = "UPDATE pesticide_data" + " SET flag ='" + "20" + "' WHERE pesticide_data_id ='" + dataList.get(i).getPesticide_data_id() + "';";
                Log.d("SustainabilityData", "geo query" + query);
                mDatabase.execSQL(query);

                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("pesticide_data", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<Irrigation> dataList;
            String query;
            JSONObject item;
            // No crop filter here. Flag is last at index 7 and is not copied.
            query = "SELECT irrigation_data_id,irrigation_data_farmer_id,irrigation_data_plot_id," +
                    "irrigation_data_date,irrigation_data_crop_id,irrigation_data_crop_management_practice_id," +
                    "irrigation_data_applied,flag FROM irrigation_data   where flag is null";

            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("irrigation_data", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Irrigation item1 = new Irrigation();
                item1.setIrrigation_data_id(cursor.getString(0));
                item1.setIrrigation_data_farmer_id(cursor.getString(1));
                item1.setIrrigation_data_plot_id(cursor.getString(2));
                item1.setIrrigation_data_date(cursor.getString(3));
                item1.setIrrigation_data_crop_id(cursor.getString(4));
                item1.setIrrigation_data_crop_management_practice_id(cursor.getString(5));
                item1.setIrrigation_data_applied(cursor.getString(6));

                dataList.add(item1);

                Log.d("irrigation_data", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("irrigation_data", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("irrigation_data_id", "check inside for");
                item.put("irrigation_data_id", dataList.get(i).getIrrigation_data_id());
                item.put("irrigation_data_farmer_id", dataList.get(i).getIrrigation_data_farmer_id());

                item.put("irrigation_data_plot_id", dataList.get(i).getIrrigation_data_plot_id());
                item.put("irrigation_data_date", dataList.get(i).getIrrigation_data_date());
                item.put("irrigation_data_crop_id", dataList.get(i).getIrrigation_data_crop_id());
                item.put("irrigation_data_crop_management_practice_id", dataList.get(i).getIrrigation_data_crop_management_practice_id());
                item.put("irrigation_data_applied", dataList.get(i).getIrrigation_data_applied());

                data.put(item);
                Log.d("irrigation_data", "check inside if  mod");

                tableDe.put("table", "irrigation_data");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("pesticide_data", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                query = "UPDATE irrigation_data" + " SET flag ='" + "20" + "' WHERE irrigation_data_id ='" + dataList.get(i).getIrrigation_data_id() + "';";
                Log.d("irrigation_data", "geo query" + query);
                mDatabase.execSQL(query);

                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("pesticide_data", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<VisitReport> dataList;
            String query;
            JSONObject item;
            // Filtered to the current crop id. The image column is read at 7 and the crop id at 9,
            // with flag at 8 skipped.
            query = "SELECT visit_report_id,visit_report_farmer_id," +
                    "visit_report_plot_id,visit_report_latitude," +
                    "visit_report_longitude,visit_report_date," +
                    "visit_report_note,visit_report_img,flag,visit_report_crop_id FROM visit_report   where flag is null AND visit_report_crop_id ='" + GlobalStuffs.getCropId() + "'";

            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("visit_report", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                VisitReport item1 = new VisitReport();
                item1.setVisit_report_id(cursor.getString(0));
                item1.setVisit_report_farmer_id(cursor.getString(1));
                item1.setVisit_report_plot_id(cursor.getString(2));
                item1.setVisit_report_latitude(cursor.getString(3));
                item1.setVisit_report_longitude(cursor.getString(4));
                item1.setVisit_report_date(cursor.getString(5));
                item1.setVisit_report_note(cursor.getString(6));
                item1.setVisit_report_img(cursor.getString(7));
                item1.setVisit_report_crop_id(cursor.getString(9));

                dataList.add(item1);

                Log.d("visit_report", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("visit_report", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("visit_report", "check inside for");
                item.put("visit_report_id", dataList.get(i).getVisit_report_id());
                item.put("visit_report_farmer_id", dataList.get(i).getVisit_report_farmer_id());

                item.put("visit_report_plot_id", dataList.get(i).getVisit_report_plot_id());
                item.put("visit_report_latitude", dataList.get(i).getVisit_report_latitude());
                item.put("visit_report_longitude", dataList.get(i).getVisit_report_longitude());
                item.put("visit_report_date", dataList.get(i).getVisit_report_date());
                item.put("visit_report_note", dataList.get(i).getVisit_report_note());
                // The stored file name is replaced by the encoded image; an empty string is sent
                // when no bitmap can be decoded.
                item.put("visit_report_img", getImageInString(dataList.get(i).getVisit_report_img()));
                item.put("visit_report_crop_id", dataList.get(i).getVisit_report_crop_id());

                data.put(item);
                Log.d("visit_report", "check inside if  mod");

                tableDe.put("table", "visit_report");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("visit_report", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                query = "UPDATE visit_report" + " SET flag ='" + "20" + "' WHERE visit_report_id ='" + dataList.get(i).getVisit_report_id() + "';";
                Log.d("visit_report", "visit_report query" + query);
                mDatabase.execSQL(query);

                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("pesticide_data", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        openDatabase();
        mDatabase.beginTransaction();
        try {
            JSONObject obj = new JSONObject();   //for root element
            JSONArray arPatch = new JSONArray();  // for patch
            JSONObject tableDe = new JSONObject(); // for table
            JSONArray data = new JSONArray();    // for data
            int count = 0;
            ArrayList<PerimeterMapping> dataList;
            String query;
            JSONObject item;
            // SELECT * again ties the indexes to the table's column order: id 0, plot 1, farmer 2,
            // location list 3, area 4, flag 5.
            query = "SELECT * FROM perimeter_mapping  where flag is null";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("perimeter_mapping", "count" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PerimeterMapping item1 = new PerimeterMapping();
                item1.setPerimeter_mapping_id(cursor.getString(0));
                item1.setPerimeter_mapping_plot_id(cursor.getString(1));
                item1.setPerimeter_mapping_farmer_id(cursor.getString(2));
                item1.setPerimeter_mapping_loc_list(cursor.getString(3));
                item1.setPerimeter_mapping_area(cursor.getString(4));
                item1.setFlag(cursor.getString(5));


                dataList.add(item1);

                Log.d("perimeter_mapping", "id" + cursor.getString(0) + "<>" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();

            count = dataList.size();
            Log.d("perimeter_mapping", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("check", "check inside for");
                item.put("perimeter_mapping_id", dataList.get(i).getPerimeter_mapping_id());
                item.put("perimeter_mapping_plot_id", dataList.get(i).getPerimeter_mapping_plot_id());

                item.put("perimeter_mapping_farmer_id", dataList.get(i).getPerimeter_mapping_farmer_id());
                item.put("perimeter_mapping_loc_list", dataList.get(i).getPerimeter_mapping_loc_list());
                item.put("perimeter_mapping_area", dataList.get(i).getPerimeter_mapping_area());

                data.put(item);

                tableDe.put("table", "perimeter_mapping");
                tableDe.put("data", data);
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("plot", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                query = "UPDATE perimeter_mapping" + " SET flag ='" + "20" + "' WHERE perimeter_mapping_id ='" + dataList.get(i).getPerimeter_mapping_id() + "';";
                Log.d("plot", "geo query" + query);
                mDatabase.execSQL(query);

                obj = new JSONObject();   //for root element
                arPatch = new JSONArray();  // for patch
                tableDe = new JSONObject(); // for table
                data = new JSONArray();    // for data


            }
            mDatabase.setTransactionSuccessful();
        } catch (JSONException | SQLException | OutOfMemoryError | CursorWindowAllocationException e) {
            msg = e.toString();
            Log.d("pesticide_data", "JSON exception>>" + e);
            // Only this last block returns from its catch. The finally below still ends the
            // transaction and closes the database before the value is returned, so the result
            // matches the fall-through return.
            return msg;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            mDatabase.endTransaction();
            closeDatabase();
        }

        // Either the success text or the last exception text recorded by any block.
        return msg;
    }


    /**
     * Copies the app's database file byte for byte to the root of external storage under the same
     * name, replacing any file already there. The result is null when storage is not writable or
     * when an exception happens before the target is chosen. Otherwise it is the target File, even
     * when the source database did not exist and nothing was copied, so callers cannot use a
     * non-null result as proof of a copy.
     */
    public static File exportDatabase(Context ctx) {


        File backupDB = null;

        try {
            File sd = Environment.getExternalStorageDirectory();
            // The database path below is resolved under the platform data directory, not under the
            // app's own files directory.
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                Log.d("cat", "catcanwrite");
                // The doubled slashes collapse when File normalises the path, giving
                // data/<package>/databases/<DBNAME> under the data directory.
                String currentDBPath = "//data//" + ctx.getPackageName() + "//databases//" + DBNAME;
                File currentDB = new File(data, currentDBPath);
                // Assigned before the existence check, so a writable card yields this File even
                // when no copy follows.
                backupDB = new File(sd, DBNAME);
                if (currentDB.exists()) {
                    Log.d("db", "DB exists");
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB)
                            .getChannel();
                    // Copies the whole file in one call, from position 0 for the source's full
                    // size at that moment.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();


                } else {

                    Log.d("db", "DB doesnt exists");

                }
            } else {
                Log.d("cat", "catcan't write");
            }
        } catch (Exception e) {
            // Every failure is only logged; the caller sees either null or the target chosen
            // before the error.
            e.printStackTrace();
            Log.d("error", "error" + e);
        }
        return backupDB;
    }

    /**
     * Loads an image from the app's folder on external storage and returns it encoded as a string.
     * The result is never null: an empty string means the file is missing, unreadable or not a
     * decodable image. A null name still builds a path ending in "null", which normally decodes to
     * nothing and so gives an empty string.
     */
    public String getImageInString(String imageName) {
        String image = "";
        // The path is rebuilt only while storage is mounted. Otherwise the value left in
        // extStorageDirectory by an earlier call is used.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(),
                    GlobalStuffs.getDirectory());


            extStorageDirectory = Environment.getExternalStorageDirectory()
                    .toString() + "/" + GlobalStuffs.getDirectory() + "/" + imageName;
        }
        // extStorageDirectory already ends in the image name, so this points straight at the file.
        File imageFile = new File(extStorageDirectory);

        // decodeFile returns null rather than throwing when the file is absent or not an image,
        // which is what the null check below relies on.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());


        if (bitmap != null) {


            // Encode bitmap as a string
            image = globalStuffs.BitMapToString(bitmap);


        }
        // Either the encoded bitmap or the initial empty string.
        return image;
    }

    /**
     * Unchecked, so it needs no throws clause. Being a non-static inner class, an instance can
     * only be created through an existing DatabaseHelper.
     */
    public class CursorWindowAllocationException extends RuntimeException {
        public CursorWindowAllocationException(String description) {
            super(description);
        }
    }

}
