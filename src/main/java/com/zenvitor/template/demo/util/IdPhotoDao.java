/*
 * Reads photo size records from the tb_idphoto table of a SQLite file bundled in the app's assets.
 * openDatabase copies that asset into the app's database directory on first use and opens it. Both
 * query methods open their own connection, map each row through cursorToModel, then close the
 * cursor and the connection. Failures are printed and swallowed, so callers get an empty list
 * rather than an exception.
 */
package com.zenvitor.template.demo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenvitor.template.demo.App;
import com.zenvitor.template.demo.entity.IdPhotoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class IdPhotoDao {

    /**
     * Exact match on the type column. No rows, a null database from openDatabase, or any SQL error
     * all give an empty list.
     */
    public static List<IdPhotoModel> queryIdPhotosByType(String typename) {
        List<IdPhotoModel> items = new ArrayList<>();
        try {
            SQLiteDatabase db = openDatabase(App.getInstance());
            Cursor cursor = db.rawQuery("select * from tb_idphoto where type=?", new String[]{typename});
            if (cursor.moveToFirst()) {
                do {
                    items.add(cursorToModel(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;
    }

    @SuppressLint("Range")
    private static IdPhotoModel cursorToModel(Cursor cursor) {
        IdPhotoModel item = new IdPhotoModel();
        item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        item.setElectronicWidth(cursor.getInt(cursor.getColumnIndex("electronicWidth")));
        item.setElectronicHeight(cursor.getInt(cursor.getColumnIndex("electronicHeight")));
        item.setPrintingWidth(cursor.getInt(cursor.getColumnIndex("printingWidth")));
        item.setPrintingHeight(cursor.getInt(cursor.getColumnIndex("printingHeight")));
        item.setTypeName((cursor.getString(cursor.getColumnIndex("type"))));

        return item;
    }

    public static List<IdPhotoModel> searchIdPhotos(String key) {
        List<IdPhotoModel> items = new ArrayList<>();
        try {
            SQLiteDatabase db = openDatabase(App.getInstance());
            // key is bound unchanged as the LIKE pattern for all six columns, so callers must add
            // % for partial matches: "35" matches a width of exactly 35, while "%35%" also matches
            // 350. SQLite compares numeric columns by their text form and ignores ASCII case.
            Cursor cursor = db.rawQuery("select * from tb_idphoto where type like ? or title like ? or electronicWidth like ? or electronicHeight like ? or printingWidth like ? or printingHeight like ?", new String[]{key, key, key, key, key, key});

            if (cursor.moveToFirst()) {
                do {
                    items.add(cursorToModel(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * 打开数据库, 不存在时从assets复制
     */
    @SuppressLint("SdCardPath")
    public static synchronized SQLiteDatabase openDatabase(Context context) {
        // synchronized keeps two callers from copying the asset at the same time. The file path is
        // rebuilt from the parent of getDatabasePath, which is the app's database directory.
        String databaseDir = context.getDatabasePath("data_db2.db").getParent();
        String databaseFilename = databaseDir + "/" + "data_db2.db";

        File file = new File(databaseFilename);
        if (file.exists()) {
            Log.i("test", "存在数据库");
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
            return database;
        }
        File pathStr = new File(databaseDir);
        Log.i("test", "pathStr=" + pathStr);
        // mkdir returns false when the directory already exists, so the result is only logged and
        // copying goes ahead either way.
        boolean mk = pathStr.mkdir();
        if (mk) {
            Log.i("test", "创建成功");
        } else {
            Log.i("test", "创建失败");
        }

        try (InputStream inputStream = context.getAssets().open("data_db2.db");
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            Log.i("test", inputStream + "");
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read signals the end of the asset.
            while ((length = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A part copy is removed, so the next call copies again. Callers receive null in this case.
            file.delete();
            return null;
        }
        // Calls itself once more; the file now exists, so the first branch opens it.
        return openDatabase(context);
    }


}
