package app.support;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class TrackedList {
    private final ArrayList items = new ArrayList<>();

    public TrackedList() {}

    public final void notifyLast() {
        int lastIndex = CollectionsKt.l(this.items);
        if (-1 < lastIndex) {
            // Hands the last item, if any, to the support helper.
            android.support.v4.media.a_2.a(this.items.get(lastIndex));
            throw null;
        }
    }
}
