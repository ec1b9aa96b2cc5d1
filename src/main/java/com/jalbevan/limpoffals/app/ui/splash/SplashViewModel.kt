/*
 * ViewModel with no state or behaviour, which SplashFragment obtains through Koin.
 */
package com.jalbevan.limpoffals.app.ui.splash

import androidx.lifecycle.ViewModel

class SplashViewModel : ViewModel() {
}
