/*
 * Supplies the video surface layout that VodPlayerActivity puts under the player fragment. getTag
 * returns the fixed tag the activity uses when it adds the fragment.
 */
package com.tordaria.zabava.ui.playback

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.rt.video.app.tv1503.R

class VodSurfaceFragment : Fragment() {
    companion object {
        private val tag = "TvSurfaceFragment"
        fun getTag(): String {
            return tag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.video_surface_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
