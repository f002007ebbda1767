/*
 * Abstract ViewGroup base whose no-argument constructor passes a null Context to ViewGroup.
 */
package app.view;

import android.view.ViewGroup;

public abstract class BaseViewGroup extends ViewGroup {

    public interface Callback {
    }

    protected BaseViewGroup() {
        super(null);
    }
}
