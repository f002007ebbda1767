// Stand-in for com.bluelinelabs.conductor.viewpager2.RouterStateAdapter of com.bluelinelabs:conductor-viewpager2
// (not served by Maven Central). A ViewPager2 adapter that hosts one Conductor Router per page: each page is a
// ChangeHandlerFrameLayout whose child router of the host controller is set up by configureRouter and never
// pops its root controller. A page that leaves the window keeps its router's state here and gets it back when
// it returns.
package com.bluelinelabs.conductor.viewpager2;

import android.os.Bundle;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;

public abstract class RouterStateAdapter extends RecyclerView.Adapter<RouterStateAdapter.RouterViewHolder> {

    private final Controller host;
    private final LongSparseArray<Bundle> savedPages = new LongSparseArray<>();
    private final SparseArray<Router> attachedRouters = new SparseArray<>();

    public RouterStateAdapter(Controller host) {
        this.host = host;
    }

    /**
     * Called each time the page at position comes into the window; the router may already hold its
     * controllers (kept by the host, or restored from the saved state of this page).
     */
    public abstract void configureRouter(Router router, int position);

    /**
     * The router of the page at position while that page is in the window, else null.
     */
    public Router getRouter(int position) {
        return attachedRouters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RouterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChangeHandlerFrameLayout container = new ChangeHandlerFrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RouterViewHolder(container);
    }

    @Override
    public void onBindViewHolder(RouterViewHolder holder, int position) {
        holder.position = position;
    }

    @Override
    public void onViewAttachedToWindow(RouterViewHolder holder) {
        long itemId = getItemId(holder.position);
        Router router = host.getChildRouter(holder.container, String.valueOf(itemId), true, false)
                .setPopRootControllerMode(Router.PopRootControllerMode.NEVER);
        Bundle saved = savedPages.get(itemId);
        if (saved != null && !router.hasRootController()) {
            router.restoreInstanceState(saved);
        }
        savedPages.remove(itemId);
        configureRouter(router, holder.position);
        router.rebindIfNeeded();
        holder.router = router;
        attachedRouters.put(holder.position, router);
    }

    @Override
    public void onViewDetachedFromWindow(RouterViewHolder holder) {
        Router router = holder.router;
        if (router == null) {
            return;
        }
        Bundle state = new Bundle();
        router.saveInstanceState(state);
        savedPages.put(getItemId(holder.position), state);
        host.removeChildRouter(router);
        attachedRouters.remove(holder.position);
        holder.router = null;
    }

    public static class RouterViewHolder extends RecyclerView.ViewHolder {
        final ChangeHandlerFrameLayout container;
        int position;
        Router router;

        RouterViewHolder(ChangeHandlerFrameLayout container) {
            super(container);
            this.container = container;
        }
    }
}
