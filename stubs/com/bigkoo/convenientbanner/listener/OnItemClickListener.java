// Replacement of ConvenientBanner 2.0 (com.bigkoo.convenientbanner), not served: a tap on a
// page, with that page's position in the data list.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
