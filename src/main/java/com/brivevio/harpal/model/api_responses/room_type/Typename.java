package com.brivevio.harpal.model.api_responses.room_type;

/**
 * One room type; spinners show its name.
 */
public class Typename {
    private String typename;

    public Typename(String typename) {
        this.typename = typename;
    }

    public String getTypename() {
        return typename;
    }

    @Override
    public String toString() {
        return typename;
    }
}
