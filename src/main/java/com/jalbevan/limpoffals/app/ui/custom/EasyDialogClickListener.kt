/*
 * Callbacks a dialog sends: button presses carrying the dialog's id, and dismissal.
 */
package com.jalbevan.limpoffals.app.ui.custom

interface EasyDialogClickListener {
    fun positive(tag: String)
    fun negative(tag: String)
    fun dismissed()
}
