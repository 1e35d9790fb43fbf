// Stand-in for the AMap SDK's Marker: a point added to the map. The map keeps it until remove();
// its info window is drawn by nobody, the map only remembers which marker shows one.
package com.amap.api.maps.model;

public final class Marker {

    private static int shownCounter;

    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private boolean removed;
    // Order in which info windows were shown: only the latest shown one is open, as on a map.
    private int shownOrder;

    /** Made by AMap.addMarker. The position is kept as given (the same object comes back). */
    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void showInfoWindow() {
        if (!removed) {
            shownOrder = ++shownCounter;
        }
    }

    public void hideInfoWindow() {
        shownOrder = 0;
    }

    /** The order of the last showInfoWindow (0 when hidden); AMap keeps the latest one open. */
    public int getInfoWindowOrder() {
        return removed ? 0 : shownOrder;
    }

    public void remove() {
        removed = true;
        shownOrder = 0;
    }

    public void destroy() {
        remove();
    }

    /** True after remove() or destroy(): the map no longer holds it. */
    public boolean isRemoved() {
        return removed;
    }
}
