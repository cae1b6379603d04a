/*
 * Behaves exactly like CustomShadowListRowPresenter, which it extends without adding or overriding
 * anything.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.CustomShadowListRowPresenter

class MediaItemDetailsRowPresenter : CustomShadowListRowPresenter() {

}
