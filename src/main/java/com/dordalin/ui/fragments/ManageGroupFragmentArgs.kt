/*
 * Carries the one required group argument of the manage-group screen through navigation, packing
 * it into a Bundle under the key "arg_group" and rebuilding it from one. toBundle and fromBundle
 * must use the same key. Each checks at runtime whether GroupWithUsers is Parcelable or
 * Serializable and throws UnsupportedOperationException when it is neither.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordalin.domain.model.GroupWithUsers
import java.io.Serializable

data class ManageGroupFragmentArgs(
    val argGroup: GroupWithUsers
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(GroupWithUsers::class.java)) {
            result.putParcelable("arg_group", this.argGroup as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GroupWithUsers::class.java)) {
            result.putSerializable("arg_group", this.argGroup as Serializable)
        } else {
            throw UnsupportedOperationException(GroupWithUsers::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageGroupFragmentArgs {
            // The class loader is set before reading so the stored group can be restored with this
            // app's classes.
            bundle.setClassLoader(ManageGroupFragmentArgs::class.java.classLoader)
            val __argGroup : GroupWithUsers?
            if (bundle.containsKey("arg_group")) {
                if (Parcelable::class.java.isAssignableFrom(GroupWithUsers::class.java) ||
                    Serializable::class.java.isAssignableFrom(GroupWithUsers::class.java)) {
                    __argGroup = bundle.get("arg_group") as GroupWithUsers?
                } else {
                    throw UnsupportedOperationException(GroupWithUsers::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that holds null ends here, and a missing key ends below, both in
                // IllegalArgumentException, so fromBundle never returns args with a null group.
                if (__argGroup == null) {
                    throw IllegalArgumentException("Argument \"arg_group\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"arg_group\" is missing and does not have an android:defaultValue")
            }
            return ManageGroupFragmentArgs(__argGroup)
        }
    }
}
