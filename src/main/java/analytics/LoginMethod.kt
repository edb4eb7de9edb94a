/*
 * The login methods that trackLogin records, each logged by its name.
 */
package analytics

enum class LoginMethod { SMS, WHATSAPP, WHATSAPP_SMS, TELEGRAM, PHONE }
