package com.tordaria.zabava.ui.mediaitem.details.view

import android.support.v17.leanback.widget.CustomShadowListRowPresenter

/**
 * Adds nothing of its own to CustomShadowListRowPresenter.
 */
class MediaItemDetailsRowPresenter : CustomShadowListRowPresenter() {

}
