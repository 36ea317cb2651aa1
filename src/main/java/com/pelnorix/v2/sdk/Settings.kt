/*
 * Holds tracking options: accuracy, stop-tracking timeout, auto start, and the hf and elm flags. A
 * constructor sets the starting values, and chained setters can then change them on the same
 * instance. The companion keeps fixed low, normal and high presets, plus an invoke that maps a
 * five-argument named form onto the main constructor with hf and elm off.
 */
package com.pelnorix.v2.sdk

class Settings {
    var accuracy : Int
        private set
    var stopTrackingTimeout : Int
        private set
    var isAutoStartOn: Boolean
        private set
    var isHfOn: Boolean = false
        private set
    var isElmOn: Boolean = false
        private set

    /**
     * Takes the high presets, accuracy 100 and timeout 5, with auto start on and hf and elm off.
     */
    constructor(){
        accuracy  = accuracyHigh
        stopTrackingTimeout = stopTrackingTimeHigh
        isAutoStartOn = true
        isHfOn = false
        isElmOn = false
    }

    /**
     * Timeout comes before accuracy here, so Settings(5, 100, true, false, false) sets timeout 5
     * and accuracy 100.
     */
    constructor(
        stopTrackingTimeout: Int,
        accuracy: Int,
        autoStartOn: Boolean,
        hfOn: Boolean,
        elmOn: Boolean) {
        this.accuracy = accuracy
        this.stopTrackingTimeout = stopTrackingTimeout
        this.isAutoStartOn = autoStartOn
        this.isHfOn = hfOn
        this.isElmOn = elmOn
    }

    @Deprecated(
        message = "use constructor without isSensorFull option, will be removed in Jan 2021",
        level = DeprecationLevel.WARNING
    )
    constructor(
        isSensorFull: Boolean,
        stopTrackingTimeout: Int,
        accuracy: Int,
        autoStartOn: Boolean,
        hfOn: Boolean,
        elmOn: Boolean
    ) {
        this.accuracy = accuracy
        this.stopTrackingTimeout = stopTrackingTimeout
        this.isAutoStartOn = autoStartOn
        this.isHfOn = hfOn
        this.isElmOn = elmOn
    }

    /**
     * Changes this object in place and returns it, as the other setters do, so every holder of the
     * same instance sees the change.
     */
    fun accuracy(accuracy: Int): Settings {
        this.accuracy = accuracy
        return this
    }

    fun stopTrackingTimeout(stopTrackingTimeout: Int) : Settings {
        this.stopTrackingTimeout = stopTrackingTimeout
        return this
    }

    fun autoStartOn(autoStartOn: Boolean) : Settings {
        this.isAutoStartOn = autoStartOn
        return this
    }

    fun hfOn(hfOn: Boolean): Settings {
        this.isHfOn = hfOn
        return this
    }

    fun elmOn(elmOn: Boolean): Settings {
        this.isElmOn = elmOn
        return this
    }

    @Deprecated(
        message = "will be removed in Jan 2021",
        level = DeprecationLevel.WARNING
    )
    /**
     * Returns this with no change, so the call can still sit in a setter chain.
     */
    fun isSensorFull(isSensorFull: Boolean) = this


    override fun toString(): String {
        return "Settings(accuracy=$accuracy, stopTrackingTimeout=$stopTrackingTimeout, isAutoStartOn=$isAutoStartOn, isHfOn=$isHfOn, isElmOn=$isElmOn)"
    }


    companion object{
        /** The app's named form: background mode is auto start; this SDK has no counterpart to the last two flags. */
        operator fun invoke(stoppedMovementInterval: Int, dataAccuracy: Int, isBackgroundModeEnabled: Boolean,
                            stopTrackOnUserKill: Boolean, enableSdkNotification: Boolean) =
            Settings(stoppedMovementInterval, dataAccuracy, isBackgroundModeEnabled, false, false)

        /**
         * Only Settings and its companion may reassign the presets, and the code here never does,
         * so the accuracy presets stay at 500, 300 and 100.
         */
        @JvmStatic
        var accuracyLow = 500
            private set
        @JvmStatic
        var accuracyNormal = 300
            private set
        @JvmStatic
        var accuracyHigh = 100
            private set

        /**
         * The timeout presets rise from low to high (1, 3, 5), while the accuracy presets fall
         * (500 to 100).
         */
        @JvmStatic
        var stopTrackingTimeLow = 1
            private set
        @JvmStatic
        var stopTrackingTimeNormal = 3
            private set
        @JvmStatic
        var stopTrackingTimeHigh = 5
            private set
    }
}
