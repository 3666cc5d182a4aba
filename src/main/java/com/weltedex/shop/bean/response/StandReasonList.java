/*
 * Holds the ImageInfos list of StandReason entries.
 */
package com.weltedex.shop.bean.response;

import java.util.ArrayList;

public class StandReasonList {
    public ArrayList<StandReason> ImageInfos;
}
