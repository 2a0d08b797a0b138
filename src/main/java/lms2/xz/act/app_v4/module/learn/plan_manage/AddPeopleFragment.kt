/*
 * Shows a list of employees in which each tap toggles that person in the shared
 * AddPeopleActivity.checked_person map, keyed by the item's id. The host passes in its own
 * selected-label TextView and confirm Button, and assigns click before the view is created. The
 * org, job and tag rows forward taps to that listener. The adapter wraps the data list, so filling
 * data and notifying the adapter refreshes the list.
 */
package lms2.xz.act.app_v4.module.learn.plan_manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import edu.melvora.swant.baselib.common.base.BaseFragment
import lms2.xz.act.app_v4.adapter.EmployeeAdapter
import lms2.xz.act.app_v4.adapter.getId
import lms2.xz.act.libs.databinding.FragmentAddPeopleBinding

class AddPeopleFragment : BaseFragment{
    var data : ArrayList<JsonObject> = ArrayList()
    var adapter : EmployeeAdapter? = null
    /**
     * This listener is read only once, in onCreateView, so it must be assigned before the view is
     * created or the three rows stay inert.
     */
    var click : View.OnClickListener? = null
    var tv_selected : TextView? = null
    var bt_sure : Button? = null
    constructor()
    /**
     * The views belong to the host, and this fragment only sets the label text. The no-argument
     * form leaves both null, and the ?. calls then skip them.
     */
    constructor(tv_selected : TextView, bt_sure : Button) : this() {
        this.tv_selected = tv_selected
        this.bt_sure = bt_sure
    }

    lateinit var binding : FragmentAddPeopleBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddPeopleBinding.inflate(inflater, container, false)
        binding.flOrg.setOnClickListener(click)
        binding.flJob.setOnClickListener(click)
        binding.flTag.setOnClickListener(click)
        adapter = EmployeeAdapter(data, 1)
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position) as JsonObject
            val id = item.getId()
            // checked_person must be non-null here, because the !! throws when the map is absent.
            // The check keys on id, so tapping a selected person again removes them.
            if(AddPeopleActivity.checked_person?.containsKey(id)!!){
                AddPeopleActivity.checked_person?.remove(id)
            } else {
                AddPeopleActivity.checked_person?.put(id, item)
            }
            adapter?.notifyItemChanged(position)
        }
        tv_selected?.text = "已选择的人"
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter
        initData()
        return binding.root
    }
    fun initData(){

    }
}
