/*
 * Reads and writes TextLimit as a flat JSON object of two optional integers and an optional
 * string. Every field is nullable, so fromJson never fails on a missing key: an empty object {}
 * yields TextLimit(null, null, null). toJson always writes all three names, using JSON null for
 * absent values, so the output's keys don't depend on which fields are set.
 */
package adapters

import app.social.TextLimit
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.unity3d.player.UnityPlayerActivity

public object TextLimitAdapter : Adapter<TextLimit> {
  /**
   * The index of each name here selects the branch in fromJson: 0 fills minimum, 1 fills maxLength
   * and 2 fills label.
   */
  private val RESPONSE_NAMES: List<String> = listOf(UnityPlayerActivity.adjustValue("0319032D0B0F00111A"), "maxLength", UnityPlayerActivity.adjustValue("181101080A00130C1D00200C151A04150B"))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextLimit {
    var minimum: Int? = null
    var maxLength: Int? = null
    var label: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> minimum = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The three values pass straight through without range checks, so a minimum above maxLength is
    // kept as given.
    return TextLimit(
      minimum = minimum,
      maxLength = maxLength,
      label = label
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TextLimit) {
    writer.name(UnityPlayerActivity.adjustValue("0319032D0B0F00111A"))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimum)
    writer.name(UnityPlayerActivity.adjustValue("0311152D0B0F00111A"))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
    writer.name(UnityPlayerActivity.adjustValue("181101080A00130C1D00200C151A04150B"))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
  }
}
