/*
 * Caches a weather forecast parsed from JSON in a local SQLite database and reads it back for
 * display. InsertDB empties the weather table and stores one row per day for the first six entries
 * of a daily list. InsertHourly empties the five slot tables (minimum temperature, wind speed,
 * rain, humidity, wind degree). For each entry of a three-hourly list it creates a row for the
 * entry's date, then fills that entry's time-slot column through UpdateSlot. Readers such as
 * getFrag, getnew, getDateTemp and avgHum look rows up by the same "dd MMM yyyy" date string, so
 * writers and readers must agree on that format. Most methods reassign the shared db and cursor
 * fields rather than using locals.
 */
package apps.corbelbiz.nfpp.fenugreek.weather;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Name and version handed to SQLiteOpenHelper; raising DATABASE_VERSION makes onUpgrade run on
     * devices that already hold the older schema.
     */
    public static final String DATABASE_NAME = "SQLiteExample.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_WEATHER = "weather";
    public static final String TABLE_MINTEMP = "MINTEMP";
    /**
     * Unfiltered query that getDateTemp uses to read every cached daily row.
     */
    private static final String SELECT_SQL = "SELECT * FROM " + TABLE_WEATHER;
    public static final String TABLE_WINDSPEED = "WINDSPEED";
    public static final String TABLE_RAIN = "RAIN_TAB";
    public static final String TABLE_HUMIDITY = "HUMIDITY_TAB";
    public static final String TABLE_DEGREE = "DEGREE_TAB";


    /**
     * Column names of the daily weather table; D_DATE is its primary key, so the table holds at
     * most one row per formatted date string.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_CITY = "CITY";
    public static final String COLUMN_LON = "LON";
    public static final String COLUMN_LAT = "LAT";
    public static final String COLUMN_MIN = "MIN";
    public static final String COLUMN_MAX = "MAX";
    public static final String COLUMN_DAY = "DAY";
    public static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    public static final String COLUMN_ICON = "ICON";
    public static final String COLUMN_MAIN = "MAIN";
    public static final String COLUMN_DATE = "D_DATE";
    public static final String COLUMN_HUMIDITY = "HUMIDITY";
    public static final String COLUMN_SPEED = "SPEED";
    public static final String COLUMN_RAIN = "RAIN";
    public static final String COLUMN_WID = "WID";

    ///For minimum temperature
    public static final String MINTEMP_id = "ID";
    /**
     * Every slot table has a date key plus eight columns, one per three-hour slot; the names match
     * the strings InsertHourly builds as cTime, such as AM_03 or PM_12, so the computed value can
     * name a column directly.
     */
    public static final String MINTEMP_DATE = "D_DATE";
    public static final String MINTEMP_am12 = "AM_12";
    public static final String MINTEMP_am3 = "AM_03";
    public static final String MINTEMP_am6 = "AM_06";
    public static final String MINTEMP_am9 = "AM_09";
    public static final String MINTEMP_pm12 = "PM_12";
    public static final String MINTEMP_pm3 = "PM_03";
    public static final String MINTEMP_pm6 = "PM_06";
    public static final String MINTEMP_pm9 = "PM_09";

    ///For Windspeed
    public static final String WINDSPEED_id = "ID";
    public static final String WINDSPEED_DATE = "D_DATE";
    public static final String WINDSPEED_am12 = "AM_12";
    public static final String WINDSPEED_am3 = "AM_03";
    public static final String WINDSPEED_am6 = "AM_06";
    public static final String WINDSPEED_am9 = "AM_09";
    public static final String WINDSPEED_pm12 = "PM_12";
    public static final String WINDSPEED_pm3 = "PM_03";
    public static final String WINDSPEED_pm6 = "PM_06";
    public static final String WINDSPEED_pm9 = "PM_09";

    //For Rain
    public static final String RAIN_id = "ID";
    public static final String RAIN_DATE = "D_DATE";
    public static final String RAIN_am12 = "AM_12";
    public static final String RAIN_am3 = "AM_03";
    public static final String RAIN_am6 = "AM_06";
    public static final String RAIN_am9 = "AM_09";
    public static final String RAIN_pm12 = "PM_12";
    public static final String RAIN_pm3 = "PM_03";
    public static final String RAIN_pm6 = "PM_06";
    public static final String RAIN_pm9 = "PM_09";

    //for Humidity
    public static final String HUMIDITY_id = "ID";
    public static final String HUMIDITY_DATE = "D_DATE";
    public static final String HUMIDITY_am12 = "AM_12";
    public static final String HUMIDITY_am3 = "AM_03";
    public static final String HUMIDITY_am6 = "AM_06";
    public static final String HUMIDITY_am9 = "AM_09";
    public static final String HUMIDITY_pm12 = "PM_12";
    public static final String HUMIDITY_pm3 = "PM_03";
    public static final String HUMIDITY_pm6 = "PM_06";
    public static final String HUMIDITY_pm9 = "PM_09";

    //for wind direction
    public static final String DEGREE_id = "ID";
    public static final String DEGREE_DATE = "D_DATE";
    public static final String DEGREE_am12 = "AM_12";
    public static final String DEGREE_am3 = "AM_03";
    public static final String DEGREE_am6 = "AM_06";
    public static final String DEGREE_am9 = "AM_09";
    public static final String DEGREE_pm12 = "PM_12";
    public static final String DEGREE_pm3 = "PM_03";
    public static final String DEGREE_pm6 = "PM_06";
    public static final String DEGREE_pm9 = "PM_09";

    /**
     * Shared handle that most methods overwrite with the result of getWritableDatabase or
     * getReadableDatabase before using it.
     */
    private SQLiteDatabase db;
    /**
     * Cursor reused by ViewDB and getDateTemp; each of them closes it before returning.
     */
    private Cursor cursor;


    /**
     * A null factory means default cursors; the database file is created lazily on the first
     * getWritableDatabase or getReadableDatabase call, and that call runs onCreate.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldversion, int newversion) {
        // Runs only when DATABASE_VERSION is higher than the version stored on the device; the
        // weather table is dropped and onCreate then issues CREATE TABLE for all six tables.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_WEATHER);
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        Log.w("***************DATABaSE","is created***********************");
        // D_DATE is TEXT PRIMARY KEY, so a second insert with the same date string fails; that is
        // why InsertDB empties the table first. Every value, numbers included, is stored as TEXT
        // exactly as the JSON gave it.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_WEATHER
                + "(" + COLUMN_ID + " INTEGER , "
                + COLUMN_CITY + " TEXT, "
                + COLUMN_LON + " TEXT, "
                + COLUMN_LAT + " TEXT, "
                + COLUMN_WID + " TEXT, "
                + COLUMN_DATE + " TEXT PRIMARY KEY, "
                + COLUMN_HUMIDITY + " TEXT, "
                + COLUMN_RAIN + " TEXT, "
                + COLUMN_DAY + " TEXT,"
                + COLUMN_MIN + " TEXT,"
                + COLUMN_MAX + " TEXT,"
                + COLUMN_MAIN + " TEXT,"
                + COLUMN_DESCRIPTION + " TEXT,"
                + COLUMN_SPEED + " TEXT, "
                + COLUMN_ICON
                + " TEXT);");

        // The five slot tables share this layout. A row per date is inserted with only D_DATE set,
        // and its slot columns are then filled one at a time by UpdateSlot, so slots never filled
        // stay NULL.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_MINTEMP
                + "(" + MINTEMP_id + " INTEGER , "
                + MINTEMP_DATE + " TEXT PRIMARY KEY, "
                + MINTEMP_am12 + " TEXT, "
                + MINTEMP_am3 + " TEXT, "
                + MINTEMP_am6 + " TEXT, "
                + MINTEMP_am9 + " TEXT, "
                + MINTEMP_pm12 + " TEXT, "
                + MINTEMP_pm3 + " TEXT, "
                + MINTEMP_pm6 + " TEXT, "
                + MINTEMP_pm9 + " TEXT);");

        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_WINDSPEED
                + "(" + WINDSPEED_id + " INTEGER , "
                + WINDSPEED_DATE + " TEXT PRIMARY KEY, "
                + WINDSPEED_am12 + " TEXT, "
                + WINDSPEED_am3 + " TEXT, "
                + WINDSPEED_am6 + " TEXT, "
                + WINDSPEED_am9 + " TEXT, "
                + WINDSPEED_pm12 + " TEXT, "
                + WINDSPEED_pm3 + " TEXT, "
                + WINDSPEED_pm6 + " TEXT, "
                + WINDSPEED_pm9 + " TEXT);");

        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_RAIN
                + "(" + RAIN_id + " INTEGER , "
                + RAIN_DATE + " TEXT PRIMARY KEY, "
                + RAIN_am12 + " TEXT, "
                + RAIN_am3 + " TEXT, "
                + RAIN_am6 + " TEXT, "
                + RAIN_am9 + " TEXT, "
                + RAIN_pm12 + " TEXT, "
                + RAIN_pm3 + " TEXT, "
                + RAIN_pm6 + " TEXT, "
                + RAIN_pm9 + " TEXT);");

        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_HUMIDITY
                + "(" + HUMIDITY_id + " INTEGER , "
                + HUMIDITY_DATE + " TEXT PRIMARY KEY, "
                + HUMIDITY_am12 + " TEXT, "
                + HUMIDITY_am3 + " TEXT, "
                + HUMIDITY_am6 + " TEXT, "
                + HUMIDITY_am9 + " TEXT, "
                + HUMIDITY_pm12 + " TEXT, "
                + HUMIDITY_pm3 + " TEXT, "
                + HUMIDITY_pm6 + " TEXT, "
                + HUMIDITY_pm9 + " TEXT);");

        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_DEGREE
                + "(" + DEGREE_id + " INTEGER , "
                + DEGREE_DATE + " TEXT PRIMARY KEY, "
                + DEGREE_am12 + " TEXT, "
                + DEGREE_am3 + " TEXT, "
                + DEGREE_am6 + " TEXT, "
                + DEGREE_am9 + " TEXT, "
                + DEGREE_pm12 + " TEXT, "
                + DEGREE_pm3 + " TEXT, "
                + DEGREE_pm6 + " TEXT, "
                + DEGREE_pm9 + " TEXT);");


    }//onCreate ends


    /**
     * The table name is spliced into the SQL, so it must be one of the table constants. This
     * method opens and closes its own local handle. Failures are only logged, and the result is
     * true in every case, so callers learn nothing from it.
     */
    public boolean DeleteallDB(String table_name){

        try{
            SQLiteDatabase db = this.getWritableDatabase();
            String delete_sql = "DELETE FROM " + table_name;
            db.execSQL(delete_sql);
            db.close();
            Log.w("Table deleted:", " " + table_name);
        }catch (Exception e){
            Log.w("cant delete data",  " " + e);
        }//catch ends

        return true;
    }//delete ends



    /**
     * Rebuilds the five slot tables from a three-hourly forecast. The tables are emptied first,
     * then list entries are processed in order. The date and time of each entry come from dt_txt,
     * which is split on its single space into a yyyy-MM-dd part and an HH:mm:ss part.
     */
    public boolean InsertHourly(JSONObject json){

        String dtime, cMinitemp, cWinspeed, cRain, cHumidity, cTime, cDate, cDegree;

        // Never set to false, so the method returns true even when parsing stops partway.
        boolean inserted = true;

        DeleteallDB(TABLE_MINTEMP);
        DeleteallDB(TABLE_WINDSPEED);
        DeleteallDB(TABLE_RAIN);
        DeleteallDB(TABLE_HUMIDITY);
        DeleteallDB(TABLE_DEGREE);

        String insertMinTemp, insertWindSpeed, insertRain, insertHumidity, insertDegree;

        try {
            JSONArray jlist = json.getJSONArray("list");
            int i = 0;
            // JSONArray.isNull is true both past the end of the array and for a JSON null, so the
            // loop stops at whichever of the two comes first.
            while(!jlist.isNull(i)){
                dtime = "NA";
                if(!jlist.getJSONObject(i).isNull("dt_txt")){
                    dtime = jlist.getJSONObject(i).getString("dt_txt");
                }

                // Each reading defaults to "NA". A missing wind or main object throws
                // JSONException, which ends the whole loop through the outer catch.
                cDegree = "NA";
                if(!jlist.getJSONObject(i).getJSONObject("wind").isNull("deg")){
                    cDegree = jlist.getJSONObject(i).getJSONObject("wind").getString("deg");
                }


                JSONObject json_main = jlist.getJSONObject(i).getJSONObject("main");
                cMinitemp = "NA";
                if(!json_main.isNull("temp_min")){
                    // Units are appended to the stored text, for example 24.5 becomes "24.5°C", so
                    // the slot columns hold display strings rather than numbers.
                    cMinitemp = json_main.getString("temp_min") + "\u00B0C";
                }

                cWinspeed = "NA";
                if(!jlist.getJSONObject(i).getJSONObject("wind").isNull("speed")){
                    cWinspeed = jlist.getJSONObject(i).getJSONObject("wind").getString("speed") + " m/s";
                }


                Log.w("Rain Exception", "");
                cRain = "NA";
                // Three outcomes: "NA" when the entry has no rain object, the 3h amount plus "mm"
                // (0.12 becomes "0.12mm") when that key exists, and "-" when the rain object lacks
                // a 3h key.
                if(!jlist.getJSONObject(i).isNull("rain")){
                    JSONObject json_rain = jlist.getJSONObject(i).getJSONObject("rain");
                    if(json_rain.has("3h")) {
                        cRain = json_rain.getString("3h") + "mm";
                    } else {
                        cRain = "-";
                    }
                }

                cHumidity = "NA";
                if(!json_main.isNull("humidity")){
                    // Stored with a percent sign, for example 81 becomes "81%".
                    cHumidity = json_main.getString("humidity") + "%";
                }

                String[] dateonly = dtime.split(" ");
                String isoDate = dateonly[0];
                // cDate uses the same "dd MMM yyyy" pattern as the daily table, so one date key
                // links all tables and the readers.
                cDate = converTtoDate(isoDate);
                // The 24-hour parser accepts "15:00:00" because DateFormat.parse stops once the
                // pattern is matched and ignores the trailing seconds.
                SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
                SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.US);
                Date _24HourDt = _24HourSDF.parse(dateonly[1]);
                String time12Hour = _12HourSDF.format(_24HourDt);
                String[] timeAndMarker = time12Hour.split(" ");
                String[] hourAndMinute = timeAndMarker[0].split(":");
                // Turns a 24-hour slot into a slot column name. For example, "15:00" prints as
                // "03:00 PM", which splits into "PM" and "03" and gives "PM_03", while "00:00"
                // gives "AM_12". Locale.US keeps the marker AM or PM and the digits ASCII whatever
                // the device locale, so the name always matches a column.
                cTime = timeAndMarker[1].replace(".","") + "_" + hourAndMinute[0];
                Log.w("cTime ", " " + cTime);

                // MINTEMP_DATE is the same "D_DATE" string used by every slot table. The first
                // entry for a date creates the row in all five tables. Later entries of that date
                // violate the primary key, and the SQLException is caught below so the loop can
                // still run the updates.
                insertMinTemp = "INSERT INTO " + TABLE_MINTEMP
                         + " (" + MINTEMP_DATE
                         + ") VALUES ("
                        +"'" + cDate + "');";

                insertWindSpeed = "INSERT INTO " + TABLE_WINDSPEED
                        + " (" + MINTEMP_DATE
                        + ") VALUES ("
                        +"'" + cDate + "');";

                insertRain = "INSERT INTO " + TABLE_RAIN
                        + " (" + MINTEMP_DATE
                        + ") VALUES ("
                        +"'" + cDate + "');";

                insertHumidity = "INSERT INTO " + TABLE_HUMIDITY
                        + " (" + MINTEMP_DATE
                        + ") VALUES ("
                        +"'" + cDate + "');";

                insertDegree = "INSERT INTO " + TABLE_DEGREE
                        + " (" + MINTEMP_DATE
                        + ") VALUES ("
                        +"'" + cDate + "');";

                // The first failing insert skips the remaining inserts of this entry. A repeated
                // date fails in all five tables alike, and those rows already exist from the
                // date's first entry.
                try{
                    String[]queries ={insertMinTemp, insertWindSpeed, insertRain, insertHumidity, insertDegree};
                    for (String query: queries){
                        // getWritableDatabase hands back the already open handle on repeated
                        // calls, so calling it inside the loop does not open a new connection each
                        // time.
                        db = this.getWritableDatabase();
                        db.execSQL(query);}
                }catch(SQLException e){

                    Log.w("Exception:"," "+e);
                    Log.w("try cont inside SQL Exp","");}
                try{
                    // cTime becomes a column name in UpdateSlot's SQL. A value outside the eight
                    // slot names, such as a time not on a three-hour boundary, makes that
                    // statement fail, and the failure is only logged.
                    UpdateSlot(TABLE_MINTEMP, cTime, cDate, cMinitemp);
                    UpdateSlot(TABLE_WINDSPEED, cTime, cDate, cWinspeed);
                    UpdateSlot(TABLE_RAIN, cTime, cDate, cRain);
                    UpdateSlot(TABLE_HUMIDITY, cTime, cDate, cHumidity);
                    UpdateSlot(TABLE_DEGREE, cTime, cDate, cDegree);

                    // The index only advances inside this try. UpdateSlot catches its own
                    // exceptions, so in practice the step is always reached.
                    i++;
                }catch (Exception e){Log.w("UpdateSlot Function...", " exception "+e);}
            }
        }catch (JSONException | NullPointerException e){
            Log.w("","JSON EXCEPTION 0123"+e);
        } catch (ParseException e) {
            Log.w("Parse Exception 0123 " , " " + e);
        }
        return inserted;
    }

    /**
     * Reformats yyyy-MM-dd as "dd MMM yyyy". Both formatters use the device's default locale, so
     * the month abbreviation follows the device language, as it does in InsertDB. Unparseable
     * input is logged and gives null.
     */
    private String converTtoDate(String isoDate) {
        String dt = null;
        SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat writeFormat = new SimpleDateFormat("dd MMM yyyy");
        try {
            Date parsedDate = readFormat.parse(isoDate);
            dt = writeFormat.format(parsedDate);
        }catch(ParseException ex) {
            Log.e("Parse exception ", "converTtoDate " + ex);
        }
        return dt;
    }
//update one time slot column of a table for a particular date
    public void UpdateSlot(String table_name, String time, String date, String data){
        // The column name is concatenated into the statement because placeholders can bind only
        // values; data and date are bound. An UPDATE that matches no row changes nothing and
        // raises no error, so a slot for a date without its row is dropped without notice.
        db = this.getWritableDatabase();
        try {
            String query = "UPDATE " + table_name + " SET " + time + "=? WHERE D_DATE=?";
            db.execSQL(query, new Object[]{String.valueOf(data), String.valueOf(date)});
        } catch (Exception e) {
            Log.w("UpdateSlot Function...", " exception " + e);
        }
    }

    //returns the cursor for the table selected by tableCode, filtered by date
    public Cursor getnew(String date, String tableCode) {
        String table_name;
        Cursor c = null;
        // Maps "a" to MINTEMP, "c" to WINDSPEED, "d" to RAIN, "e" to HUMIDITY and "f" to DEGREE;
        // any other code, "b" included, falls back to MINTEMP. A null tableCode throws
        // NullPointerException at the switch.
        switch(tableCode) {
            case "a":
                table_name = TABLE_MINTEMP;
                break;
            case "c":
                table_name = TABLE_WINDSPEED;
                break;
            case "d":
                table_name = TABLE_RAIN;
                break;
            case "e":
                table_name = TABLE_HUMIDITY;
                break;
            case "f":
                table_name = TABLE_DEGREE;
                break;
            default:
                table_name = TABLE_MINTEMP;
        }
        // Returns null when the query throws; otherwise the caller owns the cursor and must close
        // it. db stays open so the cursor remains readable.
        try {
            db = this.getReadableDatabase();
            String query = "SELECT * FROM " + table_name + " WHERE D_DATE=?";
            c = db.rawQuery(query, new String[]{date});
        } catch (Exception e) {Log.w("getnew ", "Exception " + e);}
        return c;
    }

    //insert the daily forecast of the first six list entries into the weather table
    public boolean InsertDB(JSONObject jobj) {

        // Becomes false only when a JSONException escapes parsing; failed row inserts are caught
        // inside the loop and leave it true.
        boolean inserted = true;
        String city = null, lat = null, lon = null;

        // Emptying the table first keeps the D_DATE primary key from rejecting fresh rows for
        // dates that are already cached.
        DeleteallDB(TABLE_WEATHER);//DELETE ALL FROM TABLE

        Log.i("getting data", "from json");
        // DeleteallDB closes the handle it used, so a handle is fetched again here;
        // getWritableDatabase reopens the database when it finds it closed.
        db = this.getWritableDatabase();

        try {
        // city, lat and lon stay null when their keys are absent, and String.valueOf later stores
        // them as the text "null". The city label is the upper-cased name plus the country, for
        // example "london" and "GB" give "LONDON, GB".
        if(!jobj.isNull("city")){
            JSONObject cty = jobj.getJSONObject("city");
            JSONObject coordinates = null;

            if(!cty.isNull("coord")){
                coordinates = cty.getJSONObject("coord");
            }
            if (!coordinates.isNull("lon")) {
                lon = coordinates.getString("lon");
            }
            if (!coordinates.isNull("lat")) {
                lat = coordinates.getString("lat");
            }
            if (!cty.isNull("nam") || !cty.isNull("country")) {
                city = cty.getString("name").toUpperCase(Locale.US) + ", " + cty.getString("country");
            }
        }



        String INquery;


                    // At most six entries, indexes 0 to 5, are stored. A list shorter than six
                    // makes getJSONObject throw JSONException, so rows already inserted stay, the
                    // method returns false and db.close is skipped.
                    for (int j = 0; j < 6; j++) {
                        if (!jobj.isNull("list")) {
                            JSONArray jAry = jobj.getJSONArray("list");
                            if (!jAry.isNull(j)) {
                            }
                            JSONObject objj = jAry.getJSONObject(j);

                            //Get only the date from the list
                            SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
                            // dt is in seconds since the epoch and is multiplied by 1000 for
                            // milliseconds. It is formatted in the device's default time zone, so
                            // near midnight the stored day can differ from the UTC day.
                            String date = df.format(objj.getLong("dt") * 1000L);

                            /*
                            Default values
                             */
                            String humidity = "NA";
                            String speed = "NA";
                            String day = "NA";
                            String min = "NA";
                            String max = "NA";
                            String main = "NA";
                            String description = "NA";
                            String icon = "NA";
                            String rain = "NA";

                            Log.w("DBHp InsrtDB stng Date", " " + date);
                            // Every field starts as "NA", so a missing JSON key still yields a
                            // complete row.
                            if (!objj.isNull("humidity")) {
                                humidity = objj.getString("humidity");
                            }
                            if (!objj.isNull("speed")) {
                                speed = objj.getString("speed");
                            }

                            if(!jAry.getJSONObject(j).isNull("temp")){
                                JSONObject json_temp = jAry.getJSONObject(j).getJSONObject("temp");

                                if (!json_temp.isNull("day")) {
                                    day = json_temp.getString("day");
                                }
                                if (!json_temp.isNull("min")) {
                                    min = json_temp.getString("min");
                                }
                                if (!json_temp.isNull("max")) {
                                    max = json_temp.getString("max");
                                }
                            }


                            if (!objj.getJSONArray("weather").isNull(0)) {
                                JSONObject json_weather = objj.getJSONArray("weather").getJSONObject(0);
                                if (!json_weather.isNull("main")) {
                                    main = json_weather.getString("main");
                                }
                                // Rain text is kept only when main is exactly "Rain"; in every
                                // other case the empty string replaces the "NA" default.
                                if (main.equals("Rain")) {
                                    if (!objj.isNull("rain")) {
                                        rain = objj.getString("rain") + " mm";

                                    }
                                    else {
                                        rain = "";
                                    }
                                } else {
                                    rain = "";
                                }
                                String rawDescription = json_weather.getString("description");

                                // Capitalises the first letter of each space-separated word, for
                                // example "light rain" becomes "Light Rain".
                                StringBuffer res = new StringBuffer();

                                String[] strArr = rawDescription.split(" ");
                                for (String str : strArr) {
                                    char[] stringArray = str.trim().toCharArray();
                                    stringArray[0] = Character.toUpperCase(stringArray[0]);
                                    str = new String(stringArray);

                                    res.append(str).append(" ");
                                }
                                description = res.toString().trim();



                                // The icon code is stored with a leading "a", for example "10d"
                                // becomes "a10d".
                                icon = "a"+json_weather.getString("icon");
                            }//if ends for weather array
                            try { //try for insertDB
                                // All thirteen values are bound as parameters. _id and WID are
                                // never set and stay NULL.
                                INquery = "INSERT INTO weather ("
                                        + COLUMN_CITY + ","
                                        + COLUMN_LON + ","
                                        + COLUMN_LAT + ","
                                        + COLUMN_DATE + ","
                                        + COLUMN_HUMIDITY + ","
                                        + COLUMN_SPEED + ","
                                        + COLUMN_RAIN + ","
                                        + COLUMN_DAY + ","
                                        + COLUMN_MIN + ","
                                        + COLUMN_MAX + ","
                                        + COLUMN_MAIN + ","
                                        + COLUMN_DESCRIPTION + ","
                                        + COLUMN_ICON + ")"

                                        + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);";
                                db.execSQL(INquery, new Object[]{
                                        String.valueOf(city),
                                        String.valueOf(lon),
                                        String.valueOf(lat),
                                        date,
                                        humidity,
                                        speed,
                                        rain,
                                        day,
                                        min,
                                        max,
                                        main,
                                        description,
                                        icon});
                                Log.i("Inserted ","success");
                            } catch(Exception e){
                                 Log.w("Exception","  exception  "+e);
                            }
                        }//if list not null
                    }//for ends
            // Reached only when all six entries were processed without a JSONException.
            db.close();
        } catch(JSONException e) {
            Log.i("Json Exception","   "+e);
            inserted = false;
        }

        return inserted;
    }

    //for testing select * from database
    public void ViewDB() {
        // Writes every MINTEMP row to the log, one line per date with its eight slots.
        String viewdb_sql = "SELECT * FROM MINTEMP";
        db = this.getReadableDatabase();
        cursor = db.rawQuery(viewdb_sql, null);
        cursor.moveToFirst();
        if(cursor.moveToFirst())
        do {
            Log.w("show........", "records..........");

            String date= cursor.getString(cursor.getColumnIndex("D_DATE"));
            String am12= cursor.getString(cursor.getColumnIndex("AM_12"));
            String am3= cursor.getString(cursor.getColumnIndex("AM_03"));
            String am6= cursor.getString(cursor.getColumnIndex("AM_06"));
            String am9=cursor.getString(cursor.getColumnIndex("AM_09"));
            String pm12=cursor.getString(cursor.getColumnIndex("PM_12"
                    ));
            String pm3=cursor.getString(cursor.getColumnIndex("PM_03"));
            String pm6=cursor.getString(cursor.getColumnIndex("PM_06"));
            String pm9=cursor.getString(cursor.getColumnIndex("PM_09"));

            Log.w(date +" ", " "+am12+" "+am3+" "+am6+" "+am9+" "+pm12+" "+pm3+" "+pm6+" "+pm9);

        } while (cursor.moveToNext());
        cursor.close();
        db.close();
    }//viewDB ends

    /**
     * Returns every daily column for one date; the caller owns the cursor, and db is left open so
     * it stays readable.
     */
    public Cursor getFrag(String date) {

        db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_WEATHER + " WHERE D_DATE=?";
        Cursor c = db.rawQuery(query, new String[]{date});
        return c;
    }

    //date, min, max and icon of every row in the weather table
    public ArrayList<WeatherData> getDateTemp() {

        ArrayList <WeatherData> list = new ArrayList<>();
        // Reads every daily row in table order into WeatherData items; the do-while sits under
        // moveToFirst, so an empty table yields an empty list. Values arrive as the stored
        // strings, "NA" included.
        db = this.getWritableDatabase();
        cursor = db.rawQuery(SELECT_SQL, null);
        cursor.moveToFirst();
        if(cursor.moveToFirst())
            do {

                WeatherData item = new WeatherData();
                String dt= cursor.getString(cursor.getColumnIndex("D_DATE"));
                String min= cursor.getString(cursor.getColumnIndex("MIN"));
                String max= cursor.getString(cursor.getColumnIndex("MAX"));
                String icon= cursor.getString(cursor.getColumnIndex("ICON"));
                Log.w("DBHelper: setting date"," "+dt);
                item.setDate(dt);
                item.setMax(max);
                item.setIcon(icon);
                item.setMin(min);

                list.add(item);

            } while (cursor.moveToNext());
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Averages the eight humidity slots of one date with integer division; a date with no row
     * leaves every slot at 0 and gives 0.
     */
    public int avgHum(String date) {
        int average = 0, am12 = 0, am3 = 0, am6 = 0,am9 = 0, pm12 = 0,pm3 = 0,pm6 = 0,pm9 = 0;
        db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_HUMIDITY + " WHERE D_DATE=?";
        Cursor cc = db.rawQuery(query, new String[]{date});

        cc.moveToFirst();
        if (cc.moveToFirst()) {

            am12 = cc.getInt(cc.getColumnIndex("AM_12"));
            am3 = cc.getInt(cc.getColumnIndex("AM_03"));
            am6 = cc.getInt(cc.getColumnIndex("AM_06"));
            am9 = cc.getInt(cc.getColumnIndex("AM_09"));
            pm12 = cc.getInt(cc.getColumnIndex("PM_12"));
            pm3 = cc.getInt(cc.getColumnIndex("PM_03"));
            pm6 = cc.getInt(cc.getColumnIndex("PM_06"));
            pm9 = cc.getInt(cc.getColumnIndex("PM_09"));

        }

        Log.w("HUmidty 0%", " "+am6);
        Log.w("HUmidty am9", " "+am9);
        Log.w("HUmidty pm12", " "+pm12);
        Log.w("HUmidty pm3", " "+pm3);
        Log.w("HUmidty pm6", " "+pm6);

        // Integer division drops the fraction: slots summing to 652 give 652 / 8 = 81, not 81.5.
        average = (am12+am3+am6+am9+pm12+pm3+pm6+pm9)/8;
        Log.w("average: ", average+"");
    return average;}



}//class ends
