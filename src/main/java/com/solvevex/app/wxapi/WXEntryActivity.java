/*
 * Inherits everything from the social SDK's WXCallbackActivity and adds no members.
 */
package com.solvevex.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
