package lms2.xz.act.app_v4.bean

/**
 * start_up_page is null until assigned, so readers must handle no start page.
 */
class Setting {
    /**
     * 从远程获取启动页信息的设置，只需包含page_id, title, cover_image_id
     */
    var start_up_page: Page? = null
}
