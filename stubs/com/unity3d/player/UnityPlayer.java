// Stand-in for Unity's player (the Unity engine is not rebuilt): UnitySendMessage records and
// prints each message that would reach a game object's script.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Each message as "object.method(arg)", in the order sent. */
    public static final List<String> messages = new ArrayList<String>();

    public static void UnitySendMessage(String obj, String method, String arg) {
        String message = obj + "." + method + "(" + arg + ")";
        messages.add(message);
        System.out.println("UnitySendMessage " + message);
    }
}
