/*
 * getTag hands the literal prefix "TransportRuntime." and the given tag to a helper and returns
 * its result; d calls getTag and formats the message with one argument.
 */
package androidx.coordinatorlayout;

import androidx.appcompat.view.SupportMenuInflater$$ExternalSyntheticOutline0;

public final class R$style {
    public static void d(String tag, String message, Object arg) {
        getTag(tag);
        String.format(message, arg);
    }

    public static String getTag(String tag) {
        return SupportMenuInflater$$ExternalSyntheticOutline0.m("TransportRuntime.", tag);
    }
}
