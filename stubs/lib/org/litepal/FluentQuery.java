// Stand-in for LitePal (not served): only the members this app calls.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/** A query built by LitePal.where(...). */
public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The matching rows as new model objects (each keeps its id, so save() updates it). */
    public <T> List<T> find(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        String table = LitePal.tableOf(modelClass);
        // Rows come sorted by id here; the library applies no order unless order(...) is called.
        try (Cursor cursor = LitePal.getDatabase().query(table, null, LitePal.clause(conditions), LitePal.args(conditions), null, null, "id")) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                LitePal.fill(model, cursor);
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).assignBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }
}
