/*
 * Builds a list of emoji strings from a fixed table of code points. Each list entry is the string
 * form of one table entry, in table order.
 */
package com.dranobex.shop.chat;

import java.util.ArrayList;
import java.util.List;

public class EmojiUtil {


    /**
     * Every code point here is above 0xFFFF, so each needs a two-char surrogate pair in a Java
     * String; a plain char cast would cut it off.
     */
    public static int[] emojiint = {
            0x1f601, 0x1f602, 0x1f603, 0x1f604, 0x1f605, 0x1f606, 0x1f609, 0x1f60a,
            0x1f60b, 0x1f60c, 0x1f60d, 0x1f60e, 0x1f60f, 0x1f612, 0x1f613, 0x1f614,
            0x1f616, 0x1f618, 0x1f61a, 0x1f61c, 0x1f61d, 0x1f61e, 0x1f620, 0x1f621,
            0x1f622, 0x1f623, 0x1f624, 0x1f625, 0x1f628, 0x1f629, 0x1f62a, 0x1f62b,
            0x1f62d, 0x1f630, 0x1f631, 0x1f632, 0x1f633, 0x1f634, 0x1f635, 0x1f637,
            0x1f638, 0x1f639, 0x1f63a, 0x1f63b, 0x1f63c, 0x1f63d, 0x1f63e, 0x1f63f};


    public static List<String> initEmojiString() {
        List<String> list = new ArrayList<>();

        // Output size and order match emojiint exactly. For example, 0x1f601 becomes a two-char
        // string at index 0.
        for (int i = 0; i < emojiint.length; i++) {
            String meji = getEmojiStringByUnicode(emojiint[i]);
            list.add(meji);
        }

        return list;
    }

    /**
     * emoji 码点转 java 字符串, 码点超出 char 范围, 需按码点转换
     *
     * @param unicode
     * @return
     */
    private static String getEmojiStringByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }


}
