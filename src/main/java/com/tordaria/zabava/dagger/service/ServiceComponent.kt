/*
 * Declares two overloaded inject methods, one for ServiceListFragment and one for
 * ServiceDetailsFragment, picked by the argument's type.
 */
package com.tordaria.zabava.dagger.service

import com.tordaria.zabava.ui.service.details.view.ServiceDetailsFragment
import com.tordaria.zabava.ui.service.list.view.ServiceListFragment

interface ServiceComponent {
    fun inject(serviceListFragment: ServiceListFragment)
    fun inject(serviceDetailsFragment: ServiceDetailsFragment)
}
