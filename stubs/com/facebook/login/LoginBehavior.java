// Stand-in for the Facebook SDK: the login-behaviour enum.
package com.facebook.login;

public enum LoginBehavior {
	WEB_ONLY
}
