/*
 * Banner ad-type strategy that identifies a request by ad space id, ad type and optional banner
 * size, and always names BannerAdPresenter as the presenter class.
 */
package com.smaato.sdk.banner.widget;

import static com.smaato.sdk.core.util.Joiner.join;
import static java.util.Arrays.asList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.core.util.TextUtils;

import java.io.Serializable;
import java.util.List;

final class a implements AdTypeStrategy {

    @NonNull
    private final String a;
    @NonNull
    private final String b;

    @Nullable
    private final BannerAdSize c;

    private a(
            @NonNull String adSpaceId, @NonNull String adType, @Nullable BannerAdSize size) {
        this.a = adSpaceId;
        this.b = adType;
        this.c = size;
    }

    @NonNull
    @Override
    public String getUniqueKeyForType() {
        // The size adds its ordinal rather than its name, so a null size gives "id_type" and a
        // size with ordinal 2 gives "id_type_2".
        List<? extends Serializable> keys = c == null ? asList(a, b) : asList(a, b, c.ordinal());
        return join("_", keys);
    }

    @NonNull
    @Override
    public Class<? extends AdPresenter> getAdPresenterClass() {
        return BannerAdPresenter.class;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final a strategy = (a) o;

        if (!a.equals(strategy.a)) {
            return false;
        }
        if (!b.equals(strategy.b)) {
            return false;
        }
        // Sizes compare by reference, which matches two nulls or the same enum constant; id and
        // type compare with equals.
        return c == strategy.c;
    }

    @Override
    public int hashCode() {
        int result = a.hashCode();
        result = 31 * result + b.hashCode();
        result = 31 * result + (c != null ? c.hashCode() : 0);
        return result;
    }

    @Nullable
    static a a(
            @NonNull String adSpaceId, @NonNull String adType, @Nullable BannerAdSize size) {
        // Returns null instead of an instance when TextUtils.isEmpty reports the id or the type
        // empty, so callers must handle null.
        if (TextUtils.isEmpty(adSpaceId) || TextUtils.isEmpty(adType)) {
            return null;
        }
        return new a(adSpaceId, adType, size);
    }
}
