// Stand-in for the AMap search SDK's GeocodeResult (address to point). The app only implements
// the callback that receives it; the stand-in offers no forward geocoding.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
