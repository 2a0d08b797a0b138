package lms2.xz.act.costom

import android.content.Context
import edu.melvora.swant.baselib.common.base.BaseLinearLayoutManager

/**
 * 布局中数据被刷新也不崩溃的LinearLayoutManager
 */
class XLinearLayoutManager(context: Context?) : BaseLinearLayoutManager(context)
