package lms2.xz.act.app_v4.bean

/**
 * Level and score fields default to 0 or empty until set.
 */
class UserScore {
        var cur_level: String? = ""//当前等级标识
        var cur_level_name: String? = ""//当前等级名称
        var cur_level_score: Int = 0//当前等级最大分值
        var next_level_name: String? = ""//下一个等级名称
        var next_level_score: Int = 0//下一等级最大分值
        var level_percent: Int = 0//提升等级百分比
        var beat_rate: Int = 0//打败同事百分比
        var user_score: Int = 0//用户分值
        var days: Int = 0
        var is_store: Int = 0//是否是门店
        var surplus_score: Int = 0//当前级别剩余分（总的减去已有）
}
