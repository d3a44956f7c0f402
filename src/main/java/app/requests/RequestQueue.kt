package app.requests

/**
 * The queue of requests that the platform's clients share.
 */
class RequestQueue
