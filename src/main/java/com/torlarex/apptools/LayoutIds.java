/*
 * Keeps the numeric layout IDs of the library's no-internet and rate-app dialogs as compile-time
 * constants.
 */
package com.torlarex.apptools;

/**
 * Layout ID constants of the library's dialogs. res/values/public.xml pins the layouts to these
 * numbers.
 */
public final class LayoutIds {

    public static final int dialog_no_internet = 0x7f040000;
    public static final int dialog_rate_app = 0x7f040001;
}
