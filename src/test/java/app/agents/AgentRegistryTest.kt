/*
 * Builds AgentRegistry instances from agents named together with their dependency names, then
 * checks the dependent links, lookup by class and the messages of dependency errors. failure
 * returns the message of an IllegalArgumentException, or null when nothing is thrown.
 */
package app.agents

import com.netflix.mediaclient.service.Agent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgentRegistryTest {
    /**
     * A private subclass, so findAgent can be asked for this one exact class.
     */
    private class UserAgent : Agent("user")

    private fun registry(vararg agents: Agent) = AgentRegistry(agents.toList(), emptyList<Agent>())

    private fun failure(block: () -> Unit): String? =
        try { block(); null } catch (e: IllegalArgumentException) { e.message }

    @Test
    fun linksDependentsAndFindsAgents() {
        val user = UserAgent()
        val session = Agent("session", listOf("user"))
        val social = Agent("social", listOf("session"))
        // Agents are passed with dependents first, so the order of registration need not follow
        // the dependencies.
        val reg = registry(social, session, user)
        reg.checkDependencies("social", social)
        // dependentsByName maps each name to the agents that list it as a dependency.
        assertEquals(listOf(session), reg.dependentsByName["user"])
        assertEquals(listOf(social), reg.dependentsByName["session"])
        assertSame(user, reg.findAgent(UserAgent::class.java))
        assertNull(reg.findAgent(String::class.java))
    }

    @Test
    fun acceptsSharedDependenciesAndASecondRoot() {
        val base = Agent("base")
        val left = Agent("left", listOf("base"))
        val root = Agent("root", listOf("left", "right"))
        // base is reached through both left and right, and a shared dependency like this is not
        // treated as a loop.
        val reg = registry(root, left, Agent("right", listOf("base")), base)
        reg.checkDependencies("root", root)
        reg.checkDependencies("left", left)
    }

    @Test
    fun refusesUnknownDependenciesAndLoops() {
        // An unknown dependency already fails when the registry is built, before any
        // checkDependencies call.
        assertEquals(AgentRegistry.missingDependencyPrefix + "x" + AgentRegistry.missingDependencySuffix,
            failure { registry(Agent("a", listOf("x"))) })

        val self = Agent("s", listOf("s"))
        assertEquals(AgentRegistry.selfDependencyPrefix + "s" + AgentRegistry.dependencySeparator + "s" +
            AgentRegistry.selfDependencySuffix, failure { registry(self).checkDependencies("s", self) })

        val root = Agent("r", listOf("a"))
        val reg = registry(root, Agent("a", listOf("b")), Agent("b", listOf("a")))
        // Checking from r finds the cycle a to b to a, and the message names a and b.
        assertEquals(AgentRegistry.cyclicDependencyPrefix + "a" + AgentRegistry.dependencySeparator + "b",
            failure { reg.checkDependencies("r", root) })
    }
}
