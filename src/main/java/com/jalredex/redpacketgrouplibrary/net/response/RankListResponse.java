/*
 * Extends RBaseResponse with a page of RankItemBean rows in list, a separate popular row and an
 * int total. list and popular stay null until set, and nothing here checks that total matches the
 * size of list.
 */
package com.jalredex.redpacketgrouplibrary.net.response;

import java.util.List;

public class RankListResponse extends RBaseResponse {

    public List<RankItemBean> list;
    public RankItemBean popular;
    public int total;

    public List<RankItemBean> getList() {
        return list;
    }

    public RankItemBean getPopular() {
        return popular;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<RankItemBean> list) {
        this.list = list;
    }

    public void setPopular(RankItemBean popular) {
        this.popular = popular;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
