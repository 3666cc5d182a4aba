/*
 * Holds update information, and getContent turns the content lines into one display string.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

public class Version extends BaseObject {

    public boolean force;
    public String downloadUrl;
    public String version;
    public String[] content;

    public boolean update;


    /**
     * A single element is returned as it is, with no newline added. Otherwise each element gets a
     * trailing newline, so {"a","b"} gives "a\nb\n", and null or empty content gives "".
     */
    public String getContent() {
        String result;
        if(content!=null && content.length == 1){
            result = content[0];
        }else {
            StringBuffer contentBuffer = new StringBuffer();
            if (content != null) {
                for (int i = 0; i < content.length; i++) {
                    contentBuffer.append(content[i] + "\n");
                }
            }
            result = contentBuffer.toString();
        }
        return result;
    }


}
