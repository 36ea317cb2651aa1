/*
 * Runs the account screen, where the user can see and rename their profile, change the avatar,
 * link or unlink phone, Google and Facebook logins, log out and delete the account. Data flows one
 * way: `AccountViewModel` LiveData drives observers that update the binding, while clicks and
 * dialog buttons call back into the view model. Results from the external Google, gallery and
 * Facebook flows return through `onActivityResult` and are routed by request code. `onCreateView`
 * must run before `onViewCreated`, because it assigns the lateinit `binding` and
 * `mGoogleApiClient` that the click handlers use.
 */
package com.dordalin.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dordalin.R
import com.dordalin.databinding.FragmentAccountBinding
import com.dordalin.datalayer.TAG
import com.dordalin.domain.model.response.Login
import com.dordalin.domain.model.response.LoginTypes
import com.dordalin.domain.storage.ILogger
import com.dordalin.helpers.AvatarHelper
import com.dordalin.helpers.FacebookAuthHelper
import com.dordalin.helpers.GoogleAuthHelper
import com.dordalin.helpers.PhoneNumberHelper
import com.dordalin.location.LocationService
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.ui.activities.AuthActivity
import com.dordalin.viewmodel.AccountViewModel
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

class AccountFragment : ViewModelFragment<AccountViewModel>() {

    /**
     * Request codes let `onActivityResult` tell the three external flows apart. The failure
     * message is compared with the whole text of a `FacebookException` message.
     */
    companion object {
        private const val GALLERY_PHOTO_CODE = 1
        private const val GOOGLE_SIGN_IN_CODE = 9001
        private const val FACEBOOK_SIGN_IN_CODE = 64206
        private const val FACEBOOK_CONNECTION_FAILURE_MESSAGE =
            "CONNECTION_FAILURE: CONNECTION_FAILURE"
    }

    override val viewModel: AccountViewModel by viewModel()
    override val isToolbarVisible = true
    override val isDisplayHomeAsUpEnabled = true
    /**
     * Lazy, because `getString` needs an attached context; the title is resolved on first read,
     * not at construction.
     */
    override val toolbarTitle: String by lazy {
        getString(R.string.my_account)
    }
    override val isFullScreen = false
    override val isLightStatusBar = false

    /**
     * Koin `inject` resolves each helper lazily on first access, not when the fragment is created.
     */
    internal val avatarHelper: AvatarHelper by inject()
    private val phoneNumberHelper: PhoneNumberHelper by inject()
    private val logger: ILogger by inject()
    private val googleAuthHelper: GoogleAuthHelper by inject()
    internal val facebookAuthHelper: FacebookAuthHelper by inject()

    /**
     * Both are assigned in `onCreateView`; reading them earlier throws
     * `UninitializedPropertyAccessException`.
     */
    internal lateinit var binding: FragmentAccountBinding
    internal lateinit var mGoogleApiClient: GoogleSignInClient
    /**
     * Holds the avatar dialog that is open, so the gallery result can dismiss it; null when none
     * is showing.
     */
    internal var changePhotoDialog: AlertDialog? = null
    /**
     * Created with the fragment, registered with the SDK button in `onViewCreated`, and given
     * Facebook results in `onActivityResult`.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToRoot` is false because the fragment returns `binding.root` itself and the
        // container adds it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false)
        binding.viewModel = viewModel

        // Every observer is tied to `viewLifecycleOwner`, so it stops receiving values when the
        // view is destroyed, even if the fragment lives on.
        viewModel.user.observe(
            viewLifecycleOwner,
            Observer { user ->
                binding.userName.setText(user.name)
                // Loads the avatar into the image view from the URL or id carried by the user.
                avatarHelper.getAvatar(user.avatarUrl, user.avatarId, binding.userAvatar)
            }
        )

        viewModel.googleAccountAlreadyInUse.observe(
            viewLifecycleOwner,
            AccountFragmentOnCreateViewClosure2(this)
        )

        viewModel.facebookAccountAlreadyInUse.observe(
            viewLifecycleOwner,
            AccountFragmentOnCreateViewClosure3(this)
        )

        // After the view model reports a successful Facebook link, the helper's `logOut` ends the
        // SDK session; a false value does nothing.
        viewModel.completeFacebookLogin.observe(viewLifecycleOwner, Observer { isSuccess ->
            if (isSuccess) {
                facebookAuthHelper.logOut()
            }
        })

        // LiveData only delivers values once the owner is started, so `mGoogleApiClient`, assigned
        // further down in this method, is set by the time this runs.
        viewModel.completeGoogleLogin.observe(viewLifecycleOwner, Observer { isSuccess ->
            if (isSuccess) {
                mGoogleApiClient.signOut()
            }
        })

        // Stops the location service, opens `AuthActivity`, and finishes the host so that Back
        // cannot return to the signed-out account screen.
        viewModel.completeLogOut.observe(viewLifecycleOwner, Observer { isSuccess ->
            if (isSuccess) {
                activity?.stopService(Intent(activity, LocationService::class.java))
                startActivity(Intent(requireActivity(), AuthActivity::class.java))
                requireActivity().finish()
            }
        })

        viewModel.logins.observe(viewLifecycleOwner, Observer { logins ->
            configureLogins(logins)
        })

        // The options ask for a server auth code for the client id in resources, plus the user's
        // email.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(getString(R.string.google_server_client_id))
            .requestEmail()
            .build()

        mGoogleApiClient = GoogleSignIn.getClient(requireActivity(), gso)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pan mode shifts the window instead of resizing it while the keyboard is open for the
        // name field.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding.addGoogleLogin.setOnClickListener {
            val signInIntent = mGoogleApiClient.signInIntent
            startActivityForResult(signInIntent, GOOGLE_SIGN_IN_CODE)
        }

        binding.addFacebookLogin.setOnClickListener {
            // The visible button just clicks the SDK login button, which starts the Facebook flow
            // whose callback is registered below.
            binding.facebookLoginSdkButton.performClick()
        }

        binding.addPhoneLogin.setOnClickListener(AccountFragmentOnViewCreatedClosure3)

        // All three remove buttons share `deleteLogin`, which branches on the clicked view's id.
        binding.removePhoneLogin.setOnClickListener(::deleteLogin)
        binding.removeFacebookLogin.setOnClickListener(::deleteLogin)
        binding.removeGoogleLogin.setOnClickListener(::deleteLogin)

        // On Done, the trimmed name is sent, focus is cleared and the keyboard is hidden.
        // Returning false leaves the action unconsumed, so default handling still runs.
        binding.userName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.updateName(binding.userName.text.trim().toString())
                binding.userName.clearFocus()
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(requireView().windowToken, 0)
            }
            false
        }

        binding.logOut.setOnClickListener {
            viewModel.logOut()
        }

        binding.deleteAccount.setOnClickListener(AccountFragmentOnViewCreatedClosure9(this))

        // Binding the SDK button to this fragment makes the login result arrive in this fragment's
        // `onActivityResult`.
        binding.facebookLoginSdkButton.setFragment(this)
        binding.facebookLoginSdkButton.registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    viewModel.addFacebookLogin()
                }

                // A cancelled Facebook login shows nothing and changes no state.
                override fun onCancel() {
                }

                override fun onError(exception: FacebookException) {
                    // Only an exact match with the connection-failure text shows the no-internet
                    // message; every other error is logged and shown as a bad request.
                    when (exception.message) {
                        FACEBOOK_CONNECTION_FAILURE_MESSAGE -> {
                            showError(getString(R.string.no_internet_connection))
                        }
                        else -> {
                            logger.logE(TAG, "Facebook auth error", exception)
                            showError(getString(R.string.bad_request))
                        }
                    }
                }
            }
        )

        binding.userAvatar.setOnClickListener {
            showChangeAvatarDialog()
        }

        binding.changeAvatar.setOnClickListener {
            showChangeAvatarDialog()
        }
    }

    /**
     * Unknown request codes fall through and are ignored; `resultCode` is used only by the
     * Facebook branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            GOOGLE_SIGN_IN_CODE -> {
                // The try expression yields the account, or null once the error has been reported.
                // A cancelled sign-in returns at once with no message.
                val googleAccount = try {
                    googleAuthHelper.getAccount(data)
                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> return
                        CommonStatusCodes.NETWORK_ERROR -> {
                            showError(getString(R.string.no_internet_connection))
                        }
                        else -> {
                            logger.logE(TAG, "Google auth error", exception)
                            showError(getString(R.string.bad_request))
                        }
                    }
                    null
                }

                if (googleAccount != null) {
                    // The activity is captured here on the main thread, so the background block
                    // does not call `requireActivity` itself.
                    val hostActivity = requireActivity()
                    GetGoogleAccessTokenTask {
                        val accessToken = googleAuthHelper.getAccessToken(
                            hostActivity,
                            googleAccount
                        )
                        viewModel.addGoogleLogin(accessToken)
                    }.execute()
                }
            }
            GALLERY_PHOTO_CODE -> {
                // If the picker returns no data or no URI, nothing is updated and the dialog stays
                // open.
                data?.data?.also {
                    viewModel.updateAvatar(it)
                    changePhotoDialog?.dismiss()
                    changePhotoDialog = null
                }
            }

            FACEBOOK_SIGN_IN_CODE -> {
                // The callback manager passes the result on to the `FacebookCallback` registered
                // in `onViewCreated`.
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Builds a non-cancelable confirmation dialog (the `createDialog` default) and wires its
     * Delete button by the clicked view's id. An id that matches no branch leaves Delete without a
     * listener.
     */
    private fun deleteLogin(view: View) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_delete_item, null)
        val dialog = createDialog(dialogView)
        // The `!!` requires `dialog_delete_item` to contain these ids; if one is missing, this
        // throws `NullPointerException`.
        dialog.findViewById<TextView>(R.id.header)!!.text = getString(R.string.remove_login_title)
        dialog.findViewById<TextView>(R.id.text)!!.text =
            getString(R.string.remove_login_description)
        dialog.findViewById<TextView>(R.id.cancel)!!
            .setOnClickListener(AccountFragmentDeleteLoginClosure(dialog))

        when (view.id) {
            R.id.removePhoneLogin -> {
                dialog.findViewById<TextView>(R.id.delete)!!.setOnClickListener {
                    viewModel.deletePhoneLogin()
                    dialog.dismiss()
                }
            }
            R.id.removeFacebookLogin -> {
                dialog.findViewById<TextView>(R.id.delete)!!.setOnClickListener {
                    viewModel.deleteFacebookLogin()
                    dialog.dismiss()
                }
            }

            R.id.removeGoogleLogin -> {
                dialog.findViewById<TextView>(R.id.delete)!!.setOnClickListener {
                    viewModel.deleteGoogleLogin()
                    dialog.dismiss()
                }
            }
        }
    }

    private fun configureLogins(logins: List<Login>) {
        // Example: Phone, Google and Facebook gives size 3 with no Apple, so the add section
        // hides. Apple, Phone and Google gives size 3 with Apple present, so it stays visible.
        // `logOut` visibility is set only in the else branch and otherwise keeps its previous
        // state.
        if (logins.size > 2 && logins.none { it.type == LoginTypes.Apple.type }) {
            binding.addLoginsLayout.visibility = View.GONE
        } else {
            binding.addLoginsLayout.visibility = View.VISIBLE
            binding.logOut.visibility = if (logins.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // Only the first phone login is shown; any others are ignored.
        val phone = logins.firstOrNull { it.type == LoginTypes.Phone.type }
        if (phone == null) {
            binding.addPhoneLogin.visibility = View.VISIBLE
            binding.phoneLogin.visibility = View.GONE
            // The id text is cleared so an unlinked phone leaves no stale number in the hidden
            // row.
            binding.phoneLoginId.text = ""
        } else {
            binding.phoneLoginId.text = phoneNumberHelper.formatByDigit(phone.id)
            binding.phoneLogin.visibility = View.VISIBLE
            binding.addPhoneLogin.visibility = View.GONE
        }

        // Google and Facebook only switch between the add button and the linked row, since no id
        // text is shown for them.
        if (logins.none { it.type == LoginTypes.Google.type }) {
            binding.addGoogleLogin.visibility = View.VISIBLE
            binding.googleLogin.visibility = View.GONE
        } else {
            binding.addGoogleLogin.visibility = View.GONE
            binding.googleLogin.visibility = View.VISIBLE
        }

        if (logins.none { it.type == LoginTypes.Facebook.type }) {
            binding.addFacebookLogin.visibility = View.VISIBLE
            binding.facebookLogin.visibility = View.GONE
        } else {
            binding.addFacebookLogin.visibility = View.GONE
            binding.facebookLogin.visibility = View.VISIBLE
        }
    }

    private fun showChangeAvatarDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_change_photo, null)
        // Unlike the delete dialog, this one can be cancelled. It is stored so the gallery result
        // can dismiss it.
        changePhotoDialog = createDialog(dialogView, true)
        // Picks any image type; the chosen URI comes back under `GALLERY_PHOTO_CODE`.
        changePhotoDialog!!.findViewById<TextView>(R.id.photoGallery)!!.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startActivityForResult(
                intent,
                GALLERY_PHOTO_CODE
            )
        }

        changePhotoDialog!!.findViewById<TextView>(R.id.addAvatar)!!
            .setOnClickListener(AccountFragmentShowChangeAvatarDialogClosure2(this))
    }

    /**
     * `show()` builds and displays the dialog, so the returned dialog already has its content view
     * and `findViewById` on it can find the inflated views.
     */
    internal fun createDialog(view: View, isCancelable: Boolean = false): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setCancelable(isCancelable)
            .show()
    }

    // Runs the handler off the main thread.
    private class GetGoogleAccessTokenTask(val handler: () -> Unit) :
        AsyncTask<Unit, Unit, String?>() {
        /**
         * The result is always null and there is no `onPostExecute`, so nothing runs back on the
         * main thread. `viewModel.addGoogleLogin` is therefore called from the background thread.
         */
        override fun doInBackground(vararg params: Unit): String? {
            handler()
            return null
        }
    }
}
