/*
 * Supplies one shared function that turns a presenter class and a list of request key parts into a
 * PresenterAdTypeStrategy. Callers get it through getInstance and call apply once per bid request.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiFunction;

import java.util.List;

final class AdTypeStrategyFactory implements BiFunction<Class<? extends AdPresenter>, List<?>, AdTypeStrategy> {

    private static final AdTypeStrategyFactory instance = new AdTypeStrategyFactory();

    private AdTypeStrategyFactory() { }

    public static BiFunction<Class<? extends AdPresenter>, List<?>, AdTypeStrategy> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public AdTypeStrategy apply(@NonNull Class<? extends AdPresenter> presenterClass, @NonNull List<?> keyParts) {
        // Both arguments are null-checked before the strategy is built, so a null class or key
        // list fails here and not later inside the strategy.
        return new PresenterAdTypeStrategy(Objects.requireNonNull(presenterClass), Objects.requireNonNull(keyParts));
    }
}
