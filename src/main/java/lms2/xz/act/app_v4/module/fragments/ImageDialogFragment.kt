/*
 * Dialog fragment that shows an image from a URL with a close button. Its layout, image URL, jump
 * target and title travel in the arguments bundle that newInstance builds and setArguments
 * unpacks. Tapping the image dismisses the dialog, records that the title was entered and routes
 * to a web page with the jump URL. Tapping cancel dismisses it and raises a per-day and a total
 * show counter, both kept per title in shared preferences.
 */
package lms2.xz.act.app_v4.module.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide

import edu.melvora.swant.util.DateTimeUtils

import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.libs.R

@Suppress("DEPRECATION")
class ImageDialogFragment:DialogFragment(),View.OnClickListener{
    @LayoutRes
    var layout = 0
    lateinit var v: View
    var url = ""
    var jump = ""
    var title = ""

    /**
     * Fields are filled as soon as arguments are assigned. newInstance always puts all four keys;
     * a bundle missing one of them makes the !! throw.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        layout = args?.getInt("layout")!!
        url = args.getString("url")!!
        jump = args.getString("jump")!!
        title = args.getString("title")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(),R.style.default_dialog_style_with_dim)
        // Inflated with a null parent, so the layout's root layout params are not applied.
        v = LayoutInflater.from(requireActivity()).inflate(layout, null)
        val contentIv = v.findViewById<ImageView>(R.id.iv_content)
        contentIv?.setOnClickListener(this)
        val cancelIv = v.findViewById<ImageView>(R.id.iv_cancel)
        cancelIv?.setOnClickListener(this)
        Glide.with(requireActivity()).load(url).into(contentIv)
        dialog.setContentView(v)
        return dialog
    }

    companion object{

        /**
         * All parameters have defaults, so a bare call uses dialog_image with empty url, jump and
         * title.
         */
        fun newInstance(@LayoutRes layout:Int = R.layout.dialog_image, url:String = "", jump:String = "",title:String = "") = ImageDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("layout",layout)
                putString("url",url)
                putString("jump",jump)
                putString("title",title)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_content -> {
                dismiss()
                // The key includes the title, so each titled dialog keeps its own "entered" flag.
                App_v4.sp?.edit()?.putBoolean("dialog_has_enter"+title,true)?.apply()
                ARouter.getInstance().build("/app/business/web").withString("url", jump)
                    .withString("title", title).navigation()
            }
            R.id.iv_cancel -> {
                val current = DateTimeUtils.today()
                // The daily key joins today's date and the title, so the count starts again each
                // day; the total key uses the title alone.
                val everyDayShowTimes = App_v4.sp?.getInt("dialog_show_time$current$title", 0)!!
                val totalShowTimes = App_v4.sp?.getInt("dialog_show_total_time$title", 0)!!
                App_v4.sp?.edit()?.putInt("dialog_show_time$current$title", everyDayShowTimes + 1)?.putInt(
                    "dialog_show_total_time$title",
                    totalShowTimes + 1)?.apply()
                dismiss()
            }
        }
    }
}
