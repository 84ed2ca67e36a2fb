// Stand-in for the Smaato SDK core (not in this tree): an unchangeable copy of a collection.
package com.smaato.sdk.core.util.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class Lists {

    public static <T> List<T> toImmutableList(Collection<T> items) {
        return Collections.unmodifiableList(new ArrayList<T>(items));
    }
}
