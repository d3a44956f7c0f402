/*
 * Round-trips the Apollo adapters of app.social through plain maps. check reads an object through
 * a MapJsonReader and compares it with the expected value, then writes that value through a
 * MapJsonWriter and compares the resulting map. Keys are either plain strings or the results of
 * adjustValue, which are used as they come.
 */
package adapters

import app.social.*
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters.Key.Empty
import com.apollographql.apollo3.api.json.MapJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.obj
import com.unity3d.player.UnityPlayerActivity.adjustValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Reads each adapter from JSON keyed by its RESPONSE_NAMES and checks the map it writes. */
class AdaptersTest {
  /**
   * obj() wraps the adapter so that it reads and writes a whole JSON object, and Empty supplies no
   * custom scalar adapters.
   */
  private fun <T> read(adapter: Adapter<T>, json: Map<String, Any?>): T =
    adapter.obj().fromJson(MapJsonReader(json), Empty)

  private fun <T> check(adapter: Adapter<T>, json: Map<String, Any?>, value: T, written: Map<String, Any?>) {
    assertEquals(value, read(adapter, json))
    // root() is the map the writer built, compared as a whole, so any missing or extra key fails
    // the check.
    assertEquals(written, MapJsonWriter().also { adapter.obj().toJson(it, Empty, value) }.root())
  }

  @Test
  fun nestedObjectsAndNullableFields() {
    val id = adjustValue("081C021625041E"); val rule = adjustValue("1BF3865B2C6A89FC42C498")
    val min = adjustValue("0319032D0B0F00111A"); val site = mapOf("siteKey" to "k")
    // Each limit map gives only two of a rule's three fields, so the third reads as null.
    val limit = mapOf(min to 1, "maxLength" to 9)
    // The written map lists that absent field with an explicit null, so writing does not skip null
    // fields.
    val written = mapOf(min to 1, adjustValue("0311152D0B0F00111A") to 9, adjustValue("181101080A00130C1D00200C151A04150B") to null)
    check(AuthInputAdapter, mapOf(id to "a", "recaptchaConfiguration" to site, rule to limit, "password" to limit),
      AuthInput("a", RecaptchaConfiguration("k"), TextLimitRule(1, 9, null), TextLimit(1, 9, null)),
      mapOf(id to "a", adjustValue("1C150E001E15040D132D1F030707061217131A19020F") to site, rule to written,
        adjustValue("1E111E12190E1501") to written))

    val detail = adjustValue("00110004") to mapOf("reason" to "r")
    // The unknown key is dropped on reading, since it appears neither in the value nor in the
    // written map, and the absent first field reads as null.
    check(ErrorCodeAdapter, mapOf("code" to "c", detail, "unknown" to 1), ErrorInfo(null, "c", ErrorDetail("r")),
      mapOf(adjustValue("1E18020F0B220801173E0208070719") to null, adjustValue("0D1F0904") to "c", detail))
  }

  @Test
  fun twoRequiredStringsAndNestedMeta() {
    val id = adjustValue("312F19181E0409041F0B"); val meta = adjustValue("021F0E0002081D00162A151E021C0817111B011E")
    val url = meta to mapOf("url" to "u")
    val link = mapOf(id to "i", "playerId" to "n", url); val written = mapOf(id to "i", adjustValue("1E1C0C180B132E01") to "n", url)
    // One input map and one written map serve three adapters whose types share the same field
    // layout.
    check(PlayerLinkAdapter, link, PlayerLink("i", "n", PlayerLinkMeta("u")), written)
    check(PlayerRefAdapter, link, PlayerRef("i", "n", PlayerRefMeta("u")), written)
    check(ProfileLinkAdapter, link, ProfileLink("i", "n", ProfileLinkMeta("u")), written)

    val name = meta to mapOf("displayName" to "d")
    val user = mapOf(id to "r", "userId" to "u", name); val userWritten = mapOf(id to "r", adjustValue("1B0308132705") to "u", name)
    check(UserRefAdapter, user, UserRef("r", "u", UserRefPayload("d")), userWritten)
    check(UserRefV2Adapter, user, UserRefV2("r", "u", UserRefV2Payload("d")), userWritten)
  }

  @Test
  fun listsAnyAndNumbers() {
    // The package list keeps its null element, and the third policy field, absent from the input,
    // reads and writes as null.
    val first = adjustValue("07032904180804003B0A24020A0B0F230C010F1201040A") to true; val apps = listOf("p", null)
    check(LogoutPolicyAdapter, mapOf(first, "isSharedLogoutDisabled" to false, "ssoRevokedAppPackages" to apps),
      LogoutPolicy(true, false, null, apps),
      mapOf(first, adjustValue("07033E090F1302013E011702141A250E16130C1C0805") to false,
        adjustValue("07033E1201250E16130C1C0805") to null, adjustValue("1D0302330B17080E170A311D113E00040E1309151E") to apps))

    // The payload list mixes a string and a boolean and passes through unchanged in both
    // directions.
    val rid = adjustValue("0F1305080B17020817000423000304") to "i"; val any = listOf("v", true)
    val payload = adjustValue("1B1E010E0D0A0201331A") to any
    check(IdempotentRequestAdapter, mapOf(rid, "idempotentKey" to "k", payload),
      IdempotentRequest("i", "k", any), mapOf(rid, adjustValue("0714080C1E0E13001C1A3B0818") to "k", payload))

    val eid = adjustValue("00110004") to "e"
    val entries = adjustValue("1C150E141C130E0B153D040C150B") to mapOf("playerIds" to listOf("a", "b"))
    check(PlayerEntriesAdapter, mapOf(eid, "totalPlayerEntries" to 2, entries),
      PlayerEntries("e", 2, PlayerEntriesPayload(listOf("a", "b"))),
      mapOf(eid, adjustValue("1A1F190002310B040B0B02280F1A130E0001") to 2, entries))

    val expiry = adjustValue("0016B3CBBB4F01CAD074D95C62D54C989D71102D817ECC"); val meta = mapOf("refreshedAt" to "w")
    val token = adjustValue("021900081A12") to mapOf("token" to "t", "expiresIn" to 60)
    // The integer 3600 reads as the Double 3600.0 and is written back as 3600.0, while expiresIn
    // stays the integer 60.
    check(TokenRefreshAdapter, mapOf(expiry to 3600, "renewedAccessToken" to meta, token),
      RefreshResult(3600.0, RefreshMeta("w"), AccessTokenInfo("t", 60)),
      mapOf(expiry to 3600.0, adjustValue("1C15030419040324110D151E123A0E0C001C") to meta, token))
  }

  @Test
  fun absentRequiredFieldThrows() {
    // A required field that is missing or given as null throws NullPointerException instead of
    // falling back to a default.
    assertThrows(NullPointerException::class.java) { read(ErrorCodeAdapter, mapOf()) }
    assertThrows(NullPointerException::class.java) { read(TokenRefreshAdapter, mapOf("renewedAccessToken" to null)) }
  }
}
