/*
 * Inflates only the TV surface layout. TvPlayerActivity places it beneath the player fragment.
 */
package com.tordaria.zabava.ui.tvcard

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.rt.video.app.tv1503.R

class TvSurfaceFragment : Fragment() {

    companion object {
        /**
         * TvPlayerActivity looks up this tag to avoid adding a second instance.
         */
        val tag = "TvSurfaceFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.tvcard_surface_fragment, container, false)
        return rootView
    }
}
