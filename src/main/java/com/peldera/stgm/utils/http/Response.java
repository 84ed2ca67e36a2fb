package com.peldera.stgm.utils.http;

import java.util.List;
import java.util.Map;

public class Response {
    /**
     * Any answer other than 200 leaves the body null, so check the code first.
     */
    public int responseCode;
    public Map<String, List<String>> responseHeader;
    /** The body of a 200 answer; null otherwise. */
    public byte[] responseContent;
}
