/*
 * Stand-in for Google App Indexing (not served): records the actions in progress in memory; there
 * is no index to report to.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

final class LocalAppIndexApi implements AppIndexApi {
    private final List<String> active = new ArrayList<>();

    @Override
    public synchronized void start(GoogleApiClient client, Action action) {
        active.add(action.toString());
    }

    @Override
    public synchronized void end(GoogleApiClient client, Action action) {
        active.remove(action.toString());
    }
}
