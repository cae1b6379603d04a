package com.tordaria.zabava.common.moxy

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * Removes earlier commands with the same tag as the incoming one, then adds it to the end.
 */
class AddToEndSingleTagStrategy : StateStrategy {
    /**
     * Every earlier command with the same tag is dropped, so the state holds at most one command
     * per tag. That command is always the newest one, placed last for replay order.
     */
    override fun <View : MvpView> beforeApply(currentState: MutableList<ViewCommand<View>>, incomingCommand: ViewCommand<View>) {
        val iterator = currentState.iterator()
        while (iterator.hasNext()) {
            // Entries in the list are checked for null before their tag is read.
            val command: ViewCommand<View>? = iterator.next()
            if (command != null && command.tag == incomingCommand.tag) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // scanning the list.
                iterator.remove()
            }
        }
        currentState.add(incomingCommand)
    }

    /**
     * Nothing is removed after applying, so the command stays in the state and is replayed when a
     * view attaches again.
     */
    override fun <View : MvpView> afterApply(currentState: MutableList<ViewCommand<View>>, incomingCommand: ViewCommand<View>) {

    }

}
