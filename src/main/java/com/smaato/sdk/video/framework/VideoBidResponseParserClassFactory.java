/*
 * Raw-typed DI factory whose single shared instance delegates to
 * VideoModuleInterface.provideVideoBidResponseParser.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VideoBidResponseParserClassFactory implements ClassFactory {
    private static final VideoBidResponseParserClassFactory instance = new VideoBidResponseParserClassFactory();

    private VideoBidResponseParserClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is forwarded unchanged, and the result is returned as Object because
        // ClassFactory is raw.
        return VideoModuleInterface.provideVideoBidResponseParser(diConstructor);
    }
}
