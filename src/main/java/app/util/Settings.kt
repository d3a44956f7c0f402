package app.util

/**
 * The SDK's settings, shared by every service.
 */
class Settings
