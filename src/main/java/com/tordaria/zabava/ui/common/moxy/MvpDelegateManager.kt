package com.tordaria.zabava.ui.common.moxy

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpDelegate

/**
 * Класс, управляющий жизненным циклом Мвп делегата для фрагмента
 */
class MvpDelegateManager<T : Fragment>(private val fragment: T) {

    /**
     * Флаг необходимый для определения состояния фрагмента,
     * от него зависит в каких случаях уничтожить делегат
     *
     * true, если уже был вызван onSaveInstanceState
     */
    private var stateSaved = false

    /**
     * Filled in init; getDelegate returns this same instance on every later call.
     */
    private var delegate: MvpDelegate<T>? = null

    init {
        delegate = getDelegate()
    }

    /**
     * Clearing the flag means a later destroy no longer keeps the delegate for a restore that will
     * not come.
     */
    fun attach() {
        stateSaved = false
        getDelegate().onAttach()
    }

    fun create(bundle: Bundle?) {
        getDelegate().onCreate(bundle)
    }
    /**
     * Вызывается из onResume перед сохранением состояния
     */
    fun resume() {
        stateSaved = false
        getDelegate().onAttach()
    }

    /**
     * The flag is set before anything else so that a destroy following this save keeps the
     * delegate.
     */
    fun saveState(outState: Bundle) {
        stateSaved = true
        getDelegate().onSaveInstanceState(outState)
        //Detach фрагмента от вью, так как он больше не существует
        getDelegate().onDetach()
    }

    /**
     * Вызывается из onDestroyView (уничтожение вью)
     */
    fun destroyView() {
        getDelegate().onDetach()
        getDelegate().onDestroyView()
    }

    /**
     * Вызывается из onDestroy (уничтожение фрагмента или активити)
     */
    fun destroy() {
        // requireActivity throws if the fragment is no longer attached at this point.
        val activity = fragment.requireActivity()
        if (activity.isFinishing) { //Действительное уничтожение активити
            getDelegate().onDestroy()
            return
        }
        // The flag is used up once, so a second destroy without a new save falls through to the
        // removal checks.
        if (stateSaved) { //Фрагмент уничтожается с сохранением состояния, нужно сохранить делегат
            stateSaved = false
            return
        }

        //Проверяем, удаляется ли какой-либо из родительских фрагментов
        var anyParentIsRemoving = false
        // This walks up to the root fragment and stops at the first parent being removed, so
        // nested fragments end their delegate with that parent.
        var parent = fragment.parentFragment
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }

        // If neither this fragment nor any parent is being removed, the delegate is left as is.
        if (fragment.isRemoving || anyParentIsRemoving) {
            getDelegate().onDestroy()
        }
    }

    /**
     * This is public because the fragments call it directly from onStop.
     */
    fun getDelegate(): MvpDelegate<T> {
        var delegate = this.delegate
        if (delegate == null) {
            delegate = MvpDelegate(fragment)
            this.delegate = delegate
        }

        return delegate
    }
}
