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

/**
 * Opens an existing database file directly by path instead of through the helper's create and
 * upgrade cycle. Each query method opens the shared handle, reads into plain model lists, closes
 * the handle and returns. An SQLException is logged, and the caller gets whatever was collected
 * before it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Read once when the class is loaded, so later changes in GlobalStuffs do not rename the file
     * this helper opens.
     */
    public static final String DBNAME = GlobalStuffs.getDBNAME();
    public static final String DBLOCATION = GlobalStuffs.getDBLOCATION();
    String extStorageDirectory;
    Dialog pdialog;
    GlobalStuffs globalStuffs = new GlobalStuffs();
    File file;
    private Context mContext;
    private SQLiteDatabase mDatabase;

    public DatabaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade. The methods here never call
        // getWritableDatabase or getReadableDatabase, so those callbacks are not reached through
        // them. The schema must already be in the file.
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    //Database open
    public void openDatabase() {
        // OPEN_READWRITE without CREATE_IF_NECESSARY makes openDatabase throw if this file does
        // not exist yet.
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // Reuses an open handle. The repeated openDatabase calls at the start of each query method
        // therefore open the file only once.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }
    //Database close

    public void closeDatabase() {
        // All methods share one handle. Closing it here also closes it for any other caller using
        // this same helper instance.
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * Both statements use IF NOT EXISTS, so running this on every start leaves existing tables and
     * rows untouched. Each table has its own try, so a failure on the first still lets the second
     * be created.
     */
    public void insertTables() {
        openDatabase();

        try {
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
        closeDatabase();
        openDatabase();
        try {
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

    /**
     * Deletes patch rows whose patch_status equals the text '10'.
     */
    public void clearPatch() {
        openDatabase();
        try {
            String query = "delete from patch where " + "patch_status" + " ='" + 10 + "'";
            mDatabase.execSQL(query);
            mDatabase.endTransaction();
            mDatabase.execSQL("vacuum");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        closeDatabase();

    }

    /**
     * Returns stage names only, in cursor order. Ids are logged but not returned, so callers can
     * only match a name to its row by position.
     */
    public ArrayList<String> fetchStageCombo() {
        this.openDatabase();
        ArrayList<String> name = new ArrayList<>();
        try {
            openDatabase();

            // GROUP BY on the id keeps one row per practice id even if the table holds duplicates.
            // The stage filter compares against the text '10'.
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

    /**
     * Samples for one plot, farmer and lot in the current crop, newest sample_date first. Returns
     * an empty list when nothing matches.
     */
    public ArrayList<Sample> sampleHistory(String plotID, String farmerID, String lotNo) {

        this.openDatabase();
        ArrayList<Sample> list = new ArrayList<>();
        try {
            openDatabase();
            // The closing quote ends the crop id literal, so "order by" needs no leading space. If
            // the quotes are removed, a space must be added.
            String query = "SELECT sample_id, sample_farmer_id, sample_plot_id,sample_lot_no,sample_no,sample_date,sample_status,sample_grade,sample_qty,sample_lab from  sample where sample_plot_id=? AND sample_farmer_id=?  AND sample_lot_no=?  AND sample_crop_id ='" + GlobalStuffs.getCropId() + "'" + "order by sample_date desc";

            // String.valueOf on a null String gives the text "null". A null id therefore matches
            // rows holding that text, never SQL NULL.
            Cursor cu = mDatabase.rawQuery(query, new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(lotNo)});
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

    /**
     * All purchases for the current crop across every farmer and plot, newest goods_purchased_date
     * first.
     */
    public ArrayList<GoodsPurchased> boughtHistoryFull() {

        this.openDatabase();
        ArrayList<GoodsPurchased> list = new ArrayList<>();
        try {
            openDatabase();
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

    /**
     * Samples whose lot still has stock in packing_details for the current crop. The sample table
     * itself is not filtered by crop id. The crop limit comes only through the lot list.
     */
    public ArrayList<Sample> sampleHistoryFull() {

        this.openDatabase();
        ArrayList<Sample> list = new ArrayList<>();
        try {
            openDatabase();
            String lot_no = "";

            // Lots qualify when packing_details_available_qty is greater than the text '0'.
            String query2 = "SELECT packing_details_lot_no from packing_details where packing_details_available_qty>" + "'" + 0 + "'  AND packing_details_crop_id ='" + GlobalStuffs.getCropId() + "'";

            Cursor cu2 = mDatabase.rawQuery(query2, null);
            if (cu2.getCount() > 0) {
                cu2.moveToFirst();
                while (!cu2.isAfterLast()) {
                    Sample sample = new Sample();

                    // Builds a quoted, comma separated list for the IN clause. For lots A1 and B2
                    // this gives 'A1','B2'. With no qualifying lots it stays empty, the query
                    // becomes IN(), and SQLite returns no rows.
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

            // Lot values are pasted into the query text rather than bound as parameters.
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

    /**
     * Reads packing_details rows as Threshing objects for the current crop, newest
     * packing_details_date first. Column positions 0 to 8 must match the setter order below.
     */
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

    /**
     * Same mapping as threshingHistoryFull, narrowed to one plot and farmer. Both ids are bound as
     * parameters.
     */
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

    /**
     * Same mapping again, narrowed to one lot number. A lot can have several packing rows, so a
     * list is returned.
     */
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

    /**
     * Returns the price from the last row the cursor yields for the current crop. There is no
     * ORDER BY, so with several rows the choice follows SQLite's row order. Returns "" when the
     * crop has no price row.
     */
    public String indicativePrice() {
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
        this.openDatabase();
        ArrayList<Harvest> list = new ArrayList<>();
        try {
            openDatabase();
            // Unlike the other queries, the crop id is not quoted here, so it is compared as a
            // bare value. The space before "order by" is required because no quote separates them.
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

    /**
     * stageId is matched against fertilizer_data_crop_management_practice_id. It is bound as the
     * third parameter, after plot and farmer, in the same order as the placeholders.
     */
    public ArrayList<FertilizerApplication> fertilizerApplicationHistory(String plotID, String farmerID, String stageId) {

        this.openDatabase();
        ArrayList<FertilizerApplication> list = new ArrayList<>();
        try {
            openDatabase();
            // Thirteen columns. Indices 0 to 12 in the loop below, including flag at 12, depend on
            // this exact order.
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

}
