/*
 * Reads ErrorDetail from JSON by name and writes it back with reason always present, so an absent
 * reason and a JSON null reason both read as null and both write as null.
 */
package adapters

import app.social.ErrorDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts ErrorDetail to and from JSON. reason may be absent or JSON null.
 */
public object ErrorDetailAdapter : Adapter<ErrorDetail> {
  private val RESPONSE_NAMES: List<String> = listOf("reason")

  /**
   * Nothing here is required, so an object with no reason field still yields ErrorDetail(reason =
   * null).
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorDetail {
    var reason: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ErrorDetail(
      reason = reason
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ErrorDetail) {
    writer.name("reason")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
  }
}
