// Stand-in for io.realm.RealmObject (Realm Java 10.x), the base of the model classes, for the in-memory
// store in Realm.kt. Only the members the project calls.
package io.realm

abstract class RealmObject {
    /** The store holding this object; null while it is unmanaged (new, or a copy from copyFromRealm). */
    internal var store: Store? = null
    internal var deleted = false

    /** False once the object is deleted from its store. */
    val isValid: Boolean get() = !deleted

    fun deleteFromRealm() {
        val store = requireNotNull(store) { "Object not managed by Realm, so it cannot be removed." }
        check(!deleted) { "Object is no longer valid to operate on. Was it deleted by another thread?" }
        store.delete(this)
    }
}
