package com.belrevia.healthandfitnesspro.tabs;

/**
 * The same as {@link TabColorizer}, under the name the daily food screen uses.
 */
public interface TabColorProvider extends TabColorizer {
}
