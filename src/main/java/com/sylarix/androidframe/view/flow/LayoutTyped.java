/*
 * Supplies the key ItemLayoutAdapter uses to pick an item's layout.
 */
package com.sylarix.androidframe.view.flow;

public interface LayoutTyped {
    int getLayoutType();
}
