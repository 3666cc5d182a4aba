/*
 * Share data with image, content, title and URL. needCallback is a boxed Boolean, so unboxing it
 * while it is null throws.
 */
package com.weltedex.shop.bean.response;

import java.io.Serializable;

public class ShareInfoBean implements Serializable{
        public String ImageUrl;
        public String Content;
        public String Title;
        public String Url;
        public Boolean needCallback;
}
