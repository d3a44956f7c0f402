package app.social

/** Sign-in input: a required id and the optional captcha setup, text rule and password limit. */
data class AuthInput(
  val id: String,
  val recaptchaConfiguration: RecaptchaConfiguration?,
  val textLimitRule: TextLimitRule?,
  val password: TextLimit?
)

/** Captcha setup of a sign-in input. */
data class RecaptchaConfiguration(val siteKey: String?)

/** Length bounds and label of a text field. */
data class TextLimit(val minimum: Int?, val maxLength: Int?, val label: String?)

/** Length rule of a text field, shaped as TextLimit. */
data class TextLimitRule(val minimum: Int?, val maxLength: Int?, val label: String?)

/** An error answer: a required code with an optional message and detail. */
data class ErrorInfo(val message: String?, val code: String, val detail: ErrorDetail?)

/** Further detail of an ErrorInfo. */
data class ErrorDetail(val reason: String?)

/** A request sent once per idempotent key, carrying any JSON value as payload. */
data class IdempotentRequest(val id: String, val idempotentKey: String, val payload: Any)

/** Logout flags and the packages whose single sign-on was revoked; every field may be null. */
data class LogoutPolicy(
  val firstFlag: Boolean?,
  val isSharedLogoutDisabled: Boolean?,
  val thirdFlag: Boolean?,
  val ssoRevokedAppPackages: List<String?>?
)

/** A page of player entries: its id, the optional total and the optional payload. */
data class PlayerEntries(val id: String, val totalPlayerEntries: Int?, val payload: PlayerEntriesPayload?)

/** The player ids of a PlayerEntries page. */
data class PlayerEntriesPayload(val playerIds: List<String>)

/** A link to a player: required id and name, optional meta. */
data class PlayerLink(val id: String, val name: String, val meta: PlayerLinkMeta?)

/** Meta of a PlayerLink. */
data class PlayerLinkMeta(val url: String?)

/** A reference to a player: required id and name, optional meta. */
data class PlayerRef(val id: String, val name: String, val meta: PlayerRefMeta?)

/** Meta of a PlayerRef. */
data class PlayerRefMeta(val url: String?)

/** A link to a profile: required id and name, optional meta. */
data class ProfileLink(val id: String, val name: String, val meta: ProfileLinkMeta?)

/** Meta of a ProfileLink. */
data class ProfileLinkMeta(val url: String?)

/** A token refresh answer: optional expiry and meta, required token. */
data class RefreshResult(val expiry: Double?, val meta: RefreshMeta?, val token: AccessTokenInfo)

/** Meta of a RefreshResult. */
data class RefreshMeta(val refreshedAt: String?)

/** A renewed access token: the required token and its optional lifetime in seconds. */
data class AccessTokenInfo(val token: String, val expiresIn: Int?)

/** A reference to a user: required reference and userId, optional payload. */
data class UserRef(val reference: String, val userId: String, val payload: UserRefPayload?)

/** Payload of a UserRef. */
data class UserRefPayload(val displayName: String?)

/** Second version of UserRef: required reference and userId, optional payload. */
data class UserRefV2(val reference: String, val userId: String, val payload: UserRefV2Payload?)

/** Payload of a UserRefV2. */
data class UserRefV2Payload(val displayName: String?)
