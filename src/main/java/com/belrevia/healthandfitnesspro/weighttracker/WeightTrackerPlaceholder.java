/*
 * Empty class with no members or behavior.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

class WeightTrackerPlaceholder {
}
