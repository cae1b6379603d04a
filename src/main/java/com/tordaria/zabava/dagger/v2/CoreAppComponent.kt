/*
 * Declares one inject overload per service or receiver type, so a component implementing it can
 * fill in the dependencies of instances that it does not construct itself.
 */
package com.tordaria.zabava.dagger.v2

import com.tordaria.zabava.push.service.InstanceIdService
import com.tordaria.zabava.push.service.MessagingService
import com.tordaria.zabava.service.purchase.PurchaseSyncService
import com.tordaria.zabava.utils.reminders.ReminderReceiver
import com.tordaria.zabava.utils.timesync.TimeChangedReceiver

/**
 * Компонент для внедрения зависимостей в сервисы и ресиверы
 */
interface CoreAppComponent {

    fun inject(service: InstanceIdService)

    fun inject(service: MessagingService)

    fun inject(service: PurchaseSyncService)

    fun inject(receiver: ReminderReceiver)

    fun inject(receiver: TimeChangedReceiver)

}
