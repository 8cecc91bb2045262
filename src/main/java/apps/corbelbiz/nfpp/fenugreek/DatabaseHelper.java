/*
 * Wraps one SQLite database file that it opens by path for reading and writing, and offers many
 * short methods that each open the shared mDatabase handle, run one or a few statements, turn
 * cursor rows into model objects, strings or counts, and close the handle again. Most queries are
 * narrowed to the current crop, and some to the stage, farmer, plot or activity, all read from
 * GlobalStuffs. Rows written on the device start with a null flag. setReversePatch turns each such
 * row into a one-row JSON patch stored in the patch table with status '20' and then sets the row's
 * flag to '20'. The insert-or-update methods set flag back to null so an edited row is sent again.
 * Because every method closes the single shared handle when it finishes, calls on one instance
 * must not overlap.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import apps.corbelbiz.nfpp.fenugreek.model.FertilizerApplication;
import apps.corbelbiz.nfpp.fenugreek.model.GoodsPurchased;
import apps.corbelbiz.nfpp.fenugreek.model.Harvest;
import apps.corbelbiz.nfpp.fenugreek.model.Sample;
import apps.corbelbiz.nfpp.fenugreek.model.Threshing;
import java.io.File;
import java.util.ArrayList;
import apps.corbelbiz.nfpp.fenugreek.model.Alert;
import apps.corbelbiz.nfpp.fenugreek.model.ChemicalApplication;
import apps.corbelbiz.nfpp.fenugreek.model.Irrigation;
import apps.corbelbiz.nfpp.fenugreek.model.VisitReport;
import apps.corbelbiz.nfpp.fenugreek.model.Languages;
import apps.corbelbiz.nfpp.fenugreek.model.SustainabilityCategory;
import apps.corbelbiz.nfpp.fenugreek.model.SustainabilityItem;
import apps.corbelbiz.nfpp.fenugreek.model.SustainabilityItemChoices;
import android.content.SharedPreferences;
import android.widget.Toast;
import apps.corbelbiz.nfpp.fenugreek.model.Company;
import apps.corbelbiz.nfpp.fenugreek.model.Farmer;
import apps.corbelbiz.nfpp.fenugreek.model.FarmerList;
import apps.corbelbiz.nfpp.fenugreek.model.Stage;
import java.util.List;
import android.os.Environment;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityChoices;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityData;
import apps.corbelbiz.nfpp.fenugreek.model.Activty;
import apps.corbelbiz.nfpp.fenugreek.model.Fertilizer;
import apps.corbelbiz.nfpp.fenugreek.model.Pesticide;
import android.location.Location;
import apps.corbelbiz.nfpp.fenugreek.model.CropLoss;
import apps.corbelbiz.nfpp.fenugreek.model.LocationList;
import apps.corbelbiz.nfpp.fenugreek.model.PlotSpinner;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import apps.corbelbiz.nfpp.fenugreek.model.DateOfGermination;
import apps.corbelbiz.nfpp.fenugreek.model.FarmerImage;
import apps.corbelbiz.nfpp.fenugreek.model.PerimeterMapping;
import apps.corbelbiz.nfpp.fenugreek.model.PestDiseaseAlert;
import apps.corbelbiz.nfpp.fenugreek.model.Plot;
import apps.corbelbiz.nfpp.fenugreek.model.PlotCultivatedArea;
import apps.corbelbiz.nfpp.fenugreek.model.PlotGeo;
import apps.corbelbiz.nfpp.fenugreek.model.SustainabilityData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends SQLiteOpenHelper only for its constructor. Every read and write here goes through
 * mDatabase, which openDatabase opens straight from the file path. No method calls
 * getReadableDatabase or getWritableDatabase, so the helper's own create and upgrade path never
 * runs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Passed to the superclass as the database name and used to find the file through
     * getDatabasePath. The export methods also append it to DBLOCATION.
     */
    public static final String DBNAME = GlobalStuffs.getDBNAME();
    /**
     * Used only by the export methods. It is joined to DBNAME with plain string concatenation and
     * no separator, so it must end with a path separator for the joined path to name the file.
     */
    public static final String DBLOCATION = GlobalStuffs.getDBLOCATION();
    /**
     * Holds the path built by the most recent getImageInString call made while external storage
     * was mounted. A later call made with storage unmounted reads this older value instead of
     * building a new one.
     */
    String extStorageDirectory;
    Dialog pdialog;
    /**
     * Used only by getImageInString, to turn a decoded bitmap into the string that setReversePatch
     * puts into a patch.
     */
    GlobalStuffs globalStuffs = new GlobalStuffs();
    File file;
    /**
     * The context supplies the database path, the SharedPreferences the farmer-list methods write,
     * the private files folder for exportDB and exportDB1, and the toasts shown by test and
     * exportDB1.
     */
    private Context mContext;
    /**
     * The one handle every method shares. It is null until the first openDatabase call.
     * closeDatabase closes it but keeps the reference, so openDatabase checks isOpen rather than
     * null to decide whether to open it again.
     */
    private SQLiteDatabase mDatabase;

    public DatabaseHelper(Context context) {
        // Version 1 and a null cursor factory are handed to the helper, and no database is opened
        // here. The file is first opened when a method calls openDatabase.
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }

    /**
     * Left empty. The tables come with the existing database file, and a few are added by
     * insertTables, raw and rawQuery. The helper would call this only if its own open path created
     * a new file, and no method here uses that path.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Left empty. The version passed to the helper is fixed at 1, and the helper's own open path
     * is never used, so no upgrade step runs through this class.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    //Database open
    public void openDatabase() {
        // The path is resolved in the app's database folder. It is computed on every call, even
        // when the handle turns out to be open already and the method returns.
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // Returning early when the handle is already open makes the second openDatabase call found
        // in many methods harmless: the second call reuses the handle from the first.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        // Only OPEN_READWRITE is given, without the create-if-necessary flag, so a missing
        // database file makes this call throw instead of creating an empty file.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }
    //Database close

    public void closeDatabase() {
        // Closes the handle if one was ever opened. The field keeps pointing at the closed object,
        // and openDatabase opens a new one on its next call.
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    public void insertTables() {
        // Adds the perimeter_mapping and visit_report tables when they are absent. Each CREATE
        // sits in its own try, so a failure on the first is logged and the second is still
        // attempted. The tab characters between column names and types count as whitespace in SQL.
        openDatabase();

        try {
            // The column order id, plot id, farmer id, location list, area, flag matters: the
            // perimeter section of setReversePatch reads this table with SELECT * by position 0 to
            // 5.
            String query = "CREATE TABLE IF NOT EXISTS `perimeter_mapping` "
                    + " (`perimeter_mapping_id`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                    + "`perimeter_mapping_plot_id`\tINTEGER,"
                    + "`perimeter_mapping_farmer_id`\tINTEGER,"
                    + "`perimeter_mapping_loc_list`\tTEXT,"
                    + "`perimeter_mapping_area`\tTEXT,`flag`\tINTEGER);";
            mDatabase.execSQL(query);

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        // The handle is closed and opened again between the two CREATE statements. Because the
        // first was executed outside any transaction, it is already committed before the second
        // runs.
        closeDatabase();
        openDatabase();
        try {
            // The backtick that opens the latitude column name ends one string piece and the name
            // begins the next. After concatenation they form one quoted identifier, so the table
            // has a plain visit_report_latitude column.
            String query00 = "CREATE TABLE IF NOT EXISTS `visit_report` (`visit_report_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                    + "`visit_report_farmer_id` TEXT,"
                    + "`visit_report_plot_id` TEXT,`"
                    + "visit_report_latitude` TEXT,"
                    + "`visit_report_longitude` TEXT,"
                    + "`visit_report_date` TEXT,"
                    + "`visit_report_note` TEXT,"
                    + "`visit_report_img` TEXT,"
                    + "`visit_report_crop_id` TEXT,"
                    + "`flag` INTEGER);";
            Log.d("queryyyy", "query00" + query00);
            mDatabase.execSQL(query00);
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
    }

    public void clearPatch() {
        // Deletes every patch row in status '10', the status updatePatchStatus sets, so only
        // patches still in status '20' from setReversePatch stay behind.
        openDatabase();
        try {
            String query = "delete from patch where " + "patch_status" + " ='" + 10 + "'";
            // The DELETE runs inside its own transaction and is committed before VACUUM, because
            // SQLite refuses to run VACUUM inside an open transaction. VACUUM then rebuilds the
            // file so the pages freed by the deleted rows are returned.
            mDatabase.beginTransaction();
            mDatabase.execSQL(query);
            mDatabase.setTransactionSuccessful();
            mDatabase.endTransaction();
            mDatabase.execSQL("vacuum");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();

    }

    public ArrayList<String> fetchStageCombo() {
        // Returns the names of the crop management practices whose stage is '10', one entry per
        // practice id because of the GROUP BY. The query has no ORDER BY, so the list follows the
        // order SQLite returns. The ids are only written to the log.
        this.openDatabase();
        ArrayList<String> name = new ArrayList<>();
        try {
            // The second openDatabase call finds the handle already open and returns at once.
            openDatabase();

            String query = "SELECT crop_management_practice_id,crop_management_practice_name FROM "
                    + "CROP_MANAGEMENT_PRACTICE" + " where crop_management_practice_stage = " + "'10'"
                    + " GROUP BY crop_management_practice_id";
            Cursor cu = mDatabase.rawQuery(query, null);
            cu.moveToFirst();
            while (!cu.isAfterLast()) {
                name.add(cu.getString(1));
                Log.d("cat", "name" + cu.getString(1) + "id" + cu.getString(0));
                cu.moveToNext();
            }
            cu.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }

        return name;
    }

    public ArrayList<Sample> sampleHistory(String plotID, String farmerID, String lotNo) {

        this.openDatabase();
        ArrayList<Sample> list = new ArrayList<>();
        try {
            openDatabase();
            // No space separates the closing quote of the crop id from "order by". SQLite accepts
            // this because the quote ends the string literal. The newest-first order is the text
            // order of sample_date, which follows calendar order only for date formats that sort
            // that way as text, such as year-month-day.
            String query = "SELECT sample_id, sample_farmer_id, sample_plot_id,sample_lot_no,sample_no,sample_date,sample_status,sample_grade,sample_qty,sample_lab from  sample where sample_plot_id=? AND sample_farmer_id=?  AND sample_lot_no=?  AND sample_crop_id ='" + GlobalStuffs.getCropId() + "'" + "order by sample_date desc";

            // String.valueOf turns a null id into the text "null". A null argument therefore
            // matches rows holding the word null, not rows where the column is SQL NULL.
            Cursor cu = mDatabase.rawQuery(query, new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(lotNo)});
            Log.d("sampleHistory", "query" + query + "cu count" + cu.getCount());
            // The count check skips the loop when nothing matched, and the empty list is returned.
            // Columns are read by their position in the SELECT list, 0 to 9.
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                while (!cu.isAfterLast()) {
                    Sample sample = new Sample();
                    sample.setSample_id(cu.getString(0));
                    sample.setSample_farmer_id(cu.getString(1));
                    sample.setSample_plot_id(cu.getString(2));
                    sample.setSample_lot_no(cu.getString(3));
                    sample.setSample_no(cu.getString(4));
                    sample.setSample_date(cu.getString(5));
                    sample.setSample_status(cu.getString(6));
                    sample.setSample_grade(cu.getString(7));
                    sample.setSample_qty(cu.getString(8));
                    sample.setSample_lab(cu.getString(9));
                    list.add(sample);
                    Log.d("sampleHistory", "ID" + cu.getString(0));
                    cu.moveToNext();
                }
            }

            cu.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("sampleHistory", "exception" + e);
        }
        return list;

    }

    public ArrayList<GoodsPurchased> boughtHistoryFull() {

        this.openDatabase();
        ArrayList<GoodsPurchased> list = new ArrayList<>();
        try {
            openDatabase();
            // The crop id is pasted between quotes, and "order by" follows the closing quote with
            // no space, which SQLite accepts. Columns 0 to 7 are mapped in the order they are
            // listed here.
            String query = "SELECT goods_purchased_id, goods_purchased_farmer_id, goods_purchased_plot_id,goods_purchased_lot_no,goods_purchased_qty,goods_purchased_price,goods_purchased_indicative_price,goods_purchased_date from  goods_purchased  WHERE goods_purchased_crop_id='" + GlobalStuffs.getCropId() + "'" + "order by goods_purchased_date desc";

            Cursor cu = mDatabase.rawQuery(query, null);
            Log.d("GoodsPurchased", "query" + query + "cu count" + cu.getCount());
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                while (!cu.isAfterLast()) {
                    GoodsPurchased goodsPurchased = new GoodsPurchased();
                    goodsPurchased.setGoods_purchased_id(cu.getString(0));
                    goodsPurchased.setGoods_purchased_farmer_id(cu.getString(1));
                    goodsPurchased.setGoods_purchased_plot_id(cu.getString(2));
                    goodsPurchased.setGoods_purchased_lot_no(cu.getString(3));
                    goodsPurchased.setGoods_purchased_qty(cu.getString(4));
                    goodsPurchased.setGoods_purchased_price(cu.getString(5));
                    goodsPurchased.setGoods_purchased_indicative_price(cu.getString(6));
                    goodsPurchased.setGoods_purchased_date(cu.getString(7));

                    list.add(goodsPurchased);
                    Log.d("GoodsPurchased", "ID" + cu.getString(0));
                    cu.moveToNext();
                }
            }

            cu.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("GoodsPurchased", "exception" + e);
        }
        return list;

    }

    public ArrayList<Sample> sampleHistoryFull() {

        this.openDatabase();
        ArrayList<Sample> list = new ArrayList<>();
        try {
            openDatabase();
            String lot_no = "";

            // Available quantity is compared with the text '0'. Which rows pass therefore depends
            // on the declared type of packing_details_available_qty: with numeric affinity it is a
            // number comparison, otherwise a text comparison.
            String query2 = "SELECT packing_details_lot_no from packing_details where packing_details_available_qty>" + "'" + 0 + "'  AND packing_details_crop_id ='" + GlobalStuffs.getCropId() + "'";

            Cursor cu2 = mDatabase.rawQuery(query2, null);
            if (cu2.getCount() > 0) {
                cu2.moveToFirst();
                while (!cu2.isAfterLast()) {
                    Sample sample = new Sample();

                    // Builds a quoted, comma-separated list for the IN clause. For lots A1 and B2
                    // the first row gives 'A1' and the second turns it into 'A1','B2'.
                    if (cu2.isFirst()) {
                        lot_no = "'" + cu2.getString(0) +"'";
                    } else {
                        lot_no = lot_no + "," + "'" + cu2.getString(0) + "'";
                    }
                    Log.d("sasd", "ID" + cu2.getString(0));
                    cu2.moveToNext();
                }
            }
            cu2.close();

            // When no lot qualifies, lot_no is still empty and the clause reads IN(). SQLite
            // accepts an empty list and matches nothing, so the method returns an empty list
            // rather than failing.
            String query = "SELECT sample_id, sample_farmer_id, sample_plot_id,sample_lot_no,sample_no,sample_date,sample_status,sample_grade,sample_qty,sample_lab from  sample  where sample_lot_no IN(" + lot_no + ")" + "order by sample_date desc";

            Cursor cu = mDatabase.rawQuery(query, null);
            Log.d("sampleHistory", "query" + query + "cu count" + cu.getCount());
            if (cu.getCount() > 0) {
                cu.moveToFirst();

                while (!cu.isAfterLast()) {
                    Sample sample = new Sample();
                    sample.setSample_id(cu.getString(0));
                    sample.setSample_farmer_id(cu.getString(1));
                    sample.setSample_plot_id(cu.getString(2));
                    sample.setSample_lot_no(cu.getString(3));
                    sample.setSample_no(cu.getString(4));
                    sample.setSample_date(cu.getString(5));
                    sample.setSample_status(cu.getString(6));
                    sample.setSample_grade(cu.getString(7));
                    sample.setSample_qty(cu.getString(8));
                    sample.setSample_lab(cu.getString(9));
                    list.add(sample);
                    Log.d("sampleHistory", "ID" + cu.getString(0));
                    cu.moveToNext();
                }
            }

            cu.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("sampleHistory", "exception" + e);
        }
        return list;

    }

    public ArrayList<Threshing> threshingHistoryFull() {

        this.openDatabase();
        ArrayList<Threshing> list = new ArrayList<>();
        try {
            openDatabase();
            String query = "SELECT packing_details_id, packing_details_farmer_id, packing_details_plot_id,packing_details_lot_no,packing_details_qty,packing_details_available_qty,packing_details_type_id, packing_details_date,packing_details_php_implemented  from  packing_details " + " WHERE packing_details_crop_id ='" + GlobalStuffs.getCropId() + "'" + "order by packing_details_date desc";

            Cursor cu = mDatabase.rawQuery(query, null);
            Log.d("threshingHistory", "query" + query + "cu count" + cu.getCount());
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                while (!cu.isAfterLast()) {
                    Threshing threshing = new Threshing();
                    threshing.setPacking_details_id(cu.getString(0));
                    threshing.setPacking_details_farmer_id(cu.getString(1));
                    threshing.setPacking_details_plot_id(cu.getString(2));
                    threshing.setPacking_details_lot_no(cu.getString(3));
                    threshing.setPacking_details_qty(cu.getString(4));
                    threshing.setPacking_details_available_qty(cu.getString(5));
                    threshing.setPacking_details_type_id(cu.getString(6));
                    threshing.setPacking_details_date(cu.getString(7));
                    threshing.setPacking_details_php_implemented(cu.getString(8));

                    list.add(threshing);
                    Log.d("threshingHistory", "ID" + cu.getString(1));
                    cu.moveToNext();
                }
            }

            cu.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("threshingHistory", "exception" + e);
        }
        return list;

    }

    public ArrayList<Threshing> threshingHistory(String plotID, String farmerID) {

        this.openDatabase();
        ArrayList<Threshing> list = new ArrayList<>();
        try {
            openDatabase();
            String query = "SELECT packing_details_id, packing_details_farmer_id, packing_details_plot_id,packing_details_lot_no,packing_details_qty,packing_details_available_qty,packing_details_type_id, packing_details_date,packing_details_php_implemented from  packing_details where packing_details_plot_id=? AND packing_details_farmer_id=?  AND packing_details_crop_id ='" + GlobalStuffs.getCropId() + "'" + "order by packing_details_date desc";

            Cursor cu = mDatabase.rawQuery(query, new String[]{String.valueOf(plotID), String.valueOf(farmerID)});
            Log.d("threshingHistory", "query" + query + "cu count" + cu.getCount());
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                while (!cu.isAfterLast()) {
                    Threshing threshing = new Threshing();
                    threshing.setPacking_details_id(cu.getString(0));
                    threshing.setPacking_details_farmer_id(cu.getString(1));
                    threshing.setPacking_details_plot_id(cu.getString(2));
                    threshing.setPacking_details_lot_no(cu.getString(3));
                    threshing.setPacking_details_qty(cu.getString(4));
                    threshing.setPacking_details_available_qty(cu.getString(5));
                    threshing.setPacking_details_type_id(cu.getString(6));
                    threshing.setPacking_details_date(cu.getString(7));
                    threshing.setPacking_details_php_implemented(cu.getString(8));

                    list.add(threshing);
                    Log.d("threshingHistory", "ID" + cu.getString(1));
                    cu.moveToNext();
                }
            }

            cu.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("threshingHistory", "exception" + e);
        }
        return list;

    }

    public ArrayList<Threshing> threshingLotNo(String lotNo) {

        this.openDatabase();
        ArrayList<Threshing> list = new ArrayList<>();
        try {
            openDatabase();
            String query = "SELECT packing_details_id, packing_details_farmer_id, packing_details_plot_id,packing_details_lot_no,packing_details_qty,packing_details_available_qty,packing_details_type_id, packing_details_date,packing_details_php_implemented from  packing_details where packing_details_lot_no=? AND packing_details_crop_id='" + GlobalStuffs.getCropId() + "'" + "order by packing_details_date desc";

            Cursor cu = mDatabase.rawQuery(query, new String[]{String.valueOf(lotNo)});
            Log.d("threshingHistory", "query" + query + "cu count" + cu.getCount());
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                while (!cu.isAfterLast()) {
                    Threshing threshing = new Threshing();
                    threshing.setPacking_details_id(cu.getString(0));
                    threshing.setPacking_details_farmer_id(cu.getString(1));
                    threshing.setPacking_details_plot_id(cu.getString(2));
                    threshing.setPacking_details_lot_no(cu.getString(3));
                    threshing.setPacking_details_qty(cu.getString(4));
                    threshing.setPacking_details_available_qty(cu.getString(5));
                    threshing.setPacking_details_type_id(cu.getString(6));
                    threshing.setPacking_details_date(cu.getString(7));
                    threshing.setPacking_details_php_implemented(cu.getString(8));

                    list.add(threshing);
                    Log.d("threshingHistory", "ID>>" + cu.getString(7));
                    cu.moveToNext();
                }
            }

            cu.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("threshingHistory", "exception" + e);
        }
        return list;

    }

    public String indicativePrice() {
        // Returns the indicative price stored for the current crop as text, or "" when none is
        // stored or the query fails. The loop overwrites the value on each row, so with several
        // price rows the last one read wins.
        String id = "";

        this.openDatabase();
        try {
            openDatabase();
            String query = "SELECT  indicative_price_price from  indicative_price WHERE indicative_price_crop_id ='" + GlobalStuffs.getCropId() + "'";

            Cursor cu = mDatabase.rawQuery(query, null);
            Log.d("threshingHistory", "query" + query + "cu count" + cu.getCount());
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                while (!cu.isAfterLast()) {

                    id = cu.getString(0);
                    Log.d("cat", "cat" + id);
                    cu.moveToNext();
                }
            }

            cu.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("threshingHistory", "exception" + e);
        }
        return id;

    }

    public ArrayList<Harvest> harvestHistoryFull() {
        // Returns all harvest rows of the current crop, newest first. A failure is logged and
        // leaves the list empty.
        this.openDatabase();
        ArrayList<Harvest> list = new ArrayList<>();
        try {
            openDatabase();
            // Unlike most queries here, the crop id is pasted without quotes, so digits become a
            // numeric literal. An empty crop id leaves "harvest_crop_id = order by", which fails
            // to parse; the exception is caught and the list comes back empty.
            String query = "SELECT harvest_id, harvest_farmer_id, harvest_plot_id, harvest_date from  harvest WHERE harvest_crop_id =" + GlobalStuffs.getCropId() + " order by harvest_date desc";
            Cursor cu = mDatabase.rawQuery(query, null);
            Log.d("harvestHistory", "query" + query + "cu count" + cu.getCount());
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                while (!cu.isAfterLast()) {
                    Harvest harvest = new Harvest();
                    harvest.setHarvest_id(cu.getString(0));
                    harvest.setHarvest_farmer_id(cu.getString(1));
                    harvest.setHarvest_plot_id(cu.getString(2));
                    harvest.setHarvest_date(cu.getString(3));

                    list.add(harvest);
                    Log.d("harvestHistory", "ID" + cu.getString(1));
                    cu.moveToNext();
                }
            }

            cu.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("harvestHistory", "exception" + e);
        }
        return list;

    }

    public ArrayList<FertilizerApplication> fertilizerApplicationHistory(String plotID, String farmerID, String stageId) {

        this.openDatabase();
        ArrayList<FertilizerApplication> list = new ArrayList<>();
        try {
            openDatabase();
            // Plot, farmer and practice are bound, while the crop id is pasted in quotes. The
            // placeholders are filled in order: plot, farmer, then practice.
            String query = "SELECT fertilizer_data_id, fertilizer_data_farmer_id, fertilizer_data_plot_id, fertilizer_data_fertilizer_id, fertilizer_data_others, fertilizer_data_quanty, fertilizer_data_unit_id, fertilizer_data_brand, fertilizer_data_date, fertilizer_data_crop_id, fertilizer_data_crop_management_practice_id, fertilizer_data_applied, flag from  fertilizer_data where fertilizer_data_plot_id=? AND fertilizer_data_farmer_id=?  AND fertilizer_data_crop_id='" + GlobalStuffs.getCropId() + "'" + " AND fertilizer_data_crop_management_practice_id=?" + " order by fertilizer_data_date desc";

            Cursor cu = mDatabase.rawQuery(query, new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(stageId)});
            Log.d("ChemicaHistory", "query" + query + "cu count" + cu.getCount());
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                while (!cu.isAfterLast()) {
                    FertilizerApplication data = new FertilizerApplication();
                    data.setFertilizer_data_id(cu.getString(0));
                    data.setFertilizer_data_farmer_id(cu.getString(1));
                    data.setFertilizer_data_plot_id(cu.getString(2));
                    data.setFertilizer_data_fertilizer_id(cu.getString(3));
                    data.setFertilizer_data_others(cu.getString(4));
                    data.setFertilizer_data_quanty(cu.getString(5));
                    data.setFertilizer_data_unit_id(cu.getString(6));
                    data.setFertilizer_data_brand(cu.getString(7));
                    data.setFertilizer_data_date(cu.getString(8));
                    data.setFertilizer_data_crop_id(cu.getString(9));
                    data.setFertilizer_data_crop_management_practice_id(cu.getString(10));
                    data.setFertilizer_data_applied(cu.getString(11));
                    data.setFlag(cu.getString(12));
                    list.add(data);
                    Log.d("harvestHistory", "ID" + cu.getString(1));
                    cu.moveToNext();
                }
            }

            cu.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("harvestHistory", "exception" + e);
        }
        return list;

    }



    public ArrayList<FertilizerApplication> fertilizerApplicationHistoryAgainstID(String fertilizerID,String plotID, String farmerID, String stageId){
        // Like fertilizerApplicationHistory but narrowed to one fertilizer_data_id, with every
        // value, including the crop id, bound as an argument. The argument array follows the
        // placeholder order: plot, farmer, crop, practice, id.
        openDatabase();
        ArrayList<FertilizerApplication> recordList = new ArrayList<FertilizerApplication>();
        try{
            openDatabase();
            FertilizerApplication recordSet;
            String sql = "SELECT fertilizer_data_id, fertilizer_data_farmer_id, fertilizer_data_plot_id, fertilizer_data_fertilizer_id, fertilizer_data_others, fertilizer_data_quanty, fertilizer_data_unit_id, fertilizer_data_brand, fertilizer_data_date, fertilizer_data_crop_id, fertilizer_data_crop_management_practice_id, fertilizer_data_applied, flag from  fertilizer_data where fertilizer_data_plot_id=? AND fertilizer_data_farmer_id=?  AND fertilizer_data_crop_id=? AND fertilizer_data_crop_management_practice_id=? AND fertilizer_data_id =? " +
                    "order by fertilizer_data_date desc";
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(stageId), String.valueOf(fertilizerID)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("ChemicaHistory","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new FertilizerApplication();
                    recordSet.setFertilizer_data_id(c.getString(0));
                    recordSet.setFertilizer_data_farmer_id(c.getString(1));
                    recordSet.setFertilizer_data_plot_id(c.getString(2));
                    recordSet.setFertilizer_data_fertilizer_id(c.getString(3));
                    recordSet.setFertilizer_data_others(c.getString(4));
                    recordSet.setFertilizer_data_quanty(c.getString(5));
                    recordSet.setFertilizer_data_unit_id(c.getString(6));
                    recordSet.setFertilizer_data_brand(c.getString(7));
                    recordSet.setFertilizer_data_date(c.getString(8));
                    recordSet.setFertilizer_data_crop_id(c.getString(9));
                    recordSet.setFertilizer_data_crop_management_practice_id(c.getString(10));
                    recordSet.setFertilizer_data_applied(c.getString(11));
                    recordSet.setFlag(c.getString(12));
                    recordList.add(recordSet);
                    Log.d("harvestHistory","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("harvestHistory","exception"+ex);}
        return recordList;
    }

    public ArrayList<Irrigation> irrigationApplicationHistory(String plotID, String farmerID, String stageId){
        // Returns the irrigation rows of one plot and farmer for one practice under the current
        // crop, newest first. Columns 0 to 7 are mapped, with the flag last.
        openDatabase();
        ArrayList<Irrigation> recordList = new ArrayList<Irrigation>();
        try{
            openDatabase();
            Irrigation recordSet;
            String sql = "SELECT irrigation_data_id, irrigation_data_farmer_id, irrigation_data_plot_id, irrigation_data_date, irrigation_data_crop_id, irrigation_data_crop_management_practice_id, irrigation_data_applied, flag from  irrigation_data where irrigation_data_plot_id=? AND irrigation_data_farmer_id=?  AND irrigation_data_crop_id=? AND irrigation_data_crop_management_practice_id=? " +
                    "order by irrigation_data_date desc";
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(stageId)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("irrigationHistory","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new Irrigation();
                    recordSet.setIrrigation_data_id(c.getString(0));
                    recordSet.setIrrigation_data_farmer_id(c.getString(1));
                    recordSet.setIrrigation_data_plot_id(c.getString(2));
                    recordSet.setIrrigation_data_date(c.getString(3));
                    recordSet.setIrrigation_data_crop_id(c.getString(4));
                    recordSet.setIrrigation_data_crop_management_practice_id(c.getString(5));
                    recordSet.setIrrigation_data_applied(c.getString(6));
                    recordSet.setFlag(c.getString(7));
                    recordList.add(recordSet);
                    Log.d("irrigationHistory","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("harvestHistory","exception"+ex);}
        return recordList;
    }

    public ArrayList<Irrigation> irrigationApplicationHistoryAgainstID(String irrigationId,String plotID, String farmerID, String stageId){
        // The single-record form of irrigationApplicationHistory: the irrigation id is the fifth
        // bound value, matching the final placeholder in the query.
        openDatabase();
        ArrayList<Irrigation> recordList = new ArrayList<Irrigation>();
        try{
            openDatabase();
            Irrigation recordSet;
            String sql = "SELECT irrigation_data_id, irrigation_data_farmer_id, irrigation_data_plot_id, irrigation_data_date, irrigation_data_crop_id, irrigation_data_crop_management_practice_id, irrigation_data_applied, flag from  irrigation_data where irrigation_data_plot_id=? AND irrigation_data_farmer_id=?  AND irrigation_data_crop_id=? AND irrigation_data_crop_management_practice_id=? " +
                    "AND irrigation_data_id =? order by irrigation_data_date desc";
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(stageId), String.valueOf(irrigationId)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("irrigationHistory","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new Irrigation();
                    recordSet.setIrrigation_data_id(c.getString(0));
                    recordSet.setIrrigation_data_farmer_id(c.getString(1));
                    recordSet.setIrrigation_data_plot_id(c.getString(2));
                    recordSet.setIrrigation_data_date(c.getString(3));
                    recordSet.setIrrigation_data_crop_id(c.getString(4));
                    recordSet.setIrrigation_data_crop_management_practice_id(c.getString(5));
                    recordSet.setIrrigation_data_applied(c.getString(6));
                    recordSet.setFlag(c.getString(7));
                    recordList.add(recordSet);
                    Log.d("irrigationHistory","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("harvestHistory","exception"+ex);}
        return recordList;
    }

    public ArrayList<ChemicalApplication> chemicalApplicationHistory(String plotID, String farmerID, String stageId){
        // Returns the pesticide rows of one plot and farmer for one practice under the current
        // crop, newest first. Fifteen columns are read, from the id at position 0 to the flag at
        // position 14.
        openDatabase();
        ArrayList<ChemicalApplication> recordList = new ArrayList<ChemicalApplication>();
        try{
            openDatabase();
            ChemicalApplication recordSet;
            String sql = "SELECT pesticide_data_id, pesticide_data_farmer_id, pesticide_data_plot_id, pesticide_data_pesticide_id, pesticide_data_others, pesticide_data_quanty, pesticide_data_unit_id, pesticide_data_brand, pesticide_data_pest_disease_id, pesticide_data_pest_disease_others, pesticide_data_date, pesticide_data_crop_id, pesticide_data_crop_management_practice_id, pesticide_data_applied, flag from  pesticide_data where pesticide_data_plot_id=? AND pesticide_data_farmer_id=?  AND pesticide_data_crop_id=? AND pesticide_data_crop_management_practice_id=? " +
                    "order by pesticide_data_date desc";
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(stageId)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("ChemicaHistory","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new ChemicalApplication();
                    recordSet.setPesticide_data_id(c.getString(0));
                    recordSet.setPesticide_data_farmer_id(c.getString(1));
                    recordSet.setPesticide_data_plot_id(c.getString(2));
                    recordSet.setPesticide_data_pesticide_id(c.getString(3));
                    recordSet.setPesticide_data_others(c.getString(4));
                    recordSet.setPesticide_data_quanty(c.getString(5));
                    recordSet.setPesticide_data_unit_id(c.getString(6));
                    recordSet.setPesticide_data_brand(c.getString(7));
                    recordSet.setPesticide_data_pest_disease_id(c.getString(8));
                    recordSet.setPesticide_data_pest_disease_others(c.getString(9));
                    recordSet.setPesticide_data_date(c.getString(10));
                    recordSet.setPesticide_data_crop_id(c.getString(11));
                    recordSet.setPesticide_data_crop_management_practice_id(c.getString(12));
                    recordSet.setPesticide_data_applied(c.getString(13));
                    recordSet.setFlag(c.getString(14));
                    recordList.add(recordSet);
                    Log.d("harvestHistory","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("harvestHistory","exception"+ex);}
        return recordList;
    }

    public ArrayList<ChemicalApplication> chemicalApplicationAgainstId(String id, String plotID, String farmerID, String stageId){
        // Returns the pesticide rows matching one record id, plot, farmer and practice under the
        // current crop.
        openDatabase();
        ArrayList<ChemicalApplication> recordList = new ArrayList<ChemicalApplication>();
        try{
            openDatabase();
            ChemicalApplication recordSet;
            // The SELECT list ends with flag at 13 and applied at 14, the reverse of
            // chemicalApplicationHistory, and the setters below follow this order. A column added
            // or moved here must be matched in the index used by each setter.
            String sql = "SELECT pesticide_data_id, pesticide_data_farmer_id, pesticide_data_plot_id, pesticide_data_pesticide_id, pesticide_data_others, pesticide_data_quanty, pesticide_data_unit_id, pesticide_data_brand, pesticide_data_pest_disease_id, pesticide_data_pest_disease_others, pesticide_data_date, pesticide_data_crop_id, pesticide_data_crop_management_practice_id, flag, pesticide_data_applied from  pesticide_data where pesticide_data_plot_id=? AND pesticide_data_id = ? AND pesticide_data_farmer_id=?  AND pesticide_data_crop_id=? AND pesticide_data_crop_management_practice_id=? " +
                    "order by pesticide_data_date desc";
            // The record id is the second bound value because its placeholder is the second one in
            // the WHERE clause, after plot.
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(id), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(stageId)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("chemicalApplication","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new ChemicalApplication();
                    recordSet.setPesticide_data_id(c.getString(0));
                    recordSet.setPesticide_data_farmer_id(c.getString(1));
                    recordSet.setPesticide_data_plot_id(c.getString(2));
                    recordSet.setPesticide_data_pesticide_id(c.getString(3));
                    recordSet.setPesticide_data_others(c.getString(4));
                    recordSet.setPesticide_data_quanty(c.getString(5));
                    recordSet.setPesticide_data_unit_id(c.getString(6));
                    recordSet.setPesticide_data_brand(c.getString(7));
                    recordSet.setPesticide_data_pest_disease_id(c.getString(8));
                    recordSet.setPesticide_data_pest_disease_others(c.getString(9));
                    recordSet.setPesticide_data_date(c.getString(10));
                    recordSet.setPesticide_data_crop_id(c.getString(11));
                    recordSet.setPesticide_data_crop_management_practice_id(c.getString(12));
                    recordSet.setFlag(c.getString(13));
                    recordSet.setPesticide_data_applied(c.getString(14));
                    recordList.add(recordSet);
                    Log.d("chemicalApplication","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("chemicalApplication","exception"+ex);}
        return recordList;
    }

    public ArrayList<Harvest> harvestHistory(String plotID, String farmerID){
        // Returns the harvest dates of one plot and farmer under the current crop, newest first,
        // with all three values bound as arguments.
        openDatabase();
        ArrayList<Harvest> recordList = new ArrayList<Harvest>();
        try{
            openDatabase();
            Harvest recordSet;
            String sql = "SELECT harvest_id, harvest_farmer_id, harvest_plot_id, harvest_date from  harvest where harvest_plot_id=? AND harvest_farmer_id=?  AND harvest_crop_id=? " +
                    "order by harvest_date desc";
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId())};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("harvestHistory","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new Harvest();
                    recordSet.setHarvest_id(c.getString(0));
                    recordSet.setHarvest_farmer_id(c.getString(1));
                    recordSet.setHarvest_plot_id(c.getString(2));
                    recordSet.setHarvest_date(c.getString(3));
                    recordList.add(recordSet);
                    Log.d("harvestHistory","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("harvestHistory","exception"+ex);}
        return recordList;
    }



    public ArrayList<Alert> alertHistry(String plotID){
        // Returns every pest or disease alert for one plot under the current crop, in id order,
        // with no farmer filter.
        openDatabase();
        ArrayList<Alert> catList = new ArrayList<Alert>();
        try{
            openDatabase();
            Alert cat;
            int i = 0;
            // Column 2 is the crop_pest_disease id, not a name, and it goes into setAlertType. The
            // area affected goes into setLoss. alertName turns that id into a name.
            String sql = "SELECT `pest_disease_alert`.`id`, `pest_disease_alert_date`, pest_disease_alert_crop_pest_disease_id, " +
                    "`pest_disease_alert_area_affected`, `pest_disease_alert_observation`, `pest_disease_alert_escalate`, " +
                    "`pest_disease_alert_image`,`pest_disease_alert_crop_pest_disease_other`,`pest_disease_alert_plot_id`,`pest_disease_alert_farmer_id` FROM `pest_disease_alert` where `pest_disease_alert_plot_id`=? AND pest_disease_alert_crop_id=? " +
                    "order by `pest_disease_alert`.`id`    ";
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(GlobalStuffs.getCropId())};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("alertHistry","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    cat = new Alert();
                    // The counter i only numbers the log lines and has no effect on the result.
                    Log.d("cat"," i+ "+i);
                    ++i;
                    cat.setId(c.getString(0));
                    cat.setDate(c.getString(1));
                    cat.setAlertType(c.getString(2));
                    cat.setLoss(c.getString(3));
                    cat.setObservation(c.getString(4));
                    cat.setEsculate(c.getString(5));
                    cat.setImage(c.getString(6));
                    cat.setOthers(c.getString(7));
                    cat.setPlotID(c.getString(8));
                    cat.setFarmerID(c.getString(9));
                    catList.add(cat);
                    Log.d("alertHistry","nameid"+c.getString(6));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("alertHistry","exception"+ex);}
        return catList;
    }

    public  ArrayList<VisitReport> visitHistory(String plotID){
        // Returns the visit reports of one plot under the current crop, in id order.
        // visit_report_img holds the stored image name; setReversePatch reads the image file by
        // that name.
        openDatabase();
        ArrayList<VisitReport> catList = new ArrayList<VisitReport>();
        try{
            openDatabase();
            VisitReport cat;
            String sql = "SELECT `visit_report_id`, `visit_report_farmer_id`, visit_report_plot_id, `visit_report_latitude`, `visit_report_longitude`, `visit_report_date`, `visit_report_note`," +
                    "`visit_report_img`,`visit_report_crop_id` FROM `visit_report` where `visit_report_plot_id`=? AND visit_report_crop_id=? " +
                    "order by `visit_report_id`";
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(GlobalStuffs.getCropId())};
            int i= 0;
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("visitHistory","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    cat = new VisitReport();
                    Log.d("cat"," i+ "+i);
                    ++i;
                    cat.setVisit_report_id(c.getString(0));
                    cat.setVisit_report_farmer_id(c.getString(1));
                    cat.setVisit_report_plot_id(c.getString(2));
                    cat.setVisit_report_latitude(c.getString(3));
                    cat.setVisit_report_longitude(c.getString(4));
                    cat.setVisit_report_date(c.getString(5));
                    cat.setVisit_report_note(c.getString(6));
                    cat.setVisit_report_img(c.getString(7));
                    cat.setVisit_report_crop_id(c.getString(8));

                    catList.add(cat);
                    Log.d("visitHistory","nameid"+c.getString(0));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("alertHistry","exception"+ex);}
        return catList;
    }

    public String alertReply(String id, String plotID, String farmerId){
        // Returns the reply text for one alert, plot and farmer, or "" when there is none. Only
        // the first matching row is read, and moving the cursor afterwards has no effect on the
        // result.
        openDatabase();
        String reply = "";
        try{
            openDatabase();

            String sql = "SELECT pest_disease_alert_reply_details" +
                    " FROM pest_disease_alert_reply where `pest_disease_alert_reply_pest_disease_alert_id`=? AND `pest_disease_alert_reply_plot_id`=? AND `pest_disease_alert_reply_farmer_id`=?";
            String[] args = new String[]{String.valueOf(id), String.valueOf(plotID), String.valueOf(farmerId)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("cat","cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();

                reply = c.getString(0);

                c.moveToNext();
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("cat","exception"+ex);}
        return reply;
    }
    public String alertName(String id){
        // Turns a crop_pest_disease id, the value alerts store, into the pest or disease name by
        // joining through pest_disease. "" is returned when the id has no match, as for an alert
        // that names another pest in free text.
        openDatabase();
        String reply = "";
        try{
            openDatabase();

            String sql = "SELECT pest_disease_name" +
                    " FROM pest_disease INNER JOIN crop_pest_disease ON crop_pest_disease.crop_pest_disease_pest_disease_id=pest_disease.pest_disease_id WHERE crop_pest_disease_id=?";
            String[] args = new String[]{String.valueOf(id)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("cat","alertName"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();

                reply = c.getString(0);

                c.moveToNext();
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("cat","exception"+ex);}
        return reply;
    }

    public ArrayList<Alert> alertHistryTotal(){

        openDatabase();
        ArrayList<Alert> catList = new ArrayList<Alert>();
        try{
            openDatabase();
            Alert cat;
            int i = 0;
            // Left joins through crop_pest_disease (the alert keeps a crop_pest_disease id), so an
            // alert with no matching row ("Other", id 0) still counts. It is filtered only by the
            // current crop and covers every plot and farmer.
            String sql = "SELECT `pest_disease_alert_date`, `pest_disease_name`, `pest_disease_alert_area_affected`, " +
                    "`pest_disease_alert_observation`, `pest_disease_alert_escalate`, `pest_disease_alert_image`" +
                    " FROM `pest_disease_alert` left join `crop_pest_disease` on `crop_pest_disease`.`crop_pest_disease_id`=`pest_disease_alert`.`pest_disease_alert_crop_pest_disease_id`" +
                    " left join `pest_disease` on `pest_disease`.`pest_disease_id`=`crop_pest_disease`.`crop_pest_disease_pest_disease_id` WHERE pest_disease_alert_crop_id=? " +
                    "order by `pest_disease_alert`.`id`    ";
            String[] args = new String[]{String.valueOf(GlobalStuffs.getCropId())};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("cat","cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    cat = new Alert();
                    Log.d("cat"," i+ "+i);
                    ++i;
                    // Only four of the six selected columns reach the Alert: date, name, area and
                    // image. Observation and escalation are read by the query but left unset.
                    cat.setDate(c.getString(0));
                    cat.setAlertType(c.getString(1));
                    cat.setLoss(c.getString(2));
                    cat.setImage(c.getString(5));
                    catList.add(cat);
                    Log.d("cat","nameid"+c.getString(0));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("cat","exception"+ex);}
        return catList;
    }


    public ArrayList<String> fetchPestDiesseCombo() {
        // Returns pest and disease names with stage '10' that are linked to any crop, followed by
        // the other label from GlobalStuffs. The join has no crop filter, so a pest linked through
        // several crop_pest_disease rows appears once per row.
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            String selectQuery = "SELECT pest_disease_name FROM pest_disease  inner join crop_pest_disease on `crop_pest_disease`.`crop_pest_disease_pest_disease_id`=`pest_disease`.`pest_disease_id` and pest_disease.pest_disease_stage = '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            // The other label is added after the loop even when the query matched nothing, so the
            // list always ends with it.
            list.add(GlobalStuffs.getOther());
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    public ArrayList<String> fetchUnitCombo() {
        // Returns unit names with stage '10' in the order SQLite returns them, with no other entry
        // added.
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            String selectQuery = "SELECT units_name FROM units where units_stage = '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    public ArrayList<String> fetchPesticideCombo() {
        // Returns generic pesticide names with stage '10', followed by the other label from
        // GlobalStuffs as the final entry.
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            String selectQuery = "SELECT pesticide_generic FROM pesticide where pesticide_stage = '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            list.add(GlobalStuffs.getOther());
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    public ArrayList<String> fetchFertilizerCombo() {
        // Returns generic fertilizer names with stage '10', followed by the other label as the
        // final entry. getFertilizerId maps a chosen name back to its id.
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            String selectQuery = "SELECT fertilizer_generic FROM fertilizer where fertilizer_stage = '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            list.add(GlobalStuffs.getOther());
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    public String sampleCount(String farmerID, String plotID, String lotNo) {
        // Counts the samples of one farmer, plot and lot under the current crop and returns the
        // count as text. "0" stays when the query fails. SELECT * is used only to get the row
        // count.
        openDatabase();
        String count = "0";
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM sample where sample_farmer_id =? AND sample_plot_id=? AND sample_lot_no=? AND sample_crop_id='"
                    + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(farmerID),
                    String.valueOf(plotID), String.valueOf(lotNo)});
            Log.d("cat", "cu" + c.getCount());
            count = String.valueOf(c.getCount());
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return count;
    }

    public int packingDetailsCount(String farmerID, String plotID) {
        // Counts packing_details rows for one farmer and plot under the current crop. The result
        // is an int, and 0 is returned on failure.
        openDatabase();
        int count = 0;
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM packing_details where packing_details_farmer_id =? AND packing_details_plot_id=? AND packing_details_crop_id='"
                    + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(farmerID),
                    String.valueOf(plotID)});
            Log.d("cat", "cu" + c.getCount());
            count = c.getCount();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return count;
    }

    public ArrayList<Languages> languageCombo() {
        // Returns the languages with stage '10', with an English entry with id "0" first. That
        // entry is added only while reading the first stored row, so when no language matches, the
        // list is empty and has no English entry either.
        openDatabase();
        ArrayList<Languages> list = new ArrayList<Languages>();
        try {
            openDatabase();
            String selectQuery = "SELECT language_id,language_name  FROM languages where  language_stage= '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {

                // English is offered first, ahead of the stored languages
                if (c.isFirst()) {
                    Languages myclassobject = new Languages();
                    myclassobject.setLanguage_id("0");
                    myclassobject.setLanguage_name("English");
                    list.add(myclassobject);
                }

                Languages myclassobject = new Languages();
                myclassobject.setLanguage_id(c.getString(0));
                myclassobject.setLanguage_name(c.getString(1));
                list.add(myclassobject);
                Log.d("cattie", "des" + c.getString(1));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        } finally {
            // The finally block closes the database even when the query throws, unlike the read
            // methods that call closeDatabase inside their try.
            closeDatabase();

        }
        return list;
    }

    public String sustainability_translation(String LID, String itemID) {
        // Returns the translated description of one sustainability item for one language, or ""
        // when none matches. The bound values are item id first, then language id, following the
        // placeholder order, and the last matching row wins.
        openDatabase();
        String description = "";
        try {
            openDatabase();
            String selectQuery = "SELECT sustainability_translation_description FROM sustainability_translation where  sustainability_translation_stage= '10' AND sustainability_translation_sustainability_item_id =? AND sustainability_translation_language_id = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(itemID),
                    String.valueOf(LID)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                description = c.getString(0);
                Log.d("cattie", "des" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        } finally {
            closeDatabase();

        }
        return description;
    }

    public ArrayList<SustainabilityCategory> sustainabilityCategoryList() {
        // Returns the id and name of every sustainability category with stage '10', closing the
        // database in finally.
        openDatabase();
        ArrayList<SustainabilityCategory> list = new ArrayList<SustainabilityCategory>();
        try {
            openDatabase();
            String selectQuery = "SELECT sustainability_category_id,sustainability_category_name  FROM sustainability_category where  sustainability_category_stage= '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {

                SustainabilityCategory myclassobject = new SustainabilityCategory();
                myclassobject.setSustainability_category_id(c.getString(0));
                myclassobject.setSustainability_category_name(c.getString(1));
                list.add(myclassobject);
                Log.d("cattie", "des" + c.getString(1));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        } finally {
            closeDatabase();

        }
        return list;
    }

    public ArrayList<SustainabilityItem> sustainabilityItemList(String catId, String farmerID) {
        // Returns one category's items, lowest priority value first, leaving out every item for
        // which the farmer already has a row in sustainability_item_data, which
        // insertSustainbilityData writes.
        openDatabase();
        ArrayList<SustainabilityItem> list = new ArrayList<SustainabilityItem>();
        try {
            openDatabase();
            // Only items the farmer has not answered yet
            String selectQuery = "SELECT sustainability_item_id,sustainability_item_description,sustainability_item_stage,sustainability_item_priority FROM sustainability_item where sustainability_item_sustainability_category_id = ?"
                    + " AND sustainability_item_id NOT IN(Select sustainability_item_data_sustainability_item_id from sustainability_item_data where sustainability_item_data_farmer_id = ?) order by sustainability_item_priority asc";
            // SQL NOT IN yields no row when the subquery returns a NULL, so a stored answer with a
            // NULL item id would hide every item of the category.
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(catId),
                    String.valueOf(farmerID)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {

                SustainabilityItem myclassobject = new SustainabilityItem();
                myclassobject.setStainability_item_id(c.getString(0));
                myclassobject.setSustainability_item_description(c.getString(1));
                myclassobject.setSustainability_item_stage(c.getString(2));
                myclassobject.setSustainability_item_priority(c.getString(3));
                list.add(myclassobject);
                Log.d("cattie", "des" + c.getString(1));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        } finally {
            closeDatabase();

        }
        return list;
    }

    public ArrayList<SustainabilityItemChoices> sustainabilityItemChoices(String sustainabilityItemID) {
        // Returns every answer choice of one sustainability item with its description, score and
        // stage. No stage filter is applied.
        openDatabase();
        ArrayList<SustainabilityItemChoices> list = new ArrayList<SustainabilityItemChoices>();
        try {
            openDatabase();
            String selectQuery = "SELECT sustainability_item_choices_id,sustainability_item_choices_sustainability_item_id,sustainability_item_choices_description,sustainability_item_choices_score,sustainability_item_choices_stage FROM sustainability_item_choices where sustainability_item_choices_sustainability_item_id=?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(sustainabilityItemID)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                SustainabilityItemChoices myclassobject = new SustainabilityItemChoices();
                myclassobject.setSustainability_item_choices_id(c.getString(0));
                myclassobject.setSustainability_item_choices_sustainability_item_id(c.getString(1));
                myclassobject.setSustainability_item_choices_description(c.getString(2));
                myclassobject.setSustainability_item_choices_score(c.getString(3));
                myclassobject.setSustainability_item_choices_stage(c.getString(4));
                list.add(myclassobject);
                c.moveToNext();
            }
            c.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        } finally {
            closeDatabase();

        }
        return list;
    }

    public boolean insertSustainbilityData(String farmerID, String sustainbilityItemID, String choiceID) {
        // Stores one answer as a new row with a null flag, so the sustainability section of
        // setReversePatch picks it up. No check for an earlier answer is made; a second call for
        // the same item adds another row.
        boolean result = true;
        openDatabase();
        try {
            String query = "INSERT INTO `sustainability_item_data` (`sustainability_item_data_farmer_id`,`sustainability_item_data_sustainability_item_id`,`sustainability_item_data_choice_id`) values(?,?,?);";
            Log.d("insertSustainbilityData", "query" + query);
            mDatabase.execSQL(query, new Object[]{farmerID, sustainbilityItemID, choiceID});
            Log.d("insertSustainbilityData", "update");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            result = false;
        }
        closeDatabase();
        return result;
    }

    public String qtyofLot(String lotNo) {
        // Returns the packed quantity of a lot, or "" when none matches. The query is not narrowed
        // by crop, farmer or plot, so when a lot number appears in several rows the last row read
        // wins.
        openDatabase();
        String qty = "";
        try {
            openDatabase();
            String selectQuery = "SELECT packing_details_qty FROM packing_details where packing_details_lot_no =?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(lotNo)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                qty = c.getString(0);
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return qty;
    }

    public String avlQtyofLot(String lotNo) {
        // Returns the available quantity of a lot, the value insertBuy overwrites after each
        // purchase. Like qtyofLot it ignores crop, and the last matching row wins.
        openDatabase();
        String qty = "";
        try {
            openDatabase();
            String selectQuery = "SELECT packing_details_available_qty FROM packing_details where packing_details_lot_no =?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(lotNo)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                qty = c.getString(0);
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return qty;
    }

    public ArrayList<String> fetchLotNoCombo(String farmerID, String plotID) {
        // Returns the lot numbers packed for one farmer and plot under the current crop, one entry
        // per packing_details row.
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            String selectQuery = "SELECT packing_details_lot_no FROM packing_details  where  packing_details_farmer_id =? AND packing_details_plot_id=?"
                    + " AND packing_details_crop_id='" + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(farmerID),
                    String.valueOf(plotID)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    public ArrayList<String> fetchPackageTypeCombo() {
        // Returns the names of the current crop's packing types with stage '10'. packageTypeID
        // turns a chosen name back into its id.
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            String selectQuery = "SELECT packing_type_name FROM packing_type  where packing_type_stage = '10'  AND packing_type_crop_id ='"
                    + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    public String packageTypeID(String name) {
        // Returns the id of the packing type with this name, stage '10' and the current crop, or
        // "" when none matches. With duplicate names the last row read wins.
        openDatabase();
        String packageID = "";
        try {
            openDatabase();
            String selectQuery = "SELECT packing_type_id FROM packing_type  where  packing_type_name = ? AND  packing_type_stage = '10'"
                    + " AND packing_type_crop_id='" + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(name)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                packageID = c.getString(0);
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return packageID;
    }

    public String packageTypeName(String packageID) {
        // The reverse of packageTypeID: the name for an id within the current crop's packing types
        // with stage '10', or "".
        openDatabase();
        String packageName = "";
        try {
            openDatabase();
            String selectQuery = "SELECT packing_type_name FROM packing_type  where  packing_type_id = ? AND  packing_type_stage = '10'"
                    + " AND packing_type_crop_id='" + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(packageID)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                packageName = c.getString(0);
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return packageName;
    }

    public String pestnameTId(String name) {
        // Returns the pest_disease id, not the crop_pest_disease id, of the pest with this name
        // and stage '10'. getCrop_pest_disease_id converts the one to the other.
        openDatabase();
        String id = "";
        try {
            openDatabase();
            String selectQuery = "SELECT pest_disease_id  FROM pest_disease where pest_disease_stage = '10' and pest_disease_name = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(name)});
            Log.d("cat", "dfsf" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                id = c.getString(0);
                Log.d("cat", "nameid>>" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return id;
    }

    public String getPesticideIdAgainstID(String GenericID) {
        // Despite its name, returns the generic name of the pesticide with the given id and stage
        // '10', or "" when none matches.
        openDatabase();
        String GenericName = "";
        try {
            openDatabase();
            String selectQuery = "SELECT pesticide_generic FROM pesticide where pesticide_stage = '10' and pesticide_id = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(GenericID)});
            Log.d("cat", "dfsf" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                GenericName = c.getString(0);
                Log.d("cat", "nameid>>" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return GenericName;
    }

    public String getFertilizerNameAgainstId(String GenericID) {
        // Returns the generic name of the fertilizer with this id and stage '10'. Only the first
        // row is read; "" means no match or a failed query.
        openDatabase();
        String GenericName = "";
        try {
            openDatabase();
            String selectQuery = "SELECT fertilizer_generic  FROM fertilizer where fertilizer_stage = '10' and fertilizer_id = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(GenericID)});
            Log.d("cat", "Query>" + selectQuery + "<count>" + c.getCount());
            c.moveToFirst();
            if (c.getCount() > 0) {
                GenericName = c.getString(0);
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return GenericName;
    }

    public String getPestDiseaseNameAgainstID(String pestDiseaseID) {
        // Takes a crop_pest_disease id, the value stored in alerts and pesticide rows, and returns
        // the linked pest or disease name with stage '10', or "".
        openDatabase();
        String pestDiseaseName = "";
        try {
            openDatabase();
            String selectQuery = "SELECT pest_disease_name FROM pest_disease  inner join crop_pest_disease on `crop_pest_disease`.`crop_pest_disease_pest_disease_id`=`pest_disease`.`pest_disease_id` and pest_disease.pest_disease_stage = '10' AND crop_pest_disease.crop_pest_disease_id=?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(pestDiseaseID)});
            Log.d("cat", "dfsf" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                pestDiseaseName = c.getString(0);
                Log.d("cat", "nameid>>" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return pestDiseaseName;
    }

    public String getUnitNameAgainstID(String pUnitID) {
        // Returns the name of the unit with this id and stage '10', or "" when none matches. With
        // several matches the last row wins.
        openDatabase();
        String unitName = "";
        try {
            openDatabase();
            String selectQuery = "SELECT units_name FROM units where units_stage = '10' and units_id = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(pUnitID)});
            Log.d("cat", "dfsf" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                unitName = c.getString(0);
                Log.d("cat", "nameid>>" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return unitName;
    }

    public String getCrop_pest_disease_id(String pest_dis_id) {
        // Returns the first crop_pest_disease id with stage '10' linked to the given pest_disease
        // id. No crop filter is applied, so when a pest is linked to several crops, whichever row
        // SQLite returns first is used.
        openDatabase();
        String id = "";
        try {
            openDatabase();
            String selectQuery = "SELECT crop_pest_disease_id  FROM crop_pest_disease where crop_pest_disease_stage = '10' and crop_pest_disease_pest_disease_id = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(pest_dis_id)});
            Log.d("cat", "Query>" + selectQuery + "<count>" + c.getCount());
            c.moveToFirst();
            if (c.getCount() > 0) {
                id = c.getString(0);
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return id;
    }

    public String getUnitId(String units_name) {
        // Turns a unit name into its id among units with stage '10'. Only the first row is read;
        // "" means no match.
        openDatabase();
        String id = "";
        try {
            openDatabase();
            String selectQuery = "SELECT units_id  FROM units where units_stage = '10' and units_name = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(units_name)});
            Log.d("cat", "Query>" + selectQuery + "<count>" + c.getCount());
            c.moveToFirst();
            if (c.getCount() > 0) {
                id = c.getString(0);
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return id;
    }



    public String getFertilizerId(String fer) {
        // Turns a generic fertilizer name into its id among fertilizers with stage '10'. The other
        // label appended by fetchFertilizerCombo has no row, so it yields "".
        openDatabase();
        String id = "";
        try {

            openDatabase();
            String query = "SELECT fertilizer_id  " +
                    "FROM fertilizer where fertilizer_stage = '10' and fertilizer_generic = ?";
            Cursor c = mDatabase.rawQuery(query, new String[]{String.valueOf(fer)});
            Log.d("cat", "Query>" + query + "<" + "count>" + c.getCount());


            c.moveToFirst();
            if (c.getCount() > 0)
                id = c.getString(0);
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return id;
    }

    public String getPesticideId(String pest) {
        // Turns a generic pesticide name into its id among pesticides with stage '10'. The other
        // label yields "" because it has no row.
        openDatabase();
        String id = "";
        try {

            openDatabase();
            String query = "SELECT pesticide_id  " +
                    "FROM pesticide where pesticide_stage = '10' and pesticide_generic = ?";
            Cursor c = mDatabase.rawQuery(query, new String[]{String.valueOf(pest)});
            Log.d("cat", "Query>" + query + "<" + "count>" + c.getCount());


            c.moveToFirst();
            if (c.getCount() > 0)
                id = c.getString(0);
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return id;
    }

    public boolean insertAlert(String plot_id, String date, String pdiseaseId, String area, String ob, String escal, String imgUrl, String pdiseaseother, String farmerId) {
        // Adds one alert row for the current crop. Each argument lands in the column at the same
        // position, with the crop id appended as the tenth value. The flag stays null, so
        // setReversePatch sends the row.
        boolean flag = true;
        openDatabase();
        try {
            String query1 = "INSERT INTO `pest_disease_alert` " +
                    "(`pest_disease_alert_plot_id`, `pest_disease_alert_date`,`pest_disease_alert_crop_pest_disease_id`,`pest_disease_alert_area_affected`,`pest_disease_alert_observation`," +
                    "`pest_disease_alert_escalate`,`pest_disease_alert_image`,`pest_disease_alert_crop_pest_disease_other`,`pest_disease_alert_farmer_id`,`pest_disease_alert_crop_id`)" +
                    " values(?,?,?,?,?,?,?,?,?,?);";

            Log.d("insertAlert", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{plot_id, date, pdiseaseId, area, ob, escal, imgUrl,
                    pdiseaseother, farmerId, GlobalStuffs.getCropId()});
            Log.d("insertAlert", "update");

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = false;
        }
        closeDatabase();
        return flag;
    }

    public boolean insertVisit(String plot_id, String farmerId, String lat, String lon, String date, String note, String simage) {
        // Adds one visit report for the current crop. The farmer id is the first value although
        // plot_id is the method's first parameter, because the bound array follows the column
        // list, not the parameter list.
        boolean flag = true;
        openDatabase();
        try {
            String query1 = "INSERT INTO `visit_report` " +
                    "( `visit_report_farmer_id`,`visit_report_plot_id`,`visit_report_latitude`," +
                    "`visit_report_longitude`,`visit_report_date`,`visit_report_note`,`visit_report_img`,`visit_report_crop_id`)" +
                    " values(?,?,?,?,?,?,?,?);";

            Log.d("insertVisit", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{farmerId, plot_id, lat, lon, date, note, simage,
                    GlobalStuffs.getCropId()});
            Log.d("insertVisit", "update");

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = false;
        }
        closeDatabase();
        return flag;
    }

    public String insertFertilizer(String applied, String fertId, String othe, String qty, String unit, String brand, String date, String plot_id, String farmerId) {
        // Adds a fertilizer application for the current crop and the practice held in
        // GlobalStuffs. The result is the text "true" on success or the exception text on failure,
        // so callers compare strings rather than booleans.
        String flag = "true";

        openDatabase();
        try {
            String query1 = "INSERT INTO `fertilizer_data` " +
                    "( `fertilizer_data_fertilizer_id`,`fertilizer_data_others`,`fertilizer_data_quanty`," +
                    "`fertilizer_data_unit_id`,`fertilizer_data_brand`,`fertilizer_data_date`," +
                    "`fertilizer_data_farmer_id`,`fertilizer_data_plot_id`,`fertilizer_data_crop_id`" +
                    ",`fertilizer_data_crop_management_practice_id`,`fertilizer_data_applied`)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?);";

            Log.d("insertFertilizer", "query" + query1);
            // The stage id comes from GlobalStuffs, not from a parameter, so a row is filed under
            // whatever practice is current when the method runs.
            mDatabase.execSQL(query1, new Object[]{fertId, othe, qty, unit, brand, date, farmerId, plot_id,
                    GlobalStuffs.getCropId(), GlobalStuffs.getStageId(), applied});
            Log.d("insertFertilizer", "update");

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = e.toString();
        }
        closeDatabase();
        return flag;
    }

    public String insertPesticide(String applied, String pesticideID, String oth, String qty, String unId, String brand, String diseaseId, String diseaseother, String date, String plot_id, String farmerId) {
        // Adds a pesticide application for the current crop and practice. The result is "true" or
        // the exception text. The pest or disease id and its free-text other value are stored next
        // to the pesticide fields.
        String flag = "true";

        openDatabase();
        try {
            String query1 = "INSERT INTO `pesticide_data` " +
                    "( `pesticide_data_pesticide_id`,`pesticide_data_others`,`pesticide_data_quanty`," +
                    "`pesticide_data_unit_id`,`pesticide_data_brand`,`pesticide_data_pest_disease_id`,`pesticide_data_pest_disease_others`," +
                    "`pesticide_data_date`,`pesticide_data_farmer_id`,`pesticide_data_plot_id`,`pesticide_data_crop_id`,`pesticide_data_crop_management_practice_id`,`pesticide_data_applied`)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?);";

            Log.d("insertPesticide", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{pesticideID, oth, qty, unId, brand, diseaseId, diseaseother,
                    date, farmerId, plot_id, GlobalStuffs.getCropId(), GlobalStuffs.getStageId(), applied});
            Log.d("insertPesticide", "update");

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = e.toString();
        }
        closeDatabase();
        return flag;
    }

    public String insertIrrigation(String applied, String date, String plot_id, String farmerId) {
        // Adds an irrigation record for the current crop and practice with only a date and the
        // applied value. The result is "true" or the exception text.
        String flag = "true";

        openDatabase();
        try {
            String query1 = "INSERT INTO `irrigation_data` " +
                    "( `irrigation_data_date`,`irrigation_data_farmer_id`,`irrigation_data_plot_id`,`irrigation_data_crop_id`," +
                    "`irrigation_data_crop_management_practice_id`,`irrigation_data_applied`)" +
                    " values(?,?,?,?,?,? );";

            Log.d("insertIrrigation", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{date, farmerId, plot_id, GlobalStuffs.getCropId(),
                    GlobalStuffs.getStageId(), applied});
            Log.d("insertIrrigation", "update");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = e.toString();
        }
        closeDatabase();
        return flag;
    }

    public String insertHarvest(String date, String plot_id, String farmerId, String otherphp) {
        // Adds a harvest date for one farmer and plot under the current crop. The result is "true"
        // or the exception text, and the new row's flag stays null until setReversePatch sends it.
        String flag = "true";

        openDatabase();
        try {
            String query1 = "INSERT INTO `harvest` " +
                    "( `harvest_date`,`harvest_farmer_id`," +
                    "`harvest_plot_id`,`harvest_crop_id`)" +
                    " values(?,?,?,?);";

            Log.d("insertHarvest", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{date, farmerId, plot_id, GlobalStuffs.getCropId()});
            Log.d("insertHarvest", "update");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = e.toString();
        }
        closeDatabase();
        return flag;
    }

    public boolean insertSample(String plot_id, String farmerId, String sample_lot_id, String s_no, String date, String qty, String sample_from) {
        // Adds a sample row. The status is fixed at '10' and the grade at an empty string inside
        // the SQL. qty goes to sample_qty and sample_from to sample_lab.
        boolean flag = true;

        openDatabase();
        try {

            String query1 = "INSERT INTO `sample` (sample_farmer_id," +
                    "sample_plot_id,sample_lot_no,sample_no,sample_date,sample_status,sample_grade,sample_qty,sample_lab,sample_crop_id) " +
                    "values(?,?,?,?,?,'10','',?,?,?);";
            Log.d("insertSample", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{farmerId, plot_id, sample_lot_id, s_no, date, qty, sample_from,
                    GlobalStuffs.getCropId()});
            Log.d("insertSample", "update");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = false;
        }
        closeDatabase();
        return flag;
    }

    public boolean insertPackaging(String plot_id, String farmerId, String lotID, String qty, String typeId, String date, String imp) {
        // Adds one packing_details row for a lot under the current crop. Nothing checks that the
        // lot number is unused, so a repeated lot creates a second row that qtyofLot and
        // avlQtyofLot can pick instead of the first.
        boolean flag = true;


        openDatabase();
        try {

            // the packed quantity is stored both as total and as available quantity
            String query1 = "INSERT INTO `packing_details` (packing_details_farmer_id," +
                    "packing_details_plot_id,packing_details_lot_no,packing_details_qty ,packing_details_available_qty,packing_details_type_id," +
                    "packing_details_date,packing_details_php_implemented,packing_details_crop_id) " +
                    "values(?,?,?,?,?,?,?,?,?);";
            Log.d("insertPackaging", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{farmerId, plot_id, lotID, qty, qty, typeId, date, imp,
                    GlobalStuffs.getCropId()});
            Log.d("insertPackaging", "update");

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = false;
        }
        closeDatabase();
        return flag;
    }

    public boolean insertBuy(String plot_id, String farmerId, String lotID, String qty, String price, String indicative_price, String date, String avlQty) {
        // Records a purchase and then overwrites the lot's available quantity with avlQty. The
        // caller supplies the new amount already reduced; nothing is subtracted here. For a lot
        // with 100 available and a purchase of 30, the caller passes "70".
        boolean flag = true;

        openDatabase();
        try {

            String query1 = "INSERT INTO `goods_purchased` (goods_purchased_farmer_id," +
                    "goods_purchased_plot_id,goods_purchased_lot_no,goods_purchased_qty ,goods_purchased_price," +
                    "goods_purchased_date,goods_purchased_indicative_price,goods_purchased_crop_id) " +
                    "values(?,?,?,?,?,?,?,?);";
            Log.d("insertPackaging", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{farmerId, plot_id, lotID, qty, price, date, indicative_price,
                    GlobalStuffs.getCropId()});
            Log.d("insertPackaging", "update");

            // reduce the available quantity of the purchased lot
            String query2 = "UPDATE packing_details SET " +
                    "packing_details_available_qty =? " +
                    "WHERE " +
                    "packing_details_lot_no =?;";
            Log.d("act", "geo query2" + query2);

            // The UPDATE matches by lot number alone, across every crop, farmer and plot. The two
            // statements are not wrapped in one transaction, so if this one fails the purchase row
            // already inserted stays and false is returned.
            mDatabase.execSQL(query2, new Object[]{avlQty, lotID});

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = false;
        }
        closeDatabase();
        return flag;
    }

    public void test() {
        // Shows one long toast for each table name found in sqlite_master. It must run on a thread
        // that can show toasts.
        openDatabase();
        try {


            Cursor c = mDatabase.rawQuery("SELECT name FROM sqlite_master" + " WHERE type = 'table'", null);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Toast toast = Toast.makeText(mContext, "Table Name=> " + c.getString(0), Toast.LENGTH_LONG);
                toast.show();
                c.moveToNext();
            }

            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
    }

    public boolean executePatch(String stQuery, int id) {

        openDatabase();

        mDatabase.beginTransaction();

        try {
            try {
                // execSQL runs a single statement. Text holding several statements separated by
                // semicolons does not run them all, so each patch statement must be passed on its
                // own.
                mDatabase.execSQL(stQuery);

                // record the applied patch number in the single patch_in row
                String query = "SELECT patch_in_no FROM patch_in";
                Cursor cursor = mDatabase.rawQuery(query, null);
                cursor.moveToFirst();
                Log.d("cat", "count" + cursor.getCount());
                // patch_in is kept to one row with id 1. When it is empty, that row is inserted;
                // otherwise the row with id 1 is updated. A patch_in created by patchInUp, whose
                // row gets an automatic id, may hold a row with another id that this update does
                // not touch.
                if (cursor.getCount() == 0) {

                    String query1 = "INSERT into patch_in(id,patch_in_no) values ('1','" + id + "');";
                    Log.d("act", "query" + query1);
                    mDatabase.execSQL(query1);
                    Log.d("cat", "insert");
                } else {
                    String query1 = "UPDATE patch_in SET " +
                            "patch_in_no ='" + id + "' " +
                            "WHERE " +
                            "id ='" + 1 + "';";
                    Log.d("act", "query" + query1);
                    mDatabase.execSQL(query1);
                    Log.d("cat", "update");
                    cursor.close();
                }
                mDatabase.setTransactionSuccessful();
                // Returning from inside the try still runs the finally block: the marked
                // transaction is committed and the handle closed. A SQLException returns false
                // with the transaction unmarked, so endTransaction rolls back both the statement
                // and the record.
                return true;
            } catch (SQLException e) {
                Log.d("catE", "Error" + e);
                return false;

            }
        } finally {

            mDatabase.endTransaction();
            closeDatabase();
        }

    }


    public void patchInUp() {
        // Inserts a patch_in row with number 1 and lets the id be assigned. A failure is only
        // logged. The handle is closed by calling close on mDatabase directly.
        openDatabase();

        try {

            String query1 = "INSERT into patch_in(patch_in_no) values ('1');";
            Log.d("act", "query" + query1);
            mDatabase.execSQL(query1);


        } catch (SQLException e) {
            Log.d("catE", "Error" + e);

        }
        mDatabase.close();
    }

    public String LastPatchInNo() {
        // Returns the first patch_in number as text, or "0" when the table is empty or the query
        // fails. executePatch keeps this number current.
        String stId = "0";

        openDatabase();
        try {

            String query = "SELECT patch_in_no FROM patch_in";
            Cursor cursor = mDatabase.rawQuery(query, null);
            cursor.moveToFirst();
            Log.d("cat", "count" + cursor.getCount());
            if (cursor.getCount() == 0) {
                stId = "0";
            } else {
                stId = cursor.getString(0);

            }
            cursor.close();


        } catch (SQLException e) {
            Log.d("catE", "Error" + e);

        }
        closeDatabase();
        return stId;

    }


    public List<Company> getListProduct() {
        // Maps every COMPANY row by column position. Column 2 is skipped, and the row must have at
        // least 13 columns. There is no try block, so a SQLException reaches the caller.
        List<Company> pList = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM COMPANY", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Company item = new Company(cursor.getInt(0), cursor.getInt(1), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getInt(12));

            pList.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return pList;
    }

    public List<Farmer> getListFarmer() {
        // Builds a Farmer from the first 15 columns of every USER_FARMER_MAPPING row, all read as
        // text. A SQLException reaches the caller.
        List<Farmer> pList = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM USER_FARMER_MAPPING", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Farmer item = new Farmer(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14));

            pList.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return pList;
    }

    //get information about practices
    public ArrayList<Stage> getStage() {
        // Returns the practices with stage '10', one per id. Their days-after-sowing value is
        // stored through setDOG, while getPending and getCompleted store days after germination in
        // the same field.
        openDatabase();
        ArrayList<Stage> ret = new ArrayList<Stage>();
        try {

            openDatabase();

            Cursor c = mDatabase.rawQuery("SELECT crop_management_practice_id,crop_management_practice_name,crop_management_practice_days_after_sowing FROM CROP_MANAGEMENT_PRACTICE where crop_management_practice_stage = '10' GROUP BY crop_management_practice_id", null);

            c.moveToFirst();
            while (!c.isAfterLast()) {
                Stage item = new Stage();
                item.setStageId(c.getString(0));
                item.setStage(c.getString(1));
                item.setDOG(c.getString(2));
                ret.add(item);
                Log.d("cat", "name" + c.getString(1) + "id" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return ret;
    }

    public String getCropTotalOfFArmer(String farmerId) {
        // The sum of the farmer's plot areas is only written to the log. The method returns "" in
        // every case.
        openDatabase();
        String str = "";
        try {

            openDatabase();
            Cursor c = mDatabase.rawQuery("Select sum(plot_area) from plot where plot_farmer_id=?", new String[]{String.valueOf(farmerId)});

            c.moveToFirst();
            while (!c.isAfterLast()) {

                Log.d("pat", "pat" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return str;
    }

    public ArrayList<FarmerList> getFarmerNameList(String company_ID, String farmerName) {
        // Filters the user's farmers by first name. Along the way it stores two preference values:
        // the number of USER_FARMER_MAPPING rows and the total plot area of every mapped farmer,
        // both taken over all mappings, not only this user's.
        SharedPreferences pref = mContext.getSharedPreferences(GlobalStuffs.getPrefName(),
                Context.MODE_PRIVATE); // 0 - for private mode

        SharedPreferences.Editor editor = pref.edit();

        ArrayList<FarmerList> alp = new ArrayList<FarmerList>();

        openDatabase();

        Cursor c = mDatabase.rawQuery("SELECT user_farmer_mapping_farmer_id FROM USER_FARMER_MAPPING ", null);
        Log.d("cat", "size" + c.getCount());

        // commit writes the count synchronously. The count covers every mapping row, so a farmer
        // mapped twice counts twice.
        editor.putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(c.getCount())).commit();

        // comma separated id list for the IN clauses below
        String st = "";

        c.moveToFirst();
        // Builds the bare comma-separated id list for the IN clauses below. Ids 4, 9 and 12 give
        // 4,9,12. With no mapping rows it stays empty, and IN () then matches nothing.
        while (!c.isAfterLast()) {

            st = st + c.getString(0);
            if (!c.isLast()) {
                st = st + ",";
            }

            Log.d("cat", "farmer_id" + c.getString(0));
            c.moveToNext();
        }

        Log.d("cat", "st" + st);
        c.close();

        String squery = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil FROM FARMER " +
                "  inner join USER_FARMER_MAPPING on USER_FARMER_MAPPING.user_farmer_mapping_farmer_id =FARMER.farmer_id  where USER_FARMER_MAPPING.user_farmer_mapping_user_id =?"
                + " AND  FARMER.farmer_first_name like ? AND farmer.farmer_stage = '10'";

        // Both values are bound, and the name is wrapped in % for a contains match. SQLite's LIKE
        // ignores case for ASCII letters, and any % or _ typed by the user acts as a wildcard too.
        Cursor c1 = mDatabase.rawQuery(squery, new String[]{String.valueOf(company_ID), "%" + farmerName + "%"});


        Log.d("cat", "farmersdetaisl query" + squery);

        Log.d("cat", "farmersdetaisl" + c1.getCount());

        c1.moveToFirst();
        while (!c1.isAfterLast()) {
            FarmerList item = new FarmerList();
            item.setFarmer_id(c1.getString(0));
            item.setFirst_name(c1.getString(1));
            item.setFarmer_code(c1.getString(2));
            item.setFarmer_father_name(c1.getString(3));
            item.setFarmer_village(c1.getString(4));
            item.setFarmer_tashil(c1.getString(5));
            alp.add(item);

            Log.d("cat", "farmersvalue>" + c1.getString(5) + "<");
            c1.moveToNext();
        }
        c1.close();


        // The phone numbers of all mapped farmers are fetched but only written to the log; none of
        // them reach the returned list.
        Cursor farmer_number = mDatabase.rawQuery("SELECT phone_number_value FROM PHONE_NUMBER where phone_number_table = 'farmer' and  phone_number_referance_id in (" + st + ") ", null);

        farmer_number.moveToFirst();
        while (!farmer_number.isAfterLast()) {
            Log.d("cat", "size" + farmer_number.getCount());

            Log.d("cat", "numbers" + farmer_number.getString(0));
            farmer_number.moveToNext();
        }

        farmer_number.close();


        Cursor plot_area = mDatabase.rawQuery("SELECT plot_area FROM PLOT where plot_farmer_id in (" + st + ") ", null);

        plot_area.moveToFirst();
        double area = 0;
        while (!plot_area.isAfterLast()) {
            Log.d("cat", "numbers" + plot_area.getString(0));
            // A null or non-numeric plot_area reads as 0.
            area = area + plot_area.getDouble(0);

            plot_area.moveToNext();
        }

        // getDouble reads a null or non-numeric area as 0. The total is formatted with two
        // decimals, a leading space and the default locale: areas 1.5 and 2.25 give " 3.75", and
        // some locales print a comma instead of the point.
        pref.edit().putString(GlobalStuffs.getPrefFarmLand(), String.format(" %.2f", area)).commit();

        plot_area.close();

        Log.d("cat", "ct" + GlobalStuffs.getFarm_land());
        closeDatabase();


        return alp;
    }



    public  ArrayList<FarmerList> getFarmerCodeList(String requiredString, String inputCode) {
        // Same steps as getFarmerNameList, but the farmers are matched on farmer_code with a
        // contains match. The stored farmer count and land total are again computed over every
        // mapping row.
        SharedPreferences pref = mContext.getSharedPreferences(GlobalStuffs.getPrefName(), Context.MODE_PRIVATE);

        SharedPreferences.Editor edt = pref.edit();
        ArrayList<FarmerList> arrGetProject = new ArrayList<FarmerList>();

        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT user_farmer_mapping_farmer_id FROM USER_FARMER_MAPPING ", null);

        Log.d("cat", "size" + cur.getCount());
        edt.putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(cur.getCount())).commit();
        // comma-separated id list used in the IN clauses below
        String st = "";
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            st += cur.getString(0);
            if (!cur.isLast()) {
                st += ",";
            }
            Log.d("cat", "farmer_id" + cur.getString(0));
            cur.moveToNext();
        }
        Log.d("cat", "st" + st);
        cur.close();
        String inserTableQuery = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil FROM FARMER   inner join USER_FARMER_MAPPING on USER_FARMER_MAPPING.user_farmer_mapping_farmer_id =FARMER.farmer_id  where USER_FARMER_MAPPING.user_farmer_mapping_user_id = ? AND  FARMER.farmer_code like ? AND farmer.farmer_stage = '10' ";
        // The user id and the wrapped code are both bound. The code "12" matches farmer codes such
        // as A12 and 120.
        Cursor mCursor = mDatabase.rawQuery(inserTableQuery,
                new String[]{String.valueOf(requiredString), "%" + inputCode + "%"});
        Log.d("cat", "farmersdetaisl query" + inserTableQuery);

        Log.d("cat", "farmersdetaisl" + mCursor.getCount());
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            FarmerList _list = new FarmerList();
            _list.setFarmer_id(mCursor.getString(0));
            _list.setFirst_name(mCursor.getString(1));
            _list.setFarmer_code(mCursor.getString(2));
            _list.setFarmer_father_name(mCursor.getString(3));
            _list.setFarmer_village(mCursor.getString(4));
            _list.setFarmer_tashil(mCursor.getString(5));
            arrGetProject.add(_list);
            Log.d("cat", "farmersvalue>" + mCursor.getString(5) + "<");
            mCursor.moveToNext();

        }
        mCursor.close();

        Cursor crs = mDatabase.rawQuery("SELECT phone_number_value FROM PHONE_NUMBER where phone_number_table = 'farmer' and  phone_number_referance_id in (" + st + ") ", null);

        crs.moveToFirst();
        while (crs.isAfterLast() == false) {
            Log.d("cat", "size" + crs.getCount());
            Log.d("cat", "numbers" + crs.getString(0));

            crs.moveToNext();
        }
        crs.close();


        Cursor cs = mDatabase.rawQuery("SELECT plot_area FROM PLOT where plot_farmer_id in (" + st + ") ", null);
        cs.moveToFirst();
        double sum= 0;
        while (cs.isAfterLast() == false) {

            Log.d("cat", "numbers" + cs.getString(0));
            // A NULL or non-numeric plot_area reads as 0.
            sum = sum + cs.getDouble(0);

            cs.moveToNext();
        }

        // A sum of 0 is stored as " 0.00", with the same leading space and default-locale
        // formatting as getFarmerNameList.
        String sb = String.format(" %.2f",sum);
        pref.edit().putString(GlobalStuffs.getPrefFarmLand(), sb).commit();
        cs.close();
        Log.d("cat","ct"+ GlobalStuffs.getFarm_land());
        closeDatabase();
        return arrGetProject;

    }

    public  ArrayList<FarmerList> getFarmerVillageList(String requiredString, String inputCode) {
        // Same steps as getFarmerNameList, but the farmers are matched on village with a contains
        // match that ignores case for ASCII letters.
        SharedPreferences pref = mContext.getSharedPreferences(GlobalStuffs.getPrefName(), Context.MODE_PRIVATE);

        SharedPreferences.Editor edt = pref.edit();
        ArrayList<FarmerList> arrGetProject = new ArrayList<FarmerList>();

        openDatabase();

        Cursor cur = mDatabase.rawQuery("SELECT user_farmer_mapping_farmer_id FROM USER_FARMER_MAPPING ", null);

        Log.d("cat", "size" + cur.getCount());
        edt.putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(cur.getCount())).commit();
        String st = "";
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            st += cur.getString(0);
            if (!cur.isLast()) {
                st += ",";
            }
            Log.d("cat", "farmer_id" + cur.getString(0));
            cur.moveToNext();
        }
        Log.d("cat", "st" + st);
        cur.close();
        String inserTableQuery = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil FROM FARMER   inner join USER_FARMER_MAPPING on USER_FARMER_MAPPING.user_farmer_mapping_farmer_id =FARMER.farmer_id  where USER_FARMER_MAPPING.user_farmer_mapping_user_id = ? AND  FARMER.farmer_village like ? AND farmer.farmer_stage='10'";

        // The village text is wrapped in % and bound; a blank entry therefore matches every farmer
        // of the user with stage '10'.
        Cursor mCursor = mDatabase.rawQuery(inserTableQuery,
                new String[]{String.valueOf(requiredString), "%" + inputCode + "%"});
        Log.d("cat", "farmersdetaisl query" + inserTableQuery);

        Log.d("cat", "farmersdetaisl" + mCursor.getCount());
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            FarmerList _list = new FarmerList();
            _list.setFarmer_id(mCursor.getString(0));
            _list.setFirst_name(mCursor.getString(1));
            _list.setFarmer_code(mCursor.getString(2));
            _list.setFarmer_father_name(mCursor.getString(3));
            _list.setFarmer_village(mCursor.getString(4));
            _list.setFarmer_tashil(mCursor.getString(5));
            arrGetProject.add(_list);
            Log.d("cat", "farmersvalue>" + mCursor.getString(5) + "<");
            mCursor.moveToNext();

        }
        mCursor.close();

        Cursor crs = mDatabase.rawQuery("SELECT phone_number_value FROM PHONE_NUMBER where phone_number_table = 'farmer' and  phone_number_referance_id in (" + st + ") ", null);

        crs.moveToFirst();
        while (crs.isAfterLast() == false) {
            Log.d("cat", "size" + crs.getCount());
            Log.d("cat", "numbers" + crs.getString(0));

            crs.moveToNext();
        }
        crs.close();


        // The area total sums plots of all mapped farmers, not only those that matched the village
        // filter.
        Cursor cs = mDatabase.rawQuery("SELECT plot_area FROM PLOT where plot_farmer_id in (" + st + ") ", null);
        cs.moveToFirst();
        double sum= 0;
        while (cs.isAfterLast() == false) {

            Log.d("cat", "numbers" + cs.getString(0));
            sum = sum + cs.getDouble(0);

            cs.moveToNext();
        }

        String sb = String.format(" %.2f",sum);
        pref.edit().putString(GlobalStuffs.getPrefFarmLand(), sb).commit();
        cs.close();
        Log.d("cat","ct"+ GlobalStuffs.getFarm_land());
        closeDatabase();
        return arrGetProject;

    }

    public  ArrayList<FarmerList> getFarmerTashilList(String requiredString, String inputCode) {
        // Same steps as getFarmerNameList, but the farmers are matched on tashil with a contains
        // match.
        SharedPreferences pref = mContext.getSharedPreferences(GlobalStuffs.getPrefName(), Context.MODE_PRIVATE);

        SharedPreferences.Editor edt = pref.edit();
        ArrayList<FarmerList> arrGetProject = new ArrayList<FarmerList>();

        openDatabase();

        Cursor cur = mDatabase.rawQuery("SELECT user_farmer_mapping_farmer_id FROM USER_FARMER_MAPPING ", null);

        Log.d("cat", "size" + cur.getCount());
        edt.putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(cur.getCount())).commit();
        String st = "";
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            st += cur.getString(0);
            if (!cur.isLast()) {
                st += ",";
            }
            Log.d("cat", "farmer_id" + cur.getString(0));
            cur.moveToNext();
        }
        Log.d("cat", "st" + st);
        cur.close();
        String inserTableQuery = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil FROM FARMER   inner join USER_FARMER_MAPPING on USER_FARMER_MAPPING.user_farmer_mapping_farmer_id =FARMER.farmer_id  where USER_FARMER_MAPPING.user_farmer_mapping_user_id = ? AND  FARMER.farmer_tashil like ? AND farmer.farmer_stage = '10' ";

        Cursor mCursor = mDatabase.rawQuery(inserTableQuery,
                new String[]{String.valueOf(requiredString), "%" + inputCode + "%"});
        Log.d("cat", "farmersdetaisl query" + inserTableQuery);

        Log.d("cat", "farmersdetaisl" + mCursor.getCount());
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            FarmerList _list = new FarmerList();
            _list.setFarmer_id(mCursor.getString(0));
            _list.setFirst_name(mCursor.getString(1));
            _list.setFarmer_code(mCursor.getString(2));
            _list.setFarmer_father_name(mCursor.getString(3));
            _list.setFarmer_village(mCursor.getString(4));
            _list.setFarmer_tashil(mCursor.getString(5));
            arrGetProject.add(_list);
            Log.d("cat", "farmersvalue>" + mCursor.getString(5) + "<");
            mCursor.moveToNext();

        }
        mCursor.close();

        Cursor crs = mDatabase.rawQuery("SELECT phone_number_value FROM PHONE_NUMBER where phone_number_table = 'farmer' and  phone_number_referance_id in (" + st + ") ", null);

        crs.moveToFirst();
        while (crs.isAfterLast() == false) {
            Log.d("cat", "size" + crs.getCount());
            Log.d("cat", "numbers" + crs.getString(0));

            crs.moveToNext();
        }
        crs.close();


        // As in the other list methods, the stored land total covers every mapped farmer
        // regardless of the tashil filter.
        Cursor cs = mDatabase.rawQuery("SELECT plot_area FROM PLOT where plot_farmer_id in (" + st + ") ", null);
        cs.moveToFirst();
        double sum= 0;
        while (cs.isAfterLast() == false) {

            Log.d("cat", "numbers" + cs.getString(0));
            sum = sum + cs.getDouble(0);

            cs.moveToNext();
        }

        String sb = String.format(" %.2f",sum);
        pref.edit().putString(GlobalStuffs.getPrefFarmLand(), sb).commit();
        cs.close();
        Log.d("cat","ct"+ GlobalStuffs.getFarm_land());
        closeDatabase();
        return arrGetProject;

    }

    public  ArrayList<FarmerList> getListuser(String requiredString)
    {
        // Lists every farmer with stage '10' mapped to the given user, with no text filter. It
        // stores the same mapping count and land total preferences as the filtered list methods.
        SharedPreferences pref = mContext.getSharedPreferences(GlobalStuffs.getPrefName(), Context.MODE_PRIVATE);

        SharedPreferences.Editor edt = pref.edit();
        ArrayList<FarmerList> arrGetProject = new ArrayList<FarmerList>();

        openDatabase();

        Cursor cur = mDatabase.rawQuery("SELECT user_farmer_mapping_farmer_id FROM USER_FARMER_MAPPING ", null);



        Log.d("cat", "size" + cur.getCount());
        edt.putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(cur.getCount())).commit();
        String st = "";
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            st += cur.getString(0);
            if (!cur.isLast()) {
                st += ",";
            }
            Log.d("cat", "farmer_id" + cur.getString(0));
            cur.moveToNext();
        }
        Log.d("cat", "st" + st);
        cur.close();


        String inserTableQuery = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil FROM FARMER  inner join USER_FARMER_MAPPING on USER_FARMER_MAPPING.user_farmer_mapping_farmer_id =FARMER.farmer_id  where USER_FARMER_MAPPING.user_farmer_mapping_user_id = ? AND farmer.farmer_stage = '10'";

        // Only the user id is bound here, because the query has a single placeholder.
        Cursor mCursor = mDatabase.rawQuery(inserTableQuery, new String[]{String.valueOf(requiredString)});
        Log.d("getListuser", "farmersdetaisl query" + inserTableQuery);

        Log.d("getListuser", "farmersdetaisl" + mCursor.getCount());
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            FarmerList _list = new FarmerList();
            _list.setFarmer_id(mCursor.getString(0));
            _list.setFirst_name(mCursor.getString(1));
            _list.setFarmer_code(mCursor.getString(2));
            _list.setFarmer_father_name(mCursor.getString(3));
            _list.setFarmer_village(mCursor.getString(4));
            _list.setFarmer_tashil(mCursor.getString(5));
            arrGetProject.add(_list);
            Log.d("getListuser", "farmersvalue>" + mCursor.getString(5) + "<");
            mCursor.moveToNext();

        }
        mCursor.close();

        Cursor crs = mDatabase.rawQuery("SELECT phone_number_value FROM PHONE_NUMBER"
                + " where phone_number_table = 'farmer' and  phone_number_referance_id in (" + st + ") ", null);

        crs.moveToFirst();
        while (crs.isAfterLast() == false) {
            Log.d("getListuser", "size" + crs.getCount());
            Log.d("getListuser", "numbers" + crs.getString(0));

            crs.moveToNext();
        }
        crs.close();

        Cursor cs = mDatabase.rawQuery("SELECT plot_area FROM PLOT where plot_farmer_id in (" + st + ") ", null);
        cs.moveToFirst();
        double sum= 0;
        while (cs.isAfterLast() == false) {
            Log.d("cat", "numbers" + cs.getString(0));
            sum = sum + cs.getDouble(0);

            cs.moveToNext();
        }

        String sb = String.format(" %.2f",sum);
        // The land total is written with pref.edit() and commit, replacing the value the previous
        // list call stored.
        pref.edit().putString(GlobalStuffs.getPrefFarmLand(), sb).commit();
        cs.close();
        Log.d("getListuser","ct"+ GlobalStuffs.getFarm_land());


        closeDatabase();

        return arrGetProject;

    }

    public String farmerPhoneNo(String fID) {
        // Returns a phone number for the given reference id, or "". The match ignores
        // phone_number_table, which the list methods filter to 'farmer', so a row of another table
        // sharing the id can be returned. When several match, the last row read wins.
        String returnString = "";
        openDatabase();

        try {
            String DM_ItemDetail = "SELECT phone_number_value FROM phone_number where phone_number_referance_id= ?;";
            Cursor mCursor = mDatabase.rawQuery(DM_ItemDetail, new String[]{String.valueOf(fID)});
            Log.d("cat", "query>>" + DM_ItemDetail);
            Log.d("cat", "size" + mCursor.getCount());
            mCursor.moveToFirst();
            // the last matching number wins
            while (mCursor.isAfterLast() == false) {
                returnString = mCursor.getString(0);
                mCursor.moveToNext();

            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return returnString;
    }

    public String NoOfFarmersUnderExe(String exeID) {
        // Counts joined plot rows, not distinct farmers: a mapped farmer with stage '10' and three
        // plots adds 3, and one with no plot adds nothing.
        String returnString = "";
        openDatabase();

        try {
            // COUNT always yields one row, so the result is a number as text. It stays "" only
            // when the query fails.
            String DM_ItemDetail = "SELECT COUNT( plot_id ) FROM farmer INNER JOIN plot ON plot.plot_farmer_id = farmer.farmer_id INNER JOIN user_farmer_mapping ON user_farmer_mapping.user_farmer_mapping_farmer_id = farmer.farmer_id WHERE user_farmer_mapping_user_id = ? AND farmer_stage='10';";

            Cursor mCursor = mDatabase.rawQuery(DM_ItemDetail, new String[]{String.valueOf(exeID)});
            Log.d("cat", "query>>" + DM_ItemDetail);
            Log.d("cat", "size" + mCursor.getCount());
            mCursor.moveToFirst();
            while (mCursor.isAfterLast() == false) {
                returnString = mCursor.getString(0);
                mCursor.moveToNext();

            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return returnString;
    }

    /** Returns the number of crop loss records, this crop, on the plots of the user's stage '10' farmers, as text. */
    public String cropLossOfFarmersUnderExe(String exeID) {
        String returnString = "0";
        openDatabase();
        try {
            String DM_ItemDetail = "SELECT COUNT( crop_loss_id ) FROM farmer INNER JOIN plot ON plot.plot_farmer_id = farmer.farmer_id INNER JOIN user_farmer_mapping ON user_farmer_mapping.user_farmer_mapping_farmer_id = farmer.farmer_id INNER JOIN crop_loss ON crop_loss.crop_loss_plot_id = plot.plot_id WHERE user_farmer_mapping_user_id = ? AND farmer_stage='10' AND crop_loss_crop_id = ?;";
            Cursor mCursor = mDatabase.rawQuery(DM_ItemDetail, new String[]{exeID, GlobalStuffs.getCropId()});
            // COUNT returns exactly one row even when nothing joins, so moveToFirst succeeds and
            // "0" comes back from the query in that case.
            if (mCursor.moveToFirst()) {
                returnString = mCursor.getString(0);
            }
            mCursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return returnString;
    }

    public String cropAreaOfFarmersUnderExe(String exeID) {
        // Sums the plot areas of the user's farmers with stage '10' and returns the total as
        // SQLite prints it, or "" when no plot matches.
        String returnString = "";
        openDatabase();

        try {
            String DM_ItemDetail = "SELECT SUM( plot_area ) FROM farmer INNER JOIN plot ON plot.plot_farmer_id = farmer.farmer_id INNER JOIN user_farmer_mapping ON user_farmer_mapping.user_farmer_mapping_farmer_id = farmer.farmer_id WHERE user_farmer_mapping_user_id = ? AND farmer_stage='10';";

            Cursor mCursor = mDatabase.rawQuery(DM_ItemDetail, new String[]{String.valueOf(exeID)});
            Log.d("cat", "query>>" + DM_ItemDetail);
            Log.d("cat", "size" + mCursor.getCount());
            if (mCursor.getCount() > 0) {
                mCursor.moveToFirst();

                while (mCursor.isAfterLast() == false) {

                    // SUM yields NULL when no plots match
                    if (mCursor.getString(0) != null) {
                        returnString = mCursor.getString(0);

                    }
                    mCursor.moveToNext();


                }
            }
            mCursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return returnString;
    }

    /**
     * Counts the farmers with stage '10' mapped to the user and returns the count as text. A
     * farmer mapped to that user twice is counted twice, and "" means the query failed.
     */
    public String farmerUnderUser(String userID) {
        String returnString = "";
        openDatabase();

        try {
            String DM_ItemDetail = "SELECT user_farmer_mapping_farmer_id FROM user_farmer_mapping INNER JOIN farmer ON farmer.farmer_id=user_farmer_mapping.user_farmer_mapping_farmer_id  WHERE farmer.farmer_stage = '10' AND user_farmer_mapping_user_id = ?;";

            Cursor mCursor = mDatabase.rawQuery(DM_ItemDetail, new String[]{String.valueOf(userID)});
            Log.d("cat", "query>>" + DM_ItemDetail);
            Log.d("cat", "size" + mCursor.getCount());
            returnString = String.valueOf(mCursor.getCount());
            mCursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return returnString;
    }

    /**
     * Copies the database file to "db" in the app's private files folder and shows the
     * target path in a toast. It does nothing when that folder is not writable.
     */
    public void  exportDB1(){
        // getDataDirectory is read into data but the value is not used to build any path.
        try {
            File sd = mContext.getFilesDir();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                // new File(parent, "/db") resolves the child against the parent even with a
                // leading slash, so the copy lands in a file named db inside the files folder.
                String backupDBPath = "/db";
                File currentDB = new File(DBLOCATION + DBNAME);
                File backupDB = new File(sd, backupDBPath);
                FileChannel src = new FileInputStream(currentDB).getChannel();
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                // transferFrom writes into the target from position 0. A target file already
                // present is truncated when the output stream opens, so an older copy is replaced
                // rather than merged.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                Toast.makeText(mContext,backupDB.toString(),Toast.LENGTH_LONG).show();
            }
            else{
                Log.d("cat","cant write");
            }
        } catch (Exception e) {
            // Any exception, including a missing source file, is shown as a toast with the
            // exception text instead of being logged.
            Toast.makeText(mContext,e.toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the database to a path under the app's private files folder, but only when it is
     * writable and the source file exists. All failures are only logged.
     */
    public void exportDB() {

        try {
            File sd = mContext.getFilesDir();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                Log.d("cat","can write db");

                String currentDBPath = DBLOCATION + DBNAME;
                // The path is relative to the files folder. File drops the trailing slash, so the
                // copy is a file named db inside a sdcard/external_sd folder that mkdirs creates
                // there, not a folder.
                String backupDBPath = "sdcard/external_sd/db/";
                File currentDB = new File(currentDBPath);
                File backupDB = new File(sd, backupDBPath);
                backupDB.getParentFile().mkdirs();

                // When the source file is missing, nothing is copied and nothing is logged beyond
                // the earlier message.
                if (currentDB.exists()) {
                    Log.d("cat","backe dup db");
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();

                }
            }
            else{
                Log.d("cat","cant write db");
            }


        } catch (Exception e) {
            Log.d("cat","back upd failed "+ e);
        }
    }






    //crop_management_activity Start

    /**
     * Get All Pending Activity
     */
    public ArrayList<Activty> getPendingActivity(String stage_id, String farmerid, String plotId) {
        // Returns the activities mapped to one practice, stage_id, with the activity stage column
        // at '10', that have no data row yet for this farmer, plot, practice and the current crop.
        // They come back in ascending mapping priority, each tagged with the practice id.
        ArrayList<Activty> arList = new ArrayList<Activty>();
        openDatabase();

        try {
            Cursor cursor = null;

            // The activity stage column is spelled crop_management_activity_satge in the table,
            // and the query uses that spelling.
            String query = "SELECT `crop_management_activity_id`,`crop_management_activity_description` FROM `crop_management_activity` " +
                    "inner join `practice_activity_mapping` on `practice_activity_mapping`.`practice_activity_mapping_activity_id`=`crop_management_activity`.`crop_management_activity_id` " +
                    "where `practice_activity_mapping_practice_id`=? AND crop_management_activity_satge = '10'  and " +
                    "`crop_management_activity_id` not in " +
                    "(SELECT  `crop_management_activity_data_crop_management_activity_id` FROM " +
                    "`crop_management_activity_data` WHERE `crop_management_activity_data_farmer_id`= ? and " +
                    "`crop_management_activity_data_plot_id`= ? and " +
                    "`crop_management_activity_data_crop_management_practice_id`=? " +
                    "and `crop_management_activity_data_crop_id` =?) ORDER BY  practice_activity_mapping.practice_activity_mapping_priority asc";


            // stage_id fills two placeholders, the mapping's practice id and the data row's
            // practice id, so the argument array repeats it in those positions.
            cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(stage_id), String.valueOf(farmerid),
                    String.valueOf(plotId), String.valueOf(stage_id), String.valueOf(GlobalStuffs.getCropId())});
            Log.d("cat", "query " + query);
            Log.d("cat", "size pending " + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Activty activty = new Activty();
                activty.setCrop_management_activity_id(cursor.getString(0));
                activty.setCrop_management_activity_description(cursor.getString(1));
                activty.setStage_id(stage_id);
                arList.add(activty);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arList;
    }

    public ArrayList<ActivityData> getCompletedActivityList(String stage_id, String farmerid, String plotId, String activityId) {
        // Returns one ActivityData per stored data row for this activity, farmer, plot, practice
        // and crop, with only the activity id set. The list size is therefore the number of times
        // the activity was recorded.
        ArrayList<ActivityData> arList = new ArrayList<ActivityData>();
        openDatabase();

        try {
            Cursor cursor = null;

            String query = "SELECT  `crop_management_activity_data_crop_management_activity_id` FROM " +
                    "`crop_management_activity_data` WHERE crop_management_activity_data_crop_management_activity_id = ? and" +
                    "`crop_management_activity_data_farmer_id`= ?" +
                    " and `crop_management_activity_data_plot_id`= ? and " +
                    "`crop_management_activity_data_crop_management_practice_id`=?" +
                    " and `crop_management_activity_data_crop_id` =?";

            cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(activityId), String.valueOf(farmerid),
                    String.valueOf(plotId), String.valueOf(stage_id), String.valueOf(GlobalStuffs.getCropId())});
            Log.d("cat", "query " + query);
            Log.d("cat", "size pending " + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                ActivityData activty = new ActivityData();
                activty.setCrop_management_activity_data_crop_management_activity_id(cursor.getString(0));
                arList.add(activty);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arList;
    }

    public ArrayList<Activty> getCompletedActivity(String stage_id, String farmerid, String plotId) {
        // The complement of getPendingActivity: activities mapped to the practice that already
        // have at least one data row. There is no activity stage filter and no ordering here, so
        // the two lists can differ in what they show beyond the done-or-not split.
        ArrayList<Activty> arList = new ArrayList<Activty>();
        openDatabase();

        try {
            Cursor cursor = null;

            String query = "SELECT `crop_management_activity_id`,`crop_management_activity_description` FROM `crop_management_activity` " +
                    "inner join `practice_activity_mapping` on `practice_activity_mapping`.`practice_activity_mapping_activity_id`=`crop_management_activity`.`crop_management_activity_id` " +
                    "where `practice_activity_mapping_practice_id`=?" +
                    " and `crop_management_activity_id` in (SELECT  `crop_management_activity_data_crop_management_activity_id` FROM " +
                    "`crop_management_activity_data` WHERE `crop_management_activity_data_farmer_id`= ?" +
                    " and `crop_management_activity_data_plot_id`= ? and " +
                    "`crop_management_activity_data_crop_management_practice_id`=?" +
                    " and `crop_management_activity_data_crop_id` =?)";

            cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(stage_id), String.valueOf(farmerid),
                    String.valueOf(plotId), String.valueOf(stage_id), String.valueOf(GlobalStuffs.getCropId())});
            Log.d("cat", "query completed " + query);
            Log.d("cat", "size completed " + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Activty activty = new Activty();
                activty.setCrop_management_activity_id(cursor.getString(0));
                activty.setCrop_management_activity_description(cursor.getString(1));
                activty.setStage_id(stage_id);
                arList.add(activty);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arList;
    }


    /**
     * get Sub Activity Items
     */

    public ArrayList<Activty> getSubActivityItems(String id) {
        // Returns the activities whose choices id column holds the given choice id, one per
        // activity id. Unlike getActivityItems, no stage filter is applied.
        ArrayList<Activty> arList = new ArrayList<Activty>();
        openDatabase();

        try {
            Cursor cursor = mDatabase
                    .rawQuery(
                            "SELECT crop_management_activity_id,crop_management_activity_description,crop_management_activity_type,crop_management_activity_crop_management_activity_choises_id,crop_management_activity_category FROM crop_management_activity where" +
                                    " crop_management_activity_crop_management_activity_choises_id = ? GROUP BY crop_management_activity_id",
                            new String[]{String.valueOf(id)});
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Activty activty = new Activty();
                activty.setCrop_management_activity_id(cursor.getString(0));
                activty.setCrop_management_activity_description(cursor.getString(1));
                activty.setCrop_management_activity_type(cursor.getString(2));
                activty.setCrop_management_activity_crop_management_activity_choises_id(cursor.getString(3));
                activty.setCrop_management_activity_category(cursor.getString(4));
                arList.add(activty);
                Log.d("cat", "item anme" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arList;
    }


    public boolean isRepeatActivity(String id) {
        // Returns true when the activity's repeat column holds the text "10". Any other value, or
        // no row at all, gives false.
        boolean isRepate = false;
        openDatabase();

        try {
            Cursor cursor = mDatabase
                    .rawQuery("SELECT crop_management_activity_repeat" +
                            " FROM crop_management_activity where crop_management_activity_id = ? GROUP BY crop_management_activity_id",
                            new String[]{String.valueOf(id)});
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // contentEquals compares the characters exactly, so "10 " with a trailing space or
                // the number stored in a different format counts as false.
                if (cursor.getString(0).contentEquals("10")) {
                    isRepate = true;
                } else {
                    isRepate = false;
                }
                Log.d("cat", "item anme" + cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return isRepate;
    }

    public String getActivityName(String id) {
        // Returns the activity description for an id, or "" when the id is unknown or the query
        // fails.
        String Activity_name = "";
        openDatabase();

        try {
            Cursor cursor = mDatabase
                    .rawQuery("SELECT crop_management_activity_description" +
                            " FROM crop_management_activity where crop_management_activity_id = ? GROUP BY crop_management_activity_id",
                            new String[]{String.valueOf(id)});
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Activity_name = cursor.getString(0);
                Log.d("cat", "item anme" + cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return Activity_name;
    }
    public ArrayList<Activty> getActivityItems(String id) {
        // Returns the activity with this id only when its stage is '10', including its photo
        // setting, which doesActivityHasImage also reads.
        ArrayList<Activty> arList = new ArrayList<Activty>();
        openDatabase();

        try {
            Cursor cursor = mDatabase
                    .rawQuery("SELECT crop_management_activity_id,crop_management_activity_description,crop_management_activity_type,crop_management_activity_crop_management_activity_choises_id,crop_management_activity_category,crop_management_activity_photo" +
                            " FROM crop_management_activity where crop_management_activity_id = ? AND crop_management_activity_satge = '10' GROUP BY crop_management_activity_id",
                            new String[]{String.valueOf(id)});
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Activty activty = new Activty();
                activty.setCrop_management_activity_id(cursor.getString(0));
                activty.setCrop_management_activity_description(cursor.getString(1));
                activty.setCrop_management_activity_type(cursor.getString(2));
                activty.setCrop_management_activity_crop_management_activity_choises_id(cursor.getString(3));
                activty.setCrop_management_activity_category(cursor.getString(4));
                activty.setCrop_management_activity_photo(cursor.getString(5));

                arList.add(activty);
                Log.d("cat", "item anme" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arList;
    }

    public ArrayList<ActivityChoices> getFertiliaerChoices() {
        // Returns every fertilizer as an id-value choice, with no stage filter, followed by an
        // other choice whose id is one more than the row count.
        ArrayList<ActivityChoices> arrChoiceList = new ArrayList<>();
        openDatabase();
        try {
            String query = "SELECT fertilizer_id,fertilizer_generic FROM fertilizer GROUP BY fertilizer_id ;";

            Cursor cursor = mDatabase.rawQuery(query, null);
            Log.d("cat", "query>>" + query);
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ActivityChoices activityObj = new ActivityChoices();
                activityObj.setCrop_management_activity_choices_id(cursor.getString(0));
                activityObj.setCrop_management_activity_choices_value(cursor.getString(1));
                arrChoiceList.add(activityObj);
                Log.d("cat", "item name" + cursor.getString(1));
                cursor.moveToNext();
            }
            // trailing "other" entry with the next id after the listed fertilizers
            int id = cursor.getCount() + 1;
            ActivityChoices activityObj = new ActivityChoices();
            activityObj.setCrop_management_activity_choices_id(String.valueOf(id));
            activityObj.setCrop_management_activity_choices_value(GlobalStuffs.getOther());
            arrChoiceList.add(activityObj);
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arrChoiceList;
    }

    public ArrayList<Fertilizer> getFertiliserID(String generic) {
        // Returns one Fertilizer per row with the given generic name. The fertilizer id is stored
        // in the generic-name field of each object, so callers read the id through
        // getFertilizer_generic.
        ArrayList<Fertilizer> arrChoiceList = new ArrayList<>();
        openDatabase();
        try {
            String query = "SELECT fertilizer_id FROM fertilizer where fertilizer_generic=?";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(generic)});
            Log.d("cat", "query>>" + query);
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Fertilizer activityObj = new Fertilizer();
                activityObj.setFertilizer_generic(cursor.getString(0));
                arrChoiceList.add(activityObj);
                Log.d("cat", "item name" + cursor.getString(0));
                cursor.moveToNext();
            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arrChoiceList;
    }

    public ArrayList<Fertilizer> getFertiliserName(String id) {
        // Returns one Fertilizer per row with this id, holding its generic name. There is no stage
        // filter, unlike getFertilizerNameAgainstId.
        ArrayList<Fertilizer> arrChoiceList = new ArrayList<>();
        openDatabase();
        try {
            String query = "SELECT fertilizer_generic  FROM fertilizer where fertilizer_id=?";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(id)});
            Log.d("cat", "query>>" + query);
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Fertilizer activityObj = new Fertilizer();
                activityObj.setFertilizer_generic(cursor.getString(0));
                arrChoiceList.add(activityObj);
                Log.d("cat", "item name" + cursor.getString(0));
                cursor.moveToNext();
            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arrChoiceList;
    }


    public ArrayList<Pesticide> getPesticideName(String id) {
        // Returns one Pesticide per row with this id, holding its generic name, with no stage
        // filter.
        ArrayList<Pesticide> arrChoiceList = new ArrayList<>();
        openDatabase();
        try {
            String query = "SELECT pesticide_generic FROM pesticide where pesticide_id=?;";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(id)});
            Log.d("cat", "query>>" + query);
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Pesticide pesticide = new Pesticide();
                pesticide.setPesticide_generic(cursor.getString(0));
                arrChoiceList.add(pesticide);
                Log.d("cat", "pesticide name" + cursor.getString(0));
                cursor.moveToNext();
            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arrChoiceList;
    }


    public ArrayList<Pesticide> getPesticideID(String pesticideName) {
        // Returns one Pesticide per row with this generic name, holding its id in the id field,
        // with no stage filter.
        ArrayList<Pesticide> arrChoiceList = new ArrayList<>();
        openDatabase();
        try {
            String query = "SELECT pesticide_id FROM pesticide where pesticide_generic=?;";

            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(pesticideName)});
            Log.d("cat", "query>>" + query);
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Pesticide activityObj = new Pesticide();
                activityObj.setPesticide_id(cursor.getString(0));
                arrChoiceList.add(activityObj);
                Log.d("cat", "item name" + cursor.getString(0));
                cursor.moveToNext();
            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arrChoiceList;
    }


    public ArrayList<ActivityChoices> getPesticideChoices() {
        // Returns every pesticide as an id-value choice followed by an other choice whose id is
        // the row count plus one; with five pesticides that id is "6".
        ArrayList<ActivityChoices> arrChoiceList = new ArrayList<>();
        openDatabase();
        try {
            String query = "SELECT pesticide_id,pesticide_generic FROM pesticide GROUP BY pesticide_id ;";

            Cursor cursor = mDatabase.rawQuery(query, null);
            Log.d("cat", "query>>" + query);
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ActivityChoices activityObj = new ActivityChoices();
                activityObj.setCrop_management_activity_choices_id(cursor.getString(0));
                activityObj.setCrop_management_activity_choices_value(cursor.getString(1));
                arrChoiceList.add(activityObj);
                Log.d("cat", "item name" + cursor.getString(1));
                cursor.moveToNext();
            }
            // trailing "other" entry with the next id after the listed pesticides
            int id = cursor.getCount() + 1;
            ActivityChoices activityObj = new ActivityChoices();
            activityObj.setCrop_management_activity_choices_id(String.valueOf(id));
            activityObj.setCrop_management_activity_choices_value(GlobalStuffs.getOther());
            arrChoiceList.add(activityObj);

            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arrChoiceList;
    }

    public ArrayList<ActivityChoices> getActivityChoices(String id) {
        // Returns the answer choices of one activity, one per choice id. The priority column is
        // selected but not stored, and no ORDER BY is given, so the priority does not shape the
        // list.
        ArrayList<ActivityChoices> arrChoiceList = new ArrayList<>();
        openDatabase();
        try {
            String query = "SELECT crop_management_activity_choices_id,crop_management_activity_choices_value,crop_management_activity_choices_priority" +
                    " FROM crop_management_activity_choices where" +

                    " crop_management_activity_choices_crop_management_activity_id = ? GROUP BY crop_management_activity_choices_id";

            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(id)});
            Log.d("cat", "id" + id + "query>>" + query);
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ActivityChoices activityObj = new ActivityChoices();
                activityObj.setCrop_management_activity_choices_id(cursor.getString(0));
                activityObj.setCrop_management_activity_choices_value(cursor.getString(1));
                arrChoiceList.add(activityObj);
                Log.d("cat", "item name" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arrChoiceList;
    }

    public ArrayList<ActivityChoices> getActivityChoice(String id) {
        // Returns the choice with this choice id, regardless of activity. Normally the list holds
        // at most one entry.
        ArrayList<ActivityChoices> arrChoiceList = new ArrayList<>();
        openDatabase();
        try {
            String query = "SELECT crop_management_activity_choices_id,crop_management_activity_choices_value,crop_management_activity_choices_priority" +
                    " FROM crop_management_activity_choices where" +

                    " crop_management_activity_choices_id = ? GROUP BY crop_management_activity_choices_id";

            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(id)});
            Log.d("cat", "id" + id + "query>>" + query);
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ActivityChoices activityObj = new ActivityChoices();
                activityObj.setCrop_management_activity_choices_id(cursor.getString(0));
                activityObj.setCrop_management_activity_choices_value(cursor.getString(1));
                arrChoiceList.add(activityObj);
                Log.d("cat", "item name" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arrChoiceList;
    }

    public ArrayList<ActivityChoices> getActivityChoiceID(String choicename, String actId) {
        // Turns a choice value shown to the user back into its id within one activity. The same
        // text under another activity is not matched.
        ArrayList<ActivityChoices> arrChoiceList = new ArrayList<>();
        openDatabase();
        try {
            String query = "SELECT `crop_management_activity_choices_id` FROM `crop_management_activity_choices` where " +
                    "`crop_management_activity_choices_value` =? AND " +
                    "`crop_management_activity_choices_crop_management_activity_id` =?";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(choicename), String.valueOf(actId)});
            Log.d("cat", "id" + choicename + "query>>" + query);
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ActivityChoices activityObj = new ActivityChoices();
                activityObj.setCrop_management_activity_choices_id(cursor.getString(0));
                arrChoiceList.add(activityObj);
                Log.d("cat", "item name" + cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arrChoiceList;
    }

    public ArrayList<ActivityChoices> getActivityChoiceName(String choiceId, String actId) {
        // Returns the value text of one choice of one activity. The text is stored in the
        // choices-id field of each ActivityChoices object, so callers read it through the id
        // getter.
        ArrayList<ActivityChoices> arrChoiceList = new ArrayList<>();
        openDatabase();
        try {

            String query = "SELECT  crop_management_activity_choices_value FROM crop_management_activity_choices where " +
                    "crop_management_activity_choices_id =? AND " +
                    "crop_management_activity_choices_crop_management_activity_id =?";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(choiceId), String.valueOf(actId)});
            Log.d("cat", "id" + choiceId + "query>>" + query);
            Log.d("cat", "size" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ActivityChoices activityObj = new ActivityChoices();
                activityObj.setCrop_management_activity_choices_id(cursor.getString(0));
                arrChoiceList.add(activityObj);
                Log.d("cat", "item name" + cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();
        return arrChoiceList;
    }




    // getting farmer details using additional data
    public ArrayList<FarmerList> getFarmerDetails(String id) {
        // Returns the farmer with this id, with place set to district and state joined by a comma.
        // A null district or state comes out as the text null, so a missing state gives "X, null".
        ArrayList<FarmerList> ar = new ArrayList<>();
        this.openDatabase();
        try {
            String q = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil,farmer_district,farmer_state FROM FARMER WHERE farmer_id = ?";
            Cursor c = mDatabase.rawQuery(q, new String[]{id});
            c.moveToFirst();
            while (!c.isAfterLast()) {
                FarmerList item = new FarmerList();
                item.setFarmer_id(c.getString(0));
                item.setFirst_name(c.getString(1));
                item.setFarmer_code(c.getString(2));
                item.setFarmer_father_name(c.getString(3));
                item.setFarmer_village(c.getString(4));
                item.setFarmer_tashil(c.getString(5));
                item.setPlace(c.getString(6) + ", " + c.getString(7));


                ar.add(item);
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return ar;
    }

    // getting farmer name from id
    public String getFarmerName(String id) {
        // Returns the farmer's first name, or "" when the id is unknown. With duplicate rows the
        // last one wins.
        String name = "";
        this.openDatabase();
        try {
            String q = "SELECT farmer_first_name FROM FARMER WHERE farmer_id = ?";
            Cursor c = mDatabase.rawQuery(q, new String[]{id});
            c.moveToFirst();
            while (!c.isAfterLast()) {
                name = c.getString(0);
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return name;
    }


    // get farmer code using farmer id
    public String getFarmerCode(String farmerId) {
        // Returns the farmer's code, or "" when the id is unknown. The FarmerList made inside the
        // loop is not used.
        String farmerCode = "";
        this.openDatabase();
        try {
            String q = "SELECT farmer_code  FROM FARMER WHERE farmer_id = ?";
            Cursor c = mDatabase.rawQuery(q, new String[]{farmerId});
            c.moveToFirst();
            while (!c.isAfterLast()) {
                FarmerList item = new FarmerList();
                farmerCode = c.getString(0);
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return farmerCode;
    }

    // drop the patch table and create it again
    public void rawQuery() {
        // Drops the patch table and creates it empty again, discarding every patch in any status.
        // Both statements share one try, so if the table does not exist the DROP throws and the
        // CREATE is skipped.
        this.openDatabase();
        try {
            String query = "drop table patch ";
            Log.d("delete", "query" + query);
            mDatabase.execSQL(query);
            // The new table has no primary key and no flag column. setReversePatch fills patch_no,
            // patch_value and patch_status, and the status starts as '20'.
            String query1 = "CREATE TABLE `patch` (`id` INTEGER,`patch_no` INTEGER,`patch_value` TEXT,`patch_status` INTEGER);";
            mDatabase.execSQL(query1);

        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
    }

    // get the last plot id of a farmer
    public String getPlotOfFarmer(String id) {
        // Returns the farmer's plot id that comes last in GROUP BY order, or "" when the farmer
        // has none.
        String idSt = "";
        this.openDatabase();
        try {
            String q = "SELECT plot_id FROM plot where plot_farmer_id = ? GROUP BY plot_id";
            Cursor c = mDatabase.rawQuery(q, new String[]{id});
            Log.d("cat", "id" + id + "query>>" + q);
             Log.d("cat","size"+c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                idSt = c.getString(0);
                Log.d("cat", "item name" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return idSt;
    }

    // storing data in plot geo table
    public boolean insertPlotGeo(String farmerId, String plotID, String lat, String log) {
        // Stores one position per plot. It inserts the first time and afterwards updates latitude
        // and longitude in place, clearing the flag so the plot geo section of setReversePatch
        // sends the new position.
        this.openDatabase();
        boolean flag = true;
        try {
            // checking if geo has previously stored for that plot
            String query1 = "SELECT * FROM plot_geo where plot_geo_plot_id=?";
            Cursor c1 = mDatabase.rawQuery(query1, new String[]{plotID});
            // Existence is checked by plot id only; the farmer id is written on insert but not
            // compared.
            if (c1.getCount() == 0) {
                String query = "INSERT INTO `plot_geo` (`plot_geo_plot_id`,`plot_geo_farmer_id`, `plot_geo_latitude`, `plot_geo_longitude`) values(?, ?, ?, ?);";
                Log.d("act", "query" + query);
                mDatabase.execSQL(query, new Object[]{plotID, farmerId, lat, log});
            } else {
                String query = "UPDATE plot_geo SET plot_geo_latitude =? , plot_geo_longitude =? , flag = null  WHERE plot_geo_plot_id =?;";
                Log.d("act", "geo query" + query);
                mDatabase.execSQL(query, new Object[]{lat, log, plotID});
            }
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
            flag = false;
        }
        this.closeDatabase();
        return flag;
    }


    // store perimeter mapping details
    public boolean insertPerimeterMapping(String farmerId, String plotID, String locList, String area) {
        // Stores one perimeter per plot in the same insert-or-update way as insertPlotGeo. An
        // update replaces the area and location list and clears the flag so the next
        // setReversePatch sends the change.
        this.openDatabase();
        boolean flag = true;
        try {
            // checking if data has been stored previously
            String query1 = "SELECT * FROM perimeter_mapping where perimeter_mapping_plot_id=?";
            Cursor c1 = mDatabase.rawQuery(query1, new String[]{plotID});
            if (c1.getCount() == 0) {
                String query = "INSERT INTO `perimeter_mapping` (`perimeter_mapping_plot_id`,`perimeter_mapping_farmer_id`, `perimeter_mapping_loc_list`, `perimeter_mapping_area`) values(?, ?, ?, ?);";
                Log.d("act", "query" + query);
                mDatabase.execSQL(query, new Object[]{plotID, farmerId, locList, area});
            } else {
                String query = "UPDATE perimeter_mapping SET perimeter_mapping_area =? , perimeter_mapping_loc_list =? , flag = null  WHERE perimeter_mapping_plot_id =?;";
                Log.d("act", "geo query" + query);
                mDatabase.execSQL(query, new Object[]{area, locList, plotID});
            }
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
            flag = false;
        }
        this.closeDatabase();
        return flag;
    }


    // method to fetch geodata from local db
    public Location getGeo(String plot) {
        // Returns a Location with an empty provider holding the plot's stored position. When no
        // row exists, the latitude and longitude keep the Location defaults of 0.
        Location loc = new Location("");
        this.openDatabase();
        Cursor c = null;
        try {

            String q = "SELECT plot_geo_latitude,plot_geo_longitude FROM plot_geo where plot_geo_plot_id=?";
            c = mDatabase.rawQuery(q, new String[]{plot});
            Log.d("cat", "idquery dog>>" + q);
            Log.d("cat", "geo size" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Log.d("cat", "geo lat " + c.getString(0) + " <lat> " + c.getString(1));

                //NumberFormatException
                loc.setLatitude(Double.parseDouble(c.getString(0)));
                loc.setLongitude(Double.parseDouble(c.getString(1)));
                Log.d("cat", "item name" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        } catch (NumberFormatException nfe) {
            Log.d("cat", "exception" + nfe);

        } finally {
            // The cursor may already be closed by the try block; closing a closed cursor does
            // nothing, so this second close is harmless.
            if(c!=null)
                c.close();
        }
        this.closeDatabase();
        return loc;

    }

    // get perimeter area from local db table(perimeter_mapping)
    public String getPerimeterArea(String plot) {
        // Returns the perimeter area stored for the plot by insertPerimeterMapping, or "" when
        // none is stored.
        String area = "";
        this.openDatabase();
        try {
            // fetching value on the basis of plot id
            String q = "SELECT perimeter_mapping_area FROM perimeter_mapping where perimeter_mapping_plot_id=?";
            Cursor c = mDatabase.rawQuery(q, new String[]{plot});
            Log.d("pat", "idquery dog>>" + q);
            Log.d("pat", "sdog ize" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                area = c.getString(0);
                Log.d("pat", "item name" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("pat", "exception" + sqle);

        }
        this.closeDatabase();
        return area;
    }


    // get dog of particular plot
    public String getDOG(String plot) {
        // Returns the germination date of the plot under the current crop, or "". A null date in
        // the table is skipped, so "" stays rather than becoming null.
        String date = "";
        this.openDatabase();
        try {

            String q = "SELECT date_of_germination_date FROM date_of_germination where date_of_germination_plot_id=? AND date_of_germination_crop_id ='" + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(q, new String[]{plot});
            Log.d("pat", "idquery dog>>" + q);
            Log.d("pat", "sdog ize" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                if( c.getString(0)!=null) {
                    date = c.getString(0);
                }
                Log.d("pat", "item name" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("pat", "exception" + sqle);

        }
        this.closeDatabase();
        return date;
    }


    // get area of plot
    public String getarea(String plot) {
        String area = "";
        this.openDatabase();
        try {

            String q = "SELECT plot_area FROM plot where plot_id=?";
            Cursor c = mDatabase.rawQuery(q, new String[]{plot});
            Log.d("cat", "idqueryllot area>>" + q);
            Log.d("cat", "area sdog ize" + c.getCount());
            c.moveToFirst();
            // Area is returned as stored text. A plot with no row, or a NULL area, gives "".
            while (!c.isAfterLast()) {
                area = c.isNull(0) ? "" : c.getString(0);
                Log.d("area", "item area" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return area;
    }

    // get total area of all the plots under 1 farmer
    public String getareaTotal(String farmerID) {
        // Sums the areas of all of the farmer's plots; the subquery picks the same rows as
        // filtering on plot_farmer_id directly. SUM over no rows is NULL, so a farmer without
        // plots gets null back, not "".
        String area = "";
        this.openDatabase();
        try {

            String q = "SELECT  sum(plot_area) FROM plot where plot_id IN ( SELECT  `plot_id` FROM `plot` WHERE " +
                    "plot_farmer_id =?)";
            Cursor c = mDatabase.rawQuery(q, new String[]{farmerID});
            Log.d("cat", "idqueryllot area>>" + q);
            Log.d("cat", "area sdog ize" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                area = c.getString(0);
                Log.d("area1", "item area" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return area;
    }

    // get loss% of crop according to farmer id and plot id
    public ArrayList<CropLoss> getCropLoss(String farmer, String plot) {
        // Returns the loss reason and percentage stored for one farmer and plot under the current
        // crop; insertCropLoss keeps at most one such row per combination.
        ArrayList<CropLoss> ar = new ArrayList<>();
        this.openDatabase();
        try {

            // The crop id is pasted without quotes here, as in insertCropLoss, while other tables
            // quote it.
            String q = "SELECT crop_loss_reason,crop_loss_percentage FROM crop_loss where crop_loss_farmer_id=? AND crop_loss_plot_id =? AND crop_loss_crop_id =" + GlobalStuffs.getCropId();
            Cursor c = mDatabase.rawQuery(q, new String[]{farmer, plot});
            Log.d("cat", "count" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                CropLoss item = new CropLoss();
                item.setCrop_loss_reason(c.getString(0));
                item.setCrop_loss_percentage(c.getString(1));
                ar.add(item);
                Log.d("cat", "item area" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return ar;
    }

    // insert crop loss value in local db
    public boolean insertCropLoss(String farmerID, String plot, String loss, String reason) {
        // Keeps one crop loss row per farmer, plot and crop: it inserts on the first call and
        // updates afterwards, clearing the flag so the crop loss section of setReversePatch sends
        // the change.
        this.openDatabase();
        boolean flag = true;
        try {
            String q = "SELECT * FROM crop_loss where crop_loss_farmer_id=? AND crop_loss_plot_id =? AND crop_loss_crop_id =" + GlobalStuffs.getCropId();
            Cursor c = mDatabase.rawQuery(q, new String[]{farmerID, plot});
            Log.d("cat", "count" + c.getCount());

            if (c.getCount() == 0) {

                String query1 = "INSERT into crop_loss(crop_loss_farmer_id,crop_loss_plot_id,crop_loss_crop_id,crop_loss_reason,crop_loss_percentage) values (?,?,?,?,?);";
                Log.d("act", "query" + query1);
                mDatabase.execSQL(query1, new Object[]{farmerID, plot, String.valueOf(GlobalStuffs.getCropId()), reason, loss});
                Log.d("cat", "insert");
            } else {
                String query1 = "UPDATE crop_loss SET crop_loss_reason =?,crop_loss_percentage=?, flag = null where crop_loss_farmer_id=? AND crop_loss_plot_id =? AND crop_loss_crop_id =" + GlobalStuffs.getCropId() + ";";
                Log.d("act", "query" + query1);
                mDatabase.execSQL(query1, new Object[]{reason, loss, farmerID, plot});
                Log.d("cat", "update");
            }

        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
            flag = false;

        }
        this.closeDatabase();
        return flag;
    }


    // function to store date of germination
    public boolean insertDOG(String date, String plot, String farmerID) {
        // Keeps one germination date per farmer, plot and current crop, inserting or replacing the
        // date. The update also clears the flag so the germination section of setReversePatch
        // sends the new date.
        this.openDatabase();
        boolean flag = true;
        try {
            // checking in database regarding plot[] data
            String q = "SELECT * FROM date_of_germination where date_of_germination_farmer_id = ? and   date_of_germination_plot_id =? AND date_of_germination_crop_id ='" + GlobalStuffs.getCropId() + "'";
            Cursor c1 = mDatabase.rawQuery(q, new String[]{farmerID, plot});
            Log.d("cat", "count" + c1.getCount());

            if (c1.getCount() == 0) {
                /* when plot data does not exit in this context in database
                , fresh entry with plot name and it's respective DOG
                 */
                String query1 = "INSERT into date_of_germination(date_of_germination_plot_id,date_of_germination_date,date_of_germination_farmer_id,date_of_germination_crop_id) values (?,?,?,'" + GlobalStuffs.getCropId() + "');";
                Log.d("act", "query" + query1);
                mDatabase.execSQL(query1, new Object[]{plot, date, farmerID});

                Log.d("cat", "insert");
            } else {
                /* when plot data exit in this context in database updating
                 related plot[] DOG with latest value
                 */
                String query1 = "UPDATE date_of_germination SET date_of_germination_date =?, flag = null  where date_of_germination_farmer_id = ? and   date_of_germination_plot_id =? AND date_of_germination_crop_id ='" + GlobalStuffs.getCropId() + "';";
                Log.d("act", "query" + query1);
                mDatabase.execSQL(query1, new Object[]{date, farmerID, plot});
                Log.d("cat", "update");
            }

        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
            flag = false;

        }
        this.closeDatabase();
        return flag;
    }

    // get pending activities depending on days after germination
    public ArrayList<Stage> getPending(String daysAfterDOG) {
        // Returns the practices whose days after germination are below the given value, in
        // ascending order, with the interval attached. The comparison is strict: for "20",
        // practices at 0, 10 and 15 are returned and one at 20 is not.
        ArrayList<Stage> ar = new ArrayList<>();
        this.openDatabase();
        try {
            String q = "SELECT crop_management_practice_id,crop_management_practice_name," +
                    "crop_management_practice_days_after_germination," +
                    "crop_management_practice_interval FROM crop_management_practice " +
                    "where crop_management_practice_days_after_germination<? " +
                    "ORDER BY crop_management_practice_days_after_germination";
            // The value is bound as text. It compares as a number only when the column has numeric
            // affinity; with text affinity "5" would sort after "20".
            Cursor c = mDatabase.rawQuery(q, new String[]{daysAfterDOG});
            Log.d("cat", "idquery>>" + q);
            Log.d("cat", "size" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Stage item = new Stage();
                item.setStageId(c.getString(0));
                item.setStage(c.getString(1));
                item.setDOG(c.getString(2));
                item.setCrop_management_practice_interval(c.getString(3));
                ar.add(item);
                Log.d("cat", "item name" + c.getString(1));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return ar;
    }


    // get activities scheduled before germination, with DOG set to 0
    public ArrayList<Stage> getPendingWithOutDOG() {
        // Returns the practices scheduled before germination, a days value below 0, with DOG
        // forced to "0" in every returned Stage.
        ArrayList<Stage> ar = new ArrayList<>();
        this.openDatabase();
        try {
            String q = "SELECT crop_management_practice_id,crop_management_practice_name,crop_management_practice_days_after_germination,crop_management_practice_interval  FROM crop_management_practice where crop_management_practice_days_after_germination<'0'";
            Cursor c = mDatabase.rawQuery(q, null);
            Log.d("cat", "idquery>>" + q);
            Log.d("cat", "size" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Stage item = new Stage();
                item.setStageId(c.getString(0));
                item.setStage(c.getString(1));
                item.setDOG("0");
                item.setCrop_management_practice_interval(c.getString(3));
                ar.add(item);
                Log.d("cat", "item name" + c.getString(1));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return ar;
    }


    // get all activities ordered by days after germination
    public ArrayList<Stage> getCompleted() {
        // Returns every practice ordered by days after germination, with no stage filter and no
        // cut-off.
        ArrayList<Stage> ar = new ArrayList<>();
        this.openDatabase();
        try {
            String q = "SELECT crop_management_practice_id,crop_management_practice_name," +
                    "crop_management_practice_days_after_germination," +
                    "crop_management_practice_interval  " +
                    "FROM crop_management_practice  " +
                    " ORDER BY crop_management_practice_days_after_germination";
            Cursor c = mDatabase.rawQuery(q, null);
            Log.d("cat", "idquery>>" + q);
            Log.d("cat", "size" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Stage item = new Stage();
                item.setStageId(c.getString(0));
                item.setStage(c.getString(1));
                item.setDOG(c.getString(2));
                item.setCrop_management_practice_interval(c.getString(3));
                ar.add(item);
                Log.d("cat", "item name" + c.getString(1));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return ar;
    }

    // check activity need image or not
    public boolean doesActivityHasImage(String activityId) {
        // Returns true only when the activity's photo column holds "10". With several rows the
        // last one decides, and an unknown id gives false.
        boolean flag = false;
        ArrayList<Stage> ar = new ArrayList<>();
        this.openDatabase();
        try {
            String q = "SELECT crop_management_activity_photo FROM crop_management_activity where crop_management_activity_id=?";
            Cursor c = mDatabase.rawQuery(q, new String[]{activityId});
            Log.d("cat", "idquery>>" + q);
            Log.d("cat", "size" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                if ("10".equals(c.getString(0))) {
                    /* when the photo value of the activity is 10
                    the activity needs an image
                     */
                    flag = true;
                } else {
                    flag = false;
                }

                Log.d("cat", "item name" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return flag;
    }

    // insert activity data entered for a plot
    public boolean insertActivity(String farmerID,
                                  String plot_id, String activity,
                                  String choice, String text, String image, String stageId, String batchNo) {
        // Stores one answer of an activity for the current crop. The data stage is fixed at '10'
        // in the SQL, the batch number groups answers saved together, and the flag stays null so
        // the activity section of setReversePatch sends it.
        this.openDatabase();

        boolean flag = true;
        try {
            String query1 = "INSERT into crop_management_activity_data(" +
                    "crop_management_activity_data_farmer_id," +
                    "crop_management_activity_data_plot_id," +
                    "crop_management_activity_data_crop_management_activity_id," +
                    "crop_management_activity_data_choices_id," +
                    "crop_management_activity_data_text_area," +
                    "crop_management_activity_data_image," +
                    "crop_management_activity_data_stage," +
                    "crop_management_activity_data_crop_management_practice_id," +
                    "crop_management_activity_data_batch," +
                    "crop_management_activity_data_crop_id" +
                    ") values (?,?,?,?,?,?,'10',?,?,?)";
            Log.d("act", "query" + query1);
            // The bound values follow the column list with the stage skipped, since that value is
            // written directly in the SQL.
            mDatabase.execSQL(query1, new Object[]{farmerID,
                    plot_id,
                    activity,
                    choice,
                    text,
                    image,
                    stageId,
                    batchNo,
                    String.valueOf(GlobalStuffs.getCropId())});

        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
            flag = false;
        }
        this.closeDatabase();
        return flag;
    }




    public boolean addTempPesticide() {
        // Inserts three fixed pesticides with ids 1 to 3 in one multi-row VALUES statement. A
        // second call adds the same ids again or fails, depending on the table's constraints, and
        // false means the insert failed.
        boolean b = true;
        openDatabase();
        try {
            String query1 = "INSERT INTO `pesticide` (`pesticide_id`, `pesticide_generic`, `pesticide_brand`, `pesticide_stage`) values('1', 'pesticide1', '', '10'),('2', 'pesticide2', '', '10'),('3', 'pesticide3', '', '10');";

            Log.d("act", "query" + query1);
            mDatabase.execSQL(query1);
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            b = false;
        }
        closeDatabase();
        return b;
    }

    public boolean addTempFertliser() {
        // Inserts three fixed fertilizers with ids 1 to 3 and stage '10', the stage the combo and
        // id lookups filter on.
        boolean b = true;
        openDatabase();
        try {
            String query1 = "INSERT INTO `fertilizer` (`fertilizer_id`, `fertilizer_generic`, `fertilizer_brand`, `fertilizer_stage`) values('1', 'fertilizer1', '', '10'),('2', 'fertilizer2', '', '10'),('3', 'fert3', '', '10');";

            Log.d("act", "query" + query1);
            mDatabase.execSQL(query1);
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            b = false;
        }
        closeDatabase();
        return b;
    }

    public String getActivityText(String plotId, String activityID) {

        String data = "";
        openDatabase();
        try {
            String query = "SELECT crop_management_activity_data_text_area FROM crop_management_activity_data where crop_management_activity_data_plot_id = ? AND crop_management_activity_data_crop_management_activity_id=? and `crop_management_activity_data_crop_id` =" + GlobalStuffs.getCropId();
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(plotId), String.valueOf(activityID)});
            Log.d("cat", "size>" + cursor.getCount());


            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                data = cursor.getString(0);
                cursor.close();

            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return data;
    }


    public boolean isChemicalSynced(String Id, String farmerId, String plotId) {
        // Returns true when no row with this id, farmer, plot and current crop still has a null
        // flag, meaning it has been put into a patch. A record that does not exist also yields
        // true, and a failed query yields false.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM pesticide_data where pesticide_data_id = ? AND pesticide_data_farmer_id = ? AND pesticide_data_plot_id = ? AND pesticide_data_crop_id = '" + GlobalStuffs.getCropId()+"' AND flag is null";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() == 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean isIrrigationSynced(String Id, String farmerId, String plotId) {
        // Same test as isChemicalSynced for an irrigation record: true unless a matching row still
        // has a null flag.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM irrigation_data where irrigation_data_id = ? AND irrigation_data_farmer_id = ? AND irrigation_data_plot_id = ? AND irrigation_data_crop_id = '" + GlobalStuffs.getCropId()+"' AND flag is null";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() == 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean isIrrigationDoneAgainstStage(String stageId, String farmerId, String plotId) {
        // Returns true when any irrigation row exists for this practice, farmer, plot and crop,
        // whether or not it has been sent.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM irrigation_data where irrigation_data_crop_management_practice_id = ? AND irrigation_data_farmer_id = ? AND irrigation_data_plot_id = ? AND irrigation_data_crop_id = '" +  GlobalStuffs.getCropId()+"'";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(stageId), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() > 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean isFertilizerApplicationDoneAgainstStage(String stageId, String farmerId, String plotId) {
        // Returns true when any fertilizer row exists for this practice, farmer, plot and crop,
        // sent or not.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM fertilizer_data where fertilizer_data_crop_management_practice_id = ? AND fertilizer_data_farmer_id = ? AND fertilizer_data_plot_id = ? AND fertilizer_data_crop_id = '" + GlobalStuffs.getCropId()+"'";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(stageId), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() > 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean isChemicalDoneAgainstStage(String stageId, String farmerId, String plotId) {
        // Returns true when any pesticide row exists for this practice, farmer, plot and crop,
        // sent or not.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM pesticide_data where pesticide_data_crop_management_practice_id = ? AND pesticide_data_farmer_id = ? AND pesticide_data_plot_id = ? AND pesticide_data_crop_id = '" + GlobalStuffs.getCropId()+"'";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(stageId), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() > 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean isFertilizerApplicationSynced(String Id, String farmerId, String plotId) {
        // Returns true unless the fertilizer record with this id still has a null flag; a missing
        // record also counts as true.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM fertilizer_data where fertilizer_data_id = ? AND fertilizer_data_farmer_id = ? AND fertilizer_data_plot_id = ? AND fertilizer_data_crop_id = '" + GlobalStuffs.getCropId()+"' AND flag is null";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});

            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() == 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean isHarvestSynced(String Id, String farmerId, String plotId) {
        // Returns true unless the harvest record with this id still has a null flag; a missing
        // record also counts as true.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM harvest where harvest_id = ? AND harvest_farmer_id = ? AND harvest_plot_id = ? AND harvest_crop_id = '" + GlobalStuffs.getCropId()+"' AND flag is null";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() == 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean deleteFertilierApplication(String Id, String farmerId, String plotId) {
        // Deletes one fertilizer record under the current crop. It returns true whenever the
        // statement runs, even when no row matched, and false only when it throws.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "DELETE FROM fertilizer_data where fertilizer_data_id = ? AND fertilizer_data_farmer_id = ? AND fertilizer_data_plot_id = ? AND fertilizer_data_crop_id = '" + GlobalStuffs.getCropId()+"'";
            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            isSynced = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean deleteIrrigationData(String Id, String farmerId, String plotId) {
        // Deletes one irrigation record under the current crop, returning true whenever the
        // statement runs, including when nothing matched.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "DELETE FROM irrigation_data where irrigation_data_id = ? AND irrigation_data_farmer_id = ? AND irrigation_data_plot_id = ? AND irrigation_data_crop_id = '" + GlobalStuffs.getCropId()+"'";
            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            isSynced = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean deleteChemicalData(String Id, String farmerId, String plotId) {
        // Deletes one pesticide record under the current crop, returning true whenever the
        // statement runs.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "DELETE FROM pesticide_data where pesticide_data_id = ? AND pesticide_data_farmer_id = ? AND pesticide_data_plot_id = ? AND pesticide_data_crop_id ='" + GlobalStuffs.getCropId()+"'";
            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            isSynced = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean deleteHarvest(String Id, String farmerId, String plotId) {
        // Deletes one harvest record under the current crop, returning true whenever the statement
        // runs.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "DELETE FROM harvest where harvest_id = ? AND harvest_farmer_id = ? AND harvest_plot_id = ? AND harvest_crop_id ='" + GlobalStuffs.getCropId()+"'";
            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            isSynced = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean isThreshingSynced(String lotId, String farmerId, String plotId) {
        // Returns true unless a packing_details row for this lot, farmer, plot and crop still has
        // a null flag; a lot with no row also counts as true.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM packing_details where packing_details_lot_no = ? AND packing_details_farmer_id = ? AND packing_details_plot_id = ? AND packing_details_crop_id= '" +  GlobalStuffs.getCropId()+"' AND flag is null";

            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(lotId), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() == 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean isThreshingHaveSample(String lotId, String farmerId, String plotId) {
        // Returns true only when an unsent sample, one with a null flag, exists for the lot.
        // Samples already put into a patch do not count.
        boolean isSynced = false;
        openDatabase();
        try {
            String query1 = "SELECT * FROM sample where sample_lot_no = ? AND sample_farmer_id = ? AND sample_plot_id = ? AND sample_crop_id ='" + GlobalStuffs.getCropId()+"' AND flag is null";

            Cursor cursor1 = mDatabase.rawQuery(query1, new String[]{String.valueOf(lotId), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size1>" + cursor1.getCount() + "query1" + query1);

            if (cursor1.getCount() > 0) {
                isSynced = true;
            }
            cursor1.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean deleteThreshing(String lotId, String farmerId, String plotId) {
        // Deletes every packing_details row of the lot for this farmer, plot and crop. Samples and
        // purchases that refer to the lot are left in place.
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "DELETE FROM packing_details  where packing_details_lot_no = ? AND packing_details_farmer_id = ? AND packing_details_plot_id = ? AND packing_details_crop_id = '" + GlobalStuffs.getCropId()+"'";
            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(lotId), String.valueOf(farmerId), String.valueOf(plotId)});
            isSynced = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean isActivityDataSynced(String dataId) {

        boolean isSynced = false;
        openDatabase();
        try {
            String query = "SELECT * FROM crop_management_activity_data where crop_management_activity_data_id = ? AND flag is null";

            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(dataId)});
            Log.d("cat", "size>" + cursor.getCount());


            if (cursor.getCount() > 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean deleteBatch(String batch) {
        // Deletes one batch for the farmer, plot, crop and activity held in GlobalStuffs: rows of
        // the activity itself and rows of any activity attached to one of its choices. It picks
        // the same rows getActivityDetailsRespectToBatch reads.
        boolean b = false;
        openDatabase();
        try {
            // The subquery collects the activities attached to the choices of the current
            // activity. Its join keeps only choices of activities that have data for this farmer,
            // plot and crop.
            String subQuery= "(SELECT `crop_management_activity_id` FROM `crop_management_activity` WHERE `crop_management_activity_crop_management_activity_choises_id` IN(SELECT `crop_management_activity_choices_id` FROM `crop_management_activity_choices` INNER JOIN `crop_management_activity_data` ON `crop_management_activity_data`.`crop_management_activity_data_crop_management_activity_id`=`crop_management_activity_choices`.`crop_management_activity_choices_crop_management_activity_id` WHERE `crop_management_activity_choices_crop_management_activity_id`='"+ GlobalStuffs.getActivityId()+"' AND `crop_management_activity_data_farmer_id`='"+ GlobalStuffs.getFramerId()+"'AND `crop_management_activity_data_plot_id`='"+GlobalStuffs.getPlotId()+"' and `crop_management_activity_data_crop_id` ='"+GlobalStuffs.getCropId()+"'))";
            // Only the batch is bound; the ids from GlobalStuffs are pasted in, and the activity
            // id in the outer condition is pasted without quotes. "'AND" after a closing quote
            // parses because the quote ends the literal.
            String query = "DELETE FROM crop_management_activity_data where crop_management_activity_data_batch = ? AND `crop_management_activity_data_farmer_id`='"+ GlobalStuffs.getFramerId()+"' AND `crop_management_activity_data_plot_id`='"+GlobalStuffs.getPlotId()+"' and `crop_management_activity_data_crop_id` ='"+GlobalStuffs.getCropId()+"' AND (crop_management_activity_data_crop_management_activity_id = "+GlobalStuffs.getActivityId()+" or crop_management_activity_data_crop_management_activity_id IN "+subQuery+" )";

            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(batch)});

            b = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return b;
    }

    public String getActivityImage(String plotId, String activityID) {

        String data = "";
        openDatabase();
        try {
            String query = "SELECT crop_management_activity_data_image FROM crop_management_activity_data where crop_management_activity_data_plot_id = ? AND crop_management_activity_data_crop_management_activity_id=?";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(plotId), String.valueOf(activityID)});
            Log.d("cat", "size>" + cursor.getCount());


            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                data = cursor.getString(0);
                cursor.close();

            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return data;
    }

    public String getActivityChoiceNameOfDAta(String plotId, String activityID) {

        String data = "";
        openDatabase();
        try {
            String query = "SELECT crop_management_activity_choices_value from crop_management_activity_choices INNER JOIN crop_management_activity_data   ON crop_management_activity_choices_id = crop_management_activity_data.crop_management_activity_data_choices_id where crop_management_activity_data.crop_management_activity_data_plot_id = ? AND crop_management_activity_data.crop_management_activity_data_crop_management_activity_id=? and `crop_management_activity_data_crop_id` ='" + GlobalStuffs.getCropId()+"'";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(plotId), String.valueOf(activityID)});
            Log.d("cat", "size>" + cursor.getCount());


            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                data = cursor.getString(0);
                Log.d("ChoiceNameOfDAta","ChoiceNameOfDAta"+cursor.getString(0));
                cursor.close();

            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return data;
    }

    public String getFarmerPic(String farmerId) {

        String pic = "";
        openDatabase();
        try {
            String query = "SELECT farmer_picture FROM farmer where farmer_id = ?";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(farmerId)});
            Log.d("cat", "size>" + cursor.getCount());

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String pics = cursor.getString(0);
                if (pics != null && !pics.isEmpty() && !pics.equals("null")) {
                    pic = cursor.getString(0);
                }
                cursor.moveToNext();
            }

            cursor.close();
        } catch (SQLException e) {

            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return pic;
    }


    public boolean addFarmerPic(String farmerId, String pic) {
        // Stores a new picture name and sets the farmer's flag to 10. The farmer section of
        // setReversePatch selects rows with that flag and sets it to 20 after writing the patch.
        boolean b = true;
        openDatabase();
        try {

            String updateQuery = "UPDATE farmer SET farmer_picture = ? , flag = 10 WHERE farmer_id = ?";
            Log.d("cat", "query update" + updateQuery);
            // A statement given to rawQuery runs only when the cursor is first moved or counted,
            // so the moveToFirst call below is what performs the update. Without it the picture
            // would not change.
            Cursor c = mDatabase.rawQuery(updateQuery, new String[]{String.valueOf(pic), String.valueOf(farmerId)});
            c.moveToFirst();
            c.close();

            // Every farmer's picture name is then read back only for the log; this does not affect
            // the result.
            String query = "SELECT farmer_picture FROM farmer ";
            Cursor cursor = mDatabase.rawQuery(query, null);
            Log.d("cat", "query select" + query);
            Log.d("cat", "size>" + cursor.getCount());
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Log.d("cat", "item pic>>" + cursor.getString(0));
                cursor.moveToNext();
            }

            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            b = false;
        }
        closeDatabase();
        return b;
    }

    public boolean getFertliser() {
        // Only logs the number of fertilizer rows. It returns true unless the query throws.
        boolean b = true;
        openDatabase();
        try {
            String query = "SELECT * FROM fertilizer ";
            Cursor cursor = mDatabase.rawQuery(query, null);

            Log.d("cat", "size" + cursor.getCount());


        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            b = false;
        }
        closeDatabase();
        return b;
    }

    public boolean raw() {
        // Creates patch_in with an automatic id. When the table already exists the CREATE fails
        // and false is returned, so true means it was just created.
        boolean b = true;
        openDatabase();
        try {
            String q2 = "CREATE TABLE `patch_in` (`id`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,`patch_in_no`\tINTEGER);";

            Log.d("act", "query" + q2);
            mDatabase.execSQL(q2);

            Log.d("cat", "update");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            b = false;
        }
        closeDatabase();
        return b;
    }




    public ArrayList<ActivityData> getActivityHistory(String id) {

        ArrayList<ActivityData> processDataList = new ArrayList<ActivityData>();
        openDatabase();
        try {
            String queryCropList = "SELECT * FROM crop_management_activity_data where " +
                    " crop_management_activity_data_farmer_id = ?" +
                    " AND crop_management_activity_data_plot_id = ?" +
                    " AND crop_management_activity_data_crop_management_practice_id = ?" +
                    " AND crop_management_activity_data_crop_management_activity_id = ?" +
                    " and `crop_management_activity_data_crop_id` = ?" +
                    " GROUP BY crop_management_activity_data_id";
            Cursor cursor = mDatabase.rawQuery(queryCropList,
                    new String[]{String.valueOf(GlobalStuffs.getFramerId()), String.valueOf(GlobalStuffs.getPlotId()),
                            String.valueOf(GlobalStuffs.getStageId()), String.valueOf(id),
                            String.valueOf(GlobalStuffs.getCropId())});
            Log.d("cat", "query" + queryCropList);
            Log.d("cat", "size>" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                ActivityData data = new ActivityData();
                // SELECT * is read by position, so the table must keep its columns in this order:
                // id, farmer, plot, activity, choice, text, image, stage, practice, batch.
                // insertActivity lists the same order after the id.
                data.setCrop_management_activity_data_id(cursor.getString(0));
                data.setCrop_management_activity_data_farmer_id(cursor.getString(1));
                data.setCrop_management_activity_data_plot_id(cursor.getString(2));
                data.setCrop_management_activity_data_crop_management_activity_id(cursor.getString(3));
                data.setCrop_management_activity_data_choices_id(cursor.getString(4));
                data.setCrop_management_activity_data_text_area(cursor.getString(5));
                data.setCrop_management_activity_data_image(cursor.getString(6));
                data.setCrop_management_activity_data_stage(cursor.getString(7));
                data.setCrop_management_activity_data_crop_management_practice_id(cursor.getString(8));
                data.setCrop_management_activity_data_batch(cursor.getString(9));
                processDataList.add(data);
                Log.d("cat", "item anme" + cursor.getString(5));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return processDataList;
    }


    public ArrayList<ActivityData> getActivityDetailsRespectToBatch(String batch) {

        ArrayList<ActivityData> processDataList = new ArrayList<ActivityData>();
        openDatabase();
        try {

            String subQuery = "(SELECT `crop_management_activity_id` FROM `crop_management_activity` WHERE `crop_management_activity_crop_management_activity_choises_id` IN" +
                    "(SELECT `crop_management_activity_choices_id` FROM `crop_management_activity_choices` INNER JOIN `crop_management_activity_data` ON " +
                    "`crop_management_activity_data`.`crop_management_activity_data_crop_management_activity_id`=`crop_management_activity_choices`.`crop_management_activity_choices_crop_management_activity_id` " +
                    "WHERE `crop_management_activity_choices_crop_management_activity_id`= ? " +
                    "AND `crop_management_activity_data_farmer_id`= ? " +
                    "AND `crop_management_activity_data_plot_id`= ? AND `crop_management_activity_data_crop_id` = ?))";

            String queryCropList = "SELECT * FROM crop_management_activity_data where " +
                    " crop_management_activity_data_farmer_id = ?" +
                    " AND crop_management_activity_data_plot_id = ?" +
                    " AND `crop_management_activity_data_crop_id` = ?" +
                    " AND crop_management_activity_data_batch = ?" +
                    " AND (crop_management_activity_data_crop_management_activity_id = ?" +
                    " or crop_management_activity_data_crop_management_activity_id IN " + subQuery + ")" +
                    " GROUP BY crop_management_activity_data_id";

            // Nine values fill the placeholders in text order: farmer, plot, crop, batch and
            // activity for the outer query, then activity, farmer, plot and crop for the subquery,
            // which comes last in the assembled SQL.
            Cursor cursor = mDatabase.rawQuery(queryCropList,
                    new String[]{String.valueOf(GlobalStuffs.getFramerId()), String.valueOf(GlobalStuffs.getPlotId()),
                            String.valueOf(GlobalStuffs.getCropId()), String.valueOf(batch),
                            String.valueOf(GlobalStuffs.getActivityId()),
                            String.valueOf(GlobalStuffs.getActivityId()), String.valueOf(GlobalStuffs.getFramerId()),
                            String.valueOf(GlobalStuffs.getPlotId()), String.valueOf(GlobalStuffs.getCropId())});
            Log.d("cat", "query" + queryCropList);
            Log.d("cat", "size>" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                ActivityData data = new ActivityData();
                data.setCrop_management_activity_data_id(cursor.getString(0));
                data.setCrop_management_activity_data_farmer_id(cursor.getString(1));
                data.setCrop_management_activity_data_plot_id(cursor.getString(2));
                data.setCrop_management_activity_data_crop_management_activity_id(cursor.getString(3));
                data.setCrop_management_activity_data_choices_id(cursor.getString(4));
                data.setCrop_management_activity_data_text_area(cursor.getString(5));
                data.setCrop_management_activity_data_image(cursor.getString(6));
                data.setCrop_management_activity_data_stage(cursor.getString(7));
                data.setCrop_management_activity_data_crop_management_practice_id(cursor.getString(8));
                data.setCrop_management_activity_data_batch(cursor.getString(9));
                processDataList.add(data);
                Log.d("cat", "item name>>" + cursor.getString(4));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return processDataList;
    }

    public ArrayList<ActivityData> getActivityData(String id) {

        ArrayList<ActivityData> processDataList = new ArrayList<ActivityData>();
        openDatabase();
        try {
            String queryCropList = "SELECT * FROM crop_management_activity_data where  crop_management_activity_data_id = ?" +
                    " GROUP BY crop_management_activity_data_id";
            Cursor cursor = mDatabase.rawQuery(queryCropList, new String[]{String.valueOf(id)});
            Log.d("cat", "query" + queryCropList);
            Log.d("cat", "size>" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                ActivityData data = new ActivityData();
                data.setCrop_management_activity_data_id(cursor.getString(0));
                data.setCrop_management_activity_data_farmer_id(cursor.getString(1));
                data.setCrop_management_activity_data_plot_id(cursor.getString(2));
                data.setCrop_management_activity_data_crop_management_activity_id(cursor.getString(3));
                data.setCrop_management_activity_data_choices_id(cursor.getString(4));
                data.setCrop_management_activity_data_text_area(cursor.getString(5));
                data.setCrop_management_activity_data_image(cursor.getString(6));
                data.setCrop_management_activity_data_stage(cursor.getString(7));
                data.setCrop_management_activity_data_crop_management_practice_id(cursor.getString(8));
                data.setCrop_management_activity_data_batch(cursor.getString(9));
                processDataList.add(data);
                Log.d("cat", "item name" + cursor.getString(5));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return processDataList;
    }

    /**
     * The highest batch number of the data rows for the given plot and activity under the current
     * crop. The farmer is not part of the filter. It is returned as a String, and "0" is returned
     * when nothing matches or the query fails.
     */
    public String getActivityDataBatchCount(String plotID, String activityID) {

        String count = "0";
        openDatabase();
        try {

            String queryCropList = "SELECT * FROM crop_management_activity_data where " +
                    " crop_management_activity_data_plot_id = ?" +
                    " AND `crop_management_activity_data_crop_id` = ?" +
                    " AND crop_management_activity_data_crop_management_activity_id = ?" +
                    " GROUP BY crop_management_activity_data_id";
            // SELECT * puts the batch at position 9. getInt reads a null or non-numeric batch as
            // 0, so such rows never raise the result. Batches 1, 2 and 4 give "4".
            Cursor cursor = mDatabase.rawQuery(queryCropList,
                    new String[]{String.valueOf(plotID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(activityID)});
            Log.d("datacount", "datacount query >" + queryCropList + "<count>" + cursor.getCount());

            while (cursor.moveToNext()) // the highest batch, not the row count: a deleted batch must not be reused
                count = String.valueOf(Math.max(Integer.parseInt(count), cursor.getInt(9)));

            cursor.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return count;
    }

    public boolean addPlot(String plotID, String farmerId, String plotArea, String cropId, String plotname) {

        boolean flag = true;
        openDatabase();
        try {

            String queryCreat = "SELECT * FROM plot";
            // The SELECT is compiled but its cursor is never read. A missing plot table makes it
            // throw, so the method returns false before trying the insert.
            mDatabase.rawQuery(queryCreat, null);

            String queryCreate = "INSERT INTO plot (`plot_id`, `plot_farmer_id`, `plot_area`, `plot_crop_id`,`plot_name`,`plot_stage`) values(?, ?," +
                    " ?, ?, ? ,'10')";
            Log.d("act", "query" + queryCreate);
            mDatabase.execSQL(queryCreate, new Object[]{plotID, farmerId, plotArea, cropId, plotname});
            GlobalStuffs.setPlotId(String.valueOf(plotID));
        } catch (SQLException sqle) {
            flag = false;
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return flag;
    }


    public List<PlotSpinner> getPlot(String farmerid) {
        // Returns one label per plot, "Plot 1", "Plot 2" and so on in query order, each with an
        // empty second value. The plot ids are only logged, so the label number is a position, not
        // an id.
        List<PlotSpinner> labels = new ArrayList<PlotSpinner>();
        openDatabase();
        try {
            String selectQuery = "SELECT plot_id FROM plot where " +
                    " plot_farmer_id = ?";
            Cursor cursor = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(farmerid)});
            Log.d("cat", "query" + selectQuery);
            Log.d("cat", "size>" + cursor.getCount());
            int i = 0;
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                i++;
                String value = cursor.getString(0);
                labels.add(new PlotSpinner("Plot " + i, ""));
                Log.d("cat", "item name" + cursor.getString(0) + "tag" + value);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return labels;
    }

    public List<CharSequence> getPlotSpinner(String farmerid) {
        // Returns the names of the farmer's plots in query order. getPlotId turns a chosen name
        // back into an id.
        List<CharSequence> labels = new ArrayList<CharSequence>();
        openDatabase();
        try {
            String selectQuery = "SELECT plot_id,plot_name FROM plot where " +
                    " plot_farmer_id = ?";
            Cursor cursor = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(farmerid)});
            Log.d("cat", "query" + selectQuery);
            Log.d("cat", "size>" + cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                labels.add(cursor.getString(1));
                Log.d("cat", "item name" + cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return labels;
    }


    public boolean ifPlotNameExist(String plotName, String farmerid) {
        // Returns whether the farmer already has a plot with this name. The result starts as true,
        // so a failed query also reports that the name exists.
        boolean flag = true;
        openDatabase();
        try {
            String selectQuery = "SELECT plot_id FROM plot where " +
                    " plot_farmer_id = ?" +
                    " AND plot_name = ?";
            Cursor cursor = mDatabase.rawQuery(selectQuery,
                    new String[]{String.valueOf(farmerid), String.valueOf(plotName)});
            if (cursor.getCount() > 0) {
                flag = true;
            } else {
                flag = false;
            }
            cursor.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return flag;
    }


    public String getPlotName(String plotId) {
        // Returns the name of the plot with this id from the last matching row, or "".
        String flag = "";
        openDatabase();
        try {
            String selectQuery = "SELECT plot_name  FROM plot where" +
                    " plot_id = ?";
            Cursor cursor = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(plotId)});
            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                flag = cursor.getString(0);
            }
            cursor.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return flag;
    }

    public String getPlotArea(String plotId) {
        // Returns the area text of the plot with this id from the last matching row, or "". A null
        // area comes back as null.
        String flag = "";
        openDatabase();
        try {
            String selectQuery = "SELECT plot_area  FROM plot where" +
                    " plot_id = ?";
            Cursor cursor = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(plotId)});
            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                flag = cursor.getString(0);
            }
            cursor.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return flag;
    }


    public int getPlotFullSize() {
        // Returns the number of plot rows across all farmers, or 0 when there are none or the
        // query fails.
        int flag = 0;
        openDatabase();
        try {
            String selectQuery = "SELECT * FROM plot ";
            Cursor cursor = mDatabase.rawQuery(selectQuery, null);
            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                flag = cursor.getCount();
            }
            cursor.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return flag;
    }


    public void deleteme() {
        // Only logs every user id in user_farmer_mapping; no row is changed or deleted.
        openDatabase();
        try {
            String selectUserid = "SELECT user_farmer_mapping_user_id FROM user_farmer_mapping ";
            Cursor cUserId = mDatabase.rawQuery(selectUserid, null);
            cUserId.moveToFirst();
            while (!cUserId.isAfterLast()) {
                Log.d("cat", "userId name" + cUserId.getString(0));
                cUserId.moveToNext();
            }
            cUserId.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
    }

    public String getPestSymptom(String pestName) {
        // Returns the symptoms text of the named pest for the current crop, skipping null, empty
        // and "null" values. With several rows the last usable one wins.
        String symptom = "";
        openDatabase();
        try {
            String symptomPestQuery = "SELECT" +
                    " `crop_pest_disease_symptoms` FROM `crop_pest_disease` INNER JOIN " +
                    "`pest_disease` ON `pest_disease`.`pest_disease_id`=`crop_pest_disease`.`crop_pest_disease_pest_disease_id`" +
                    " WHERE `crop_pest_disease_crop_id`= ?" +
                    " AND `pest_disease_name`= ?";
            Cursor c = mDatabase.rawQuery(symptomPestQuery,
                    new String[]{String.valueOf(GlobalStuffs.getCropId()), String.valueOf(pestName)});
            Log.d("cat", "size>" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String pics = c.getString(0);
                if (pics != null && !pics.isEmpty()
                        && !pics.equals("null")) {
                    symptom = c.getString(0);
                }

                Log.d("cat", "item pic>>" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return symptom;
    }


    public String getPestManage(String pestName) {
        // Returns the management text of the named pest for the current crop, with the same
        // skipping and last-usable-row rule as getPestSymptom.
        String symptom = "";
        openDatabase();
        try {
            String symptomPestQuery = "SELECT" +
                    " `crop_pest_disease_management` FROM `crop_pest_disease` INNER JOIN " +
                    "`pest_disease` ON `pest_disease`.`pest_disease_id`=`crop_pest_disease`.`crop_pest_disease_pest_disease_id`" +
                    " WHERE `crop_pest_disease_crop_id`= ?" +
                    " AND `pest_disease_name`= ?";
            Cursor c = mDatabase.rawQuery(symptomPestQuery,
                    new String[]{String.valueOf(GlobalStuffs.getCropId()), String.valueOf(pestName)});
            Log.d("cat", "size>" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String pics = c.getString(0);
                if (pics != null && !pics.isEmpty()
                        && !pics.equals("null")) {
                    symptom = c.getString(0);
                }

                Log.d("cat", "item pic>>" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return symptom;
    }

    public String getPlotId(String name, String farmerID) {
        // Returns the id of the farmer's plot with this name, or "". The id is checked for null,
        // empty and "null" before it is used.
        String id = "";
        openDatabase();
        try {
            String idQuery = "SELECT" +
                    " `plot_id` FROM `plot` where plot_farmer_id = ? and plot_name = ?";

            Cursor c = mDatabase.rawQuery(idQuery,
                    new String[]{String.valueOf(farmerID), String.valueOf(name)});
            Log.d("cat", "size>" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String pics = c.getString(0);
                if (pics != null && !pics.isEmpty()
                        && !pics.equals("null")) {
                    id = c.getString(0);
                }

                Log.d("cat", "item pic>>" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return id;
    }

    public ArrayList<LocationList> getAllGeo() {
        // Returns the position, plot name and farmer name of every stored plot geo row whose
        // farmer and plot both exist. A row with a null, empty or "null" latitude is skipped; the
        // longitude is parsed without that check.
        ArrayList<LocationList> locList = new ArrayList<LocationList>();
        openDatabase();
        try {
            String geoQuery = "SELECT plot_geo_latitude,plot_geo_longitude,plot_name,farmer_first_name " +
                    " FROM plot_geo , plot,farmer where plot_geo_plot_id = plot_id AND plot_geo_farmer_id=farmer_id";
            Cursor c = mDatabase.rawQuery(geoQuery, null);
            Log.d("cat", "idquery dog>>" + geoQuery);
            Log.d("cat", "geo size" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Log.d("cat", "geo lat "
                        + c.getString(0) + " <lat> " + c.getString(1));
                LocationList item = new LocationList();
                Location loc = new Location("");
                if (c.getString(0) != null && !c.getString(0).isEmpty()
                        && !c.getString(0).equals("null")) {
                    loc.setLatitude(Double.parseDouble(c.getString(0)));
                    loc.setLongitude(Double.parseDouble(c.getString(1)));
                    item.setLoc(loc);
                    item.setPlotName(c.getString(2));
                    item.setFarmerName(c.getString(3));
                    locList.add(item);

                }
                Log.d("cat", "item name" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return locList;
    }

    public int toBePatchedCount() {
        // Counts the patch rows in status '20', the status setReversePatch gives each new patch.
        int count = 0;
        openDatabase();
        try {
            String idQuery = "SELECT * FROM patch where patch_status = '20' ";
            Cursor c = mDatabase.rawQuery(idQuery, null);
            count = c.getCount();
            Log.d("cat", "idquery dog>>" + idQuery);
            Log.d("cat", "geo size" + c.getCount());
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return count;
    }

    public String getLastPatch() {
        // Returns the smallest patch number still in status '20', because ASC order puts it first,
        // or "" when none is left. The patch_no column is declared INTEGER, so the numbers sort
        // numerically.
        String lastPatch = "";
        openDatabase();
        try {
            String geoQuery = "SELECT patch_no FROM patch where patch_status = '20' order by patch_no ASC";
            Cursor c = mDatabase.rawQuery(geoQuery, null);
            Log.d("cat", "idquery dog>>" + geoQuery);
            Log.d("cat", "geo size" + c.getCount());
            c.moveToFirst();
            if (c.getCount() > 0) {
                lastPatch = c.getString(0);
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        Log.d("getLastPatch", ">" + lastPatch);
        return lastPatch;
    }

    public String getPatch(String patchNo) {
        // Returns the JSON text of the patch with this number, or "". With duplicate numbers the
        // last row read wins.
        String patch = "";
        openDatabase();
        try {
            String geoQuery = "SELECT patch_value  FROM patch where patch_no = ? ";
            Cursor c = mDatabase.rawQuery(geoQuery, new String[]{String.valueOf(patchNo)});
            Log.d("cat", "idquery dog>>" + geoQuery);
            Log.d("cat", "geo size" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                patch = c.getString(0);
                Log.d("cat", "item name" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return patch;
    }

    public boolean updatePatchStatus(String patchNo) {
        // Moves one patch from status '20' to '10'. getLastPatch then skips it, and clearPatch
        // later deletes it.
        boolean flag = true;
        openDatabase();
        try {
            String geoQuery = "UPDATE patch SET patch_status = '10' WHERE patch_no = ?;";
            Log.d("act", "geo query" + geoQuery);
            mDatabase.execSQL(geoQuery, new Object[]{patchNo});

        } catch (SQLException sqle) {
            flag = false;
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return flag;
    }

    public String getImageTest() {
        // Returns the image name of the first alert row, or "". A SQLException is caught with
        // nothing logged.
        String img = "";
        openDatabase();
        try {
            String geoQuery = "SELECT pest_disease_alert_image FROM pest_disease_alert limit 1 ";
            Cursor c = mDatabase.rawQuery(geoQuery, null);
            Log.d("cat", "idquery dog>>" + geoQuery);
            Log.d("cat", "geo size" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                img = c.getString(0);
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {

        }
        closeDatabase();
        return img;
    }




    public String setReversePatch() {
        // Patch for Plot Table
        String msg = "Patches have been generated";
        openDatabase();
        mDatabase.beginTransaction();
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
            // SELECT * is read by position: id, plot_id, farmer, area, crop, stage, name, flag. A
            // column added or moved in plot changes what each setter receives. No crop filter is
            // applied, so plots of every crop are sent.
            query = "SELECT * FROM plot  where flag is null";
            cursor = mDatabase.rawQuery(query, null);
            dataList = new ArrayList<>();
            Log.d("plot", "count" + cursor.getCount());
            Log.d("", "");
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
            cursor.close();

            count = dataList.size();
            Log.d("plot", "count arraylist>" + count);
            for (int i = 0; i < count; i++) {
                item = new JSONObject();
                Log.d("check", "check inside for");
                // JSONObject.put with a null value removes the key, so a column that is null in
                // the database is missing from the patch instead of appearing as null.
                item.put("id", dataList.get(i).getId());
                item.put("plot_id", dataList.get(i).getPlot_id());

                item.put("plot_farmer_id", dataList.get(i).getPlot_farmer_id());
                item.put("plot_area", dataList.get(i).getPlot_area());
                item.put("plot_crop_id", dataList.get(i).getPlot_crop_id());
                item.put("plot_stage", dataList.get(i).getPlot_stage());
                item.put("plot_name", dataList.get(i).getPlot_name());

                data.put(item);

                tableDe.put("table", "plot");
                tableDe.put("data", data);
                // Each patch wraps one row: {"patch":[{"table":"plot","data":[row]}]}. The four
                // objects are replaced at the end of the iteration, so no row leaks into the next
                // patch.
                arPatch.put(tableDe);
                obj.put("patch", arPatch);
                query = "SELECT * FROM " + "patch ";
                cursor2 = mDatabase.rawQuery(query, null);
                // The new patch number is the current number of patch rows plus one. With four
                // rows in the table the next patch is number 5.
                int pos = cursor2.getCount() + 1;
                cursor2.close();

                query = "INSERT INTO " + "patch" + " (`patch_no`, `patch_value`, `patch_status`) " + "values(?,?, '20')";

                Log.d("plot", "query3" + query);
                mDatabase.execSQL(query, new Object[]{String.valueOf(pos), obj.toString()});

                // The flag is set to '20' inside the same transaction as the patch insert, so a
                // rollback also clears the mark and the row is picked up again on the next run.
                query = "UPDATE plot" + " SET flag ='" + "20" + "' WHERE id ='" + dataList.get(i).getId() + "';";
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
            Log.d("plot", "JSON exception>>" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            // endTransaction commits only if setTransactionSuccessful was reached; after a caught
            // failure it rolls back this section alone, and the sections already finished stay
            // committed.
            mDatabase.endTransaction();
            closeDatabase();
        }

        // Activity data section: every unsent data row of any crop is sent, with the stored image
        // name replaced by the encoded image from getImageInString.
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
                // A missing or unreadable image file gives "", so the patch still goes out with an
                // empty image value. A very large image can raise OutOfMemoryError, which the
                // catch below turns into the message.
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

        // Germination section: only rows of the current crop are read, so unsent rows of other
        // crops wait until their crop is current.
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
            query = "SELECT id, date_of_germination_plot_id, date_of_germination_date," +
                    "date_of_germination_farmer_id, flag, date_of_germination_crop_id FROM date_of_germination where flag is null " +
                    "AND date_of_germination_crop_id ='" + GlobalStuffs.getCropId() + "'";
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

        // Pest and disease alert section for the current crop. The stored image name is replaced
        // by the encoded image, and column 10, the flag, is read but not copied into the model.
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
        // Cultivated area section: every unsent row is sent, with no crop filter.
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
        // Plot geo section: every unsent position is sent.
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

        // Farmer picture section: unlike the others it picks rows whose flag is 10, the value
        // addFarmerPic sets, not rows with a null flag.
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
                // The picture name is replaced by the encoded image; "" goes out when the file
                // cannot be decoded.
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
        // Harvest section: every unsent harvest of any crop is sent. The flag column, null here,
        // goes into the php-implemented field of the model but is not put into the JSON.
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
        // Packing details section: every unsent lot is sent with its quantity, available quantity
        // and type. An available quantity changed later by insertBuy does not clear the flag, so
        // that change is not sent again by this section.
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
        // Sample section: only unsent samples of the current crop are read. Status and grade are
        // left out of the JSON.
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
        // Purchase section: only unsent purchases of the current crop are sent.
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

        // Crop loss section: the current crop's unsent rows are sent, with the crop id pasted
        // without quotes as in the other crop loss queries.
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

        // Sustainability answer section: every unsent answer is sent; answers carry no crop
        // column.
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

        // Fertilizer application section: every unsent row of any crop is sent, including the
        // practice id and applied value.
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

        // Pesticide application section: every unsent row is sent with the pest or disease id and
        // its free-text other value.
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

        // Irrigation section: every unsent row of any crop is sent.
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

        // Visit report section: the current crop's unsent reports are sent with the image name
        // replaced by the encoded image.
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

        // Perimeter section: SELECT * is read by position in the column order insertTables gives
        // the table, so the location list is sent as stored text.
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
            // Returning inside the catch still runs the finally block. This is the last section,
            // so the method returns the same message either way.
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

        return msg;
    }


    /**
     * Copies the app's database file byte for byte to the app's private files folder under
     * the same name, replacing any file already there. The result is null when that folder is not
     * writable or when an exception happens before the target is chosen. Otherwise it is the target File, even
     * when the source database did not exist and nothing was copied, so callers cannot use a
     * non-null result as proof of a copy.
     */
    public static File exportDatabase(Context ctx) {


        // Static, so it works without an instance: it uses the given context instead of mContext
        // and never touches mDatabase.
        File backupDB = null;

        try {
            File sd = ctx.getFilesDir();
            if (sd.canWrite()) {
                Log.d("cat", "catcanwrite");
                // The file HomeScreen copied the asset to.
                File currentDB = new File(DBLOCATION + DBNAME);
                // Assigned before the existence check, so a writable folder yields this File even
                // when no copy follows.
                backupDB = new File(sd, DBNAME);
                if (currentDB.exists()) {
                    Log.d("db", "DB exists");
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB)
                            .getChannel();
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
            e.printStackTrace();
            Log.d("error", "error" + e);
        }
        return backupDB;
    }

    public String getImageInString(String imageName) {
        // Turns a stored image name into the string from GlobalStuffs' BitMapToString. It returns
        // "" when the file cannot be decoded, for example a missing file or a null name, which
        // makes the path end in "null".
        String image = "";
        // The path is rebuilt only while external storage is mounted; otherwise the path left by
        // the previous call is used.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(),
                    GlobalStuffs.getDirectory());


            extStorageDirectory = Environment.getExternalStorageDirectory()
                    .toString() + "/" + GlobalStuffs.getDirectory() + "/" + imageName;
        }
        File imageFile = new File(extStorageDirectory);

        // decodeFile returns null for a missing or unreadable file instead of throwing, which the
        // null check below relies on. It loads the whole bitmap into memory, so a large image can
        // raise OutOfMemoryError, which setReversePatch catches.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());


        if (bitmap != null) {


            // Encode bitmap as a string
            image = globalStuffs.BitMapToString(bitmap);


        }
        return image;
    }

    /**
     * An inner class of this helper, not the Android class of the same name. setReversePatch lists
     * it in its catch clauses, and no method here throws it.
     */
    public class CursorWindowAllocationException extends RuntimeException {
        public CursorWindowAllocationException(String description) {
            super(description);
        }
    }

}
