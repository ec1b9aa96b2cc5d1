/*
 * Makes two checks: a batch lists each device once even after repeated advertisements, and a
 * single stopScan ends a scan that was started twice. The collector runs on Dispatchers.Default
 * while the test thread polls or sleeps, so batches is a copy-on-write list. Teardown stops the
 * scan before it cancels the collector and stops Koin.
 */
package com.jalbevan.limpoffals.bluetooth

import android.bluetooth.le.ScanResult
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.SensorStandIn

/** The app's scanner as Koin hands it out, with one sensor advertising; batches are collected as they come. */
@RunWith(RobolectricTestRunner::class)
class BleScannerProcessorTest {
    private val sensors = SensorStandIn()
    private val sensor = sensors.add("C4:00:00:00:00:01", "ALS_M", SensorStandIn.frame('M', "DD003344", 3000, 2.4f, 28.5f))
    private val scanner = GlobalContext.get().get<BleScannerProcessor>()
    private val config = BleScanConfig.macList(arrayListOf(sensor.mac))
    private val batches = CopyOnWriteArrayList<List<ScanResult>>()
    private val scope = CoroutineScope(Dispatchers.Default)

    @Before
    fun collect() {
        scope.launch {
            // Each batch is added as a single entry, because the list's element type is itself a
            // list of results.
            scanner.bleScannerEvent.filterIsInstance<BleScannerEvent.OnBatchScanResults>().collect { batches += it.results }
        }
    }

    @After
    fun tearDown() {
        scanner.stopScan()
        scope.cancel()
        stopKoin()
    }

    @Test
    fun aBatchHoldsEachSensorOnceHoweverOftenItAdvertises() {
        scanner.startScan(config)
        shadowOf(Looper.getMainLooper()).idle()
        // The first batch only shows that scanning has begun; the comparison uses the batches that
        // arrive after the two advertisements.
        waitFor { batches.size >= 1 }
        val seen = batches.size
        sensors.advertise()
        sensors.advertise()
        waitFor { batches.size > seen }
        assertEquals(listOf(sensor.mac), batches[seen].map { it.device.address })
    }

    @Test
    fun aScanStartedTwiceEndsAtOneStop() {
        scanner.startScan(config)
        scanner.startScan(config)
        Thread.sleep(300)
        scanner.stopScan()
        val seen = batches.size
        // If no batch arrives in the 2.3 s after the stop, neither of the two starts left a scan
        // running.
        Thread.sleep(2300)
        assertEquals(seen, batches.size)
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls up to 500 times at 10 ms intervals, about five seconds, before failing.
        repeat(500) { if (done()) return; Thread.sleep(10) }
        error("not seen")
    }
}
