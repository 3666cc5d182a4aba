/*
 * A standalone response that does not extend MyResponse. It declares Result, ResultCode, Message
 * and Status itself and carries a list of post entries. Each entry has a Uri, image, appeal text,
 * title, publish date and share data.
 */
package com.weltedex.shop.bean.response;

import java.io.Serializable;
import java.util.List;

public class DailyPostResp {


    /**
     * Result : true
     * ResultCode : ok
     * Message : 操作成功
     * Status : 0
     */

    public boolean Result;
    public String ResultCode;
    public String Message;
    public int Status;

    public List<DailyPostRespEntity> InnerData;

    /**
     * This is a static nested class, so it can be created without a DailyPostResp. ShareEntity, by
     * contrast, is a non-static inner class and needs an enclosing instance.
     */
    public static class DailyPostRespEntity {
        /**
         * Uri : promotion:20
         * PublishDate : 2016-05-05 15:27
         */

        public String Uri;
        public String ImageUrl;
        public String Appeal;
        public String Title;
        public String PublishDate;
        public ShareEntity Share;

    }

    public class ShareEntity implements Serializable {
        public String link;
        public String imagelink;
        public String shareTitle;
        public String shareContent;
        public boolean needCallback;
    }
}
