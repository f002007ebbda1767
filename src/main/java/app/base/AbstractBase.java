/*
 * Empty abstract class open only to subclassing; its protected constructor does nothing.
 */
package app.base;

public abstract class AbstractBase {

    protected AbstractBase() {}

}
