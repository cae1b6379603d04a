/*
 * Router callback that builds the sale screen intent from the item info, the block and the
 * router's context, then starts it. The block is cast to ShelfMediaBlock, so a null block or one
 * of another type makes the cast throw.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import com.tordaria.zabava.ui.salescreen.SaleScreenActivity
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock

internal class SaleScreenAction(
        private val info: MediaItemFullInfo,
        private val block: MediaBlock?
) : (Router) -> Unit {
    override fun invoke(router: Router) {
        val intent = SaleScreenActivity.createIntent(info, block as ShelfMediaBlock, router.context)
        router.startIntent(intent)
    }
}
