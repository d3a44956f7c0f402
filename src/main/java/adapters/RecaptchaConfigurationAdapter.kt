/*
 * Reads RecaptchaConfiguration from a JSON object by the siteKey name and writes it back the same
 * way, keeping no state between calls.
 */
package adapters

import app.social.RecaptchaConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts RecaptchaConfiguration to and from JSON. siteKey may be absent or JSON null.
 */
public object RecaptchaConfigurationAdapter : Adapter<RecaptchaConfiguration> {
  private val RESPONSE_NAMES: List<String> = listOf("siteKey")

  /**
   * siteKey is not required: a missing field and a JSON null both give siteKey = null, and a
   * second siteKey replaces the first.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecaptchaConfiguration {
    var siteKey: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> siteKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RecaptchaConfiguration(
      siteKey = siteKey
    )
  }

  /**
   * The name is written even when siteKey is null, which emits "siteKey": null.
   */
  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RecaptchaConfiguration) {
    writer.name("siteKey")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.siteKey)
  }
}
