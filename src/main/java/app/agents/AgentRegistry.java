/*
 * Indexes a list of agents by name, records for each agent which agents depend on it, and checks
 * dependency chains for loops. The constructor fills agentsByName, copies the extra agents into
 * extras without linking them, then calls linkDependencies, which throws on the first dependency
 * name that no main agent carries. checkDependencies walks the graph depth first from one agent,
 * using visited as the stack of the current path. findAgent searches the named agents by class.
 * The tag and message strings are static fields that initStrings fills when the class loads.
 */
package app.agents;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.Agent;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Registry of agents and their dependencies.
 *
 * @see Agent Agent for more details.
 */
public final class AgentRegistry {

  /** Agents by name. */
  public final HashMap agentsByName = new HashMap<>();

  /** Map of agent to dependent agents. */
  public final HashMap dependentsByName = new HashMap<>();

  /** Extension agents. */
  public final ArrayList extras = new ArrayList<>();

  /** Visited set. */
  public final ArrayList visited = new ArrayList<>();

  /**
   * These fifteen fields are set only in initStrings; logTag tags every Log.d call here, and the
   * others are Log.d messages or pieces joined around names into exception messages.
   */
  static String cyclicDependencyPrefix;
  static String noPluginsMessage;
  static String selfDependencyPrefix;
  static String dependencyLinkedMessage;
  static String selfDependencySuffix;
  static String logTag;
  static String listCheckMessage;
  static String missingDependencyPrefix;
  static String constructedMessage;
  static String nullDependencyMiddle;
  static String agentCountMessage;
  static String nullDependencySuffix;
  static String dependencySeparator;
  static String nullDependencyPrefix;
  static String missingDependencySuffix;
  static {
    initStrings( false );
  }
  public static void initStrings( boolean runTest ) {
    // With runTest true every field is assigned twice, first by the nested call and then by the
    // lines below.
    if ( runTest ) {
      initStrings( false );
    }
    cyclicDependencyPrefix             = xorDecode( UnityPlayerActivity.adjustValue( "2021156D201B1B2848331C3B1C182C2733793C3825332A3C2E383F226020362B0219262068" ) );
    noPluginsMessage                   = xorDecode( UnityPlayerActivity.adjustValue( "3721402C2F1F03391B7001265F042E2F353039313C2C217824387C3E32303C2D5B526D" ) );
    selfDependencyPrefix               = xorDecode( UnityPlayerActivity.adjustValue( "382905233C094D" ) );
    dependencyLinkedMessage            = xorDecode( UnityPlayerActivity.adjustValue( "2A2B123B2119086D4D2355281B09252261382B7D343A212A3F76383E30273D3B10122037683E2A48261B33161B33354C4016" ) );
    selfDependencySuffix               = xorDecode( UnityPlayerActivity.adjustValue( "5926013E681E043F0D3301691C0432253435392F753221282E38383E2E212A7E553A2A3668233149" ) );
    logTag                             = xorDecode( UnityPlayerActivity.adjustValue( "17283F0C2F1F0339213E1C3D160C2C2F3B3C2A" ) );
    listCheckMessage                   = xorDecode( UnityPlayerActivity.adjustValue( "0F2F0C242C1B19282C35052C1109252822303D2E6F76253F2E382828602E3A2C015C202F266A2B07215E2305523E25000944" ) );
    missingDependencyPrefix            = xorDecode( UnityPlayerActivity.adjustValue( "2A2B123B2119086D093710270B4D" ) );
    constructedMessage                 = xorDecode( UnityPlayerActivity.adjustValue( "3A3C052C3C1F096D4D345B6751" ) );
    nullDependencyMiddle               = xorDecode( UnityPlayerActivity.adjustValue( "576E2939681E082E0431072C0C4D2423313C3639303827216B39327B" ) );
    agentCountMessage                  = xorDecode( UnityPlayerActivity.adjustValue( "382905233C094D3907701C27161929272D3022386F76613C" ) );
    nullDependencySuffix               = xorDecode( UnityPlayerActivity.adjustValue( "592F0E29680E052C1C70062C0D1B29252479393A3038307822257C352F3673361B5C302B3A3C2C0B305E31121D263908001757071C1545" ) );
    dependencySeparator                = xorDecode( UnityPlayerActivity.adjustValue( "592F0E2968" ) );
    nullDependencyPrefix               = xorDecode( UnityPlayerActivity.adjustValue( "3A26052E235A092818351B2D1A03233F6135312E2176223739762F3E32343A3C105C22292D243148" ) );
    missingDependencySuffix            = xorDecode( UnityPlayerActivity.adjustValue( "5927136D2615196D0E3F00271B4C" ) );
  }
  /**
   * xorKey is filled on the first call with 32767 chars from a running value e that starts at 3
   * and steps as (e + (e ^ i) + 17) % 63, so each key char lies between 0 and 62; each output char
   * is the input char at the same index XORed with xorKey[i], so an input longer than 32767 chars
   * throws ArrayIndexOutOfBoundsException.
   */
  public static char[] xorKey;public static String xorDecode(String enc0){int e=3;if(xorKey==null){xorKey=new char[32767];for(int i=0;i<xorKey.length;++i){e = (e + (e ^ i) + 17) % 63;xorKey[i]=(char) e;}}char[] out=new char[enc0.length()];char[] enc =enc0.toCharArray();for(int i=0;i<enc0.length();i++)out[i]+=(enc[i]^xorKey[i]);return new String(out);
  }

  /**
   * Create and tie together all of the agents.
   *
   * @param agents Main agents.
   * @param miscAgents Extra agents.
   */
  public AgentRegistry(List agents, List miscAgents) {
    Log.d( logTag, constructedMessage, this.hashCode( ) );

    // A null list throws NullPointerException here, before agents.size() is read for the count
    // log.
    Objects.requireNonNull(agents, listCheckMessage);
    Log.d( logTag, agentCountMessage, agents.size( ) );

    // Two agents with the same name leave only the later one in agentsByName, while
    // linkDependencies still links both because it walks the list.
    for (Agent agent : (List<Agent>) agents) {
      agentsByName.put(agent.getAgentName(), agent);
    }

    // A null miscAgents throws NullPointerException from addAll; extras are not put into
    // agentsByName, so no agent can name one as a dependency.
    extras.addAll(miscAgents);
    if (miscAgents.isEmpty()) {
      Log.d(logTag, noPluginsMessage);
    }

    linkDependencies(agents);
  }

  /**
   * Check and link dependencies.
   *
   * @param agents Main agents.
   */
  public final void linkDependencies(List agents) {
    for (Agent agent : (List<Agent>) agents) {
      List<String> names = agent.getDependencies();
      for (String name : names) {
        Agent dependency = (Agent) agentsByName.get(name);
        // On a miss the exception stops the loop, and links already made stay in dependentsByName.
        if (dependency == null) {
          throw new IllegalArgumentException(new StringBuilder( missingDependencyPrefix ).append(name).append( missingDependencySuffix ).toString( ));
        }
        // The key is the dependency's name and the list holds the agents that need it; a name
        // repeated in one agent's dependencies adds that agent twice, and calling this method
        // again adds every link again.
        List dependents = (List) dependentsByName.computeIfAbsent(dependency.getAgentName(), k -> new ArrayList<>());
        dependents.add(agent);
        Log.d( logTag, dependencyLinkedMessage, agent.getAgentName( ), dependency.getAgentName( ) );
      }
    }
  }

  /**
   * Check the dependencies of an agent for loops.
   *
   * @param rootName Name of the agent the check started from
   * @param agent The agent on which dependencies are evaluated
   */
  public final void checkDependencies(String rootName, Agent agent) {
    // detect dependency loops
    visited.add(agent);

    // Example: with A needing B and B needing A, checkDependencies("A", A) puts A in visited and
    // recurses into B, whose dependency "A" equals rootName, so the first exception fires. With A
    // needing B, B needing C and C needing B, visited is [A, B, C] when C names B, so the visited
    // check fires instead.
    for (String dependencyName : agent.getDependencies()) {
      if (rootName.equals(dependencyName)) {
        throw new IllegalArgumentException(new StringBuilder( selfDependencyPrefix ).append(rootName).append( dependencySeparator ).append(agent.getAgentName()).append( selfDependencySuffix ).toString( ));
      }
      Agent subDependency = (Agent) agentsByName.get(dependencyName);
      if (subDependency == null) {
        throw new IllegalArgumentException(new StringBuilder( nullDependencyPrefix ).append(
            agent.getAgentName()).append( nullDependencyMiddle ).append(dependencyName).append( nullDependencySuffix ).toString( ));
      }
      // Only the agents on the current path count; each leaves visited once its dependencies pass.
      if (visited.contains(subDependency)) {
        throw new IllegalArgumentException(new StringBuilder( cyclicDependencyPrefix ).append(subDependency.getAgentName()).append( dependencySeparator ).append(agent.getAgentName()).toString( ));
      }
      checkDependencies(rootName, subDependency);
    }
    // Reached only when every dependency passed; if a check throws, the agents of the failed path
    // stay in visited for later calls.
    visited.remove(agent);
  }

  /**
   * Find a registered agent by its class.
   *
   * @param type The class the agent is an instance of
   * @return A registered agent of that class, or null
   */
  public final Agent findAgent(Class<?> type) {
    // HashMap order is unspecified, so when several agents are instances of type, which one is
    // returned is not fixed; extras are not searched.
    for (Object agent : agentsByName.values()) {
      if (type.isInstance(agent)) {
        return (Agent) agent;
      }
    }
    return null;
  }
}
