/*
 * Holds error details: a no-access URL and the charts shown for no access or no login.
 */
package com.weltedex.shop.component;

public class ErrorData {
    public String NoAccessUrl;
    public CombinationChart NoAccessImg;
    public CombinationChart NoLoginImg;
}
