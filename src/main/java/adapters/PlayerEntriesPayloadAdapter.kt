/*
 * Reads PlayerEntriesPayload from a JSON object, taking playerIds as an array of strings, and
 * writes it back under the same single name.
 */
package adapters

import app.social.PlayerEntriesPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/**
 * Converts PlayerEntriesPayload to and from JSON. playerIds is a required list of strings.
 */
public object PlayerEntriesPayloadAdapter : Adapter<PlayerEntriesPayload> {
  private val RESPONSE_NAMES: List<String> = listOf("playerIds")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerEntriesPayload {
    var playerIds: List<String>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter.list() reads the whole array. An empty array gives an empty list, which
        // passes the null check below.
        0 -> playerIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // playerIds!! throws NullPointerException when the list never arrived.
    return PlayerEntriesPayload(
      playerIds = playerIds!!
    )
  }

  /**
   * Writes playerIds as a JSON array in list order, so an empty list writes [].
   */
  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayerEntriesPayload) {
    writer.name("playerIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.playerIds)
  }
}
