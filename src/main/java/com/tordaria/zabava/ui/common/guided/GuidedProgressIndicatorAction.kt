/*
 * Marker action type that CustomGuidedActionsStylist draws with the progress-indicator layout.
 */
package com.tordaria.zabava.ui.common.guided

import androidx.leanback.widget.GuidedAction

class GuidedProgressIndicatorAction : GuidedAction()
