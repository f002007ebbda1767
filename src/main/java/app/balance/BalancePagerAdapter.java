package app.balance;

import app.ui.ControllerEntry;

import com.bluelinelabs.conductor.h_2;
import com.bluelinelabs.conductor.i_2;

class BalancePagerAdapter extends x0.a_2 {

    final BalanceTabsController controller;

    BalancePagerAdapter(BalanceTabsController controller, com.bluelinelabs.conductor.d_2 parentController) {
        super(parentController);
        this.controller = controller;
    }

    @Override
    public void g(h_2 router, int position) {
        // The array is read at bind time, so the entry from the latest populateBalance is used.
        ControllerEntry entry = controller.getPages()[position];
        if (!router.y()) {
            router.k0(i_2.m(entry.getController()));
        }
    }

    @Override
    public int getItemCount() {
        // Follows the pages array, which always has length one.
        return controller.getPages().length;
    }
}
