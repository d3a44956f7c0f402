/*
 * Drives KeyExchangeHandler the way a caller does: createRequestData wraps a RequestData of entity
 * id and key id, and exchangeKeys answers it from the KeyStoreHolder and ExchangeState given at
 * construction. A stored pair comes back as a DEFAULT-mode KeyExchangeResult holding the very same
 * key objects. Unknown keys, foreign request types, refused schemes and a stopped state each end
 * in their own exception.
 */
package app.keyexchange

import com.netflix.msl.MslEntityAuthException
import com.netflix.msl.MslInternalException
import d4.ErrorCode
import java.security.KeyPairGenerator
import l4.KeyStoreHolder
import n4.ExchangeMode
import n4.KeyExchangeResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import p4.RequestData
import u4.ExchangeState

class KeyExchangeHandlerTest {
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    private val store = KeyStoreHolder().apply { addKeyPair("k1", keys) }
    private val state = ExchangeState()
    private val handler = KeyExchangeHandler(store, state, "me")

    private fun exchange(keyId: String) =
        handler.exchangeKeys(null, handler.createRequestData(null, RequestData("e1", keyId)))

    @Test
    fun answersStoredKeys() {
        val result = exchange("k1") as KeyExchangeResult
        assertEquals("e1", result.entityId)
        assertSame(keys.public, result.publicKey)
        assertSame(keys.private, result.privateKey)
        assertEquals(ExchangeMode.DEFAULT, result.mode)
    }

    @Test
    fun localIdentityNeedsItsPrivateKeyOnly() {
        // With nothing stored under the handler's own id "me", the error names the private key
        // rather than the public one.
        val e = assertThrows(MslEntityAuthException::class.java) { exchange("me") }
        assertEquals(ErrorCode.PRIVATE_KEY_MISSING, e.error)
        store.addKeyPair("me", keys)
        // Only the public half is removed, so the answer for "me" carries a null public key.
        store.publicKeys.remove("me")
        val result = exchange("me") as KeyExchangeResult
        assertSame(keys.private, result.privateKey)
        assertNull(result.publicKey)
    }

    @Test
    fun refusesMissingKeyOtherRequestAndRefusedState() {
        val e = assertThrows(MslEntityAuthException::class.java) { exchange("k2") }
        assertEquals(ErrorCode.PUBLIC_KEY_MISSING, e.error)
        assertThrows(MslInternalException::class.java) { handler.exchangeKeys(null, object : ExchangeRequest() {}) }
        state.refusedSchemes["e1"] = setOf(KeyExchangeScheme.DEFAULT)
        assertThrows(SecurityException::class.java) { exchange("k1") }
        // The refusal from the line above is still in place, so the stopped check is expected to
        // come before it.
        state.stopped = true
        assertThrows(IllegalStateException::class.java) { exchange("k1") }
    }
}
