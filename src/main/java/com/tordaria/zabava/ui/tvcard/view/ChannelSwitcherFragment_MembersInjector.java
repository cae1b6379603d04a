/*
 * Sets a ChannelSwitcherFragment's presenter field to the given ChannelSwitcherPresenter,
 * overwriting any value already there.
 */
package com.tordaria.zabava.ui.tvcard.view;

import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;

public final class ChannelSwitcherFragment_MembersInjector {
    public static void injectPresenter(ChannelSwitcherFragment instance, ChannelSwitcherPresenter channelSwitcherPresenter) {
        instance.presenter = channelSwitcherPresenter;
    }
}
