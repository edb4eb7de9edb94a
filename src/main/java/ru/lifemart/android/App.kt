/*
 * Application that owns the one AppComponent fragments reach by casting.
 */
package ru.lifemart.android

import android.app.Application
import components.AppComponent

class App : Application() {
    val appComponent = AppComponent()
}
