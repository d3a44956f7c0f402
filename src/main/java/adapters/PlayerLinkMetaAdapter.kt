/*
 * Reads PlayerLinkMeta by name from a JSON object and writes it back with url always named, so an
 * absent url and a JSON null url both come back out as an explicit null.
 */
package adapters

import app.social.PlayerLinkMeta
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts PlayerLinkMeta to and from JSON. url may be absent or JSON null.
 */
public object PlayerLinkMetaAdapter : Adapter<PlayerLinkMeta> {
  private val RESPONSE_NAMES: List<String> = listOf("url")

  /**
   * The loop ends once selectName matches no listed name. If url appears twice, the later value
   * wins.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerLinkMeta {
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PlayerLinkMeta(
      url = url
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayerLinkMeta) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
