/*
 * Holds a ranking description, the next level name and Diff as a double.
 */
package com.weltedex.shop.bean;

public class LevelBean {
    public String RankingDesc;//":"再有30积分成为大悠客户",
    public String NextLevelName;//":"白金客户",
    public double Diff;//":30

}
