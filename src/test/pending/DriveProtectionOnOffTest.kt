// Draft: DriveSettingsJobsTest's on/off test; it times out waiting for the SDK to be enabled since App starts the SDK.
    @Test
    fun turnsDriveProtectionOnAndOff() {
        val id = guest()
        server.state.markPaid(id)
        val api = sdk()
        val vm = drivingSafety()
        var done = false
        vm.switchDriveProtection(true) { done = true }
        val token = await { server.state.users.getValue(id).driveProtectionToken }
        await { (done && api.isSdkEnabled() && api.getDeviceId() == token).takeIf { it } }
        assertFalse(get(IUiData::class.java).showDriverSafetyTooltip)

        done = false
        vm.switchDriveProtection(false) { done = true }
        await { (done && !api.isSdkEnabled() && api.isDeviceIdEmpty()).takeIf { it } }
        assertFalse(server.state.users.getValue(id).driveProtection)
    }

