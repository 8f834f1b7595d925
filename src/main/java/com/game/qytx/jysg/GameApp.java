/*
 * Holds the game's numeric ID and key as mutable static fields.
 */
package com.game.qytx.jysg;

public class GameApp {

    public static  int appid = 0;// 游戏ID
    public static String appkey = "YOUR_APP_KEY";// 游戏key

}
