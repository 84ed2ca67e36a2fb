/*
 * Builds the MRAID lifecycle state machines and holds an immutable pair of scale and bounds. Two
 * factories configure a StateMachine over MraidEvent and MraidState. Both start in LOADING and
 * move to DEFAULT on LOAD_COMPLETE. The expandable machine adds resize, expand, close and error
 * moves, while the default machine only lets CLOSE take DEFAULT to HIDDEN. Both register the
 * change-notification events as self-loops through addLoopTransitions. The value part compares by
 * scale and bounds, and is made through of() or the package-level createDefault().
 */
package com.smaato.sdk.richmedia.mraid.dataprovider;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.StateMachine;

import java.util.Arrays;

public class ViewportState {

    /**
     * createDefault sets -1 here, and of() accepts any float without checking it.
     */
    public final float scale;
    /**
     * of() stores the caller's Rect reference as is, so changing that Rect later also changes this
     * state's equality and hash.
     */
    @NonNull
    public final Rect bounds;

    /**
     * LOADING is the initial state in both machines; HIDDEN is entered only by CLOSE in the
     * default machine and has no transition out.
     */
    public enum MraidState {
        HIDDEN,
        LOADING,
        DEFAULT,
        RESIZED,
        EXPANDED
    }

    /**
     * Every event after EXPAND except ERROR is a change notification that addLoopTransitions
     * registers as a self-loop.
     */
    public enum MraidEvent {
        LOAD_COMPLETE,
        CLOSE,
        RESIZE,
        EXPAND,
        ERROR,
        EXPOSURE_CHANGE,
        ORIENTATION_CHANGE,
        CURRENT_POSITION_CHANGE,
        DEFAULT_POSITION_CHANGE,
        SCREEN_SIZE_CHANGE,
        MAX_SIZE_CHANGE,
        AUDIO_VOLUME_CHANGE,
        LOCATION_CHANGE,
        PLACEMENT_TYPE_CHANGE,
        SUPPORTED_FEATURES_CHANGE,
        VIEWABLE_CHANGE
    }

    /**
     * Each Arrays.asList pair reads as the state left, then the state entered. For example,
     * LOAD_COMPLETE goes from LOADING to DEFAULT, RESIZE to RESIZED, EXPAND to EXPANDED, and CLOSE
     * back to DEFAULT. No CLOSE is registered from DEFAULT here.
     */
    @NonNull
    public static StateMachine<MraidEvent, MraidState> createExpandableStateMachine() {
        StateMachine.Builder<MraidEvent, MraidState> builder = new StateMachine.Builder<MraidEvent, MraidState>()
                .setInitialState(MraidState.LOADING)
                .addTransition(MraidEvent.LOAD_COMPLETE, Arrays.asList(MraidState.LOADING, MraidState.DEFAULT))
                .addTransition(MraidEvent.RESIZE, Arrays.asList(MraidState.DEFAULT, MraidState.RESIZED))
                .addLoopTransition(MraidEvent.RESIZE, MraidState.RESIZED)
                .addTransition(MraidEvent.EXPAND, Arrays.asList(MraidState.DEFAULT, MraidState.EXPANDED))
                .addTransition(MraidEvent.EXPAND, Arrays.asList(MraidState.RESIZED, MraidState.EXPANDED))
                .addTransition(MraidEvent.CLOSE, Arrays.asList(MraidState.RESIZED, MraidState.DEFAULT))
                .addTransition(MraidEvent.CLOSE, Arrays.asList(MraidState.EXPANDED, MraidState.DEFAULT))
                .addTransition(MraidEvent.ERROR, Arrays.asList(MraidState.RESIZED, MraidState.DEFAULT))
                .addTransition(MraidEvent.ERROR, Arrays.asList(MraidState.EXPANDED, MraidState.DEFAULT));

        // These loops exist only for DEFAULT, RESIZED and EXPANDED, so none of these events is
        // registered while LOADING or HIDDEN.
        addLoopTransitions(builder, MraidEvent.EXPOSURE_CHANGE);
        addLoopTransitions(builder, MraidEvent.ORIENTATION_CHANGE);
        addLoopTransitions(builder, MraidEvent.CURRENT_POSITION_CHANGE);
        addLoopTransitions(builder, MraidEvent.DEFAULT_POSITION_CHANGE);
        addLoopTransitions(builder, MraidEvent.SCREEN_SIZE_CHANGE);
        addLoopTransitions(builder, MraidEvent.MAX_SIZE_CHANGE);
        addLoopTransitions(builder, MraidEvent.AUDIO_VOLUME_CHANGE);
        addLoopTransitions(builder, MraidEvent.LOCATION_CHANGE);
        addLoopTransitions(builder, MraidEvent.PLACEMENT_TYPE_CHANGE);
        addLoopTransitions(builder, MraidEvent.SUPPORTED_FEATURES_CHANGE);
        addLoopTransitions(builder, MraidEvent.VIEWABLE_CHANGE);
        return builder.build();
    }

    /**
     * Only two moves change state: LOAD_COMPLETE from LOADING to DEFAULT, and CLOSE from DEFAULT
     * to HIDDEN. The shared loop helper still registers loops for RESIZED and EXPANDED.
     */
    @NonNull
    public static StateMachine<MraidEvent, MraidState> createDefaultStateMachine() {
        StateMachine.Builder<MraidEvent, MraidState> builder = new StateMachine.Builder<MraidEvent, MraidState>()
                .setInitialState(MraidState.LOADING)
                .addTransition(MraidEvent.LOAD_COMPLETE, Arrays.asList(MraidState.LOADING, MraidState.DEFAULT))
                .addTransition(MraidEvent.CLOSE, Arrays.asList(MraidState.DEFAULT, MraidState.HIDDEN));

        addLoopTransitions(builder, MraidEvent.EXPOSURE_CHANGE);
        addLoopTransitions(builder, MraidEvent.ORIENTATION_CHANGE);
        addLoopTransitions(builder, MraidEvent.CURRENT_POSITION_CHANGE);
        addLoopTransitions(builder, MraidEvent.DEFAULT_POSITION_CHANGE);
        addLoopTransitions(builder, MraidEvent.SCREEN_SIZE_CHANGE);
        addLoopTransitions(builder, MraidEvent.MAX_SIZE_CHANGE);
        addLoopTransitions(builder, MraidEvent.AUDIO_VOLUME_CHANGE);
        addLoopTransitions(builder, MraidEvent.LOCATION_CHANGE);
        addLoopTransitions(builder, MraidEvent.PLACEMENT_TYPE_CHANGE);
        addLoopTransitions(builder, MraidEvent.SUPPORTED_FEATURES_CHANGE);
        addLoopTransitions(builder, MraidEvent.VIEWABLE_CHANGE);
        return builder.build();
    }

    /**
     * Registers one event as a self-loop on the three states DEFAULT, RESIZED and EXPANDED, and
     * returns nothing because the builder is changed in place.
     */
    private static void addLoopTransitions(@NonNull StateMachine.Builder<MraidEvent, MraidState> builder,
                                           @NonNull MraidEvent event) {
        builder.addLoopTransition(event, MraidState.DEFAULT)
                .addLoopTransition(event, MraidState.RESIZED)
                .addLoopTransition(event, MraidState.EXPANDED);
    }

    /**
     * The default value is scale -1 with an empty Rect, as returned by createDefault.
     */
    private ViewportState() {
        this(-1, new Rect());
    }

    private ViewportState(float scale, Rect bounds) {
        this.scale = scale;
        this.bounds = bounds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ViewportState that = (ViewportState) o;
        // Float.compare treats two NaN scales as equal and 0.0 and -0.0 as different, unlike ==.
        return Float.compare(that.scale, scale) == 0 &&
                Objects.equals(bounds, that.bounds);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares.
        return Objects.hash(scale, bounds);
    }

    @NonNull
    public static ViewportState of(float scale, Rect bounds) {
        return new ViewportState(scale, bounds);
    }

    @NonNull
    static ViewportState createDefault() {
        return new ViewportState();
    }
}
