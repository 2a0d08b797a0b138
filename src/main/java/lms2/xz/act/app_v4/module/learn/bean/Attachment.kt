/*
 * Models a document attachment that can be shown in a multi-type list adapter, with item type 3 by
 * default, and passed between components as a Parcelable. Download state is read from disk in the
 * folder given by Const.Download.getProvidDocumentPath. A finished download is a file matching the
 * name, and one in progress is a marker file with a .download suffix. The instance helpers pass
 * attachment_name to the companion functions.
 */
package lms2.xz.act.app_v4.module.learn.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.File
import lms2.xz.act.app_v4.Const

class Attachment(override val itemType: Int = 3) : MultiItemEntity,Parcelable {

    /**
     * Named CREATOR so Android finds it as the Parcelable creator; it also holds the name-based
     * file checks.
     */
    companion object CREATOR : Parcelable.Creator<Attachment> {

        /*
         * 判断文档是否已被下载成功
         * */
        fun hadDownloaded(context: Context, name: String?): Boolean {
            // If the folder path is null or listFiles returns null, the loop is skipped and the
            // result is false.
            Const.Download.getProvidDocumentPath(context)?.listFiles()?.forEach{
                if(it.name.contains(".")){
                    // A name without a dot matches a file by its text before the first dot, so
                    // "report" matches "report.pdf"; a name with a dot needs an exact match.
                    if(!name!!.contains(".")){
                        if(it.name.split(".")[0] ==name){
                            return true
                        }
                    }else{
                        if(it.name == name){
                            return true
                        }
                    }
                }else{
                    // Files with no dot in their name are matched only by exact name.
                    if(it.name == name){
                        return true
                    }
                }

            }
            return false
        }

        /*
         * 判断文档是否在进行下载中
         * */
        fun isDownloading(context: Context, name: String?): Boolean {
            // For the name "report" this looks for "report.download" in the document folder.
            val file = File(Const.Download.getProvidDocumentPath(context), "${name}.download")
            return file.exists()
        }

        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment(parcel)
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }

    var source_type: Int = 0
    var attachment_id: Int = 0
    var last_learn: Int = 0
    var progress: Int = 0
    var attachment_name: String? = ""
    var attachment_size: String? = ""
    var attachment_icon: String? = ""
    var document_id: String? = ""
    var allow_download: Int = 0  // 0是不允许下载，1是允许下载

    var is_file_deleted: Int =  0 //文件是否被删除: 1: 文件已删除， 0： 文件未删除
    /**
     * Reads fields in the exact order writeToParcel writes them; source_type is not parceled, so
     * it comes back as 0.
     */
    constructor(parcel: Parcel) : this() {
        attachment_id = parcel.readInt()
        last_learn = parcel.readInt()
        progress = parcel.readInt()
        attachment_name = parcel.readString()
        attachment_size = parcel.readString()
        attachment_icon = parcel.readString()
        document_id = parcel.readString()
        allow_download = parcel.readInt()
        is_file_deleted = parcel.readInt()
    }

    /*
  * 判断文档是否已被下载成功
  * */
    fun hadDownloaded(context: Context): Boolean {
        return hadDownloaded(context,attachment_name)
    }

    /*
     * 判断文档是否在进行下载中
     * */
    fun isDownloading(context: Context): Boolean {
        return isDownloading(context,attachment_name)
    }

    /**
     * The write order must stay in step with the Parcel constructor, or fields are read into the
     * wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(attachment_id)
        parcel.writeInt(last_learn)
        parcel.writeInt(progress)
        parcel.writeString(attachment_name)
        parcel.writeString(attachment_size)
        parcel.writeString(attachment_icon)
        parcel.writeString(document_id)
        parcel.writeInt(allow_download)
        parcel.writeInt(is_file_deleted)
    }

    fun deleteDoc(context: Context):Boolean{
       // This deletes only a file whose name equals attachment_name exactly. It returns false when
       // there is no such file or the delete fails.
       val file =  File(Const.Download.getProvidDocumentPath(context),attachment_name)
        if(file.exists()){
            return  file.delete()
        }
        return false
    }




    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
