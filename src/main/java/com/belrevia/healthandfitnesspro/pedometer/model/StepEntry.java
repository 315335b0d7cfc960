/*
 * The constructor stores both values as given, with no checks, and the class offers no setters to
 * change them later.
 */
package com.belrevia.healthandfitnesspro.pedometer.model;

/**
 * One acceleration reading kept during a session: the net acceleration of the sample and a second
 * value that the session screen passes as 0.
 */
public class StepEntry {

    private double netAcceleration;
    private float value;

    public StepEntry(double netAcceleration, float value) {
        this.netAcceleration = netAcceleration;
        this.value = value;
    }
}
