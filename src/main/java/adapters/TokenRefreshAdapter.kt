/*
 * Reads and writes RefreshResult as JSON through Apollo's Adapter interface. fromJson maps index 0
 * to a nullable double expiry, 1 to a nullable RefreshMeta object and 2 to a required
 * AccessTokenInfo object, then builds the result. toJson writes the same three fields in that
 * order. The caller must already be inside the enclosing JSON object.
 */
package adapters

import app.social.AccessTokenInfo
import app.social.RefreshMeta
import app.social.RefreshResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.unity3d.player.UnityPlayerActivity.adjustValue

object TokenRefreshAdapter : Adapter<RefreshResult> {
  private val RESPONSE_KEYS: List<String> = listOf(adjustValue("007D97F8732D1F0D7FF073069D7DDF752A57FD83476707"), "renewedAccessToken", adjustValue("021900081A12"), )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshResult {
    var expiry: Double? = null
    var meta: RefreshMeta? = null
    var token: AccessTokenInfo? = null

    while (true) {
      // Any result outside 0 to 2, such as -1, exits the loop and leaves later fields unread.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> {
          expiry = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          meta = RefreshMetaAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        2 -> {
          // obj(true) is the buffered form of Apollo's object adapter. Unlike meta, it is not
          // wrapped in nullable(), so this field is expected to hold an object.
          token = AccessTokenInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }

    // token!! throws if the token field never appeared.
    return RefreshResult(
      expiry = expiry,
      meta = meta,
      token = token!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshResult) {
    writer.name(adjustValue("007D97F8732D1F0D7FF073069D7DDF752A57FD83476707"))
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.expiry)
    writer.name(adjustValue("1C15030419040324110D151E123A0E0C001C"))
    RefreshMetaAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.meta)
    writer.name(adjustValue("021900081A12"))
    AccessTokenInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.token)
  }
}
