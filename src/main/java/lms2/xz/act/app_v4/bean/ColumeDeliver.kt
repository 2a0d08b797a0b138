package lms2.xz.act.app_v4.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

//分割线
class ColumeDeliver (override val itemType:Int=-1):MultiItemEntity{

}
