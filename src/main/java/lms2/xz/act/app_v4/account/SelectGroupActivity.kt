/*
 * Lets the user pick a company from a grouped list and returns it to the caller as a Parcelable
 * extra named "company" with RESULT_OK. On creation an empty keyword loads every group, and each
 * group is flattened into a header followed by its companies in the main list. Group titles also
 * feed the side letter bar, whose touches scroll to the matching header. Typing a keyword requests
 * a filtered list, which is shown in a separate overlay list with its own adapter. The cancel
 * button closes that overlay, or closes the screen when no overlay is showing.
 */
package lms2.xz.act.app_v4.account

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonObject

import edu.melvora.swant.baselib.common.base.BaseActivity

import lms2.xz.act.app_v4.account.adapter.SelectGroupAdapter
import lms2.xz.act.app_v4.bean.struct.GroupBean
import lms2.xz.act.app_v4.bean.struct.GroupGroup
import lms2.xz.act.app_v4.bean.struct.Groups
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.PBNESubscriber
import lms2.xz.act.libs.databinding.ActivitySelectGroupBinding

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SelectGroupActivity : BaseActivity(),View.OnClickListener {
    lateinit var binding: ActivitySelectGroupBinding
    /**
     * Flat list backing the main adapter; it is cleared and refilled in place, so the adapter
     * keeps the same list instance.
     */
    var data: ArrayList<MultiItemEntity>? = ArrayList<MultiItemEntity>()
    /**
     * Concatenated group titles in list order, handed to the slide bar.
     */
    var latters:String = ""
    override fun onClick(v: View?) {
        // Clearing the text below also fires afterTextChanged with empty text, which sets the
        // overlay to INVISIBLE after it was set to GONE here.
        when(binding.searchResult.visibility){
            View.VISIBLE->{
                binding.searchResult.visibility = View.GONE
                binding.search.etSearch.setText("")
            }else->{
            finish()
        }
        }
    }

    var adapter:SelectGroupAdapter? = null
    var result_adapter:SelectGroupAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.search.tvCancel.setOnClickListener(this)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        // The adapter holds the shared data list, so later refills only need notifyDataSetChanged.
        adapter = SelectGroupAdapter(data)
        adapter?.setOnItemClickListener { adapter, view, position ->
            val data = this.adapter?.getItem(position)
            // Header rows are GroupGroup items, so clicks on them are ignored; only company rows
            // return a result.
            if(data is GroupBean) {
                val intent = Intent()
                intent.putExtra("company", data as Parcelable)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        binding.recycler.adapter = adapter

        binding.search.etSearch.hint = "搜索企业名称"
        binding.search.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if(editable != null){
                    // An emptied field hides the overlay and does not reload the full list.
                    if(editable.length == 0){
                        binding.searchResult.visibility = View.INVISIBLE
                    }else {
                        // Each change in the text starts a new filtered request, so responses can
                        // arrive out of order; onSuccess discards stale ones.
                        initData(editable.toString())
                    }
                }
            }

        })

        binding.search.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH){
                    // Only events that carry a KeyEvent are consumed here; a null event falls
                    // through and returns false.
                    if(event != null) {
                        if (TextUtils.isEmpty(v?.text.toString())) {
                            binding.searchResult.visibility = View.INVISIBLE
                        } else {
                            initData(v?.text.toString())
                        }
                        return true
                    }
                }
                return false
            }

        })

        // The empty keyword selects the full grouped-list request in initData.
        initData("")

        binding.slideBar.setOnLetterChangedListener { touchSlideBar, letter->
            val index = findPosition(letter)
            // The instant jump brings the target near the viewport, then the smooth scroller with
            // SNAP_TO_START lines the header up with the top edge.
            binding.recycler.scrollToPosition(index)
            val smoothScroller = object : LinearSmoothScroller(this@SelectGroupActivity){
                override fun getVerticalSnapPreference(): Int {
                    return LinearSmoothScroller.SNAP_TO_START
                }
            }
            smoothScroller.targetPosition = index
            binding.recycler.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    private fun initData(str:String) {
        // An empty keyword takes the grouped-list path into the main list, and any other keyword
        // takes the filtered path into the overlay.
        if(TextUtils.isEmpty(str)){
            val obj = JsonObject()
            obj.addProperty("keyword", str)
            lms2.xz.act.app_v4.net.Net.getInstance().apiService.getGroupList(obj)
                    .unsubscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : PBNESubscriber<BR<ArrayList<GroupGroup>>>(this){
                        override fun onSuccess(t: BR<ArrayList<GroupGroup>>?) {
                            // A null body or null data leaves the current list untouched.
                            t?.data?.let { onGetDataSuccess(it) }
                        }

                    })
        }else{
            val obj = JsonObject()
            obj.addProperty("keyword", str)
            lms2.xz.act.app_v4.net.Net.getInstance().apiService.getFiltterGroup(obj)
                    .unsubscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NESubscriber<BR<Groups>>(this){
                        override fun onSuccess(t: BR<Groups>?) {
                            // Drops a response whose keyword no longer matches the field, so an
                            // older search cannot overwrite a newer one.
                            if (str != binding.search.etSearch.text.toString()) return
                            val d = t?.data?.list ?: return
                            binding.searchResult.visibility = View.VISIBLE
                            // A new adapter is built for each result, and the click handler is
                            // bound to it.
                            result_adapter = SelectGroupAdapter(ArrayList<MultiItemEntity>(d))
                            result_adapter?.setOnItemClickListener { adapter, view, position ->
                                val data = result_adapter?.getItem(position)
                                if(data is GroupBean){
                                    val intent = Intent()
                                    intent.putExtra("company", data as Parcelable)
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }
                            }
                            binding.searchResult.apply {
                                layoutManager = LinearLayoutManager(this@SelectGroupActivity)
                            }.adapter = result_adapter
                        }

                    })
        }
    }

    private fun initIndex(data: ArrayList<GroupGroup>) {
        for(i in 0 until data.size){
            if(data[i].company != null && data[i].company?.size != 0){
                val radioButton = RadioButton(this)
                radioButton.gravity = Gravity.CENTER
                radioButton.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                radioButton.buttonDrawable = null
                radioButton.text = data[i].title
                radioButton.id = i
            }
        }
    }

    // Index of the group header at position checkedId among the headers in the list
    private fun findPosition(checkedId: Int): Int {
        // Counts down the headers; for example, with data [G0, a, b, G1, c] and checkedId 1, G0
        // brings ret to 0 and G1 is found at flat index 3. If there are fewer headers than
        // checkedId + 1, the list size is returned.
        var ret = checkedId
        var i = 0
        for (entity in data!!) {
            if(entity is GroupGroup){
                if(ret == 0){
                    return i
                }
                ret -= 1
            }
            i += 1
        }
        return i
    }

    private fun onGetDataSuccess(data: ArrayList<GroupGroup>) {
        // Replaces the contents rather than the list, since the adapter holds this same instance.
        this.data?.clear()
        this.data?.addAll(format(data))
        adapter?.notifyDataSetChanged()
    }

    private fun format(data: ArrayList<GroupGroup>): Collection<MultiItemEntity> {
        val ret = ArrayList<MultiItemEntity>()
        for(j in data){
            // Groups with a null or empty company list produce no header, no rows and no letter,
            // so header indexes used by findPosition match the letters on the bar.
            if(j?.company != null && j.company?.size != 0){
                ret.add(j)
                // Titles are appended to the existing value of latters and are not reset here.
                latters += j.title
                for(k in j.company!!){
                    ret.add(k)
                }
            }
        }
        binding.slideBar.setLetters(latters)
        return ret
    }
}
