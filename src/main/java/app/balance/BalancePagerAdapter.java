/*
 * Supplies the balance tab pager with one page for each entry in the owning controller's page
 * array, and gives each page's router that entry's controller as its root.
 */
package app.balance;

import app.ui.ControllerEntry;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

class BalancePagerAdapter extends com.bluelinelabs.conductor.viewpager2.RouterStateAdapter {

    final BalanceTabsController controller;

    BalancePagerAdapter(BalanceTabsController controller, com.bluelinelabs.conductor.Controller parentController) {
        super(parentController);
        this.controller = controller;
    }

    @Override
    public void configureRouter(Router router, int position) {
        ControllerEntry entry = controller.getPages()[position];
        // The check keeps an existing root in place when the same router is configured again, so
        // the page controller is not pushed twice.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(entry.getController()));
        }
    }

    @Override
    public int getItemCount() {
        return controller.getPages().length;
    }
}
