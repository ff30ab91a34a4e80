/*
 * Stores download records in one SQLite table keyed by vid, bitrate and fileType, through a single
 * shared instance. insert writes a new row whose progress columns default to 0, isAdd checks for a
 * row with the same key, update writes new percent and total to both the row and the passed
 * object, and getAll reads every row back into PolyvDownloadInfo objects. A second insert with the
 * same key breaks the primary key, so isAdd is how callers learn whether a record already exists.
 */
package com.privitro.taolischool.polyv.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privitro.taolischool.polyv.bean.PolyvDownloadInfo;

import java.util.LinkedList;

/**
 * 保利威下载记录表，一条视频(vid + 清晰度 + 文件类型)一行
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String TABLE = "downloadlist";
    /**
     * Shared by isAdd and update; key() fills the three placeholders in this same order.
     */
    private static final String WHERE = "vid=? and bitrate=? and fileType=?";
    private static PolyvDownloadSQLiteHelper instance;

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, "downloadlist.db", null, 1);
    }

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold an Activity;
        // synchronized makes sure only one helper is created across threads.
        if (instance == null) instance = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column types follow SQLite affinity rules, so the varchar lengths are not enforced and
        // int columns can hold 64-bit values such as byte counts.
        db.execSQL("create table " + TABLE + " (vid varchar(20), duration varchar(20), filesize int, bitrate int,"
                + " title varchar(100), cover varchar(200), fileType int, percent int default 0, total int default 0,"
                + " primary key (vid, bitrate, fileType))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String[] key(PolyvDownloadInfo info) {
        // Numbers are passed as strings because query and update take String[] selection
        // arguments; a bitrate of 2 becomes "2".
        return new String[]{info.getVid(), String.valueOf(info.getBitrate()), String.valueOf(info.getFileType())};
    }

    public boolean isAdd(PolyvDownloadInfo info) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, WHERE, key(info), null, null, null)) {
            // Any matching row means the record exists; try-with-resources closes the cursor on
            // every path.
            return cursor.getCount() > 0;
        }
    }

    public void insert(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("title", info.getTitle());
        values.put("cover", info.getCover());
        values.put("fileType", info.getFileType());
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Updates the in-memory object first and then the row; if no row matches the key, the table is
     * unchanged but the object still holds the new values.
     */
    public void update(PolyvDownloadInfo info, long percent, long total) {
        info.setPercent(percent);
        info.setTotal(total);
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        getWritableDatabase().update(TABLE, values, WHERE, key(info));
    }

    public LinkedList<PolyvDownloadInfo> getAll() {
        LinkedList<PolyvDownloadInfo> infos = new LinkedList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                PolyvDownloadInfo info = new PolyvDownloadInfo(cursor.getString(cursor.getColumnIndex("vid")), cursor.getString(cursor.getColumnIndex("duration")),
                        cursor.getLong(cursor.getColumnIndex("filesize")), cursor.getInt(cursor.getColumnIndex("bitrate")),
                        cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("cover")));
                info.setFileType(cursor.getInt(cursor.getColumnIndex("fileType")));
                info.setPercent(cursor.getLong(cursor.getColumnIndex("percent")));
                info.setTotal(cursor.getLong(cursor.getColumnIndex("total")));
                infos.add(info);
            }
        }
        return infos;
    }
}
