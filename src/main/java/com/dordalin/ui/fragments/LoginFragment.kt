package com.dordalin.ui.fragments

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.databinding.FragmentLoginBinding
import com.dordalin.datalayer.TAG
import com.dordalin.domain.storage.ILogger
import com.dordalin.helpers.GoogleAuthHelper
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.AuthFragment
import com.dordalin.viewmodel.LoginViewModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Sign-in with an existing account: Facebook, Google or a phone number. */
class LoginFragment : AuthFragment<LoginViewModel>() {

    companion object {
        private const val GOOGLE_SIGN_IN_CODE = 9001
        private const val FACEBOOK_CONNECTION_FAILURE_MESSAGE = "CONNECTION_FAILURE: CONNECTION_FAILURE"
    }

    override val viewModel: LoginViewModel by viewModel()
    override val isFullScreen = true
    override val statusBarColor = android.R.color.transparent

    private val logger: ILogger by inject()
    private val googleAuthHelper: GoogleAuthHelper by inject()

    private lateinit var binding: FragmentLoginBinding
    private lateinit var googleSignInClient: GoogleSignInClient
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        binding.viewModel = viewModel

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(getString(R.string.google_server_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model sends the Facebook token once the SDK's login sets it (or at once if it is already set)
        binding.signupByFacebook.setOnClickListener {
            if (AccessToken.getCurrentAccessToken() == null) binding.facebookLoginSdkButton.performClick()
            viewModel.signUpByFacebook()
        }
        binding.facebookLoginSdkButton.setFragment(this)
        binding.facebookLoginSdkButton.registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {}

            override fun onCancel() {}

            override fun onError(exception: FacebookException) {
                if (exception.message == FACEBOOK_CONNECTION_FAILURE_MESSAGE) {
                    showError(getString(R.string.no_internet_connection))
                } else {
                    logger.logE(TAG, "Facebook auth error", exception)
                    showError(getString(R.string.bad_request))
                }
            }
        })

        binding.signupByGoogle.setOnClickListener {
            startActivityForResult(googleSignInClient.signInIntent, GOOGLE_SIGN_IN_CODE)
        }

        binding.signupByPhone.setOnClickListener {
            findNavController().navigateSafe(R.id.action_loginFragment_to_enterPhoneFragment)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != GOOGLE_SIGN_IN_CODE) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
            return
        }
        val googleAccount = try {
            googleAuthHelper.getAccount(data)
        } catch (exception: ApiException) {
            when (exception.statusCode) {
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> return
                CommonStatusCodes.NETWORK_ERROR -> showError(getString(R.string.no_internet_connection))
                else -> {
                    logger.logE(TAG, "Google auth error", exception)
                    showError(getString(R.string.bad_request))
                }
            }
            null
        }

        if (googleAccount != null) {
            val hostActivity = requireActivity()
            GetGoogleAccessTokenTask {
                viewModel.signUpByGoogle(googleAuthHelper.getAccessToken(hostActivity, googleAccount))
            }.execute()
        }
    }

    // Runs the handler off the main thread.
    private class GetGoogleAccessTokenTask(val handler: () -> Unit) : AsyncTask<Unit, Unit, String?>() {
        override fun doInBackground(vararg params: Unit): String? {
            handler()
            return null
        }
    }
}
