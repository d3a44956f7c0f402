/*
 * Converts PlayerLink to and from JSON with Apollo's Adapter interface. fromJson fills id, name
 * and meta by their index in RESPONSE_KEYS and then builds the object, and toJson writes the three
 * fields back in that order. The caller opens and closes the enclosing JSON object.
 */
package adapters

import app.social.PlayerLink
import app.social.PlayerLinkMeta
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.unity3d.player.UnityPlayerActivity.adjustValue

object PlayerLinkAdapter : Adapter<PlayerLink> {
  private val RESPONSE_KEYS: List<String> = listOf(adjustValue("312F19181E0409041F0B"), "playerId", adjustValue("021F0E0002081D00162A151E021C0817111B011E"), )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerLink {
    var id: String? = null
    var name: String? = null
    var meta: PlayerLinkMeta? = null

    while (true) {
      // Results other than 0 to 2, such as -1, end the loop, leaving any later fields unread.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> {
          id = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> {
          meta = PlayerLinkMetaAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }

    // id!! and name!! throw if either field was absent. Only meta may be null, since its adapter
    // is wrapped in nullable().
    return PlayerLink(
      id = id!!,
      name = name!!,
      meta = meta
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerLink) {
    writer.name(adjustValue("312F19181E0409041F0B"))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name(adjustValue("1E1C0C180B132E01"))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(adjustValue("021F0E0002081D00162A151E021C0817111B011E"))
    PlayerLinkMetaAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.meta)
  }
}
