/*
 * Tags which sensor sheet, Bluetooth scan or QR, is active.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.addDevice

enum class ScanType { BT,QR}
