/*
 * Extension functions that convert between Android locations, domain request and response models,
 * database entity classes and map coordinates. Most come in toEntity/fromEntity pairs, and the
 * nested forms call the single-row mappers on each item. Some conversions drop data: null times
 * become 0, null flags become false, and lists the target type does not hold are dropped or left
 * empty.
 */
package com.dordalin.datalayer

import com.dordalin.datalayer.database.model.CircleEntity
import com.dordalin.datalayer.database.model.CircleWithUsers
import com.dordalin.datalayer.database.model.CircleWithUsersAndPlaces
import com.dordalin.datalayer.database.model.EmbeddedPosition
import com.dordalin.datalayer.database.model.LocationEntity
import com.dordalin.datalayer.database.model.LoginEntity
import com.dordalin.datalayer.database.model.PlaceEntity
import com.dordalin.datalayer.database.model.PlaceWithCircles
import com.dordalin.datalayer.database.model.UserEntity
import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.domain.model.GroupWithUsersAndPlaces
import com.dordalin.domain.model.PlaceWithGroups
import com.dordalin.domain.model.request.Location
import com.dordalin.domain.model.response.Group
import com.dordalin.domain.model.response.Login
import com.dordalin.domain.model.response.Place
import com.dordalin.domain.model.response.Position
import com.dordalin.domain.model.response.User
import com.google.android.gms.maps.model.LatLng

/**
 * Builds the tag from the runtime class name. For example, a User instance gives
 * "mylogs/com.dordalin.domain.model.response.User".
 */
val Any.TAG: String get() = "mylogs/${this::class.java.name}"

// "at" holds the fix time in seconds
fun android.location.Location.mapToModel(type: Int = 0) = Location(
    this.latitude,
    this.longitude,
    (this.time / 1000).toInt(),
    type
)

/**
 * Reverses mapToModel, but only to whole seconds. For example, at = 5 gives time 5000 ms, so any
 * milliseconds from the original fix are lost.
 */
fun Location.fromModel() = android.location.Location("").apply {
    latitude = this@fromModel.lat
    longitude = this@fromModel.lng
    // The let runs even when at is null, and the elvis operator then sets time to 0.
    this@fromModel.at?.toLong().let {
        time = (it ?: 0) * 1000
    }
}

/**
 * A null at is stored as 0, so after a round trip through fromEntity the value comes back as 0,
 * not null.
 */
fun Location.toEntity(): LocationEntity {
    return LocationEntity(
        lat, lng, at ?: 0, type
    )
}

fun LocationEntity.fromEntity(): Location {
    return Location(lat, lng, at, type)
}

fun android.location.Location.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

fun com.dordalin.domain.model.response.Location.toLatLng(): LatLng {
    return LatLng(lat, lng)
}

/**
 * Returns null unless both coordinates are present.
 */
fun Position.toLatLng(): LatLng? {
    return if (this.lat != null && this.lon != null) {
        LatLng(this.lat!!, this.lon!!)
    } else {
        null
    }
}

/**
 * A null isInvisible is stored as false.
 */
fun Position.toEmbedded() = EmbeddedPosition(
    lat = lat,
    lon = lon,
    updatedAt = updatedAt,
    isInvisible = isInvisible == true
)

fun EmbeddedPosition.fromEmbedded() = Position(
    lat = lat,
    lon = lon,
    updatedAt = updatedAt,
    isInvisible = isInvisible
)

fun UserEntity.fromEntity() = User(
    userId, avatarId, avatarUrl, batteryLevel,
    driveProtectionToken, geoState, inEmergency,
    isDriveProtectionCanBeEnabled, isDriveProtectionEnabled,
    isSubscriptionActive, lang, name,
    position?.fromEmbedded(), subscriptionExpiresAt, subscriptionType
)

fun User.toEntity() = UserEntity(
    id, avatarId, avatarUrl, batteryLevel,
    driveProtectionToken, geoState, inEmergency,
    isDriveProtectionCanBeEnabled, isDriveProtectionEnabled,
    isSubscriptionActive, lang, name, position?.toEmbedded(),
    subscriptionExpiresAt, subscriptionType
)

/**
 * The entity holds no members, so the group is built with an empty user list.
 */
fun CircleEntity.fromEntity() = Group(
    circleId,
    name,
    color,
    joinCode,
    creatorId,
    isDefault,
    isManaged,
    emptyList()
)

/**
 * Only the seven circle columns are passed, so the group's eighth value is not stored.
 */
fun Group.toEntity() = CircleEntity(id, name, color, joinCode, creatorId, isDefault, isManaged)

/**
 * Each member row is converted with UserEntity.fromEntity.
 */
fun CircleWithUsers.fromEntity() = GroupWithUsers(
    circle.circleId, circle.name, circle.color, circle.joinCode, circle.creatorId,
    circle.isDefault, circle.isManaged, users.map { it.fromEntity() }
)

fun CircleWithUsersAndPlaces.fromEntity() = GroupWithUsersAndPlaces(
    circle.circleId, circle.name, circle.color, circle.joinCode, circle.creatorId,
    circle.isDefault, circle.isManaged, users.map { it.fromEntity() }, places.map { it.fromEntity() }
)

/**
 * Copies every group field except the places.
 */
fun GroupWithUsersAndPlaces.withoutPlaces() = GroupWithUsers(
    id,
    name,
    color,
    joinCode,
    creatorId,
    isDefault,
    isManaged,
    users
)

/**
 * circles is set to null because the place row does not hold circle links.
 */
fun PlaceEntity.fromEntity() = Place(
    id = placeId,
    lat = lat,
    lon = lon,
    radius = radius,
    type = type,
    address = address,
    circles = null,
    _iconId = iconId,
    isLocked = isLocked,
    name = name,
    userId = userId
)

/**
 * The place's circles are not passed, so they are not stored with the row.
 */
fun Place.toEntity() = PlaceEntity(
    placeId = id,
    lat = lat,
    lon = lon,
    radius = radius,
    type = type,
    address = address,
    iconId = iconId,
    isLocked = isLocked,
    name = name,
    userId = userId
)

/**
 * Each linked circle goes through CircleEntity.fromEntity, so every group here has an empty user
 * list.
 */
fun PlaceWithCircles.fromEntity() = PlaceWithGroups(
    place.placeId, place.lat, place.lon, place.radius, place.type, place.address, place.iconId, place.isLocked, place.name, place.userId,
    circles.map { it.fromEntity() }
)

/**
 * groups is not passed, so it takes the default value of PlaceWithGroups.
 */
fun Place.toPlaceWithCircles() = PlaceWithGroups(
    id = id,
    lat = lat,
    lon = lon,
    radius = radius,
    type = type,
    address = address,
    iconId = iconId,
    isLocked = isLocked,
    name = name,
    userId = userId
)

/**
 * The arguments are positional and follow the request class's order, with name first and id last.
 */
fun Place.toRequest() = com.dordalin.domain.model.request.Place(
    name, radius, lat, lon, type, iconId, address, circles, id
)

/**
 * Each group is reduced to its id, and a null groups list stays null.
 */
fun PlaceWithGroups.withoutCircles() = com.dordalin.domain.model.response.Place(
    id, lat, lon, radius, type, address, groups?.map { group -> group.id }, iconId, isLocked, name, userId
)

fun LoginEntity.fromEntity() = Login(id, type)

fun Login.toEntity() = LoginEntity(id, type)
