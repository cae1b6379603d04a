package me.dalvilia.injectionmanager

/**
 * An object that makes its own component; InjectionManager keeps it.
 */
interface IHasComponent {
    val component: Any
}
