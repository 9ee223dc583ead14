/*
 * Callback for a click on a list item, passing the item untyped.
 */
package com.normevo.brownson.callbacks;

public interface OnItemClickCallback {
    void onItemClicked(Object object);
}
