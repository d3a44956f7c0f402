/*
 * Reads and writes a UserRefV2 in the same JSON shape as UserRefAdapter, with its payload decoded
 * by UserRefV2PayloadAdapter. reference and userId are mandatory and payload is optional. fromJson
 * collects values in any order and enforces the mandatory pair once the loop ends, while toJson
 * writes reference, userId and payload in that fixed order.
 */
package adapters

import app.social.UserRefV2
import app.social.UserRefV2Payload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.unity3d.player.UnityPlayerActivity

public object UserRefV2Adapter : Adapter<UserRefV2> {
  private val RESPONSE_NAMES: List<String> = listOf(UnityPlayerActivity.adjustValue("312F19181E0409041F0B"), "userId", UnityPlayerActivity.adjustValue("021F0E0002081D00162A151E021C0817111B011E"))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRefV2 {
    var reference: String? = null
    var userId: String? = null
    var payload: UserRefV2Payload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> reference = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null payload decode to null without reaching
        // UserRefV2PayloadAdapter. The same wrapper emits null on write when the payload is
        // absent.
        2 -> payload = UserRefV2PayloadAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both !! checks throw NullPointerException on a missing or null reference or userId. A
    // duplicated key simply overwrites, so the last occurrence wins.
    return UserRefV2(
      reference = reference!!,
      userId = userId!!,
      payload = payload
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserRefV2) {
    writer.name(UnityPlayerActivity.adjustValue("312F19181E0409041F0B"))
    StringAdapter.toJson(writer, customScalarAdapters, value.reference)
    writer.name(UnityPlayerActivity.adjustValue("1B0308132705"))
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name(UnityPlayerActivity.adjustValue("021F0E0002081D00162A151E021C0817111B011E"))
    UserRefV2PayloadAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.payload)
  }
}
