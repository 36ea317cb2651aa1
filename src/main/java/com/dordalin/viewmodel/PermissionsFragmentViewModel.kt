package com.dordalin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.usecase.GetCurrentUserUseCase
import com.dordalin.viewmodel.abstraction.IViewModel
import kotlinx.coroutines.launch

/** Which of the permissions the app asks for at start are granted; continuing needs them all. */
class PermissionsFragmentViewModel(
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : ViewModel(), IViewModel {

    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()

    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name

    private val _fileSystem = MutableLiveData<Boolean>()
    private val _motionSensors = MutableLiveData<Boolean>()
    private val _location = MutableLiveData<Boolean>()
    val fileSystem: LiveData<Boolean> = _fileSystem
    val motionSensors: LiveData<Boolean> = _motionSensors
    val location: LiveData<Boolean> = _location

    val continueButton: LiveData<Boolean> = MediatorLiveData(false).apply {
        val update = { _: Boolean? ->
            value = _fileSystem.value == true && _motionSensors.value == true && _location.value == true
        }
        addSource(_fileSystem, update)
        addSource(_motionSensors, update)
        addSource(_location, update)
    }

    init {
        viewModelScope.launch {
            when (val result = getCurrentUserUseCase.execute()) {
                is RequestResult.Success -> _name.value = result.data?.name ?: ""
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden -> error.value = result.message
            }
        }
    }

    fun setLocation(granted: Boolean) {
        _location.value = granted
    }

    fun setMotionsSensors(granted: Boolean) {
        _motionSensors.value = granted
    }

    fun setFileSystem(granted: Boolean) {
        _fileSystem.value = granted
    }
}
