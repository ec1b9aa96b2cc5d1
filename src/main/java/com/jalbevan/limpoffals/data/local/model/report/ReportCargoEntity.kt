/*
 * Realm root of a report, grouping report items under one cargo.
 */
package com.jalbevan.limpoffals.data.local.model.report

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ReportCargoEntity : RealmObject() {
    /**
     * Realm primary key, so each stored cargo needs a distinct id.
     */
    @PrimaryKey
    var id: String = ""
    var type: String = ""
    var name: String = ""
    var items = RealmList<ReportItemEntity>()
    var isDemo = false

}
