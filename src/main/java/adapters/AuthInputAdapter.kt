/*
 * Converts AuthInput values to and from JSON field by field, handing the three nested objects to
 * their own adapters wrapped in obj() and nullable(). fromJson fills one local per field in
 * whatever order the fields arrive, then builds the result, and only id has to be present. toJson
 * writes the four name/value pairs in a fixed order with no enclosing braces, so the caller opens
 * and closes the object.
 */
package adapters

import app.social.AuthInput
import app.social.RecaptchaConfiguration
import app.social.TextLimit
import app.social.TextLimitRule
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.unity3d.player.UnityPlayerActivity

public object AuthInputAdapter : Adapter<AuthInput> {
  /**
   * Field names for reading. Each position is the branch index used in fromJson, so reordering
   * this list changes which property a value lands in.
   */
  private val RESPONSE_NAMES: List<String> = listOf(UnityPlayerActivity.adjustValue("081C021625041E"), "recaptchaConfiguration", UnityPlayerActivity.adjustValue("1B74BD0BFD96EA98C9CB17"), "password")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthInput {
    var id: String? = null
    var recaptchaConfiguration: RecaptchaConfiguration? = null
    var textLimitRule: TextLimitRule? = null
    var password: TextLimit? = null

    while (true) {
      // A field seen twice keeps its last value, and a field never seen stays null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> recaptchaConfiguration = RecaptchaConfigurationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> textLimitRule = TextLimitRuleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> password = TextLimitAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id!! throws NullPointerException when the input had no id field or held null there. The
    // other three properties may be null.
    return AuthInput(
      id = id!!,
      recaptchaConfiguration = recaptchaConfiguration,
      textLimitRule = textLimitRule,
      password = password
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AuthInput) {
    writer.name(UnityPlayerActivity.adjustValue("081C021625041E"))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name(UnityPlayerActivity.adjustValue("1C150E001E15040D132D1F030707061217131A19020F"))
    RecaptchaConfigurationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptchaConfiguration)
    writer.name(UnityPlayerActivity.adjustValue("1B74BD0BFD96EA98C9CB17"))
    TextLimitRuleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.textLimitRule)
    writer.name(UnityPlayerActivity.adjustValue("1E111E12190E1501"))
    TextLimitAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.password)
  }
}
