/*
 * Lists the parameter kinds a heartbeat can report, each carrying its text in value. That text
 * does not always follow the constant name, so code that matches strings must compare against
 * value, never name().
 */
package com.pelnorix.v2.sdk.server.model

enum class HeartbeatParamEnum(val value: String) {
    NETWORK_PROVIDER_ENABLED("Network Provider Enabled"),
    DEVICE_HAS_ROOTED("Device Has Rooted"),
    HAS_MOCK_LOCATION("Has Mock Location"),
    JAIL_BROKEN("Jail broken"),
    SDK_VERSION("Sdk Version"),
    DEVICE_OS_VERSION("Device OS Version"),
    DEVICE_MODEL("Device Model"),
    APPLICATION("Application"),
    BATTERY_CHARGE_STATE("Battery Charge State"),
    GPS_PERMISSION_GRANTED("GPS Permissions Granted"),
    MOTION_ACTIVITY_AVAILABLE("Motion Activity Available"),
    NOT_LOAD_LOGS_COUNT("Not Load Logs Count"),
    LAST_KNOWN_LATITUDE("Last Known Latitude"),
    LAST_KNOWN_LONGITUDE("Last Known Longitude"),
    /**
     * Its text is AdvertisingIdentificator, not a spelled-out form of the constant name.
     */
    ADVERTISING_ID("AdvertisingIdentificator"),
    REASON("Reason"),
    DEVICE_ID("DeviceId"),
    TRACK_COUNT("StartTrackingCount"),
    GPS_AVAILABLE("GpsSensorAvailable"),
    CELL_SIGNAL("CellSignalStrength"),
    /**
     * Has the same text as HeartbeatReasonEnum.POWER_SAVING_MODE_SWITCHED, so value alone cannot
     * tell the two enums apart.
     */
    POWER_SAVING_MODE_STATUS("Low Power Mode"),
    SYSTEM_CLOCK_CHANGED("Phone Time Changed")
}
