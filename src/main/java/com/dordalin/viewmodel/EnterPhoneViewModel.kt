/*
 * Backs a phone entry screen. The field starts with the dial code for the network's country. A
 * mediator then reformats each edit as the user types, updates the flag for the parsed region and
 * publishes whether the number is valid. sendCode sends the last parsed number in E164 form to
 * either the authentication or the add-login use case, chosen by isAuthentication. It drives the
 * shared dialog and error LiveData, and sets complete on success.
 */
package com.dordalin.viewmodel

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.PhoneLogin
import com.dordalin.domain.usecase.AddPhoneLoginUseCase
import com.dordalin.domain.usecase.PhoneAuthUseCase
import com.dordalin.helpers.CountryHelper
import com.dordalin.helpers.PhoneNumberHelper
import com.dordalin.viewmodel.abstraction.IViewModel
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import kotlinx.coroutines.launch

class EnterPhoneViewModel(
    private val authUseCase: PhoneAuthUseCase,
    private val addUseCase: AddPhoneLoginUseCase,
    private val phoneNumberHelper: com.dordalin.helpers.PhoneNumberHelper,
    app: Application
) : AndroidViewModel(app), IViewModel {

    /**
     * Updated on every phone edit by the mediator below. It stays null while the text cannot be
     * parsed.
     */
    var parsedPhoneNumber: Phonenumber.PhoneNumber? = null
        private set

    private val _isValidPhone = MutableLiveData(false)
    private val _flag = MutableLiveData<String>()
    private val _complete = MutableLiveData<Boolean>()
    private val phoneMediator = MediatorLiveData<String>()

    val isValidPhone : LiveData<Boolean> = _isValidPhone
    val flag : LiveData<String> = _flag
    val complete : LiveData<Boolean> = _complete
    val phone = MutableLiveData("+")
    var isAuthentication = true

    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()

    init {
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The dial code is prefilled only when the region lookup returns a nonzero code. Otherwise
        // the field stays "+".
        val isoCode = tm.networkCountryIso.uppercase()
        val code = phoneNumberHelper.getCountryCodeForRegion(isoCode)
        _flag.value = CountryHelper.getFlagByCode(isoCode)
        if (code != 0) phone.value = "+$code"

        // observeForever below keeps this source active without a lifecycle owner, so formatting
        // runs even when no screen observes phoneMediator.
        phoneMediator.addSource(phone) {
            var formatted = ""
            // Text that has lost its leading plus is replaced by "+". That write re-runs this
            // block with a parseable prefix.
            if (!it.startsWith("+")) {
                phone.value = "+"
                return@addSource
            }
            parsedPhoneNumber = phoneNumberHelper.getPhoneNumber(it)

            if(parsedPhoneNumber == null) { _isValidPhone.value = false; return@addSource; }

            val region = phoneNumberHelper.getRegionCodeForCountryCode(parsedPhoneNumber!!.countryCode)
            val formatter = phoneNumberHelper.getAsYouTypeFormatter(region)
            _flag.value = CountryHelper.getFlagByCode(region)
            // Spaces and dashes are stripped, then each remaining character goes through the
            // as-you-type formatter. Only the output after the last character is kept, so
            // formatted holds the whole number in the region's layout.
            it.replace("[\\s-]".toRegex(), "").forEachIndexed {
                index, c -> formatted = formatter.inputDigit(c)
            }
            // The result is written back only when it differs. The write re-runs this block on the
            // formatted text.
            if (it != formatted) phone.value = formatted

            _isValidPhone.value = phoneNumberHelper.isValidNumber(parsedPhoneNumber!!)
        }
        phoneMediator.observeForever {}
    }

    fun setFlag(flag: String) {
        _flag.value = flag
    }

    fun setPhoneDialCode(code: String) {
        phone.value = code
    }

    fun setComplete(complete: Boolean) {
        _complete.value = complete
    }

    fun sendCode() {
        val phone =
            parsedPhoneNumber?.let {
                // An unparsed number is sent as an empty string.
                phoneNumberHelper.getFormattedPhone(it, PhoneNumberUtil.PhoneNumberFormat.E164)
            } ?: ""

        viewModelScope.launch {
            dialogVisibility.value = true

            val ruc = if (isAuthentication) authUseCase else addUseCase

            when (val result = ruc.execute(PhoneLogin(phone))) {
                is RequestResult.Success -> { val code = result.data; setComplete(true) }
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion {
            // This runs however the launched block ends, including failure or cancellation, so the
            // dialog is always hidden.
            dialogVisibility.value = false
        }
    }
}
