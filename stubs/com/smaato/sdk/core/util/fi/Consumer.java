// Stand-in for the Smaato SDK core (not in this tree): a function that takes a value.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T t);
}
