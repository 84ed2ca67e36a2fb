/*
 * Assembles a CompanionWidget from four dependencies that are all fetched from the container: the
 * VAST utilities, a visibility tracker creator, a browser launcher and the companion model.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.tracker.VisibilityTrackerCreator;
import com.smaato.sdk.video.vast.browser.BrowserLauncher;
import com.smaato.sdk.video.vast.utils.VastUtils;
import com.smaato.sdk.video.vast.widget.companion.CompanionModel;
import com.smaato.sdk.video.vast.widget.companion.CompanionWidget;

final class CompanionWidgetFactory
        implements
        ClassFactory<CompanionWidget> {

    private static final CompanionWidgetFactory instance = new CompanionWidgetFactory();

    private CompanionWidgetFactory() {
    }

    @NonNull
    public static ClassFactory<CompanionWidget> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final CompanionWidget get(@NonNull DiConstructor diConstructor) {
        // The visibility creator is fetched by the name "VAST_ELEMENT_VISIBILITY", so the string
        // must match the name the creator was registered under, and IconWidgetFactory uses the
        // same name, so both widgets' creators resolve under that one name.
        return new CompanionWidget(
                diConstructor.get(VastUtils.class),
                diConstructor.get("VAST_ELEMENT_VISIBILITY", VisibilityTrackerCreator.class),
                diConstructor.get(BrowserLauncher.class),
                diConstructor.get(CompanionModel.class));
    }
}
