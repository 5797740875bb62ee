/*
 * Holds the content string that the feedback info request hands to the activity's showHint.
 */
package com.telleza.wxjm.ui;

class FeedBackData {

    String content;

}
