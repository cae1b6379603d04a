/*
 * Single-method contract that hands back a Class of unconstrained type.
 */
package com.tordaria.zabava.push

interface PushNotificationCreator {

    fun getNotificationClass(): Class<*>
}
