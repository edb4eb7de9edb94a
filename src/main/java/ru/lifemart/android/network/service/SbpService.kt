/*
 * A service interface that declares no members.
 */
package ru.lifemart.android.network.service

interface SbpService
