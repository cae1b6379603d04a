/*
 * Declares the child graph that injects the three authorization fragments, using the authorization
 * module's presenter bindings. Each fragment must already exist when it is passed in.
 */
package com.tordaria.zabava.dagger.authorization

import com.tordaria.zabava.ui.authorization.view.AuthorizationStepOneFragment
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepTwoFragment
import com.tordaria.zabava.ui.authorization.view.AuthorizationSuccessFragment
import dagger.Subcomponent

@Subcomponent(
    modules = [
        AuthorizationModule::class
    ]
)
interface AuthorizationComponent {

    fun injectStepOne(authorizationStepOneFragment: AuthorizationStepOneFragment)

    fun injectStepTwo(authorizationStepTwoFragment: AuthorizationStepTwoFragment)

    fun injectSuccess(authorizationSuccessFragment: AuthorizationSuccessFragment)

}
