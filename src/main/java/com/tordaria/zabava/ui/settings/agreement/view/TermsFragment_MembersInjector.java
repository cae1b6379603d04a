/*
 * One static setter that assigns a TermsPresenter directly to the given TermsFragment's presenter
 * field.
 */
package com.tordaria.zabava.ui.settings.agreement.view;

import com.tordaria.zabava.ui.settings.agreement.presenter.TermsPresenter;

public final class TermsFragment_MembersInjector {

	public static void injectPresenter(TermsFragment instance, TermsPresenter presenter) {
		instance.presenter = presenter;
	}
}
