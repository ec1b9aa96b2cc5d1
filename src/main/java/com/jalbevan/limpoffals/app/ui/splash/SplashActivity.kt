package com.jalbevan.limpoffals.app.ui.splash

import androidx.appcompat.app.AppCompatActivity
import com.jalbevan.limpoffals.R

/**
 * Launcher activity: hosts splash_graph (R.layout.activity_splash), whose SplashFragment opens MainActivity.
 */
class SplashActivity : AppCompatActivity(R.layout.activity_splash)
