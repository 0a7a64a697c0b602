// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// a support-library Fragment with no map of its own; its subclass builds the view.
package com.amap.api.maps;

import android.support.v4.app.Fragment;

public class SupportMapFragment extends Fragment {
}
