// Stand-in for Oauth2AccessToken of the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry
// here serves: a type only (sign-in never succeeds without the Weibo app).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
