/*
 * Screens report user actions as UiEvent values through a UiEventHandler. BaseUiEvent is sealed,
 * so a when over it must cover CloseErrorDialog, which can chain the next event to run.
 */
package com.netflix.mediaclient.ui.common.compose

/**
 * An event that a screen sends to its view model.
 */
interface UiEvent

/**
 * Takes the events of a screen.
 */
fun interface UiEventHandler {
    fun onUiEvent(uiEvent: UiEvent)
}

/**
 * Events that every screen's base view model handles.
 */
sealed interface BaseUiEvent : UiEvent {
    /** The error dialog was closed; uiEventOnClose, when set, is the event to run next. */
    data class CloseErrorDialog(val uiEventOnClose: UiEvent?) : BaseUiEvent
}
