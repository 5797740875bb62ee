package com.telleza.wxjm.ui.fragment;

/**
 * 分页查询相关配置fragment
 */
public abstract class PagedFragment extends BaseFragment {

    /**
     * 获取每次加载数据时的请求数量,由子类返回自己需要的值
     */
    public abstract int getPageSize();

}
