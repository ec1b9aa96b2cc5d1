// Stand-in for io.realm.RealmList (Realm Java 10.x), for the in-memory store in Realm.kt. Written in Java,
// as the library's is, so that Kotlin callers may add a nullable element. Only the members the project calls.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    final List<Object> items = new ArrayList<>();
    /** The store of the object holding this list; null while the list is unmanaged. */
    Store store;

    public RealmList() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int location) {
        return (E) items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E element) {
        items.add(location, manage(element));
    }

    @SuppressWarnings("unchecked")
    @Override
    public E set(int location, E element) {
        return (E) items.set(location, manage(element));
    }

    @SuppressWarnings("unchecked")
    @Override
    public E remove(int location) {
        return (E) items.remove(location);
    }

    /** A managed list holds stored objects only: an unmanaged one is stored (by its primary key) first. */
    private Object manage(E element) {
        if (store == null) return element;
        if (element == null) throw new IllegalArgumentException("RealmList does not accept null values.");
        return store.copyOrUpdate((RealmObject) element);
    }

    /** A copy of the list now, unchanged by later deletes. */
    public List<E> createSnapshot() {
        return new ArrayList<>(this);
    }

    /** Deletes every element from the store, which also empties this list. */
    public boolean deleteAllFromRealm() {
        List<E> snapshot = createSnapshot();
        for (E element : snapshot) ((RealmObject) element).deleteFromRealm();
        return !snapshot.isEmpty();
    }
}
