/*
 * A state name; the constructor lets code build entries besides those Gson reads from the states
 * reply.
 */
package com.brivevio.harpal.model.api_responses.statelist_response;

/**
 * One state; spinners show its name.
 */
public class State {
    private String state;

    public State(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return state;
    }
}
