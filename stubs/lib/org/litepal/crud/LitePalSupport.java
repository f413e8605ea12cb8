// Stand-in for LitePal (not served): only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

/** Base of stored models: save() inserts the object, or updates its row once it has an id. */
public class LitePalSupport {
    private long baseObjId;

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean save() {
        try {
            String table = LitePal.tableOf(getClass());
            ContentValues values = LitePal.valuesOf(this);
            if (baseObjId > 0) {
                return LitePal.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long id = LitePal.getDatabase().insert(table, null, values);
            if (id > 0) baseObjId = id;
            return id > 0;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
