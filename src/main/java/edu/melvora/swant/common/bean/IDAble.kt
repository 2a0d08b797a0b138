/*
 * Contract for objects that expose an integer identifier through getID.
 */
package edu.melvora.swant.common.bean

interface IDAble {
    fun getID():Int
}
