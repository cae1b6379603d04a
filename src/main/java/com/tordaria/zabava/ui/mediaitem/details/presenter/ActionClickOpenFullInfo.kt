/*
 * Router action that, when invoked, opens the full-info VOD player screen for the captured media
 * item.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter

import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.MediaItemFullInfo

class ActionClickOpenFullInfo(private val info: MediaItemFullInfo)
	: (Router) -> Unit
{
	override fun invoke(router: Router) {
		router.openVodPlayerFullInfo(info)
	}
}
