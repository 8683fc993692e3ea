/*
 * Integer ids of the layouts' binding variables: _all is 0 and each variable has its own id from 1
 * to 9. Bindings compare against these numbers, so changing one breaks any binding that used the
 * old value.
 */
package com.wt.applock.lockapps.fingerprint;

/**
 * Ids of the data-binding variables of this app's layouts, as the data-binding compiler generates
 * them. The bindings pass these to notifyPropertyChanged and switch on them in setVariable; the
 * values the bindings were written with (index 2, viewModel 3, title 6, baseViewModel 8) stay.
 */
public class BR {
    public static final int _all = 0;
    public static final int hideViewModel = 1;
    public static final int index = 2;
    public static final int viewModel = 3;
    public static final int lockAppsViewModel = 4;
    public static final int hideAppsViewModel = 5;
    public static final int title = 6;
    public static final int item = 7;
    public static final int baseViewModel = 8;
    public static final int lockViewModel = 9;
}
