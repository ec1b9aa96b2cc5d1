/*
 * Models the dashboard's states as a sealed hierarchy, so a when over them can cover every case.
 * Only three states carry data: a found sensor, the defective axle items, and an online flag.
 */
package com.jalbevan.limpoffals.app.ui.dashboard

import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor

sealed class DashboardState {
    class DefaultState: DashboardState()
    class StartBleScannerByMac : DashboardState()
    class StopBleScannerByMac : DashboardState()
    class TimeOutBleScannerByMac : DashboardState()
    class Connected : DashboardState()
    class SuccessBleScannerByMac2(val data: ALSensor) : DashboardState()
    class DefectSensors(val errors: List<DashboardAxleItem>): DashboardState()
    class MasterSensorsStatus(val isOnline: Boolean): DashboardState()
}
