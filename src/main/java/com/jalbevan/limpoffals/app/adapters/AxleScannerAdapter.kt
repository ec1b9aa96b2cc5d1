package com.jalbevan.limpoffals.app.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.app.util.hide
import com.jalbevan.limpoffals.app.util.hideFade2
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.app.util.showFade2
import com.jalbevan.limpoffals.databinding.ItemAxisHeaderBinding
import com.jalbevan.limpoffals.databinding.ItemAxisInfoGridBinding
import com.jalbevan.limpoffals.databinding.ItemAxisInfoListBinding
import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus
import com.jalbevan.limpoffals.domain.util.SignalQuality
import com.jalbevan.limpoffals.domain.util.SignalQualityCalculator
import java.util.Date

class AxleScannerAdapter(
    val context: Context,
    private var items: ArrayList<DashboardAxleItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type does not encode the mode, so every holder keeps the class chosen when it was
     * created. Each ITEM holder must match the current isGrid, or the casts in onBindViewHolder
     * throw ClassCastException.
     */
    var isGrid: Boolean = false // Initial display mode: list

    // Callback for handling item clicks
    var event: ((EventAxis) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size // Return the total number of items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d(TAG, "onCreateViewHolder " + isGrid)
        // Create ViewHolder based on the view type
        return when (viewType) {
            HEADER -> {
                val binding = ItemAxisHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ) // Inflate header layout
                AxisInfoHeaderViewHolder(binding)
            }
            ITEM -> {

                // The mode is read only when a holder is created, so existing holders have to be
                // discarded after isGrid changes.
                if (isGrid) {
                    val binding = ItemAxisInfoGridBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ) // Inflate grid layout
                    AxisInfoGridViewHolder(binding)
                } else {

                    val binding = ItemAxisInfoListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ) // Inflate list layout
                    AxisInfoViewHolder(binding)
                }

            }
            else -> throw IllegalArgumentException("Invalid view type") // Handle invalid view types
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder " + isGrid)
        // Bind data to the ViewHolder based on the view type
        when (getItemViewType(position)) {
            HEADER -> {
                holder as AxisInfoHeaderViewHolder
                holder.bind(items[position]) // Bind header data
            }
            ITEM -> {
                // This must pick the same class onCreateViewHolder chose for this isGrid,
                // otherwise the cast fails.
                if (isGrid) {
                    holder as AxisInfoGridViewHolder
                    holder.bind(items[position]) // Bind grid item data
                } else {
                    holder as AxisInfoViewHolder
                    holder.bind(items[position]) // Bind list item data
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every partial update rebinds the whole row exactly as the
        // two-argument overload does.
        when (getItemViewType(position)) {
            HEADER -> {
                holder as AxisInfoHeaderViewHolder
                holder.bind(items[position]) // Bind header data
            }
            ITEM -> {
                if (isGrid) {
                    holder as AxisInfoGridViewHolder
                    holder.bind(items[position]) // Bind grid item data
                } else {
                    holder as AxisInfoViewHolder
                    holder.bind(items[position]) // Bind list item data
                }
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        // A num of 0 or below marks a header, which only shows its title. For example, num 3 is an
        // item and num 0 is a header.
        return if (items[position].num > 0) {
            ITEM // If the item's num property is greater than 0, it's a normal item
        } else {
            HEADER // If the item's num property is 0 or less, it's a header
        }
    }

    inner class AxisInfoGridViewHolder(private val item: ItemAxisInfoGridBinding) :
        RecyclerView.ViewHolder(item.root) {

        fun bind(data: DashboardAxleItem) {
            // The animation is loaded on every bind, so each row gets its own Animation instance.
            val pulse = AnimationUtils.loadAnimation(context, R.anim.pulse_scan)

            item.axisTitle.text =
                String.format(context.resources.getString(R.string.current_axis), data.num) // Set the title

            val signalImg = if (data.source != null) {
                getSignalImg(data.source!!.rssi) // Get the signal image based on RSSI value if source is not null
            } else {
                R.drawable.ic_bluetooth_disabled // Set a default image if source is null
            }

            // A missing source falls into the SEARCH branch first, and the null check below then
            // overwrites its text, image and colors.
            when (data.source?.status) {
                SensorStatus.ONLINE -> // Handle the ONLINE status of the sensor
                    sensorOnline(item, data, signalImg)
                SensorStatus.SEARCH, null -> // Handle the SEARCH status of the sensor or a missing source
                    sensorSearch(item, pulse)
                SensorStatus.DEFECT -> // Handle the DEFECT status of the sensor
                    sensorDefect(item, pulse)
                SensorStatus.OFFLINE -> // Handle the OFFLINE status of the sensor
                    sensorDisconnect(item)
                else -> {} // Handle other cases if required
            }

            // This must run after the status branch so the empty-sensor look replaces the scanning
            // look set for a null source.
            if (data.source == null) {
                // Handle the case where the source is null

                item.axisImg.clearAnimation() // Clear any animation on the axis image

                item.axisVal.text = context.resources.getString(R.string.sensor_empty) // Set the text for an empty sensor
                item.axisVal.setColor(context, R.color.gray) // Set the color for the value

                item.axisImg.setImageResource(R.drawable.ic_bluetooth_disabled) // Set the image for a disabled sensor
                item.axisImg.setColor(context, R.color.gray) // Set the color for the image

                item.axisTitle.setColor(context, R.color.gray) // Set the color for the title

                item.progressBar.hideFade2(300) {} // Hide the progress bar with a fade animation
            }

            // toInt truncates, so 100.9 stays uncolored and only 101.0 and above turn red. It runs
            // last so it overrides the value color set by the branches above.
            if (data.percent.toInt() > 100) {
                // Handle the case when the percentage is greater than 100
                item.axisVal.setTextColor(ContextCompat.getColor(context, R.color.red))  // Set the text color to red
            }

            // The listener is replaced on every bind, so a click always reports the item last
            // bound to this row.
            item.root.setOnClickListener {
               event?.invoke(EventAxis.OnClick(data))
            }
        }

        private fun sensorOnline(
            binding: ItemAxisInfoGridBinding,
            data: DashboardAxleItem,
            img: Int
        ) {
            if (data.source != null) {
                // If the data source is not null, call the `sensorConnect` function to handle sensor connection
                sensorConnect(binding, data, img)
            }
        }

        private fun sensorConnect(
            binding: ItemAxisInfoGridBinding,
            data: DashboardAxleItem,
            img: Int
        ) {
            // Handle sensor connection
            binding.progressBar.hide() // Hide the progress bar
            binding.axisImg.clearAnimation() // Clear any animation on the axis image

            // In lazy state the weight text and the flash are skipped entirely, and only the icon
            // keeps the main color.
            if (data.isLazyState) {
                // Handle the case when the sensor is in a lazy state
                binding.axisVal.text =
                    context.resources.getString(R.string.axle_lazy_up_title) // Set the text for lazy up state
                binding.axisVal.setColor(context, R.color.gray) // Set the color for the value
                binding.axisTitle.setColor(context, R.color.gray) // Set the color for the title
                binding.axisImg.setColor(context, R.color.main_color) // Set the color for the image
                binding.axisImg.setImageResource(R.drawable.ic_lazy3) // Set the image for lazy up state
            } else {
                // Handle other cases when the sensor is not in a lazy state
                val weight = data.weight.totalWeight
                val loaded = data.weightData.loaded

                val weightTitle = data.weight.getTotalWeightTitle(2)
                val cargoWeightTitle = data.weight.getCargoWeightTitle(2)
                // String.format uses the default locale, so the separator may be a comma. For
                // example, 87.456 shows as 87.46% here, while the list row shows 87%.
                val percent = "${String.format("%.2f", data.percent)}%"
                val rasp = String.format("%.2f", data.source?.pressure)
                val temp = "${String.format("%.2f", data.source?.temperature)}"
                var def = "${String.format("%.2f", data.source?.pressure)}"
                var cor = "${String.format("%.2f", data.source?.pressureCor)}"

                binding.axisImg.setColor(context, R.color.main_color) // Set the color for the image
                binding.axisTitle.setColor(context, R.color.main_color) // Set the color for the title

                binding.axisVal.text = "$weightTitle $percent"

                binding.axisVal.setColor(
                    context,
                    R.color.main_color
                ) // Set the color for the value
                binding.axisImg.setImageResource(img)

                // Hide or show the progress bar based on the timestamp of the sensor data
                val ts = Date().time
                // source is non-null here because sensorOnline checks it before calling. The age
                // is taken against Date().time, which counts milliseconds since the epoch.
                val delta = ts - data.source?.timeStamp!!
                // The bar flashes only for a reading aged 9 to 999 ms, and only when the bar is
                // invisible, so rebinding during the fade does not start another flash.
                if (binding.progressBar.visibility == View.INVISIBLE && delta in 9L until 1000L) {
                    binding.progressBar.showFade2(500) {
                        binding.progressBar.hideFade2(300) {}
                    }
                }
            }
        }


        /**
         * The pulse starts only after the bar has faded in, and only when the bar was invisible. A
         * bar that is already visible gets no new animation.
         */
        private fun sensorSearch(binding: ItemAxisInfoGridBinding, pulse: Animation) {
            // Handle sensor searching
            if (binding.progressBar.visibility == View.INVISIBLE) {
                binding.progressBar.showFade2(500) {
                    binding.axisImg.startAnimation(pulse) // Start the pulse animation
                }
            }

            binding.axisVal.text =
                context.resources.getString(R.string.scan_sensor_2) // Set the text for scanning sensor
            binding.axisVal.setColor(
                context,
                R.color.select_axis
            ) // Set the color for the value
            binding.axisImg.setImageResource(R.drawable.ic_bluetooth_scan) // Set the image for scanning
            binding.axisImg.setColor(
                context,
                R.color.select_axis
            ) // Set the color for the image
        }

        private fun sensorDisconnect(binding: ItemAxisInfoGridBinding) {
            // Handle sensor disconnection
            binding.progressBar.hideFade2(300) {
                // Hide the progress bar with a fade animation
            }

            binding.axisImg.clearAnimation() // Clear any animation on the axis image
            binding.axisVal.text =
                context.resources.getString(R.string.sensor_out_of_touch) // Set the text for sensor out of touch
            binding.axisVal.setColor(context, R.color.red) // Set the color for the value
            binding.axisImg.setImageResource(R.drawable.ic_bluetooth_disabled) // Set the image for disabled sensor
            binding.axisImg.setColor(context, R.color.red) // Set the color for the image
        }


        private fun sensorDefect(binding: ItemAxisInfoGridBinding, pulse: Animation) {
            // Handle sensor defect
            binding.progressBar.hideFade2(300) {
                // Hide the progress bar with a fade animation
            }

            binding.axisImg.clearAnimation() // Clear any animation on the axis image
            // Clearing first makes the pulse restart from its beginning on every bind.
            binding.axisImg.startAnimation(pulse) // Start the pulse animation
            binding.axisVal.text = context.resources.getString(R.string.sensor_defect) // Set the text for sensor defect
            binding.axisVal.setTextColor(ContextCompat.getColor(context, R.color.red)) // Set the text color for the value
            binding.axisImg.setImageResource(R.drawable.ic_error) // Set the image for error
            binding.axisImg.setColor(context, R.color.red) // Set the color for the image
        }

        private fun getSignalImg(rssi: Int): Int {
            // Calculate the signal quality based on the RSSI value
            return when (SignalQualityCalculator().calculateSignalQuality(rssi)) {
                SignalQuality.VERY_BAD -> R.drawable.ic_signal_1
                SignalQuality.BAD -> R.drawable.ic_signal_2
                SignalQuality.AVERAGE -> R.drawable.ic_signal_3
                SignalQuality.GOOD -> R.drawable.ic_signal_4
                SignalQuality.VERY_GOOD -> R.drawable.ic_signal_5
                SignalQuality.GREAT -> R.drawable.ic_signal_6
            }

        }

    }

    inner class AxisInfoViewHolder(private val item: ItemAxisInfoListBinding) :
        RecyclerView.ViewHolder(item.root) {

        fun bind(data: DashboardAxleItem) {

            val pulse = AnimationUtils.loadAnimation(context, R.anim.pulse_scan)

            item.axisTitle.text =
                String.format(context.resources.getString(R.string.current_axis), data.num) // Set the title

            val signalImg = if (data.source != null) {
                getSignalImg(data.source!!.rssi) // Get the signal image based on RSSI value if source is not null
            } else {
                R.drawable.ic_bluetooth_disabled // Set a default image if source is null
            }

            // Handle the status of the sensor
            when (data.source?.status) {
                SensorStatus.ONLINE -> sensorOnline(item, data, signalImg) // Handle the ONLINE status of the sensor
                SensorStatus.SEARCH, null -> sensorSearch(item, pulse) // Handle the SEARCH status of the sensor or a missing source
                SensorStatus.DEFECT -> sensorDefect(item, pulse) // Handle the DEFECT status of the sensor
                SensorStatus.OFFLINE -> sensorDisconnect(item) // Handle the OFFLINE status of the sensor
                else -> {} // Handle other cases if required
            }


            // Handle cases when the sensor ID is empty
            if (data.sensorId == "") {
                // Here the test is an empty sensorId rather than a null source as in the grid
                // holder. It runs after the status branch and overrides its text, image and
                // colors.
                item.axisImg.clearAnimation() // Clear any animation on the axis image
                item.axisVal.text =
                    context.resources.getString(R.string.sensor_empty) // Set the text for an empty sensor
                item.axisVal.setColor(context, R.color.gray) // Set the color for the value

                item.axisImg.setImageResource(R.drawable.ic_bluetooth) // Set the image for an empty sensor
                item.axisImg.setColor(context, R.color.gray) // Set the color for the image

                item.axisTitle.setColor(context, R.color.gray) // Set the color for the title

                item.progressBar.hideFade2(300) {} // Hide the progress bar with a fade animation
            }


            // Handle the case where the percentage is greater than 100
            if (data.percent.toInt() > 100) {
                // This runs last so the red overrides the value color set above. Truncation means
                // 100.9 stays uncolored.
                item.axisVal.setTextColor(ContextCompat.getColor(context, R.color.red))  // Set the text color to red
            }

            item.root.setOnClickListener {
                event?.invoke(EventAxis.OnClick(data))
            }

        }

        private fun sensorOnline(
            binding: ItemAxisInfoListBinding,
            data: DashboardAxleItem,
            img: Int
        ) {
            if (data.source != null) {
                // If the data source is not null, call the `sensorConnect` function to handle sensor connection
                sensorConnect(binding, data, img)
            }
        }

        private fun sensorConnect(
            binding: ItemAxisInfoListBinding,
            data: DashboardAxleItem,
            img: Int
        ) {

            binding.progressBar.hide() // Hide the progress bar
            binding.axisImg.clearAnimation() // Clear any animation on the axis image
            if (data.isLazyState) {
                // Handle the case when the sensor is in a lazy state
                binding.axisVal.text =
                    context.resources.getString(R.string.axle_lazy_up_title) // Set the text for lazy up state
                binding.axisVal.setColor(context, R.color.gray) // Set the color for the value
                binding.axisTitle.setColor(context, R.color.gray) // Set the color for the title
                binding.axisImg.setColor(context, R.color.main_color) // Set the color for the image
                binding.axisImg.setImageResource(R.drawable.ic_lazy3) // Set the image for lazy up state
            } else {
                // Handle other cases when the sensor is not in a lazy state
                val weight = data.weight.totalWeight
                val loaded = data.weightData.loaded

                // Unlike the grid row, the list appends "t" to the weight and shows the percent as
                // a whole number.
                val weightTitle = data.weight.getTotalWeightTitle(2) + "t"
                val cargoWeightTitle = data.weight.getCargoWeightTitle(2)
                // toInt truncates rather than rounds, so 87.9 shows as 87%.
                val percent = "${data.percent.toInt()}%"
                val rasp = String.format("%.2f", data.source?.pressure)
                val temp = "${String.format("%.2f", data.source?.temperature)}"
                var def = "${String.format("%.2f", data.source?.pressure)}"
                var cor = "${String.format("%.2f", data.source?.pressureCor)}"


                binding.axisImg.setColor(context, R.color.main_color) // Set the color for the image
                binding.axisTitle.setColor(context, R.color.main_color) // Set the color for the title

                binding.axisVal.text = "$weightTitle / $percent"

                binding.axisVal.setColor(
                    context,
                    R.color.main_color
                ) // Set the color for the value
                binding.axisImg.setImageResource(img)

                // Hide or show the progress bar based on the timestamp of the sensor data
                val ts = Date().time
                val delta = ts - data.source?.timeStamp!!
                // This follows the same rule as the grid row: the bar flashes only for a reading
                // aged 9 to 999 ms while the bar is invisible.
                if (binding.progressBar.visibility == View.INVISIBLE && delta in 9L until 1000L) {
                    binding.progressBar.showFade2(500) {
                        binding.progressBar.hideFade2(300) {}
                    }
                }
            }


        }

        private fun sensorSearch(binding: ItemAxisInfoListBinding, pulse: Animation) {
            // Handle sensor search
            Log.d(TAG, "search")
            // The pulse starts only once the fade-in completes. An already visible bar gets no new
            // animation.
            if (binding.progressBar.visibility == View.INVISIBLE) {
                binding.progressBar.showFade2(500) {
                    binding.axisImg.startAnimation(pulse) // Start the pulse animation
                }
            }

            binding.axisVal.text = context.resources.getString(R.string.scan_sensor)
            binding.axisVal.setColor(
                context,
                R.color.select_axis
            ) // Set the color for the value

            binding.axisImg.setImageResource(R.drawable.ic_bluetooth_scan)
            binding.axisImg.setColor(context, R.color.select_axis) // Set the color for the image
        }


        private fun sensorDisconnect(binding: ItemAxisInfoListBinding) {
            // Handle sensor disconnection
            Log.d(TAG, "disconnect")
            binding.progressBar.hideFade2(300) {}
            binding.axisImg.clearAnimation()

            binding.axisVal.text = context.resources.getString(R.string.sensor_out_of_touch)
            binding.axisVal.setColor(context, R.color.red) // Set the color for the value

            binding.axisImg.setImageResource(R.drawable.ic_bluetooth_disabled)
            binding.axisImg.setColor(context, R.color.red) // Set the color for the image
        }

        private fun sensorDefect(binding: ItemAxisInfoListBinding, pulse: Animation) {
            // Handle sensor defect
            Log.d(TAG, "defect")
            binding.progressBar.hideFade2(300) {}
            binding.axisImg.clearAnimation()
            // Clearing first makes the pulse restart from its beginning on every bind.
            binding.axisImg.startAnimation(pulse) // Start the pulse animation

            binding.axisVal.text = context.resources.getString(R.string.sensor_defect)
            binding.axisVal.setTextColor(ContextCompat.getColor(context, R.color.red)) // Set the text color for the value

            binding.axisImg.setImageResource(R.drawable.ic_error)

            binding.axisImg.setColor(context, R.color.red) // Set the color for the image
        }

        private fun getSignalImg(rssi: Int): Int {
            // Calculate the signal quality based on the RSSI value
            return when (SignalQualityCalculator().calculateSignalQuality(rssi)) {
                SignalQuality.VERY_BAD -> R.drawable.ic_signal_1
                SignalQuality.BAD -> R.drawable.ic_signal_2
                SignalQuality.AVERAGE -> R.drawable.ic_signal_3
                SignalQuality.GOOD -> R.drawable.ic_signal_4
                SignalQuality.VERY_GOOD -> R.drawable.ic_signal_5
                SignalQuality.GREAT -> R.drawable.ic_signal_6
            }

        }

    }

    inner class AxisInfoHeaderViewHolder(private val item: ItemAxisHeaderBinding) :
        RecyclerView.ViewHolder(item.root) {

        fun bind(data: DashboardAxleItem) {
            // Header rows use only title. num and the sensor fields are not shown.
            item.axisTitle.text = data.title // Set the title of the data item
        }


    }


    /**
     * The adapter keeps the caller's list itself, not a copy. Later changes by the caller, or
     * clear() here, affect both.
     */
    fun replaceData(arrayList: ArrayList<DashboardAxleItem>) {
        // Replace the current data with the provided new data
        items = arrayList
        notifyDataSetChanged() // Notify the RecyclerView adapter about the change
    }

    fun clear() {
        // Clear all the data in the adapter
        items.clear()
        notifyDataSetChanged()
    }

    fun payloadData(list: ArrayList<DashboardAxleItem>) {
        // Update the data with the provided new data
        items = list
        list.forEachIndexed { index, item ->
            notifyItemRangeChanged(
                index,
                itemCount,
                item
            ) // Notify the RecyclerView adapter about the change for the specific item
        }
    }

    fun addDevice(result: DashboardAxleItem) {
        // Add a new item to the data
        items.add(result)
        // indexOf returns the first equal element, so if an equal item is already present the
        // insertion is reported at that earlier position.
        notifyItemInserted(items.indexOf(result)) // Notify the RecyclerView adapter about the insertion
    }

    companion object {
        const val HEADER = 1 // Constant value representing the header view type
        private const val ITEM = 2 // Constant value representing the item view type
        private const val TAG = "AxleScannerAdapter" // Tag used for logging purposes
    }
}
