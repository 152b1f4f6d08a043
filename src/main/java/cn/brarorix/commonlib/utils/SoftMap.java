/*
 * A HashMap whose values are held through soft references, so the garbage collector may reclaim
 * them under memory pressure. Each value is wrapped in a SoftValue that keeps its key and is
 * registered with one shared queue. Once a value is collected its reference is queued, and clearsr
 * drops that key from temp. get, size and values drain the queue before reading.
 */
package cn.brarorix.commonlib.utils;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * 使用软引用的map
 *
 */

public class SoftMap<K, V> extends HashMap<K, V> {
    /**
     * Entries live only here; put never fills the inherited HashMap storage, so get, containsKey,
     * remove, size, isEmpty and values read this map instead.
     */
    private HashMap<K, SoftValue<K, V>> temp = new HashMap<>();  //临时的hashmap 用来存储软引用

    private ReferenceQueue<V> queue = new ReferenceQueue<V>();   //垃圾队列

    @Override
    public V put(K key, V value) {
        SoftValue<K, V> sr = new SoftValue<K, V>(key, value, queue);
        temp.put(key, sr);
        // Always returns null, not the value previously mapped to the key.
        return null;
    }

    @Override
    public V get(Object key) {
        V result = null;
        clearsr();
        SoftValue<K, V> sr = temp.get(key);
        if (sr != null) {
            result = sr.get();
        }

        return result;
    }

    @Override
    public boolean containsKey(Object key) {
        // A key whose value was collected, or was stored as null, counts as absent.
        return get(key) != null;
    }

    @Override
    public V remove(Object key) {
        // Returns the value only if it has not been collected yet; the key is dropped either way.
        V result = get(key);
        temp.remove(key);
        return result;
    }

    @Override
    public int size() {
        clearsr();
        return temp.size();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Collection<V> values() {
        Collection<V> result = new ArrayList<>();
        clearsr();
        for (SoftValue<K, V> sr : temp.values()) {
            V value = sr.get();
            // A value collected but not queued yet is left out.
            if (value != null) {
                result.add(value);
            }
        }
        return result;
    }

    //清除已经被回收的对象
    private void clearsr() {
        // poll does not block and returns null once the queue is empty.
        SoftValue<K, V> sr = (SoftValue<K, V>) queue.poll();
        while (sr != null) {
            temp.remove(sr.key);
            sr = (SoftValue<K, V>) queue.poll();

        }

    }

    private class SoftValue<K, V> extends SoftReference<V> {

         /**
          * The key rides on the reference because the collected value can no longer say which
          * entry to remove.
          */
         private Object key;

        public SoftValue(K key, V r, ReferenceQueue<? super V> q) {
            super(r, q);
            this.key = key;
        }
    }
}
