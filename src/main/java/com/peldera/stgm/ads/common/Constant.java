package com.peldera.stgm.ads.common;

/**
 * Static and mutable, so a value set here holds for the whole process.
 */
public class Constant {
    /** A Facebook test device's hash, to receive test ads; empty in a release. */
    public static String fbTestId = "";
    /** Whether the Facebook ads are to be treated as directed at children. */
    public static boolean childDirected;
}
