/*
 * Checks that a tap on the login button reaches the SignInServer and that the view model's logged
 * outcome follows the server's answer. The test hosts a LoginFragment in a bare themed activity
 * and taps once while no account exists. It then registers, through the ApiRepository, the exact
 * credentials the server received, and taps again expecting success. tearDown closes the server
 * and stops Koin so the next test starts with a new container.
 */
package com.jalbevan.limpoffals.ui.auth

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.ui.auth.LoginFragment
import com.jalbevan.limpoffals.data.network.model.RegistrationRequest
import com.jalbevan.limpoffals.data.network.repository.ApiRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import servers.SignInServer

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    private val server = SignInServer()

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    @Test
    fun loginTapIsAnsweredBySignInService() {
        // Set before the fragment is created, so this test's requests go to the local server.
        GlobalContext.get().setProperty("api_url", server.url)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_ALS) }.setup().get()
        val fragment = LoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // No account yet: the service refuses the view model's credentials
        assertEquals("Ошибка от сервера: 1", tapLogin(fragment))
        assertEquals("/login", server.received.last().first)
        // The last request's recorded body; its login and password are reused so the registered
        // account matches what the view model sends.
        val sent = server.received.last().second
        GlobalContext.get().get<ApiRepository>()
            .register(RegistrationRequest(sent["login"].asString, sent["password"].asString, "")).execute()

        assertEquals("Токен логина получен", tapLogin(fragment))
        // The three paths in this order show that registration came between the two taps and that
        // each tap sent exactly one login request.
        assertEquals(listOf("/login", "/reg", "/login"), server.received.map { it.first })
    }

    /** Taps login and returns the view model's last log line once the service's answer is handled. */
    private fun tapLogin(fragment: LoginFragment): String {
        // Cleared so that only lines logged after this tap are counted.
        ShadowLog.clear()
        fragment.binding.loginBtn.performClick()
        // Polls up to 1000 times, running queued main-looper work and then sleeping 10 ms, because
        // the answer arrives from another thread. It returns the last line once the tag has at
        // least two lines, otherwise it fails with an error.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            val logs = ShadowLog.getLogsForTag("LoginViewModel").map { it.msg }
            if (logs.size >= 2) return logs.last()
            Thread.sleep(10)
        }
        error("no answer handled")
    }
}
