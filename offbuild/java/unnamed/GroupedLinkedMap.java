/*
 * Pool that groups values under keys and keeps key recency in a circular doubly linked list
 * through a sentinel. get moves a key's node to the front and pops its newest value, put appends
 * unseen keys at the back, and removeLeastRecent evicts from the back. nodesByKey and the list
 * gain and lose nodes together, and a duplicate key passed in is released so the first instance
 * stays stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupedLinkedMap<K extends PoolKey, V> {
    public final HashMap nodesByKey = new HashMap();
    /**
     * Sentinel with no key; head.next is the front and head.prev the back.
     */
    public final Node<K, V> head = new Node<>();

    public static final class Node<K, V> {
        public final K key;
        /**
         * A new node links to itself, so unlinking it before its first insertion changes nothing.
         */
        public Node<K, V> prev = this;
        public Node<K, V> next = this;
        public ArrayList values;

        public Node() {
            this(null);
        }

        public Node(K key) {
            this.key = key;
        }
    }

    /**
     * Returns null when the key holds no values, but still creates or moves its node. Values come
     * out last in, first out: after put(k, a) and put(k, b), get(k) returns b.
     */
    public final V get(K key) {
        Node<K, V> node = (Node<K, V>) this.nodesByKey.get(key);
        if (node == null) {
            node = new Node<>(key);
            this.nodesByKey.put(key, node);
        } else {
            // The stored node already owns an equal key, so the caller's copy is released.
            key.release();
        }
        // unlink the node and move it to the front
        Node<K, V> prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;
        Node<K, V> head = this.head;
        node.prev = head;
        node.next = head.next;
        node.next.prev = node;
        node.prev.next = node;
        ArrayList values = node.values;
        int size = 0;
        if (values != null) {
            size = values.size();
        }
        if (size > 0) {
            return (V) node.values.remove(size - 1);
        }
        return null;
    }

    public final void put(K key, V value) {
        Node<K, V> node = (Node<K, V>) this.nodesByKey.get(key);
        if (node == null) {
            node = new Node<>(key);
            // unlink the node and append it at the back
            Node<K, V> prev = node.prev;
            prev.next = node.next;
            node.next.prev = prev;
            Node<K, V> head = this.head;
            node.prev = head.prev;
            node.next = head;
            head.prev = node;
            node.prev.next = node;
            this.nodesByKey.put(key, node);
        } else {
            key.release();
        }
        if (node.values == null) {
            node.values = new ArrayList();
        }
        node.values.add(value);
    }

    /**
     * Scans from the back toward the front; the first node holding a value gives up its newest
     * one, and each empty node passed on the way is unlinked, dropped from nodesByKey and has its
     * key released. Returns null only after every node was found empty and removed.
     */
    public final V removeLeastRecent() {
        Object removed;
        for (Node<K, V> node = this.head.prev; !node.equals(this.head); node = node.prev) {
            ArrayList values = node.values;
            int size = 0;
            if (values != null) {
                size = values.size();
            }
            removed = size > 0 ? node.values.remove(size - 1) : null;
            if (removed != null) {
                return (V) removed;
            }
            // drop the emptied node
            Node<K, V> prev = node.prev;
            Node<K, V> next = node.next;
            prev.next = next;
            next.prev = prev;
            this.nodesByKey.remove(node.key);
            ((PoolKey) node.key).release();
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        Node<K, V> node = this.head.next;
        boolean hasEntries = false;
        while (!node.equals(this.head)) {
            hasEntries = true;
            sb.append('{');
            sb.append(node.key);
            sb.append(':');
            ArrayList values = node.values;
            sb.append(values != null ? values.size() : 0);
            sb.append("}, ");
            node = node.next;
        }
        if (hasEntries) {
            // Strips the trailing ", "; entries a and b holding 2 and 0 values give
            // "GroupedLinkedMap( {a:2}, {b:0} )".
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }
}
