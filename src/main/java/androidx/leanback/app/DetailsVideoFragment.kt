/*
 * Extends the leanback video fragment by putting a player view just above the root's first child
 * and a preview image on top of all other children. Callers can then hide the control grid or
 * check whether the preview is showing.
 */
package androidx.leanback.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quadenex.viewrightplayer2.ui.views.PlayerView
import ru.rt.video.app.tv1503.R

class DetailsVideoFragment : VideoSupportFragment() {
    private var viewCache: HashMap<Int, View>? = null

    lateinit var previewImage: ImageView
    lateinit var playerView: PlayerView

    fun hideGrid() {
        // The grid is only changed while the fragment is visible, so a call at any other time does
        // nothing.
        if (isVisible) {
            verticalGridView.visibility = View.INVISIBLE
        }
    }

    fun isPreviewVisible(): Boolean = previewImage.visibility == View.VISIBLE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup

        // The player sits right above the background, below the controls
        playerView = inflater.inflate(R.layout.detail_video_fragment_player, root, false) as PlayerView
        // Index 1 keeps the first child underneath, and every child after it draws over the
        // player.
        root.addView(playerView, 1)

        previewImage = inflater.inflate(R.layout.detail_video_fragment_preview_image, container, false) as ImageView
        // Added without an index, so the preview becomes the last child and draws over both the
        // player and the controls.
        root.addView(previewImage)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }
}
