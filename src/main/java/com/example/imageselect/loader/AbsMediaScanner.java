/*
 * A template for media store queries. queryMedia asks the subclass for the Uri, columns, filter,
 * arguments and sort order, runs a single ContentResolver query, and turns each row into an object
 * through parse, keeping cursor order.
 */
package com.example.imageselect.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * 媒体库扫描基类：子类给出查询的Uri、列、条件和排序，并把每一行解析成一个对象
 */
public abstract class AbsMediaScanner<T> {
    private Context mContext;

    public AbsMediaScanner(Context context) {
        mContext = context;
    }

    protected abstract Uri getScanUri();

    protected abstract String[] getProjection();

    protected abstract String getSelection();

    protected abstract String[] getSelectionArgs();

    protected abstract String getOrder();

    protected abstract T parse(Cursor cursor);

    /**
     * Runs the query on the calling thread. No provider or no permission gives an empty list.
     */
    public ArrayList<T> queryMedia() {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor;
        try {
            cursor = mContext.getContentResolver().query(getScanUri(), getProjection(), getSelection(),
                    getSelectionArgs(), getOrder());
        } catch (SecurityException e) {
            return list;
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // parse must read only the current row and must not move the cursor, because the
                // loop advances it.
                list.add(parse(cursor));
            }
            cursor.close();
        }
        return list;
    }
}
