/*
 * Immutable value for one keyboard cheat: the label shown on its button, its category and the code
 * text. All three are fixed at construction.
 */
package com.quaradex.cleomodmaster.keyboardservice;

/**
 * One cheat of the keyboard: the name its button shows, its category and the code typed.
 */
public class Cheat {

    public enum Type {Player, Vehicle, Weapon, Game, Weather, Other}

    private final String name;
    private final Type type;
    private final String code;

    public Cheat(String name, Type type, String code) {
        this.name = name;
        this.type = type;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
