/*
 * Callback interface for one unit of work that takes no arguments.
 */
package app.util4;

public interface Task {
    void execute();
}
