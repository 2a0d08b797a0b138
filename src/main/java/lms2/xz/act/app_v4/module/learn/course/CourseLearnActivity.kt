package lms2.xz.act.app_v4.module.learn.course

// Time at which the i-th checkpoint falls when the gaps grow by one duration each time
fun targetTime(duration: Int, i: Int): Int {
    // i*(i+1) is always even, so the halving is exact. E.g. duration 60, i 3 gives 360.
    return i * (i + 1) / 2 * duration
}

// Number of growing-gap checkpoints that fit into total
fun figureCount(total: Int, duration: Int): Int {
    if (total < duration) {
        return 0
    }
    var i = 1
    // Finds i with targetTime(i) <= total < targetTime(i+1), e.g. total 400, duration 60 gives 3.
    while (total < targetTime(duration, i) || total >= targetTime(duration, i + 1)) {
        if (i == Int.MAX_VALUE) {
            return -1
        }
        i++
    }
    return i
}
