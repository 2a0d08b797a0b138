/*
 * Shows an intro pager screen built on a shared intro base, and leads to the V4 login screen.
 * onCreate sets the layout and binds the button and the pager before calling the base onCreate,
 * then ties the button's visibility to the selected page. Glide image loading is paused and
 * resumed along with the screen.
 */
package lms2.xz.act

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import lms2.xz.act.app_v4.account.IntroduceActivity

@Route(path = "/init/introduce")
class IntroduceActivityV4 : IntroduceActivity() {
    lateinit var bt_go : Button
    /**
     * Joins res_group_name and the index, so index 2 yields res_group_name followed by "2".
     */
    override fun getImageResName(index: Int): String {
        return res_group_name + index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_introduce_v4)
        bt_go = findViewById(R.id.bt_go)
        // Assigned before super.onCreate so the pager already exists when the base onCreate runs.
        vp = findViewById(R.id.vp)
        super.onCreate(savedInstanceState)

        vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // With four pages, position 3 shows the button and positions 0 to 2 hide it.
            override fun onPageSelected(position: Int) {
                // The go button is only shown on the last page
                if (position == adapter?.count!! - 1){
                    bt_go.visibility = View.VISIBLE
                }else {
                    bt_go.visibility = View.INVISIBLE
                }
            }

        })
        bt_go.setOnClickListener {
            finish()
            startActivity(Intent(this,LoginActivityV4::class.java))
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        Glide.with(this).pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
