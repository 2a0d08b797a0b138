/*
 * Shows a short preview of search results for one keyword: at most three plans and three courses,
 * each in its own section with a count and a "look all" link. Calling setKeyword stores the
 * keyword and starts two independent requests, one per section, whose callbacks may arrive in
 * either order. Each callback shows or hides its own section and reads the other section's
 * visibility to decide on the shared empty state. Item taps open plan or course detail screens
 * through ARouter, and "look all" asks the hosting activity to switch tabs.
 */
package lms2.xz.act.app_v4.module.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter

import edu.melvora.swant.baselib.common.base.BaseFragment

import lms2.xz.act.app_v4.adapter.CourseListAdapter
import lms2.xz.act.app_v4.adapter.MyPlanListAdapter
import lms2.xz.act.app_v4.bean.struct.HomeBean
import lms2.xz.act.app_v4.bean.struct.ListPlanEntity
import lms2.xz.act.app_v4.bean.struct.PageBean
import lms2.xz.act.app_v4.module.learn.bean.PlanBean
import lms2.xz.act.app_v4.module.learn.search.SearchPlanCourseResultActivity
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.libs.R
import lms2.xz.act.libs.databinding.FragmentSearchAllBinding

class SearchAllFragment : BaseFragment(), View.OnClickListener {
	lateinit var binding: FragmentSearchAllBinding
	
	/**
	 * Holds the last keyword passed to setKeyword and is read by getData for both requests.
	 */
	var    mKeyword: String? = ""
	var tv_num_plan    // 共N个计划
			: TextView? = null
	var tv_num_course  // 共N个课程
			: TextView? = null
	var ll_plan
			: LinearLayout? = null
	var ll_course
			: LinearLayout? = null
	internal var mMyPlanAdapter: MyPlanListAdapter? = null
	internal var mCourseAdapter: CourseListAdapter? = null
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentSearchAllBinding.inflate(inflater, container, false)
		
		val root = binding.root
		mMyPlanAdapter = MyPlanListAdapter(ArrayList())
		mCourseAdapter = CourseListAdapter(ArrayList())
		tv_num_plan = root.findViewById(R.id.tv_num_plan)
		tv_num_course = root.findViewById(R.id.tv_num_course)
		ll_plan = root.findViewById(R.id.ll_plan)
		ll_course = root.findViewById(R.id.ll_course)
		// Vertical scrolling is turned off for both lists, so each lays out its three rows without
		// scrolling on its own.
		binding.rvPlanAll.layoutManager = object : LinearLayoutManager(requireActivity()) {
			override fun canScrollVertically(): Boolean {
				return false
			}
		}
		binding.rvPlanAll.adapter = mMyPlanAdapter
		binding.rvCourseAll.layoutManager = object : LinearLayoutManager(requireActivity()) {
			override fun canScrollVertically(): Boolean {
				return false
			}
		}
		binding.rvCourseAll.adapter = mCourseAdapter
		binding.tvLookAllPlan.setOnClickListener(this)
		binding.tvLookAllCourse.setOnClickListener(this)
		mCourseAdapter?.setOnItemClickListener { adapter, _, position ->
			val course = adapter.getItem(position) as HomeBean.Course
			// A course flagged as deleted (resource_is_deleted == 1) shows a toast instead of
			// opening; self_made is true only when resource_type is 1.
			if (course.resource_is_deleted != 1) {
				
				ARouter.getInstance()
					.build("/app/learn_course")
					.withBoolean("detail", true)
					.withBoolean("self_made", course.resource_type == 1)
					.withInt("id", course.course_id!!)
					.withInt("relation_id", course.relation_id!!)
					.navigation()
			}
			else showToast("该内容已被管理员删除")
		}
		mMyPlanAdapter?.setOnItemClickListener { adapter, view, position ->
			val planId = (adapter.getItem(position)as PlanBean).plan_id
			ARouter.getInstance().build("/plan/detail").withInt("id", planId).navigation()
		}
		return binding.root
	}
	
	/**
	 * Call only after onCreateView, because both response callbacks write to binding, which is
	 * lateinit until then.
	 */
	fun setKeyword(keyword: String) {
		mKeyword = keyword
		getData()
	}
	
	internal fun getData() {
		var map = hashMapOf<String, String>()
		map["keyword"] = mKeyword.toString()
		// The page size of 3 is the same limit that the total > 3 checks below compare against.
		map["currentPage"] = "1"
		map["pageSize"] = "3"
		map["plan_status"] = "0"
		Net.getInstance().getApiService().getPlanList(map)
			.compose(RxUtil.applySchedulers())
			.subscribe(object : NESubscriber<BR<ListPlanEntity>>(this@SearchAllFragment) {
				override fun onSuccess(t: BR<ListPlanEntity>?) {
					if (t?.data != null) {
						val response = t.data
						if (!response?.list.isNullOrEmpty()) {
							mMyPlanAdapter?.updateDatas(response?.list!!, true)
							// The link appears only when the server holds more plans than the
							// preview shows. For example, a total of 5 shows it, and a total of 3
							// hides it because all three are already listed.
							if (response?.pagination?.total!! > 3) binding.tvLookAllPlan.visibility = View.VISIBLE
							else binding.tvLookAllPlan.visibility = View.GONE
							ll_plan?.visibility = View.VISIBLE
							// Whichever request returns results first hides the empty state; it is
							// shown again only when neither section has results.
							binding.llEmpty.visibility = View.GONE
						} else {
							ll_plan?.visibility = View.GONE
							if (ll_course?.visibility != View.VISIBLE) binding.llEmpty.visibility = View.VISIBLE
						}
						// The count is written even when the list is empty, so an empty result
						// reads as a total of 0 plans.
						tv_num_plan?.text = "共${response?.pagination?.total}" + "个计划"
					}
				}
			})
		// Runs at the same time as the plan request, so the empty-state check below can run before
		// the plan section has been updated.
		Net.getInstance().getApiService().getCourseList(0, 0, mKeyword.toString(), 0, 3)
			.compose(RxUtil.applySchedulers())
			.subscribe(
				object : NESubscriber<BR<PageBean<HomeBean.Course>>>(this@SearchAllFragment) {
					override fun onSuccess(t: BR<PageBean<HomeBean.Course>>?) {
						if (t?.data != null) {
							val response = t.data
							if (!response?.list.isNullOrEmpty()) {
								mCourseAdapter?.updateDatas(response?.list!!, true)
								// As with plans, a total above the three shown items reveals the
								// "look all" link.
								if (response?.pagination?.total!! > 3) binding.tvLookAllCourse.visibility =
									View.VISIBLE
								else binding.tvLookAllCourse.visibility = View.GONE
								ll_course?.visibility = View.VISIBLE
								binding.llEmpty.visibility = View.GONE
							} else {
								ll_course?.visibility = View.GONE
								if (ll_plan?.visibility != View.VISIBLE) binding.llEmpty.visibility = View.VISIBLE
							}
							tv_num_course?.text = "共${response?.pagination?.total}个课程"
						}
					}
				})
	}
	
	/**
	 * Casts the host to SearchPlanCourseResultActivity, so these links work only inside that
	 * activity; the plan link selects tab 1 and the course link selects tab 2.
	 */
	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.tv_look_all_plan -> (activity as SearchPlanCourseResultActivity).selectTab(1)
			R.id.tv_look_all_course -> (activity as SearchPlanCourseResultActivity).selectTab(2)
		}
	}
}
