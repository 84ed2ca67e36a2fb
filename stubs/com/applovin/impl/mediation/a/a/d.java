// Stand-in for AppLovin's mediation network record (AppLovin's SDK is not rebuilt): a network's
// name and its detail rows, each a text and, where the row has them, instructions.
package com.applovin.impl.mediation.a.a;

public class d {
    private final String name;
    public final String[][] rows;

    public d(String name, String[]... rows) {
        this.name = name;
        this.rows = rows;
    }

    /** The network's name. */
    public String e() {
        return name;
    }
}
