/*
 * What the domain component exposes: the two interactor singletons.
 */
package ru.rt.video.app.domain.interactors.di

import ru.rt.video.app.domain.interactors.IpApiInteractor
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor

interface IDomainProvider {
    fun getIpApiInteractor(): IpApiInteractor
    fun getHelpInteractor(): HelpInteractor
}
