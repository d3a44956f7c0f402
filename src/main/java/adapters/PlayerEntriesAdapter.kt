/*
 * Maps PlayerEntries to and from JSON: a required id, an optional total count and an optional
 * nested payload decoded by PlayerEntriesPayloadAdapter. fromJson gathers fields in arrival order
 * and checks only id at the end. toJson emits the three pairs in the same order as RESPONSE_NAMES.
 */
package adapters

import app.social.PlayerEntries
import app.social.PlayerEntriesPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.unity3d.player.UnityPlayerActivity

public object PlayerEntriesAdapter : Adapter<PlayerEntries> {
  private val RESPONSE_NAMES: List<String> = listOf(UnityPlayerActivity.adjustValue("00110004"), "totalPlayerEntries", UnityPlayerActivity.adjustValue("1C150E141C130E0B153D040C150B"))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerEntries {
    var id: String? = null
    var totalPlayerEntries: Int? = null
    var payload: PlayerEntriesPayload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableIntAdapter accepts JSON null, so an entry with "totalPlayerEntries": null keeps
        // the count as null rather than failing.
        1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the other nested objects in these adapters, this payload goes through obj(true),
        // the buffered form of the object wrapper. toJson uses the same form, so both directions
        // agree.
        2 -> payload = PlayerEntriesPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PlayerEntries(
      id = id!!,
      totalPlayerEntries = totalPlayerEntries,
      payload = payload
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayerEntries) {
    writer.name(UnityPlayerActivity.adjustValue("00110004"))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name(UnityPlayerActivity.adjustValue("1A1F190002310B040B0B02280F1A130E0001"))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)
    writer.name(UnityPlayerActivity.adjustValue("1C150E141C130E0B153D040C150B"))
    PlayerEntriesPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.payload)
  }
}
