/*
 * Shows a notice dialog whose image view holds a QR code built from a string given at creation.
 * newInstance packs that string under "head" into the arguments Bundle, along with the layout,
 * texts, force flag and options. setArguments copies it into headRes. After the base class builds
 * the dialog, onCreateDialog encodes headRes into a 1500 by 1500 bitmap through ZXing's
 * QRCodeWriter and sets it on the view with id iv_head.
 */
package edu.melvora.swant.common

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable
import lms2.xz.act.libs.R

/**
 * 二维码展示弹窗
 * @property headRes String
 */
class DiaLogFragQRcode : DialogFrag4Notice() {
    /**
     * Text encoded into the QR code; it stays empty until setArguments runs, and an empty value
     * yields no bitmap.
     */
    var headRes: String = ""

    companion object {
        fun newInstance(
            headRes: String = "",
            title: String = "",
            message: String = "",
            options: ArrayList<String>,
            force: Boolean = true,
            layout: Int = R.layout.dialog_qrcode
        ): DiaLogFragQRcode {
            val args = Bundle()
            args.putString("head", headRes)
            args.putInt("layout", layout)
            args.putString("title", title)
            args.putString("message", message)
            args.putBoolean("force", force)
            // Pads options to three entries so the last given option sits at index 2: ["OK"]
            // becomes ["", "OK"] at the first check and ["", "", "OK"] at the second, and ["A",
            // "B"] becomes ["A", "", "B"]; the list passed in is changed in place.
            if (options.size == 1) options.add(0, "")
            if (options.size == 2) options.add(1, "")
            args.putStringArrayList("options", options)
            val fragment = DiaLogFragQRcode()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // The !! throws if args is null or has no "head" entry; newInstance always writes that
        // key.
        this.headRes = args?.getString("head")!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("head", this.headRes)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Runs only after super.onCreateDialog has returned; if no view is found nothing is set,
        // and an empty headRes sets a null bitmap.
        v?.findViewById<ImageView?>(R.id.iv_head)?.apply {
            setImageBitmap(
                createQRCodeBitmap(
                    /*content = */headRes,
                    /*width = */1500,
                    /*height = */1500,
                    /*character_set = */
                    "UTF-8",
                    /*error_correction_level = */
                    "H",
                    /*margin = */
                    "0",
                    /*color_black = */
                    Color.BLACK,
                    /*color_white = */
                    Color.WHITE
                )
            )
        }

        return dialog
    }

    /**
     *生成QRCode
     * @param content 内容
     * @param width 宽
     * @param height 高
     * @param character_set 字符集，如 UTF-8
     * @param error_correction_level 纠错等级，（分为L、M、Q、H） L (7%) M(15%) Q(25%) H(30%)
     * @param margin 二维码与图片边沿的间距
     * @param color_black 黑色块
     * @param color_white 白色块
     * @return 生成的Bitmap，内容为空、尺寸非法或编码失败时为null
     */
    private fun createQRCodeBitmap(
        content: String,
        width: Int,
        height: Int,
        character_set: String,
        error_correction_level: String,
        margin: String,
        color_black: Int,
        color_white: Int
    ): Bitmap? {
        /** 1.参数合法性判断  */
        if (TextUtils.isEmpty(content)) { // 字符串内容判断
            return null
        }
        // Only negative sizes are rejected here; zero passes on to the encoder.
        if (width < 0 || height < 0) { // 宽和高判断
            return null
        }
        try {
            /** 2.设置二维码相关配置,生成BitMatrix(位矩阵)对象  */
            val hints =
                Hashtable<EncodeHintType, String>()
            // Each hint is added only when its string is non-empty, so an empty argument leaves
            // the encoder's default in place; all three are passed as strings.
            if (!TextUtils.isEmpty(character_set)) {
                hints[EncodeHintType.CHARACTER_SET] = character_set // 字符转码格式设置
            }
            if (!TextUtils.isEmpty(error_correction_level)) {
                hints[EncodeHintType.ERROR_CORRECTION] =
                    error_correction_level // 容错级别设置
            }
            if (!TextUtils.isEmpty(margin)) {
                hints[EncodeHintType.MARGIN] = margin // 空白边距设置
            }
            val bitMatrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                width,
                height,
                hints
            )
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值  */
            val pixels = IntArray(width * height)
            // Fills pixels row by row at index y * width + x: with width 1500, the module at x 2,
            // y 1 lands at 1502; at 1500 by 1500 the array holds 2,250,000 ints, about 9 MB, and
            // the ARGB_8888 bitmap needs as much again.
            for (y in 0 until height) {
                for (x in 0 until width) {
                    /*   bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块   */
                    if (bitMatrix[x, y]) {
                        pixels[y * width + x] = color_black // 黑色色块像素设置
                    } else {
                        pixels[y * width + x] = color_white // 白色色块像素设置
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象  */
            val bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // A stride of width matches the row layout of the pixels array.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: WriterException) {
            // Only WriterException is caught; it is printed and control falls through to return
            // null, while other exceptions propagate.
            e.printStackTrace()
        }
        return null
    }

}
