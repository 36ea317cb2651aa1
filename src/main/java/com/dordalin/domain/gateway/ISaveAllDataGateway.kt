/*
 * One blocking call stores the current user together with lists of users, groups and places, all
 * as response models.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.response.Group
import com.dordalin.domain.model.response.Place
import com.dordalin.domain.model.response.User

interface ISaveAllDataGateway {
    fun save(currentUser: User, users: List<User>, groups: List<Group>, places: List<Place>)
}
