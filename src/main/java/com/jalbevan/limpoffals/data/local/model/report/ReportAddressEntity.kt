/*
 * Realm-stored street address, four string fields defaulting to empty.
 */
package com.jalbevan.limpoffals.data.local.model.report

import io.realm.RealmObject

open class ReportAddressEntity : RealmObject() {

     var country = ""
     var city = ""
     var address = ""
     var num = ""
}
