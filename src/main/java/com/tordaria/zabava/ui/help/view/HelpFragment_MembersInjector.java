/*
 * Assigns the given HelpPresenter to a HelpFragment's presenter field; a later call replaces the
 * earlier one.
 */
package com.tordaria.zabava.ui.help.view;

import com.tordaria.zabava.ui.help.presenter.HelpPresenter;

public final class HelpFragment_MembersInjector {
  public static void injectHelpPresenter(HelpFragment instance, HelpPresenter presenter) {
    instance.presenter = presenter;
  }
}
