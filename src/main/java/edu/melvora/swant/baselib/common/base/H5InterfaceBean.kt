package edu.melvora.swant.baselib.common.base

/**
 * 标记接口：交给H5页面的JS接口对象
 */
interface H5InterfaceBean
