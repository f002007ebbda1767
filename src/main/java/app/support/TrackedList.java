package app.support;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class TrackedList {
    private final ArrayList items = new ArrayList<>();

    public TrackedList() {}

    public final void notifyLast() {
        int lastIndex = CollectionsKt.getLastIndex(this.items);
        if (-1 < lastIndex) {
            // Its cast to a type R8 removed fails: ClassCastException, or the NPE below if null.
            if (this.items.get(lastIndex) != null) throw new ClassCastException();
            throw null;
        }
    }
}
