/*
 * Shows the splash layout, then starts MainActivity after a two-second delay with isSignedIn set
 * to true. The delay is posted on the current thread's looper when the view is created. When it
 * fires, launchMainScreen starts the activity only if the fragment is still attached.
 */
package com.jalbevan.limpoffals.app.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.MainActivity
import com.jalbevan.limpoffals.app.MainActivityArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : Fragment() {

    private val SPLASH_TIME_OUT = 2000L
    private val viewModel: SplashViewModel by viewModel()


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Each call to onCreateView posts a new delayed launch, so recreating the view schedules
        // another one.
        Handler(Looper.myLooper()!!).postDelayed({
            launchMainScreen(true)
        }, SPLASH_TIME_OUT)

        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    private fun launchMainScreen(isSignedIn: Boolean) {

        // isAdded guards requireContext, which throws if the fragment was detached before the
        // delay ended.
        if(isAdded){

            val intent = Intent(requireContext(), MainActivity::class.java)

            // CLEAR_TASK with NEW_TASK ends the current task, so Back does not return to the
            // splash.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            intent.putExtras(MainActivityArgs(isSignedIn).toBundle())

            startActivity(intent)
        }

    }

}
