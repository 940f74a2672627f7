// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), not the real library: the app's Weibo keys
// (imported by the code, not used).
package com.sina.weibo.sdk.auth;

public class AuthInfo {
}
