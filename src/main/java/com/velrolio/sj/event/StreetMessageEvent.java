/*
 * Holds event classes that extend BaseMessageEvent; because each is a distinct type, an EventBus
 * subscriber picks which message it receives by parameter type alone.
 */
package com.velrolio.sj.event;

/**
 * 自己定义的通知
 */
public class StreetMessageEvent {
    /**
     * 百度定位信息
     */
    public static class BaiduLocationMessageEvent extends BaseMessageEvent {
    }

    /**
     * 街景列表数据
     */
    public static class StreetViewListMessageEvent extends BaseMessageEvent {
        /**
         * VistaFragment ignores a reply when this flag differs from its own type == 2.
         */
        public boolean international;// false=国内，true=国外
    }

    /**
     * 全景列表数据
     */
    public static class PanoramaListMessageEvent extends BaseMessageEvent {
    }

    /**
     * 获取到的国内POI列表数据
     */
    public static class SearchDomesticListMessageEvent extends BaseMessageEvent {
    }

    /**
     * 获取到的国外POI列表数据
     */
    public static class SearchOverseasListMessageEvent extends BaseMessageEvent {
    }

}
