// Stand-in for io.realm.RealmConfiguration (Realm Java 10.x): names the in-memory store of Realm.kt.
// Only the builder calls the project makes.
package io.realm

class RealmConfiguration private constructor(internal val name: String) {

    class Builder {
        private var name = "default.realm"

        fun name(filename: String) = apply { name = filename }

        // The in-memory store has no thread confinement, and each process starts it empty at the
        // schema the model classes declare, so there is never an older version to migrate.
        fun allowQueriesOnUiThread(allowQueriesOnUiThread: Boolean) = this
        fun allowWritesOnUiThread(allowWritesOnUiThread: Boolean) = this
        fun schemaVersion(schemaVersion: Long) = this
        fun migration(migration: RealmMigration) = this

        fun build() = RealmConfiguration(name)
    }
}
