/*
 * Finds the player view and a plain progress_bar view in the receiver's subtree, repeating the
 * search on every access.
 */
package kotlinx.android.synthetic.main.video_surface_fragment.view

import android.view.View
import com.quadenex.viewrightplayer2.ui.views.PlayerView
import ru.rt.video.app.tv1503.R

// Views of layout video_surface_fragment.

val View.playerView: PlayerView get() = findViewById<PlayerView>(R.id.playerView)

val View.progress_bar: View get() = findViewById<View>(R.id.progress_bar)
