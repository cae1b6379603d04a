/*
 * A single static setter that assigns a router to the given
 * ResetPinCodeSelectVerificationFragment's router field.
 */
package com.tordaria.zabava.ui.resetpincode.view;

import com.tordaria.zabava.utils.Router;

public final class ResetPinCodeSelectVerificationFragment_MembersInjector {

	public static void injectRouter(ResetPinCodeSelectVerificationFragment instance,
			Router router) {
		instance.router = router;
	}
}
