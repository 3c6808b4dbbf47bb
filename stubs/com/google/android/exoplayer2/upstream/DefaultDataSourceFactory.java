// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (ExoPlayer 2, not served): makes DefaultDataSources.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource(context, userAgent);
    }
}
