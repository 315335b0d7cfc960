/*
 * Declares how a tab strip asks, by tab position, which colour to paint under that tab.
 */
package com.belrevia.healthandfitnesspro.tabs;

/**
 * Gives the colour of the indicator under the tab at a position.
 */
public interface TabColorizer {

    int getTabColor(int position);
}
