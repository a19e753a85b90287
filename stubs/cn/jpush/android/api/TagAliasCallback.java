/*
 * Stand-in for the JPush SDK's alias/tag callback (NOT the vendor's code; written from the login
 * fragments, which implement it; code 0 is success, 6002 a timeout they retry).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
