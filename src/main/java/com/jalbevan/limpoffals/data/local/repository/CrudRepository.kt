package com.jalbevan.limpoffals.data.local.repository

// create update and delete is the same for all model object
// so make a interface to  handle these. query is vary depend on object,
// defer them to their own Repository handler
interface CrudRepository<T> {
    // use upsert
    fun createOrUpdate(obj : T)
    /**
     * Delete takes the object itself; lookup by key stays with each repository.
     */
    fun delete(obj : T)
}
