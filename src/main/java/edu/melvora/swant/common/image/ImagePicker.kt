/*
 * Abstract base for image and video pickers: subclasses must supply selectPicture and
 * handleResult, and may override the other hooks.
 */
package edu.melvora.swant.common.image

import android.content.Intent
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

abstract class ImagePicker{

    open fun takePicture(cut:Boolean=true){

    }

    open fun recordVideo(video:Boolean=false,recordTime:Int=0){

    }

    open fun selectVideo(recordTime:Int){

    }

    abstract fun selectPicture(cut:Boolean=true,max:Int=1)

    abstract fun handleResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Callback hook; by default it ignores the received file.
     */
    open fun onGetFileSuccess(file:File){

    }

    open fun onGetFilesSuccess(path:ArrayList<LocalMedia>){

    }
}
