/*
 * Looks up a phone number in the device contacts through the content resolver and builds a Contact
 * from the first matching row's display name and photo. retrieveContact works in two steps in
 * order: a PhoneLookup query gives the contact id and name, then that id, when present, opens the
 * contact's photo stream, which is decoded into a bitmap. retrieveContacts repeats this per
 * number, so each number costs its own queries.
 */
package com.dordalin.helpers

import android.content.ContentResolver
import android.content.Context
import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Contacts.openContactPhotoInputStream
import android.provider.ContactsContract.PhoneLookup

import com.dordalin.list.item.Contact

import java.io.IOException

class ContactsHelper(private val applicationContext: Context) {

    fun retrieveContact(phoneNumber: String): Contact {
        val resolver: ContentResolver = applicationContext.contentResolver
        // The number is URI-encoded so characters such as '+' or '#' stay within the single path
        // segment the filter URI expects.
        val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
        val cursor =
            resolver.query(uri, arrayOf(PhoneLookup.DISPLAY_NAME, PhoneLookup._ID), null, null, null)

        // A null cursor or an empty result yields a null id and name; only the first row is read,
        // so other contacts sharing the number are ignored.
        val (id, displayName) = cursor?.use {
            if (it.moveToFirst()) {
                val idColumnIndex = it.getColumnIndex(PhoneLookup._ID)
                // getColumnIndex returns -1 for a column the cursor lacks, so both reads are
                // guarded and give null instead.
                val id = if (idColumnIndex >= 0) it.getString(idColumnIndex) else null
                val displayColumnIndex = it.getColumnIndex(PhoneLookup.DISPLAY_NAME)
                val displayName =
                    if (displayColumnIndex >= 0) it.getString(displayColumnIndex) else null

                id to displayName
            } else {
                null to null
            }
        } ?: (null to null)

        var avatar: Bitmap? = null
        // Without a matched id there is nothing to load a photo for, so the avatar stays null.
        if (id != null) {
            try {
                val inputStream = openContactPhotoInputStream(
                    resolver,
                    ContentUris.withAppendedId(Contacts.CONTENT_URI, id.toLong())
                )
                // A null stream means the contact has no photo; decodeStream returns null for data
                // it cannot decode, so avatar may still be null here.
                avatar = inputStream?.use { BitmapFactory.decodeStream(inputStream) }
            } catch (e: IOException) {
                // The contact is returned without a photo
            }
        }

        // The phone number is always kept as given, even when name and avatar are both null.
        return Contact(phoneNumber, displayName, avatar)
    }

    fun retrieveContacts(numbers: Collection<String>) =
        numbers.map { retrieveContact(it) }
}
