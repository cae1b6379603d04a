/*
 * Top-level helpers for the authorization flow: one restarts the app toward the multiscreen
 * screen, the other passes login credentials to Smart Lock when conditions match.
 */
package com.tordaria.zabava.ui.authorization.presenter

import com.tordaria.zabava.smartlock.SmartLockManager
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import com.tordaria.zabava.utils.AuthorizationManager
import ru.rt.video.app.networkdata.data.SessionResponse
import ru.rt.video.app.networkdata.data.SessionState
import ru.rt.video.app.networkdata.data.auth.LoginType
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName

public fun restartApp(authorizationManager: AuthorizationManager, viewState: NavigableView) {
    // The flag is set first, so it is already true by the time the navigation block runs.
    authorizationManager.multiscreenRequested = true
    viewState.navigate {
        // The restart target is the multiscreen screen, wrapped as a screen-item link.
        restartApp(TargetScreen(TargetLink.ScreenItem(TargetScreenName.MULTISCREEN)))
    }
}

// Only a normal e-mail login session is stored in Smart Lock.
public fun saveCredentials(loginName: String, loginType: LoginType, password: String, response: SessionResponse, smartLockManager: SmartLockManager) {
    if (loginType == LoginType.EMAIL && response.sessionState == SessionState.NORMAL) {
        smartLockManager.save(loginName, password)
    }
}
