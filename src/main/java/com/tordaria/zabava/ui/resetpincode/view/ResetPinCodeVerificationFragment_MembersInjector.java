/*
 * Static setters that write a presenter and a router into a ResetPinCodeVerificationFragment's
 * fields. Each call changes only its own field and performs no null check.
 */
package com.tordaria.zabava.ui.resetpincode.view;

import com.tordaria.zabava.ui.resetpincode.presenter.ResetPinCodeVerificationPresenter;
import com.tordaria.zabava.utils.Router;

public final class ResetPinCodeVerificationFragment_MembersInjector {

	public static void injectPresenter(ResetPinCodeVerificationFragment instance,
			ResetPinCodeVerificationPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectRouter(ResetPinCodeVerificationFragment instance, Router router) {
		instance.router = router;
	}
}
