/*
 * Reports a row tap by its adapter position alone, without the row view.
 */
package com.daltevel.base;

/**
 * Tap on the row at a position.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
