/*
 * DefaultState needs no action; ConfigDone makes the fragment navigate back.
 */
package com.jalbevan.limpoffals.app.ui.garage

sealed class SyncConfigState {
    class DefaultState : SyncConfigState()
    class ConfigDone : SyncConfigState()
}
