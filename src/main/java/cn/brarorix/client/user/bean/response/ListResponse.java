/*
 * Generic page holder extended by the record lists, which add their own totals. data is null if
 * the payload lacks it.
 */
package cn.brarorix.client.user.bean.response;

import java.util.List;

/**
 * 分页列表：当前页的数据及总条数
 */
public class ListResponse<T> {

    private int dataCount;
    private List<T> data;

    public int getDataCount() {
        return dataCount;
    }

    public List<T> getData() {
        return data;
    }
}
