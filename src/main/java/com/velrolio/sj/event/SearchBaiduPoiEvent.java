/*
 * Adds a PoiBean list to the base payload; setList returns this event, so the list can be set
 * while the event is created and posted.
 */
package com.velrolio.sj.event;

import com.velrolio.sj.ui.map.model.PoiBean;

import java.util.List;

/**
 * 百度POI搜索结果
 */
public class SearchBaiduPoiEvent extends BaseMessageEvent {
    private List<PoiBean> list;

    public List<PoiBean> getList() {
        return list;
    }

    public SearchBaiduPoiEvent setList(List<PoiBean> list) {
        this.list = list;
        return this;
    }
}
