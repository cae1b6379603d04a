/*
 * Animates the tutorial fragment's view back to focusedScale over transitionDuration (300 ms),
 * doing nothing if the fragment has no view.
 */
package com.tordaria.zabava.ui.multiscreen

internal class TransitionStartRunnable(
        private val fragment: MultiScreenTutorialFragment
) : Runnable {

    override fun run() {
        val view = fragment.view ?: return
        view.animate()
                .scaleX(MultiScreenTutorialFragment.focusedScale)
                .scaleY(MultiScreenTutorialFragment.focusedScale)
                .setDuration(MultiScreenTutorialFragment.transitionDuration)
                .start()
    }
}
