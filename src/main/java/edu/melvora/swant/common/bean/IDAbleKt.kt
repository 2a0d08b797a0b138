/*
 * Collects the getID value of each item, keeping the input order.
 */
@file:JvmName("IDAbleKt")

package edu.melvora.swant.common.bean

fun getIds(items:ArrayList<IDAble>):ArrayList<Int>{
    val result=ArrayList<Int>()
    items.forEach {
        result.add(it.getID())
    }
    return result
}
