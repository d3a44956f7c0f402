/*
 * Handles fields the same way as UserRefPayloadAdapter, for UserRefV2Payload: one nullable
 * displayName, read by name and always written back.
 */
package adapters

import app.social.UserRefV2Payload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts UserRefV2Payload to and from JSON. displayName may be absent or JSON null.
 */
public object UserRefV2PayloadAdapter : Adapter<UserRefV2Payload> {
  /**
   * Index 0 here is the only branch fromJson handles, so a name added to this list needs a
   * matching when branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf("displayName")

  /**
   * An absent displayName and a JSON null displayName both produce null, and the later of two
   * displayName fields wins.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRefV2Payload {
    var displayName: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserRefV2Payload(
      displayName = displayName
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserRefV2Payload) {
    writer.name("displayName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }
}
