/*
 * Pairs a Conductor controller with a string tag; both are set only in the constructor and read
 * back through getters.
 */
package app.ui;

import com.bluelinelabs.conductor.Controller;

public class ControllerEntry {
    private Controller controller;
    private String tag;

    public ControllerEntry(Controller controller, String tag) {
        this.controller = controller;
        this.tag = tag;
    }

    public Controller getController() {
        return controller;
    }

    public String getTag() {
        return tag;
    }

}
