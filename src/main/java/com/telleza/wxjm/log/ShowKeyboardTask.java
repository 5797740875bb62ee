/*
 * Runnable posted by AppConfig.showKeyboard. When it runs, it asks the input method manager to
 * show the soft keyboard for its view with SHOW_FORCED.
 */
package com.telleza.wxjm.log;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telleza.wxjm.MyApplication;

final class ShowKeyboardTask implements Runnable {
    final View view;

    ShowKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) MyApplication.gContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
