/*
 * Login channels that an SMS screen result can report.
 */
package ru.lifemart.android.domain.model.user

enum class LoginType { SMS, WhatsApp, WhatsAppSms, Telegram }
