/*
 * Holds a single int, wtime, readable only through its getter.
 */
package com.obdara.app.modes;

public class HongbaoMode {
    private int wtime;

    public int getWtime() {
        return wtime;
    }
}
