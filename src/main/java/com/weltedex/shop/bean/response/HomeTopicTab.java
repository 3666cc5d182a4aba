/*
 * A tab that pairs a Topic with its CategoryItemBean list. The field Topic has the same name as
 * its type.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.CategoryItemBean;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeTopicTab extends BaseObject implements Serializable {


    public Topic Topic;
    public ArrayList<CategoryItemBean> Items;

}
