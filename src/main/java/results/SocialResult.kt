package results

/**
 * What a social screen holds for a load or an operation.
 */
sealed class SocialResult

/** Nothing asked yet, or cleared. */
data object SocialEmptyResult : SocialResult()

/** Asked; no answer yet. */
data object SocialLoadingResult : SocialResult()

/** The answer. */
data class SocialValueResult<T>(val value: T) : SocialResult()
