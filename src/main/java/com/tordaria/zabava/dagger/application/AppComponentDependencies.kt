/*
 * Names the core dependencies interface for application use, adding no members.
 */
package com.tordaria.zabava.dagger.application

import com.tordaria.zabava.dagger.v2.ICoreComponentDependencies

interface AppComponentDependencies : ICoreComponentDependencies
