package com.peldera.stgm.plugin;

/**
 * Session-wide switches and paths that several SDK classes read and write.
 */
public class Constant {
    /** Whether the player agreed to the privacy policy and confirmed GDPR consent. */
    public static boolean agreePolicy;
    public static boolean confirm_gdpr;
    /** The folder of downloaded images, with a trailing "/". */
    public static String publicResourceDir;
    /** The kind of task offers the settings serve. */
    public static String taskType;
}
