// Drafts: StartTest's routing tests. Whichever launches Splash first in the JVM gets no callback from Branch's first
// session (the install), so no screen is started; a later launch routes.
    @Test
    fun freshInstallShowsOnboardingThenAuth() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val onboarding = nextScreen()
        assertEquals(OnboardingActivity::class.java.name, onboarding.component?.className)

        val slides = Robolectric.buildActivity(OnboardingActivity::class.java, onboarding).setup().get()
        repeat(3) { slides.findViewById<android.view.View>(R.id.startButton).performClick() }
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(koin.get<IUiData>().onBoarding)
        assertTrue(slides.isFinishing)
    }

    @Test
    fun storedUserGoesToMain() = signedIn {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextScreen().component?.className)
    }

