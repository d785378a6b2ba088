/*
 * Builds the SQLite exercise database from an SQL script in assets and reads one workout list out
 * of it. The constructor fixes the file name and version 1. createDataBase forces the first open,
 * and that open runs onCreate on a fresh install. getWorkListDetails then joins the workout and
 * exercise tables, using the category and level that the screens left in Constant.
 */
package com.free.gym.workout.fitness.home.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.free.gym.workout.fitness.home.classes.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The exercise database. It is created on first start from the script workout.sql in assets.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "workout.db";
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /**
     * Opening a writable database is what makes SQLiteOpenHelper run onCreate when the file does
     * not exist yet; the returned handle is not kept.
     */
    public void createDataBase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream inputStream = context.getAssets().open("workout.sql")) {
            ByteArrayOutputStream script = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads the whole script into memory in 8192-byte chunks until read returns -1 at the
            // end of the stream.
            for (int read; (read = inputStream.read(buffer)) != -1; ) {
                script.write(buffer, 0, read);
            }
            // Statements are cut at every semicolon, and blank pieces, such as the text after the
            // final semicolon, are skipped.
            for (String statement : script.toString("UTF-8").split(";")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Rethrowing makes the open itself fail, so no database is left behind without its
            // tables.
            throw new IllegalStateException("workout.sql is missing from assets", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The exercises of Constant.CATEGORY_NAME at Constant.LEVEL_NO in their order, one map per
     * exercise keyed by Constant's column names.
     */
    public ArrayList<HashMap<String, String>> getWorkListDetails() {
        ArrayList<HashMap<String, String>> arrOfWorkListDetails = new ArrayList<>();
        String[] columns = {Constant.TITLE, Constant.TIME, Constant.DESCRIPTION, Constant.VIDEO_LINK, Constant.IMAGE_NAME};
        // Category and level are bound as arguments, with the level passed as text; the rows come
        // back in the order of the position column.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT title, time, description, video_link, image_name"
                        + " FROM workout JOIN exercise ON exercise.id = workout.exercise_id"
                        + " WHERE category = ? AND level = ? ORDER BY position",
                new String[]{Constant.CATEGORY_NAME, String.valueOf(Constant.LEVEL_NO)})) {
            while (cursor.moveToNext()) {
                HashMap<String, String> workDetails = new HashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    // Cursor column i matches columns[i] because both follow the order of the
                    // SELECT list.
                    workDetails.put(columns[i], cursor.getString(i));
                }
                arrOfWorkListDetails.add(workDetails);
            }
        }
        return arrOfWorkListDetails;
    }
}
