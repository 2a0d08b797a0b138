// Stand-in for com.baidu.bdocreader.BDocInfo (Baidu doc reader SDK, not served by any registry): which
// document a BDocView loads (host, document id, type, token) and how (title, pages, start page).
package com.baidu.bdocreader;

public class BDocInfo {
    final String host;
    final String docId;
    final String token;
    String docTitle;
    int totalPage;
    int startPage;

    public BDocInfo(String host, String docId, String docType, String token) {
        this.host = host;
        this.docId = docId;
        this.token = token;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public BDocInfo setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }

    public BDocInfo setLocalFileDir(String dir) {
        return this;
    }

    public BDocInfo setDocTitle(String docTitle) {
        this.docTitle = docTitle;
        return this;
    }

    public BDocInfo setStartPage(int startPage) {
        this.startPage = startPage;
        return this;
    }
}
