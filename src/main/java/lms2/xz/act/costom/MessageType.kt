/*
 * Four message kinds; their ordinals follow declaration order, starting with show.
 */
package lms2.xz.act.costom

enum class MessageType{
    show,

    clear,

    request,

    finish

}
