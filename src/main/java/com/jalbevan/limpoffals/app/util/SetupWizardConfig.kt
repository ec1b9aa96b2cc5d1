/*
 * Holds read-only values with defaults, so callers name only the ones they change.
 */
package com.jalbevan.limpoffals.app.util

class SetupWizardConfig(
    val toolbarTitle: String = "",
    val isEnableScipBtn: Boolean = false,
    val scipBtnTitle: String = "",
    val scipImg: Int = 0,
    val rightImg: Int = 0,
    val isShowLeftBtn: Boolean = true
)
