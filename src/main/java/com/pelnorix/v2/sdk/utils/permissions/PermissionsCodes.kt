/*
 * Holds the request codes and drawable names for a permission flow. The eight request codes are
 * the distinct values 10001 to 10008, so results can be told apart. The five image constants are
 * resource names kept as strings rather than resource ids.
 */
package com.pelnorix.v2.sdk.utils.permissions

object PermissionsCodes {

    const val REQUEST_CODE_ASK_STORAGE_PERMISSIONS = 10001
    const val REQUEST_CODE_ASK_LOCATION_PERMISSIONS = 10002
    const val REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSIONS = 10003
    const val REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR = 10004
    const val REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS = 10005
    const val REQUEST_CODE_ASK_POWER_MANAGMENT = 10006
    const val REQUEST_CODE_ASK_AUTOSTART_SETTINGS = 10007
    const val REQUEST_CODE_ASK_NOTIFICATION_SETTINGS = 10008

    const val STORAGE_PERMISSIONS_IMAGE_RESOURCE = "ic_wizard_image_storage"
    const val LOCATION_PERMISSIONS_IMAGE_RESOURCE = "ic_wizard_image_location"
    const val ACTIVITY_RECOGNITION_PERMISSIONS_IMAGE_RESOURCE = "ic_wizard_image_activity_recognition"
    const val GPS_GOOGLE_SENSOR_IMAGE_RESOURCE = "ic_wizard_image_gps_sensor"
    const val IGNORE_BATTERY_OPTIMIZATIONS_IMAGE_RESOURCE = "ic_wizard_image_battery_optimization"
}
