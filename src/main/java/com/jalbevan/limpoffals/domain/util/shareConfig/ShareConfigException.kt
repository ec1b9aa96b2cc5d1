/*
 * Common base that lets callers catch import and export errors together.
 */
package com.jalbevan.limpoffals.domain.util.shareConfig

open class ShareConfigException( message: String): Exception(message)
