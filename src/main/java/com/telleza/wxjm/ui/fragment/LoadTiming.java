package com.telleza.wxjm.ui.fragment;

/**
 * Decides whether BaseFragment marks a load as pending in onCreate or in onCreateView. loadData
 * itself runs later, on resume or when the fragment becomes visible.
 */
public enum LoadTiming {

    /**
     * 页面创建之后加载
     */
    WHEN_CREATED,

    /**
     * {@link Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}之后加载
     */
    WHEN_VIEW_CREATED

}
