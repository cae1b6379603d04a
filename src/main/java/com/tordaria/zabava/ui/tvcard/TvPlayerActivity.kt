/*
 * Hosts TV channel playback in one container. It shows either live playback, where the player
 * fragment sits over a surface fragment, or a demo screen for blocked channels. The launch intent
 * carries the channel, a position and a demo flag, which are read lazily on first use. onCreate
 * picks a path only on a fresh start and leaves restored fragments as they are. Channel picks from
 * ChannelSelectorFragment reuse the same two paths.
 */
package com.tordaria.zabava.ui.tvcard

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorFragment
import com.tordaria.zabava.ui.tvcard.demo.view.TvChannelDemoFragment
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tv1503.R

class TvPlayerActivity : BaseActivity(), ChannelSelectorFragment.SelectChannelListener {

    /**
     * Visible-behind is turned on only for real playback, never for the demo screen.
     */
    override val isVisibleBehindEnabled: Boolean get() = !isDemo

    private val isDemo by lazy { intent.getBooleanExtra("ARG_IS_DEMO", false) }
    /**
     * The channel extra must be present: a missing extra makes getSerializableExtra return null,
     * and the cast to non-null Channel then throws.
     */
    private val channel by lazy { intent.getSerializableExtra("ARG_CHANNEL") as Channel }

    companion object {

        fun createIntent(channel: Channel, context: Context, position: Int = 0, isBlocked: Boolean = false): Intent {
            var intent = Intent(context, TvPlayerActivity::class.java)
            intent.putExtra("ARG_CHANNEL", channel)
            intent.putExtra("POSITION_ARG", position)
            // The blocked flag is stored as the demo flag that isDemo reads back.
            intent.putExtra("ARG_IS_DEMO", isBlocked)
            return intent
        }

        /**
         * Sets no demo flag, so isDemo reads false and onCreate takes the playback path.
         */
        fun createEpgIntent(epg: Epg, channel: Channel, context: Context, position: Int): Intent {
            var intent = Intent(context, TvPlayerActivity::class.java)
            intent.putExtra("ARG_EPG", epg)
            intent.putExtra("ARG_CHANNEL", channel)
            intent.putExtra("POSITION_ARG", position)
            return intent
        }
    }

    private fun addFragments(channel: Channel) {
        // Both steps are guarded by tag lookups, so repeated calls never add a second surface or
        // player fragment. The player fragment is added on top of the surface in the same
        // container.
        if (supportFragmentManager.findFragmentByTag(TvSurfaceFragment.tag) == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.playback_fragment, TvSurfaceFragment(), TvSurfaceFragment.tag)
                    .commit()
        }

        if (supportFragmentManager.findFragmentByTag("TvPlayerFragment") == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.playback_fragment, TvChannelFragment.newInstance(channel), "TvPlayerFragment")
                    .commit()
        }
    }

    private fun showDemoFragment(position: Int) {
        // Replace removes whatever sits in the container, surface and player included. The channel
        // id is what callers pass as the position.
        supportFragmentManager.beginTransaction()
                .replace(R.id.playback_fragment, TvChannelDemoFragment.newInstance(position))
                .commit()
    }

    override fun onChannelSelected(channel: Channel) {
        addFragments(channel)
    }

    override fun onBlockedChannelSelected(channel: Channel) {
        showDemoFragment(channel.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_activity)
        // After recreation the fragment manager restores the fragments, so adding them again here
        // would duplicate them.
        if (savedInstanceState == null) {
            if (isDemo) {
                showDemoFragment(channel.id)
            } else {
                addFragments(channel)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Because isDemo and channel are lazy, values already read keep the old intent's content.
        setIntent(intent)
    }

}
