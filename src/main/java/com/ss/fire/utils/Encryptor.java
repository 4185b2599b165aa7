/*
 * Gives the MD5 of text's UTF-8 bytes as hex, through Data.
 */
package com.ss.fire.utils;

import com.mob.tools.utils.Data;

public class Encryptor {

    /**
     * 32 lowercase hex characters.
     */
    public static String md5(String text) {
        return Data.MD5(text);
    }
}
