/*
 * Declares no requests and has no members.
 */
package api

interface ApiService
