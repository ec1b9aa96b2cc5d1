/*
 * A marker type with no members that serves as the common type for sensor readings.
 */
package com.jalbevan.limpoffals.domain.model.sensors

interface SensorData
