/*
 * Empty Fragment subclass that page lists use as their element type.
 */
package com.lei.skin.lib_common.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
