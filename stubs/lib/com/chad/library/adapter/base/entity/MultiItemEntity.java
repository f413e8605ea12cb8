// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A list item that tells the multi-type adapter which layout it takes. */
public interface MultiItemEntity {
    int getItemType();
}
