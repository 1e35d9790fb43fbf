/*
 * Mutable event wrapper around one string. The name stays null until setName is called, and
 * setName can be called again to reuse the holder.
 */
package com.daltevel.model2;

/**
 * EventBus message carrying a piece of text, e.g. a server response. setName returns the holder,
 * so it can be posted as it is built.
 */
public class NameHolder {
    private String name;

    public String getName() {
        return name;
    }

    public NameHolder setName(String name) {
        this.name = name;
        return this;
    }
}
