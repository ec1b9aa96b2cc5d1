// Stand-in for io.realm.Realm (Realm Java 10.x), whose native engine runs on neither a desktop JVM nor
// Robolectric: an in-memory object store, one per configuration name, kept for the life of the process.
// Only the members the project calls.
package io.realm

import android.content.Context
import io.realm.annotations.PrimaryKey
import java.io.Closeable
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap

class Realm private constructor(private val store: Store) : Closeable {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    /** Runs [transaction]; if it throws, every change it made is undone and the error rethrown. */
    fun executeTransaction(transaction: Transaction) = store.transaction { transaction.execute(this) }

    /** Stores [obj] and everything it links to, replacing rows with the same primary key; returns the stored object. */
    @Suppress("UNCHECKED_CAST")
    fun <E : RealmObject> copyToRealmOrUpdate(obj: E): E = store.copyOrUpdate(obj) as E

    fun insertOrUpdate(obj: RealmObject) {
        store.copyOrUpdate(obj)
    }

    fun <E : RealmObject> where(clazz: Class<E>) = RealmQuery { store.rows(clazz) }

    /** A detached deep copy: edits to it leave the store unchanged. */
    fun <E : RealmObject> copyFromRealm(obj: E): E = store.detach(obj)

    fun <E : RealmObject> copyFromRealm(objects: Iterable<E>): List<E> = objects.map { store.detach(it) }

    fun deleteAll() = store.deleteAll()

    // Nothing to release: the store outlives its instances.
    override fun close() {}

    companion object {
        private val stores = HashMap<String, Store>()
        private var defaultConfiguration: RealmConfiguration? = null

        fun init(context: Context) {
            if (defaultConfiguration == null) defaultConfiguration = RealmConfiguration.Builder().build()
        }

        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        fun getDefaultInstance(): Realm {
            val configuration =
                checkNotNull(defaultConfiguration) { "Call `Realm.init(Context)` before calling this method." }
            return Realm(synchronized(stores) { stores.getOrPut(configuration.name) { Store() } })
        }
    }
}

/** The rows of one configuration, by class. Stored ("managed") objects are handed out as they are. */
internal class Store {
    private val tables = LinkedHashMap<Class<*>, MutableList<RealmObject>>()

    @Suppress("UNCHECKED_CAST")
    fun <E> rows(type: Class<E>): List<E> = synchronized(this) { tables[type].orEmpty().toList() as List<E> }

    fun rowsNamed(className: String) = synchronized(this) { tables.filterKeys { it.simpleName == className }.values.flatten() }

    fun classNames() = synchronized(this) { tables.keys.map { it.simpleName } }

    fun <T> transaction(block: () -> T): T = synchronized(this) {
        val saved = tables.mapValues { (_, rows) ->
            rows.map { row -> row to fieldsOf(row.javaClass).map { f -> f.get(row).let { if (it is RealmList<*>) it.toList() else it } } }
        }
        try {
            block()
        } catch (e: Throwable) {
            tables.clear()
            saved.forEach { (type, rows) ->
                tables[type] = rows.mapTo(mutableListOf()) { (row, values) ->
                    row.deleted = false
                    fieldsOf(type).zip(values).forEach { (f, value) ->
                        val current = f.get(row)
                        if (current is RealmList<*>) current.items.run { clear(); addAll(value as List<*>) } else f.set(row, value)
                    }
                    row
                }
            }
            throw e
        }
    }

    fun copyOrUpdate(obj: RealmObject): RealmObject = synchronized(this) { upsert(obj, IdentityHashMap()) }

    private fun upsert(obj: RealmObject, done: IdentityHashMap<RealmObject, RealmObject>): RealmObject {
        if (obj.store === this) return obj
        done[obj]?.let { return it }
        val type = obj.javaClass
        val table = tables.getOrPut(type) { mutableListOf() }
        val key = fieldsOf(type).find { it.isAnnotationPresent(PrimaryKey::class.java) }
        val row = key?.let { table.find { row -> key.get(row) == key.get(obj) } }
            ?: newInstance(type).also { row ->
                row.store = this
                fieldsOf(type).forEach { (it.get(row) as? RealmList<*>)?.store = this }
                table.add(row)
            }
        done[obj] = row
        fill(obj, row) { upsert(it, done) }
        return row
    }

    fun <E : RealmObject> detach(obj: E, done: IdentityHashMap<RealmObject, RealmObject> = IdentityHashMap()): E =
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            (done[obj] as E?) ?: newInstance(obj.javaClass).also { copy ->
                done[obj] = copy
                fill(obj, copy) { detach(it, done) }
            }
        }

    /** Copies the fields of [from] into [to], passing each linked object (alone or in a list) through [link]. */
    private fun fill(from: RealmObject, to: RealmObject, link: (RealmObject) -> RealmObject) {
        for (f in fieldsOf(from.javaClass)) when (val value = f.get(from)) {
            is RealmObject -> f.set(to, link(value))
            is RealmList<*> -> value.map { link(it as RealmObject) }.let { linked ->
                (f.get(to) as RealmList<*>).items.run { clear(); addAll(linked) }
            }
            else -> f.set(to, value)
        }
    }

    /** Removes [obj]; links to it vanish from every list and object field that held it. */
    fun delete(obj: RealmObject) = synchronized(this) {
        tables[obj.javaClass]?.removeIf { it === obj }
        obj.deleted = true
        for (row in tables.values.flatten()) for (f in fieldsOf(row.javaClass)) {
            val value = f.get(row)
            if (value === obj) f.set(row, null) else if (value is RealmList<*>) value.items.removeIf { it === obj }
        }
    }

    fun deleteAll() = synchronized(this) {
        tables.values.flatten().forEach { it.deleted = true }
        tables.clear()
    }

    private fun <E> newInstance(type: Class<E>): E = type.getDeclaredConstructor().newInstance()
}

private val fieldCache = ConcurrentHashMap<Class<*>, List<Field>>()

/** The persisted fields of a model class: every instance field declared below RealmObject. */
internal fun fieldsOf(type: Class<*>): List<Field> = fieldCache.getOrPut(type) {
    generateSequence<Class<*>>(type) { it.superclass }.takeWhile { it != RealmObject::class.java }
        .flatMap { it.declaredFields.asSequence() }.filterNot { Modifier.isStatic(it.modifiers) }
        .onEach { it.isAccessible = true }.toList()
}
