/*
 * Click event carrying an AxleListItem together with its integer index.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import com.jalbevan.limpoffals.app.model.AxleListItem

sealed class EventAxisCalibrationAdapter {
    data class OnClick(val data: AxleListItem, val index: Int): EventAxisCalibrationAdapter()
}
