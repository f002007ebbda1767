/*
 * Adds no behaviour to RedemptionHistoryController. Its constructor only calls the parent's
 * no-argument one.
 */
package app.history;

import app.redemption.RedemptionHistoryController;

/**
 * The account menu's history entry: the user's past redemptions, as in the redemption history
 * list. No menu item has this type yet, so only a caller that builds one reaches it.
 */
public class HistoryController extends RedemptionHistoryController {
    public HistoryController() {
        super();
    }
}
