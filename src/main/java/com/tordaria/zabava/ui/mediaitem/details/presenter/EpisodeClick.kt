/*
 * Router action that opens the details screen of the clicked episode, looked up by the episode's
 * id.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter

import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Episode

class EpisodeClick(
	private val presenter: MediaItemDetailsPresenter,
	private val episode: Episode
): (Router) -> Unit {
	override fun invoke(router: Router) {
		router.openMediaItemDetailsById(episode.id)
	}
}
