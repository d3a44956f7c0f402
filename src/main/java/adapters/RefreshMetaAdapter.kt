/*
 * Converts RefreshMeta by its one name; refreshedAt is carried as a plain string, and its content
 * is not parsed in either direction.
 */
package adapters

import app.social.RefreshMeta
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts RefreshMeta to and from JSON. refreshedAt may be absent or JSON null.
 */
public object RefreshMetaAdapter : Adapter<RefreshMeta> {
  private val RESPONSE_NAMES: List<String> = listOf("refreshedAt")

  /**
   * selectName picks out refreshedAt. A missing or JSON null field leaves it null, and a repeated
   * one keeps the last value.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshMeta {
    var refreshedAt: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> refreshedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RefreshMeta(
      refreshedAt = refreshedAt
    )
  }

  /**
   * Always emits the name, with JSON null when refreshedAt is null.
   */
  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RefreshMeta) {
    writer.name("refreshedAt")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshedAt)
  }
}
