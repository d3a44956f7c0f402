/*
 * Reads AccessTokenInfo field by field from a JSON object and writes it back with both names
 * always present, so an absent expiresIn comes back out as an explicit null.
 */
package adapters

import app.social.AccessTokenInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts AccessTokenInfo to and from JSON. token is required; expiresIn may be absent or null.
 */
public object AccessTokenInfoAdapter : Adapter<AccessTokenInfo> {
  /**
   * Each index in this list is the branch number in fromJson's when, so reordering the list means
   * reordering the branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("token", "expiresIn")

  /**
   * Loops while selectName finds a listed name. A name seen twice keeps its last value: two token
   * fields give the second one.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessTokenInfo {
    var token: String? = null
    var expiresIn: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> expiresIn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // token!! throws NullPointerException when no token was read.
    return AccessTokenInfo(
      token = token!!,
      expiresIn = expiresIn
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AccessTokenInfo) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("expiresIn")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiresIn)
  }
}
