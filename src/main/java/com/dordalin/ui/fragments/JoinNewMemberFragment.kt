package com.dordalin.ui.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dordalin.R
import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.databinding.FragmentJoinNewMemberBinding
import com.dordalin.deeplinks.helpers.IDeepLinkHelper
import com.dordalin.deeplinks.params.JoinGroupDeepLinkParams
import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.helpers.GroupHelper
import com.dordalin.viewmodel.JoinNewMemberViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

/** Invites a member to a circle: pick the circle, then share its link or code, or text it to a contact. */
class JoinNewMemberFragment : BottomSheetDialogFragment() {

    val viewModel: JoinNewMemberViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        JoinNewMemberFragmentSpecialInlinedViewModelClosure(this, null, null)
    )
    val analyticsLogger: AnalyticsLogger by inject()
    val groupHelper: GroupHelper by inject()
    private val currentUserData: ICurrentUserData by inject()
    private val deepLinkHelper: IDeepLinkHelper<JoinGroupDeepLinkParams> by inject()

    lateinit var binding: FragmentJoinNewMemberBinding
    var selectedGroup: GroupWithUsers? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_new_member, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val groupId = arguments?.get(ARG_GROUP_ID) as Int?
        val fromTooltip = arguments?.getBoolean(ARG_FROM_TOOLTIP) ?: false

        viewModel.getCircles().observe(viewLifecycleOwner, Observer { circles ->
            if (selectedGroup == null) {
                selectedGroup = circles.find { it.id == groupId } ?: if (fromTooltip) circles.firstOrNull() else null
            }
            binding.selectedItem.text = selectedGroup?.let { groupHelper.getName(it) }
                ?: getString(R.string.you_have_not_selected_group)
        })

        binding.selectedItem.setOnClickListener(JoinNewMemberFragmentOnViewCreatedClosure4(this))
        binding.shareCodeButton.setOnClickListener(JoinNewMemberFragmentOnViewCreatedClosure3(this))
        binding.shareLinkButton.setOnClickListener(JoinNewMemberFragmentSamAndroidViewViewOnClickListenerClosure0 {
            createDynamicLink(JoinNewMemberFragmentShareLinkClosure(this))
        })
        binding.sendSmsButton.setOnClickListener(JoinNewMemberFragmentSamAndroidViewViewOnClickListenerClosure0 {
            startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT)
        })
    }

    fun createDynamicLink(onComplete: (Uri?) -> Unit) {
        val group = selectedGroup ?: return
        deepLinkHelper.createLink(JoinGroupDeepLinkParams(group.joinCode.toString(), currentUserData.id), onComplete)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val contactUri = data?.data
        if (requestCode != PICK_CONTACT || resultCode != Activity.RESULT_OK || contactUri == null) return
        val phone = requireContext().contentResolver.query(
            contactUri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null
        )?.use { if (it.moveToFirst()) it.getString(0) else null } ?: return
        createDynamicLink(JoinNewMemberFragmentOnActivityResultInlinedUseLambda1(phone, this))
    }

    companion object {
        private const val ARG_GROUP_ID = "group_id"
        private const val ARG_FROM_TOOLTIP = "from_tooltip"
        private const val PICK_CONTACT = 1

        fun newInstance(groupId: Int?, fromTooltip: Boolean = false) = JoinNewMemberFragment().apply {
            arguments = bundleOf(ARG_GROUP_ID to groupId, ARG_FROM_TOOLTIP to fromTooltip)
        }
    }
}
