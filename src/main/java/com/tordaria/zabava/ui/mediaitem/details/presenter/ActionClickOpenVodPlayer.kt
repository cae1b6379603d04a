/*
 * Router action that opens the VOD player for the captured content id.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter

import com.tordaria.zabava.utils.Router

class ActionClickOpenVodPlayer(private val id: Int)
	: (Router) -> Unit
{
	override fun invoke(router: Router) {
		router.openVodPlayer(id)
	}
}
