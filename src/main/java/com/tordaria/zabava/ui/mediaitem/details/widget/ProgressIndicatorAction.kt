/*
 * Action subclass that adds only a distinct type to an id-based Action.
 */
package com.tordaria.zabava.ui.mediaitem.details.widget

import androidx.leanback.widget.Action

class ProgressIndicatorAction(id: Long) : Action(id)
