// Stand-in for LitePal (not served): only the members this app calls.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A small object store over SQLite (file "litepal.db"): one table per model class, named after the
 * class, with an "id" key and one column per non-static field of a simple type (String, int, long,
 * short, double, float, boolean and their boxes), created on first use. Conditions are a where
 * clause followed by its arguments, e.g. where("key = ?", "user_info").
 */
public class LitePal {
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sCreated = new HashSet<>();

    /** Sets the context whose database is used (forgetting any database opened before). */
    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext();
        sHelper = null;
        sCreated.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(sContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the rows of this model that match the conditions (all rows without any); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = tableOf(modelClass);
        return getDatabase().delete(table, clause(conditions), args(conditions));
    }

    // ---- shared by FluentQuery and LitePalSupport ----

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The model's table, created if it does not exist yet. */
    public static synchronized String tableOf(Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        if (sCreated.add(modelClass)) {
            // An existing table keeps its columns, so a field added to a model later gets no
            // column. The library compares the model with its table and alters the table when the
            // version in litepal.xml is raised.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fieldsOf(modelClass)) {
                Class<?> t = f.getType();
                String type = t == String.class ? "TEXT" : t == double.class || t == Double.class || t == float.class || t == Float.class ? "REAL" : "INTEGER";
                sql.append(", ").append(f.getName()).append(' ').append(type);
            }
            getDatabase().execSQL(sql.append(')').toString());
        }
        return table;
    }

    /** Stored fields: non-static, non-transient fields of simple types, up to LitePalSupport. */
    public static List<Field> fieldsOf(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !isSimple(f.getType())) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * char and Date fields, which the library also stores, do not count as simple here, so they
     * are never saved or read.
     */
    private static boolean isSimple(Class<?> t) {
        return t.isPrimitive() && t != char.class && t != byte.class || t == String.class || t == Integer.class
                || t == Long.class || t == Short.class || t == Double.class || t == Float.class || t == Boolean.class;
    }

    public static ContentValues valuesOf(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : fieldsOf(model.getClass())) {
            Object v = f.get(model);
            if (v == null) values.putNull(f.getName());
            else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
            else if (v instanceof String) values.put(f.getName(), (String) v);
            else if (v instanceof Double || v instanceof Float) values.put(f.getName(), ((Number) v).doubleValue());
            else values.put(f.getName(), ((Number) v).longValue());
        }
        return values;
    }

    static void fill(Object model, Cursor cursor) throws IllegalAccessException {
        for (Field f : fieldsOf(model.getClass())) {
            int i = cursor.getColumnIndex(f.getName());
            if (i < 0 || cursor.isNull(i)) continue;
            Class<?> t = f.getType();
            if (t == String.class) f.set(model, cursor.getString(i));
            else if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(i));
            else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(i));
            else if (t == short.class || t == Short.class) f.set(model, cursor.getShort(i));
            else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(i));
            else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(i));
            else if (t == boolean.class || t == Boolean.class) f.set(model, cursor.getInt(i) != 0);
        }
    }
}
