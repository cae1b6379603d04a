/*
 * Tells Moxy how to obtain and assign MyCollectionFragment's single presenter field.
 * getPresenterFields returns one PresenterField for the field named "presenter", of LOCAL type and
 * with a null tag.
 */
package com.tordaria.zabava.ui.mycollection.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter

class MyCollectionFragmentPresentersBinder : PresenterBinder<MyCollectionFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<MyCollectionFragment>> {
        val arrayList = ArrayList<PresenterField<MyCollectionFragment>>()
        arrayList.add(presenterBinder())
        return arrayList
    }

    inner class presenterBinder : PresenterField<MyCollectionFragment>("presenter", PresenterType.LOCAL, null, MyCollectionPresenter::class.java) {
        /**
         * Returns the fragment's Dagger-injected instance instead of creating a new one, so the
         * field must be set before Moxy asks for it.
         */
        override fun providePresenter(delegateToProvideVarious: MyCollectionFragment): MvpPresenter<*> {
            return delegateToProvideVarious.presenter
        }

        /**
         * Writes the presenter Moxy supplies back into the fragment's field.
         */
        override fun bind(paramObject: MyCollectionFragment, paramMvpPresenter: MvpPresenter<*>) {
            paramObject.presenter = paramMvpPresenter as MyCollectionPresenter
        }
    }

}
