/*
 * Paged query for messages with a read-status filter. A helper guesses whether another page exists
 * from the size of the page just fetched.
 */
package com.talvatia.pay.saas.params;

import com.talvatia.pay.saas.model.BaseModel;
import com.talvatia.pay.saas.model.FyMessageModel;

import java.util.List;

public class FyMessageParams extends BaseModel {
    /**
     * 已读状态
     */
    private String readStatus = "" ;
    private int pageNum = 1;
    /**
     * 页面尺寸（条数）
     */
    private int pageSize = 20;

    /**
     * Reports a next page when the list is at least pageSize long. With the default size 20, 20
     * items give true, 19 give false, and a null list gives false. A full last page also gives
     * true, so the next fetch can come back empty.
     */
    public boolean hasNextPage(List<FyMessageModel> list){
            return list != null && list.size() >= pageSize;
    }
    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getReadStatus() {
        return readStatus;
    }



    /**
     * Sets the read-status filter to "00" in place of the default empty string.
     */
    public void queryNotAllRead(){
        this.readStatus ="00";
    }
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
