/*
 * Shows a two-level category picker. Top-level categories fetched from the server become radio
 * buttons, and checking one fills the recycler with that category's children through
 * ClassifyAdapter. The selections themselves live in ClassifyAdapter's static selected and
 * selfSelected maps. onCreate copies those maps into ylselected and ylselfSelected, so the close
 * icon and the back key can put them back, while the confirm button keeps them and returns
 * RESULT_OK. type decides which request is made and which of the two maps the reset button clears.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import edu.melvora.swant.baselib.common.getDp
import lms2.xz.act.app_v4.adapter.ClassifyAdapter
import lms2.xz.act.app_v4.bean.ClassifyListItem
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityCassifyBinding
import lms2.xz.act.libs.databinding.ClassifyHeadBinding

@Route(path = "/app/classify")
class ClassifyActivity : BaseBarActivity(),View.OnClickListener {


    /**
     * Top-level categories from the last response; each radio button's id is an index into this
     * list.
     */
    var list: ArrayList<ClassifyListItem>? = null
    lateinit var binding: ActivityCassifyBinding
    lateinit var head: ClassifyHeadBinding
     var adapter:ClassifyAdapter? = null
    /**
     * Injected by ARouter in onCreate and also handed to the adapter. A value of 1 uses
     * getClassify(1) and the selected map; any other value uses getClassify(0, 0, 1) and
     * selfSelected.
     */
    @Autowired(name = "type")
    @JvmField
    var type = 1
    /**
     * Rows shown by the adapter, which is built around this same list, so initRight clears and
     * refills it in place rather than replacing it.
     */
    var data: ArrayList<MultiItemEntity> = ArrayList<MultiItemEntity>()

    companion object{
        // Backup of ClassifyAdapter.selected taken in onCreate. The getter creates an empty map
        // whenever the field is null, so reads after onDestroy has nulled it still return a map.
        var ylselected: HashMap<String, ArrayList<Int>>? = null
            get() {
                field = field ?: HashMap()
                return field
            }
        // Backup of ClassifyAdapter.selfSelected, with the same lazy getter as ylselected.
        var ylselfSelected: HashMap<String, ArrayList<Int>>? = null
            get() {
                field = field ?: HashMap()
                return field

            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = ActivityCassifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))

        binding.btReset?.setOnClickListener(this)
        binding.btSure?.setOnClickListener(this)
        adapter = ClassifyAdapter(data,type)
        binding.recycler?.layoutManager = LinearLayoutManager(this)

        head = ClassifyHeadBinding.inflate(LayoutInflater.from(this),null,false)
        // Posted so the width is known after layout; integer math, e.g. a width of 1000 gives
        // 1000/5*2 = 400.
        head.tvHead.post { head.tvHead.height = head.tvHead.width/5*2 }
        adapter?.addHeaderView(head.root)

        binding.recycler?.adapter = adapter


        // 备份当前选择，关闭或返回时恢复
        ClassifyAdapter.selected!!.forEach { (k, v) -> ylselected?.put(k, ArrayList(v)) }
        // Each list is copied with ArrayList(v), so later edits to the adapter's lists leave the
        // backup as it was when the screen opened.
        ClassifyAdapter.selfSelected!!.forEach { (k, v) -> ylselfSelected?.put(k, ArrayList(v)) }

        val flag = (1 == type)
        if (flag){
            Net.instance.apiService.getClassify(1)
                .compose(RxUtil.applySchedulers())
                .subscribe(object: NESubscriber<BR<PageBean<ClassifyListItem>>>(this){
                    override fun onSuccess(bean: BR<PageBean<ClassifyListItem>>?) {
                        onGetDataSuccess(bean?.data?.list)
                    }
                })
        }else{
            Net.instance.apiService.getClassify(0, 0, 1)
                .compose(RxUtil.applySchedulers())
                .subscribe(object: NESubscriber<BR<PageBean<ClassifyListItem>>>(this){
                    override fun onSuccess(bean: BR<PageBean<ClassifyListItem>>?) {
                        onGetDataSuccess(bean?.data?.list)
                    }
                })
        }

    }

    /**
     * Adds one radio button per top-level item that has at least one child; items without children
     * get no button. Each button's id is still the item's list index i, so the check listener can
     * look the item up with list?.get(i) even when indexes were skipped. For example, list [A (no
     * children), B, C] adds buttons with ids 1 and 2 only.
     */
    fun onGetDataSuccess(data: ArrayList<ClassifyListItem>?) {
        list = data
        if (list != null) {
            if (list!!.size > 0) {
                val count = list!!.size
                for (i in 0 until count) {
                    val btn = layoutInflater.inflate(R.layout.item_classify_lv1, null) as RadioButton
                    btn.layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getDp(44f).toInt() )
                    btn.id = i

                    if(list!![i].children!=null&& (list!![i].children?.size ?: 0)>0){
                    btn.text = list!![i].name
                    binding.rg?.addView(btn)
                    }
                }
                // Registered before the first child is checked at the end of this method, so that
                // check runs initRight and fills the recycler with the first category. With a null
                // or empty list, nothing is checked.
                binding.rg?.setOnCheckedChangeListener { _, i -> if(list?.get(i)?.children!=null&&(list?.get(i)?.children?.size?:0)>0)
                {
                        initRight(list?.get(i))
                    }
                }
            }
        }

        (binding.rg?.getChildAt(0) as? RadioButton)?.isChecked = true
    }

    /**
     * If the first child has its own non-empty children, the children themselves become the rows.
     * Otherwise all children are wrapped under one placeholder ClassifyListItem, so the adapter
     * receives a single group row. Only the first child is inspected to make this choice.
     */
    private fun initRight(get: ClassifyListItem?) {
          head.tvHead.text = get?.name

        var finalAdapter=false
        if(get?.children!=null){
            val lv2=get.children?.get(0)
            if (lv2?.children!=null){
                if (lv2.children!!.size>0){
                    finalAdapter=true
                }

            }
        }
        if (finalAdapter){
            binding.recycler.visibility = View.VISIBLE
            data.clear()
            data.addAll(get!!.children!!)
            adapter?.notifyDataSetChanged()
        }else{
            data.clear()
            val lv2=ClassifyListItem(0,0,"","")
            lv2.children?.addAll(get?.children!!)
            data.add(lv2)
            adapter?.notifyDataSetChanged()

        }
    }

    /**
     * The close icon restores both backups before finishing, so changes made on this screen are
     * discarded.
     */
    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        setTitle("分类")
        setLeftIcon(R.drawable.ic_close){


            val selected = ClassifyAdapter.selected
            if (selected!=null){
                selected.clear()
                selected.putAll(ylselected!!)
            }
            val selfSelected = ClassifyAdapter.selfSelected
            if (selfSelected!=null){
                selfSelected.clear()
                selfSelected.putAll(ylselfSelected!!)
            }
            finish()
        }
    }

    /**
     * The back key restores the backups the same way the close icon does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val selected = ClassifyAdapter.selected
        if (selected!=null){
            selected.clear()
            selected.putAll(ylselected!!)
        }
        val selfSelected = ClassifyAdapter.selfSelected
        if (selfSelected!=null){
            selfSelected.clear()
            selfSelected.putAll(ylselfSelected!!)
        }
    }

    /**
     * Drops the backups; the lazy getters hand the next instance fresh empty maps.
     */
    override fun onDestroy() {
        super.onDestroy()
        ylselected?.clear()
        ylselected = null
        ylselfSelected?.clear()
        ylselfSelected = null
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_left -> finish()
            // Clears only the map that matches type. The backup is untouched, so closing
            // afterwards still restores the earlier selections.
            R.id.bt_reset -> if (1 == type){
                ClassifyAdapter.selected?.clear()
                adapter?.notifyDataSetChanged()
            }else{
                ClassifyAdapter.selfSelected?.clear()
                adapter?.notifyDataSetChanged()
            }
            // Keeps the adapter's current selections. No Intent data is returned, so the choices
            // exist only in ClassifyAdapter's maps.
            R.id.bt_sure -> {
                setResult(Activity.RESULT_OK, null)

                finish()
            }
        }
    }
}
