/*
 * Logs each argument and averages only the positive ones with integer division, returning 0 when
 * none is positive; for example, (4, 0, -2, 5) gives 9 / 2 = 4.
 */
package edu.melvora.swant.unuse

import android.util.Log

object MathUtils {
    @JvmStatic
    fun getNotZeroAverage(vararg from: Int): Int {
        var count = 0
        var sum = 0
        for (i in from){
            Log.d("avg",""+i)
            if(i>0) {
                count++
                sum+=i
            }
        }
        if(count==0) return 0
        return sum/count
    }
}
