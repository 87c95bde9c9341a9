package com.slh.library.help;

/**
 * Values shared across screens. TOKEN is the logged-in user's token, empty when logged out; it is
 * sent as a request header, so it is never null.
 */
public class Constant {

    public static String TOKEN = "";
}
