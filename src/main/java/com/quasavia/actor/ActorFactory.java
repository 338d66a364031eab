package com.quasavia.actor;

/**
 * Returns a new ActorDefinition on every call, starting at state 0.
 */
public class ActorFactory {
    public static ActorDefinition getActor() {
        return new ActorDefinition();
    }
}
