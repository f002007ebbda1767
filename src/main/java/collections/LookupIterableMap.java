/*
 * Adds a HashMap from key to node so lookups skip the list scan. putIfAbsent fills the map,
 * removeKey empties it, and findNode reads it.
 */
package collections;

import java.util.HashMap;
import java.util.Map;

public class LookupIterableMap extends LinkedIterableMap {

    private final HashMap cache;

    public LookupIterableMap() {
        super();
        cache = new HashMap();
    }

    @Override
    protected LinkedIterableMap.Node findNode(Object key) {
        return (LinkedIterableMap.Node)cache.get(key);
    }

    public boolean contains(Object key) {
        return cache.containsKey(key);
    }

    @Override
    public Object putIfAbsent(Object key, Object val) {
        LinkedIterableMap.Node node = findNode(key);
        if (node != null) {
            return node.value;
        } else {
            final Node newNode = appendNode(key, val);
            cache.put(key, newNode);
            return null;
        }
    }

    @Override
    public Object removeKey(Object key) {
        // super.removeKey runs first because its findNode reads the cache; removing the key
        // earlier would leave the node linked.
        Object v = super.removeKey(key);
        cache.remove(key);
        return v;
    }

    // Returns the entry that precedes the entry of the given key
    public Map.Entry ceil(Object key) {
        return contains(key)?((LinkedIterableMap.Node)cache.get(key)).prev:null;
    }
}
