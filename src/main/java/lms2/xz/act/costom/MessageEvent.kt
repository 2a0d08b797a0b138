package lms2.xz.act.costom

/**
 * EventBus消息
 */
class MessageEvent(var type: MessageType)
