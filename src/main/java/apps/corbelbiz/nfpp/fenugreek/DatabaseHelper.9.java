package apps.corbelbiz.nfpp.fenugreek;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.util.Log;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityData;
import apps.corbelbiz.nfpp.fenugreek.model.LocationList;
import apps.corbelbiz.nfpp.fenugreek.model.PlotSpinner;
import java.util.ArrayList;
import java.util.List;

/**
 * Every query method follows the same shape: openDatabase(), then run the query inside a try that
 * catches only SQLException, then closeDatabase(). mDatabase is used only between those two calls.
 * On a SQLException the method logs it and returns whatever default it started with.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private SQLiteDatabase mDatabase;

    public ArrayList<ActivityData> getActivityHistory(String id) {

        ArrayList<ActivityData> processDataList = new ArrayList<ActivityData>();
        openDatabase();
        try {
            // Returns the activity data rows for one activity id. The farmer, plot, practice and
            // crop filters come from GlobalStuffs. The practice column is matched against
            // GlobalStuffs.getStageId(). GROUP BY on the row id keeps one row per
            // crop_management_activity_data_id.
            String queryCropList = "SELECT * FROM crop_management_activity_data where " +
                    " crop_management_activity_data_farmer_id = ?" +
                    " AND crop_management_activity_data_plot_id = ?" +
                    " AND crop_management_activity_data_crop_management_practice_id = ?" +
                    " AND crop_management_activity_data_crop_management_activity_id = ?" +
                    " and `crop_management_activity_data_crop_id` = ?" +
                    " GROUP BY crop_management_activity_data_id";
            // The bind values must follow the placeholder order: farmer, plot, stage (as
            // practice), the id argument, then crop.
            Cursor cursor = mDatabase.rawQuery(queryCropList,
                    new String[]{String.valueOf(GlobalStuffs.getFramerId()), String.valueOf(GlobalStuffs.getPlotId()),
                            String.valueOf(GlobalStuffs.getStageId()), String.valueOf(id),
                            String.valueOf(GlobalStuffs.getCropId())});
            Log.d("cat", "query" + queryCropList);
            Log.d("cat", "size>" + cursor.getCount());
            // On an empty cursor, moveToFirst() leaves isAfterLast() true, so the loop never runs
            // and the list comes back empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                ActivityData data = new ActivityData();
                // These indexes 0 to 9 rely on the column order that SELECT * yields for
                // crop_management_activity_data. Adding or reordering table columns shifts every
                // setter below.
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

            // The subquery collects activity ids whose choices id appears among the choices of the
            // current activity that already has data for this farmer, plot and crop. It is wrapped
            // in parentheses so it can follow IN directly.
            String subQuery = "(SELECT `crop_management_activity_id` FROM `crop_management_activity` WHERE `crop_management_activity_crop_management_activity_choises_id` IN" +
                    "(SELECT `crop_management_activity_choices_id` FROM `crop_management_activity_choices` INNER JOIN `crop_management_activity_data` ON " +
                    "`crop_management_activity_data`.`crop_management_activity_data_crop_management_activity_id`=`crop_management_activity_choices`.`crop_management_activity_choices_crop_management_activity_id` " +
                    "WHERE `crop_management_activity_choices_crop_management_activity_id`= ? " +
                    "AND `crop_management_activity_data_farmer_id`= ? " +
                    "AND `crop_management_activity_data_plot_id`= ? AND `crop_management_activity_data_crop_id` = ?))";

            // A row matches when it belongs to the current farmer, plot, crop and given batch. Its
            // activity id must also be either GlobalStuffs.getActivityId() or one of the ids from
            // the subquery.
            String queryCropList = "SELECT * FROM crop_management_activity_data where " +
                    " crop_management_activity_data_farmer_id = ?" +
                    " AND crop_management_activity_data_plot_id = ?" +
                    " AND `crop_management_activity_data_crop_id` = ?" +
                    " AND crop_management_activity_data_batch = ?" +
                    " AND (crop_management_activity_data_crop_management_activity_id = ?" +
                    " or crop_management_activity_data_crop_management_activity_id IN " + subQuery + ")" +
                    " GROUP BY crop_management_activity_data_id";

            // Nine bind values, in placeholder order. The first five belong to the outer query:
            // farmer, plot, crop, batch, activity. The last four belong to the subquery: activity,
            // farmer, plot, crop. The activity, farmer, plot and crop values are therefore each
            // passed twice.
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
            // Looks up by row id alone, with no farmer, plot or crop filter, so the list holds at
            // most one entry per id.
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
     * Counts the distinct data rows for the given plot and activity under the current crop. The
     * farmer is not part of the filter. The count is returned as a String, and "0" is returned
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
            Cursor cursor = mDatabase.rawQuery(queryCropList,
                    new String[]{String.valueOf(plotID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(activityID)});
            Log.d("datacount", "datacount query >" + queryCropList + "<count>" + cursor.getCount());

            if (cursor.getCount() > 0)
                count = String.valueOf(cursor.getCount());

            cursor.close();
        } catch (SQLException sqle) {
            Log.d("cat", "exception" + sqle);
        }
        closeDatabase();
        return count;
    }

    /**
     * Inserts one plot row, with plot_stage always written as '10'. GlobalStuffs' current plot id
     * is updated only if the insert does not throw. Returns false when a SQLException occurs.
     */
    public boolean addPlot(String plotID, String farmerId, String plotArea, String cropId, String plotname) {

        boolean flag = true;
        openDatabase();
        try {

            String queryCreat = "SELECT * FROM plot";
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


    /**
     * Builds one entry per plot of the farmer, labelled by cursor position: "Plot 1", "Plot 2" and
     * so on. The label comes from that position, not from plot_id. The fetched value is only
     * logged; every entry is given "" as its second argument.
     */
    public List<PlotSpinner> getPlot(String farmerid) {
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

    /**
     * Returns only the plot names (column 1) for the farmer, in cursor order. plot_id is selected
     * but not returned.
     */
    public List<CharSequence> getPlotSpinner(String farmerid) {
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


    /**
     * Returns true when at least one plot of this farmer already has the given name. If the query
     * throws, flag keeps its initial true.
     */
    public boolean ifPlotNameExist(String plotName, String farmerid) {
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


    /**
     * moveToLast() means that when several rows share this plot_id, the last row's name is
     * returned. Returns "" when there is none.
     */
    public String getPlotName(String plotId) {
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

    /**
     * Same last-row rule as getPlotName. Returns "" when no plot has this id.
     */
    public String getPlotArea(String plotId) {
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


    /**
     * Counts every plot row, for all farmers. Returns 0 when the table is empty.
     */
    public int getPlotFullSize() {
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


    /**
     * Only reads and logs each user_farmer_mapping user id; no row is changed.
     */
    public void deleteme() {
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

    /**
     * Each row's value passes only if it is non-null, non-empty, and not the literal text "null".
     * Of the rows that pass, the last one wins. Returns "" when none pass.
     */
    public String getPestSymptom(String pestName) {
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


    /**
     * Same selection rules as getPestSymptom, but reads crop_pest_disease_management.
     */
    public String getPestManage(String pestName) {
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

    /**
     * Gets the plot id by farmer and plot name. If names repeat, the last valid id wins. Returns
     * "" when nothing matches.
     */
    public String getPlotId(String name, String farmerID) {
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

    /**
     * The comma join works like an inner join. Plots without a matching plot and farmer row are
     * left out.
     */
    public ArrayList<LocationList> getAllGeo() {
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
                // A row goes into the list only if its latitude is present, non-empty and not the
                // text "null". Rows that fail this check are skipped, not added with an empty
                // location.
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

    /**
     * Counts rows with patch_status '20'. updatePatchStatus() moves a row to '10', which removes
     * it from this count and from getLastPatch().
     */
    public int toBePatchedCount() {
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
        String lastPatch = "";
        openDatabase();
        try {
            // Ordering is ascending and only the first row is read. The result is therefore the
            // lowest patch_no with status '20', or "" when none remain.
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
        String patch = "";
        openDatabase();
        try {
            // If several rows share a patch_no, the last row's value is returned. Returns "" when
            // none match.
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

    /**
     * Marks the patch as '10'. Returns false only when execSQL throws a SQLException.
     */
    public boolean updatePatchStatus(String patchNo) {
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
        String img = "";
        openDatabase();
        try {
            // Reads at most one alert image, and "" when the table is empty. Unlike the other
            // methods, a SQLException here is swallowed without logging.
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

}
