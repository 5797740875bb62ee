/*
 * Single-method interface that takes a MotionEvent and returns whether to intercept it.
 */
package com.telleza.wxjm.ui;

import android.view.MotionEvent;

/**
 * 触摸事件拦截接口。
 */
public interface TouchInterceptor {
    boolean intercept(MotionEvent ev);
}
