package com.privitro.taolischool.polyv.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privitro.taolischool.polyv.bean.PolyvDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载记录表：vid + bitrate + fileType 为一条。
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "downloadlist.db";
    private static final String TABLE = "downloadlist";
    private static PolyvDownloadSQLiteHelper instance;

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (vid VARCHAR(20), title VARCHAR(100), duration VARCHAR(20),"
                + " filesize INTEGER, bitrate INTEGER, fileType INTEGER, cover VARCHAR(200), percent INTEGER DEFAULT 0,"
                + " total INTEGER DEFAULT 0, PRIMARY KEY (vid, bitrate, fileType))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("title", info.getTitle());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("fileType", info.getFileType());
        values.put("cover", info.getCover());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void delete(PolyvDownloadInfo info) {
        getWritableDatabase().delete(TABLE, "vid=? and bitrate=? and fileType=?", key(info));
    }

    public void update(PolyvDownloadInfo info, long percent, long total) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        getWritableDatabase().update(TABLE, values, "vid=? and bitrate=? and fileType=?", key(info));
    }

    public boolean isAdd(PolyvDownloadInfo info) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"vid"}, "vid=? and bitrate=? and fileType=?", key(info), null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    public List<PolyvDownloadInfo> getAll() {
        List<PolyvDownloadInfo> infos = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                PolyvDownloadInfo info = new PolyvDownloadInfo(cursor.getString(cursor.getColumnIndexOrThrow("vid")),
                        cursor.getString(cursor.getColumnIndexOrThrow("duration")), cursor.getLong(cursor.getColumnIndexOrThrow("filesize")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("bitrate")), cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cover")));
                info.setFileType(cursor.getInt(cursor.getColumnIndexOrThrow("fileType")));
                info.setPercent(cursor.getLong(cursor.getColumnIndexOrThrow("percent")));
                info.setTotal(cursor.getLong(cursor.getColumnIndexOrThrow("total")));
                infos.add(info);
            }
        }
        return infos;
    }

    private static String[] key(PolyvDownloadInfo info) {
        return new String[]{info.getVid(), info.getBitrate() + "", info.getFileType() + ""};
    }
}
