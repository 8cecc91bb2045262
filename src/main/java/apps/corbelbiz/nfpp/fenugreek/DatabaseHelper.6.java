package apps.corbelbiz.nfpp.fenugreek;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import apps.corbelbiz.nfpp.fenugreek.model.ActivityChoices;
import apps.corbelbiz.nfpp.fenugreek.model.ActivityData;
import apps.corbelbiz.nfpp.fenugreek.model.Activty;
import apps.corbelbiz.nfpp.fenugreek.model.Fertilizer;
import apps.corbelbiz.nfpp.fenugreek.model.Pesticide;
import java.util.ArrayList;

/**
 * Query methods that read crop management activities, choices, fertilizers and
 * pesticides from the local SQLite database and return them as lists.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Each query method reads this only between its own openDatabase() and closeDatabase() calls.
     * No cursor or reference to it outlives a call.
     */
    private SQLiteDatabase mDatabase;


    //crop_management_activity Start

    /**
     * Get All Pending Activity
     */
    public ArrayList<Activty> getPendingActivity(String stage_id, String farmerid, String plotId) {
        ArrayList<Activty> arList = new ArrayList<Activty>();
        openDatabase();

        try {
            Cursor cursor = null;

            // An activity is pending when it is mapped to the practice, its stage column holds the
            // text '10', and it has no row in crop_management_activity_data for this farmer, plot,
            // practice and crop. Rows come back in ascending mapping priority, and callers get
            // them in that order.
            String query = "SELECT `crop_management_activity_id`,`crop_management_activity_description` FROM `crop_management_activity` " +
                    "inner join `practice_activity_mapping` on `practice_activity_mapping`.`practice_activity_mapping_activity_id`=`crop_management_activity`.`crop_management_activity_id` " +
                    "where `practice_activity_mapping_practice_id`=? AND crop_management_activity_satge = '10'  and " +
                    "`crop_management_activity_id` not in " +
                    "(SELECT  `crop_management_activity_data_crop_management_activity_id` FROM " +
                    "`crop_management_activity_data` WHERE `crop_management_activity_data_farmer_id`= ? and " +
                    "`crop_management_activity_data_plot_id`= ? and " +
                    "`crop_management_activity_data_crop_management_practice_id`=? " +
                    "and `crop_management_activity_data_crop_id` =?) ORDER BY  practice_activity_mapping.practice_activity_mapping_priority asc";


            // The five bindings follow the placeholder order. stage_id fills both the mapping
            // practice id and the practice id in the data subquery. Farmer and plot come next, and
            // last is the crop id, which comes from GlobalStuffs.getCropId() rather than from a
            // parameter. Reordering either the array or the placeholders changes which activities
            // count as done without raising any error.
            cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(stage_id), String.valueOf(farmerid),
                    String.valueOf(plotId), String.valueOf(stage_id), String.valueOf(GlobalStuffs.getCropId())});
            Log.d("cat", "query " + query);
            Log.d("cat", "size pending " + cursor.getCount());
            // On an empty cursor moveToFirst returns false and isAfterLast is true. The loop body
            // then never runs and the method returns an empty list.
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
     * Returns one entry per recorded data row for this activity, farmer, plot, practice and crop,
     * with only the activity id set. An empty list means nothing is recorded, and an activity
     * recorded twice appears twice.
     */
    public ArrayList<ActivityData> getCompletedActivityList(String stage_id, String farmerid, String plotId, String activityId) {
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

            // The bindings run activityId, farmer, plot, practice (stage_id), then the crop id
            // from GlobalStuffs. This is the same order as the placeholders above.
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
        ArrayList<Activty> arList = new ArrayList<Activty>();
        openDatabase();

        try {
            Cursor cursor = null;

            // This is the same join and subquery as getPendingActivity with IN instead of NOT IN.
            // There is no stage '10' filter and no ORDER BY, so the row order is whatever SQLite
            // yields.
            String query = "SELECT `crop_management_activity_id`,`crop_management_activity_description` FROM `crop_management_activity` " +
                    "inner join `practice_activity_mapping` on `practice_activity_mapping`.`practice_activity_mapping_activity_id`=`crop_management_activity`.`crop_management_activity_id` " +
                    "where `practice_activity_mapping_practice_id`=?" +
                    " and `crop_management_activity_id` in (SELECT  `crop_management_activity_data_crop_management_activity_id` FROM " +
                    "`crop_management_activity_data` WHERE `crop_management_activity_data_farmer_id`= ?" +
                    " and `crop_management_activity_data_plot_id`= ? and " +
                    "`crop_management_activity_data_crop_management_practice_id`=?" +
                    " and `crop_management_activity_data_crop_id` =?)";

            // The binding order matches getPendingActivity, with the practice id at positions one
            // and four.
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
        ArrayList<Activty> arList = new ArrayList<Activty>();
        openDatabase();

        try {
            // A null id goes through String.valueOf(Object) and binds the text "null" rather than
            // SQL NULL. It then matches only a column that holds that text. The same holds for
            // every String.valueOf binding in this class.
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


    /**
     * Reads the repeat column of one activity. The WHERE and GROUP BY on the same id give at most
     * one row. With no row the result stays false.
     */
    public boolean isRepeatActivity(String id) {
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
                // This is an exact text comparison. Only the string "10" yields true, so values
                // such as "10.0" or " 10" yield false.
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

    /**
     * Returns "" when no activity has this id. The filter and GROUP BY on the id leave at most one
     * row.
     */
    public String getActivityName(String id) {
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
    /**
     * Unlike getSubActivityItems, this also requires the stage column to hold '10'. The id filter
     * plus GROUP BY return at most one element, and an empty list when the stage does not match.
     */
    public ArrayList<Activty> getActivityItems(String id) {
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
        ArrayList<ActivityChoices> arrChoiceList = new ArrayList<>();
        openDatabase();
        try {
            // GROUP BY on the id collapses duplicate ids to one row each, so every id appears once
            // in the list before the trailing entry.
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

    /**
     * Matches fertilizer_generic by exact text. Each row with that name gives one entry, so a name
     * shared by several ids gives several entries, and an unknown name gives an empty list.
     */
    public ArrayList<Fertilizer> getFertiliserID(String generic) {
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

    /**
     * Looks up by fertilizer_id. Each matching row gives one entry and an unknown id gives an
     * empty list.
     */
    public ArrayList<Fertilizer> getFertiliserName(String id) {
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


    /**
     * Each pesticide row with this id gives one entry, and an unknown id gives an empty list.
     */
    public ArrayList<Pesticide> getPesticideName(String id) {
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


    /**
     * Matches pesticide_generic by exact text. A name used by several rows returns each of their
     * ids, and an unknown name gives an empty list.
     */
    public ArrayList<Pesticide> getPesticideID(String pesticideName) {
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


    /**
     * This mirrors getFertiliaerChoices for the pesticide table, including the appended entry
     * built from GlobalStuffs.getOther().
     */
    public ArrayList<ActivityChoices> getPesticideChoices() {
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

    /**
     * Returns the choices belonging to one activity, one entry per choice id. Only the id and
     * value columns are copied into each entry.
     */
    public ArrayList<ActivityChoices> getActivityChoices(String id) {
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

    /**
     * Filters by choice id alone, without scoping to an activity. It returns at most one entry
     * because of the GROUP BY on that id.
     */
    public ArrayList<ActivityChoices> getActivityChoice(String id) {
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

    /**
     * This is the reverse of getActivityChoiceName. It finds choice ids by exact value text within
     * one activity. Identical values under the same activity return several ids, and no match
     * returns an empty list.
     */
    public ArrayList<ActivityChoices> getActivityChoiceID(String choicename, String actId) {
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

    /**
     * Scoped by both choice id and activity id. A choice id paired with a different activity gives
     * an empty list.
     */
    public ArrayList<ActivityChoices> getActivityChoiceName(String choiceId, String actId) {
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

}
