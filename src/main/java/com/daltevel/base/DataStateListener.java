/*
 * Lets a data loader report which of three outcomes occurred: a message, no data, or data shown.
 */
package com.daltevel.base;

/**
 * Callbacks of a data request. The argument is a message or the tag of the request.
 */
public interface DataStateListener {
    void onMessage(String data);

    void onNoData(String data);

    void onShowData(String data);
}
