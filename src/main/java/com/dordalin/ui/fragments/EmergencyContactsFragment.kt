package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordalin.R
import com.dordalin.databinding.FragmentEmergencyContactsBinding
import com.dordalin.list.adapter.StringAdapter
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.viewmodel.EmergencyContactsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The phones told when the user sends an SOS: the list, a phone to add, a tap on a phone removes it. */
class EmergencyContactsFragment : ViewModelFragment<EmergencyContactsViewModel>() {
    override val viewModel: EmergencyContactsViewModel by viewModel()

    private lateinit var binding: FragmentEmergencyContactsBinding
    private val adapter = StringAdapter(R.layout.holder_emergency_contact) { phone, _ -> viewModel.remove(phone) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emergency_contacts, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contactsList.layoutManager = LinearLayoutManager(requireContext())
        binding.contactsList.adapter = adapter
        viewModel.contacts.observe(viewLifecycleOwner, Observer { contacts -> adapter.setItems(contacts.map { it.phone }) })
        binding.addContactButton.setOnClickListener {
            val phone = binding.phoneInput.text.toString().trim()
            if (phone.isEmpty()) {
                showError(getString(R.string.error_phone_invalid))
            } else {
                viewModel.add(phone)
                binding.phoneInput.text = null
            }
        }
    }
}
