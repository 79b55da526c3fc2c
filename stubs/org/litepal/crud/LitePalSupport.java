// Stand-in for LitePal's LitePalSupport (org.litepal.guolindev:core, not served): save() writes
// the model's fields as one row in its SQLite table (insert first, update after).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /** Row id in the model's table, 0 until saved. */
    public long baseObjId;

    public boolean save() {
        Class<?> modelClass = getClass();
        synchronized (LitePal.class) {
            try {
                SQLiteDatabase db = LitePal.database(modelClass);
                ContentValues values = new ContentValues();
                for (Field field : LitePal.columns(modelClass)) {
                    LitePal.put(values, field, this);
                }
                String table = LitePal.tableName(modelClass);
                if (baseObjId > 0) {
                    return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
                }
                baseObjId = db.insert(table, null, values);
                Field idField = LitePal.idField(modelClass);
                if (idField != null && idField.getType() == long.class) idField.setLong(this, baseObjId);
                else if (idField != null && idField.getType() == int.class) idField.setInt(this, (int) baseObjId);
                return baseObjId > 0;
            } catch (IllegalAccessException e) {
                return false;
            }
        }
    }
}
