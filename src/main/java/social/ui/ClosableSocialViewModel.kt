/*
 * Social view model that sets closedSignal whenever a dispatch or cancel reports success, after
 * the base class has done its own work.
 */
package social.ui

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.ui.common.compose.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import events.SocialUiEvent
import store.SocialStore

class ClosableSocialViewModel(
    repo: SocialRepo, view: AppView, store: SocialStore
) : BaseSocialViewModel(repo, view, store) {
    /**
     * Null until the first successful dispatch; later sets to Unit are equal values, so collectors
     * see one change.
     */
    val closedSignal = MutableStateFlow<Unit?>(null)

    override suspend fun loadSettings(): Boolean {
        return true
    }

    override fun dispatchEvent(reportSuccess: Boolean, event: UiEvent?) {
        super.dispatchEvent(reportSuccess, event)
        if (reportSuccess) {
            closedSignal.value = Unit
        }
    }

    override fun dispatchAction(reportSuccess: Boolean, action: SocialUiEvent?) {
        super.dispatchAction(reportSuccess, action)
        if (reportSuccess) {
            closedSignal.value = Unit
        }
    }

    override fun cancelAndDispatch(reportSuccess: Boolean, event: UiEvent?) {
        super.cancelAndDispatch(reportSuccess, event)
        if (reportSuccess) {
            closedSignal.value = Unit
        }
    }

    companion object StringDecoder {
        /**
         * Filled on the first adjustValue call and reused by every later call.
         */
        var keyTable: CharArray? = null

        // Builds the key table once, then XORs each character with the key at its position.
        fun adjustValue(message: String): String {
            // Entries stay in 0..62; e.g. i=0: 3 xor 0 = 3, (3+3+26)%63 = 32; i=1: 32 xor 1 = 33,
            // (32+33+26)%63 = 28.
            var state = 3

            if (keyTable == null) {
                keyTable = CharArray(Short.MAX_VALUE.toInt()).also { table ->
                    for (i in table.indices) {
                        val bitMask = state xor i
                        state = (state + bitMask + 26) % 63
                        table[i] = state.toChar()
                    }
                }
            }

            val table = keyTable!!
            return message.mapIndexed { index, char ->
                val keyChar = table[index]
                // The two inversions cancel, so this is char xor key; applying adjustValue twice
                // returns the input. Messages must fit within the table's 32767 entries.
                char.code.inv().xor(keyChar.code).inv().toChar()
            }.joinToString("")
        }
    }
}
