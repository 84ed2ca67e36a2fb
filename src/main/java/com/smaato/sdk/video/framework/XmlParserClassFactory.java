/*
 * Raw-typed DI factory whose single shared instance delegates to
 * VideoModuleInterface.provideXmlParser.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class XmlParserClassFactory implements ClassFactory {
    private static final XmlParserClassFactory instance = new XmlParserClassFactory();

    private XmlParserClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is passed through unchanged, and callers receive the result as Object.
        return VideoModuleInterface.provideXmlParser(diConstructor);
    }
}
