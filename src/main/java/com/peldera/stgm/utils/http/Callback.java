package com.peldera.stgm.utils.http;

import java.io.IOException;

public interface Callback {
    /**
     * Receives the request itself, so a failure can be matched to what was sent.
     */
    void onFailure(Request request, IOException e);

    /** Throwing counts as a failed try, so the request is sent again while tries are left. */
    void onResponse(Response response) throws IOException;
}
