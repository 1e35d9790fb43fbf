/*
 * Wraps AppStore's favourite list in methods that catch JSONException and return a status instead,
 * re-reading and rewriting the whole stored list on every change.
 */
package com.daltevel.cache;

import android.content.Context;

import com.daltevel.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RouteFavoriteStore {

    private Context context;

    public RouteFavoriteStore(Context context) {
        this.context = context;
    }

    /**
     * Returns 1 after prepending and saving, and 0 if reading or writing failed. No duplicate
     * check is made, so adding an equal place twice stores it twice.
     */
    public int addFavorite(PoiBean favorite) {
        try {
            List<PoiBean> temp = AppStore.getRouteFavorites();
            temp.add(0, favorite); // 加到第一个
            AppStore.saveRouteFavorites(temp);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public boolean removeFavorite(PoiBean favorite) {
        try {

            List<PoiBean> temp = AppStore.getRouteFavorites();
            // Removes only the first entry equal to favorite by PoiBean's equals, and rewrites the
            // list even when nothing matched.
            boolean remove = temp.remove(favorite);
            AppStore.saveRouteFavorites(temp);
            return remove;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean clearFavorites() {
        try {
            AppStore.saveRouteFavorites(null);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void close() {
    }

    /**
     * Returns an empty list when nothing is stored or when parsing fails.
     */
    public List<PoiBean> getFavorites() {
        List<PoiBean> favorites = new ArrayList<>();
        try {
            favorites = AppStore.getRouteFavorites();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return favorites;
    }

    public boolean containsFavorite(PoiBean favorite) {

        try {
            List<PoiBean> favorites = AppStore.getRouteFavorites();
            if (null == favorites) {
                return false;
            }
            if (favorites.contains(favorite)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }
}
