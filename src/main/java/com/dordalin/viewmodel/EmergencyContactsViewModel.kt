package com.dordalin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.model.EmergencyContact
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.usecase.AddEmergencyContactUseCase
import com.dordalin.domain.usecase.GetEmergencyContactUseCase
import com.dordalin.domain.usecase.RemoveEmergencyContactUseCase
import com.dordalin.viewmodel.abstraction.IViewModel
import kotlinx.coroutines.launch

/** The phones told when the user sends an SOS. */
class EmergencyContactsViewModel(
    private val addEmergencyContactUseCase: AddEmergencyContactUseCase,
    private val removeEmergencyContactUseCase: RemoveEmergencyContactUseCase,
    private val getEmergencyContactUseCase: GetEmergencyContactUseCase
) : ViewModel(), IViewModel {

    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()

    private val _contacts = MutableLiveData<List<EmergencyContact>>()
    val contacts: LiveData<List<EmergencyContact>> = _contacts

    init {
        loadContacts()
    }

    fun add(phone: String) {
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = addEmergencyContactUseCase.execute(phone)) {
                is RequestResult.Success -> loadContacts()
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    fun remove(phone: String) {
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = removeEmergencyContactUseCase.execute(phone)) {
                is RequestResult.Success -> loadContacts()
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    private fun loadContacts() {
        viewModelScope.launch {
            when (val result = getEmergencyContactUseCase.execute()) {
                is RequestResult.Success -> _contacts.value = result.data ?: emptyList()
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }
    }
}
