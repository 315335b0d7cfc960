/*
 * Tracks elapsed wall-clock time for display as zero-padded hours, minutes and seconds strings.
 * pause stores the elapsed millis and resume backdates startTime by that amount, so counting
 * continues from where it paused; while not running, every getter returns "00".
 */
package com.belrevia.healthandfitnesspro.util;

public class Stopwatch {
    private long startTime = 0;
    private boolean running = false;
    private long accumulatedMillis = 0;

    public void start() {
        this.startTime = System.currentTimeMillis();
        this.running = true;
    }

    public void stop() {
        this.running = false;
    }

    /**
     * Stops the watch and zeroes the elapsed time, so a later start or resume begins at 00:00:00.
     */
    public void reset() {
        this.running = false;
        this.startTime = 0;
        this.accumulatedMillis = 0;
    }

    public void pause() {
        this.running = false;
        // Example: started at t and paused at t + 90000 ms, this stores 90000.
        this.accumulatedMillis = System.currentTimeMillis() - this.startTime;

    }

    public void resume() {
        this.running = true;
        // Resuming at time r sets startTime to r − 90000, so the getters read 00, 01 and 30 again.
        this.startTime = System.currentTimeMillis() - this.accumulatedMillis;

    }


    public String getSeconds(){
        long elapsed = 0;

        if(running){
            // Whole seconds modulo 60; for example 3725 s gives "05".
            elapsed = ((System.currentTimeMillis() - startTime) / 1000)%60;
        }

        return elapsed >= 10 ? "" + elapsed : "0" + elapsed;
    }

    public String getMinutes(){
        long elapsed = 0;

        if(running){
            // Whole minutes modulo 60; 3725 s is 62 minutes, giving "02".
            elapsed = ((System.currentTimeMillis() - startTime) / 1000)/60%60;
        }

        return elapsed >= 10 ? ""+elapsed : "0" + elapsed;
    }

    public String getHours(){
        long elapsed = 0;

        if(running){
            // Hours are not wrapped, so 3725 s gives "01" and values above 99 print in full.
            elapsed = ((System.currentTimeMillis() - startTime) / 1000)/60/60;
        }

        return elapsed >= 10 ? ""+elapsed : "0" + elapsed;
    }



}
