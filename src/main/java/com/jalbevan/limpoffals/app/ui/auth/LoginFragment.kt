/*
 * A login screen whose view comes from its generated binding, inflated with the fragment's own
 * layoutInflater. Once the view is created, it wires the login button to LoginViewModel, which
 * Koin supplies lazily. Taps only start the view model's login call.
 */
package com.jalbevan.limpoffals.app.ui.auth

import android.os.Bundle
import android.view.View
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.databinding.FragmentLoginBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment<FragmentLoginBinding>() {
    override fun getViewBinding(): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<LoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initListener reads binding, so it runs only after the view has been created.
        initListener()
    }

    private fun initListener() {
        with(binding) {
            loginBtn.setOnClickListener {
                viewModel.login()
            }
        }
    }
}
