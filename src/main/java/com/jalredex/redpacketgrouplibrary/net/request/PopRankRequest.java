/*
 * Request body that adds a page number, pageno, which is 0 until setPageno is called.
 */
package com.jalredex.redpacketgrouplibrary.net.request;

/**
 * 人气排行
 */
public class PopRankRequest extends RBaseRequest {

    public int pageno;

    public PopRankRequest() {
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }
}
