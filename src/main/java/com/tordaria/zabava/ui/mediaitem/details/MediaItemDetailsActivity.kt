/*
 * Hosts the media item details fragment declared in the activity's layout and hands it the back
 * key first. When a launched screen returns with a Season extra, the current row stays selected
 * and focus moves to that season's card. The two createIntent overloads start this screen with
 * either a numeric content id or a whole MediaItem, under different extra keys.
 */
package com.tordaria.zabava.ui.mediaitem.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.widget.ListRowPresenter
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.mediaitem.details.view.MediaItemDetailsFragment
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.tv1503.R

class MediaItemDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_item_details_activity)
    }

    /**
     * Looks the fragment up by its layout id; the unchecked cast throws if no fragment with that
     * id exists or it has another type.
     */
    private fun showReminders(): MediaItemDetailsFragment =
            supportFragmentManager.findFragmentById(R.id.media_item_details_fragment) as MediaItemDetailsFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // reset items position to current season position

        val season = data?.getSerializableExtra("ARG_SEASON") as? Season
        // Stops here when there is no result Intent or its "ARG_SEASON" extra is not a Season.
        season ?: return

        val fragment = showReminders()
        val listPosition = fragment.rowsSupportFragment.selectedPosition
        // Falls back to 0 only when the presenter or its item list is null.
        val seasonPosition = fragment.seasonCardPresenter?.items?.indexOf(season) ?: 0
        // Keeps the currently selected row without animating, and the task then selects the item
        // at seasonPosition inside that row.
        fragment.rowsSupportFragment.setSelectedPosition(listPosition, false, ListRowPresenter.SelectItemViewHolderTask(seasonPosition))
    }

    override fun onBackPressed() {
        val fragment = showReminders()

        // A true result means the fragment consumed the back press, so the activity is not closed.
        if (fragment.onBackPressed()) return
        super.onBackPressed()
    }

    companion object {

        fun createIntent(contentId: Int, context: Context): Intent {
            val intent = Intent(context, MediaItemDetailsActivity::class.java)
            intent.putExtra("EXTRA_MEDIA_ITEM_ID", contentId)

            return intent
        }

        fun createIntent(mediaItem: MediaItem, context: Context): Intent {
            val intent = Intent(context, MediaItemDetailsActivity::class.java)
            intent.putExtra("EXTRA_MEDIA_ITEM", mediaItem)

            return intent
        }
    }
}
