/*
 * Defines three named marker symbols for the done, null and uninitialized states.
 */
package flow;

import kotlinx.coroutines.internal.Symbol;

public abstract class Symbols {
    public static final Symbol DONE_SYMBOL = new Symbol("DONE");
    public static final Symbol NULL_SYMBOL = new Symbol("NULL");
    public static final Symbol UNINITIALIZED_SYMBOL = new Symbol("UNINITIALIZED");
}
