/*
 * Supplies items to a picker wheel. Out-of-range indexes are clamped to the first or last item
 * instead of failing.
 */
package lms2.xz.act.app_v4.adapter

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

class WheelAdapter<T>(data: List<T>) : ArrayWheelAdapter<T>(data) {

    internal var data: List<T> = data

    /**
     * With three items, index -2 returns the first item and index 7 returns the third.
     */
    override fun getItem(index: Int): T? {
        if (index >= 0 && index < data.size) {
            return data[index]
        } else if (index < 0) {
            return data[0]
        } else if (index >= data.size) {
            return data[data.size - 1]
        }
        return null
    }
}
