package app.support;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class TrackedList {
    private final ArrayList items = new ArrayList<>();

    public TrackedList() {}

    public final void notifyLast() {
        int lastIndex = CollectionsKt.getLastIndex(this.items);
        if (-1 < lastIndex) {
            // Casting the last item always fails: ClassCastException, or the NPE below if it is null.
            if (this.items.get(lastIndex) != null) throw new ClassCastException();
            throw null;
        }
    }
}
