/*
 * Hosts the media position list screen: onCreate inflates its layout, and getCachedView keeps
 * findViewById results per id in a map created on first use.
 */
package com.tordaria.zabava.ui.mediapositions

import android.os.Bundle
import android.view.View

import com.tordaria.zabava.ui.common.BaseActivity

import ru.rt.video.app.tv1503.R

class MediaPositionListActivity : BaseActivity() {
    private var viewCache: HashMap<Int, View?>? = null

    // Looks a view up once by id and keeps it for later calls
    override fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A stored null still reads as a miss, so an id missing from the layout is searched again
        // on every call.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.media_positions_list_activity)
    }
}
