/*
 * Defines the fixed set of analytics events, each with its event name. Callers attach parameters
 * through setCustomParams, and getAllParams returns them with the current time added.
 */
package com.dordalin.analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * params belongs to the enum constant, so every use of that event shares one list until
 * setCustomParams replaces it.
 */
enum class FirebaseEvents(val type: String, private var params: MutableList<CustomParam> = mutableListOf()): IFirebaseEvent {
    GetStarted("Get_Started"),
    EntryLoginButton("Entry_Login_Button"),
    RegistrationComplete("Registration_Complete"),
    LogIn("Log_In"),
    AllowGeo("Allow_Geo"),
    SendCode("Send_Code"),
    JoinCircle("Join_Circle"),
    Logout("Logout"),
    DeleteAccount("Delete_Account");

    override fun setCustomParams(customParams: MutableList<CustomParam>): FirebaseEvents {
        this.params = customParams
        return this
    }

    override fun getAllParams(): List<CustomParam> {
        // Each call appends a new timestamp and date to the stored list itself, so the list passed
        // to setCustomParams also changes and grows by two entries per call.
        params.add(CustomParam("event_timestamp", getEventTimestamp()))
        params.add(CustomParam("event_date", getEventDate()))

        return params
    }

    private fun getEventTimestamp() = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    private fun getEventDate(): String {
        val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm Z", Locale.getDefault())
        return formatter.format(Date())
    }

    enum class LoginTypes {
        Phone,
        Facebook,
        Google,
    }
}
