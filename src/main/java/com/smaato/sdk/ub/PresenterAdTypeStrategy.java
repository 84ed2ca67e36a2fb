/*
 * Describes an ad type by its presenter class and by a list of key parts that are joined into the
 * type's unique key.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.core.util.Joiner;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Lists;

import java.util.List;

final class PresenterAdTypeStrategy implements AdTypeStrategy {

    @NonNull
    private final Class<? extends AdPresenter> presenterClass;
    @NonNull
    private final List<?>keyParts;

    PresenterAdTypeStrategy(@NonNull Class<? extends AdPresenter> presenterClass, @NonNull List<?> keyParts) {
        this.presenterClass = Objects.requireNonNull(presenterClass);
        // Null arguments fail at construction rather than when the key is first read; keyParts is
        // held through Lists.toImmutableList.
        this.keyParts = Lists.toImmutableList(Objects.requireNonNull(keyParts));
    }

    @NonNull
    @Override
    public String getUniqueKeyForType() {
        // Joins the parts with "_" as the separator, so two parts give one key with a single
        // underscore between them.
        return Joiner.join("_", keyParts);
    }

    @NonNull
    @Override
    public Class<? extends AdPresenter> getAdPresenterClass() {
        return this.presenterClass;
    }
}
