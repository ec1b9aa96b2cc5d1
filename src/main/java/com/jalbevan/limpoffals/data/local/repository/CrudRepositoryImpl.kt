package com.jalbevan.limpoffals.data.local.repository

import io.realm.Realm
import io.realm.RealmObject

open class CrudRepositoryImpl<T : RealmObject> : CrudRepository<T> {
    override fun createOrUpdate(obj: T) {
        // use closes the default instance once the transaction has committed.
        Realm.getDefaultInstance().use {
            it.executeTransaction { transactionRealm ->
                transactionRealm.copyToRealmOrUpdate(obj)
            }
        }
    }

    override fun delete(obj: T) {
        Realm.getDefaultInstance().use {
            it.executeTransaction { transactionRealm ->
                // copyToRealmOrUpdate hands a managed object back as it is and resolves an
                // unmanaged copy from copyFromRealm to its stored row by primary key.
                transactionRealm.copyToRealmOrUpdate(obj).deleteFromRealm()
            }
        }
    }

}
