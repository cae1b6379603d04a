/*
 * Converts an ActionProxy into a Leanback Action, copying its id, title, subtitle and icon.
 */
package com.tordaria.zabava.ui.common.mapper

import androidx.leanback.widget.Action
import com.tordaria.zabava.ui.mediaitem.details.presenter.ActionProxy

object ActionMapper {

    fun map(actionProxy: ActionProxy) = Action(actionProxy.id, actionProxy.title, actionProxy.subtitle, actionProxy.icon)

}
