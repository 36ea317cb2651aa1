/*
 * Click handler that replaces the photo-options dialog with an avatar picker. It closes the
 * earlier dialog, builds a three-column grid of avatars seeded with the user's current avatar id,
 * and wires the picker's cancel and add buttons to their own handlers.
 */
package com.dordalin.ui.fragments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.list.adapter.AvatarRecycleViewAdapter
import com.dordalin.map.AvatarsMap
import com.google.android.material.button.MaterialButton

internal class AccountFragmentShowChangeAvatarDialogClosure2(
    private val fragment: AccountFragment
): View.OnClickListener {
    override fun onClick(clickedView: View?) {
        // Requires that changePhotoDialog is set before this click fires; if it is null, this line
        // throws.
        fragment.changePhotoDialog!!.dismiss()

        val activity = fragment.requireActivity()
        val avatarHelper = fragment.avatarHelper
        val user = fragment.viewModel.user.value
        // Falls back to WHITE_BOY when no user is loaded or the user has no avatar id.
        val avatarId = user?.avatarId?: AvatarsMap.WHITE_BOY.avatarId

        val avatarsAdapter = AvatarRecycleViewAdapter(activity, avatarHelper, avatarId)
        val view = fragment.layoutInflater.inflate(
            R.layout.dialog_select_avatar,
            null)
        val dialog = fragment.createDialog(view, true)
        dialog.findViewById<RecyclerView>(R.id.avatarList)!!.layoutManager =
            GridLayoutManager(fragment.requireActivity(), 3)
        dialog.findViewById<RecyclerView>(R.id.avatarList)!!.adapter = avatarsAdapter
        dialog.findViewById<TextView>(R.id.cancel)!!.setOnClickListener(AccountFragmentShowChangeAvatarDialogClosure2x1(dialog))
        dialog.findViewById<MaterialButton>(R.id.addAvatarButton)!!
            .setOnClickListener(AccountFragmentShowChangeAvatarDialogClosure2x2(fragment, avatarsAdapter, dialog))
    }
}
