/*
 * Reads and writes UserRef: two required strings, reference and userId, plus an optional nested
 * payload handled by UserRefPayloadAdapter through obj() and nullable(). fromJson stores each
 * field as it arrives, so input order is free, and it checks the required pair only after the
 * whole object is read. toJson writes the three pairs and leaves the enclosing braces to the
 * caller.
 */
package adapters

import app.social.UserRef
import app.social.UserRefPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.unity3d.player.UnityPlayerActivity

public object UserRefAdapter : Adapter<UserRef> {
  private val RESPONSE_NAMES: List<String> = listOf(UnityPlayerActivity.adjustValue("312F19181E0409041F0B"), "userId", UnityPlayerActivity.adjustValue("021F0E0002081D00162A151E021C0817111B011E"))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRef {
    var reference: String? = null
    var userId: String? = null
    var payload: UserRefPayload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> reference = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null payload and a missing payload field both leave payload as null.
        2 -> payload = UserRefPayloadAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Worked case: input with only userId "u1" and a null payload reaches here with reference
    // still null, so reference!! throws NullPointerException before userId is checked.
    return UserRef(
      reference = reference!!,
      userId = userId!!,
      payload = payload
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserRef) {
    writer.name(UnityPlayerActivity.adjustValue("312F19181E0409041F0B"))
    StringAdapter.toJson(writer, customScalarAdapters, value.reference)
    writer.name(UnityPlayerActivity.adjustValue("1B0308132705"))
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name(UnityPlayerActivity.adjustValue("021F0E0002081D00162A151E021C0817111B011E"))
    UserRefPayloadAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.payload)
  }
}
