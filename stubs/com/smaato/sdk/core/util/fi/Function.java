// Stand-in for the Smaato SDK core (not in this tree): a function from one value to another.
package com.smaato.sdk.core.util.fi;

public interface Function<T, R> {
    R apply(T t);
}
