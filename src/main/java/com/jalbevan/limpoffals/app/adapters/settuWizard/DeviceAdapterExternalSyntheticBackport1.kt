/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

class DeviceAdapterExternalSyntheticBackport1 {
}
