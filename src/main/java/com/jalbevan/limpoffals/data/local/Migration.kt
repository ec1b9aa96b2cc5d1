/*
 * Upgrades the stored Realm schema one step at a time, starting from the old version. Each block
 * handles one version and bumps a local counter, so a version 0 database passes through every
 * block in a single call. Step 0 adds a role to sensors. Step 1 creates the report entity classes
 * and their links. Step 2 adds two weight fields to transports and sets them to 0.
 */
package com.jalbevan.limpoffals.data.local

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class Migration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {

        val schema = realm.schema
        // Only this counter drives the chain of blocks; newVersion is not consulted.
        var version = oldVersion

        // Update from version 0 to 1
        if (version == 0L) {
            // Add the 'role' field to BluetoothSensorEntity if that class exists
            schema.get("BluetoothSensorEntity")?.apply {
                // REQUIRED makes the field non-nullable, and the loop below then gives every
                // existing row a value.
                addField("role", String::class.java, FieldAttribute.REQUIRED)
            }

            // Set a role for all existing BluetoothSensorEntity entries
            if (schema.get("BluetoothSensorEntity") != null) {
                val entities = realm.where("BluetoothSensorEntity").findAll()
                entities.forEach { entity ->
                    // Set a role for all entities, here "S" is the role we want to assign
                    entity.setString("role", "S")
                }
            }
            // Moves on, so a version 0 database also runs the version 1 block.
            version++
        }

        if (version == 1L) {
            // Address and axle classes are created first because later classes look them up to
            // link to them.
            schema.create("ReportAddressEntity")
                .addField("country", String::class.java, FieldAttribute.REQUIRED)
                .addField("city", String::class.java, FieldAttribute.REQUIRED)
                .addField("address", String::class.java, FieldAttribute.REQUIRED)
                .addField("num", String::class.java, FieldAttribute.REQUIRED)


            schema.create("ReportAxleEntity")
                .addField("num", Int::class.java, FieldAttribute.REQUIRED)
                .addField("totalWeight", Float::class.java, FieldAttribute.REQUIRED)
                .addField("cargoWeight", Float::class.java, FieldAttribute.REQUIRED)
                .addField("percent", Float::class.java, FieldAttribute.REQUIRED)
                .addField("sensorStatus", String::class.java, FieldAttribute.REQUIRED)

            val vehicleReportSchema = schema.create("VehicleReportEntity")
                .addField("id", String::class.java, FieldAttribute.REQUIRED)
                .addField("vehicleName", String::class.java, FieldAttribute.REQUIRED)
                .addField("vehicleId", String::class.java, FieldAttribute.REQUIRED)
                .addField("vehicleDescription", String::class.java, FieldAttribute.REQUIRED)
                .addField("totalWeight", Float::class.java, FieldAttribute.REQUIRED)
                .addField("cargoWeight", Float::class.java, FieldAttribute.REQUIRED)

            // The !! depends on ReportAxleEntity having been created just above; the list field
            // lets one vehicle report hold many axles.
            val axleSchema = schema["ReportAxleEntity"]!!
            vehicleReportSchema.addRealmListField("axles", axleSchema)


            val reportItemEntity = schema.create("ReportItemEntity")
                .addField("timeStamp", Long::class.java, FieldAttribute.REQUIRED)
                .addField("latitude", Double::class.java, FieldAttribute.REQUIRED)
                .addField("longitude", Double::class.java, FieldAttribute.REQUIRED)

            val addressSchema = schema["ReportAddressEntity"]!!
            // A single object link, so each report item has one address but a list of vehicle
            // reports.
            reportItemEntity.addRealmObjectField("address", addressSchema)

            val vehicleReportEntity = schema["VehicleReportEntity"]!!
            reportItemEntity.addRealmListField("vehicleReport", vehicleReportEntity)


            // This is the only class given a primary key, and its items list points to the item
            // class created above.
            schema.create("ReportCargoEntity")
                .addField("id", String::class.java, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY)
                .addField("type", String::class.java, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("items", schema["ReportItemEntity"]!!)
                .addField("isDemo", Boolean::class.java, FieldAttribute.REQUIRED)

            version++
        }

        if (version == 2L) {
            schema.get("TransportEntity")?.apply {
                // Each ?.apply adds one field and is skipped if TransportEntity does not exist.
                addField("maxCargoWeight", Int::class.java, FieldAttribute.REQUIRED)            }
            schema.get("TransportEntity")?.apply {
                addField("cargoWeightCalibrated", Int::class.java, FieldAttribute.REQUIRED)            }

            if (schema.get("TransportEntity") != null) {
                val entities = realm.where("TransportEntity").findAll()
                // Existing transports start with both new weights at 0.
                entities.forEach { entity ->
                    entity.setInt("maxCargoWeight", 0)
                    entity.setInt("cargoWeightCalibrated", 0)

                }
            }
        }
    }
}
