/*
 * Hosts a single-level-at-a-time tree picker for either departments or another tree type, chosen
 * by the intent's type, title, multi and apply_department extras. In multi-select mode it shows a
 * bottom bar whose count label and confirm button are handed to the fragment, which then owns
 * their updates. Preselected departments are copied into two static stores, the companion's
 * checked_department map and CheckableDepartmentAdapter.checked_item, which outlive this instance.
 * Back presses first climb the fragment's path before closing the activity.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import edu.melvora.swant.baselib.common.base.BaseBarActivity
import lms2.xz.act.app_v4.adapter.CheckableDepartmentAdapter
import lms2.xz.act.app_v4.bean.Department
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.ActivityOrganizationBinding

class TreeActivity : BaseBarActivity() {

    lateinit var binding:ActivityOrganizationBinding

    /**
     * The initial values are placeholders: onCreate overwrites all three from the intent, and a
     * missing type extra becomes 0, not 1.
     */
    var type:Int? = 1
    var multi:Boolean? = false
    var org:TreeFragment? =null
    var konw:JsonTreeFragment? = null
    var titleText:String? = ""
    var apply_department:ArrayList<Department>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getIntExtra("type",0)
        titleText = intent.getStringExtra("title")
        multi = intent.getBooleanExtra("multi",false)

        apply_department = intent.getParcelableArrayListExtra("apply_department")
        binding = ActivityOrganizationBinding.inflate(layoutInflater)


        setContentView(binding.root)
        setToolbar(findViewById(R.id.toolbar))


        if(multi!!){//多选

            binding.bottom.root.visibility = View.VISIBLE

            when(type){

                TREE_TYPE_DEPARTMENT ->{

                    // The label counts the departments passed in; a null or empty list shows zero.
                    if(apply_department != null && apply_department!!.size>0){

                        binding.bottom
                            .tvSelected.text = "已选择${apply_department!!.size}个部门"

                    }else{
                        binding.bottom
                            .tvSelected.text = "已选择0个部门"

                    }


                    binding.bottom.btSure.text= "确定"
                }

                // This branch sets the label text and dims its color, and ignores apply_department
                // for the count.
                TREE_TYPE_KNOWLEDGE ->{

                    binding.bottom
                        .tvSelected.text = "已选择0个知识点"
                    binding.bottom
                        .tvSelected.setTextColor(Color.parseColor("#B1B1B3"))
                    binding.bottom
                        .btSure.text= "确定"
                }

            }
            // Entries are keyed by department id, so a duplicate id keeps only the last one.
            if(apply_department!=null){//保存已经选过的机构
                val map = checked_department
                for(i in 0 until apply_department!!.size){
                    map?.put(apply_department!![i].id, apply_department!![i])
                }
            }



        }else{

            binding.bottom.root.visibility = View.GONE

        }



        // Every type other than TREE_TYPE_DEPARTMENT goes to JsonTreeFragment, which receives the
        // type value.
        if(type==TREE_TYPE_DEPARTMENT){

            if(apply_department!=null){
                // A new list is made so clearing the adapter's list in onDestroy leaves
                // apply_department untouched.
                CheckableDepartmentAdapter.checked_item = ArrayList(apply_department!!)
            }

            org  = TreeFragment(binding.bottom.tvSelected,binding.bottom.btSure,multi!!,0)

            supportFragmentManager
                .beginTransaction().replace(R.id.content,org!!).commit()

        }else{

            konw = JsonTreeFragment(binding.bottom.tvSelected,binding.bottom.btSure,multi!!,
                0,type!!,0)

            supportFragmentManager
                .beginTransaction().replace(R.id.content,konw!!).commit()
        }



    }

    /**
     * Only one of org and konw is set in onCreate, so at most one branch acts. With a path of
     * three levels, one press drops it to two, refreshes the path list, reloads that level and
     * consumes the press; the activity closes only at the root.
     */
    override fun onBackPressed() {

        org?.let {

            val list = it.path!!
            if(list.size>1){//在回退之前先完成父级的目录切换
                list.removeAt(list.size-1)
                it.pathAdapter?.notifyDataSetChanged()
                it.initData()
                return
            }


        }

        konw?.let {

            val list = it.path!!
            if(list.size>1){//在回退之前先完成父级的目录切换
                list.removeAt(list.size-1)
                it.pathAdapter?.notifyDataSetChanged()
                it.initData()
                return
            }


        }

        super.onBackPressed()
    }

    override fun setToolbar(tool: View) {
        super.setToolbar(tool)
        enableBackIcon()

        // An explicit title wins; otherwise types without a default here keep the toolbar's
        // existing title.
        if(!TextUtils.isEmpty(titleText)){
            setTitle(titleText)
        }else{
            when(type){

                TREE_TYPE_DEPARTMENT ->{
                    setTitle("所属部门")
                }

                TREE_TYPE_KNOWLEDGE ->{

                    setTitle("知识点")
                }

            }
        }

    }

    companion object{
        // created lazily on first access
        var checked_department:HashMap<Int,Department>? = null
            get() {
                if(field==null){
                    field = HashMap()
                }
              return field
            }
    }

    override fun onDestroy() {
        // Resets the shared selection so the next opening starts empty.
        CheckableDepartmentAdapter.checked_item?.clear()
        CheckableDepartmentAdapter.checked_item = null
        super.onDestroy()
    }
}
