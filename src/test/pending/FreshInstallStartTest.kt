// Draft: StartTest's fresh-install test. Splash's first Branch session (the install) never calls back here, so no
// screen is started; the stored-user route (Branch's second session) works.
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

