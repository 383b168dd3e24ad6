package com.google.android.gms.appindexing;

/**
 * Stand-in for Google Play services' App Indexing, which no registry here serves: only the API key
 * that SolarFragments hands to GoogleApiClient.Builder.
 */
public final class AppIndex {
    public static final Object API = new Object();

    private AppIndex() {
    }
}
