/*
 * Runs the app's start once through AppDriver and prints the class and texts of the screen it
 * reaches; it fails only if the start itself throws.
 */
package com.green.wilderness.arcticfox

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start under Robolectric, its host here (not a test: it asserts nothing). Run with
 * `mvn -q test -Dtest=AppStart`: it creates the application from the manifest, starts
 * LaunchActivity, lets it run until MainActivity shows, and prints that screen and its texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val main = AppDriver.launchToMain().get()
        println("Showing: ${main.javaClass.simpleName}")
        AppDriver.visibleTexts(main.window.decorView).forEach { println("  $it") }
    }
}
