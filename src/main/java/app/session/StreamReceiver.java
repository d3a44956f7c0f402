/*
 * Waits for the platform's LorveTixAgent on behalf of a UiSessionTracker and writes the agent into
 * the tracker's netflixAgent field when told it is ready.
 */
package app.session;

import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;

import app.lorvetix.LorveTixAgent;

/**
 * Hands the Netflix UI agent to the UI session tracker once the platform has it.
 */
class StreamReceiver implements NetflixPlatformProvider.AgentReadyListener {

    /** Containing class. */
    final UiSessionTracker owner;
    final NetflixPlatform platform;

    StreamReceiver(UiSessionTracker tracker, NetflixPlatform platformRef) {
        owner = tracker;
        platform = platformRef;
    }

    @Override
    public void onAgentReady() {
        // The cast assumes the registry returns a LorveTixAgent for that class; the lookup uses
        // the platform given at construction.
        owner.netflixAgent = (LorveTixAgent) platform.agentRegistry().findAgent(LorveTixAgent.class);
    }
}
