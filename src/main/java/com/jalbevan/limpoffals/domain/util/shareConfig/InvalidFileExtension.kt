/*
 * Raised on import when the file's display name lacks the alsconf extension.
 */
package com.jalbevan.limpoffals.domain.util.shareConfig

class InvalidFileExtension(
    message: String
): ShareConfigException(message)
