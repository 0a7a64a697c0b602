// Replacement of ConvenientBanner 2.0 (com.bigkoo.convenientbanner), not served: makes a holder
// for each page of the banner.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
