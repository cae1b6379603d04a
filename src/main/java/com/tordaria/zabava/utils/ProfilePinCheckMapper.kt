package com.tordaria.zabava.utils

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.AgeLevel
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.Optional
import com.tordaria.zabava.interactors.pin.PinValidationResult

/**
 * Отображает окно для ввода пин-кода и возвращает результат ввода,
 * в зависимости от [Profile] и возрастных лимитов [AgeLevel]
 *
 * @input возрастные лимиты и текущий профиль,
 *         из которых будет вычислено,
 *         нужно ли вводить пин-код для профиля [profile]
 *
 * @param profile профиль, с которым будет производиться сравнение
 *
 * @see [PinCodeHelper.askPinCodeIfNeed]
 */
class ProfilePinCheckMapper(
        private val helper: PinCodeHelper,
        private val profile: Profile
) : Function<Pair<List<AgeLevel>, Optional<Profile>>, Observable<PinValidationResult>> {

    private val id = R.id.guided_step_container

    override fun apply(pair: Pair<List<AgeLevel>, Optional<Profile>>): Observable<PinValidationResult> {
        val (ageLevels, profileOrNull) = pair
        // A missing current profile makes allowByAge false, so the user is prompted unless a
        // recent pin is remembered. True skips the prompt entirely.
        val allowByAge = PinCodeHelper.isAgeLimitAllowed(profileOrNull.valueOrNull(), profile, ageLevels)
        // withAgeLimit is always true for profile checks.
        return helper.askPinCodeIfNeed(id, allowByAge, true)
    }
}
