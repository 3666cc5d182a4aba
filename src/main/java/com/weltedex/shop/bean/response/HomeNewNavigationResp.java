/*
 * A MyResponse envelope whose InnerData carries the IndexNav list of ChannelItem entries.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.ChannelItem;

import java.util.ArrayList;

public class HomeNewNavigationResp extends MyResponse {

    public HomeNavigationEntity InnerData;


    public class HomeNavigationEntity {
        public ArrayList<ChannelItem> IndexNav;


        /**
         * IndexNavEntity is declared here, but IndexNav holds ChannelItem elements, not this type.
         */
        public class IndexNavEntity {
            public String Code;
            public int ItemIndexId;
            public String Name;
        }
    }
}
