/*
 * Writes the given ChannelSelectorPresenter into the fragment's presenter field, and a null
 * argument is stored as is.
 */
package com.tordaria.zabava.ui.tvcard.channelselect.view;

import com.tordaria.zabava.ui.tvcard.channelselect.presenter.ChannelSelectorPresenter;

public final class ChannelSelectorFragment_MembersInjector {
    public static void injectPresenter(ChannelSelectorFragment instance, ChannelSelectorPresenter presenter) {
        instance.presenter = presenter;
    }
}
