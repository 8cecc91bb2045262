package apps.corbelbiz.nfpp.fenugreek;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.util.Log;
import apps.corbelbiz.nfpp.fenugreek.model.CropLoss;
import apps.corbelbiz.nfpp.fenugreek.model.FarmerList;
import apps.corbelbiz.nfpp.fenugreek.model.Stage;
import java.util.ArrayList;

// Queries that read and write farmer, plot, geo, crop loss, germination and activity data
// in the local database.
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Every method here calls openDatabase before touching mDatabase and closeDatabase before
     * returning, so results are copied into plain values or lists while the database is open.
     */
    private SQLiteDatabase mDatabase;

    // getting farmer details using additional data
    public ArrayList<FarmerList> getFarmerDetails(String id) {
        ArrayList<FarmerList> ar = new ArrayList<>();
        this.openDatabase();
        try {
            String q = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil,farmer_district,farmer_state FROM FARMER WHERE farmer_id = ?";
            Cursor c = mDatabase.rawQuery(q, new String[]{id});
            c.moveToFirst();
            // One FarmerList is added per matching row. An unknown id gives an empty list.
            while (!c.isAfterLast()) {
                FarmerList item = new FarmerList();
                item.setFarmer_id(c.getString(0));
                item.setFirst_name(c.getString(1));
                item.setFarmer_code(c.getString(2));
                item.setFarmer_father_name(c.getString(3));
                item.setFarmer_village(c.getString(4));
                item.setFarmer_tashil(c.getString(5));
                // Place combines district and state as "district, state". A null column appears as
                // the text "null" through string concatenation.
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
        String name = "";
        this.openDatabase();
        try {
            String q = "SELECT farmer_first_name FROM FARMER WHERE farmer_id = ?";
            Cursor c = mDatabase.rawQuery(q, new String[]{id});
            c.moveToFirst();
            // The name from the last matching row wins. An unknown id gives "".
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
        String farmerCode = "";
        this.openDatabase();
        try {
            String q = "SELECT farmer_code  FROM FARMER WHERE farmer_id = ?";
            Cursor c = mDatabase.rawQuery(q, new String[]{farmerId});
            c.moveToFirst();
            // The last matching row's code is returned, or "" when the id is unknown.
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
        this.openDatabase();
        try {
            // Dropping and recreating the patch table discards all of its rows. Any SQLException
            // is only logged, and the database is still closed.
            String query = "drop table patch ";
            Log.d("delete", "query" + query);
            mDatabase.rawQuery(query, null);
            String query1 = "CREATE TABLE `patch` (`id` INTEGER,`patch_no` INTEGER,`patch_value` TEXT,`patch_status` INTEGER);";
            mDatabase.rawQuery(query1, null);

        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
    }

    // get the last plot id of a farmer
    public String getPlotOfFarmer(String id) {
        String idSt = "";
        this.openDatabase();
        try {
            // Every row overwrites idSt, so the plot id from the last returned row wins. A farmer
            // with no plots gives "".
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
        this.openDatabase();
        boolean flag = true;
        try {
            // checking if geo has previously stored for that plot
            String query1 = "SELECT * FROM plot_geo where plot_geo_plot_id=?";
            Cursor c1 = mDatabase.rawQuery(query1, new String[]{plotID});
            // One geo row is kept per plot. The update changes only the coordinates and flag, so
            // the farmer id stored by the first insert is never changed.
            if (c1.getCount() == 0) {
                String query = "INSERT INTO `plot_geo` (`plot_geo_plot_id`,`plot_geo_farmer_id`, `plot_geo_latitude`, `plot_geo_longitude`) values(?, ?, ?, ?);";
                Log.d("act", "query" + query);
                mDatabase.execSQL(query, new Object[]{plotID, farmerId, lat, log});
            } else {
                // This updates every row with this plot id, not just one.
                String query = "UPDATE plot_geo SET plot_geo_latitude =? , plot_geo_longitude =? , flag = null  WHERE plot_geo_plot_id =?;";
                Log.d("act", "geo query" + query);
                mDatabase.execSQL(query, new Object[]{lat, log, plotID});
            }
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
            flag = false;
        }
        this.closeDatabase();
        // Returns false only when an SQLException was thrown. An update that matches no rows still
        // returns true.
        return flag;
    }


    // store perimeter mapping details
    public boolean insertPerimeterMapping(String farmerId, String plotID, String locList, String area) {
        this.openDatabase();
        boolean flag = true;
        try {
            // checking if data has been stored previously
            String query1 = "SELECT * FROM perimeter_mapping where perimeter_mapping_plot_id=?";
            Cursor c1 = mDatabase.rawQuery(query1, new String[]{plotID});
            // One perimeter row is kept per plot. A later call replaces the area and location list
            // but keeps the original farmer id.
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
        // If no geo row exists for the plot, latitude and longitude stay 0.0.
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
            // This closes the cursor when an exception skips the close inside the try block.
            if(c!=null)
                c.close();
        }
        this.closeDatabase();
        return loc;

    }

    // get perimeter area from local db table(perimeter_mapping)
    public String getPerimeterArea(String plot) {
        String date = "";
        this.openDatabase();
        try {
            // fetching value on the basis of plot id
            String q = "SELECT perimeter_mapping_area FROM perimeter_mapping where perimeter_mapping_plot_id=?";
            Cursor c = mDatabase.rawQuery(q, new String[]{plot});
            Log.d("pat", "idquery dog>>" + q);
            Log.d("pat", "sdog ize" + c.getCount());
            c.moveToFirst();
            // The area from the last matching row wins. A plot with no perimeter row gives "".
            while (!c.isAfterLast()) {
                date = c.getString(0);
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


    // get dog of particular plot
    public String getDOG(String plot) {
        String date = "";
        this.openDatabase();
        try {

            // The crop id is written into the SQL text as a quoted literal while the plot id is
            // bound. Insert, update and both selects must use the same crop id for rows to match.
            String q = "SELECT date_of_germination_date FROM date_of_germination where date_of_germination_plot_id=? AND date_of_germination_crop_id ='" + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(q, new String[]{plot});
            Log.d("pat", "idquery dog>>" + q);
            Log.d("pat", "sdog ize" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                // A null date in a later row does not overwrite a date already found. The result
                // is the last non-null date, or "" if there is none.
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
        String date = "";
        this.openDatabase();
        try {

            String q = "SELECT plot_area FROM plot where plot_id=?";
            Cursor c = mDatabase.rawQuery(q, new String[]{plot});
            Log.d("cat", "idqueryllot area>>" + q);
            Log.d("cat", "area sdog ize" + c.getCount());
            c.moveToFirst();
            // Area is returned as stored text. A plot with no row gives "". A NULL area in the
            // last row gives null.
            while (!c.isAfterLast()) {
                date = c.getString(0);
                Log.d("area", "item area" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return date;
    }

    // get total area of all the plots under 1 farmer
    public String getareaTotal(String farmerID) {
        String date = "";
        this.openDatabase();
        try {

            // SUM over the farmer's plots always yields exactly one row. If the farmer has no
            // plots, SQL returns NULL, so this method returns null rather than "". Example: plot
            // areas 1.5 and 2 give "3.5".
            String q = "SELECT  sum(plot_area) FROM plot where plot_id IN ( SELECT  `plot_id` FROM `plot` WHERE " +
                    "plot_farmer_id =?)";
            Cursor c = mDatabase.rawQuery(q, new String[]{farmerID});
            Log.d("cat", "idqueryllot area>>" + q);
            Log.d("cat", "area sdog ize" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                date = c.getString(0);
                Log.d("area1", "item area" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);

        }
        this.closeDatabase();
        return date;
    }

    // get loss% of crop according to farmer id and plot id
    public ArrayList<CropLoss> getCropLoss(String farmer, String plot) {
        ArrayList<CropLoss> ar = new ArrayList<>();
        this.openDatabase();
        try {

            String q = "SELECT crop_loss_reason,crop_loss_percentage FROM crop_loss where crop_loss_farmer_id=? AND crop_loss_plot_id =? AND crop_loss_crop_id =" + GlobalStuffs.getCropId();
            Cursor c = mDatabase.rawQuery(q, new String[]{farmer, plot});
            Log.d("cat", "count" + c.getCount());
            c.moveToFirst();
            // One CropLoss is added per matching row for the current crop id. No match gives an
            // empty list.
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
        this.openDatabase();
        boolean flag = true;
        try {
            // This existence check decides between insert and update, so it must use the same
            // farmer, plot and crop id as the update's WHERE clause.
            String q = "SELECT * FROM crop_loss where crop_loss_farmer_id=? AND crop_loss_plot_id =? AND crop_loss_crop_id =" + GlobalStuffs.getCropId();
            Cursor c = mDatabase.rawQuery(q, new String[]{farmerID, plot});
            Log.d("cat", "count" + c.getCount());

            if (c.getCount() == 0) {

                String query1 = "INSERT into crop_loss(crop_loss_farmer_id,crop_loss_plot_id,crop_loss_crop_id,crop_loss_reason,crop_loss_percentage) values (?,?,?,?,?);";
                Log.d("act", "query" + query1);
                // The crop id is stored as text here, but it is compared unquoted in the select
                // and update.
                mDatabase.execSQL(query1, new Object[]{farmerID, plot, String.valueOf(GlobalStuffs.getCropId()), reason, loss});
                Log.d("cat", "insert");
            } else {
                // The bound arguments come in the order reason, loss, farmer, plot. This differs
                // from the method's parameter order (loss before reason), so keep the two in step
                // when changing either.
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
        this.openDatabase();
        boolean flag = true;
        try {
            // checking in database regarding plot[] data
            String q = "SELECT * FROM date_of_germination where date_of_germination_farmer_id = ? and   date_of_germination_plot_id =? AND date_of_germination_crop_id ='" + GlobalStuffs.getCropId() + "'";
            Cursor c1 = mDatabase.rawQuery(q, new String[]{farmerID, plot});
            Log.d("cat", "count" + c1.getCount());

            // No row for this farmer, plot and crop means a first entry. Otherwise the existing
            // row's date is replaced.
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
        ArrayList<Stage> ar = new ArrayList<>();
        this.openDatabase();
        try {
            // Returns practices whose day value is strictly below daysAfterDOG, in ascending day
            // order. Example: "15" returns practices scheduled at day 14 and earlier, but not day
            // 15.
            String q = "SELECT crop_management_practice_id,crop_management_practice_name," +
                    "crop_management_practice_days_after_germination," +
                    "crop_management_practice_interval FROM crop_management_practice " +
                    "where crop_management_practice_days_after_germination<? " +
                    "ORDER BY crop_management_practice_days_after_germination";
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
        ArrayList<Stage> ar = new ArrayList<>();
        this.openDatabase();
        try {
            // Selects practices whose day value is below '0', that is, before germination.
            String q = "SELECT crop_management_practice_id,crop_management_practice_name,crop_management_practice_days_after_germination,crop_management_practice_interval  FROM crop_management_practice where crop_management_practice_days_after_germination<'0'";
            Cursor c = mDatabase.rawQuery(q, null);
            Log.d("cat", "idquery>>" + q);
            Log.d("cat", "size" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Stage item = new Stage();
                item.setStageId(c.getString(0));
                item.setStage(c.getString(1));
                // The real day value is replaced by "0", so callers see these practices as due at
                // germination.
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
        ArrayList<Stage> ar = new ArrayList<>();
        this.openDatabase();
        try {
            // This has no filter: every practice is returned, in ascending day order.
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
                // Only the exact string "10" marks an activity as needing an image. When several
                // rows match, the last one decides. No row gives false.
                if (c.getString(0).contentEquals("10")) {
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
        this.openDatabase();

        boolean flag = true;
        try {
            // This always inserts a new row without checking for an existing one, so repeated
            // calls store repeated entries. The stage column is fixed to '10'. The remaining
            // values bind in order, so stageId goes to the practice id column and batchNo to the
            // batch column.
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

}
