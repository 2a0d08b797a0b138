/*
 * Collects stateless string helpers in the companion object of a class whose private constructor
 * blocks instances: character and number checks, phone and email validation by regular expression,
 * full-width and half-width conversion, joining lists, styling text with spans, formatting seconds
 * and date strings, and reading or adding URL query parameters. The only shared state is the
 * precompiled patterns and suffix arrays, which are not reassigned after the class loads, so calls
 * need no order. A few helpers build on others here: secToTime pads through unitFormat, addQuery
 * checks hasQuery first, and isEmail matches with the email pattern.
 */
package edu.melvora.swant.baselib.util

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import java.text.SimpleDateFormat
import java.util.regex.Pattern

/**
 * 字符串相关工具方法
 */
class StrUtil private constructor() {
    /**
     * All members live here, so callers write StrUtil.isEmail(...) style calls without an
     * instance.
     */
    companion object {
        /**
         * 验证所有类型的邮箱地址
         */
        private val emailer = Pattern
                .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")

        /**
         * With matches() the whole input must fit, so this accepts text ending in one of the
         * listed extensions, compared case-sensitively.
         */
        private val IMG_URL = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)")

        private val URL_MATCHER = Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)")


        /**
         * Lower-case suffixes compared against the lower-cased link in isSupportAuido; ".rm" is in
         * both this list and support_videos, so a ".rm" link passes both checks.
         */
        val support_audios = arrayOf(".mp3", ".wav", ".aac", ".amr", ".rm", ".wma")

        val support_videos = arrayOf(".mp4", ".avi", ".mpeg", ".mpg", ".mkv", ".wmv", ".mov", ".rmvb", ".rm", ".flv", ".3gp")

        /**
         * 是否由 A-z 组成
         */
        fun isLetter(str: String): Boolean {
            // Each character must lie in 'A'..'Z' ('[' is the code point after 'Z') or 'a'..'z'
            // ('{' follows 'z'); digits, spaces and non-ASCII letters return false, while an empty
            // string returns true.
            for (i in str.indices) {
                val charAt = str[i]
                if (!('A' <= charAt && charAt < '[') && !('a' <= str[i] && str[i] < '{'))
                    return false
            }
            return true
        }

        /**
         * 是否全由数字组成
         */
        fun isNumeric(str: String): Boolean {
            // The pre-decrement checks index length-1 first and stops after index 0; empty input
            // returns true, and Character.isDigit also accepts non-ASCII digits such as full-width
            // ones.
            var i = str.length
            while (--i >= 0) {
                if (!Character.isDigit(str[i])) {
                    return false
                }
            }
            return true
        }

        /**
         * 安全获取启动信息
         */
        fun safeGetIntentString(intent: Intent, key: String): String? {
            var out: String?
            try {
                // getStringExtra gives null both for a missing key and for an extra of another
                // type; hasExtra tells these apart, so an Int extra 5 yields "5" while a missing
                // key yields null.
                out = intent.getStringExtra(key)
                if (out == null && intent.hasExtra(key))
                    out = intent.getIntExtra(key, 0).toString()
            } catch (e: Exception) {
                // If reading threw, the extra is read as an Int with default 0, so this path
                // returns at least "0".
                out = intent.getIntExtra(key, 0).toString()
            }

            return out
        }

        fun safeInt(get: Any?): Int {
            // Null maps to 0, while unsupported types such as Long fall through to -1, so callers
            // can tell the two apart.
            if (get == null)
                return 0
            if (get is String) {
                // Decimal strings are cut at the first dot before parsing, so "12.7" becomes "12"
                // and then 12; text that is not a number makes toInt throw NumberFormatException
                // to the caller.
                if ((get as String).contains("."))
                    return get.substring(0, get.indexOf(".")).toInt()
                else
                    return get.toInt()
            } else if (get is Int) {
                return get
            } else if (get is Float) {
                // Float and Double are truncated toward zero, so -2.9 gives -2.
                return get.toInt()
            } else if (get is Double) {
                return get.toInt()
            }
            return -1
        }


        fun safeString(get: Any?): String {
            // Only String and the three numeric types are converted; null or any other type gives
            // "".
            if (get is String) {
                return get
            } else if (get is Int) {
                return get.toString()
            } else if (get is Float) {
                return get.toString()
            } else if (get is Double) {
                return get.toString()
            }
            return ""
        }


        fun getDeviceInfo(): String {
            // Builds one string of label and value pairs from android.os.Build fields, appended in
            // this fixed order.
            val sb = StringBuffer()
            sb.append("主板:" + android.os.Build.BOARD)// 主板
            sb.append("n系统启动程序版本号:" + android.os.Build.BOOTLOADER)// 系统启动程序版本号
            sb.append("系统定制商:" + android.os.Build.BRAND)// 系统定制商
            sb.append("cpu指令集:" + android.os.Build.CPU_ABI)// cpu指令集
            sb.append("cpu指令集2:" + android.os.Build.CPU_ABI2)// cpu指令集2
            sb.append("设置参数:" + android.os.Build.DEVICE)// 设置参数
            sb.append("n显示屏参数:" + android.os.Build.DISPLAY)// 显示屏参数
            sb.append("无线电固件版本:" + android.os.Build.getRadioVersion())// 无线电固件版本：
            sb.append("硬件识别码:" + android.os.Build.FINGERPRINT)// 硬件识别码
            sb.append("硬件名称:" + android.os.Build.HARDWARE)// 硬件名称
            sb.append("HOST:" + android.os.Build.HOST)// HOST
            sb.append("修订版本列表:" + android.os.Build.ID)// 修订版本列表
            sb.append("硬件制造商:" + android.os.Build.MANUFACTURER)// 硬件制造商
            sb.append("版本:" + android.os.Build.MODEL)// 版本
            sb.append("硬件序列号:" + android.os.Build.SERIAL)// 硬件序列号
            sb.append("手机制造商:" + android.os.Build.PRODUCT)// 手机制造商
            sb.append("描述Build的标签:" + android.os.Build.TAGS)// 描述Build的标签
            sb.append("TIME:" + android.os.Build.TIME)
            sb.append("builder类型:" + android.os.Build.TYPE)// builder类型
            sb.append("nUSER:" + android.os.Build.USER)
            return sb.toString()
        }

        fun spliceName(array: ArrayList<String>): String {
            val stringBuffer = StringBuffer()
            // The "、" separator goes between entries but not after the last, so ["a","b"] gives
            // "a、b" and an empty list gives "".
            for (i in array.indices) {
                stringBuffer.append(array[i])
                if (i != array.size - 1)
                    stringBuffer.append("、")
            }
            return stringBuffer.toString()
        }

        /**
         * 验证手机号码
         *
         * @param mobiles
         * @return
         */
        fun isMobileNO(mobiles: String): Boolean {
            if (TextUtils.isEmpty(mobiles)) return false
            // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more,
            // so 10- or 12-digit strings fail.
            return mobiles.matches("[1][3456789]\\d{9}".toRegex())
        }


        /**
         * 只缩放最后一个符号
         */
        fun getSpanEndString(s: String, f: Float): SpannableString {
            val spannableString = SpannableString(s)
            // The span covers only the last character, from length-1 to length; for "99%" with f
            // 0.5 only "%" is drawn at half size.
            spannableString.setSpan(RelativeSizeSpan(f), s.length - 1, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }



        fun isInteger(str: String?): Boolean {
            if (null == str || "" == str) {
                return false
            }
            // Accepts an optional sign followed by zero or more digits, so "-12" and "+007" match
            // while "1.5" does not.
            val p = Pattern.compile("^[-\\+]?[\\d]*$")
            return p.matcher(str).matches()
        }

        fun isDouble(str: String?): Boolean {
            if (null == str || "" == str) {
                return false
            }
            // Like isInteger, but dots may appear among the digits, so "-3.25" matches.
            val p = Pattern.compile("^[-\\+]?[.\\d]*$")
            return p.matcher(str).matches()
        }

        /**
         * 验证手机号码
         *
         * @param type
         * @param phone
         * @return
         */
        fun isSupportPhoneNum(type: String, phone: String): Boolean {
            // The region code picks the pattern; an unknown code returns false straight from the
            // when, before any matching.
            var reg: String = when (type) {
                "+86" ->
                    "^1[3456789]{1}\\d{9}$"
                "+852" ->
                    //手机号码 5、6、8或9开头的8位数字
                    "^[5689]{1}\\d{7}$"
                "+853" ->
                    //澳门手机号码以6开头，8位数
                    "^6{1}\\d{7}$"
                "+886" ->
                    //台湾手机号码以09开头，10位数
                    "^09{1}\\d{8}$"
                else -> return false
            }
            // matches() needs the whole phone string to fit, so spaces or a leading country code
            // make it fail.
            return phone.matches(reg.toRegex())
        }


        /**
         * @param type 电话区号
         */
        fun isMobileNO(type: String?, mobiles: String?): Boolean {
            var isMobileNo = false
            // Codes here have no leading "+", unlike isSupportPhoneNum; a null or unknown type
            // returns false, and "86" only needs a 1 followed by ten more digits.
            if (type != null) {
                val reg: String = when (type) {
                    "86" ->
                        "[1]\\d{10}"
                    "852" -> //手机号码 5、6、8或9开头的8位数字
                        "[5689]\\d{7}"
                    "853" -> //澳门手机号码以6开头，8位数
                        "[6]\\d{7}"
                    "886" -> //台湾手机号码以09开头，10位数
                        "[0][9]\\d{8}"
                    else -> return isMobileNo
                }
                val  TAG = "isMobileNo"
                // Empty or null numbers are logged and rejected here, so the non-null assertion
                // below cannot throw.
                if (TextUtils.isEmpty(mobiles)) {
                    Log.i(TAG, type + "_" + mobiles + "false")
                    return false
                }
                isMobileNo = mobiles!!.matches(reg.toRegex())
                // Logs region, number and result at info level on every check.
                Log.i(TAG, type + "_" + mobiles + isMobileNo)
            }
            return isMobileNo
        }

        /**
         * 根据给定的参数名称在url中取到参数的值
         *
         * @param url        网址链接
         * @param name url中的参数名称
         * @return url中关于参数名称的参数值
         */
        fun getValueByName(url: String, name: String): String {
            // With no "?", indexOf gives -1, so the substring starts at 0 and the whole url is
            // searched; "a?x=1&y=2" with name "y" returns "2", a missing name returns "", and
            // values are not URL-decoded.
            val paraStr = url.substring(url.indexOf("?") + 1)
            for (para in paraStr.split("&")) {
                // The first pair starting with "name=" wins, and that prefix is removed from it.
                if (para.startsWith(name + "=")) {
                    return para.substring(name.length + 1)
                }
            }
            return ""
        }


        /**
         * 验证邮箱是否合法
         *
         * @param email
         * @return
         */
        fun isEmail(email: String?): Boolean {
            return email != null && email.trim().length != 0 && emailer.matcher(email).matches()
        }

        fun isSpace(string: String?): Boolean {
            // True for null, empty, or text made only of characters that trim() removes.
            return string == null || string.trim().length == 0
        }

        /**
         * Returns the length of the specified CharSequence, or 0 if it is null.
         *
         * @param string A CharSequence value.
         * @return the length of [string], or 0.
         */
        fun length(string: CharSequence?): Int {
            return string?.length ?: 0
        }

        /**
         * Returns the string, with the first letter upper-cased.
         *
         * @param string A String to be capitalized.
         * @return the capitalized string
         */
        fun upperFirstLetter(string: String): String {
            // Only a lower-case first character changes; subtracting 32 maps 'a' (97) to 'A' (65),
            // and empty input or any other first character comes back unchanged.
            if (TextUtils.isEmpty(string) || !Character.isLowerCase(string[0]))
                return string
            return (string[0].toInt() - 32).toChar().toString() + string.substring(1)
        }

        /**
         * Returns the string, with the first letter lowercased.
         *
         * @param string A String whose first letter is lowercased.
         * @return the string with its first letter lowercased
         */
        fun lowerFirstLetter(string: String): String {
            if (TextUtils.isEmpty(string) || !Character.isUpperCase(string[0]))
                return string
            // Mirror of upperFirstLetter: adding 32 maps 'A' (65) to 'a' (97).
            return (string[0].toInt() + 32).toChar().toString() + string.substring(1)
        }

        /**
         * 全角转半角
         */
        fun toDBC(string: String): String {
            if (TextUtils.isEmpty(string)) return string
            val c = string.toCharArray()
            for (i in c.indices) {
                // The full-width space 12288 becomes the ASCII space 32, and continue skips the
                // range test.
                if (c[i].toInt() == 12288) {
                    c[i] = 32.toChar()
                    continue
                }
                // Characters 65281..65374 shift down by 65248 onto ASCII 33..126, so full-width
                // 'Ａ' (65313) becomes 'A' (65); everything else stays.
                if (c[i].toInt() in 65281..65374)
                    c[i] = (c[i].toInt() - 65248).toChar()
                else
                    c[i] = c[i]
            }
            return String(c)
        }

        /**
         * 半角转全角
         */
        fun toSBC(string: String): String {
            if (TextUtils.isEmpty(string)) return string
            val c = string.toCharArray()
            for (i in c.indices) {
                // The reverse of toDBC: the ASCII space becomes 12288.
                if (c[i].toInt() == 32) {
                    c[i] = 12288.toChar()
                    continue
                }
                // ASCII 33..126 shift up by 65248, so 'A' (65) becomes 65313; other characters
                // stay.
                if (c[i].toInt() in 33..126)
                    c[i] = (c[i].toInt() + 65248).toChar()
                else
                    c[i] = c[i]
            }
            return String(c)
        }

        /**
         * 将数组中的字符串依次拼接为一个String
         *
         * @param childs
         * @return
         */
        fun getString(childs: Array<String>): String {
            val sb = StringBuffer()
            // Entries are appended with no separator; an empty array gives "".
            for (i in childs.indices) {
                sb.append(childs[i]);
            }
            return sb.toString()
        }

        /**
         * 获取最后一个"."及其之后的后缀，没有"."时返回空串
         *
         * @param name
         * @return
         */
        fun getEndString(name: String): String {
            if (name.contains(".")) {
                // lastIndexOf keeps the dot and only the final suffix, so "a.tar.gz" gives ".gz".
                return name.substring(name.lastIndexOf("."), name.length)
            } else {
                return ""
            }
        }

        fun getHexString(value: Int, length: Int): String {
            // Lower-case hex without prefix; a negative value yields eight digits of its
            // two's-complement form.
            val hex = Integer.toHexString(value)
            if (length > hex.length) {
                val sb = StringBuffer()
                var j = 0
                // i is the index of the last zero to add; the loop appends zeros for j = 0..i,
                // that is length - hex.length zeros, so value 255 with length 4 gives i = 1 and
                // "00ff".
                val i = length - hex.length - 1

                if (i >= 0) {


                    while (true) {
                        sb.append("0")
                        if (j == i) {
                            break
                        }
                        j++
                    }
                }

                sb.append(hex)
                return sb.toString()
            } else {
                // A hex string as long as or longer than length keeps only its last length digits,
                // so 0x12345 with length 2 gives "45" and length 0 gives "".
                return hex.substring(hex.length - length, hex.length)
            }
        }


        /**
         * 拼接字符串
         *
         * @param entrys
         * @param s 拼接符：
         * @return
         */
        fun join(entrys: List<String>, s: String): String {
            // Same separator rule as spliceName but with any separator string.
            if (entrys.isEmpty())
                return ""
            val sb = StringBuffer()
            for (i in entrys.indices) {
                sb.append(entrys[i])
                if (i != entrys.size - 1)
                    sb.append(s)
            }
            return sb.toString()
        }

        /**
         * @desc 需要高亮的数字
         */
        fun highLightString(info: String, f: Int, t: Int): CharSequence {
            val builder = SpannableString(info)
            // Colors characters f up to t (end exclusive); SPAN_EXCLUSIVE_INCLUSIVE means text
            // inserted right at t also takes the color, and indices outside info make setSpan
            // throw.
            builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#0A93FF")),
                    f,
                    t,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return builder
        }

        /**
         * @param time 秒数
         * @desc 秒数转换成时间
         */
        fun secToTime(time: Int, chin: Boolean): String {
            // Zero or negative seconds give an empty string.
            if (time <= 0) return ""
            val endRes: String// 返回结果

            // Under one hour only minutes and seconds are shown: 125 gives "02:05", or "02分05秒"
            // when chin is true.
            if (time / 60 < 60) {
                val minute = time / 60   //计算分钟

                val second = time % 60  //剩余秒数
                endRes = if (chin) {
                    unitFormat(minute) +
                            "分" + unitFormat(second) + "秒"
                } else {
                    unitFormat(minute) +
                            ":" + unitFormat(second)
                }
            } else {
                // 3725 gives hour 1, minute 2, second 5, so "01:02:05" or "01时02分05秒".
                val hour = time / 60 / 60 //计算小时
                // Past 99 hours a fixed cap string is returned whatever chin is.
                if (hour > 99) return "99时59分59秒"
                val minute = time / 60 % 60 //剩余分钟
                val second = time - hour * 3600 - minute * 60 //剩余秒数
                if (chin) {
                    endRes = unitFormat(hour) +
                            "时" + unitFormat(minute) +
                            "分" + unitFormat(second) +
                            "秒"
                } else {
                    endRes = unitFormat(hour) +
                            ":" + unitFormat(minute) +
                            ":" + unitFormat(second)
                }
            }
            return endRes
        }

        /**
         * @param i 时间的大小
         * @desc 时间格式转换（0-9前补0）
         */
        fun unitFormat(i: Int): String {
            // Pads 0..9 to two digits; negative numbers and 10 or more print unchanged, so 7 gives
            // "07" and 123 gives "123".
            return if (i in 0..9) "0" + Integer.toString(i) else "" + i
        }

        /**
         * 格式化时间日期
         */
        fun formatTime(time: String): String {
            // Fewer than 16 characters yields ""; otherwise the "yyyy-MM-dd HH:mm" prefix is
            // kept with dashes turned into slashes.
            return if (time.length >= 16) {
                time.substring(0, 16).replace("-", "/")
            } else {
                ""
            }
        }


        /**
         * 如果String为null则返回与“”
         */
        fun null2Length0(string: String?): String {
            return string ?: ""
        }


        /**
         * 格式化时间日期 标准格式
         */
        fun formatDate(time: String): String {
            // Keeps the first 10 characters, the date part of a "yyyy-MM-dd HH:mm:ss" string, with
            // dashes turned into slashes; shorter input gives "".
            return if (time.length >= 10) {
                time.substring(0, 10).replace("-", "/")
            } else {
                ""
            }
        }

        /**
         * 获取以一个标准格式时间，获得long值
         */
        fun getLongTime(time: String): Long {
            // A new formatter is made per call and parses in the default time zone; text not
            // fitting the pattern makes parse throw ParseException, and the result is milliseconds
            // since the epoch.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return sdf.parse(time).time
        }

        /**
         * 保证为自然数
         */
        fun naturalNumber(num: Int): Int {
            // Negative values clamp to 0; zero and positives pass through.
            return if (num < 0) 0 else num

        }


        /**
         * 获取A-Z的首字母
         */
        fun getIndicater(index: Int): Char {
            // 65 is 'A', so 0 gives 'A' and 25 gives 'Z'; larger indexes run past 'Z'.
            return (index + 65).toChar()
        }




        fun isSupportAuido(link: String?): Boolean {
            // The link is lower-cased before comparing, so "SONG.MP3" matches; a null link makes
            // each comparison false and the result false.
            for (mixSuffix in support_audios) {
                if (link?.lowercase()?.endsWith(mixSuffix) == true)
                    return true
            }
            return false
        }


        fun isSupportVideo(link: String?): Boolean {
            // Same suffix test as isSupportAuido, against the video list.
            for (mixSuffix in support_videos) {
                if (link?.lowercase()?.endsWith(mixSuffix) == true)
                    return true
            }
            return false
        }


        fun addQuery(uri: String, key: String, value: String): String {
            // Checked on the raw string to choose "&" or "?" when appending a new parameter.
            val hasAddQuery = uri.contains("?")
            val url = Uri.parse(uri)

            // "p?a=1" with key a and value 2 gives "p?a=2", "p?b=1" gives "p?b=1&a=2", and "p"
            // gives "p?a=2".
            return if (hasQuery(uri, key)) {
                uri.replace(key + "=" + url.getQueryParameter(key), key + "=" + value)
            } else if (hasAddQuery) {
                "$uri&$key=$value"
            } else {
                "$uri?$key=$value"
            }
        }

        /**
         * 判断URL是否有参数
         */
        fun hasQuery(url: String, key: String): Boolean {
            // Parses the text and delegates to the Uri overload below.
            val uri = Uri.parse(url)
            return hasQuery(uri, key)
        }

        fun hasQuery(uri: Uri, key: String): Boolean {
            // key must be the name of a parameter in the query; opaque URIs have no parameters.
            return !uri.isOpaque && uri.getQueryParameter(key) != null
        }


    }


}
