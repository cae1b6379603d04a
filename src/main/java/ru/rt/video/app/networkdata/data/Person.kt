package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Класс, представляющий собой краткое представление персоны, которая имеет отношение к фильму.
 */
data class Person(
        /**
         * Имя, фамилия
         */
        val name: String,

        /**
         * Роль/функция персоны в фильме: режиссер, актер, оператор и т.п.
         */
        val type: PersonType
) : Serializable {

    /**
     * Имя, фамилия
     */
    fun name() = name
}
