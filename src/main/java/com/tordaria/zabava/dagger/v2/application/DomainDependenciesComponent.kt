/*
 * Exposes the domain-layer dependencies under this application package's component name.
 */
package com.tordaria.zabava.dagger.v2.application

import ru.rt.video.app.domain.interactors.di.IDomainDependencies

interface DomainDependenciesComponent : IDomainDependencies
