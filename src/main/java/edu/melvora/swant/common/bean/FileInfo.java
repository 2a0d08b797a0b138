package edu.melvora.swant.common.bean;

/**
 * 待上传或已上传的文件：type 1 图片，2 视频，0 “添加”占位；absPath 本地路径，url 上传后的地址
 */
public class FileInfo {
    private int type;
    private String url;
    private String absPath;

    public FileInfo() {
    }

    /**
     * 已上传的图片
     */
    public FileInfo(String url) {
        this.type = 1;
        this.url = url;
    }

    public FileInfo(int type, String absPath) {
        this.type = type;
        this.absPath = absPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAbsPath() {
        return absPath;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
    }

    /**
     * 本地文件的扩展名（不含点），如 "jpg"；无扩展名时为空串
     */
    public String getFileName() {
        if (absPath == null) return "";
        int dot = absPath.lastIndexOf('.');
        return dot < 0 || dot < absPath.lastIndexOf('/') ? "" : absPath.substring(dot + 1);
    }
}
