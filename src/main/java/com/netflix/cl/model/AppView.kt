/*
 * NavigationLevel sessions carry one of these values as their view.
 */
package com.netflix.cl.model

/**
 * The screens that the client logger tells apart.
 */
enum class AppView {
    UNKNOWN,
    ngdpUi,
    social,
}
