/*
 * Reads and writes ErrorInfo as JSON through Apollo's Adapter interface. fromJson matches each
 * field name against RESPONSE_KEYS, stores the value in a local and then builds the result, while
 * toJson writes message, code and detail in that fixed order. Neither method opens or closes the
 * JSON object, so the caller must already be inside it.
 */
package adapters

import app.social.ErrorDetail
import app.social.ErrorInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.unity3d.player.UnityPlayerActivity.adjustValue

object ErrorCodeAdapter : Adapter<ErrorInfo> {
  private val RESPONSE_KEYS: List<String> = listOf(adjustValue("1E18020F0B220801173E0208070719"), "code", adjustValue("00110004"), )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorInfo {
    var message: String? = null
    var code: String? = null
    var detail: ErrorDetail? = null

    while (true) {
      // selectName yields the matching index in RESPONSE_KEYS. Any other result, such as -1, ends
      // the loop and leaves later fields unread.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> {
          message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          code = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> {
          detail = ErrorDetailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }

    // code!! throws when no code field was read, while message and detail may stay null.
    return ErrorInfo(
      message = message,
      code = code!!,
      detail = detail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorInfo) {
    writer.name(adjustValue("1E18020F0B220801173E0208070719"))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name(adjustValue("0D1F0904"))
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name(adjustValue("00110004"))
    ErrorDetailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.detail)
  }
}
