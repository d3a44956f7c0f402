/*
 * Serializes ProfileLink to JSON and parses it back through Apollo's Adapter interface. fromJson
 * assigns id, name and meta according to their position in RESPONSE_KEYS and then constructs the
 * result, and toJson writes those fields in the same sequence. The enclosing JSON object must
 * already be open when either method runs.
 */
package adapters

import app.social.ProfileLink
import app.social.ProfileLinkMeta
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.unity3d.player.UnityPlayerActivity.adjustValue

object ProfileLinkAdapter : Adapter<ProfileLink> {
  private val RESPONSE_KEYS: List<String> = listOf(adjustValue("312F19181E0409041F0B"), "playerId", adjustValue("021F0E0002081D00162A151E021C0817111B011E"), )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileLink {
    var id: String? = null
    var name: String? = null
    var meta: ProfileLinkMeta? = null

    while (true) {
      // A selectName result other than 0, 1 or 2, such as -1, stops the loop, and nothing after it
      // is read.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> {
          id = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> {
          meta = ProfileLinkMetaAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }

    // id and name are required, and !! throws if either never appeared. meta stays null when
    // absent or null in the JSON.
    return ProfileLink(
      id = id!!,
      name = name!!,
      meta = meta
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileLink) {
    writer.name(adjustValue("312F19181E0409041F0B"))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name(adjustValue("1E1C0C180B132E01"))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(adjustValue("021F0E0002081D00162A151E021C0817111B011E"))
    ProfileLinkMetaAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.meta)
  }
}
