/*
 * Shows one watch-history entry, passed in as a serialized MediaPosition argument, as a guided
 * step with a custom layout. The step has a poster, a sentence built from the content type and the
 * relative view time, and two actions. Delete goes to the injected presenter, which reports back
 * through showDeleteSuccess or showError. Select hands the entry to ItemViewClickedListener
 * according to the item's runtime class. Injection and presenter attachment happen in
 * onViewCreated, and onDestroyView clears the presenter's disposables and releases the listener.
 */
package com.tordaria.zabava.ui.mediapositions.view

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import android.view.View
import android.widget.ImageView
import com.tordaria.zabava.dagger.mediapositions.MediaPositionsListModule
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionActionsPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.ext.loadImage
import es.dmoral.toasty.Toasty
import javax.inject.Inject
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import com.tordaria.zabava.api.data.MediaItemType
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.formatRelativeDate

class MediaPositionActionsFragment : GuidedStepSupportFragment(), MediaPositionActionsView {

    companion object {
        private const val MEDIA_POSITION_ARG = "MEDIA_POSITION_ARG"
        private const val ACTION_DELETE_POSITION = 1L
        private const val ACTION_SELECT_POSITION = 2L

        /**
         * This is the only code here that stores MEDIA_POSITION_ARG. An instance built another way
         * fails on its first access to mediaPosition.
         */
        fun newInstance(mediaPosition: MediaPosition): MediaPositionActionsFragment {
            return MediaPositionActionsFragment().apply {
                arguments = Bundle().apply { putSerializable(MEDIA_POSITION_ARG, mediaPosition) }
            }
        }
    }

    @Inject
    lateinit var actionsPresenter: MediaPositionActionsPresenter
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener

    private lateinit var icon: ImageView
    /**
     * Read from arguments once, on first use; the !! throws if there are no arguments.
     */
    private val mediaPosition by lazy { arguments!!.getSerializable(MEDIA_POSITION_ARG) as MediaPosition }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return object : GuidanceStylist() {
            /**
             * This layout must contain R.id.guidance_icon, which onViewCreated looks up and fills.
             */
            override fun onProvideLayoutId() = R.layout.media_position_actions_fragment
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val type: String = when (mediaPosition.type) {
            ContentType.MEDIA_ITEM -> {
                // A MEDIA_ITEM position must carry a MediaItem; any other item throws
                // ClassCastException here.
                val mediaItem = mediaPosition.item as MediaItem
                // This when is used as an expression without else, so its four branches must cover
                // every MediaItemType.
                when (mediaItem.type) {
                    MediaItemType.EPISODE -> getString(R.string.media_position_you_watch_episode)
                    MediaItemType.SERIES -> getString(R.string.media_position_you_watch_series)
                    MediaItemType.FILM -> getString(R.string.media_position_you_watch_film)
                    MediaItemType.SEASON -> getString(R.string.media_position_you_watch_season)
                }
            }
            // Any content type other than MEDIA_ITEM, CHANNEL and EPG yields an empty phrase.
            ContentType.CHANNEL -> getString(R.string.media_position_you_watch_channel)
            ContentType.EPG -> getString(R.string.media_position_you_watch_epg)
            else -> ""
        }

        val title = mediaPosition.name
        // A null timestamp leaves viewedAt null. Otherwise the relative date, with dd MMMM HH:mm
        // as formatDefault, is lowercased before it goes into the description.
        val viewedAt = mediaPosition.data.timestamp
            ?.formatRelativeDate(requireContext(), formatDefault = "dd MMMM HH:mm")
            ?.lowercase()
        val description = getString(R.string.delete_media_position_content, type, viewedAt)

        return GuidanceStylist.Guidance(title, description, "", null)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val deletePositionAction = GuidedAction.Builder(activity)
            .id(ACTION_DELETE_POSITION)
            .title(R.string.media_position_delete)
            .build()

        actions.add(deletePositionAction)

        val selectPositionAction = GuidedAction.Builder(activity)
            .id(ACTION_SELECT_POSITION)
            .title(R.string.media_position_select)
            .build()

        actions.add(selectPositionAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getActivityComponent().createMediaPositionsListComponent(MediaPositionsListModule).inject(this)

        actionsPresenter.attachView(this)
        icon = view.findViewById(R.id.guidance_icon)
        // The image is requested at content-card size, and the icon is then made visible
        // explicitly.
        icon.loadImage(
            mediaPosition.image,
            resources.getDimensionPixelSize(R.dimen.content_card_main_area_width),
            resources.getDimensionPixelSize(R.dimen.content_card_main_area_height)
        )
        icon.visibility = View.VISIBLE
    }

    override fun onProvideTheme() = R.style.Theme_Tv_DefaultGuided

    override fun onDestroyView() {
        actionsPresenter.disposables.clear()
        itemViewClickedListener.release()
        super.onDestroyView()
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            ACTION_DELETE_POSITION ->
                actionsPresenter.deleteMediaPosition(mediaPosition)

            ACTION_SELECT_POSITION -> {
                val mediaItem = mediaPosition.item
                // The timepoint is converted to Int and passed only to the channel and EPG
                // handlers; the MediaItem handler takes none.
                val seconds = mediaPosition.data.timepointInMillisec.toInt()
                // Every handler receives this lambda, which closes the guided steps.
                val doIfPinValidated = { finishGuidedStepSupportFragments() }
                // An item that is none of these three types does nothing.
                when (mediaItem) {
                    is MediaItem -> itemViewClickedListener.processMediaItemClicked(mediaItem, doIfPinValidated)
                    is Channel -> itemViewClickedListener.processChannelClicked(mediaItem, seconds, doIfPinValidated)
                    is Epg -> itemViewClickedListener.processEpgClicked(mediaItem, seconds, doIfPinValidated)
                }
            }
        }
    }

    override fun showDeleteSuccess() {
        Toasty.success(requireContext(), getString(R.string.media_position_delete_success)).show()
        // After a successful delete, all guided steps are closed.
        finishGuidedStepSupportFragments()
    }

    override fun showError(throwable: Throwable) {
        // The toast shows the throwable's own localized message rather than a fixed string.
        Toasty.error(requireContext(), throwable.localizedMessage).show()
    }
}
