package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Профиль.
 */
data class Profile(
        /**
         * Идентификатор профиля
         */
        val id: Int,

        /**
         * Имя профиля
         */
        var name: String,

        /**
         * Признак доступности скачивания в профиле
         */
        val isDownloadAllowed: Boolean,

        /**
         * Идентификатор возрастной группы, указанный при создании профиля
         */
        var defaultAgeLimitId: Int,

        /**
         * Разрешенная возрастная группа профиля для контента
         */
        var maxAgeLimitId: Int,

        /**
         * Признак разрешения в профиле показывать контент сексуального характера
         */
        var isEroticAllowed: Boolean,

        /**
         * Ограничения на формирование покупок в профиле
         */
        val purchaseLimits: PurchaseLimits?,

        /**
         * Тип профиля
         */
        var type: ProfileType,

        /**
         * Строка-описание дополнительных настроек профиля
         */
        val customSettings: String?,

        /**
         * Объект с описанием иконки профиля
         */
        val icon: ProfileIcon?
) : Serializable {

    /**
     * Признак мастер-профиля
     */
    val isMaster: Boolean
        get() = type === ProfileType.MASTER

    /**
     * Признак профиля открытого (child-профиль)
     */
    val isChild: Boolean
        get() = type === ProfileType.CHILD

    /**
     * Признак возможности удаления профиля
     */
    val isRemovable: Boolean
        get() = type !== ProfileType.CHILD && type !== ProfileType.MASTER

    /**
     * Изменяемые поля профиля
     */
    val patch: ProfilePatch
        get() = ProfilePatch(name, isEroticAllowed, defaultAgeLimitId, maxAgeLimitId)

    /**
     * Переносит в профиль изменяемые поля из патча
     */
    fun applyPatch(patch: ProfilePatch) {
        // Copies only the four fields that the patch getter reads, so taking patch and applying it
        // back restores the same values. Id, type, icon, purchase limits, custom settings and the
        // download flag stay as they are. The instance changes in place, and its data-class equals
        // and hashCode change with it. A profile stored as a hash key before this call may then
        // not be found.
        name = patch.name
        isEroticAllowed = patch.isEroticAllowed
        defaultAgeLimitId = patch.defaultAgeLimitId
        maxAgeLimitId = patch.maxAgeLimitId
    }
}
