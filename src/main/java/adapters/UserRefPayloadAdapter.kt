/*
 * Maps UserRefPayload to and from a JSON object holding only displayName; fromJson gathers the
 * field by name and toJson writes it every time.
 */
package adapters

import app.social.UserRefPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts UserRefPayload to and from JSON. displayName may be absent or JSON null.
 */
public object UserRefPayloadAdapter : Adapter<UserRefPayload> {
  private val RESPONSE_NAMES: List<String> = listOf("displayName")

  /**
   * An empty object yields UserRefPayload(displayName = null), and a repeated displayName keeps
   * the last value read.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRefPayload {
    var displayName: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserRefPayload(
      displayName = displayName
    )
  }

  /**
   * Writing null emits "displayName": null, so the name is present in every output.
   */
  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserRefPayload) {
    writer.name("displayName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }
}
