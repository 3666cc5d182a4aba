/*
 * A MyResponse envelope that carries a list of bulletin entries behind getters and setters instead
 * of public fields. Each BulletinsEntity holds a begin date kept as text, an integer rank, a
 * message, a Uri and a ShowType string. The accessors only read and write fields and do no parsing
 * or validation.
 */
package com.weltedex.shop.bean.response;

import java.util.List;

public class BulletinsResp extends MyResponse {
    private List<BulletinsEntity> InnerData;

    /**
     * This is a non-static inner class, so creating one by hand needs an enclosing BulletinsResp
     * instance.
     */
    public class BulletinsEntity {

        /**
         * BeginDate : 2015-12-15 14:19:27
         * Rank : 0
         * ShowType : unread
         */

        private String BeginDate;
        /**
         * BeginDate stays a String, so callers that compare or sort by date have to parse it
         * themselves.
         */
        private int Rank;
        private String Message;
        private String Uri;
        private String ShowType;

        public void setBeginDate(String BeginDate) {
            this.BeginDate = BeginDate;
        }

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public void setUri(String Uri) {
            this.Uri = Uri;
        }

        public void setShowType(String ShowType) {
            this.ShowType = ShowType;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public int getRank() {
            return Rank;
        }

        public String getMessage() {
            return Message;
        }

        public String getUri() {
            return Uri;
        }

        public String getShowType() {
            return ShowType;
        }
    }

    public void setInnerData(List<BulletinsEntity> InnerData) {
        this.InnerData = InnerData;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up here. It is
     * null until it is set or filled.
     */
    public List<BulletinsEntity> getInnerData() {
        return InnerData;
    }
}
