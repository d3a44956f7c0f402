/*
 * Maps a LogoutPolicy to and from JSON through Apollo's Adapter interface. fromJson reads up to
 * four fields: three nullable booleans and a nullable list of nullable strings. Each value goes
 * into the local chosen by its index in RESPONSE_KEYS, and toJson writes the same four fields in
 * the same order. Every field is optional, so a missing one just leaves its property null. The
 * caller opens and closes the enclosing object.
 */
package adapters

import app.social.LogoutPolicy
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.unity3d.player.UnityPlayerActivity.adjustValue

object LogoutPolicyAdapter : Adapter<LogoutPolicy> {
  /**
   * fromJson relies on this order: 0 is firstFlag, 1 is isSharedLogoutDisabled, 2 is thirdFlag and
   * 3 is ssoRevokedAppPackages.
   */
  private val RESPONSE_KEYS: List<String> = listOf(adjustValue("07032904180804003B0A24020A0B0F230C010F1201040A"), "isSharedLogoutDisabled", adjustValue("07033E1201250E16130C1C0805"), "ssoRevokedAppPackages", )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutPolicy {
    var firstFlag: Boolean? = null
    var isSharedLogoutDisabled: Boolean? = null
    var thirdFlag: Boolean? = null
    var ssoRevokedAppPackages: List<String?>? = null

    while (true) {
      // A result outside 0 to 3, such as -1, breaks out of the loop, and fields after that point
      // are not read.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> {
          firstFlag = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          isSharedLogoutDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> {
          thirdFlag = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        3 -> {
          // list().nullable() lets the whole list be null and NullableStringAdapter lets each
          // element be null, so ["a", null] reads as a two-element list.
          ssoRevokedAppPackages = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }

    return LogoutPolicy(
      firstFlag = firstFlag,
      isSharedLogoutDisabled = isSharedLogoutDisabled,
      thirdFlag = thirdFlag,
      ssoRevokedAppPackages = ssoRevokedAppPackages
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutPolicy) {
    writer.name(adjustValue("07032904180804003B0A24020A0B0F230C010F1201040A"))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.firstFlag)
    writer.name(adjustValue("07033E090F1302013E011702141A250E16130C1C0805"))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSharedLogoutDisabled)
    writer.name(adjustValue("07033E1201250E16130C1C0805"))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.thirdFlag)
    writer.name(adjustValue("1D0302330B17080E170A311D113E00040E1309151E"))
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ssoRevokedAppPackages)
  }
}
