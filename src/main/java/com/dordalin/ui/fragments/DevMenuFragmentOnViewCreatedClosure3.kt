/*
 * Click handler that asks Firebase for the instance ID asynchronously. On success it logs the push
 * token, copies it to the clipboard and shows a short confirmation toast. On failure it shows an
 * error toast and logs the exception.
 */
package com.dordalin.ui.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.dordalin.datalayer.TAG
import com.google.firebase.iid.FirebaseInstanceId

internal class DevMenuFragmentOnViewCreatedClosure3(private val fragment: DevMenuFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // This call returns at once and the listeners run later, so the fragment must still be
        // attached by then, or requireContext throws.
        FirebaseInstanceId.getInstance()
            .instanceId
            .addOnSuccessListener { result ->
                val clipboardManager = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val label = "Push-token"
                val token = result.token

                fragment.logger.log(fragment.TAG, "push-token: $token")

                // The label only describes the clip; the pasted text is the token alone.
                val clip = ClipData.newPlainText(label, token)
                clipboardManager.setPrimaryClip(clip)

                Toast.makeText(fragment.requireContext(), "Готово!", Toast.LENGTH_SHORT).show()
            }
            .addOnFailureListener { exception ->
                Toast.makeText(
                    fragment.requireContext(),
                    "Что-то пошло не так, см. логи!",
                    Toast.LENGTH_SHORT
                ).show()
                fragment.logger.logE(fragment.TAG, "Get push token error", exception)
            }
    }
}
