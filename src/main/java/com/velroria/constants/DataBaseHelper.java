/*
 * Local SQLite store with two tables: registration (digit, point, game_status) and sangam
 * (open_pana, close_single, point). Each table has an add, get and delete method, and clearData()
 * empties both. Reads are ordered by id, so rows come back in insertion order, and the string ids
 * they return are what deleteCallDetail() and deleteSangam() expect. getSubmitData() also writes
 * the total points and the row count to "myKeyAmount" preferences.
 */
package com.velroria.constants;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroria.Model.OpenCloseModel;
import com.velroria.Model.RegistrationDataModel;

import java.util.ArrayList;

/**
 * Local store of the bids a game screen collects before they are sent: digit rows
 * (RegistrationDataModel) and sangam rows (OpenCloseModel).
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "velroria.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_REGISTRATION = "registration";
    private static final String TABLE_SANGAM = "sangam";

    /**
     * The context is kept only so getSubmitData() can reach SharedPreferences.
     */
    private Context context;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every data column is TEXT, so points are stored as strings and must be parsed back
        // wherever they are summed.
        db.execSQL("CREATE TABLE " + TABLE_REGISTRATION + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "digit TEXT, point TEXT, game_status TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SANGAM + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "open_pana TEXT, close_single TEXT, point TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables and recreates them, so raising DATABASE_VERSION discards
        // every stored bid.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REGISTRATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SANGAM);
        onCreate(db);
    }

    /** Empties both tables and returns the database. */
    public SQLiteDatabase clearData() {
        // Deleting with a null where clause removes all rows. With AUTOINCREMENT, SQLite does not
        // reuse old ids afterwards, so new rows keep counting up.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_REGISTRATION, null, null);
        db.delete(TABLE_SANGAM, null, null);
        return db;
    }

    public void addRegistrationData(RegistrationDataModel model) {
        ContentValues values = new ContentValues();
        values.put("digit", model.getDigit());
        values.put("point", model.getPoint());
        values.put("game_status", model.getGame_status());
        getWritableDatabase().insert(TABLE_REGISTRATION, null, values);
    }

    public ArrayList<RegistrationDataModel> getRegistrationData() {
        ArrayList<RegistrationDataModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_REGISTRATION,
                new String[]{"id", "digit", "point", "game_status"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            RegistrationDataModel model = new RegistrationDataModel();
            model.setId(cursor.getString(0));
            model.setDigit(cursor.getString(1));
            model.setPoint(cursor.getString(2));
            model.setGame_status(cursor.getString(3));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    /**
     * The rows to send; also keeps "myKeyAmount" total_Amount (sum of points) and
     * total_Game_number (row count) current.
     */
    public ArrayList<RegistrationDataModel> getSubmitData() {
        ArrayList<RegistrationDataModel> list = getRegistrationData();
        int total = 0;
        for (RegistrationDataModel model : list) {
            // Integer.parseInt throws NumberFormatException on an empty, non-numeric or null
            // point, so one bad row aborts the whole method before anything is saved. Example:
            // points "10" and "25" give total_Amount "35" and total_Game_number "2".
            total += Integer.parseInt(model.getPoint());
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("myKeyAmount", Context.MODE_PRIVATE).edit();
        editor.putString("total_Amount", String.valueOf(total));
        editor.putString("total_Game_number", String.valueOf(list.size()));
        // apply() writes the preferences asynchronously, so the method returns before the values
        // are on disk.
        editor.apply();
        return list;
    }

    public void deleteCallDetail(String id) {
        // The id comes from getRegistrationData(). An id that matches no row deletes nothing and
        // raises no error.
        getWritableDatabase().delete(TABLE_REGISTRATION, "id = ?", new String[]{id});
    }

    public void addSangamData(OpenCloseModel model) {
        ContentValues values = new ContentValues();
        values.put("open_pana", model.getOpenPana());
        values.put("close_single", model.getCloseSingle());
        values.put("point", model.getPoint());
        getWritableDatabase().insert(TABLE_SANGAM, null, values);
    }

    public ArrayList<OpenCloseModel> getSangamData() {
        ArrayList<OpenCloseModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_SANGAM,
                new String[]{"id", "open_pana", "close_single", "point"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            OpenCloseModel model = new OpenCloseModel();
            model.setId(cursor.getString(0));
            model.setOpenPana(cursor.getString(1));
            model.setCloseSingle(cursor.getString(2));
            model.setPoint(cursor.getString(3));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    public void deleteSangam(String id) {
        getWritableDatabase().delete(TABLE_SANGAM, "id = ?", new String[]{id});
    }
}
