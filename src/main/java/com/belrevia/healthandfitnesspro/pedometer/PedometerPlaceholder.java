/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belrevia.healthandfitnesspro.pedometer;

class PedometerPlaceholder {
}
