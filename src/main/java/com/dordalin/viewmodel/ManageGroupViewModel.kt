package com.dordalin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.model.GroupWithUsersAndPlaces
import com.dordalin.domain.model.PlaceWithGroups
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Group
import com.dordalin.domain.model.request.Place
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.CreateGroupUseCase
import com.dordalin.domain.usecase.DeleteGroupUseCase
import com.dordalin.domain.usecase.DeleteUserFromGroupUseCase
import com.dordalin.domain.usecase.StreamAllPlacesWithCirclesFromDbUseCase
import com.dordalin.domain.usecase.StreamOwnPlacesWithGroupsFromDbUseCase
import com.dordalin.domain.usecase.UpdateGroupUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.domain.usecase.UpdatePlaceUseCase
import com.dordalin.helpers.PlaceListItem
import com.dordalin.map.PlacesMap
import com.dordalin.viewmodel.abstraction.IViewModel
import kotlinx.coroutines.launch

class ManageGroupViewModel
/**
 * Initializes the ViewModel with dependency.
 *
 * @param currentUserData Data of the currently logged-in user.
 */
(
    internal val createGroupUseCase: CreateGroupUseCase,
    private val updateGroupUseCase: UpdateGroupUseCase,
    private val placeUseCase: UpdatePlaceUseCase,
    internal val streamAllPlacesWithCirclesFromDbUseCase: StreamAllPlacesWithCirclesFromDbUseCase,
    private val streamOwnPlacesWithGroupsFromDbUseCase: StreamOwnPlacesWithGroupsFromDbUseCase,
    internal val updateMainDataUseCase: UpdateMainDataUseCase,
    internal val deleteUserFromCircleUseCase: DeleteUserFromGroupUseCase,
    internal val deleteGroupUseCase: DeleteGroupUseCase,
    val currentUserData: ICurrentUserData,
) : ViewModel(),
    IViewModel {

    var isDeleteAction: Boolean = false

    /**
     * LiveData to manage the visibility state of an alert dialog.
     * True indicates the dialog is visible, false indicates it is not.
     */
    override val dialogVisibility = MutableLiveData<Boolean>()

    /**
     * MutableLiveData to hold error messages.
     */
    override val error = MutableLiveData<String>()

    /**
     * MutableLiveData to hold completion state.
     */
    internal val mutableCompletion = MutableLiveData<Boolean>()

    /**
     * LiveData to hold completion state.
     */
    val completion: LiveData<Boolean> = mutableCompletion

    /**
     * Circle to be edited
     */
    var group = MutableLiveData<GroupWithUsersAndPlaces?>()

    /**
     * Places that belong to current user
     */
    val ownPlaces = MutableLiveData<List<PlaceWithGroups>>()

    /**
     * List of place's ids that belongs to group
     */
    var connectedPlaces = MutableLiveData<List<Int>>(mutableListOf())

    /**
     * List of all possible places to show in multiselect
     */
    var allPlaces = MutableLiveData(emptyList<PlaceWithGroups>())

    /**
     * Used to calculate diffence between user choice and actual data
     */
    var connectedPlacesStatic: List<Int> = mutableListOf()

    /**
     * LiveData indicating whether the paywall is visible.
     */
    override val paywallVisibility = MutableLiveData<Boolean>()

    /**
     * Launches the initial loading coroutine.
     */
    init {
        viewModelScope.launch(block = ManageGroupViewModelClosure(this))
    }

    /**
     * Handles errors by updating the LiveData with the provided error message.
     * This is typically used to display error messages to the UI.
     *
     * @param mes The error message to be displayed.
     */
    internal val onError: (String) -> Unit = { mes -> error.value = mes }

    /**
     * Handles subscription status, making paywall visible
     * This is typically used to display paywall.
     *
     * @param forbidden The forbidden result of a request.
     */
    internal val onForbidden: (RequestResult.Forbidden) -> Unit = { forbidden ->
        if (forbidden.becauseSubscription()) {
            // Only a subscription reason shows the paywall; other forbidden results change
            // nothing.
            paywallVisibility.value = true
        }
    }

    /**
     * Asynchronously fetches own places for the current user.
     */
    fun getOwnPlaces() {
        viewModelScope.launch {
            // Throws if the current user id is null.
            ownPlaces.value =
                streamOwnPlacesWithGroupsFromDbUseCase.execute(currentUserData.id!!)
        }
    }

    /**
     * Maps the connected place ids to list items of the matching places.
     */
    fun getFormattedConnectedPlaces(): List<PlaceListItem> {
        return buildList {
            // Items follow the order of connectedPlaces; ids with no match in allPlaces are
            // dropped.
            connectedPlaces.value?.forEach { placeId ->
                allPlaces.value?.firstOrNull { it.id == placeId }?.let { place ->
                    add(PlaceListItem(typeId = place.type, place = place))
                }
            }
        }
    }

    /**
     * Save function responsible for the logic behind updating and creating
     * @param groupRequest group to be saved
     */
    fun save(groupRequest: Group) {
        // A loaded group means the screen edits it; otherwise a new one is created.
        if (group.value != null) {
            update(groupRequest)
        } else {
            create(groupRequest)
        }
    }

    fun deleteUser(userId: Int) {
        viewModelScope.launch(block = ManageGroupViewModelDeleteUserClosure(this, userId))
            .invokeOnCompletion {
                // invokeOnCompletion also runs on failure or cancellation, so the dialog is always
                // hidden.
                dialogVisibility.value = false
            }
    }

    fun deleteGroup() {
        // Does nothing when no group is loaded.
        group.value ?: return

        viewModelScope.launch(block = ManageGroupViewModelDeleteGroupClosure(this))
            .invokeOnCompletion {
                dialogVisibility.value = false
            }
    }

    /**
     * Creates a new circle
     * @param groupRequest circle to be created
     */
    private fun create(groupRequest: Group) {
        viewModelScope.launch(block = ManageGroupViewModelCreateClosure(this, groupRequest))
            .invokeOnCompletion {
                dialogVisibility.value = false
            }
    }

    /**
     * Updates an existing circle
     * @param groupRequest circle to be updated
     */
    private fun update(groupRequest: Group) {
        val circleId = group.value!!.id
        val circleCreatorId = group.value!!.creatorId
        val currentUserId = currentUserData.id

        // If the user did not create the group, or their id is unknown, name and color are not
        // sent; only the place links change.
        if (currentUserId == null || circleCreatorId != currentUserId) {
            viewModelScope.launch {
                dialogVisibility.value = true
                updatePlaces(circleId)
                // This is set only after every place update has returned.
                mutableCompletion.value = true
            }.invokeOnCompletion {
                dialogVisibility.value = false
            }
        } else {
            viewModelScope.launch {
                dialogVisibility.value = true

                // Only name, color and the existing id are sent, whatever else the request holds.
                val updateRequest = Group(
                    name = groupRequest.name,
                    color = groupRequest.color,
                    id = circleId
                )

                when (val response = updateGroupUseCase.execute(updateRequest)) {
                    is RequestResult.Success -> {
                        val circleResponse = response.data
                        // Place links change only after the group update succeeds; on Failure or
                        // Forbidden they are left as they were.
                        updatePlaces(circleId)
                        mutableCompletion.value = true
                    }

                    is RequestResult.Failure -> {
                        error.value = response.message
                    }

                    is RequestResult.Forbidden -> {
                        // Forbidden only shows the message here; the paywall is not opened.
                        error.value = response.message
                    }
                }
            }
                .invokeOnCompletion {
                    dialogVisibility.value = false
                }
        }
    }

    /**
     * Adds the group to newly connected own places and removes it from disconnected ones.
     */
    internal suspend fun updatePlaces(groupId: Int) {
        val toAdd: MutableList<Int>
        val toRemove: List<Int>

        if (connectedPlaces.value != null) {
            // Both lists are diffed against the snapshot taken when editing began. For example,
            // connected [1, 2, 3] against static [2, 4] gives toAdd [1, 3] and toRemove [4]. List
            // minus List drops every occurrence of each element.
            toAdd = (connectedPlaces.value!! - connectedPlacesStatic).toMutableList()
            toRemove = (connectedPlacesStatic - connectedPlaces.value!!).toMutableList()
        } else {
            toAdd = mutableListOf()
            // A null selection counts as clearing it, so every originally connected place loses
            // the group.
            toRemove = connectedPlacesStatic
        }

        toAdd.forEach { placeId ->
            val place = ownPlaces.value?.find { it.id == placeId }
            // Ids missing from ownPlaces are skipped, so only the user's own places are ever
            // rewritten.
            if (place != null) {
                // A place with no icon is saved with the OTHER icon, so the update always sends
                // one.
                val icon = place.iconId ?: PlacesMap.OTHER.iconId
                // The full group list is resent with this group appended, so every other group on
                // the place is kept.
                val groupIds = (place.groups ?: emptyList())
                    .map { it.id }
                    .toMutableList()
                    .apply { add(groupId) }
                // The result is not checked, so a failed place update does not stop the loop or
                // the caller's completion.
                placeUseCase.execute(
                    params = Place(
                        circles = groupIds,
                        name = place.name,
                        lat = place.lat,
                        lon = place.lon,
                        radius = place.radius,
                        type = place.type,
                        id = place.id,
                        iconId = icon,
                        address = place.address
                    )
                )
            }
        }
        toRemove.forEach { placeId ->
            val place = ownPlaces.value?.find { it.id == placeId }
            if (place != null) {
                val icon = place.iconId ?: PlacesMap.OTHER.iconId
                // remove() drops only the first matching id; the place's other groups are kept.
                val groupIds = (place.groups ?: emptyList())
                    .map { it.id }
                    .toMutableList()
                    .apply { remove(groupId) }
                placeUseCase.execute(
                    params = Place(
                        circles = groupIds,
                        name = place.name,
                        lat = place.lat,
                        lon = place.lon,
                        radius = place.radius,
                        type = place.type,
                        id = place.id,
                        iconId = icon,
                        address = place.address
                    )
                )
            }
        }
    }
}
