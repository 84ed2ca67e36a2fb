/*
 * Gives the dependency container an empty IconModel, which IconWidgetFactory fetches as the icon
 * widget's model.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.widget.icon.IconModel;

final class IconFactory
        implements
        ClassFactory<IconModel> {

    private static final IconFactory instance = new IconFactory();

    private IconFactory() {
    }

    @NonNull
    public static ClassFactory<IconModel> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final IconModel get(@NonNull DiConstructor diConstructor) {
        // Every get call returns a new model, with no constructor arguments.
        return new IconModel();
    }
}
