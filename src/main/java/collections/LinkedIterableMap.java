/*
 * Keeps key-value entries in a doubly linked list in insertion order and lets open iterators keep
 * going while entries are removed. putIfAbsent looks a key up by a linear scan and appends a new
 * node at the tail. removeKey first tells each registered iterator about the node it is about to
 * remove, then unlinks it. Iterators from iterator(), descendingIterator() and
 * newForwardIterator() are held as weak keys, so they stop getting notices once nothing else holds
 * them. equals, hashCode and toString all walk the list in ascending order.
 */
package collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedIterableMap implements Iterable {
    LinkedIterableMap.Node head;
    /**
     * appendNode tests this for null to detect an empty list.
     */
    private LinkedIterableMap.Node tail;
    /**
     * Only the key set is ever read, by removeKey, so the Boolean values carry no meaning.
     */
    private final WeakHashMap iterators = new WeakHashMap();
    /**
     * Kept in step by appendNode and removeKey, so size() needs no walk.
     */
    private int count = 0;

    public LinkedIterableMap() {
    }

    /**
     * Compares using the stored key's equals and returns null when nothing matches or the list is
     * empty; putIfAbsent and removeKey both go through here, so a subclass can replace the lookup.
     */
    protected LinkedIterableMap.Node findNode(Object key) {
        LinkedIterableMap.Node currentNode;
        for(currentNode = this.head; currentNode != null && !currentNode.key.equals(key); currentNode = currentNode.next) {
            ;
        }

        return currentNode;
    }

    public Iterator descendingIterator() {
        LinkedIterableMap.DescendingIterator desIter = new LinkedIterableMap.DescendingIterator(this.tail, this.head);
        this.iterators.put(desIter, Boolean.valueOf(false));
        return desIter;
    }

    /**
     * Unlike the bounded iterators, this one reads head live, so it also reaches nodes appended
     * after it was created.
     */
    public LinkedIterableMap.ForwardIterator newForwardIterator() {
        LinkedIterableMap.ForwardIterator asc = new LinkedIterableMap.ForwardIterator();
        this.iterators.put(asc, Boolean.valueOf(false));
        return asc;
    }

    /**
     * Needs the same size and pairwise equal entries in the same order, so [a=1, b=2] differs from
     * [b=2, a=1].
     */
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof LinkedIterableMap)) {
            return false;
        } else {
            LinkedIterableMap other = (LinkedIterableMap)obj;
            if(this.size() != other.size()) {
                return false;
            } else {
                Iterator iterator = this.iterator();
                Iterator otherIterator = other.iterator();

                while(iterator.hasNext() && otherIterator.hasNext()) {
                    Map.Entry next = (Map.Entry)iterator.next();
                    Object nextEntry = otherIterator.next();
                    if(next == null && nextEntry != null || next != null && !next.equals(nextEntry)) {
                        return false;
                    }
                }

                return !iterator.hasNext() && !otherIterator.hasNext();
            }
        }
    }

    public Map.Entry getHead() {
        return this.head;
    }

    public Map.Entry getTail() {
        return this.tail;
    }

    /**
     * Does not check for an existing key, so callers look the key up first; on an empty list the
     * new node becomes both head and tail.
     */
    LinkedIterableMap.Node appendNode(Object key, Object val) {
        LinkedIterableMap.Node newNode = new LinkedIterableMap.Node(key, val);
        ++this.count;
        if(this.tail == null) {
            this.head = newNode;
            this.tail = newNode;
            return newNode;
        } else {
            this.tail.next = newNode;
            newNode.prev = this.tail;
            this.tail = newNode;
            return newNode;
        }
    }

    /**
     * Sums key hash XOR value hash over all entries, so maps that equals accepts get the same sum.
     */
    public int hashCode() {
        int h = 0;

        for(Iterator i = this.iterator(); i.hasNext(); h += ((Map.Entry)i.next()).hashCode()) {
            ;
        }

        return h;
    }

    /**
     * Never replaces a value: if the key is present it returns the current value and changes
     * nothing; otherwise it appends and returns null.
     */
    public Object putIfAbsent(Object key, Object val) {
        LinkedIterableMap.Node node = this.findNode(key);
        if(node != null) {
            return node.value;
        } else {
            this.appendNode(key, val);
            return null;
        }
    }

    /**
     * Bounded by the head and tail captured now: with a, b, c it yields a, b, c, and a node
     * appended later is not reached because c stays the end.
     */
    public Iterator iterator() {
        LinkedIterableMap.AscendingIterator ascIter = new LinkedIterableMap.AscendingIterator(this.head, this.tail);
        this.iterators.put(ascIter, Boolean.valueOf(false));
        return ascIter;
    }

    public Object removeKey(Object key) {
        LinkedIterableMap.Node toRemove = this.findNode(key);
        if(toRemove == null) {
            return null;
        } else {
            --this.count;
            // Iterators are notified before unlinking because they step to the removed node's prev
            // or next, and those links are cleared below.
            if(!this.iterators.isEmpty()) {
                Iterator notifiers = this.iterators.keySet().iterator();

                while(notifiers.hasNext()) {
                    Notifier iter = (Notifier)notifiers.next();
                    iter.onNodeRemoved(toRemove);
                }
            }

            // Removing the head moves head forward and removing the tail moves tail back; removing
            // the only node leaves both null.
            LinkedIterableMap.Node prevNode = toRemove.prev;
            if(prevNode != null) {
                prevNode.next = toRemove.next;
            } else {
                this.head = toRemove.next;
            }

            LinkedIterableMap.Node nextNode = toRemove.next;
            if(nextNode != null) {
                nextNode.prev = prevNode;
            } else {
                this.tail = prevNode;
            }

            toRemove.next = null;
            toRemove.prev = null;
            return toRemove.value;
        }
    }

    public int size() {
        return this.count;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        for(Iterator iter = this.iterator(); iter.hasNext(); ) {
            sb.append(((Map.Entry)iter.next()).toString());
            if(iter.hasNext()) {
                sb.append(", ");
            }
        }

        sb.append("]");
        return sb.toString();
    }

    /**
     * setValue always throws, so an entry changes only by being removed.
     */
    static class Node implements Map.Entry {
        final Object key;
        final Object value;
        LinkedIterableMap.Node next;
        LinkedIterableMap.Node prev;

        Node(Object key, Object val) {
            this.key = key;
            this.value = val;
        }

        /**
         * Matches only another Node with equal key and value, not other Map.Entry types.
         */
        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            } else if(!(obj instanceof LinkedIterableMap.Node)) {
                return false;
            } else {
                LinkedIterableMap.Node nObj = (LinkedIterableMap.Node)obj;
                return this.key.equals(nObj.key) && this.value.equals(nObj.value);
            }
        }

        public Object getKey() {
            return this.key;
        }

        public Object getValue() {
            return this.value;
        }

        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        public Object setValue(Object v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return "" + this.key + "=" + this.value;
        }
    }

    static class AscendingIterator extends LinkedIterableMap.BoundedIterator {
        AscendingIterator(LinkedIterableMap.Node cursor, LinkedIterableMap.Node end) {
            super(cursor, end);
        }

        @Override
        LinkedIterableMap.Node previousOf(LinkedIterableMap.Node node) {
            return node.prev;
        }

        @Override
        LinkedIterableMap.Node nextOf(LinkedIterableMap.Node node) {
            return node.next;
        }
    }

    /**
     * Visits nodes from cursor to end inclusive, with the direction set by nextOf and previousOf.
     */
    private abstract static class BoundedIterator extends Notifier implements Iterator {
        LinkedIterableMap.Node cursor;
        LinkedIterableMap.Node end;

        BoundedIterator(LinkedIterableMap.Node start, LinkedIterableMap.Node expectedEnd) {
            this.end = expectedEnd;
            this.cursor = start;
        }

        private LinkedIterableMap.Node nextCursor() {
            // With a, b, c and end c, returning c makes the cursor null, which ends hasNext.
            return this.cursor != this.end && this.end != null?this.nextOf(this.cursor):null;
        }

        @Override
        public void onNodeRemoved(LinkedIterableMap.Node node) {
            // A removed node that is both cursor and end finishes the walk.
            if(this.end == node && node == this.cursor) {
                this.cursor = null;
                this.end = null;
            }

            // With end c removed from a, b, c, the end steps back to b.
            if(this.end == node) {
                this.end = this.previousOf(this.end);
            }

            // The successor is still linked here because removeKey notifies before it unlinks.
            if(this.cursor == node) {
                this.cursor = this.nextCursor();
            }

        }

        /**
         * Once the walk is exhausted this returns null rather than throwing.
         */
        public Map.Entry next() {
            LinkedIterableMap.Node result = this.cursor;
            this.cursor = this.nextCursor();
            return result;
        }

        public boolean hasNext() {
            return this.cursor != null;
        }

        abstract LinkedIterableMap.Node previousOf(LinkedIterableMap.Node node);

        abstract LinkedIterableMap.Node nextOf(LinkedIterableMap.Node node);
    }

    private static class DescendingIterator extends LinkedIterableMap.BoundedIterator {
        DescendingIterator(LinkedIterableMap.Node cursor, LinkedIterableMap.Node end) {
            super(cursor, end);
        }

        @Override
        LinkedIterableMap.Node previousOf(LinkedIterableMap.Node node) {
            return node.next;
        }

        @Override
        LinkedIterableMap.Node nextOf(LinkedIterableMap.Node node) {
            return node.prev;
        }
    }

    /**
     * Because the abstract hook is package-private, only classes in this package can implement it.
     */
    public abstract static class Notifier {
        public Notifier() {
        }

        abstract void onNodeRemoved(LinkedIterableMap.Node node);
    }

    public class ForwardIterator extends Notifier implements Iterator {
        private LinkedIterableMap.Node current;
        private boolean started = true;

        ForwardIterator() {
        }

        @Override
        void onNodeRemoved(LinkedIterableMap.Node node) {
            // Stepping back to prev makes the next call land on the removed node's successor; if
            // the head was removed, started resets so next() reads the new head.
            if(node == this.current) {
                this.current = this.current.prev;
                this.started = this.current == null;
            }

        }

        public Map.Entry next() {
            if(this.started) {
                this.started = false;
                this.current = LinkedIterableMap.this.head;
            } else {
                this.current = this.current != null?this.current.next:null;
            }

            return this.current;
        }

        public boolean hasNext() {
            if(this.started) {
                return LinkedIterableMap.this.head != null;
            } else {
                return this.current != null && this.current.next != null;
            }
        }
    }
}
