// Stand-in for LitePal's FluentQuery (org.litepal.guolindev:core, not served): order(...) and
// find(Class) read the model's rows from SQLite.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {

    private String orderBy;

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        synchronized (LitePal.class) {
            try (Cursor cursor = LitePal.database(modelClass).query(LitePal.tableName(modelClass), null,
                    null, null, null, null, orderBy)) {
                List<Field> fields = LitePal.columns(modelClass);
                Field idField = LitePal.idField(modelClass);
                while (cursor.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    for (Field field : fields) LitePal.read(cursor, field, model);
                    ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    if (idField != null) LitePal.read(cursor, idField, model);
                    list.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return list;
    }
}
