package flow;

import h4.F_2;

/**
 * Three distinct named markers shared across the flow package.
 */
public abstract class Symbols {
    public static final F_2 DONE_SYMBOL = new F_2("DONE");
    public static final F_2 NULL_SYMBOL = new F_2("NULL");
    public static final F_2 UNINITIALIZED_SYMBOL = new F_2("UNINITIALIZED");
}
