// Stand-ins for io.realm.RealmQuery and io.realm.RealmResults (Realm Java 10.x), over the in-memory store
// of Realm.kt. Only the members the project calls.
package io.realm

class RealmQuery<E> internal constructor(private val rows: () -> List<E>) {
    private val conditions = mutableListOf<(Any) -> Boolean>()

    fun equalTo(fieldName: String, value: String?) = condition(fieldName, value)

    fun equalTo(fieldName: String, value: Boolean?) = condition(fieldName, value)

    private fun condition(fieldName: String, value: Any?) = apply {
        conditions += { row -> fieldsOf(row.javaClass).first { it.name == fieldName }.get(row) == value }
    }

    /** The first stored object that matches, itself (managed), or null. */
    fun findFirst(): E? = findAll().firstOrNull()

    fun findAll() = RealmResults(rows().filter { row -> conditions.all { it(row as Any) } })
}

/** The matches of a query, in the order they were stored. */
class RealmResults<E> internal constructor(private val rows: List<E>) : AbstractList<E>() {
    override val size get() = rows.size
    override fun get(index: Int) = rows[index]
}
