// Stand-in for the PageIndicatorView library, which no registry here serves: a small real view
// drawing one dot per page of its ViewPager, the current page in another colour.
package com.rd.animation.type;

/**
 * Only three of the library's animation types exist here.
 */
public enum AnimationType {
    NONE, COLOR, SCALE
}
