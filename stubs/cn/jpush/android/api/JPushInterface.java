/*
 * Stand-in for the JPush push SDK's JPushInterface (NOT the vendor's code; Maven Central serves
 * no JPush Android client, and the real one needs a native library, a push service and its
 * servers). No push connection is made: setAliasAndTags only remembers the alias and tags in
 * memory and answers the callback with code 0 (success) at once.
 *
 * TEST-ONLY hook (nothing in the app calls it):
 *   - JPushInterface.getAliasForTest(): the alias last set ("" after logout), or null if none.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags;

    private JPushInterface() {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        setAliasAndTags(context, alias, tags, null);
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            JPushInterface.alias = alias;
            JPushInterface.tags = tags;
        }
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    /** TEST-ONLY: the alias last set, or null. */
    public static synchronized String getAliasForTest() {
        return alias;
    }
}
