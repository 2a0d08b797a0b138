/*
 * Wraps each occurrence of keyword in the builder with before and rear, in place, and returns the
 * text; for example, "a-b" with "-", "[", "]" becomes "a[-]b".
 */
package edu.melvora.swant.util

object Utlis {
    fun InsertStr(stringBuilder: StringBuilder, keyword: String, before: String, rear: String): String {
        var index = stringBuilder.indexOf(keyword, 0) //数组查找位置
        while (index != -1) {
            stringBuilder.insert(index, before)
            index += before.length + keyword.length //跳过keyword和before长度
            stringBuilder.insert(index, rear)
            index = stringBuilder.indexOf(keyword, index + rear.length)
        }
        return stringBuilder.toString()
    }

}
