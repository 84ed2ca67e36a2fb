// Stand-in for the Smaato SDK core (not in this tree): a function that gives a value.
package com.smaato.sdk.core.util.fi;

public interface Supplier<T> {
    T get();
}
