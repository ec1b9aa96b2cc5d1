// Stand-ins for the migration API of Realm Java 10.x (RealmMigration, DynamicRealm, DynamicRealmObject,
// RealmSchema, RealmObjectSchema, FieldAttribute), over the in-memory store of Realm.kt. That store starts
// empty in each process at the schema the model classes declare, so no migration runs there; these let
// data/local/Migration.kt compile and apply its row edits. Only the members the project calls.
package io.realm

fun interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}

class DynamicRealm internal constructor(private val store: Store) {
    val schema = RealmSchema(store.classNames())

    fun where(className: String) = RealmQuery { store.rowsNamed(className).map(::DynamicRealmObject) }
}

class DynamicRealmObject internal constructor(private val row: RealmObject) {
    fun setString(fieldName: String, value: String) = set(fieldName, value)

    fun setInt(fieldName: String, value: Int) = set(fieldName, value)

    private fun set(fieldName: String, value: Any) = fieldsOf(row.javaClass).first { it.name == fieldName }.set(row, value)
}

/** The class names known to the store; a schema edit changes nothing, as the model classes fix the fields. */
class RealmSchema internal constructor(classNames: List<String>) {
    private val classNames = classNames.toMutableSet()

    operator fun get(className: String) = if (className in classNames) RealmObjectSchema() else null

    fun create(className: String) = RealmObjectSchema().also { classNames += className }
}

class RealmObjectSchema internal constructor() {
    fun addField(fieldName: String, fieldType: Class<*>, vararg attributes: FieldAttribute) = this

    fun addRealmListField(fieldName: String, objectSchema: RealmObjectSchema) = this

    fun addRealmObjectField(fieldName: String, objectSchema: RealmObjectSchema) = this
}

enum class FieldAttribute { REQUIRED, PRIMARY_KEY }
