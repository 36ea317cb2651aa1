/*
 * Typed wrapper for the single required place argument, which converts it to and from a Bundle
 * under the "arg_place" key. toBundle picks Parcelable or Serializable storage by checking the
 * class at runtime. fromBundle reverses this and rejects a missing or null value with
 * IllegalArgumentException.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordalin.domain.model.PlaceWithGroups
import java.io.Serializable

data class ViewPlaceFragmentArgs(
    val argPlace: PlaceWithGroups,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as Parcelable, and
        // the cast cannot fail because the same check chose the branch.
        if (Parcelable::class.java.isAssignableFrom(PlaceWithGroups::class.java)) {
            result.putParcelable("arg_place", this.argPlace as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlaceWithGroups::class.java)) {
            result.putSerializable("arg_place", this.argPlace as Serializable)
        } else {
            throw UnsupportedOperationException(PlaceWithGroups::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewPlaceFragmentArgs {
            // Setting the class loader lets the Bundle rebuild app classes such as PlaceWithGroups
            // when it reads the stored value.
            bundle.classLoader = ViewPlaceFragmentArgs::class.java.classLoader
            val __argPlace : PlaceWithGroups?
            if (bundle.containsKey("arg_place")) {
                if (Parcelable::class.java.isAssignableFrom(PlaceWithGroups::class.java) ||
                        Serializable::class.java.isAssignableFrom(PlaceWithGroups::class.java)) {
                    __argPlace = bundle.get("arg_place") as PlaceWithGroups?
                } else {
                    throw UnsupportedOperationException(PlaceWithGroups::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails here, separately from a key that is
                // missing entirely below.
                if (__argPlace == null) {
                    throw IllegalArgumentException("Argument \"arg_place\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"arg_place\" is missing and does not have an android:defaultValue")
            }
            return ViewPlaceFragmentArgs(__argPlace)
        }
    }
}
