// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: written from this app's callers.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while the content is pulled (ordinals match the srlClassicsSpinnerStyle enum). */
public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
