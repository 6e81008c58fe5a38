// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not the library: only what the app calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
