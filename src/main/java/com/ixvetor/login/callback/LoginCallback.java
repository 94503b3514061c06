/*
 * Receives the login result and the country picked for login.
 */
package com.ixvetor.login.callback;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.login.beans.CountryCode;

public interface LoginCallback {

	void onLoginSuccess(MemberInfo memberInfo);

	void onCountrySelected(CountryCode code);

	void onLoginFailed();
}
