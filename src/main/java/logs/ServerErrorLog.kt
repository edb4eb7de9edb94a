/*
 * Body of an error report POSTed by LogMethods; userId may be null.
 */
package logs

data class ServerErrorLog(
    val domain: String,
    val typeError: String,
    val apiMethod: String,
    val userId: String?
)
