// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// the map's UI switches, which have nothing to show here.
package com.amap.api.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
