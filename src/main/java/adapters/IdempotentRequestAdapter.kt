/*
 * Reads and writes IdempotentRequest as JSON, with two string fields and a payload of any JSON
 * shape. fromJson collects the three values as they arrive and requires all of them at the end.
 * toJson writes them back in list order without opening or closing the object itself.
 */
package adapters

import app.social.IdempotentRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.unity3d.player.UnityPlayerActivity

public object IdempotentRequestAdapter : Adapter<IdempotentRequest> {
  private val RESPONSE_NAMES: List<String> = listOf(UnityPlayerActivity.adjustValue("0F1305080B17020817000423000304"), "idempotentKey", UnityPlayerActivity.adjustValue("1B1E010E0D0A0201331A"))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdempotentRequest {
    var id: String? = null
    var idempotentKey: String? = null
    var payload: Any? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter turns the payload into plain Kotlin values, with maps for objects and lists
        // for arrays, so no schema type is needed for it.
        2 -> payload = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every property is required: a missing key or a JSON null in any of the three fields makes
    // the matching !! throw NullPointerException.
    return IdempotentRequest(
      id = id!!,
      idempotentKey = idempotentKey!!,
      payload = payload!!
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: IdempotentRequest) {
    writer.name(UnityPlayerActivity.adjustValue("0F1305080B17020817000423000304"))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name(UnityPlayerActivity.adjustValue("0714080C1E0E13001C1A3B0818"))
    StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
    writer.name(UnityPlayerActivity.adjustValue("1B1E010E0D0A0201331A"))
    AnyAdapter.toJson(writer, customScalarAdapters, value.payload)
  }
}
